package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Colours, sizes, texts and cached images of the chat views. A custom colour of -1 keeps the
 * view's own.
 */
public class UiUtils {
    public static final Map<String, String> FIELD_NAMES = new HashMap<>();

    static {
        FIELD_NAMES.put("name", "姓名");
        FIELD_NAMES.put("gender", "性别");
        FIELD_NAMES.put("age", "年龄");
        FIELD_NAMES.put("tel", "电话");
        FIELD_NAMES.put("email", "邮箱");
        FIELD_NAMES.put("qq", "QQ");
        FIELD_NAMES.put("weixin", "微信");
        FIELD_NAMES.put("comment", "备注");
    }

    public static int color(Context context, int defaultColorRes, int customColorRes) {
        return ContextCompat.getColor(context, customColorRes != -1 ? customColorRes : defaultColorRes);
    }

    /**
     * The background of a view: the pressed colour while pressed, else the custom colour or the
     * normal one.
     */
    public static void applyBackgroundColor(View view, int pressedColorRes, int normalColorRes, int customColorRes) {
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                new android.graphics.drawable.ColorDrawable(ContextCompat.getColor(view.getContext(), pressedColorRes)));
        states.addState(new int[]{},
                new android.graphics.drawable.ColorDrawable(color(view.getContext(), normalColorRes, customColorRes)));
        view.setBackground(states);
    }

    /**
     * The text colour of the views, and the tint of the image when one is given.
     */
    public static void applyTextColor(int defaultColorRes, int customColorRes, ImageView tint, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color(view.getContext(), defaultColorRes, customColorRes));
        }
        if (tint != null) {
            tint.setColorFilter(color(tint.getContext(), defaultColorRes, customColorRes));
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * The label of a form field: its name in words where the field is a known one, else its id.
     */
    public static String resolveText(String id, Context context) {
        String name = FIELD_NAMES.get(id);
        return name != null ? name : id;
    }

    /**
     * Checked and unchecked looks of a check box or radio button.
     */
    public static void setButtonDrawables(CompoundButton button, int checkedRes, int uncheckedRes) {
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(button.getContext(), checkedRes));
        states.addState(new int[]{}, ContextCompat.getDrawable(button.getContext(), uncheckedRes));
        button.setButtonDrawable(states);
    }

    /**
     * One line of plain text, the cursor at its end.
     */
    public static void setupEditText(EditText editText) {
        editText.setSingleLine(true);
        if (editText.getInputType() == InputType.TYPE_NULL) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        editText.setSelection(editText.getText().length());
    }

    public static File getDownloadDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "mq_download");
        dir.mkdirs();
        return dir;
    }

    public static File cacheFile(Context context, String url) {
        return new File(context.getCacheDir(), "mq_image_" + Integer.toHexString(url.hashCode()));
    }

    /**
     * The image kept for the url, or null when none is kept.
     */
    public static Drawable getCachedDrawable(Context context, String url) {
        File file = cacheFile(context, url);
        if (!file.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void saveCachedBitmap(Context context, String url, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(cacheFile(context, url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            NetLog.logDebug("saveCachedBitmap: " + e.getMessage());
        }
    }
}
