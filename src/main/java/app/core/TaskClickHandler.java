package app.core;

import android.content.Context;
import android.content.Intent;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.home.redtask.entity.TaskEntity;
import com.lannevel.box.x5Webview.X5WebViewActivity;

import java.util.HashMap;

public class TaskClickHandler {
    public static void onItemClick(TaskEntity entity, Context context,int position){
        AppLog2.logDebug("task","clickItem position="+position);
        // Switching on a null String throws NullPointerException, so the method returns before any
        // logging or tracking.
        if (entity.getTodo_type()==null){
            return;
        }
        AppLog2.logDebug("task","taskEntity.getTodo_type()="+entity.getTodo_type());
        HashMap<String,String> map = new HashMap<>();
        map.put("task_type",entity.getTodo_type());
        map.put("task_tid",entity.getTid());
        EventTracker2.trackEvent("u_click_task_item",map);
        // Any type not listed here does nothing beyond the tracking event.
        switch (entity.getTodo_type()){
            case "reward_video":{
                showRewardAd();
                break;
            }
            case "new_enter_gift": {
                if (AccountManager.isTourists) {
                    LoginHelper.showLoginDialog(context);
                    return;
                }
                break;
            }
            case "url_web":{
                openWebTask(entity,context);
                break;
            }
            case "tab_task":{
                TabFragmentResolver.navigateHome(entity.getTodo());
                break;
            }
        }
    }

    public static void showRewardAd() {
        AdManager.loadRewardVideo(AdManager.getInterstitialSlotId(), "task_ad");
    }

    public static void openWebTask(TaskEntity entity,Context context){
        if (AccountManager.isTourists) {
            LoginHelper.showLoginDialog(context);
            return;
        }
        // The modifier tags the launch intent with source markers and the task's title.
        X5WebViewActivity.startWebViewActivity(context, entity.getTodo(), new X5WebViewActivity.IntentModifier() {
            @Override
            public void modify(Intent intent) {
                AppBoxBaseActivity.setFrom(intent,"redpacket_task",null);
                intent.putExtra("from","p_task");
                intent.putExtra("title", entity.getTitle());
            }
        });
    }
}
