/*
 * Holds a flat table of named int constants, grouped by name prefix, whose values rise from each
 * field to the next in the order they are declared. Most fields get their value in the
 * declaration, which makes them compile-time constants that other classes copy into their own
 * bytecode when compiled. Seventeen fields are instead declared blank and assigned once in the
 * static initializer at the end, so reads of those go through this class at runtime and trigger
 * its initialization. There are no methods and no mutable state; callers only read the fields.
 */
package app.res.dimen;

/**
 * Marked final so it cannot be subclassed; every member is static, so callers use the class name
 * and never need an instance.
 */
public final class Dimens {

    /**
     * Each declaration with an initializer, like this one, is a compile-time constant: a caller
     * compiled while this held 2131165850 keeps that literal in its own bytecode, so changing the
     * number here has no effect on the caller until the caller is recompiled as well.
     */
    public final static int abc_action_bar_content_inset_material = 2131165850;

    public final static int abc_action_bar_content_inset_with_nav = 2131165851;

    public final static int abc_action_bar_default_height_material = 2131165852;

    public final static int abc_action_bar_default_padding_end_material = 2131165853;

    public final static int abc_action_bar_default_padding_start_material = 2131165854;

    public final static int abc_action_bar_elevation_material = 2131165855;

    public final static int abc_action_bar_icon_vertical_padding_material = 2131165856;

    public final static int abc_action_bar_overflow_padding_end_material = 2131165857;

    public final static int abc_action_bar_overflow_padding_start_material = 2131165858;

    public final static int abc_action_bar_stacked_max_height = 2131165859;

    public final static int abc_action_bar_stacked_tab_max_width = 2131165860;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131165861;

    public final static int abc_action_bar_subtitle_top_margin_material = 2131165862;

    public final static int abc_action_button_min_height_material = 2131165863;

    public final static int abc_action_button_min_width_material = 2131165864;

    public final static int abc_action_button_min_width_overflow_material = 2131165865;

    /**
     * The values keep rising by one across the whole abc_ block, from 2131165850 up to 2131165927
     * at the title toolbar text size, so a field's place in the list matches its place in the
     * number sequence.
     */
    public final static int abc_alert_dialog_button_bar_height = 2131165866;

    public final static int abc_alert_dialog_button_dimen = 2131165867;

    public final static int abc_button_inset_horizontal_material = 2131165868;

    public final static int abc_button_inset_vertical_material = 2131165869;

    public final static int abc_button_padding_horizontal_material = 2131165870;

    public final static int abc_button_padding_vertical_material = 2131165871;

    public final static int abc_cascading_menus_min_smallest_width = 2131165872;

    public final static int abc_config_prefDialogWidth = 2131165873;

    public final static int abc_control_corner_material = 2131165874;

    public final static int abc_control_inset_material = 2131165875;

    public final static int abc_control_padding_material = 2131165876;

    public final static int abc_dialog_corner_radius_material = 2131165877;

    public final static int abc_dialog_fixed_height_major = 2131165878;

    public final static int abc_dialog_fixed_height_minor = 2131165879;

    public final static int abc_dialog_fixed_width_major = 2131165880;

    public final static int abc_dialog_fixed_width_minor = 2131165881;

    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131165882;

    public final static int abc_dialog_list_padding_top_no_title = 2131165883;

    public final static int abc_dialog_min_width_major = 2131165884;

    public final static int abc_dialog_min_width_minor = 2131165885;

    public final static int abc_dialog_padding_material = 2131165886;

    public final static int abc_dialog_padding_top_material = 2131165887;

    public final static int abc_dialog_title_divider_material = 2131165888;

    /**
     * Despite the alpha in the name, the field is an int drawn from the same rising sequence as
     * its neighbours, here 2131165889, not a fraction; any fractional meaning would come from
     * whatever the number is looked up against.
     */
    public final static int abc_disabled_alpha_material_dark = 2131165889;

    public final static int abc_disabled_alpha_material_light = 2131165890;

    public final static int abc_dropdownitem_icon_width = 2131165891;

