// Stand-in for the Meiqia SDK's photo preview screen (com.meiqia.meiqiasdk.activity.MQPhotoPreviewActivity),
// which no registry serves: a plain screen showing the picture at the given URL (it saves nothing to saveDir); back
// closes it.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class MQPhotoPreviewActivity extends Activity {
    private static final String EXTRA_URL = "url";

    public static Intent newIntent(Context context, File saveDir, String url) {
        Intent intent = new Intent(context, MQPhotoPreviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(photo);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(photo);
    }
}
