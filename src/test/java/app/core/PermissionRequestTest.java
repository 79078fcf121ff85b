package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission prompt of the start (HomeActivity): each answer reaches its annotated handler. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    public static class AskingActivity extends Activity {
        final List<String> heard = new ArrayList<>();

        @MethodCode(7)
        public void denied() {
            heard.add("denied");
        }

        @MethodTag(7)
        public void neverAskAgain() {
            heard.add("never ask again");
        }

        @OnPermissionGranted(7)
        public void granted() {
            heard.add("granted");
        }
    }

    @Test
    public void answersReachTheirHandlers() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        PermissionRequest.with(activity).setRequestCode(7).setPermissions(camera).request();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, activity.heard.size());

        // Denied without a rationale to show: the user chose "don't ask again".
        PermissionRequest.onRequestPermissionsResult(activity, 7, camera, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionRequest.onRequestPermissionsResult(activity, 7, camera, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionRequest.onRequestPermissionsResult(activity, 7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // Already held: granted at once, with no prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequest.with(activity).setRequestCode(7).setPermissions(camera).request();

        assertEquals("[never ask again, denied, granted, granted]", activity.heard.toString());
    }
}
