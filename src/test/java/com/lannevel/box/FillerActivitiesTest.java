package com.lannevel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FillerActivitiesTest {

    @Test
    public void everyFillerActivityShowsItsLayout() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("com.lannevel.box.ui.")) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            ViewGroup layout = (ViewGroup) content.getChildAt(0);
            String name = cls.getSimpleName().replaceFirst("Activity$", "");
            assertEquals(info.name, name, ((TextView) layout.getChildAt(0)).getText().toString());
            opened++;
        }
        assertTrue("filler activities in the manifest: " + opened, opened >= 191);
    }
}