    public final static int abc_dropdownitem_text_padding_left = 2131165892;

    public final static int abc_dropdownitem_text_padding_right = 2131165893;

    public final static int abc_edit_text_inset_bottom_material = 2131165894;

    public final static int abc_edit_text_inset_horizontal_material = 2131165895;

    public final static int abc_edit_text_inset_top_material = 2131165896;

    public final static int abc_floating_window_z = 2131165897;

    public final static int abc_list_item_height_large_material = 2131165898;

    public final static int abc_list_item_height_material = 2131165899;

    public final static int abc_list_item_height_small_material = 2131165900;

    public final static int abc_list_item_padding_horizontal_material = 2131165901;

    public final static int abc_panel_menu_list_width = 2131165902;

    public final static int abc_progress_bar_height_material = 2131165903;

    public final static int abc_search_view_preferred_height = 2131165904;

    public final static int abc_search_view_preferred_width = 2131165905;

    public final static int abc_seekbar_track_background_height_material = 2131165906;

    public final static int abc_seekbar_track_progress_height_material = 2131165907;

    public final static int abc_select_dialog_padding_start_material = 2131165908;

    public final static int abc_switch_padding = 2131165909;

    public final static int abc_text_size_body_1_material = 2131165910;

    public final static int abc_text_size_body_2_material = 2131165911;

    public final static int abc_text_size_button_material = 2131165912;

    public final static int abc_text_size_caption_material = 2131165913;

    public final static int abc_text_size_display_1_material = 2131165914;

    public final static int abc_text_size_display_2_material = 2131165915;

    public final static int abc_text_size_display_3_material = 2131165916;

    public final static int abc_text_size_display_4_material = 2131165917;

    public final static int abc_text_size_headline_material = 2131165918;

    public final static int abc_text_size_large_material = 2131165919;

    public final static int abc_text_size_medium_material = 2131165920;

    public final static int abc_text_size_menu_header_material = 2131165921;

    public final static int abc_text_size_menu_material = 2131165922;

    public final static int abc_text_size_small_material = 2131165923;

    public final static int abc_text_size_subhead_material = 2131165924;

    public final static int abc_text_size_subtitle_material_toolbar = 2131165925;

    public final static int abc_text_size_title_material = 2131165926;

    public final static int abc_text_size_title_material_toolbar = 2131165927;

    /**
     * Breaks out of the abc_ prefix but still continues its sequence, taking 2131165928 right
     * after the abc_ block ends at 2131165927.
     */
    public final static int action_bar_size = 2131165928;

    public final static int appcompat_dialog_background_inset = 2131165931;

    /**
     * The cardview_ entries run 2131165937 to 2131165939 and the compat_ entries that follow start
     * at 2131165957, so the rise between groups need not be one.
     */
    public final static int cardview_compat_inset_shadow = 2131165937;

    public final static int cardview_default_elevation = 2131165938;

    public final static int cardview_default_radius = 2131165939;

    public final static int compat_button_inset_horizontal_material = 2131165957;

    public final static int compat_button_inset_vertical_material = 2131165958;

    public final static int compat_button_padding_horizontal_material = 2131165959;

    public final static int compat_button_padding_vertical_material = 2131165960;

    public final static int compat_control_corner_material = 2131165961;

    public final static int compat_notification_large_icon_max_height = 2131165962;

    public final static int compat_notification_large_icon_max_width = 2131165963;

    public final static int default_dimension = 2131165966;

    /**
     * Declared without a value, so it is a blank final that the static initializer must assign
     * exactly once; the compiler rejects the class if that assignment is dropped or repeated.
     * Since it is not a compile-time constant, other classes read it at runtime, which starts this
     * class's static initialization, and it cannot be used as a switch case label or an annotation
     * element value.
     */
    public final static int design_appbar_elevation;

    /**
     * Holds 2131165980, one above the 2131165979 that the static initializer gives the blank field
     * just before it, so the rising order holds across both kinds of declaration.
     */
    public final static int design_bottom_navigation_active_item_max_width = 2131165980;

