/*
 * Declares six string ids with no behavior, numbered 2131821076 to 2131821081 in name order.
 */
package com.lannevel.box;

public final class R$string {
  public static final int mintegral_reward_appdesc = 2131821076;
  
  public static final int mintegral_reward_apptitle = 2131821077;
  
  public static final int mintegral_reward_clickable_cta_btntext = 2131821078;
  
  public static final int mintegral_reward_endcard_ad = 2131821079;
  
  public static final int mintegral_reward_endcard_vast_notice = 2131821080;
  
  public static final int mintegral_reward_install = 2131821081;
}
