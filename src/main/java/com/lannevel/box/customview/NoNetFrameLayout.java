/*
 * Hosts a no-network screen held in a ViewStub until first needed. set404Visiable(true) inflates
 * it on first use, wires its button to the RetryListener and brings it to the front.
 * set404Visiable(false) hides it and, if it had been shown, calls ReadTaskManager.startEntryReward
 * and enableReading.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.video.lzms.R;

import app.core.AppLog2;
import app.core.ReadTaskManager;

public class NoNetFrameLayout extends FrameLayout {
    public View view404;
    public ViewStub emptyStub;
    public Context context;
    public boolean is404Shown;
    public RetryListener refreshListener;

    public interface RetryListener {
        void onRetry();
    }

    public NoNetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addNoNetStub();
    }

    public NoNetFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addNoNetStub();
    }

    public final void addNoNetStub(){
        AppLog2.logDebug("kestrel", "NoNetFrameLayout init");
        // Only one stub is ever added, even if this is called again.
        if (emptyStub == null) {
            //把没有网络布局填充，设定不展开
            emptyStub = (ViewStub) LayoutInflater.from(context).inflate(R.layout.layout_no_net, null, false);
            addView(emptyStub);
        }
    }

    public void set404Visiable(boolean show) {
        if (show) {
            is404Shown = true;

            if (view404 == null) {
                // A ViewStub can be inflated only once, so the result is cached in view404 and
                // reused on later shows.
                view404 = emptyStub.inflate();
                View tryBtn = view404.findViewById(R.id.btn_try);
                tryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(refreshListener!=null){
                            refreshListener.onRetry();
                        }
                    }
                });
            }
            view404.setVisibility(VISIBLE);
            bringChildToFront(view404);
        } else {
            if (view404 != null && view404.getVisibility() != GONE) {
                view404.setVisibility(GONE);

                // is404Shown makes the ReadTaskManager calls happen once per show-and-hide cycle
                // rather than on every hide.
                if (is404Shown) {
                    ReadTaskManager.startEntryReward();
                    ReadTaskManager.enableReading();
                    is404Shown = false;
                }
            }
        }
    }

    public void setRefreshListener(RetryListener listener){
        this.refreshListener = listener;
    }

}
