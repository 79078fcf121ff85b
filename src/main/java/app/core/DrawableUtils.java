/*
 * Loads drawables by resource id, trying AppCompat first and falling back to the plain Resources
 * path. loadDrawable holds the fallback rules. A missing AppCompat class turns off the static
 * useCompat flag for all later calls. An IllegalStateException raised for another package's
 * context is answered through ContextCompat. A NotFoundException drops to ResourcesCompat using
 * the given theme or, if none is given, the context's own theme.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A static utility class used to obtain drawables using resource ids.
 */
public final class DrawableUtils {
    /**
     * volatile makes a switch to non-compat loading on one thread visible to the others. Once
     * false, nothing here sets it back to true.
     */
    public static volatile boolean useCompat = true;

    public static Drawable getDrawable(Context hostContext, @DrawableRes int id,
                                       @Nullable Resources.Theme theme) {
        // The same context is used as both host and source, so the different-package branch in
        // loadDrawable never applies here.
        return loadDrawable(hostContext, hostContext, id, theme);
    }

    public static Drawable getDrawableCompat(Context hostContext,
                                             Context context, @DrawableRes int id) {
        // No theme is passed, so the compat path uses context as it is and the fallback uses
        // context.getTheme().
        return loadDrawable(hostContext, context, id, null);
    }

    public static Drawable loadDrawable(Context hostContext, Context context,
                                        @DrawableRes int id, @Nullable Resources.Theme theme) {
        try {
            if (useCompat) {
                return loadFromAppCompat(context, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // If we don't have appcompat on the classpath, we need to use non-compat
            // resources.
            useCompat = false;
        } catch (IllegalStateException e) {
            // Only a context from a different package than the host gets the ContextCompat retry.
            // For the host's own package the exception is rethrown.
            if (!hostContext.getPackageName().equals(context.getPackageName())) {
                // Different package.
                return ContextCompat.getDrawable(context, id);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
            // Fall back to using the resources object directly.
        }
        // Reached when useCompat is false, after a NoClassDefFoundError, or after a
        // NotFoundException.
        return loadFromResources(context, id, theme == null ? context.getTheme() : theme);
    }

    public static Drawable loadFromResources(Context context, @DrawableRes int id,
                                             @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    public static Drawable loadFromAppCompat(Context context, @DrawableRes int id,
                                             @Nullable Resources.Theme theme) {
        // The theme is applied by wrapping the context, because AppCompatResources.getDrawable
        // takes no theme argument.
        final Context toUse = theme == null ? context : new ContextThemeWrapper(context, theme);
        return AppCompatResources.getDrawable(toUse, id);
    }
}
