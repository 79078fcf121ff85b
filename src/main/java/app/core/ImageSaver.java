package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lannevel.box.BaseApplication;
import com.lannevel.box.account.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures for the H5 pages' uploads: taking a photo (request code given), picking one from the
 * gallery (request code 101), cropping it in ImageCropActivity, and the files they end up in, all
 * under the app's external cache directory.
 */
public class ImageSaver {
    public static final int REQUEST_PICK = 101;

    public static File newImageFile(String prefix) {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** Starts the camera writing into a new file and returns that file's path. */
    public static String takePhoto(Activity activity, int requestCode) {
        File file = newImageFile("photo_");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getPath();
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void cropImage(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getPathFromIntent(Intent data, Context context) {
        return data == null ? null : getPathFromUri(context, data.getData());
    }

    /** The file path of a picked picture: the media store's, else a copy in the cache directory. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.logError("ImageSaver", "query " + e.getMessage());
        }
        File file = newImageFile("pick_");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            Logger.logError("ImageSaver", "copy " + e.getMessage());
            return null;
        }
    }

    /** Writes the bitmap as a JPEG file; null when that fails. */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = newImageFile("crop_");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            Logger.logError("ImageSaver", "save " + e.getMessage());
            return null;
        }
    }
}
