// Stand-in for the Meiqia SDK's image view (com.meiqia.meiqiasdk.widget.MQImageView), which no registry
// serves: a plain ImageView.
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MQImageView extends ImageView {
    public MQImageView(Context context) {
        super(context);
    }

    public MQImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
