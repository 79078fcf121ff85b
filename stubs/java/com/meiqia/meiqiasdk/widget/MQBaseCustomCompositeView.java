// Stand-in for the Meiqia SDK's base of composite views (com.meiqia.meiqiasdk.widget
// .MQBaseCustomCompositeView), which no registry serves: it inflates the subclass's layout into itself,
// then has the subclass find its views, set its listeners and apply its settings.
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class MQBaseCustomCompositeView extends RelativeLayout implements View.OnClickListener {
    public MQBaseCustomCompositeView(Context context) {
        super(context);
        View.inflate(context, getLayoutId(), this);
        findViews();
        setListeners();
        applySettings();
    }

    public abstract int getLayoutId();

    /** Finds the views. */
    public abstract void findViews();

    /** Sets the listeners. */
    public abstract void setListeners();

    /** Applies the settings. */
    public abstract void applySettings();

    public View getViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
