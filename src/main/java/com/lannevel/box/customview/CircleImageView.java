/*
 * Draws its image clipped to a circle, or to a rounded rectangle when rounded is set, with an
 * optional stroked border. Every image setter turns the new content into a bitmap and calls
 * updateShader, which builds a clamped BitmapShader, derives image and border geometry from the
 * view size and border settings, and sets a centre-crop matrix; onDraw then only paints shapes
 * with the prepared paints. Size and border changes rerun this setup, while colour and filter
 * changes only repaint.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lannevel.box.R;

import app.core.DensityUtil;

public class CircleImageView extends AppCompatImageView {
    /**
     * The only scale type supported: getScaleType always reports it and setScaleType rejects
     * anything else, while updateShaderMatrix performs the centre-crop itself.
     */
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public int borderColor = 0xFF000000;
    public int borderWidth = 0; 

    public boolean rounded = false;
    /**
     * Corner radius in pixels, used only when rounded is true, for both the image and the border.
     */
    public int cornerRadius = 5;

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapHeight;
    public int bitmapWidth;

    public float borderRadius;
    public float imageRadius;
    public ColorFilter colorFilter;

    /**
     * When false the image is inset by the border width so the stroke surrounds it; when true the
     * image fills the whole view and the border is drawn over its edge.
     */
    public boolean borderOverlay;
    public boolean isInitialized;
    /**
     * Set when updateShader runs before initialize(), for example from the superclass constructor,
     * before field initializers have created the paints and rects; initialize() then performs the
     * deferred setup.
     */
    public boolean setupPending;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the CircleImageView styleable array, each
        // falling back to the field default when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, 0xFF000000);
        borderOverlay = a.getBoolean(1, false);
        rounded = a.getBoolean(7, false);
        cornerRadius = a.getDimensionPixelSize(8, cornerRadius);

        a.recycle();

        initialize();
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly and renders any other drawable into a new
     * bitmap: 2x2 for a colour, a 60 dp square when there is no intrinsic width. Null input or
     * running out of memory yields null, which updateShader treats as nothing to set up.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if(drawable instanceof ColorDrawable){
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            }else{
                System.out.println(drawable +"...."+drawable.getIntrinsicWidth()+"...3");
                if(drawable.getIntrinsicWidth() <= 0){
                    bitmap = Bitmap.createBitmap(DensityUtil.dp2px(getContext(), 60.0F),
                            DensityUtil.dp2px(getContext(), 60.0F), BITMAP_CONFIG);
                }else{
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void initialize() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        isInitialized = true;

        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    /**
     * Example with a 100x100 view and a 4 px border, no overlay: borderRadius = min(96, 96) / 2 =
     * 48 and the image rect shrinks to 92x92, so imageRadius is 46. The stroke is centred on the
     * 48 px circle and spans 46 to 50, meeting the image edge and the view edge.
     */
    public final void updateShader() {
        if (!isInitialized) {
            setupPending = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Before the first layout the size is zero; onSizeChanged reruns this with the real size.
        viewRect.set(0, 0, getWidth(), getHeight());

        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(viewRect);
        if (!borderOverlay) {
            imageRect.inset(borderWidth, borderWidth);
        }
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap so it covers imageRect on both axes and centres the overflow. Example: a
     * 200x100 bitmap in a 92x92 rect is relatively wider, so scale = 92 / 100 = 0.92 and dx = (92
     * - 184) / 2 = -46, hiding 46 px on each side; the +0.5 and int cast snap the offset to whole
     * pixels before the rect's origin is added. It needs shader to exist, so it runs only from
     * updateShader.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;

        }

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        if (rounded) {

            // The image uses the inset rect while the border uses the full view rect, with the
            // same corner radius for both.
            canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, borderPaint);
            }

        } else {

            canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            }

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the shader matrix depend on the view size, so they are rebuilt here.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        // The filter applies to the image paint only; the border keeps its colour.
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }


}
