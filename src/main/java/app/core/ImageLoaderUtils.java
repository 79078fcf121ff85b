/*
 * Loads remote images into ImageViews through Glide with different placeholder, caching and
 * corner-rounding settings. Each loader returns early when the view or its context is null. Only
 * loadImage and loadImageWithPlaceholder pass the URL through createRequest, which adds a
 * User-Agent header; the others give Glide the raw string. loadFitWidthImage runs two loads of the
 * same URL: one only resizes the view to the image's proportions, and the other displays a bitmap
 * decoded with video-frame options.
 */
package app.core;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.glideprofile.RoundCornersTransformation;

import java.security.MessageDigest;

public class ImageLoaderUtils {

    /**
     * Returns null for a null or empty URL, and callers pass that on to Glide as a null model.
     * Otherwise the URL is wrapped together with a User-Agent header taken from the global config.
     */
    public static GlideUrl createRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("User-Agent", GlobalConfig.getInstance().userAgent);
        return new GlideUrl(url, headersBuilder.build());
    }

    public static void loadImage(ImageView v, String url) {
        if (v == null || v.getContext() == null) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is null");
            return;
        }
        // Glide refuses to start a load for a destroyed Activity, so this check avoids that
        // failure when the view outlives its screen.
        if (v.getContext() instanceof Activity && ((Activity) (v.getContext())).isDestroyed()) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is destroyed");
            return;
        }
        
        Glide.with(v.getContext())
                .load(createRequest(url))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(v);
    }

    public static void loadImageWithPlaceholder(ImageView v, String url, int resId) {
        if (v == null || v.getContext() == null) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is null");
            return;
        }
        // resId covers three cases: while the image loads, when the load fails, and when
        // createRequest returned null for an empty URL (Glide's fallback).
        Glide.with(v.getContext())
                .load(createRequest(url))
                .placeholder(resId)
                .error(resId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fallback(resId)
                .into(v);
    }

    public static void loadCircleImage(ImageView v, String url, int resId, int placeholderResId) {
        if (v == null || v.getContext() == null) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is null");
            return;
        }
        // resId is used as the corner radius in pixels for RoundedCorners, while placeholderResId
        // serves as the placeholder, error and fallback image.
        Glide.with(v.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCorners(resId))
                .fallback(placeholderResId)
                .into(v);
    }

    public static void loadRoundedImage(ImageView v, String url, int placeholderResId, int cornerRadius, RoundCornersTransformation.CornerType cornerType, BitmapTransformation transformation) {
        if (v == null || v.getContext() == null) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is null");
            return;
        }
        // Without a caller-supplied transformation the image is center-cropped first;
        // MultiTransformation then rounds the corners in that order.
        if (transformation == null) {
            transformation = new CenterCrop();
        }
        Glide.with(v.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new MultiTransformation<>(transformation, new RoundCornersTransformation(v.getContext(), cornerRadius, cornerType)))
                .fallback(placeholderResId)
                .into(v);
    }

    public static void loadCenterCroppedImage(ImageView v, String url, int resId, int placeholderResId) {
        if (v == null || v.getContext() == null) {
            AppLog2.logDebug("ImageLoaderUtil", "check v is null");
            return;
        }
        // The transform call applies CenterCrop and then RoundedCorners, with resId as the corner
        // radius in pixels.
        Glide.with(v.getContext())
                .load(url)
                .centerCrop()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(), new RoundedCorners(resId))
                .fallback(placeholderResId)
                .into(v);
    }

    /**
     * The view's layout params are replaced with RelativeLayout.LayoutParams, so v must sit in a
     * parent that accepts them. frameTimeUs picks the frame to decode when the URL is a video.
     */
    public static void loadFitWidthImage(final Context context, String url, final ImageView v, long frameTimeUs) {

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;

        ImageRequestOptions requestOptions = ImageRequestOptions.frameOf(frameTimeUs);
        // OPTION_CLOSEST asks for the frame nearest to frameTimeUs even if it is not a sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // Leaves the bitmap unchanged; its only effect is the cache key written below.
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sizes the view to the drawable once it is loaded, scaled to fit the screen
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new BitmapTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                // Scales the intrinsic size with integer arithmetic. On a 1080x1920 screen a
                // 2160x1000 image becomes 1080x500, a 500x2400 image becomes 400x1920, and a
                // 540x300 image is widened to 1080x600.
                int drawableWidth = resource.getIntrinsicWidth();
                int drawableHeight = resource.getIntrinsicHeight();
                if (drawableWidth >= screenWidth) {
                    drawableHeight = drawableHeight * screenWidth / drawableWidth;
                    drawableWidth = screenWidth;
                } else if (drawableHeight >= screenHeight) {
                    drawableWidth = drawableWidth * screenHeight / drawableHeight;
                    drawableHeight = screenHeight;
                } else {
                    drawableHeight = drawableHeight * screenWidth / drawableWidth;
                    drawableWidth = screenWidth;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                v.setLayoutParams(params);
            }
        });

        // This second load decodes a bitmap with the frame options and shows it in v. It runs
        // independently of the sizing load above, and either one may finish first.
        Glide.with(context).asBitmap().load(url).apply(requestOptions).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(v);
    }
}
