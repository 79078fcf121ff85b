/*
 * Declares integer view ids, one constant per name, with no behavior. The 48 values run without
 * gaps from 2131362717 to 2131362764, rising by one per field in name order.
 */
package com.lannevel.box;

/**
 * Declared final, so it cannot be subclassed; its fields are read as static constants.
 */
public final class R$id {
  /**
   * The first and lowest id; each later field adds one.
   */
  public static final int mintegral_interstitial_iv_close = 2131362717;
  
  public static final int mintegral_interstitial_pb = 2131362718;
  
  public static final int mintegral_interstitial_wv = 2131362719;
  
  public static final int mintegral_iv_adbanner = 2131362720;
  
  public static final int mintegral_iv_appicon = 2131362721;
  
  public static final int mintegral_iv_close = 2131362722;
  
  public static final int mintegral_iv_hottag = 2131362723;
  
  public static final int mintegral_iv_icon = 2131362724;
  
  public static final int mintegral_iv_iconbg = 2131362725;
  
  public static final int mintegral_iv_vastclose = 2131362726;
  
  public static final int mintegral_iv_vastok = 2131362727;
  
  /**
   * The only name with an upper-case letter, yet it still sorts in place at 2131362728, between
   * iv_vastok and jscommon_okbutton.
   */
  public static final int mintegral_jscommon_checkBox = 2131362728;
  
  public static final int mintegral_jscommon_okbutton = 2131362729;
  
  public static final int mintegral_jscommon_webcontent = 2131362730;
  
  public static final int mintegral_ll_bottomlayout = 2131362731;
  
  public static final int mintegral_playercommon_ll_loading = 2131362732;
  
  public static final int mintegral_playercommon_ll_sur_container = 2131362733;
  
  public static final int mintegral_playercommon_rl_root = 2131362734;
  
  public static final int mintegral_rl_bodycontainer = 2131362735;
  
  public static final int mintegral_rl_bottomcontainer = 2131362736;
  
  public static final int mintegral_rl_content = 2131362737;
  
  public static final int mintegral_rl_playing_close = 2131362738;
  
  public static final int mintegral_rl_topcontainer = 2131362739;
  
  public static final int mintegral_sound_switch = 2131362740;
  
  public static final int mintegral_sv_starlevel = 2131362741;
  
  public static final int mintegral_tv_adtag = 2131362742;
  
  public static final int mintegral_tv_appdesc = 2131362743;
  
  public static final int mintegral_tv_apptitle = 2131362744;
  
  public static final int mintegral_tv_cta = 2131362745;
  
  public static final int mintegral_tv_desc = 2131362746;
  
  public static final int mintegral_tv_install = 2131362747;
  
  public static final int mintegral_tv_sound = 2131362748;
  
  public static final int mintegral_tv_vasttag = 2131362749;
  
  public static final int mintegral_tv_vasttitle = 2131362750;
  
  public static final int mintegral_vfpv = 2131362751;
  
  /**
   * The four alertview ids take 2131362752 through 2131362755 in a row, in name order.
   */
  public static final int mintegral_video_common_alertview_cancel_button = 2131362752;
  
  public static final int mintegral_video_common_alertview_confirm_button = 2131362753;
  
  public static final int mintegral_video_common_alertview_contentview = 2131362754;
  
  public static final int mintegral_video_common_alertview_titleview = 2131362755;
  
  public static final int mintegral_video_templete_container = 2131362756;
  
  public static final int mintegral_video_templete_progressbar = 2131362757;
  
  /**
   * The video_templete entries run from 2131362756 to 2131362759, in the same order as their name
   * suffixes.
   */
  public static final int mintegral_video_templete_videoview = 2131362758;
  
  public static final int mintegral_video_templete_webview_parent = 2131362759;
  
  public static final int mintegral_view_bottomline = 2131362760;
  
  public static final int mintegral_view_shadow = 2131362761;
  
  public static final int mintegral_viewgroup_ctaroot = 2131362762;
  
  public static final int mintegral_windwv_close = 2131362763;
  
  /**
   * The highest id, 2131362764, which is 47 above the first and closes the unbroken run.
   */
  public static final int mintegral_windwv_content_rl = 2131362764;
}
