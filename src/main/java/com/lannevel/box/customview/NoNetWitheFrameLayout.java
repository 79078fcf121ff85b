/*
 * Error-screen frame with back and retry buttons and an adjustable top margin. The first
 * set404Visiable(true) inflates the stub and wires the back and try buttons to BackListener and
 * RefreshListener. Later calls only toggle visibility and bring the screen to the front.
 * setMarginTopDimen and setbackVisiable act on views that exist only after that first inflation;
 * before it they return without effect.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.lzms.R;

import app.core.AppLog2;

public class NoNetWitheFrameLayout extends FrameLayout {
    public View errorView;
    public ViewStub emptyStub;
    public LinearLayout emptyLayout;
    public Context context;
    public RefreshListener refreshListener;
    public BackListener backListener;
    public TextView retryButton;
    public ImageView backButton;

    public interface RefreshListener {
        void onRefresh();
    }

    public interface BackListener {
        void onBack();
    }

    public NoNetWitheFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addNoNetStub();
    }

    public NoNetWitheFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addNoNetStub();
    }

    /**
     * Each call inflates and adds a new stub and overwrites emptyStub; each constructor calls it
     * once.
     */
    public final void addNoNetStub() {
        AppLog2.logDebug("kestrel", "NoNetFrameLayout init");
        //把没有网络布局填充，设定不展开
        emptyStub = (ViewStub) LayoutInflater.from(context).inflate(R.layout.layout_no_net_white, null, false);
        addView(emptyStub);
    }

    public void set404Visiable(boolean show) {
        if (show) {
            if (errorView == null) {
                // errorView also serves as the inflated flag, since a ViewStub can be inflated
                // only once.
                errorView = emptyStub.inflate();
                emptyLayout = (LinearLayout) errorView.findViewById(R.id.layout_net_empty);
                retryButton = (TextView) errorView.findViewById(R.id.btn_try);
                TextView textLoadError = (TextView) errorView.findViewById(R.id.tv_load_error);
                backButton = (ImageView) errorView.findViewById(R.id.net_error_back);
                // The listener fields are read at click time, so they can be set before or after
                // the first show.
                backButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (backListener != null) {
                            backListener.onBack();
                        }
                    }
                });
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                });
            }
            errorView.setVisibility(VISIBLE);
            bringChildToFront(errorView);
        } else {
            if (errorView != null && errorView.getVisibility() != GONE) {
                errorView.setVisibility(GONE);
            }
        }
    }

    public void setMarginTopDimen(int topDimen) {
        if(emptyLayout == null){
            return;
        }
        // New params replace the old ones, dropping any margins or rules from the XML. The result
        // centers the layout horizontally with topDimen px above it, and these params assume its
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topDimen, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyLayout.setLayoutParams(layoutParams);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setbackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setbackVisiable(boolean show) {
        // Before the first show there is no back button, so the request is ignored and not
        // remembered.
        if(backButton == null){
            return;
        }
        if (show) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

}
