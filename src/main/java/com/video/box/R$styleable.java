/*
 * Holds three public integer arrays and a set of plain index constants that code can use to pick
 * entries out of those arrays. Each index must stay below the length of the array it is applied
 * to, or the lookup fails with an out-of-bounds error.
 */
package com.video.box;

public final class R$styleable {
    /**
     * Fourteen entries, so any index from 0 to 13 is in range here.
     */
    public static final int[] styleableAttrIdsA = {2130968661, 2130968662, 2130968663, 2130968862, 2130968863, 2130969087, 2130969188, 2130969189, 2130969193, 2130969194, 2130969345, 2130969346, 2130969368, 2130969369};
    /**
     * Eight entries, so only indices 0 to 7 are in range here.
     */
    public static final int[] styleableAttrIdsB = {2130969238, 2130969239, 2130969241, 2130969306, 2130969307, 2130969317, 2130969318, 2130969347};
    /**
     * Twenty-three entries; styleableIndex20 to 22 fit only this array, because the other two are
     * shorter.
     */
    public static final int[] styleableAttrIdsC = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968872, 2130968880, 2130969274, 2130969296, 2130969298, 2130969299, 2130969300, 2130969305, 2130969308, 2130969310, 2130969351};
    public static final int styleableIndex0 = 0;
    /**
     * The b-suffixed constants repeat the values 0 to 7 under a second name.
     */
    public static final int styleableIndex0b = 0;
    public static final int styleableIndex1 = 1;
    public static final int styleableIndex10 = 10;
    public static final int styleableIndex11 = 11;
    public static final int styleableIndex12 = 12;
    public static final int styleableIndex13 = 13;
    public static final int styleableIndex15 = 15;
    public static final int styleableIndex1b = 1;
    public static final int styleableIndex2 = 2;
    public static final int styleableIndex20 = 20;
    public static final int styleableIndex21 = 21;
    public static final int styleableIndex22 = 22;
    public static final int styleableIndex2b = 2;
    public static final int styleableIndex3 = 3;
    public static final int styleableIndex3b = 3;
    public static final int styleableIndex4 = 4;
    public static final int styleableIndex4b = 4;
    public static final int styleableIndex5 = 5;
    public static final int styleableIndex5b = 5;
    public static final int styleableIndex6 = 6;
    public static final int styleableIndex6b = 6;
    public static final int styleableIndex7 = 7;
    public static final int styleableIndex7b = 7;
    public static final int styleableIndex8 = 8;
    public static final int styleableIndex9 = 9;
}
