/*
 * Blends two packed ARGB colors. Each RGB channel is moved from sRGB into linear light,
 * interpolated linearly there, and moved back to sRGB. Alpha is interpolated directly, without the
 * transfer curve.
 */
package app.core;

/**
 * 颜色插值工具类。
 */
public class ColorUtils {

    /**
     * This is the sRGB decoding curve for a channel in 0..1: a linear segment up to the threshold
     * and a 2.4 power curve above it. toSrgb is its inverse.
     */
    public static float toLinear(float value) {
        if (value <= 0.04045F) {
            return value / 12.92F;
        }
        return (float) Math.pow((value + 0.055F) / 1.055F, 2.4F);
    }

    public static float toSrgb(float value) {
        if (value <= 0.0031308F) {
            return value * 12.92F;
        }
        return (float) (1.055F * Math.pow(value, 1.0F / 2.4F) - 0.055F);
    }

    public static int blendColor(float progress, int color1, int color2) {
        float alpha1 = (color1 >> 24 & 255) / 255.0F;
        float r1 = toLinear((color1 >> 16 & 255) / 255.0F);
        float g1 = toLinear((color1 >> 8 & 255) / 255.0F);
        float b1 = toLinear((color1 & 255) / 255.0F);

        float alpha2 = (color2 >> 24 & 255) / 255.0F;
        float r2 = toLinear((color2 >> 16 & 255) / 255.0F);
        float g2 = toLinear((color2 >> 8 & 255) / 255.0F);
        float b2 = toLinear((color2 & 255) / 255.0F);

        // progress is not clamped, so values outside 0..1 extrapolate beyond the two colors.
        float a = alpha1 + progress * (alpha2 - alpha1);
        float r = r1 + progress * (r2 - r1);
        float g = g1 + progress * (g2 - g1);
        float b = b1 + progress * (b2 - b1);

        r = toSrgb(r) * 255.0F;
        g = toSrgb(g) * 255.0F;
        b = toSrgb(b) * 255.0F;

        // Channels are rounded and packed back as ARGB. For example, progress 0.5 between opaque
        // black and opaque white gives linear 0.5, which is about 0.735 in sRGB and about 188 as a
        // channel, not 128.
        return Math.round(a * 255.0F) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
