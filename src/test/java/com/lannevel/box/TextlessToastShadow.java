package com.lannevel.box;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toast with the device's handling of a toast made without text (the app sets the text
 * afterwards): Robolectric's own throws on it. Named in robolectric.properties.
 */
@Implements(Toast.class)
public class TextlessToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
