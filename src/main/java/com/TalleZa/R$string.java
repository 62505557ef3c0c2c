package com.TalleZa;

/**
 * Each field is an int resource ID for a string. The values are compile-time constants, so code
 * that reads them gets the number copied in at build time. If a value changes, every class that
 * uses it must be recompiled, or it will keep the old ID and load the wrong text. Every value here
 * must stay unique, because a string is looked up by this number alone. All values sit in one
 * block that starts at 2131427328.
 */
public final class R$string
{
	/**
	 * app_name is 2131427462, one above MSG_MY_MONEY_012 at 2131427461. Its position in the file
	 * does not follow its value, so nothing may assume the fields are declared in ID order.
	 */
	public static final int app_name = 2131427462;
	
	/**
	 * The server address is read from a string resource through this ID. Changing which resource
	 * it points to changes where the app connects.
	 */
	public static final int ServerURL = 2131427341;
	
	/**
	 * This entry and month_name_format are named as format patterns. Any text that fills them must
	 * keep the placeholders the calling code passes arguments for.
	 */
	public static final int day_name_format = 2131427342;
	
	public static final int invalid_date = 2131427343;
	
	public static final int month_name_format = 2131427344;
	
	/**
	 * The MSG_ numbers have gaps, such as MSG_001 then MSG_009, so a missing number is not a
	 * missing ID. New entries still need a value not used anywhere else in this class.
	 */
	public static final int MSG_001 = 2131427345;
	
	public static final int MSG_009 = 2131427346;
	
	public static final int MSG_010 = 2131427347;
	
	public static final int MSG_011 = 2131427348;
	
	public static final int MSG_012 = 2131427349;
	
	public static final int MSG_014 = 2131427350;
	
	public static final int MSG_015 = 2131427351;
	
	public static final int MSG_016 = 2131427352;
	
	public static final int MSG_017 = 2131427353;
	
	public static final int MSG_018 = 2131427354;
	
	public static final int MSG_019 = 2131427355;
	
	public static final int MSG_020 = 2131427356;
	
	public static final int MSG_021 = 2131427357;
	
	public static final int MSG_022 = 2131427358;
	
	public static final int MSG_023 = 2131427359;
	
	public static final int MSG_024 = 2131427360;
	
	public static final int MSG_025 = 2131427361;
	
	public static final int MSG_026 = 2131427362;
	
	/**
	 * The spaces before the semicolon do not affect the value.
	 */
	public static final int MSG_027 = 2131427363  ;
	
	public static final int MSG_028 = 2131427364;
	
	public static final int MSG_029 = 2131427365;
	
	public static final int MSG_030 = 2131427366;
	
	public static final int MSG_031 = 2131427367;
	
	public static final int MSG_032 = 2131427368;
	
	public static final int MSG_033 = 2131427369;
	
	public static final int MSG_034 = 2131427370;
	
	public static final int MSG_035 = 2131427371;
	
	public static final int MSG_036 = 2131427372;
	
	public static final int MSG_037 = 2131427373;
	
	public static final int MSG_038 = 2131427374;
	
	public static final int MSG_039 = 2131427375;
	
	public static final int MSG_040 = 2131427376;
	
	public static final int MSG_041 = 2131427377;
	
	public static final int MSG_042 = 2131427378;
	
	public static final int MSG_043 = 2131427379;
	
	public static final int MSG_044 = 2131427380;
	
	public static final int MSG_045 = 2131427381;
	
	public static final int MSG_046 = 2131427382;
	
	public static final int MSG_047 = 2131427383;
	
	public static final int MSG_048 = 2131427384;
	
	/**
	 * MSG_MY_017 sits apart from the other MSG_MY_ entries, but its value, 2131427385, falls
	 * between MSG_048 at 2131427384 and MSG_BOOKING_001 at 2131427386.
	 */
	public static final int MSG_MY_017 = 2131427385;
	/**
	 * BOOkING
	 */
	public static final int MSG_BOOKING_001 = 2131427386;
	
	public static final int MSG_BOOKING_002 = 2131427387;
	
	public static final int MSG_BOOKING_003 = 2131427388;
	
	public static final int MSG_BOOKING_004 = 2131427389;
	
	public static final int MSG_BOOKING_005 = 2131427390;
	
	public static final int MSG_BOOKING_006 = 2131427391;
	
	public static final int MSG_BOOKING_007 = 2131427392;
	
	public static final int MSG_BOOKING_008 = 2131427393;
	
	public static final int MSG_BOOKING_009 = 2131427394;
	
