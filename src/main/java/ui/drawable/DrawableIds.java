/*
 * Declares a holder of int IDs, one public static final field per drawable name, with each field's
 * Javadoc giving the drawable path it stands for. The class has no methods and no instance state;
 * callers only read the fields. Most fields are initialized where they are declared, but five are
 * blank finals assigned in the static block at the end. Read in declaration order, the values rise
 * steadily, so the static block's values fill gaps in that sequence rather than starting a
 * separate range.
 */
package ui.drawable;

/**
 * Auto-generated file containing drawable IDs
 */
public final class DrawableIds {

	/** drawable/abc_ab_share_pack_mtrl_alpha **/
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
	
	/** drawable/abc_action_bar_item_background_material **/
	public static final int abc_action_bar_item_background_material = 2131165191;
	
	/** drawable/abc_btn_borderless_material **/
	public static final int abc_btn_borderless_material = 2131165192;
	
	/** drawable/abc_btn_check_material **/
	public static final int abc_btn_check_material = 2131165193;
	
	/** drawable/abc_btn_check_material_anim **/
	public static final int abc_btn_check_material_anim = 2131165194;
	
	/** drawable/abc_btn_check_to_on_mtrl_000 **/
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
	
	/** drawable/abc_btn_check_to_on_mtrl_015 **/
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
	
	/** drawable/abc_btn_colored_material **/
	public static final int abc_btn_colored_material = 2131165197;
	
	/** drawable/abc_btn_default_mtrl_shape **/
	public static final int abc_btn_default_mtrl_shape = 2131165198;
	
	/** drawable/abc_btn_radio_material **/
	public static final int abc_btn_radio_material = 2131165199;
	
	/** drawable/abc_btn_radio_material_anim **/
	public static final int abc_btn_radio_material_anim = 2131165200;
	
	/** drawable/abc_btn_radio_to_on_mtrl_000 **/
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
	
	/** drawable/abc_btn_radio_to_on_mtrl_015 **/
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
	
	/** drawable/abc_btn_switch_to_on_mtrl_00001 **/
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
	
	/** drawable/abc_btn_switch_to_on_mtrl_00012 **/
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
	
	/** drawable/abc_cab_background_internal_bg **/
	public static final int abc_cab_background_internal_bg = 2131165205;
	
	/** drawable/abc_cab_background_top_material **/
	public static final int abc_cab_background_top_material = 2131165206;
	
	/** drawable/abc_cab_background_top_mtrl_alpha **/
	public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
	
	/** drawable/abc_control_background_material **/
	public static final int abc_control_background_material = 2131165208;
	
	/** drawable/abc_dialog_material_background **/
	public static final int abc_dialog_material_background = 2131165209;
	
	/** drawable/abc_edit_text_material **/
	public static final int abc_edit_text_material = 2131165210;
	
	/** drawable/abc_ic_ab_back_material **/
	public static final int abc_ic_ab_back_material = 2131165211;
	
	/** drawable/abc_ic_arrow_drop_right_black_24dp **/
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
	
	/** drawable/abc_ic_clear_material **/
	public static final int abc_ic_clear_material = 2131165213;
	
	/** drawable/abc_ic_commit_search_api_mtrl_alpha **/
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
	
	/** drawable/abc_ic_go_search_api_material **/
	public static final int abc_ic_go_search_api_material = 2131165215;
	
	/** drawable/abc_ic_menu_copy_mtrl_am_alpha **/
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
	
	/** drawable/abc_ic_menu_cut_mtrl_alpha **/
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
	
	/** drawable/abc_ic_menu_overflow_material **/
	public static final int abc_ic_menu_overflow_material = 2131165218;
	
	/** drawable/abc_ic_menu_paste_mtrl_am_alpha **/
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
	
	/** drawable/abc_ic_menu_selectall_mtrl_alpha **/
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
	
	/** drawable/abc_ic_menu_share_mtrl_alpha **/
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
	
	/** drawable/abc_ic_search_api_material **/
	public static final int abc_ic_search_api_material = 2131165222;
	
	/** drawable/abc_ic_star_black_16dp **/
	public static final int abc_ic_star_black_16dp = 2131165223;
	
	/** drawable/abc_ic_star_black_36dp **/
	public static final int abc_ic_star_black_36dp = 2131165224;
	
	/** drawable/abc_ic_star_black_48dp **/
	public static final int abc_ic_star_black_48dp = 2131165225;
	
	/** drawable/abc_ic_star_half_black_16dp **/
	public static final int abc_ic_star_half_black_16dp = 2131165226;
	
	/** drawable/abc_ic_star_half_black_36dp **/
	public static final int abc_ic_star_half_black_36dp = 2131165227;
	
