/*
 * Converts dp to whole pixels by multiplying by the display density, adding 0.5 and truncating, so
 * 10 dp at density 1.5 gives 15.
 */
package app.core;

import android.content.Context;

public final class DensityUtil2 {
    public static int dpToPx(Context context,double dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5);
    }
}