	public static final int MSG_BOOKING_010 = 2131427395;
	
	public static final int MSG_BOOKING_011 = 2131427396;
	
	public static final int MSG_BOOKING_012 = 2131427397;
	
	public static final int MSG_BOOKING_013 = 2131427398;
	
	public static final int MSG_BOOKING_014 = 2131427399;
	
	public static final int MSG_BOOKING_015 = 2131427400;
	
	public static final int MSG_BOOKING_016 = 2131427401;
	
	public static final int MSG_BOOKING_017 = 2131427402;
	
	public static final int MSG_BOOKING_018 = 2131427403;
	
	public static final int MSG_BOOKING_019 = 2131427404;
	
	public static final int MSG_BOOKING_020 = 2131427405;
	
	public static final int MSG_BOOKING_021 = 2131427406;
	
	public static final int MSG_BOOKING_022 = 2131427407;
	
	public static final int MSG_BOOKING_023 = 2131427408;
	
	public static final int MSG_BOOKING_024 = 2131427409;
	/**
	 * MSG_BOOKING_026, 030 and 031 do not exist, while the values stay consecutive: 025 is
	 * 2131427410 and 027 is 2131427411. Code must not compute a message ID from its number.
	 */
	public static final int MSG_BOOKING_025 = 2131427410;
	
	public static final int MSG_BOOKING_027 = 2131427411;
	
	public static final int MSG_BOOKING_028 = 2131427412;
	
	public static final int MSG_BOOKING_029 = 2131427413;
	
	public static final int MSG_BOOKING_032 = 2131427414;
	
	/**
	 * From 032 to 036 the values are not in name order. 033 is 2131427417, 034 is 2131427418, 035
	 * is 2131427416 and 036 is 2131427415. Always use the named constant, and never add an offset
	 * to a neighbour's value.
	 */
	public static final int MSG_BOOKING_033 = 2131427417;
	
	public static final int MSG_BOOKING_034 = 2131427418;
	
	public static final int MSG_BOOKING_035 = 2131427416;
	
	public static final int MSG_BOOKING_036 = 2131427415;
	
	public static final int MSG_BOOKING_037 = 2131427419;
	
	public static final int MSG_BOOKING_038 = 2131427420;
	
	/**
	 * MY
	 */
	public static final int MSG_MY_001 = 2131427421;
	
	public static final int MSG_MY_002 = 2131427422;
	
	public static final int MSG_MY_003 = 2131427423;
	
	public static final int MSG_MY_004 = 2131427424;
	
	public static final int MSG_MY_005 = 2131427425;
	
	public static final int MSG_MY_006 = 2131427426;
	
	public static final int MSG_MY_007 = 2131427427;
	
	public static final int MSG_MY_008 = 2131427428;
	
	public static final int MSG_MY_009 = 2131427429;
	
	public static final int MSG_MY_010 = 2131427430;
	
	/**
	 * MSG_MY_041, 042, 043, 035, 044, 049 and 058 take consecutive values from 2131427431 to
	 * 2131427437 even though their names jump around. MSG_MY_011 then continues at 2131427438.
	 */
	public static final int MSG_MY_041 = 2131427431;
	
	public static final int MSG_MY_042 = 2131427432;
	
	public static final int MSG_MY_043 = 2131427433;
	
	public static final int MSG_MY_035 = 2131427434;
	
	public static final int MSG_MY_044 = 2131427435;

	public static final int MSG_MY_049 = 2131427436;
	
	public static final int MSG_MY_058 = 2131427437;
	
	public static final int MSG_MY_011 = 2131427438;
	
	public static final int MSG_MY_012 = 2131427439;
	
	public static final int MSG_MY_013 = 2131427440;
	
	public static final int MSG_MY_014 = 2131427441;
	
	public static final int MSG_MY_015 = 2131427442;
	
	public static final int MSG_MY_016 = 2131427443;
	
	public static final int MSG_CHECKVERSION_001 = 2131427444;
	
	/**
	 * The five error-message IDs run without a gap from 2131427445 to 2131427449, and the twelve
	 * MSG_MY_MONEY_ IDs run from 2131427450 to 2131427461. Even so, only the named fields should
	 * be used.
	 */
	public static final int MSG_ERRORMESSAGE_001 = 2131427445;
	public static final int MSG_ERRORMESSAGE_002 = 2131427446;
	public static final int MSG_ERRORMESSAGE_003 = 2131427447;
	public static final int MSG_ERRORMESSAGE_004 = 2131427448;
	public static final int MSG_ERRORMESSAGE_005 = 2131427449;
	
