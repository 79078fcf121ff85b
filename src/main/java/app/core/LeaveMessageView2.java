/*
 * Composite view with a message text and a clickable element: a click on the element with id o0000
 * is forwarded to the registered LeaveMessageCallback, and setContent fills the text.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;

public class LeaveMessageView2 extends MQBaseCustomCompositeView {
    public LeaveMessageCallback callback;
    public TextView messageText;

    public LeaveMessageView2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.Oooo0o;
    }

    @Override
    public void findViews() {
        messageText = (TextView) findViewById(R.id.OooOo0o);
    }

    @Override
    public void setListeners() {
        getViewById(R.id.o0000).setOnClickListener(this);
    }

    @Override
    public void applySettings() {
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setCallback has been called are dropped.
        if (callback != null) {
            callback.onClickLeaveMessage();
        }
    }

    public void setCallback(LeaveMessageCallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        // messageText is only assigned in findViews, so calling this before that has run throws
        // NullPointerException.
        messageText.setText(content);
    }
}
