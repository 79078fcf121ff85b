/*
 * Exposes two public integer constants whose values differ by one.
 */
package com.video.box;

public final class R$string {
    public static final int stringPrimary = 2131821275;
    public static final int stringSecondary = 2131821276;
}