    public final static int design_bottom_navigation_active_item_min_width = 2131165981;

    public final static int design_bottom_navigation_active_text_size = 2131165982;

    public final static int design_bottom_navigation_elevation = 2131165983;

    public final static int design_bottom_navigation_height = 2131165984;

    public final static int design_bottom_navigation_icon_size = 2131165985;

    public final static int design_bottom_navigation_item_max_width = 2131165986;

    public final static int design_bottom_navigation_item_min_width = 2131165987;

    public final static int design_bottom_navigation_margin = 2131165988;

    public final static int design_bottom_navigation_shadow_height = 2131165989;

    public final static int design_bottom_navigation_text_size = 2131165990;

    public final static int design_bottom_sheet_elevation = 2131165991;

    public final static int design_bottom_sheet_modal_elevation = 2131165992;

    /**
     * Blank final assigned 2131165993 below, which slots between the modal elevation value
     * 2131165992 above it and the border width value 2131165994 after it.
     */
    public final static int design_bottom_sheet_peek_height_min;

    public final static int design_fab_border_width = 2131165994;

    public final static int design_fab_elevation = 2131165995;

    public final static int design_fab_image_size = 2131165996;

    /**
     * Blank final like the next field; the static initializer gives it 2131165997 and the next one
     * 2131165998, just below the 2131165999 set on the hovered and focused translation field.
     */
    public final static int design_fab_size_mini;

    public final static int design_fab_size_normal;

    public final static int design_fab_translation_z_hovered_focused = 2131165999;

    public final static int design_fab_translation_z_pressed = 2131166000;

    public final static int design_navigation_elevation = 2131166001;

    public final static int design_navigation_icon_padding = 2131166002;

    /**
     * Blank final assigned 2131166003, between the icon padding value 2131166002 and the
     * horizontal padding value 2131166004; like every blank field here it cannot serve as a switch
     * case label.
     */
    public final static int design_navigation_icon_size;

    public final static int design_navigation_item_horizontal_padding = 2131166004;

    public final static int design_navigation_item_icon_padding = 2131166005;

    public final static int design_navigation_max_width = 2131166006;

    public final static int design_navigation_padding_bottom = 2131166007;

    public final static int design_navigation_separator_vertical_padding = 2131166008;

    public final static int design_snackbar_action_inline_max_width = 2131166009;

    public final static int design_snackbar_action_text_color_alpha = 2131166010;

    public final static int design_snackbar_background_corner_radius = 2131166011;

    public final static int design_snackbar_elevation = 2131166012;

    public final static int design_snackbar_extra_spacing_horizontal = 2131166013;

    public final static int design_snackbar_max_width = 2131166014;

    public final static int design_snackbar_min_width = 2131166015;

    public final static int design_snackbar_padding_horizontal = 2131166016;

    /**
     * Blank final, as is the two-line variant after it; they receive 2131166017 and 2131166018,
     * between the horizontal padding at 2131166016 and the text size at 2131166019.
     */
    public final static int design_snackbar_padding_vertical;

    public final static int design_snackbar_padding_vertical_2lines;

    public final static int design_snackbar_text_size = 2131166019;

    public final static int design_tab_max_width = 2131166020;

    public final static int design_tab_scrollable_min_width = 2131166021;

    public final static int design_tab_text_size = 2131166022;

    public final static int design_tab_text_size_2line = 2131166023;

    /**
     * Last blank final in the design_ group, assigned 2131166024, one above the two-line tab text
     * size at 2131166023.
     */
    public final static int design_textinput_caption_translate_y;

    public final static int disabled_alpha_material_dark = 2131166029;

    public final static int disabled_alpha_material_light = 2131166030;

    public final static int fastscroll_default_thickness = 2131166033;

    public final static int fastscroll_margin = 2131166034;

    public final static int fastscroll_minimum_range = 2131166035;

