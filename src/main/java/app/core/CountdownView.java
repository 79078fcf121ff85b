package app.core;

import android.content.Context;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;

public class CountdownView extends MQBaseCustomCompositeView {

    public TextView timeView;

    public CountdownView(Context context, long elapsedTime) {
        super(context);
        // timeView is only assigned in findViews; it must have run before this line or setText
        // throws.
        timeView.setText(TextFormatter.formatTime(elapsedTime));
    }

    @Override
    public void applySettings() {

    }

    @Override
    public void findViews() {
        timeView = (TextView) findViewById(R.id.OooOo0o);
    }

    @Override
    public int getLayoutId() {
        return R.layout.OooOo;
    }

    @Override
    public void setListeners() {

    }

}
