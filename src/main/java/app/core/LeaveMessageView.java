/*
 * A composite view that shows an animated image, a title built from a status message and text
 * taken from the client configuration. Clicks on one child view are forwarded to a leave-message
 * callback.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;

public class LeaveMessageView extends MQBaseCustomCompositeView {

    public ImageView imageView;

    public TextView titleView;

    public TextView contentView;

    public LeaveMessageCallback callbackListener;

    public LeaveMessageView(Context context, LeaveMessageCallback callbackListener) {
        super(context);
        this.callbackListener = callbackListener;
    }

    @Override
    public void applySettings() {
        ClientConfig clientConfig = MQConfig.getManager(getContext()).getClientConfig();
        // The content text comes from the userInfo of the client configuration held by MQConfig's
        // manager for this context.
        contentView.setText(clientConfig.userInfo.getText());
    }

    @Override
    public void findViews() {
        // setMessage and applySettings use these views, so this lookup must run first.
        imageView = (ImageView) getViewById(R.id.OoooO00);
        titleView = (TextView) getViewById(R.id.o0000O0);
        contentView = (TextView) getViewById(R.id.o0000O00);
    }


    @Override
    public void setListeners() {
        // Only this one child gets the listener, which is why onClick does not check which view
        // was clicked.
        getViewById(R.id.o0000oO).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.Oooo0oo;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, a click does nothing.
        if (callbackListener != null) {
            callbackListener.onClickLeaveMessage();
        }
    }

    public void setMessage(StatusMessage message) {
        // The status message's value fills the placeholder of a formatted string resource.
        titleView.setText(getResources().getString(R.string.OooooO0, message.getValue()));
        // The cast requires the image's drawable to be an AnimationDrawable, or it throws
        // ClassCastException. The animation is started again every time a message is set.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }
}