    /**
     * The highlight_ and hint_ entries run 2131166066 to 2131166072 without a break; as with the
     * other alpha-named fields, each holds an int from the sequence, not a fraction.
     */
    public final static int highlight_alpha_material_colored = 2131166066;

    public final static int highlight_alpha_material_dark = 2131166067;

    public final static int highlight_alpha_material_light = 2131166068;

    public final static int hint_alpha_material_dark = 2131166069;

    public final static int hint_alpha_material_light = 2131166070;

    public final static int hint_pressed_alpha_material_dark = 2131166071;

    public final static int hint_pressed_alpha_material_light = 2131166072;

    /**
     * Velocity and per-frame names notwithstanding, these three hold ints from the shared
     * sequence, 2131166077 to 2131166079, and carry no unit of their own.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131166077;

    public final static int item_touch_helper_swipe_escape_max_velocity = 2131166078;

    public final static int item_touch_helper_swipe_escape_velocity = 2131166079;

    /**
     * The material_ block runs 2131166082 to 2131166086; names that contain test are ordinary
     * public constants like the rest and nothing here limits who may read them.
     */
    public final static int material_emphasis_disabled = 2131166082;

    public final static int material_emphasis_high_type = 2131166083;

    public final static int material_emphasis_medium = 2131166084;

    public final static int material_text_view_test_line_height = 2131166085;

    public final static int material_text_view_test_line_height_override = 2131166086;

    /**
     * Start of the mtrl_ group, the largest block, whose values rise from 2131166105 at this field
     * to 2131166249 at the toolbar default height.
     */
    public final static int mtrl_alert_dialog_background_inset_bottom = 2131166105;

    public final static int mtrl_alert_dialog_background_inset_end = 2131166106;

    public final static int mtrl_alert_dialog_background_inset_start = 2131166107;

    public final static int mtrl_alert_dialog_background_inset_top = 2131166108;

    public final static int mtrl_alert_dialog_picker_background_inset = 2131166109;

    public final static int mtrl_badge_horizontal_edge_offset = 2131166110;

    public final static int mtrl_badge_long_text_horizontal_padding = 2131166111;

    public final static int mtrl_badge_radius = 2131166112;

    public final static int mtrl_badge_text_horizontal_edge_offset = 2131166113;

    public final static int mtrl_badge_text_size = 2131166114;

    public final static int mtrl_badge_with_text_radius = 2131166115;

    /**
     * Sorts before the fab_ fields that follow because the uppercase letter after fab comes before
     * the underscore in character order, and it holds the lower number, 2131166116.
     */
    public final static int mtrl_bottomappbar_fabOffsetEndMode = 2131166116;

    /**
     * Blank final assigned 2131166117 in the static initializer, between the end-mode offset at
     * 2131166116 and the cradle margin at 2131166118.
     */
    public final static int mtrl_bottomappbar_fab_bottom_margin;

    public final static int mtrl_bottomappbar_fab_cradle_margin = 2131166118;

    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166119;

    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166120;

    public final static int mtrl_bottomappbar_height = 2131166121;

    public final static int mtrl_btn_corner_radius = 2131166122;

    public final static int mtrl_btn_dialog_btn_min_width = 2131166123;

    public final static int mtrl_btn_disabled_elevation = 2131166124;

    public final static int mtrl_btn_disabled_z = 2131166125;

    public final static int mtrl_btn_elevation = 2131166126;

    public final static int mtrl_btn_focused_z = 2131166127;

    public final static int mtrl_btn_hovered_z = 2131166128;

    public final static int mtrl_btn_icon_btn_padding_left = 2131166129;

    public final static int mtrl_btn_icon_padding = 2131166130;

    public final static int mtrl_btn_inset = 2131166131;

    /**
     * Holds an int like its neighbours rather than a spacing amount; any unit would come from
     * where the number is looked up, not from this field.
     */
    public final static int mtrl_btn_letter_spacing = 2131166132;

    public final static int mtrl_btn_padding_bottom = 2131166133;

    public final static int mtrl_btn_padding_left = 2131166134;

    public final static int mtrl_btn_padding_right = 2131166135;

