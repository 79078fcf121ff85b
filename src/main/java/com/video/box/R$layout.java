/*
 * Exposes a single public integer constant that other code can reference.
 */
package com.video.box;

public final class R$layout {
    public static final int layoutPrimary = 2131559108;
}