	public static final int MSG_MY_MONEY_001 = 2131427450;
	public static final int MSG_MY_MONEY_002 = 2131427451;
	public static final int MSG_MY_MONEY_003 = 2131427452;
	public static final int MSG_MY_MONEY_004 = 2131427453;
	public static final int MSG_MY_MONEY_005 = 2131427454;
	public static final int MSG_MY_MONEY_006 = 2131427455;
	public static final int MSG_MY_MONEY_007 = 2131427456;
	public static final int MSG_MY_MONEY_008 = 2131427457;
	public static final int MSG_MY_MONEY_009 = 2131427458;
	public static final int MSG_MY_MONEY_010 = 2131427459;
	public static final int MSG_MY_MONEY_011 = 2131427460;
	public static final int MSG_MY_MONEY_012 = 2131427461;
	
	public static final int member_center = 2131427463;
	public static final int member_info = 2131427464;
	public static final int member_info_title = 2131427465;
	public static final int my_booking = 2131427466;
	public static final int my_booking1 = 2131427467;
	public static final int my_money = 2131427468;
	public static final int activity1 = 2131427469;
	public static final int my_favorite = 2131427470;
	public static final int my_favorite1 = 2131427471;
	public static final int exit = 2131427472;
	public static final int phone = 2131427473;
	public static final int alipay = 2131427474;
	public static final int confirm_password = 2131427475;
	public static final int validCode = 2131427476;
	public static final int old_password = 2131427477;
	public static final int new_password = 2131427478;
	public static final int modify = 2131427479;
	
	/**
	 * Delete is 2131427480, Cancel is 2131427481 and Open is 2131427482, so the declaration order
	 * differs from the value order. Ensure at 2131427484 is likewise declared after
	 * member_register at 2131427485.
	 */
	public static final int Delete = 2131427480;
	public static final int Open = 2131427482;
	public static final int Cancel = 2131427481;
	public static final int member_register = 2131427485;
	public static final int  change_password=2131427486;
	public static final int Ensure = 2131427484;
	public static final int  idno=2131427487;
	public static final int unregister_cancel=2131427483;
	/**
	 * From here the IDs jump into the 2131427584 to 2131427598 range. balance, receive,
	 * SendedValidCode and brandDataVersion are declared out of value order.
	 */
	public static final int balance=2131427588;
	public static final int receive = 2131427586;
	public static final int SendedValidCode = 2131427584;
	/**
	 * brandDataVersion and cityDataVersion are string resources, so their text is fixed when the
	 * package is built and is not changed at run time through these IDs.
	 */
	public static final int brandDataVersion = 2131427598;
	
	public static final int reset_pwd = 2131427585;
	public static final int reward = 2131427587;
	public static final int confirm=2131427589;
	public static final int reward_1=2131427590;
	public static final int reward_2=2131427591;
	public static final int reward_3=2131427592;
	public static final int modify_name=2131427593;
	public static final int modify_alipay=2131427594;
	public static final int modify_phone=2131427595;
	public static final int modify_idno=2131427596;
	
	public static final int cityDataVersion = 2131427597;
	
	/**
	 * フィードバック
	 */
	public static final int UMFeedbackTitle = 2131427609;
	public static final int UMFeedbackContent = 2131427610;
	public static final int UMFeedbackSummit = 2131427611;
	
	public static final int UMContentTooLong = 2131427600;
	
	public static final int UMEmptyFbNotAllowed = 2131427599;
	
	public static final int UMFbList_ListItem_State_ReSend = 2131427601;
	
	public static final int UMFbList_ListItem_State_Sending = 2131427602;
	
	public static final int UMFbList_ListItem_State_Fail = 2131427603;
	
	public static final int UMFb_Atom_State_Resend = 2131427605;
	
	public static final int UMFb_Atom_State_Sending = 2131427604;
	
	public static final int UMFeedbackUmengTitle = 2131427606;
	
	public static final int UMFeedbackListTitle = 2131427607;
	
	public static final int UMFeedbackConversationTitle = 2131427608;
	
	public static final int UMNewVersion = 2131427624;
	
	public static final int UMNotNow = 2131427629;
	
	public static final int UMResendFeedback = 2131427617;
	
	public static final int UMNewReplyAlertTitle = 2131427613;
	
	public static final int UMNewReplyTitle = 2131427620;
	
	public static final int UMNewReplyHint = 2131427621;
	
	public static final int UMBreak_Network = 2131427622;
	