    public final static int mtrl_btn_padding_top = 2131166136;

    public final static int mtrl_btn_pressed_z = 2131166137;

    public final static int mtrl_btn_stroke_size = 2131166138;

    public final static int mtrl_btn_text_btn_icon_padding = 2131166139;

    public final static int mtrl_btn_text_btn_padding_left = 2131166140;

    public final static int mtrl_btn_text_btn_padding_right = 2131166141;

    public final static int mtrl_btn_text_size = 2131166142;

    public final static int mtrl_btn_z = 2131166143;

    public final static int mtrl_calendar_action_height = 2131166144;

    public final static int mtrl_calendar_action_padding = 2131166145;

    public final static int mtrl_calendar_bottom_padding = 2131166146;

    public final static int mtrl_calendar_content_padding = 2131166147;

    public final static int mtrl_calendar_day_corner = 2131166148;

    /**
     * Blank final assigned 2131166149, between the day corner at 2131166148 and the day horizontal
     * padding at 2131166150; callers read it at runtime, not as an inlined literal.
     */
    public final static int mtrl_calendar_day_height;

    public final static int mtrl_calendar_day_horizontal_padding = 2131166150;

    public final static int mtrl_calendar_day_today_stroke = 2131166151;

    public final static int mtrl_calendar_day_vertical_padding = 2131166152;

    public final static int mtrl_calendar_day_width = 2131166153;

    public final static int mtrl_calendar_days_of_week_height = 2131166154;

    public final static int mtrl_calendar_dialog_background_inset = 2131166155;

    public final static int mtrl_calendar_header_content_padding = 2131166156;

    public final static int mtrl_calendar_header_content_padding_fullscreen = 2131166157;

    public final static int mtrl_calendar_header_divider_thickness = 2131166158;

    public final static int mtrl_calendar_header_height = 2131166159;

    public final static int mtrl_calendar_header_height_fullscreen = 2131166160;

    public final static int mtrl_calendar_header_selection_line_height = 2131166161;

    public final static int mtrl_calendar_header_text_padding = 2131166162;

    public final static int mtrl_calendar_header_toggle_margin_bottom = 2131166163;

    public final static int mtrl_calendar_header_toggle_margin_top = 2131166164;

    public final static int mtrl_calendar_landscape_header_width = 2131166165;

    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166166;

    public final static int mtrl_calendar_month_horizontal_padding = 2131166167;

    public final static int mtrl_calendar_month_vertical_padding = 2131166168;

    public final static int mtrl_calendar_navigation_bottom_padding = 2131166169;

    public final static int mtrl_calendar_navigation_height = 2131166170;

    public final static int mtrl_calendar_navigation_top_padding = 2131166171;

    public final static int mtrl_calendar_pre_l_text_clip_padding = 2131166172;

    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166173;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166174;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166175;

    public final static int mtrl_calendar_selection_text_baseline_to_top = 2131166176;

    public final static int mtrl_calendar_text_input_padding_top = 2131166177;

    public final static int mtrl_calendar_title_baseline_to_top = 2131166178;

    public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166179;

    public final static int mtrl_calendar_year_corner = 2131166180;

    public final static int mtrl_calendar_year_height = 2131166181;

    public final static int mtrl_calendar_year_horizontal_padding = 2131166182;

    public final static int mtrl_calendar_year_vertical_padding = 2131166183;

    public final static int mtrl_calendar_year_width = 2131166184;

    public final static int mtrl_card_checked_icon_margin = 2131166185;

    public final static int mtrl_card_checked_icon_size = 2131166186;

    public final static int mtrl_card_corner_radius = 2131166187;

    public final static int mtrl_card_dragged_z = 2131166188;

    public final static int mtrl_card_elevation = 2131166189;

    public final static int mtrl_card_spacing = 2131166190;

    public final static int mtrl_chip_pressed_translation_z = 2131166191;

    public final static int mtrl_chip_text_size = 2131166192;

