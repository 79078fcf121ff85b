/*
 * Exposes a single public integer constant that other code can reference.
 */
package com.video.box;

public final class R$attr {
    public static final int attrPrimary = 2130969240;
}
