/*
 * Declares integer ids for drawables, one public static final int per name, with no behavior. The
 * 43 values are consecutive: they start at 2131232270 and rise by one per field in name order,
 * ending at 2131232312.
 */
package com.lannevel.box;

/**
 * Declared final, so it cannot be subclassed; its fields are read directly as static constants.
 */
public final class R$drawable {
  /**
   * The lowest value in the class; each later field is exactly one more than the field above it.
   */
  public static final int mintegral_cm_backward = 2131232270;
  
  public static final int mintegral_cm_backward_disabled = 2131232271;
  
  public static final int mintegral_cm_backward_nor = 2131232272;
  
  public static final int mintegral_cm_backward_selected = 2131232273;
  
  public static final int mintegral_cm_end_animation = 2131232274;
  
  public static final int mintegral_cm_exits = 2131232275;
  
  public static final int mintegral_cm_exits_nor = 2131232276;
  
  public static final int mintegral_cm_exits_selected = 2131232277;
  
  public static final int mintegral_cm_forward = 2131232278;
  
  public static final int mintegral_cm_forward_disabled = 2131232279;
  
  public static final int mintegral_cm_forward_nor = 2131232280;
  
  public static final int mintegral_cm_forward_selected = 2131232281;
  
  /**
   * cm_head and cm_tail (2131232288) sit 6 apart because the highlight, progress and three refresh
   * entries fall between them in name order.
   */
  public static final int mintegral_cm_head = 2131232282;
  
  public static final int mintegral_cm_highlight = 2131232283;
  
  public static final int mintegral_cm_progress = 2131232284;
  
  public static final int mintegral_cm_refresh = 2131232285;
  
  public static final int mintegral_cm_refresh_nor = 2131232286;
  
  public static final int mintegral_cm_refresh_selected = 2131232287;
  
  public static final int mintegral_cm_tail = 2131232288;
  
  public static final int mintegral_interstitial_close = 2131232289;
  
  public static final int mintegral_interstitial_over = 2131232290;
  
  /**
   * The reward group starts here at 2131232291, right after the two interstitial entries.
   */
  public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 2131232291;
  
  public static final int mintegral_reward_close = 2131232292;
  
  public static final int mintegral_reward_end_close_shape_oval = 2131232293;
  
  public static final int mintegral_reward_end_land_shape = 2131232294;
  
  public static final int mintegral_reward_end_pager_logo = 2131232295;
  
  public static final int mintegral_reward_end_shape_oval = 2131232296;
  
  public static final int mintegral_reward_shape_end_pager = 2131232297;
  
  public static final int mintegral_reward_shape_progress = 2131232298;
  
  public static final int mintegral_reward_sound_close = 2131232299;
  
  public static final int mintegral_reward_sound_open = 2131232300;
  
  public static final int mintegral_reward_vast_end_close = 2131232301;
  
  public static final int mintegral_reward_vast_end_ok = 2131232302;
  
  /**
   * The video_common group begins at 2131232303, 33 past the first field, and runs to the end of
   * the class.
   */
  public static final int mintegral_video_common_alertview_bg = 2131232303;
  
  public static final int mintegral_video_common_alertview_cancel_bg = 2131232304;
  
  public static final int mintegral_video_common_alertview_cancel_bg_nor = 2131232305;
  
  public static final int mintegral_video_common_alertview_cancel_bg_pressed = 2131232306;
  
  public static final int mintegral_video_common_alertview_confirm_bg = 2131232307;
  
  public static final int mintegral_video_common_alertview_confirm_bg_nor = 2131232308;
  
  public static final int mintegral_video_common_alertview_confirm_bg_pressed = 2131232309;
  
  public static final int mintegral_video_common_full_star = 2131232310;
  
  public static final int mintegral_video_common_full_while_star = 2131232311;
  
  /**
   * The highest value, 2131232312. To keep the run unbroken, a new name inserted in sorted order
   * would shift every later value up by one.
   */
  public static final int mintegral_video_common_half_star = 2131232312;
}
