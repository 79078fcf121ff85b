package com.lannevel.views.photo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropViewTest {

    /** A 400x200 image, red on its left half and blue on its right, shown in a 100x100 view. */
    private ImageCropView loadedView() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 200, paint);
        File file = new File(context.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCropView view = new ImageCropView(context, null);
        View loading = new View(context);
        view.loadImage(file.getPath(), loading);
        assertEquals(View.GONE, loading.getVisibility());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        return view;
    }

    @Test
    public void cropsWhatTheFrameShowsAtFullSize() throws Exception {
        ImageCropView view = loadedView();
        // The image's height fills the frame, so the frame shows its middle 200x200 square.
        Bitmap cropped = view.getCroppedImage();
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(50, 100));
        assertEquals(Color.BLUE, cropped.getPixel(150, 100));
    }

    @Test
    public void draggingMovesTheCropButNotPastTheImage() throws Exception {
        ImageCropView view = loadedView();
        // A finger moving right by 20 view pixels shows 40 image pixels more of the left: the
        // crop starts at 60 instead of 100, so red ends at 140.
        view.scrollBy(null, null, -20, 0);
        assertTrue(view.userChanged);
        Bitmap cropped = view.getCroppedImage();
        assertEquals(Color.RED, cropped.getPixel(135, 100));
        assertEquals(Color.BLUE, cropped.getPixel(145, 100));
        // Far past the left edge, the frame stops at the image's left edge.
        view.scrollBy(null, null, -500, 0);
        cropped = view.getCroppedImage();
        assertEquals(Color.RED, cropped.getPixel(199, 100));
    }
}
