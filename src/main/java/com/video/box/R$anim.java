/*
 * Declares an empty final class with no constants for other code to use.
 */
package com.video.box;

public final class R$anim {
}
