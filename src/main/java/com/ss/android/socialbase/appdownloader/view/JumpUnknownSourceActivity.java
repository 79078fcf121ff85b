/*
 * Transparent activity that asks the user, through a dialog, whether to open the unknown-source
 * settings before an install. onResume reads the wrapped install intent, request id and JSON
 * config from the launching intent, builds the dialog once and shows it, or finishes if no dialog
 * could be built. Confirm tries the settings jump and falls back to starting the install intent.
 * Cancel or back starts the install intent directly. Every path reports its outcome with requestId
 * and config, then finishes.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.core.ActivityRegistry;
import app.core.DefaultDialogBuilder;
import app.core.DialogBuilder;
import app.core.DialogHandle;
import app.core.DownloadCallback3;
import app.core.DownloadManager;
import app.core.ResourceHelper;
import app.core.UnknownSourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpUnknownSourceActivity extends Activity {
  public int requestId;
  public DialogHandle dialog;
  public Intent currentIntent;
  @Nullable
  public Intent targetIntent;
  public JSONObject config;
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideWindow();
    ActivityRegistry.getInstance().register(this);
  }
  
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the intent lets the next onResume re-read the extras. The existing dialog is kept,
    // but its listeners read the fields, so they act on the new values.
    setIntent(intent);
    ActivityRegistry.getInstance().register(this);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    currentIntent = getIntent();
    if (currentIntent != null) {
      targetIntent = currentIntent.getParcelableExtra("intent");
      // Defaults to -1 when the launching intent has no id extra.
      requestId = currentIntent.getIntExtra("id", -1);
      try {
        // A malformed config string is caught here and config keeps its previous value, null on a
        // first run. The later optString call then throws inside showUnknownSourceDialog, leaving
        // dialog null, so the activity finishes.
        config = new JSONObject(currentIntent.getStringExtra("config"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    showUnknownSourceDialog();
    // A dialog that is already visible is left alone. A null dialog means there was no intent or
    // building failed.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    } else if (dialog == null){
      finish();
    }
  }
  
  // Makes the activity window fully transparent so only the dialog is visible.
  public final void hideWindow() {
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.alpha = 0;
    window.setAttributes(layoutParams);
  }
  
  public final void showUnknownSourceDialog() {
    // The dialog is built once per activity instance, and later resumes reuse it.
    if (dialog != null) {
      return;
    }
    if (currentIntent == null) return;
    try {
      DownloadCallback3 downloadCallback3 = DownloadManager.getInstance().getDownloadCallback();
  
      // A registered callback may supply its own builder. If there is no callback, or it returns
      // null, the default builder is used.
      DialogBuilder dialogBuilder = downloadCallback3 != null ? downloadCallback3.createDialogBuilder(this) : null;
      if (dialogBuilder == null) {
        dialogBuilder = new DefaultDialogBuilder(this);
      }
  
      int tip = ResourceHelper.getStringResId(this, "tt_appdownloader_tip");
      int okRes = ResourceHelper.getStringResId(this, "tt_appdownloader_label_ok");
      int cancelRes = ResourceHelper.getStringResId(this, "tt_appdownloader_label_cancel");
  
      // optString returns an empty string when the key is absent, which selects the bundled
      // resource text below.
      String tips = config.optString("jump_unknown_source_tips");
      if (TextUtils.isEmpty(tips)) {
        tips = getString(ResourceHelper.getStringResId(this, "tt_appdownloader_jump_unknown_source_tips"));
      }
  
      dialogBuilder.setTitle(tip)
          .setMessage(tips)
          .setPositiveButton(okRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // If jumpToUnknownSourceSettings returns false, the install intent is started
              // directly. If it returns true, the jump is reported as a success. The confirm click
              // is reported in both cases.
              if (!UnknownSourceHelper.jumpToUnknownSourceSettings(JumpUnknownSourceActivity.this,targetIntent, requestId, config)) {
                UnknownSourceHelper.startInstallIntent(JumpUnknownSourceActivity.this, targetIntent, true);
              } else {
                UnknownSourceHelper.reportJumpSuccess(requestId, config);
              }
              UnknownSourceHelper.reportConfirmClick(requestId, config);
              finish();
            }
          })
          .setNegativeButton(cancelRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // A null target skips the install, but the cancel is still reported.
              if (targetIntent != null) {
                UnknownSourceHelper.startInstallIntent(JumpUnknownSourceActivity.this, targetIntent, true);
              }
              UnknownSourceHelper.reportCancel(requestId, config);
              finish();
            }
          })
          .setOnCancelListener(new DialogInterface.OnCancelListener() {
            
            @Override
            public void onCancel(DialogInterface dialog) {
              if (targetIntent != null) {
                UnknownSourceHelper.startInstallIntent
                    (JumpUnknownSourceActivity.this, targetIntent, true);
              }
              UnknownSourceHelper.reportCancel(requestId, config);
              finish();
            }
          })
          .setCanceledOnTouchOutside(false);
      dialog = dialogBuilder.create();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
