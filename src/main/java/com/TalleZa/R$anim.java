package com.TalleZa;

/**
 * Each constant is a resource ID in the animation type range. Values are fixed when the resources
 * are compiled, so they must be read from this class and never hard-coded, since they can shift
 * when a resource is added or removed.
 */
public final class R$anim {
  public static final int dialog_enter_anim=0x7f040000;
  public static final int dialog_exit_anim=0x7f040001;
  public static final int my_alpha_action=0x7f040002;
  public static final int slide_in_from_bottom=0x7f040003;
  public static final int slide_in_left=0x7f040004;
  public static final int slide_in_right=0x7f040005;
  public static final int slide_out_from_bottom=0x7f040006;
  public static final int slide_out_left=0x7f040007;
  public static final int slide_out_right=0x7f040008;
  /**
   * The umeng_ prefix groups animations that the feedback and promotion screens use. Renaming one
   * of them breaks any lookup that goes by that name.
   */
  public static final int umeng_fb_slide_in_from_left=0x7f040009;
  public static final int umeng_fb_slide_in_from_right=0x7f04000a;
  public static final int umeng_fb_slide_out_from_left=0x7f04000b;
  public static final int umeng_fb_slide_out_from_right=0x7f04000c;
  public static final int umeng_xp_fade_in=0x7f04000d;
  public static final int umeng_xp_fade_out=0x7f04000e;
  public static final int umeng_xp_large_gallery_in=0x7f04000f;
  public static final int umeng_xp_progressbar=0x7f040010;
  public static final int umeng_xp_push_down_out=0x7f040011;
  public static final int umeng_xp_push_up_in=0x7f040012;
  public static final int umeng_xp_push_up_out=0x7f040013;
  public static final int umeng_xp_slide_in_from_bottom=0x7f040014;
  public static final int umeng_xp_slide_in_from_left=0x7f040015;
  public static final int umeng_xp_slide_in_from_right=0x7f040016;
  public static final int umeng_xp_slide_in_from_top=0x7f040017;
  public static final int umeng_xp_slide_out_from_bottom=0x7f040018;
  public static final int umeng_xp_slide_out_from_left=0x7f040019;
  public static final int umeng_xp_slide_out_from_right=0x7f04001a;
  public static final int umeng_xp_slide_out_from_top=0x7f04001b;
  public static final int umeng_xp_zoom_in=0x7f04001c;
  public static final int umeng_xp_zoom_out=0x7f04001d;
}
