package com.appbox.baseutils.glideprofile;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.test.core.app.ApplicationProvider;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornersTransformationTest {

    private Bitmap rounded(RoundCornersTransformation.CornerType type) {
        Bitmap cover = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        return new RoundCornersTransformation(ApplicationProvider.getApplicationContext(), 20, type)
                .transform(new BitmapPoolAdapter(), cover, 100, 100);
    }

    @Test
    public void topRoundsOnlyTheTopCorners() {
        Bitmap out = rounded(RoundCornersTransformation.CornerType.TOP);
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(99, 0)));
        assertEquals(Color.RED, out.getPixel(0, 99));
        assertEquals(Color.RED, out.getPixel(99, 99));
        assertEquals(Color.RED, out.getPixel(50, 0));
    }
}