	public static final int UMUpdateTitle = 2131427623;
	
	public static final int UMNewReplyFlick = 2131427619;

	public static final int UMDeleteThread = 2131427614;

	public static final int UMUpdateNow = 2131427626;
	
	public static final int UMAppUpdate = 2131427627;
	
	public static final int UMGprsCondition = 2131427625;
	
	public static final int UMUpdatingNow = 2131427628;
	
	/**
	 * UMIgnore has the highest value in this class, 2131427661, even though it is declared in the
	 * middle.
	 */
	public static final int UMIgnore = 2131427661;
	
	public static final int umeng_fb_contact_title = 2131427648;
	
	public static final int umeng_fb_contact_info = 2131427649;
	
	public static final int umeng_fb_contact_info_hint = 2131427644;
	
	public static final int umeng_fb_contact_update_at = 2131427645;
	
	public static final int umeng_fb_reply_content_default = 2131427652;
	
	public static final int umeng_fb_reply_date_default = 2131427653;
	
	public static final int umeng_fb_reply_content_hint = 2131427650;
	
	public static final int umeng_fb_back = 2131427646;
	
	public static final int umeng_fb_send = 2131427651;
	
	public static final int umeng_fb_powered_by = 2131427654;
	
	public static final int umeng_fb_notification_ticker_text = 2131427655;
	
	/**
	 * The two notification formatter strings are declared in reverse value order: multiple_msg is
	 * 2131427657 and single_msg is 2131427656. Any text for them must keep the placeholders the
	 * caller fills.
	 */
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131427657;
	
	public static final int umeng_fb_notification_content_formatter_single_msg = 2131427656;
	
	public static final int UMToast_IsUpdating = 2131427630;
	
	public static final int UMDialog_InstallAPK = 2131427631;
	
	public static final int UMViewThread = 2131427612;
	
	public static final int UMViewFeedback = 2131427615;
	
	public static final int UMDeleteFeedback = 2131427616;
	
	public static final int UMDeleteMsg = 2131427618;
	
	public static final int UMUpdateContent = 2131427658;
	
	public static final int UMUpdateSize = 2131427659;
	
	public static final int UMTargetSize = 2131427660;
	
	/**
	 * The abs__ entries hold the lowest values, from 2131427328 to 2131427340. The other strings
	 * are numbered after them, so reordering them would shift the rest of the block.
	 */
	public static final int abs__action_bar_home_description = 2131427328;
	public static final int abs__action_bar_up_description = 2131427329;
	public static final int abs__action_menu_overflow_description = 2131427330;
	public static final int abs__action_mode_done = 2131427331;
	public static final int abs__activity_chooser_view_see_all = 2131427332;
	public static final int abs__activitychooserview_choose_application = 2131427333;
	public static final int abs__searchview_description_clear = 2131427338;
	public static final int abs__searchview_description_query = 2131427337;
	public static final int abs__searchview_description_search = 2131427336;
	public static final int abs__searchview_description_submit = 2131427339;
	public static final int abs__searchview_description_voice = 2131427340;
	public static final int abs__shareactionprovider_share_with = 2131427334;
	public static final int abs__shareactionprovider_share_with_application = 2131427335;
	public static final int umeng_common_action_cancel = 2131427636;
	public static final int umeng_common_action_continue = 2131427635;
	public static final int umeng_common_action_info_exist = 2131427632;
	public static final int umeng_common_action_pause = 2131427634;
	public static final int umeng_common_download_failed = 2131427641;
	public static final int umeng_common_download_finish = 2131427642;
	public static final int umeng_common_download_notification_prefix = 2131427637;
	public static final int umeng_common_info_interrupt = 2131427633;
	public static final int umeng_common_network_break_alert = 2131427640;
	public static final int umeng_common_patch_finish = 2131427643;
	public static final int umeng_common_start_download_notification = 2131427638;
	public static final int umeng_common_start_patch_notification = 2131427639;
	
	public static final int umeng_fb_title = 2131427647;
	
	/**
	 * The map, price, score, distance, filter and list IDs run from 2131427503 to 2131427508.
	 * Their declaration order does not match that range.
	 */
	public static final int map = 2131427508;
	
	public static final int price = 2131427505;
	
	public static final int distance = 2131427507 ;
	
	public static final int score = 2131427506;
	
	public static final int filter  = 2131427503;

	public static final int list  = 2131427504;
	
	public static final int hotel_open = 2131427524;
	
	public static final int history = 2131427522;

	public static final int hotel_tel = 2131427523;

	public static final int query = 2131427521;
	

