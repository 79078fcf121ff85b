/*
 * Shows an image from the intent's "path" extra in an ImageCropView and returns the cropped result
 * to the caller. onSure saves the crop on a worker thread and, on success, finishes with RESULT_OK
 * and the saved file's path under "path". onCancle finishes with RESULT_CANCELED. A missing path
 * or a load error shows a toast and closes the screen.
 */
package com.lannevel.box.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.views.photo.crop.ImageCropView;
import com.video.lzms.R;

import java.io.File;

import com.lannevel.box.BaseApplication;
import app.core.AppLog2;
import app.core.ImageSaver;
import app.core.PermissionRationaleHelper;

public class ImageCropActivity extends AppBoxBaseActivity {

    public ImageCropView cropView;
    public ProgressBar loadingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("AppBoxCropActivity","执行") ;
        setContentView(R.layout.activity_crop);
        cropView = (ImageCropView) findViewById(org.litepal.R.id.image);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        String uriPath = getIntent().getStringExtra("path");
        AppLog2.logDebug("AppBoxCropActivity","uri path = " + uriPath) ;
        try {
            if(uriPath != null) {
                cropView.loadImage(uriPath, loadingBar);
            } else {
                Toast.makeText(BaseApplication.getContext(), "无法获取图片路径", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(BaseApplication.getContext(), "无法获取图片路径", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void onSure(View view){
        // Taps are ignored while the crop view is scaling. Without the permission
        // PermissionRationaleHelper checks, the tap only requests it, so the user must tap again
        // afterwards.
        if(!cropView.isScaling()){
            if(!PermissionRationaleHelper.hasPermission()){
                PermissionRationaleHelper.requestPermission();
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Cropping and saving run off the UI thread; a null file means the save
                    // failed.
                    final File file = ImageSaver.saveImage(cropView.getCroppedImage());
                    if(file != null){
                        Intent intent = new Intent();
                        intent.putExtra("path",file.getPath());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        // The failure path posts back to the UI thread because the progress bar
                        // and toast must be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.setVisibility(View.GONE);
                                Toast.makeText(BaseApplication.getContext(), "裁剪失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public void onCancle(View view){
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public String getPageId() {
        return "p_pic_crop";
    }
}
