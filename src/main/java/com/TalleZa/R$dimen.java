package com.TalleZa;

/**
 * Dimension IDs. The actual size depends on density and qualifier folders, so read it through the
 * resources at runtime rather than assuming a pixel count.
 */
public final class R$dimen {
  public static final int abs__action_bar_default_height=0x7f090001;
  public static final int abs__action_bar_icon_vertical_padding=0x7f090002;
  public static final int abs__action_bar_subtitle_bottom_margin=0x7f090006;
  public static final int abs__action_bar_subtitle_text_size=0x7f090004;
  public static final int abs__action_bar_subtitle_top_margin=0x7f090005;
  public static final int abs__action_bar_title_text_size=0x7f090003;
  public static final int abs__action_button_min_width=0x7f090007;
  public static final int abs__config_prefDialogWidth=0x7f090000;
  /**
     * Preferred minimum size, to be used in conjunction with smallest-width
     * resource qualifiers. The major value will be the larger value.
     */
  public static final int abs__dialog_min_width_major=0x7f09000d;
  public static final int abs__dialog_min_width_minor=0x7f09000e;
  public static final int abs__dropdownitem_icon_width=0x7f09000a;
  public static final int abs__dropdownitem_text_padding_left=0x7f090008;
  public static final int abs__dropdownitem_text_padding_right=0x7f090009;
  public static final int abs__search_view_preferred_width=0x7f09000c;
  public static final int abs__search_view_text_min_width=0x7f09000b;
  public static final int actionbar_height=0x7f09001e;
  public static final int actionbar_item_height=0x7f09001f;
  public static final int actionbar_item_width=0x7f090020;
  public static final int body_padding_large=0x7f090015;
  public static final int body_padding_medium=0x7f090014;
  public static final int calendar_day_headers_paddingbottom=0x7f09000f;
  public static final int calendar_month_title_bottommargin=0x7f090011;
  public static final int calendar_month_topmargin=0x7f090010;
  public static final int calendar_text_medium=0x7f090012;
  public static final int calendar_text_small=0x7f090013;
  public static final int layout_margin=0x7f090024;
  public static final int layout_marginBottom=0x7f090026;
  public static final int layout_marginLeft=0x7f090027;
  public static final int layout_marginRight=0x7f090028;
  public static final int layout_marginTop=0x7f090025;
  public static final int list_padding=0x7f090022;
  public static final int shadow_width=0x7f090023;
  /**
   * size1 to size7 are consecutive IDs, but nothing here shows that their values grow in the same
   * order.
   */
  public static final int size1=0x7f090029;
  public static final int size2=0x7f09002a;
  public static final int size3=0x7f09002b;
  public static final int size4=0x7f09002c;
  public static final int size5=0x7f09002d;
  public static final int size6=0x7f09002e;
  public static final int size7=0x7f09002f;
  public static final int slidingmenu_offset=0x7f090021;
  public static final int speaker_image_padding=0x7f09001c;
  public static final int speaker_image_size=0x7f09001b;
  public static final int text_size_large=0x7f090019;
  public static final int text_size_medium=0x7f090018;
  public static final int text_size_n=0x7f090017;
  public static final int text_size_small=0x7f090016;
  public static final int text_size_xlarge=0x7f09001a;
  public static final int vendor_image_size=0x7f09001d;
}
