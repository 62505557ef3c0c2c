package com.TalleZa;

/**
 * Layout resource IDs, for use with setContentView or LayoutInflater.inflate. Passing a view id
 * from R$id to these calls throws Resources.NotFoundException instead of returning null. The type
 * byte here is 0x03: abs__action_bar_home, 2130903040, is 0x7F030000. Unlike in R$id, each value
 * is one more than the value declared before it. The last, webview at 2130903137, is 0x7F030061,
 * entry 97, so the 98 layouts fill entries 0 through 97 without gaps. This sequence is a property
 * of the current set of layouts. Code should not compute a layout id by adding an offset to
 * another one.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    public static final int action_item = 2130903061;
    public static final int actionbar = 2130903062;
    public static final int alert_dialog = 2130903063;
    public static final int booking_fragment = 2130903064;
    public static final int calendar_month = 2130903065;
    public static final int calendar_week = 2130903066;
    public static final int cashbox_fragment = 2130903067;
    public static final int cashbox_list_item = 2130903068;
    public static final int cashbox_list_item1 = 2130903069;
    public static final int cashout_fragment = 2130903070;
    public static final int changepassword_fragment = 2130903071;
    public static final int city_fragment = 2130903072;
    public static final int city_list_item = 2130903073;
    public static final int cityarea_child = 2130903074;
    public static final int cityarea_group = 2130903075;
    public static final int citygroup = 2130903076;
    public static final int conversation_fragment = 2130903077;
    public static final int dialog = 2130903078;
    public static final int download_notification_layout = 2130903079;
    public static final int drtl_listitem = 2130903080;
    public static final int drtl_listview = 2130903081;
    public static final int drtl_listview_footer = 2130903082;
    public static final int drtl_listview_footer1 = 2130903083;
    public static final int drtl_listview_header = 2130903084;
    public static final int forget_password_fragment = 2130903085;
    public static final int guideactivity = 2130903086;
    public static final int historyorder_list_item = 2130903087;
    public static final int hotel_introduction_fragment = 2130903088;
    public static final int hoteldetail_fragment = 2130903089;
    public static final int hotellist_item = 2130903090;
    public static final int input_pwd_dialog = 2130903091;
    public static final int keyword_fragment = 2130903092;
    public static final int left_frame = 2130903093;
    public static final int listfooter_more = 2130903094;
    public static final int listfooter_more2 = 2130903095;
    public static final int loading = 2130903096;
    public static final int login_fragment = 2130903097;
    public static final int main_activity = 2130903098;
    public static final int main_fragment = 2130903099;
    public static final int marker_text = 2130903100;
    public static final int membercenter_fragment = 2130903101;
    public static final int memberinfo_fragment = 2130903102;
    public static final int modify_alipay_fragment = 2130903103;
    public static final int modify_idno_fragment = 2130903104;
    public static final int modify_name_fragment = 2130903105;
    public static final int modify_phone_fragment = 2130903106;
    public static final int my_favorite_fragment = 2130903107;
    public static final int my_favorite_item = 2130903108;
    public static final int my_money_fragment = 2130903109;
    public static final int mybooking_fragment = 2130903110;
    public static final int mybooking_list_item = 2130903111;
    public static final int popview_hotel = 2130903112;
    public static final int progress_dialog = 2130903113;
    public static final int queryfilter_child = 2130903114;
    public static final int queryfilter_fragment = 2130903115;
    public static final int queryfilter_group = 2130903116;
    public static final int queryhotel_fragment = 2130903117;
    public static final int register_fragment = 2130903118;
    public static final int right_frame = 2130903119;
    public static final int roomlist_item = 2130903120;
    public static final int search = 2130903121;
    public static final int select_checkin_night = 2130903122;
    public static final int select_date_and_leavedate_fragment = 2130903123;
    public static final int select_date_fragment = 2130903124;
    public static final int select_night_list_item = 2130903125;
    public static final int setting_fragment = 2130903126;
    public static final int sherlock_spinner_dropdown_item = 2130903127;
    public static final int sherlock_spinner_item = 2130903128;
    /**
     * slidingmenumain is a layout here. The view id with the same name in R$id has a different
     * number, 2131099935.
     */
    public static final int slidingmenumain = 2130903129;
    public static final int sort_button = 2130903130;
    public static final int umeng_analyse_download_notification = 2130903131;
    public static final int umeng_common_download_notification = 2130903132;
    public static final int umeng_fb_list_header = 2130903133;
    public static final int umeng_fb_list_item = 2130903134;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903135;
    public static final int umeng_update_dialog = 2130903136;
    /**
     * webview as a layout is 2130903137, while webview as a view id is 2131099962. The two values
     * are not interchangeable.
     */
    public static final int webview = 2130903137;

    public R$layout() {
    }
}
