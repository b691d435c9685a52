/*
 * Gives int constants named after drawables for login and like buttons, pickers, tooltips, sign-in
 * buttons, +1 buttons, an icon and powered-by marks. Apart from one entry, values rise by exactly
 * one in declaration order. As static final ints they are copied into each reading class at
 * compile time, so a changed value reaches callers only after they are recompiled.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

public final class DrawableRes {
	/**
	 * The com_facebook entries come first and take the lowest values, starting with the blue
	 * button states.
	 */
	public static final int com_facebook_button_blue=2130837504;
	public static final int com_facebook_button_blue_focused=2130837505;
	public static final int com_facebook_button_blue_normal=2130837506;
	public static final int com_facebook_button_blue_pressed=2130837507;
	public static final int com_facebook_button_check=2130837508;
	public static final int com_facebook_button_check_off=2130837509;
	public static final int com_facebook_button_check_on=2130837510;
	public static final int com_facebook_button_grey_focused=2130837511;
	public static final int com_facebook_button_grey_normal=2130837512;
	public static final int com_facebook_button_grey_pressed=2130837513;
	public static final int com_facebook_button_like=2130837514;
	public static final int com_facebook_button_like_background=2130837515;
	public static final int com_facebook_button_like_background_selected=2130837516;
	public static final int com_facebook_button_like_icon=2130837517;
	public static final int com_facebook_button_like_icon_selected=2130837518;
	public static final int com_facebook_button_like_pressed=2130837519;
	public static final int com_facebook_button_like_selected=2130837520;
	public static final int com_facebook_close=2130837521;
	public static final int com_facebook_inverse_icon=2130837522;
	public static final int com_facebook_list_divider=2130837523;
	public static final int com_facebook_list_section_header_background=2130837524;
	public static final int com_facebook_loginbutton_silver=2130837525;
	public static final int com_facebook_logo=2130837526;
	/**
	 * This constant breaks the sequence: its value is above every other in the class, and the next
	 * constant resumes right after the logo.
	 */
	public static final int com_facebook_picker_default_separator_color=2130837584;
	/**
	 * Picker list entries cover focused, long-pressed, pressed and disabled states, plus the
	 * selector and its transition background.
	 */
	public static final int com_facebook_picker_item_background=2130837527;
	public static final int com_facebook_picker_list_focused=2130837528;
	public static final int com_facebook_picker_list_longpressed=2130837529;
	public static final int com_facebook_picker_list_pressed=2130837530;
	public static final int com_facebook_picker_list_selector=2130837531;
	public static final int com_facebook_picker_list_selector_background_transition=2130837532;
	public static final int com_facebook_picker_list_selector_disabled=2130837533;
	public static final int com_facebook_picker_magnifier=2130837534;
	public static final int com_facebook_picker_top_button=2130837535;
	public static final int com_facebook_place_default_icon=2130837536;
	public static final int com_facebook_profile_default_icon=2130837537;
	public static final int com_facebook_profile_picture_blank_portrait=2130837538;
	public static final int com_facebook_profile_picture_blank_square=2130837539;
	/**
	 * Tooltip drawables come in black and blue sets, each with background, bottomnub, topnub and
	 * xout pieces.
	 */
	public static final int com_facebook_tooltip_black_background=2130837540;
	public static final int com_facebook_tooltip_black_bottomnub=2130837541;
	public static final int com_facebook_tooltip_black_topnub=2130837542;
	public static final int com_facebook_tooltip_black_xout=2130837543;
	public static final int com_facebook_tooltip_blue_background=2130837544;
	public static final int com_facebook_tooltip_blue_bottomnub=2130837545;
	public static final int com_facebook_tooltip_blue_topnub=2130837546;
	public static final int com_facebook_tooltip_blue_xout=2130837547;
	public static final int com_facebook_top_background=2130837548;
	public static final int com_facebook_top_button=2130837549;
	public static final int com_facebook_usersettingsfragment_background_gradient=2130837550;
	/**
	 * The common_ constants follow the com_facebook ones; both icon and text sign-in styles have
	 * dark and light variants for plain, normal, focus, pressed, disabled and disabled-focus
	 * states.
	 */
	public static final int common_full_open_on_phone=2130837551;
	public static final int common_ic_googleplayservices=2130837552;
	public static final int common_signin_btn_icon_dark=2130837553;
	public static final int common_signin_btn_icon_disabled_dark=2130837554;
	public static final int common_signin_btn_icon_disabled_focus_dark=2130837555;
	public static final int common_signin_btn_icon_disabled_focus_light=2130837556;
	public static final int common_signin_btn_icon_disabled_light=2130837557;
	public static final int common_signin_btn_icon_focus_dark=2130837558;
	public static final int common_signin_btn_icon_focus_light=2130837559;
	public static final int common_signin_btn_icon_light=2130837560;
	public static final int common_signin_btn_icon_normal_dark=2130837561;
	public static final int common_signin_btn_icon_normal_light=2130837562;
	public static final int common_signin_btn_icon_pressed_dark=2130837563;
	public static final int common_signin_btn_icon_pressed_light=2130837564;
	public static final int common_signin_btn_text_dark=2130837565;
	public static final int common_signin_btn_text_disabled_dark=2130837566;
	public static final int common_signin_btn_text_disabled_focus_dark=2130837567;
	public static final int common_signin_btn_text_disabled_focus_light=2130837568;
	public static final int common_signin_btn_text_disabled_light=2130837569;
	public static final int common_signin_btn_text_focus_dark=2130837570;
	public static final int common_signin_btn_text_focus_light=2130837571;
	public static final int common_signin_btn_text_light=2130837572;
	public static final int common_signin_btn_text_normal_dark=2130837573;
	public static final int common_signin_btn_text_normal_light=2130837574;
	public static final int common_signin_btn_text_pressed_dark=2130837575;
	public static final int common_signin_btn_text_pressed_light=2130837576;
	/**
	 * Four +1 sizes, medium, small, standard and tall, each only in an off_client variant.
	 */
	public static final int ic_plusone_medium_off_client=2130837577;
	public static final int ic_plusone_small_off_client=2130837578;
	public static final int ic_plusone_standard_off_client=2130837579;
	public static final int ic_plusone_tall_off_client=2130837580;
	public static final int icon=2130837581;
	public static final int powered_by_google_dark=2130837582;
	public static final int powered_by_google_light=2130837583;

}
