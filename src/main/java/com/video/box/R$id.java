/*
 * Exposes a single public integer constant that other code can reference.
 */
package com.video.box;

public final class R$id {
    public static final int viewIdPrimary = 2131363046;
}
