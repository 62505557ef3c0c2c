package com.TalleZa;

/**
 * Resource IDs for views and other id-type resources, read in code as R.id.name. Each value
 * follows the Android 0xPPTTEEEE resource ID layout: a package byte, a type byte, then an entry
 * index. For example, 2131099648 is 0x7F060000, which gives package 0x7F, type 0x06 and entry 0.
 * Every value in this class shares the 0x7F06 prefix. An int with a different type byte comes from
 * another resource class and will not match any view id.
 */
public final class R$id {
    /**
     * Each field is a static final int constant, so the Java compiler copies the number into every
     * class that reads it. If a value here changes and the readers are not recompiled, they keep
     * the old number, and findViewById then returns null or a different view. ORDER_DATA is
     * 0x7F060017, entry 23. Its upper-case name does not change how it is used.
     */
    public static final int ORDER_DATA = 2131099671;
    /**
     * The fields are declared in alphabetical order, but the numbers are not. abs__action_bar is
     * 2131099689 (0x7F060029), while abs__action_bar_container, declared after it, is 2131099688
     * (0x7F060028). The numeric order of ids has no meaning, so compare them only for equality and
     * never by order or range.
     */
    public static final int abs__action_bar = 2131099689;
    public static final int abs__action_bar_container = 2131099688;
    public static final int abs__action_bar_subtitle = 2131099674;
    public static final int abs__action_bar_title = 2131099673;
    public static final int abs__action_context_bar = 2131099690;
    public static final int abs__action_menu_divider = 2131099660;
    public static final int abs__action_menu_presenter = 2131099661;
    public static final int abs__action_mode_bar = 2131099694;
    public static final int abs__action_mode_bar_stub = 2131099693;
    public static final int abs__action_mode_close_button = 2131099677;
    public static final int abs__activity_chooser_view_content = 2131099678;
    public static final int abs__checkbox = 2131099685;
    public static final int abs__content = 2131099691;
    public static final int abs__default_activity_button = 2131099681;
    public static final int abs__expand_activities_button = 2131099679;
    public static final int abs__home = 2131099658;
    public static final int abs__icon = 2131099683;
    public static final int abs__image = 2131099680;
    public static final int abs__imageButton = 2131099675;
    public static final int abs__list_item = 2131099682;
    public static final int abs__progress_circular = 2131099662;
    public static final int abs__progress_horizontal = 2131099663;
    public static final int abs__radio = 2131099686;
    public static final int abs__search_badge = 2131099697;
    public static final int abs__search_bar = 2131099696;
    public static final int abs__search_button = 2131099698;
    public static final int abs__search_close_btn = 2131099703;
    public static final int abs__search_edit_frame = 2131099699;
    public static final int abs__search_go_btn = 2131099705;
    public static final int abs__search_mag_icon = 2131099700;
    public static final int abs__search_plate = 2131099701;
    public static final int abs__search_src_text = 2131099702;
    public static final int abs__search_voice_btn = 2131099706;
    public static final int abs__shortcut = 2131099687;
    public static final int abs__split_action_bar = 2131099692;
    public static final int abs__submit_area = 2131099704;
    public static final int abs__textButton = 2131099676;
    public static final int abs__title = 2131099684;
    public static final int abs__up = 2131099659;
    public static final int actionBar = 2131099718;
    /**
     * actionBar and actionBar1 are two separate ids, 2131099718 and 2131099926. A view tagged with
     * one is not found through the other. The same holds for btnFilter and btnFilter1.
     */
    public static final int actionBar1 = 2131099926;
    public static final int app_name = 2131099930;
    public static final int arrow = 2131099756;
    public static final int barScore = 2131099815;
    public static final int bottom = 2131099670;
    public static final int btnAction = 2131099715;
    public static final int btnAction_lay = 2131099714;
    public static final int btnActivity = 2131099861;
    public static final int btnAdd = 2131099730;
    public static final int btnAlipay = 2131099884;
    public static final int btnApplyWithdrawal = 2131099761;
    public static final int btnBooking = 2131099743;
    public static final int btnBrand = 2131099905;
    public static final int btnBug = 2131099827;
    public static final int btnCall = 2131099747;
    public static final int btnCancel = 2131099745;
    public static final int btnCash = 2131099888;
    public static final int btnChange = 2131099802;
    public static final int btnChangePassword = 2131099885;
    public static final int btnCity = 2131099902;
    public static final int btnClear = 2131099735;
    public static final int btnClose = 2131099863;
    public static final int btnDate = 2131099821;
    public static final int btnDistance = 2131099868;
    public static final int btnEnsure = 2131099717;
    public static final int btnEnter = 2131099840;
    public static final int btnFavorite = 2131099825;
    public static final int btnFeedback = 2131099932;
    public static final int btnFilter = 2131099866;
    public static final int btnFilter1 = 2131099857;
    public static final int btnForgetPassword = 2131099849;
    public static final int btnGetReceivingRewardList = 2131099886;
    public static final int btnGetWaitConfirmRewardList = 2131099892;
    public static final int btnGetWithdrawalsList = 2131099890;
    public static final int btnHome = 2131099712;
    public static final int btnHome_lay = 2131099711;
    public static final int btnHotel = 2131099723;
    public static final int btnIdno = 2131099882;
    public static final int btnJianshao = 2131099922;
    public static final int btnKeyword = 2131099906;
    public static final int btnList = 2131099858;
    public static final int btnLogin = 2131099850;
    public static final int btnMail = 2131099933;
    public static final int btnMap = 2131099820;
    public static final int btnMemberCenter = 2131099874;
    public static final int btnModify = 2131099765;
    public static final int btnMyBooking = 2131099875;
    public static final int btnMyFavorite = 2131099877;
    public static final int btnMyLocation = 2131099856;
    public static final int btnName = 2131099879;
    public static final int btnNegativeButton = 2131099781;
    public static final int btnPhone = 2131099881;
    public static final int btnPositiveButton = 2131099780;
    public static final int btnPrice = 2131099869;
    public static final int btnPromotion = 2131099876;
    public static final int btnQuery = 2131099899;
    public static final int btnReduce = 2131099728;
    public static final int btnRegister = 2131099851;
    public static final int btnRoute = 2131099746;
    public static final int btnScore = 2131099867;
    public static final int btnSelectDate = 2131099903;
    public static final int btnSelectDays = 2131099904;
    public static final int btnSend = 2131099799;
    public static final int btnSetting = 2131099878;
    public static final int btnShare = 2131099826;
    public static final int btnWB = 2131099934;
    public static final int btnZengjia = 2131099924;
    public static final int calendar_grid = 2131099749;
    public static final int calendar_view = 2131099925;
    public static final int city_front = 2131099766;
    public static final int city_group = 2131099771;
    public static final int city_group_lay = 2131099770;
    public static final int city_name = 2131099772;
    public static final int count_night = 2131099927;
    public static final int date_string = 2131099928;
    public static final int delete_btn = 2131099838;
    public static final int disableHome = 2131099657;
    public static final int edit_query = 2131099695;
    public static final int fragment_content = 2131099852;
    public static final int fullscreen = 2131099667;
    public static final int guidePages = 2131099803;
    public static final int homeAsUp = 2131099654;
    public static final int image = 2131099774;
    public static final int imageArrow = 2131099901;
    public static final int imageFull = 2131099828;
    public static final int imageIcon = 2131099708;
    public static final int imageInstallation1 = 2131099833;
    public static final int imageInstallation2 = 2131099834;
    public static final int imageInstallation3 = 2131099835;
    public static final int imageLogo = 2131099818;
    public static final int imagePromotion = 2131099911;
    public static final int imageSelected = 2131099896;
    public static final int imageSort = 2131099937;
    public static final int imageStatus = 2131099741;
    public static final int imageView = 2131099782;
    public static final int imageView1 = 2131099792;
    public static final int isselected_img = 2131099929;
    public static final int item1 = 2131099963;
    public static final int item2 = 2131099964;
    public static final int item3 = 2131099965;
    public static final int item4 = 2131099966;
    public static final int layout = 2131099738;
    public static final int layoutActionBar = 2131099710;
    public static final int layoutButton = 2131099744;
    public static final int layoutColor = 2131099707;
    public static final int layoutHotel = 2131099720;
    public static final int layoutInstallation = 2131099817;
    public static final int layoutList = 2131099865;
    public static final int layoutMain = 2131099721;
    public static final int layoutMap = 2131099855;
    public static final int layoutPrice = 2131099908;
    public static final int layoutProgress = 2131099787;
    public static final int layoutRight = 2131099830;
    public static final int layoutScore = 2131099814;
    public static final int layoutSwitch = 2131099854;
    public static final int lblAccount = 2131099758;
    public static final int lblActivity = 2131099862;
    public static final int lblAddress = 2131099894;
    public static final int lblArrow = 2131099829;
    public static final int lblBookingDate = 2131099804;
    public static final int lblBookingName = 2131099733;
    public static final int lblBrandName = 2131099872;
    public static final int lblCheckinDate = 2131099822;
    public static final int lblCheckoutDate = 2131099823;
    public static final int lblDate = 2131099757;
    public static final int lblDays = 2131099824;
    public static final int lblDistance = 2131099832;
    public static final int lblHotelName = 2131099722;
    public static final int lblIdno = 2131099739;
    public static final int lblLocation = 2131099871;
    public static final int lblLocation1 = 2131099860;
    public static final int lblLowPrice = 2131099831;
    public static final int lblMessage = 2131099750;
    /**
     * lblOrderNO and lblOrderNo differ only in letter case. Java treats them as separate fields
     * with separate values, 2131099724 and 2131099752. A layout that uses one of them cannot be
     * looked up through the other.
     */
    public static final int lblOrderNO = 2131099724;
    public static final int lblOrderNo = 2131099752;
    public static final int lblPhone = 2131099736;
    public static final int lblPrice = 2131099873;
    public static final int lblRemark = 2131099742;
    public static final int lblStartTime = 2131099805;
    public static final int lblStatus = 2131099753;
    public static final int lblTitle = 2131099897;
    public static final int lblTotalPrice = 2131099755;
    public static final int lblType = 2131099754;
    public static final int lblVersion = 2131099931;
    public static final int lbltitle = 2131099936;
    public static final int left = 2131099664;
    public static final int linearLayout2 = 2131099914;
    public static final int linearLayout3 = 2131099845;
    public static final int listCity = 2131099767;
    public static final int listHotel = 2131099870;
    public static final int listMode = 2131099650;
    public static final int listView = 2131099751;
    public static final int main = 2131099853;
    public static final int main_layout = 2131099916;
    public static final int map = 2131099859;
    public static final int margin = 2131099666;
    public static final int menu_frame = 2131099843;
    public static final int menu_frame_two = 2131099907;
    public static final int message = 2131099716;
    public static final int mymapView = 2131099864;
    public static final int navigationBar = 2131099768;
    public static final int night_list = 2131099917;
    public static final int normal = 2131099649;
    public static final int overView = 2131099769;
    public static final int parent_layout = 2131099915;
    public static final int progress = 2131099785;
    public static final int progressBar1 = 2131099895;
    public static final int progressLayout = 2131099961;
    public static final int rate = 2131099784;
    public static final int right = 2131099665;
    public static final int scrollView = 2131099719;
    public static final int scrollView1 = 2131099898;
    public static final int searchLayout = 2131099841;
    public static final int searchList = 2131099842;
    public static final int selected_view = 2131099668;
    public static final int showCustom = 2131099656;
    public static final int showHome = 2131099653;
    public static final int showTitle = 2131099655;
    /**
     * This view id, 2131099935, shares its name with the layout R$layout.slidingmenumain,
     * 2130903129. Both are plain ints, so the compiler accepts either one where the other is
     * meant. The lookup then fails when the app runs.
     */
    public static final int slidingmenumain = 2131099935;
    public static final int tabMode = 2131099651;
    public static final int tag_second = 2131099672;
    public static final int textView1 = 2131099918;
    public static final int textView2 = 2131099920;
    public static final int time = 2131099786;
    public static final int title = 2131099748;
    public static final int top = 2131099669;
    public static final int tvType = 2131099847;
    public static final int tvVersion = 2131099846;
    public static final int txtAddress = 2131099819;
    public static final int txtAlipay = 2131099759;
    public static final int txtAmount = 2131099760;
    public static final int txtBookingName = 2131099734;
    public static final int txtCheckDate = 2131099725;
    public static final int txtCheckInDate = 2131099919;
    public static final int txtCity = 2131099713;
    public static final int txtCityAreaName = 2131099773;
    public static final int txtConfirmPassword = 2131099764;
    public static final int txtDays = 2131099726;
    public static final int txtDescription1 = 2131099912;
    public static final int txtDescription2 = 2131099913;
    public static final int txtFilter = 2131099900;
    public static final int txtHotelName = 2131099813;
    public static final int txtHotelOpen = 2131099806;
    public static final int txtHotelService = 2131099809;
    /**
     * txtIDNo (2131099883) and txtIdno (2131099740) are another pair that differs only in case.
     * Each one matches only the view that declares that exact name.
     */
    public static final int txtIDNo = 2131099883;
    public static final int txtIdno = 2131099740;
    public static final int txtInstallation = 2131099810;
    public static final int txtIntroduction = 2131099812;
    public static final int txtKeyWord = 2131099839;
    public static final int txtKeyWord_lay = 2131099837;
    public static final int txtLeaveDate = 2131099921;
    public static final int txtLoginName = 2131099848;
    public static final int txtMemberName = 2131099880;
    public static final int txtMoney1 = 2131099887;
    public static final int txtMoney2 = 2131099889;
    public static final int txtMoney3 = 2131099891;
    public static final int txtMoney4 = 2131099893;
    public static final int txtName = 2131099783;
    public static final int txtNetworkService = 2131099807;
    public static final int txtNewPassword = 2131099763;
    public static final int txtNightCount = 2131099923;
    public static final int txtOldPassword = 2131099762;
    public static final int txtOrangePrice = 2131099910;
    public static final int txtPark = 2131099808;
    public static final int txtPassword = 2131099801;
    public static final int txtPhone = 2131099737;
    public static final int txtPrice = 2131099909;
    public static final int txtPwd = 2131099836;
    public static final int txtRestaurant = 2131099811;
    public static final int txtReward = 2131099732;
    public static final int txtRoomCount = 2131099729;
    public static final int txtRoomName = 2131099727;
    public static final int txtScore = 2131099816;
    public static final int txtStatus = 2131099844;
    public static final int txtTitle = 2131099709;
    public static final int txtTotal = 2131099731;
    public static final int txtValidCode = 2131099800;
    public static final int umeng_analyse_app = 2131099938;
    public static final int umeng_analyse_appIcon = 2131099939;
    public static final int umeng_analyse_description = 2131099943;
    public static final int umeng_analyse_notification = 2131099941;
    public static final int umeng_analyse_progress_bar = 2131099944;
    public static final int umeng_analyse_progress_text = 2131099940;
    public static final int umeng_analyse_title = 2131099942;
    public static final int umeng_common_notification = 2131099949;
    public static final int umeng_common_notification_controller = 2131099946;
    public static final int umeng_common_progress_bar = 2131099951;
    public static final int umeng_common_progress_text = 2131099945;
    public static final int umeng_common_rich_notification_cancel = 2131099948;
    public static final int umeng_common_rich_notification_continue = 2131099947;
    public static final int umeng_common_title = 2131099950;
    public static final int umeng_fb_conversation_list_wrapper = 2131099775;
    public static final int umeng_fb_conversation_umeng_logo = 2131099952;
    public static final int umeng_fb_list_reply_header = 2131099953;
    public static final int umeng_fb_reply_content = 2131099779;
    public static final int umeng_fb_reply_content_wrapper = 2131099777;
    public static final int umeng_fb_reply_date = 2131099954;
    public static final int umeng_fb_reply_list = 2131099776;
    public static final int umeng_fb_send = 2131099778;
    public static final int umeng_update_content = 2131099957;
    public static final int umeng_update_id_cancel = 2131099959;
    public static final int umeng_update_id_close = 2131099956;
    public static final int umeng_update_id_ignore = 2131099960;
    public static final int umeng_update_id_ok = 2131099958;
    public static final int umeng_update_wifi_indicator = 2131099955;
    public static final int useLogo = 2131099652;
    /**
     * The view id webview (2131099962) is not the layout webview (2130903137). Pass this value to
     * findViewById, and the layout value to setContentView or inflate.
     */
    public static final int webview = 2131099962;
    /**
     * Although declared near the end, wrap_content has the lowest value, 2131099648, which is
     * entry 0. The highest is item4 at 2131099966, or 0x7F06013E, so the ids in this class span
     * entries 0 through 318. Because the package byte is 0x7F, every value stays below
     * Integer.MAX_VALUE and is positive as a signed int.
     */
    public static final int wrap_content = 2131099648;
    public static final int xListView = 2131099788;
    public static final int xlistview_footer_content = 2131099789;
    public static final int xlistview_footer_hint_textview = 2131099791;
    public static final int xlistview_footer_progressbar = 2131099790;
    public static final int xlistview_header_arrow = 2131099797;
    public static final int xlistview_header_content = 2131099793;
    public static final int xlistview_header_hint_textview = 2131099795;
    public static final int xlistview_header_progressbar = 2131099798;
    public static final int xlistview_header_text = 2131099794;
    public static final int xlistview_header_time = 2131099796;

    /**
     * All members are static, so an instance holds no state. Code reads the ids through the class
     * and never needs an object of it.
     */
    public R$id() {
    }
}
