package app.core;

import android.content.Context;

public class ColorTextView extends BaseTextView {
    public ColorTextView(Context context) {
        super(context);
    }


    @Override
    public void onIndexChanged(int i, int i1) {

    }

    @Override
    public void onScrollForward(int i, int i1, float v, boolean b) {
        // The fraction v blends between the two colours.
        setTextColor(ColorUtils.blendColor(v, normalColor, selectedColor));
    }

    @Override
    public void onScrollBackward(int i, int i1, float v, boolean b) {
        // This passes the colours in the opposite order to onScrollForward.
        setTextColor(ColorUtils.blendColor(v, selectedColor, normalColor));
    }

    @Override
    public void onScrollSettled(int i, int i1) {

    }
}
