/*
 * Renders an HTML string into a TextView and makes each image clickable. Callers chain setHtml and
 * setLinkListener, then call into, which stores the view, follows every img tag with an imgclick
 * marker and parses the result with the image getter and tag handler. Images come from a shared
 * memory cache, then a disk cache, or else load in the background behind an empty placeholder.
 * When a load finishes, the whole HTML is parsed and set again so the cached image shows.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.XMLReader;

public class RobotRatingHelper {
    public TextView textView;
    public String html;
    public RatingListener linkListener;
    /**
     * Static, so decoded images are shared by every helper; soft references let the system reclaim
     * them under memory pressure, after which the image is fetched again.
     */
    public static Map<String, SoftReference<Drawable>> imageCache = new HashMap<>();

    public RobotRatingHelper() {
    }

    public interface RatingListener {
        public void onLinkClick(String url);
    }

    public Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(final String url) {
            if(TextUtils.isEmpty(url)) {
                return null;
            }

            // A missing key and a cleared soft reference both fall through to the disk and network
            // path.
            final Drawable old = imageCache.get(url) == null ? null : imageCache.get(url).get();
            if (old != null) {
                return old;
            } else {
                Drawable drawable =  UiUtils.getCachedDrawable(textView.getContext(), url);
                if (drawable != null) {
                    scaleDrawable(drawable);
                    imageCache.put(url, new SoftReference<>(drawable));
                    return drawable;
                }

                // Returned at once as an empty placeholder that draws nothing until its drawable
                // is set.
                final ImageDrawable holder = new ImageDrawable();

                ImageLoader2.load(textView.getContext(), url, new ImageLoader2.PreloadCallback() {
                    @Override
                    public void onLoaded(String key, Bitmap bitmap) {
                        BitmapDrawable image = new BitmapDrawable(bitmap);
                        scaleDrawable(image);
                        imageCache.put(key, new SoftReference<Drawable>(image));
                        holder.drawable = image;
                        // Re-renders with the stored html and listener; this time the getter finds
                        // the image in the memory cache, so no placeholder is needed.
                        setHtml(html);
                        setLinkListener(linkListener);
                        into(textView);

                        // The bitmap is written to the disk cache on a new thread so the file I/O
                        // does not block the load callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.saveCachedBitmap(textView.getContext(), url, bitmap);
                            }
                        }).start();
                    }

                    @Override
                    public void onFailed(String key) {

                    }
                });

                return holder;
            }
        }
    };

    public Html.TagHandler tagHandler = new LinkTagHandler();

    public RobotRatingHelper setLinkListener(RatingListener linkListener) {
        this.linkListener = linkListener;
        return this;
    }

    public RobotRatingHelper setHtml(String html) {
        this.html = html;
        return this;
    }

    public void into(TextView tv){
        // The view is stored before parsing because the image getter and scaleDrawable read
        // textView during fromHtml.
        this.textView = tv;
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Html handles img itself and never hands it to the tag handler, so each image is followed
        // by an empty imgclick tag, which the handler receives.
        Spanned spanned = Html.fromHtml(html.replaceAll("(?i)(<img[^>]*>)", "$1<imgclick></imgclick>"), imageGetter, tagHandler);

        // 去掉末尾的两个换行
        CharSequence text = spanned;
        try {
            // The length check keeps charAt in range for empty or one-character output.
            if (spanned.length() >= 2 && spanned.charAt(spanned.length() - 1) == '\n' && spanned.charAt(spanned.length() - 2) == '\n') {
                text = spanned.subSequence(0, spanned.length() - 2);
            }
        } catch (Exception ignored) {

        }

        tv.setText(text);

        tv.setVisibility(View.VISIBLE);
        tv.invalidate();
    }

    public final void scaleDrawable(Drawable drawable) {

        float textScale = textView.getResources().getDisplayMetrics().density;

        // Dense screens enlarge images more slowly: density 3 becomes 1.5 + 0.75 = 2.25 and
        // density 4 becomes 3, while density 2 stays 2.
        if (textScale > 2) {
            textScale = textScale / 2 + (textScale / 2) * 0.5f;
        }

        // 按屏幕密度计算图片的显示大小
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        int scaledWidth = (int) (width * textScale);
        int scaledHeight = (int) (height * textScale);

        // 限制图片最大显示宽度
        int containerWidth = UiUtils.dp2px(textView.getContext(), 205.0f);

        // Too-wide images are capped and the height is derived from the unscaled size to keep the
        // aspect ratio; for example a 400x200 image at density 2 scales to 800 wide, and with a
        // 410px cap becomes 410 by 200/(400/410) = 205.
        if (scaledWidth > containerWidth) {
            scaledHeight = (int) (height / (width / containerWidth));
            scaledWidth = containerWidth;
        }

        drawable.setBounds(0, 0, scaledWidth, scaledHeight);

    }

    public class ImageDrawable extends BitmapDrawable {
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if(drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    public class LinkTagHandler implements Html.TagHandler {

        public LinkTagHandler() {
        }

        @Override

        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            // Runs at the closing marker, which directly follows the image, so the image's
            // replacement character is the last one in output and the click span covers just that
            // character, from len - 1 to len.
            if (!opening && tag.toLowerCase(Locale.getDefault()).equals("imgclick")) {
                int len = output.length();
                int end = len - 1;
                ImageSpan[] images = output.getSpans(end, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ClickSpan(imgURL), end, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        public class ClickSpan extends ClickableSpan {
            public String url;

            public ClickSpan(String url) {
                this.url = url;
            }

            @Override
            public void onClick(View widget) {
                // Reads the helper's current listener at click time, so a listener set after
                // rendering still receives clicks; with no listener the click is ignored.
                if (linkListener != null) {
                    linkListener.onLinkClick(url);
                }
            }
        }
    }
}
