/*
 * Form view whose layout and main view come from fixed resource ids; entering runs the base
 * behaviour then marks the view active, and detaching is overridden to do nothing.
 */
package app.core;

import android.content.Context;

import com.meiqia.meiqiasdk.R;

public class ContentView extends BaseFormView {
    public ContentView(Context context, BaseFormView.Listener listener) {
        super(context, listener);
    }
    @Override
    public void onEnter() {
        super.onEnter();
        setActive(true);
    }
    @Override
    public void initViews() {
        super.initViews();
        mainView = findView(R.id.o0000OOo);
    }
    @Override
    public int getLayoutId() {
        return R.layout.OooOOOO;
    }
    @Override
    public void onDetach() {

    }
}