    /**
     * Blank final, as is the vertical padding field two lines down; they take 2131166193 and
     * 2131166195, with the vertical offset between them keeping its declared 2131166194.
     */
    public final static int mtrl_exposed_dropdown_menu_popup_elevation;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166194;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    public final static int mtrl_extended_fab_bottom_padding = 2131166196;

    public final static int mtrl_extended_fab_corner_radius = 2131166197;

    public final static int mtrl_extended_fab_disabled_elevation = 2131166198;

    public final static int mtrl_extended_fab_disabled_translation_z = 2131166199;

    public final static int mtrl_extended_fab_elevation = 2131166200;

    public final static int mtrl_extended_fab_end_padding = 2131166201;

    public final static int mtrl_extended_fab_end_padding_icon = 2131166202;

    public final static int mtrl_extended_fab_icon_size = 2131166203;

    public final static int mtrl_extended_fab_icon_text_spacing = 2131166204;

    public final static int mtrl_extended_fab_min_height = 2131166205;

    public final static int mtrl_extended_fab_min_width = 2131166206;

    public final static int mtrl_extended_fab_start_padding = 2131166207;

    public final static int mtrl_extended_fab_start_padding_icon = 2131166208;

    public final static int mtrl_extended_fab_top_padding = 2131166209;

    public final static int mtrl_extended_fab_translation_z_base = 2131166210;

    public final static int mtrl_extended_fab_translation_z_hovered_focused = 2131166211;

    public final static int mtrl_extended_fab_translation_z_pressed = 2131166212;

    public final static int mtrl_fab_elevation = 2131166213;

    public final static int mtrl_fab_min_touch_target = 2131166214;

    public final static int mtrl_fab_translation_z_hovered_focused = 2131166215;

    public final static int mtrl_fab_translation_z_pressed = 2131166216;

    /**
     * The high and low ripple alpha fields are ints from the sequence, 2131166217 to 2131166225,
     * interleaved with the touch target entries in name order.
     */
    public final static int mtrl_high_ripple_default_alpha = 2131166217;

    public final static int mtrl_high_ripple_focused_alpha = 2131166218;

    public final static int mtrl_high_ripple_hovered_alpha = 2131166219;

    public final static int mtrl_high_ripple_pressed_alpha = 2131166220;

    public final static int mtrl_large_touch_target = 2131166221;

    public final static int mtrl_low_ripple_default_alpha = 2131166222;

    public final static int mtrl_low_ripple_focused_alpha = 2131166223;

    public final static int mtrl_low_ripple_hovered_alpha = 2131166224;

    public final static int mtrl_low_ripple_pressed_alpha = 2131166225;

    public final static int mtrl_min_touch_target_size = 2131166226;

    public final static int mtrl_navigation_elevation = 2131166227;

    public final static int mtrl_navigation_item_horizontal_padding = 2131166228;

    public final static int mtrl_navigation_item_icon_padding = 2131166229;

    public final static int mtrl_navigation_item_icon_size = 2131166230;

    public final static int mtrl_navigation_item_shape_horizontal_margin = 2131166231;

    public final static int mtrl_navigation_item_shape_vertical_margin = 2131166232;

    public final static int mtrl_shape_corner_size_large_component = 2131166233;

    public final static int mtrl_shape_corner_size_medium_component = 2131166234;

    /**
     * Blank final assigned 2131166235, between the medium component corner size at 2131166234 and
     * the snackbar action alpha at 2131166236.
     */
    public final static int mtrl_shape_corner_size_small_component;

    public final static int mtrl_snackbar_action_text_color_alpha = 2131166236;

    /**
     * Blank final assigned 2131166237, between the snackbar action alpha at 2131166236 and the
     * overlay alpha at 2131166238.
     */
    public final static int mtrl_snackbar_background_corner_radius;

    public final static int mtrl_snackbar_background_overlay_color_alpha = 2131166238;

    public final static int mtrl_snackbar_margin = 2131166239;

    public final static int mtrl_switch_thumb_elevation = 2131166240;

    public final static int mtrl_textinput_box_corner_radius_medium = 2131166241;

