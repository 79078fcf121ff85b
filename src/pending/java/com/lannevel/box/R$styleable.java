/*
 * Holds ten constant int arrays of attribute ids, with no behavior. Each array lists its values in
 * ascending order. The arrays are declared in string order of their names, so styleableAttrs10
 * follows styleableAttrs1.
 */
package com.lannevel.box;

public final class R$styleable {
  public static final int[] styleableAttrs1 = new int[] { 2130968666, 2130968667, 2130968668, 2130968734, 2130968735, 2130968736, 2130968737, 2130968764, 2130968765 };
  
  public static final int[] styleableAttrs10 = new int[] { 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367 };
  
  /**
   * 14 entries, consecutive from 2130968792 to 2130968805.
   */
  public static final int[] styleableAttrs2 = new int[] { 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805 };
  
  public static final int[] styleableAttrs3 = new int[] { 2130968930, 2130969050, 2130969116, 2130969117, 2130969190 };
  
  public static final int[] styleableAttrs4 = new int[] { 2130968836, 2130969084, 2130969085, 2130969161, 2130969311, 2130969354 };
  
  /**
   * The shortest array, with only two entries.
   */
  public static final int[] styleableAttrs5 = new int[] { 2130968899, 2130969373 };
  
  /**
   * 17 entries, consecutive from 2130969093 to 2130969109.
   */
  public static final int[] styleableAttrs6 = new int[] { 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109 };
  
  public static final int[] styleableAttrs7 = new int[] { 2130968814, 2130968932, 2130969076, 2130969118, 2130969119, 2130969142, 2130969147, 2130969148, 2130969149 };
  
  public static final int[] styleableAttrs8 = new int[] { 2130968844, 2130969066, 2130969074, 2130969372 };
  
  /**
   * 18 entries, the most in the class. Anything that indexes into it relies on position, so
   * inserting a value would shift every later index.
   */
  public static final int[] styleableAttrs9 = new int[] { 2130968820, 2130968821, 2130968823, 2130968925, 2130968926, 2130968927, 2130968928, 2130969173, 2130969195, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969312, 2130969352, 2130969353 };
}
