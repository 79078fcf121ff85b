package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page of the chat form: it shows its layout, finds its views, and is active while the user is
 * on it.
 */
public abstract class BaseFormView extends FrameLayout {
    public final Listener listener;
    public View mainView;
    public boolean active;

    /**
     * Handed the page by the form that shows it.
     */
    public interface Listener {
    }

    public BaseFormView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        inflate(context, getLayoutId(), this);
        initViews();
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void onEnter() {
    }

    public abstract void onDetach();

    public void setActive(boolean active) {
        this.active = active;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
