/*
 * Holds named int identifiers for text strings in the same two styles, inline literals and blank
 * finals set in the static block. The abc_ entries take every value from 2131689481 to 2131689507
 * in declaration order. The last two fields stand apart at 2131689693 and 2131689701.
 */
package app.resources;

public final class StringIds {
	public static final int abc_action_bar_home_description = 2131689481;
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 2131689483;
	public static final int abc_action_mode_done = 2131689484;
	public static final int abc_activity_chooser_view_see_all = 2131689485;
	public static final int abc_activitychooserview_choose_application = 2131689486;
	public static final int abc_capital_off = 2131689487;
	public static final int abc_capital_on = 2131689488;
	/**
	 * These ten shortcut-label blank finals, through abc_prepend_shortcut_label, take 2131689489
	 * to 2131689498 from the static block, so they are not compile-time constants and cannot be
	 * switch case labels.
	 */
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint = 2131689499;
	public static final int abc_searchview_description_clear = 2131689500;
	public static final int abc_searchview_description_query = 2131689501;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 2131689503;
	public static final int abc_searchview_description_voice = 2131689504;
	public static final int abc_shareactionprovider_share_with = 2131689505;
	public static final int abc_shareactionprovider_share_with_application = 2131689506;
	public static final int abc_toolbar_collapse_description = 2131689507;
	/**
	 * The numbers jump here from 2131689507 to 2131689693. Both tail fields are set inline, so
	 * classes compiled against them hold these numbers directly.
	 */
	public static final int search_menu_title = 2131689693;
	public static final int status_bar_notification_info_overflow = 2131689701;

	static {
		// Runs once when the class is first initialized and assigns each blank final exactly once.
		// A missing or doubled assignment fails compilation.
		abc_action_bar_up_description = 2131689482;
		abc_menu_alt_shortcut_label = 2131689489;
		abc_menu_ctrl_shortcut_label = 2131689490;
		abc_menu_delete_shortcut_label = 2131689491;
		abc_menu_enter_shortcut_label = 2131689492;
		abc_menu_function_shortcut_label = 2131689493;
		abc_menu_meta_shortcut_label = 2131689494;
		abc_menu_shift_shortcut_label = 2131689495;
		abc_menu_space_shortcut_label = 2131689496;
		abc_menu_sym_shortcut_label = 2131689497;
		abc_prepend_shortcut_label = 2131689498;
		abc_searchview_description_search = 2131689502;
	}
}
