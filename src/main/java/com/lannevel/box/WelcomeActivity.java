/*
 * Runs the launch screen. On a first entry it shows a dialog that must be accepted before app
 * setup runs; on later launches it runs setup at once. Setup in initAds issues several config and
 * login requests, then calls startSplash, which either shows the dialog or loads an optional
 * splash ad. The ad path reaches dismissSplashAndGoHome by one of three routes: the ad finishing,
 * the loader handing over no ad, or a 5000 ms timer. Each of those routes logs an
 * e_open_ad_explosure event, and the ad callbacks and the timer share the splashAd and handler
 * fields.
 */
package com.lannevel.box;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.union.sdk.UnionSplashAd;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.AdManager;
import app.core.AppConfig4;
import app.core.AppInitializer;
import app.core.DialogUtils;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.LauncherTimeReport;
import app.core.Logger;
import app.core.MarketUtils;
import app.core.SpHelper;
import app.core.SpannableHelper;
import app.core.StatusCode;
import app.core.Subscribe;
import app.core.Utils;
import app.core.ConfigLoader;
import app.core.AccountManager;

import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends AppBoxBaseActivity {
    public RelativeLayout rootLayout;
    /**
     * Null until the first-entry dialog is shown, so dismissSplashAndGoHome checks it before
     * dismissing.
     */
    public Dialog splashDialog;
    /**
     * Stays null until the loader hands over an ad; the 5000 ms timer treats null here as no ad
     * arriving in time.
     */
    public UnionSplashAd splashAd;
    /**
     * Created with the activity and set to null by clearHandler, after which it is not posted to
     * again.
     */
    public Handler handler=new Handler();

    public final void startSplash(){
        boolean isFirstEnter=AppInitializer.isFirstEnter();
        Logger.logDebug("loadSplashAdVideo","isOpenScreenAd: "+AppConfig4.isOpenScreenAdEnabled());
            if (isFirstEnter) {
                // A one-element array because the anonymous listeners can only capture effectively
                // final locals; the cancel listener flips it so the dismiss listener can tell a
                // cancel from an accept.
                final boolean[] isCancel=new boolean[1];
                splashDialog= DialogUtils.showOpenInfoProtectedDialog(this,new DialogUtils.CancelListener(){
                    @Override
                    public void onCancel(){
                        // Set before dismiss, because dismiss fires onDismiss, which would
                        // otherwise run first-launch setup for a cancelled dialog.
                        isCancel[0]=true;
                        if(splashDialog!=null){
                            splashDialog.dismiss();
                        }
                        finish();
                    }
                });
                splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!isCancel[0]){
                            SpHelper.putBoolean("file_user_data","is_first_enter", false);
                            Logger.logDebug("loadSplashAdVideo","isOpenScreenAd: Dialog-clickSure："+AppConfig4.isOpenScreenAdEnabled());
                            AppInitializer.initApplication();
                            AccountManager.getInstance().autoLoginIfNeeded();
                            reportSplashDuration();
                            // initAds ends by calling startSplash again, which reaches
                            // loadSplashAd only once isFirstEnter reports false.
                            initAds();

                        }

                    }
                });
                splashDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Swallows the first back event so back cannot close the dialog and start
                        // setup; events with a nonzero repeat count fall through to default
                        // handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });
                splashDialog.show();
            } else {
                loadSplashAd();
            }
    }

    /**
     * Opens the home screen without finishing this activity, which later ends through the
     * StatusCode event with code 12.
     */
    public final void dismissSplashAndGoHome() {
        if(splashDialog!=null){
            splashDialog.dismiss();
        }
        startHomeActivity();
    }

    public final void loadSplashAd() {
        Logger.logDebug("loadSplashAdVideo","isOpenScreenAd："+AppConfig4.isOpenScreenAdEnabled());
        // With splash ads turned off, the home screen opens at once.
        if (AppConfig4.isOpenScreenAdEnabled()) {
            try{
                AdManager.loadSplashAd2(rootLayout,new AdManager.SplashCallback() {
                    @Override public void onSplashAdFinished(UnionSplashAd ad, boolean skip) {
                        dismissSplashAndGoHome();
                        HashMap<String, String> map=new HashMap<>();
                        // success is 1 when the loader passes skip as true and 0 otherwise.
                        map.put("success",skip?"1":"0");
                        EventTracker2.trackEvent("e_open_ad_explosure",map);
                    }

                    @Override public void onSplashAdReady(UnionSplashAd ad) {
                        splashAd=ad;
                        if (ad == null) {
                            // Stops the pending timeout, which would otherwise also see splashAd
                            // as null and open home a second time.
                            clearHandler();
                            dismissSplashAndGoHome();
                            HashMap<String, String> map=new HashMap<>();
                            map.put("success","0");
                            EventTracker2.trackEvent("e_open_ad_explosure",map);

                        }
                    }
                });
                // Fallback: after 5000 ms, if the activity is still alive and no ad was handed
                // over, it goes home and logs a timeout; a delivered ad makes this branch do
                // nothing.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (!SpannableHelper.isActivityDead(WelcomeActivity.this)&& splashAd==null) {
                            Logger.logDebug("loadSplashAdVideo","auto:toHome");
                            dismissSplashAndGoHome();
                            HashMap<String, String> map=new HashMap<>();
                            map.put("success","0");
                            map.put("load","timeout5000");
                            EventTracker2.trackEvent("e_open_ad_explosure",map);
                        }
                    }
                },5000);
            }catch (Throwable e){}
        } else {
            dismissSplashAndGoHome();
        }

    }

    public final void reportSplashDuration() {
        // Milliseconds since BaseApplication.appAttachTime; for example, an attach time of 1000
        // and a current time of 2500 gives 1500.
        long duration = System.currentTimeMillis() - BaseApplication.appAttachTime;
        LauncherTimeReport.reportWelcomePageLaunchTime(duration);
    }

    /**
     * startSplash is called right after the requests are issued, with none of their results used
     * here.
     */
    public final void initAds() {
        ConfigLoader.requestConfig();
        AppConfig4.requestConfig();
        Utils.fetchBehaviorConfig(null);
        MarketUtils.requestMarketConfig();
        AccountManager.getInstance().loginAsTourists(-1,-1);
        startSplash();
    }

    public final void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    public void clearHandler(){
        if(handler!=null){
            // A null token removes every pending callback, including the 5000 ms timeout; nulling
            // the field turns later calls into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_welcome);
        rootLayout=findViewById(R.id.rl_root);
        // On a first launch, the timing report and initAds wait until the dialog is accepted.
        if (!AppInitializer.isFirstEnter()) {
            reportSplashDuration();
            initAds();
        } else {
            startSplash();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to balance the register in onCreate, and clears the timer so it cannot fire
        // after destruction.
        EventBus.getDefault().unregister(this);
        clearHandler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusCode statusCode) {
        // Code 12 closes this screen, and any other code is ignored.
        switch (statusCode.code){
            case 12:
                finish();
                break;
        }
    }

    @Override
    public String getPageId() {
        return "p_splash";
    }

    @Override
    public void setStatusBar() {
        //do nothing
    }


}
