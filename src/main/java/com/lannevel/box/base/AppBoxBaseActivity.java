/*
 * Base activity that records page analytics and carries a page's origin and extra parameters from
 * one screen to the next. Callers attach a "from" tag and a key/value map to an Intent through
 * setFrom, which encodes the map as a JSON array of single-entry objects. onCreate reads those
 * extras into mFrom and extraInfoJson, and getExtraInfo decodes them back into a map. onResume and
 * onPause work as a pair: resume starts TCAgent page timing and, when pageId is non-empty, sends
 * an enter event and stamps enterTime; pause sends a leave event with the elapsed time and flushes
 * BoxTracker. The class also routes the phone-state permission result to its annotated handlers
 * and watches for touches with an unknown tool type.
 */
package com.lannevel.box.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannevel.box.BaseApplication;
import com.lannevel.stat.boxtracker.core.BoxTracker;
import com.tendcloud.tenddata.TCAgent;
import com.video.lzms.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.core.AccountManager;
import app.core.ActivityHolder;
import app.core.AppInitializer;
import app.core.AppLog2;
import app.core.CheatDetector;
import app.core.DialogUtils;
import app.core.EventTracker2;
import app.core.MethodCode;
import app.core.MethodTag;
import app.core.OnPermissionGranted;
import app.core.PermissionRationaleHelper;
import app.core.PermissionRequest;
import app.core.StatusBarHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppBoxBaseActivity extends AppCompatActivity {
    /**
     * Origin tag read from the launching Intent's key_from extra; it becomes null when the Intent
     * lacks that extra, because getStringExtra replaces the empty default.
     */
    public String mFrom = "";
    public String pageId = "";
    public boolean isAdx = false;
    /**
     * Cleared in onPause and set again in onResume, so after the first pause it tells whether the
     * activity sits between those two callbacks.
     */
    public boolean resumed = true;
    public static final String key_extra_info = "key_extra_info";
    /**
     * JSON array text written by setFrom, for example [{"a":"1"},{"b":"2"}], and decoded again by
     * getExtraInfo.
     */
    public String extraInfoJson = "";

    /**
     * Parameters merged into every enter and leave event; filled from getPageParams in onCreate,
     * so it stays null unless a subclass overrides that method.
     */
    public HashMap<String, String> extraInfoMap = null;

    /**
     * The value under this key is logged by leavePage, but it is present only if extraInfoMap or
     * putExtraInfo supplies it.
     */
    public static final String key_extra_scene_info = "local_click_from";
    public static final String key_from = "key_from";

    /**
     * Static, so it holds the class name of whichever instance resumed last, across all
     * activities.
     */
    public static String currentActivityName = "";

    /**
     * Set in enterPage and subtracted in leavePage; it stays 0 when pageId is empty, because
     * enterPage then never runs.
     */
    public long enterTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.getInstance().setActivity(this);
        // Automatic login is skipped on the first entry into the app.
        if (!AppInitializer.isFirstEnter()) {
            AccountManager.getInstance().autoLoginIfNeeded();
        }
        AppLog2.logTimed("onCreate  setStatusBar start-------------");
        setStatusBar();
        AppLog2.logTimed("onCreate  setStatusBar end-------------");
        if (getIntent() != null) {
            extraInfoJson = getIntent().getStringExtra(key_extra_info);
            mFrom = getIntent().getStringExtra(key_from);
        }
        // pageId comes from the subclass; an empty id turns off the enter and leave events in
        // onResume and onPause.
        pageId = getPageId();
        extraInfoMap = getPageParams();

    }

    /**
     * Event name used for enter and leave tracking; return an empty string to skip both events.
     */
    public abstract String getPageId();

    /**
     * Override to supply fixed parameters for every page event; the default null adds none.
     */
    public HashMap<String, String> getPageParams() {
        return null;
    }
    public void setStatusBar() {
        StatusBarHelper.with(this).apply();
    }

    /**
     * Each map entry becomes its own one-key object, so {a=1,b=2} gives [{"a":"1"},{"b":"2"}] in
     * the map's iteration order. A null or empty map leaves key_extra_info unset, and a null
     * Intent means the map is encoded but nothing is stored.
     */
    public static void setFrom(Intent intent, String from, Map<String, String> map) {

        AppLog2.logDebug("setFrom", "from=" + from);

        if (intent != null) {
            intent.putExtra(key_from, from);
        }

        if (map != null) {

            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            JSONArray jsonArray = new JSONArray();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                JSONObject jsonObject = new JSONObject();
                try {
                    // An entry that fails here is skipped, and the remaining entries are still
                    // encoded.
                    jsonObject.put(key, value);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonArray.length() > 0) {
                AppLog2.logDebug("AppBoxBaseActivity", "setFrom from=" + from + "   result=" + jsonArray.toString());
                if (intent != null) {
                    intent.putExtra(key_extra_info, jsonArray.toString());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Resets enterTime, then builds the enter event from extraInfoMap plus any subclass additions
     * (isEnter true) and sends it under pageId.
     */
    public final void enterPage() {

        enterTime = System.currentTimeMillis();
        AppLog2.logDebug("AppBoxBaseActivity", "enterPage:" + pageId);
        HashMap<String, String> enterParams = new HashMap<>();

        if (extraInfoMap != null) {
            enterParams.putAll(extraInfoMap);
        }

        putExtraInfo(true, enterParams);

        EventTracker2.trackEventWithName(pageId, enterParams);

        AppLog2.logDebug("AppBoxBaseActivity enterPage params", enterParams.toString());
    }

    /**
     * The duration key is put after putExtraInfo, so it overrides any duration a subclass adds;
     * for example, entering at 1000 ms and leaving at 4500 ms sends duration "3500".
     */
    public final void leavePage() {
        HashMap<String, String> leaveParams = new HashMap<>();

        if (extraInfoMap != null) {
            leaveParams.putAll(extraInfoMap);
        }

        putExtraInfo(false, leaveParams);
        long duration = System.currentTimeMillis() - enterTime;
        AppLog2.logDebug("AppBoxBaseActivity", "leavePage:" + pageId + "===duration==" + duration + "======key_extra_scene_info===" + leaveParams.get(key_extra_scene_info));

        leaveParams.put("duration", String.valueOf(duration));

        EventTracker2.trackMapEvent(pageId, leaveParams);
        AppLog2.logDebug("AppBoxBaseActivity leavePage params", leaveParams.toString());
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    /**
     * 如果需要额外的统计数据,子类重写此方法
     */
    public void putExtraInfo(boolean isEnter, HashMap<String, String> params) {

    }

    @Override
    public void onPause() {
        super.onPause();

        //离开界面统计
        if (!TextUtils.isEmpty(pageId)) {
            leavePage();
        }

        // The TCAgent page end and the BoxTracker flush run even when pageId is empty.
        TCAgent.onPageEnd(BaseApplication.getHostContext(), pageId);
        BoxTracker.flush();

        resumed = false;
    }

    /**
     * Request code that links the permission result to the three annotated handlers below.
     */
    public static final int PHONESTATUS_PERMISSION_REQUEST_CODE = 4113;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this code are passed to PermissionRequest; other codes get only the
        // superclass handling above.
        if (requestCode == PHONESTATUS_PERMISSION_REQUEST_CODE) {
            PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The delegate leaves node info unfilled and returns true from every action without
        // calling super, so each action reports success but does nothing. Any exception, for
        // example when the content frame has no child yet, is swallowed.
        try {
            // 屏蔽无障碍服务读取和操作页面内容
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    return true;
                }
            });
        } catch (Exception e) {
        }

        TCAgent.onPageStart(BaseApplication.getHostContext(), pageId);
        String className = getClass().getName();
        // Updated on every resume, including a return from another screen.
        currentActivityName = className;
        System.currentTimeMillis();

        if (!TextUtils.isEmpty(pageId)) {
            //进入界面统计
            enterPage();
        }

        resumed = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A pointer at the action index with an unknown tool type triggers the ADB status report,
        // and the event is still dispatched as usual.
        if (ev.getToolType(ev.getActionIndex()) == MotionEvent.TOOL_TYPE_UNKNOWN) {
            CheatDetector.reportAdbStatusOnce();
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnPermissionGranted(PHONESTATUS_PERMISSION_REQUEST_CODE)
    public void grantedPhoneStatus() {
        AppLog2.logDebug("bobge", "grantedPhoneStatus");
        ActivityHolder.getInstance().onBackground();
    }

    @MethodTag(PHONESTATUS_PERMISSION_REQUEST_CODE)
    public void neverAskPhoneStatus() {
        AppLog2.logDebug("bobge", "neverAskPhoneStatus");
        DialogUtils.showPermissionNeverAskDialog(this, getResources().getString(R.string.dialog_phone_permission_content)).show();
        ActivityHolder.getInstance().onForeground();
        // The true flag marks a permanent refusal, unlike the plain denial that deniedPhoneStatus
        // reports with false.
        PermissionRationaleHelper.reportDenied(true, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    @MethodCode(PHONESTATUS_PERMISSION_REQUEST_CODE)
    public void deniedPhoneStatus() {
        AppLog2.logDebug("bobge", "deniedPhoneStatus");
        ActivityHolder.getInstance().onForeground();
        PermissionRationaleHelper.reportDenied(false, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Decodes extraInfoJson into a flat map and adds mFrom under "from", which overrides an entry
     * with that key; later duplicate keys win. Text that is not a JSON array yields no entries,
     * and an element that is not an object ends the loop there while keeping the keys already
     * read.
     */
    public Map<String, String> getExtraInfo() {
        Map<String, String> getExtraInfoMap = new HashMap<>();

        if (!TextUtils.isEmpty(extraInfoJson)) {
            try {
                JSONArray jsonArray = new JSONArray(extraInfoJson);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = jsonObject.optString(key);

                        AppLog2.logDebug("AppBoxBaseActivity", "getExtraInfo key=" + key + "   value=" + value);
                        getExtraInfoMap.put(key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(mFrom)) {
            getExtraInfoMap.put("from", mFrom);
        }

        return getExtraInfoMap;
    }

}
