package com.TalleZa;

/**
 * Color resource IDs, resolved at runtime against the current configuration. The holo dark and
 * light pairs must both exist for either theme to work.
 */
public final class R$color {
  public static final int abs__background_holo_dark=0x7f080000;
  public static final int abs__background_holo_light=0x7f080001;
  public static final int abs__bright_foreground_disabled_holo_dark=0x7f080004;
  public static final int abs__bright_foreground_disabled_holo_light=0x7f080005;
  public static final int abs__bright_foreground_holo_dark=0x7f080002;
  public static final int abs__bright_foreground_holo_light=0x7f080003;
  public static final int abs__primary_text_disable_only_holo_dark=0x7f08002a;
  public static final int abs__primary_text_disable_only_holo_light=0x7f08002b;
  public static final int abs__primary_text_holo_dark=0x7f08002c;
  public static final int abs__primary_text_holo_light=0x7f08002d;
  public static final int actionbar_background_end=0x7f080024;
  public static final int actionbar_background_item_pressed_end=0x7f080027;
  public static final int actionbar_background_item_pressed_start=0x7f080026;
  public static final int actionbar_background_start=0x7f080023;
  public static final int actionbar_separator=0x7f080022;
  public static final int actionbar_title=0x7f080025;
  public static final int ad=0x7f080014;
  public static final int black=0x7f080015;
  public static final int blue=0x7f080010;
  public static final int calendar_active_month_bg=0x7f080006;
  public static final int calendar_bg=0x7f080007;
  public static final int calendar_divider=0x7f080008;
  public static final int calendar_inactive_month_bg=0x7f080009;
  public static final int calendar_selected_day_bg=0x7f08000a;
  public static final int calendar_selected_range_bg=0x7f08000b;
  public static final int calendar_text_inactive=0x7f08000c;
  public static final int calendar_text_selected=0x7f08000d;
  /**
   * The cor names carry no meaning of their own, and their numbers are not contiguous. Check the
   * color resource itself before reusing one.
   */
  public static final int cor11=0x7f08001b;
  public static final int cor12=0x7f08001c;
  public static final int cor13=0x7f08001d;
  public static final int cor14=0x7f08001e;
  public static final int cor16=0x7f08001f;
  public static final int cor17=0x7f080020;
  public static final int cor6=0x7f080018;
  public static final int cor8=0x7f080019;
  public static final int cor9=0x7f08001a;
  public static final int gray=0x7f080016;
  public static final int green=0x7f080011;
  /**
     * 所有界面的分割线
     */
  public static final int line_color=0x7f080021;
  public static final int orange=0x7f080017;
  public static final int radio_color=0x7f08002e;
  public static final int tab_color=0x7f08002f;
  /**
     * 颜色值
     */
  public static final int transparent_black=0x7f08000e;
  public static final int umeng_fb_color_btn_normal=0x7f080029;
  public static final int umeng_fb_color_btn_pressed=0x7f080028;
  public static final int white=0x7f08000f;
  public static final int yellow_dark=0x7f080013;
  public static final int yellow_light=0x7f080012;
}