	/** drawable/abc_ic_star_half_black_48dp **/
	public static final int abc_ic_star_half_black_48dp = 2131165228;
	
	/** drawable/abc_ic_voice_search_api_material **/
	public static final int abc_ic_voice_search_api_material = 2131165229;
	
	/** drawable/abc_item_background_holo_dark **/
	public static final int abc_item_background_holo_dark = 2131165230;
	
	/** drawable/abc_item_background_holo_light **/
	public static final int abc_item_background_holo_light = 2131165231;
	
	/** drawable/abc_list_divider_material **/
	public static final int abc_list_divider_material = 2131165232;
	
	/** drawable/abc_list_divider_mtrl_alpha **/
	public static final int abc_list_divider_mtrl_alpha = 2131165233;
	
	/** drawable/abc_list_focused_holo **/
	public static final int abc_list_focused_holo = 2131165234;
	
	/** drawable/abc_list_longpressed_holo **/
	public static final int abc_list_longpressed_holo = 2131165235;
	
	/** drawable/abc_list_pressed_holo_dark **/
	public static final int abc_list_pressed_holo_dark = 2131165236;
	
	/** drawable/abc_list_pressed_holo_light **/
	public static final int abc_list_pressed_holo_light = 2131165237;
	
	/** drawable/abc_list_selector_background_transition_holo_dark **/
	public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
	
	/** drawable/abc_list_selector_background_transition_holo_light **/
	public static final int abc_list_selector_background_transition_holo_light = 2131165239;
	
	/** drawable/abc_list_selector_disabled_holo_dark **/
	public static final int abc_list_selector_disabled_holo_dark = 2131165240;
	
	/** drawable/abc_list_selector_disabled_holo_light **/
	public static final int abc_list_selector_disabled_holo_light = 2131165241;
	
	/** drawable/abc_list_selector_holo_dark **/
	public static final int abc_list_selector_holo_dark = 2131165242;
	
	/** drawable/abc_list_selector_holo_light **/
	public static final int abc_list_selector_holo_light = 2131165243;
	
	/** drawable/abc_menu_hardkey_panel_mtrl_mult **/
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
	
	/** drawable/abc_popup_background_mtrl_mult **/
	public static final int abc_popup_background_mtrl_mult = 2131165245;
	
	/** drawable/abc_ratingbar_indicator_material **/
	public static final int abc_ratingbar_indicator_material = 2131165246;
	
	/** drawable/abc_ratingbar_material **/
	public static final int abc_ratingbar_material = 2131165247;
	
	/** drawable/abc_ratingbar_small_material **/
	public static final int abc_ratingbar_small_material = 2131165248;
	
	/** drawable/abc_scrubber_control_off_mtrl_alpha **/
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
	
	/** drawable/abc_scrubber_control_to_pressed_mtrl_000 **/
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
	
	/** drawable/abc_scrubber_control_to_pressed_mtrl_005 **/
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
	
	/** drawable/abc_scrubber_primary_mtrl_alpha **/
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
	
	/** drawable/abc_scrubber_track_mtrl_alpha **/
	public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
	
	/** drawable/abc_seekbar_thumb_material **/
	public static final int abc_seekbar_thumb_material = 2131165254;
	
	/** drawable/abc_seekbar_tick_mark_material **/
	public static final int abc_seekbar_tick_mark_material = 2131165255;
	
	/** drawable/abc_seekbar_track_material **/
	public static final int abc_seekbar_track_material = 2131165256;
	
	/** drawable/abc_spinner_mtrl_am_alpha **/
	public static final int abc_spinner_mtrl_am_alpha = 2131165257;
	
	/** drawable/abc_spinner_textfield_background_material **/
	public static final int abc_spinner_textfield_background_material = 2131165258;
	
	/** drawable/abc_switch_thumb_material **/
	public static final int abc_switch_thumb_material = 2131165259;
	
	/** drawable/abc_switch_track_mtrl_alpha **/
	public static final int abc_switch_track_mtrl_alpha = 2131165260;
	
	/** drawable/abc_tab_indicator_material **/
	public static final int abc_tab_indicator_material = 2131165261;
	
	/** drawable/abc_tab_indicator_mtrl_alpha **/
	public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
	
	/** drawable/abc_text_cursor_material **/
	public static final int abc_text_cursor_material = 2131165263;
	
	/** drawable/abc_text_select_handle_left_mtrl_dark **/
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
	
	/** drawable/abc_text_select_handle_left_mtrl_light **/
	public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
	
	/** drawable/abc_text_select_handle_middle_mtrl_dark **/
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
	
	/** drawable/abc_text_select_handle_middle_mtrl_light **/
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
	
	/** drawable/abc_text_select_handle_right_mtrl_dark **/
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
	
