/*
 * Gives int constants named after view ids and attribute choices, such as hybrid, satellite and
 * terrain; holo_dark and holo_light; production, sandbox and strict_sandbox; book_now and
 * buy_with_google; and ids inside login, picker, tooltip and user settings views. Entries are
 * sorted by name in character order, and their 60 values form one unbroken run with no duplicates.
 * As static final ints they are inlined into readers at compile time, so changed values need
 * callers recompiled.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

public final class IdRes {
	public static final int adjust_height=2131361792;
	public static final int adjust_width=2131361793;
	public static final int book_now=2131361808;
	public static final int bottom=2131361820;
	public static final int box_count=2131361817;
	public static final int button=2131361818;
	public static final int buyButton=2131361804;
	public static final int buy_now=2131361809;
	public static final int buy_with_google=2131361810;
	public static final int center=2131361823;
	public static final int classic=2131361812;
	/**
	 * The com_facebook ids hold the upper part of the run, interleaved by value rather than by
	 * name.
	 */
	public static final int com_facebook_body_frame=2131361844;
	public static final int com_facebook_button_xout=2131361846;
	public static final int com_facebook_login_activity_progress_bar=2131361828;
	public static final int com_facebook_picker_activity_circle=2131361827;
	public static final int com_facebook_picker_checkbox=2131361830;
	public static final int com_facebook_picker_checkbox_stub=2131361834;
	public static final int com_facebook_picker_divider=2131361838;
	public static final int com_facebook_picker_done_button=2131361837;
	public static final int com_facebook_picker_image=2131361831;
	public static final int com_facebook_picker_list_section_header=2131361835;
	public static final int com_facebook_picker_list_view=2131361826;
	public static final int com_facebook_picker_profile_pic_stub=2131361832;
	public static final int com_facebook_picker_row_activity_circle=2131361829;
	public static final int com_facebook_picker_search_text=2131361843;
	public static final int com_facebook_picker_title=2131361833;
	public static final int com_facebook_picker_title_bar=2131361840;
	public static final int com_facebook_picker_title_bar_stub=2131361839;
	public static final int com_facebook_picker_top_bar=2131361836;
	public static final int com_facebook_search_bar_view=2131361842;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131361848;
	public static final int com_facebook_tooltip_bubble_view_text_body=2131361847;
	public static final int com_facebook_tooltip_bubble_view_top_pointer=2131361845;
	public static final int com_facebook_usersettingsfragment_login_button=2131361851;
	public static final int com_facebook_usersettingsfragment_logo_image=2131361849;
	public static final int com_facebook_usersettingsfragment_profile_name=2131361850;
	public static final int donate_with_google=2131361811;
	public static final int grayscale=2131361813;
	public static final int holo_dark=2131361799;
	public static final int holo_light=2131361800;
	public static final int hybrid=2131361795;
	public static final int inline=2131361821;
	public static final int large=2131361815;
	public static final int left=2131361824;
	public static final int match_parent=2131361806;
	public static final int monochrome=2131361814;
	public static final int none=2131361794;
	public static final int normal=2131361796;
	public static final int picker_subtitle=2131361841;
	/**
	 * production, sandbox and strict_sandbox take three consecutive values in that order.
	 */
	public static final int production=2131361801;
	public static final int right=2131361825;
	public static final int sandbox=2131361802;
	/**
	 * none, hybrid, normal, satellite and terrain take consecutive values in that order, different
	 * from their sorted order here.
	 */
	public static final int satellite=2131361797;
	public static final int selectionDetails=2131361805;
	public static final int small=2131361816;
	public static final int standard=2131361819;
	public static final int strict_sandbox=2131361803;
	public static final int terrain=2131361798;
	public static final int top=2131361822;
	public static final int wrap_content=2131361807;

}
