/*
 * Gives int constants named after dimension values of the login view, like button, like box,
 * picker, profile picture, tooltip and user settings screens. The values do not follow declaration
 * order, so code must refer to them by name. As static final ints they are copied into each class
 * that reads them when that class is compiled, so a changed value reaches callers only after they
 * are recompiled.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

public final class DimenRes {
	public static final int com_facebook_likeboxcountview_border_radius=2131296277;
	public static final int com_facebook_likeboxcountview_border_width=2131296278;
	public static final int com_facebook_likeboxcountview_caret_height=2131296276;
	public static final int com_facebook_likeboxcountview_caret_width=2131296275;
	public static final int com_facebook_likeboxcountview_text_padding=2131296280;
	public static final int com_facebook_likeboxcountview_text_size=2131296279;
	public static final int com_facebook_likebutton_compound_drawable_padding=2131296273;
	public static final int com_facebook_likebutton_padding_bottom=2131296272;
	public static final int com_facebook_likebutton_padding_left=2131296269;
	public static final int com_facebook_likebutton_padding_right=2131296270;
	public static final int com_facebook_likebutton_padding_top=2131296271;
	public static final int com_facebook_likebutton_text_size=2131296274;
	public static final int com_facebook_likeview_edge_padding=2131296267;
	public static final int com_facebook_likeview_internal_padding=2131296268;
	public static final int com_facebook_likeview_text_size=2131296266;
	public static final int com_facebook_loginview_compound_drawable_padding=2131296264;
	public static final int com_facebook_loginview_padding_bottom=2131296263;
	public static final int com_facebook_loginview_padding_left=2131296260;
	public static final int com_facebook_loginview_padding_right=2131296261;
	public static final int com_facebook_loginview_padding_top=2131296262;
	public static final int com_facebook_loginview_text_size=2131296265;
	/**
	 * The two picker constants and the two user settings picture sizes hold the four lowest values
	 * in this class.
	 */
	public static final int com_facebook_picker_divider_width=2131296257;
	public static final int com_facebook_picker_place_image_size=2131296256;
	/**
	 * The three profile picture presets take consecutive values rising from small through normal
	 * to large.
	 */
	public static final int com_facebook_profilepictureview_preset_size_large=2131296283;
	public static final int com_facebook_profilepictureview_preset_size_normal=2131296282;
	public static final int com_facebook_profilepictureview_preset_size_small=2131296281;
	public static final int com_facebook_tooltip_horizontal_padding=2131296284;
	public static final int com_facebook_usersettingsfragment_profile_picture_height=2131296259;
	public static final int com_facebook_usersettingsfragment_profile_picture_width=2131296258;

}