	/** drawable/abc_text_select_handle_right_mtrl_light **/
	public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
	
	/** drawable/abc_textfield_activated_mtrl_alpha **/
	public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
	
	/** drawable/abc_textfield_default_mtrl_alpha **/
	public static final int abc_textfield_default_mtrl_alpha = 2131165271;
	
	/** drawable/abc_textfield_search_activated_mtrl_alpha **/
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
	
	/** drawable/abc_textfield_search_default_mtrl_alpha **/
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
	
	/** drawable/abc_textfield_search_material **/
	public static final int abc_textfield_search_material = 2131165274;
	
	/** drawable/abc_vector_test **/
	public static final int abc_vector_test = 2131165275;
	
	/** drawable/avd_hide_password **/
	public static final int avd_hide_password = 2131165279;
	
	/** drawable/avd_show_password **/
	public static final int avd_show_password = 2131165280;
	
	/** drawable/btn_checkbox_checked_mtrl **/
	public static final int btn_checkbox_checked_mtrl = 2131165285;
	
	/** drawable/btn_checkbox_checked_to_unchecked_mtrl_animation **/
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165286;
	
	/** drawable/btn_checkbox_unchecked_mtrl **/
	public static final int btn_checkbox_unchecked_mtrl = 2131165287;
	
	/** drawable/btn_checkbox_unchecked_to_checked_mtrl_animation **/
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165288;
	
	/** drawable/btn_radio_off_mtrl **/
	public static final int btn_radio_off_mtrl = 2131165289;
	
	/** drawable/btn_radio_off_to_on_mtrl_animation **/
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165290;
	
	/** drawable/btn_radio_on_mtrl **/
	public static final int btn_radio_on_mtrl = 2131165291;
	
	/** drawable/btn_radio_on_to_off_mtrl_animation **/
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165292;
	
	/** drawable/design_fab_background **/
	public static final int design_fab_background = 2131165317;
	
	/** drawable/design_ic_visibility **/
	public static final int design_ic_visibility = 2131165318;
	
	/** drawable/design_ic_visibility_off **/
	public static final int design_ic_visibility_off = 2131165319;
	
	/** drawable/design_password_eye **/
	public static final int design_password_eye;
	
	/** drawable/design_snackbar_background **/
	public static final int design_snackbar_background = 2131165321;
	
	/** drawable/ic_clock_black_24dp **/
	public static final int ic_clock_black_24dp = 2131165375;
	
	/** drawable/ic_keyboard_black_24dp **/
	public static final int ic_keyboard_black_24dp = 2131165379;
	
	/** drawable/ic_mtrl_checked_circle **/
	public static final int ic_mtrl_checked_circle = 2131165383;
	
	/** drawable/ic_mtrl_chip_checked_black **/
	public static final int ic_mtrl_chip_checked_black = 2131165384;
	
	/** drawable/ic_mtrl_chip_checked_circle **/
	public static final int ic_mtrl_chip_checked_circle = 2131165385;
	
	/** drawable/ic_mtrl_chip_close_circle **/
	public static final int ic_mtrl_chip_close_circle = 2131165386;
	
	/** drawable/material_cursor_drawable **/
	public static final int material_cursor_drawable = 2131165408;
	
	/** drawable/material_ic_calendar_black_24dp **/
	public static final int material_ic_calendar_black_24dp = 2131165409;
	
	/** drawable/material_ic_clear_black_24dp **/
	public static final int material_ic_clear_black_24dp = 2131165410;
	
	/** drawable/material_ic_edit_black_24dp **/
	public static final int material_ic_edit_black_24dp = 2131165411;
	
	/** drawable/material_ic_keyboard_arrow_left_black_24dp **/
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165412;
	
	/** drawable/material_ic_keyboard_arrow_next_black_24dp **/
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165413;
	
	/** drawable/material_ic_keyboard_arrow_previous_black_24dp **/
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165414;
	
	/** drawable/material_ic_keyboard_arrow_right_black_24dp **/
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165415;
	
	/** drawable/material_ic_menu_arrow_down_black_24dp **/
	public static final int material_ic_menu_arrow_down_black_24dp = 2131165416;
	
	/** drawable/material_ic_menu_arrow_up_black_24dp **/
	public static final int material_ic_menu_arrow_up_black_24dp = 2131165417;
	
	/** drawable/mtrl_dialog_background **/
	public static final int mtrl_dialog_background = 2131165420;
	
	/** drawable/mtrl_dropdown_arrow **/
	public static final int mtrl_dropdown_arrow;
	
	/** drawable/mtrl_ic_arrow_drop_down **/
	public static final int mtrl_ic_arrow_drop_down;
	
	/** drawable/mtrl_ic_arrow_drop_up **/
	public static final int mtrl_ic_arrow_drop_up = 2131165423;
	
