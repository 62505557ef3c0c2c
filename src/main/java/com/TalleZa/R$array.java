package com.TalleZa;

/**
 * These IDs point at array resources. The code arrays appear to pair with the display arrays, so
 * both must keep the same length and order for index lookups to stay matched.
 */
public final class R$array {
  /**
     * UmengFeedback
     */
  public static final int UMageList=0x7f0d0006;
  public static final int UMgenderList=0x7f0d0007;
  public static final int distance_array=0x7f0d0002;
  public static final int distance_code_array=0x7f0d0005;
  public static final int option_array=0x7f0d0003;
  public static final int position_array=0x7f0d0001;
  /**
     * 筛选信息
     */
  public static final int price_array=0x7f0d0000;
  public static final int price_code_array=0x7f0d0004;
}