    public final static int mtrl_textinput_box_corner_radius_small = 2131166242;

    /**
     * First of three blank finals in a row, given 2131166243, 2131166244 and 2131166245 below; the
     * end icon margin after them resumes with a declared 2131166246.
     */
    public final static int mtrl_textinput_box_label_cutout_padding;

    public final static int mtrl_textinput_box_stroke_width_default;

    public final static int mtrl_textinput_box_stroke_width_focused;

    public final static int mtrl_textinput_end_icon_margin_start = 2131166246;

    public final static int mtrl_textinput_outline_box_expanded_padding = 2131166247;

    public final static int mtrl_textinput_start_icon_margin_end = 2131166248;

    public final static int mtrl_toolbar_default_height = 2131166249;

    /**
     * The notification_ group runs 2131166250 to 2131166264 with each field one above the last.
     */
    public final static int notification_action_icon_size = 2131166250;

    public final static int notification_action_text_size = 2131166251;

    public final static int notification_big_circle_margin = 2131166252;

    public final static int notification_content_margin_start = 2131166253;

    public final static int notification_large_icon_height = 2131166254;

    public final static int notification_large_icon_width = 2131166255;

    public final static int notification_main_column_padding_top = 2131166256;

    public final static int notification_media_narrow_margin = 2131166257;

    public final static int notification_right_icon_size = 2131166258;

    public final static int notification_right_side_padding_top = 2131166259;

    public final static int notification_small_icon_background_padding = 2131166260;

    public final static int notification_small_icon_size_as_large = 2131166261;

    public final static int notification_subtext_size = 2131166262;

    public final static int notification_top_pad = 2131166263;

    public final static int notification_top_pad_large_text = 2131166264;

    /**
     * Constant like every other, initialized in its declaration, so it is inlined into callers
     * even though its name marks it as a test value.
     */
    public final static int test_mtrl_calendar_day_cornerSize = 2131166269;

    public final static int tooltip_corner_radius = 2131166271;

    public final static int tooltip_horizontal_padding = 2131166272;

    public final static int tooltip_margin = 2131166273;

    public final static int tooltip_precise_anchor_extra_offset = 2131166274;

    public final static int tooltip_precise_anchor_threshold = 2131166275;

    public final static int tooltip_vertical_padding = 2131166276;

    public final static int tooltip_y_offset_non_touch = 2131166277;

    /**
     * Holds the largest number in the table, 2131166278, and ends the field list; the static
     * initializer below only fills in blank fields declared above.
     */
    public final static int tooltip_y_offset_touch = 2131166278;

    static {
        // Runs once, when the class is first initialized, for example by a runtime read of one of
        // the blank fields; none of these assignments reads another field, so their order here
        // does not change any result.
        design_appbar_elevation = 2131165979;
        design_bottom_sheet_peek_height_min = 2131165993;
        design_fab_size_mini = 2131165997;
        design_fab_size_normal = 2131165998;
        design_navigation_icon_size = 2131166003;
        design_snackbar_padding_vertical = 2131166017;
        design_snackbar_padding_vertical_2lines = 2131166018;
        design_textinput_caption_translate_y = 2131166024;
        // Each assignment in this block must target a blank final declared above exactly once;
        // adding an initializer to that declaration as well would make this line a compile error.
        mtrl_bottomappbar_fab_bottom_margin = 2131166117;
        mtrl_calendar_day_height = 2131166149;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131166193;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166195;
        // Moving a value from here into the field's own declaration would turn it into a
        // compile-time constant, after which callers would inline the number and need recompiling
        // whenever it changed.
        mtrl_shape_corner_size_small_component = 2131166235;
        mtrl_snackbar_background_corner_radius = 2131166237;
        mtrl_textinput_box_label_cutout_padding = 2131166243;
        mtrl_textinput_box_stroke_width_default = 2131166244;
        // Last assignment; after this block completes, every field in the class holds its final
        // value and none can change for the life of the class.
        mtrl_textinput_box_stroke_width_focused = 2131166245;
    }
}