	/** drawable/mtrl_ic_cancel **/
	public static final int mtrl_ic_cancel;
	
	/** drawable/mtrl_ic_error **/
	public static final int mtrl_ic_error = 2131165425;
	
	/** drawable/mtrl_navigation_bar_item_background **/
	public static final int mtrl_navigation_bar_item_background = 2131165426;
	
	/** drawable/mtrl_popupmenu_background **/
	public static final int mtrl_popupmenu_background = 2131165427;
	
	/** drawable/mtrl_popupmenu_background_dark **/
	public static final int mtrl_popupmenu_background_dark = 2131165428;
	
	/** drawable/mtrl_tabs_default_indicator **/
	public static final int mtrl_tabs_default_indicator = 2131165429;
	
	/** drawable/navigation_empty_icon **/
	public static final int navigation_empty_icon;
	
	/** drawable/notification_action_background **/
	public static final int notification_action_background = 2131165436;
	
	/** drawable/notification_bg **/
	public static final int notification_bg = 2131165437;
	
	/** drawable/notification_bg_low **/
	public static final int notification_bg_low = 2131165438;
	
	/** drawable/notification_bg_low_normal **/
	public static final int notification_bg_low_normal = 2131165439;
	
	/** drawable/notification_bg_low_pressed **/
	public static final int notification_bg_low_pressed = 2131165440;
	
	/** drawable/notification_bg_normal **/
	public static final int notification_bg_normal = 2131165441;
	
	/** drawable/notification_bg_normal_pressed **/
	public static final int notification_bg_normal_pressed = 2131165442;
	
	/** drawable/notification_icon_background **/
	public static final int notification_icon_background = 2131165443;
	
	/** drawable/notification_template_icon_bg **/
	public static final int notification_template_icon_bg = 2131165444;
	
	/** drawable/notification_template_icon_low_bg **/
	public static final int notification_template_icon_low_bg = 2131165445;
	
	/** drawable/notification_tile_bg **/
	public static final int notification_tile_bg = 2131165446;
	
	/** drawable/notify_panel_notification_icon_bg **/
	public static final int notify_panel_notification_icon_bg = 2131165447;
	
	/** drawable/test_custom_background **/
	public static final int test_custom_background = 2131165465;
	
	/** drawable/tooltip_frame_dark **/
	public static final int tooltip_frame_dark = 2131165469;
	
	/** drawable/tooltip_frame_light **/
	public static final int tooltip_frame_light = 2131165470;
	
	static {
		// The five blank final fields get their values here, when the class is initialized, so
		// they are not constant variables the way the initialized-at-declaration fields are. Java
		// copies a constant variable's value into any class that uses it at compile time, and
		// reading it does not initialize DrawableIds. Reading one of these five does initialize
		// the class first, and other classes see a changed value without being recompiled. Each
		// blank final must be assigned exactly once in this block; a missing or repeated
		// assignment is a compile error.
		design_password_eye = 2131165320;
		// The value 2131165421 follows mtrl_dialog_background (2131165420) and comes just before
		// mtrl_ic_arrow_drop_down (2131165422) on the next line. The assignments in this block may
		// appear in any order, because none of them reads another field. This one is kept in the
		// same order as the field declarations, so the values can be checked against the sequence
		// at a glance.
		mtrl_dropdown_arrow = 2131165421;
		// The value 2131165422 is followed by mtrl_ic_arrow_drop_up, which is declared with
		// 2131165423. Because this field is assigned here and not at its declaration, it is not a
		// constant expression. So it cannot appear as a case label in a switch, or anywhere else
		// that needs a compile-time constant, while a neighbour such as mtrl_ic_arrow_drop_up can.
		mtrl_ic_arrow_drop_down = 2131165422;
		// The value 2131165424 fills the gap between mtrl_ic_arrow_drop_up (2131165423) and
		// mtrl_ic_error (2131165425), so the mtrl_ic_ fields run from 2131165422 to 2131165425
		// with no missing number. If this field is moved to an initializer on its declaration, it
		// becomes a constant variable, with the inlining and switch-label rules that go with that,
		// and its assignment here must be removed in the same change.
		mtrl_ic_cancel = 2131165424;
		// The value 2131165432 stands alone between mtrl_tabs_default_indicator (2131165429) and
		// notification_action_background (2131165436). Gaps such as 2131165430 to 2131165431 and
		// 2131165433 to 2131165435 are simply values this class does not declare, so the class
		// cannot tell a caller whether an unlisted number in the range is valid. Because this is
		// the last statement in the static block, all five blank finals hold their values by the
		// time any other class can read a field that requires class initialization.
		navigation_empty_icon = 2131165432;
	}
		
}
