// Stand-in for the Meiqia SDK's base of composite views (com.meiqia.meiqiasdk.widget
// .MQBaseCustomCompositeView), which no registry serves: it inflates the subclass's layout into itself,
// then has the subclass find its views (OooO0oo), set its listeners (OooOO0) and apply its settings (OooO).
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class MQBaseCustomCompositeView extends RelativeLayout implements View.OnClickListener {
    public MQBaseCustomCompositeView(Context context) {
        super(context);
        View.inflate(context, getLayoutId(), this);
        OooO0oo();
        OooOO0();
        OooO();
    }

    public abstract int getLayoutId();

    /** Finds the views. */
    public abstract void OooO0oo();

    /** Sets the listeners. */
    public abstract void OooOO0();

    /** Applies the settings. */
    public abstract void OooO();

    public View OooO0o0(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
