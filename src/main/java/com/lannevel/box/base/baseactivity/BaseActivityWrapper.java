/*
 * Base activity that fills a fixed layout with a back button, a title from getTitleResId and a
 * swipe-refresh frame, then passes the inner FrameLayout to the subclass's initContent. Because
 * super.onCreate runs first, pageId and the Intent extras are already set when initContent is
 * called.
 */
package com.lannevel.box.base.baseactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

public abstract class BaseActivityWrapper extends AppBoxBaseActivity implements View.OnClickListener {

    public abstract int getTitleResId();

    public abstract void initContent(FrameLayout contentLayout);

    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout contentLayout;

    public int getNoDataViewRes() {
        return R.layout.base_no_data_layout;
    }

    public void clickRetry() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_wrapper_layout);
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(this);

        View rootview = findViewById(R.id.rootview);
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(getTitleResId());

        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Only the colors are set here and no refresh listener is attached, so subclasses wire up
        // any refresh behavior themselves.
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);

        View statusContainer = findViewById(R.id.status_container);


        contentLayout = findViewById(R.id.content_layout);
        initContent(contentLayout);


    }

    /**
     * Turns the pull gesture on or off; call it only after onCreate has assigned
     * swipeRefreshLayout.
     */
    public void refreshViewEnableInActivity(boolean isEnable) {
        swipeRefreshLayout.setEnabled(isEnable);
    }


    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener here.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
