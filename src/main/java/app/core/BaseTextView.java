package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A navigator title: shows its text in selectedColor when selected and normalColor otherwise.
 */
public class BaseTextView extends TextView implements IPagerTitleView {
    public int normalColor;
    public int selectedColor;

    public BaseTextView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /** The title at index becomes the selected one. */
    public void onIndexChanged(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    /** The title at index is being scrolled to, fraction of the way. */
    public void onScrollForward(int index, int totalCount, float fraction, boolean leftToRight) {
    }

    /** The title at index is being scrolled away from, fraction of the way. */
    public void onScrollBackward(int index, int totalCount, float fraction, boolean leftToRight) {
    }

    /** The title at index is no longer the selected one. */
    public void onScrollSettled(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onBlockStart(int index, int totalCount) {
        onIndexChanged(index, totalCount);
    }

    @Override
    public void onBlockProgress(int index, int totalCount, float fraction, boolean leftToRight) {
        onScrollForward(index, totalCount, fraction, leftToRight);
    }

    @Override
    public void onBlockUpdate(int index, int totalCount, float fraction, boolean leftToRight) {
        onScrollBackward(index, totalCount, fraction, leftToRight);
    }

    @Override
    public void onBlockComplete(int index, int totalCount) {
        onScrollSettled(index, totalCount);
    }
}