	public static final int park = 2131427526;
	
	public static final int network_service = 2131427525;
	
	public static final int hotel_service = 2131427527;
	public static final int installation = 2131427528;
	public static final int restaurant = 2131427529;
	public static final int introduction = 2131427530;
	public static final int contact = 2131427531;
	public static final int booking_name = 2131427532;
	public static final int booking_submit = 2131427533;
	public static final int total = 2131427534;
	public static final int call = 2131427535;
	public static final int today = 2131427536;
	public static final int tomorrow = 2131427537;
	public static final int member_price = 2131427538;
	public static final int identity = 2131427539;
	
	public static final int filter_hotel = 2131427540;
	
	public static final int btn_call = 2131427541;
	
	public static final int route = 2131427542;

	public static final int total_1 = 2131427543;
	
	
	/**
	 * booking_hotel starts the 2131427509 to 2131427513 group, which is declared here after the
	 * higher hotel-detail IDs.
	 */
	public static final int booking_hotel = 2131427509;

	public static final int query_hotel = 2131427510;

	public static final int cancel_order= 2131427511;
	
	public static final int favorite = 2131427512;
	
	public static final int room_full = 2131427513;
	
	/**
	 * The drtl_listview_ header and footer hints run without a gap from 2131427545 to 2131427552.
	 * They come right after btnApplyWithdrawal at 2131427544.
	 */
	public static final int btnApplyWithdrawal = 2131427544;
	public static final int drtl_listview_header_hint_normal = 2131427545;
	public static final int drtl_listview_header_hint_ready = 2131427546;
	public static final int drtl_listview_header_hint_loading = 2131427547;
	public static final int drtl_listview_header_hint_loading_success = 2131427548;
	public static final int drtl_listview_header_hint_loading_failed = 2131427549;
	public static final int drtl_listview_header_last_time = 2131427550;
	public static final int drtl_listview_footer_hint_normal = 2131427551;
	public static final int drtl_listview_footer_hint_ready = 2131427552;
	
	/**
	 * These order and member labels run from 2131427488 to 2131427502, directly after idno at
	 * 2131427487.
	 */
	public static final int member_name = 2131427488;
	public static final int login_name = 2131427489;
	public static final int select_picture = 2131427490;
	public static final int order_id = 2131427491;
	public static final int hotel_name = 2131427492;
	public static final int checkin = 2131427493;
	public static final int checkout = 2131427494;
	public static final int checkin1 = 2131427495;
	public static final int checkout1 = 2131427496;
	public static final int checkin_name = 2131427497;
	public static final int contact_tel = 2131427498;
	public static final int total_price = 2131427499;
	public static final int order_detail = 2131427500;
	public static final int booking = 2131427501;
	public static final int booking1 = 2131427502;
	
	public static final int register = 2131427514;
	
	public static final int send_validCode = 2131427515;
	
	public static final int destination = 2131427516;
	
	public static final int checkin_Date = 2131427517;
	public static final int checkout_Date = 2131427518;
	public static final int keyword = 2131427519;
	public static final int select_map = 2131427520;
	
	/**
	 * From member_login at 2131427553 to QueryHotel at 2131427583 the values go up by one with
	 * each line. QueryHotel is followed by SendedValidCode at 2131427584.
	 */
	public static final int member_login=2131427553;
	public static final int login=2131427554;
	
	public static final int login_usernam_hint=2131427555;
	
	public static final int login_password_hint=2131427556;
	
	public static final int forget =2131427557;
	
	public static final int promotion=2131427558;
	public static final int location=2131427559;
	
	public static final int about=2131427560;
	
	public static final int feedback=2131427561;
	public static final int setting=2131427562;
	public static final int setting1=2131427563;
	public static final int setting_checkversion=2131427564;
	public static final int hotel_detail=2131427565;
	public static final int unregister=2131427566;
	public static final int changePassword=2131427567;
	public static final int select_city=2131427568;
	public static final int googlemap_web=2131427569;
	public static final int mapbar=2131427570;
	public static final int baidu=2131427571;
	public static final int googlemap=2131427572;
	public static final int selectmap=2131427573;
	public static final int share=2131427574;
	public static final int btn_share=2131427575;
	public static final int app_share=2131427576;
	public static final int select_date=2131427577;
	public static final int btn_money=2131427578;
	public static final int btn_distance=2131427579;
	public static final int btn_option=2131427580;
	public static final int btn_hotel=2131427581;
	public static final int btn_position=2131427582;
	public static final int QueryHotel=2131427583;
}
