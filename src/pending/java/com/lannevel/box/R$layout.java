/*
 * Declares integer ids for layouts, with no behavior; the 12 values run from 2131558987 to
 * 2131558998, one per field in name order.
 */
package com.lannevel.box;

public final class R$layout {
  public static final int mintegral_interstitial_activity = 2131558987;
  
  public static final int mintegral_jscommon_authoritylayout = 2131558988;
  
  public static final int mintegral_playercommon_player_view = 2131558989;
  
  public static final int mintegral_reward_activity_video_templete = 2131558990;
  
  /**
   * The transparent variant comes directly after its base name, at 2131558991 after 2131558990.
   */
  public static final int mintegral_reward_activity_video_templete_transparent = 2131558991;
  
  public static final int mintegral_reward_clickable_cta = 2131558992;
  
  public static final int mintegral_reward_endcard_h5 = 2131558993;
  
  public static final int mintegral_reward_endcard_native_hor = 2131558994;
  
  public static final int mintegral_reward_endcard_native_land = 2131558995;
  
  public static final int mintegral_reward_endcard_vast = 2131558996;
  
  public static final int mintegral_reward_videoview_item = 2131558997;
  
  public static final int mintegral_video_common_alertview = 2131558998;
}
