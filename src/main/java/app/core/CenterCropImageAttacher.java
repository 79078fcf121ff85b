/*
 * Positions an ImageView's drawable through a base matrix, using either the inherited behavior or
 * center-crop scaling when cropEnabled is set. applyDrawable chooses the path, and refresh re-runs
 * it on the view's current drawable, so toggling setCropEnabled takes effect only after refresh.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class CenterCropImageAttacher extends ImageViewAttacher {

        public boolean cropEnabled = false;

        public CenterCropImageAttacher(ImageView view) {
            super(view);
        }

        @Override
        public void applyDrawable(Drawable drawable) {

            if (cropEnabled) {
                applyCenterCrop(drawable);
            } else {
                super.applyDrawable(drawable);
            }
        }

        // Scales the drawable so it fills the view, centered within it.
        public final void applyCenterCrop(Drawable drawable) {
            ImageView imageView = getImageView();
            if (imageView == null || drawable == null) return;

            float viewWidth = getImageViewWidth(imageView);
            float viewHeight = getImageViewHeight(imageView);
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();

            Matrix matrix = new Matrix();

            // The larger ratio makes the drawable cover both sides: a 100x50 view and a 50x50
            // drawable give max(2,1)=2, so the drawable becomes 100x100.
            float scale = Math.max(viewWidth / dw , viewHeight / dh);


            matrix.postScale(scale, scale);


            // The offsets split the overflow evenly; here (50-100)/2 = -25, which crops 25 from
            // the top and 25 from the bottom.
            matrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);

            setBaseMatrix(matrix);
        }

        public void setCropEnabled(boolean enabled) {
            this.cropEnabled = enabled;
        }

        public void refresh() {
            ImageView imageView = getImageView();
            if (imageView == null) return;
            applyDrawable(imageView.getDrawable());
        }
}
