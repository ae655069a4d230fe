/*
 * Defines int identifiers for string entries as public static final fields of a class with no
 * methods. Most fields take a hex literal and are compile-time constants that the Java compiler
 * copies into the code that reads them. Fourteen are declared without a value and are assigned
 * once in the static initializer at the end, so they are read from this class at run time after it
 * is initialized. All values share the high half 0x7f0f and rise in declaration order, with gaps.
 */
package app.resources.ids;

/**
 * Final and holding only static fields, the class is read purely by field name and never extended.
 */
public final class StringIds {
    /**
     * A caller compiled against this constant keeps the number itself, so it must be recompiled to
     * see any change made here.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0009;
    public static final int abc_action_bar_up_description = 0x7f0f000a;
    public static final int abc_action_menu_overflow_description = 0x7f0f000b;
    public static final int abc_action_mode_done = 0x7f0f000c;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f000d;
    public static final int abc_activitychooserview_choose_application = 0x7f0f000e;
    public static final int abc_capital_off = 0x7f0f000f;
    public static final int abc_capital_on = 0x7f0f0010;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0011;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0012;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0013;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_space_shortcut_label = 0x7f0f0018;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0019;
    public static final int abc_prepend_shortcut_label = 0x7f0f001a;
    public static final int abc_search_hint = 0x7f0f001b;
    public static final int abc_searchview_description_clear = 0x7f0f001c;
    public static final int abc_searchview_description_query = 0x7f0f001d;
    public static final int abc_searchview_description_search = 0x7f0f001e;
    public static final int abc_searchview_description_submit = 0x7f0f001f;
    public static final int abc_searchview_description_voice = 0x7f0f0020;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0021;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0022;
    public static final int abc_toolbar_collapse_description = 0x7f0f0023;
    /**
     * The values jump from 0x7f0f0023 to 0x7f0f002a, so ids are not dense and cannot be derived
     * from a neighbour by adding a count.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0f002a;
    public static final int bottom_sheet_behavior = 0x7f0f0031;
    /**
     * This field and the next two are blank finals set in the static block to 0x7f0f0033,
     * 0x7f0f0034 and 0x7f0f0035; being non-constant, they cannot be used as switch case labels.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    /**
     * Its literal 0x7f0f0036 sits between the static-block values 0x7f0f0035 and 0x7f0f0037 of the
     * neighbouring fields, so the ascending order holds across both ways of assignment.
     */
    public static final int chip_text = 0x7f0f0036;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 0x7f0f004d;
    public static final int fab_transformation_sheet_behavior = 0x7f0f004e;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0057;
    public static final int icon_content_description = 0x7f0f0059;
    /**
     * Three blank finals in a row, assigned 0x7f0f00a0, 0x7f0f00a1 and 0x7f0f00a2 in the static
     * block, ending just before 0x7f0f00a3 on the next field.
     */
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = 0x7f0f00a3;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0f00a4;
    public static final int mtrl_picker_announce_current_selection = 0x7f0f00a5;
    public static final int mtrl_picker_cancel = 0x7f0f00a6;
    public static final int mtrl_picker_confirm = 0x7f0f00a7;
    public static final int mtrl_picker_date_header_selected = 0x7f0f00a8;
    public static final int mtrl_picker_date_header_title = 0x7f0f00a9;
    public static final int mtrl_picker_date_header_unselected = 0x7f0f00aa;
    /**
     * Blank final set to 0x7f0f00ab in the static block, between 0x7f0f00aa and 0x7f0f00ac.
     */
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 0x7f0f00ac;
    public static final int mtrl_picker_invalid_format_example = 0x7f0f00ad;
    public static final int mtrl_picker_invalid_format_use = 0x7f0f00ae;
    public static final int mtrl_picker_invalid_range = 0x7f0f00af;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 0x7f0f00b1;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f00b2;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f00b3;
    public static final int mtrl_picker_range_header_selected = 0x7f0f00b4;
    public static final int mtrl_picker_range_header_title = 0x7f0f00b5;
    public static final int mtrl_picker_range_header_unselected = 0x7f0f00b6;
    public static final int mtrl_picker_save = 0x7f0f00b7;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0f00b8;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f00b9;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f00ba;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f0f00bb;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f0f00bc;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f0f00bd;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f00be;
    /**
     * Blank final assigned 0x7f0f00bf, and the blank final two lines down gets 0x7f0f00c1,
     * straddling 0x7f0f00c0.
     */
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f00c0;
    public static final int mtrl_picker_toggle_to_year_selection;
    /**
     * Blank final assigned 0x7f0f00c7; the next constant is 0x7f0f00c9, so the values skip here.
     */
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 0x7f0f00c9;
    public static final int path_password_eye_mask_strike_through = 0x7f0f00ca;
    public static final int path_password_eye_mask_visible = 0x7f0f00cb;
    public static final int path_password_strike_through = 0x7f0f00cc;
    public static final int search_menu_title = 0x7f0f00dd;
    /**
     * Holds the largest value in the class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0f00e5;

    static {
        // Each blank final must be assigned exactly once in this block or compilation fails; it
        // runs during class initialization, before any read of these fields returns.
        character_counter_content_description = 0x7f0f0033;
        character_counter_overflowed_content_description = 0x7f0f0034;
        character_counter_pattern = 0x7f0f0035;
        clear_text_end_icon_content_description = 0x7f0f0037;
        error_icon_content_description = 0x7f0f004a;
        exposed_dropdown_menu_content_description = 0x7f0f004c;
        mtrl_badge_numberless_content_description = 0x7f0f00a0;
        mtrl_chip_close_icon_content_description = 0x7f0f00a1;
        mtrl_exceed_max_badge_number_suffix = 0x7f0f00a2;
        mtrl_picker_day_of_week_column_header = 0x7f0f00ab;
        mtrl_picker_navigate_to_year_description = 0x7f0f00b0;
        mtrl_picker_toggle_to_day_selection = 0x7f0f00bf;
        mtrl_picker_toggle_to_year_selection = 0x7f0f00c1;
        // Final assignment of the block, completing all fourteen blank finals declared above.
        password_toggle_content_description = 0x7f0f00c7;
    }
}
