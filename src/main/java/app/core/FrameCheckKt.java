/*
 * Only checks that the frame argument is not null, and throws if it is.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class FrameCheckKt {
    public static final void checkFrame(RequestHolder<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
