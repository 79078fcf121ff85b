/*
 * Shows the about screen: a title, a back button that closes it, and version-name and channel
 * lines built by formatting string resources with values from GlobalConfig.
 */
package com.lannevel.box.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.appbox.baseutils.GlobalConfig;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

public class AboutActivity extends AppBoxBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_layout);
        TextView title = findViewById(org.litepal.R.id.title);
        title.setText(getString(R.string.setting_abunt_text));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any exception while filling the version line is swallowed, so the screen still opens and
        // the channel line below is still set; the version view then keeps its layout text.
        try {
            TextView versionName = findViewById(R.id.setting_versionname);
            versionName.setText(String.format(getString(R.string.setting_versionname), GlobalConfig.getInstance().getVersionName()));
        } catch (Exception ex) {
        }

        TextView channel = findViewById(R.id.setting_channel);
        channel.setText(String.format(getString(R.string.setting_channel), GlobalConfig.getInstance().getChannel()));
    }

    @Override
    public String getPageId() {
        return "p_user_setting_about";
    }
}
