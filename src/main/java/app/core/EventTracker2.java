/*
 * Static helpers that stamp shared user and timing fields onto a property map and pass it to
 * analytics. trackEvent sends one named event to BoxTracker and then, after a JSON round trip, to
 * TCAgent; the two page helpers send pause and resume events to BoxTracker only.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appbox.baseutils.GlobalConfig;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.stat.boxtracker.core.BoxTracker;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 *  事件上报工具类
 */
public class EventTracker2 {

    /**
     * 添加一些公共参数
     */
    public static void addCommonParams(Map<String, String> param) {
        // Reassigning the parameter changes only the local reference, so for a null map the fields
        // go into a new map that the caller never sees.
        if (null == param)
            param = new HashMap<>();
        param.put("device_id", GlobalConfig.getInstance().getDeviceId());
        param.put("is_travel", AccountManager.getInstance().getTouristsFlag());
        param.put("user_id", AccountManager.getInstance().getUserIdValue());
        param.put("gender", AccountManager.getInstance().getGenderValue());
        // time_p is the milliseconds since HomeActivity.startTime, as text; with a start of 1000
        // and a current time of 4500 it is "3500".
        param.put("time_p", ""+getElapsedTime());
    }

    public static long getElapsedTime() {
        return System.currentTimeMillis() - HomeActivity.startTime;
    }
    /**
     * 收集应用sdk中打点数据，包含事件名和一些基础数据
     */
    public static void trackEvent(String eventName, Map<String, String> properties) {
        try {
            addCommonParams(properties);
            BoxTracker.onEvent(eventName,properties);

            // Serializing and reparsing turns the String map into the JSONObject handed to
            // TCAgent; any exception in this block, from either sink, is caught and dropped.
            String jsonStr = JSON.toJSONString(properties);
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            TCAgent.onEvent(BaseApplication.getHostContext(),eventName,"",jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * 上报页面暂停事件
     */
    public static void trackMapEvent(String event, Map<String, String> maproot) {
        addCommonParams(maproot);
        BoxTracker.onPagePause(maproot);
    }

    /**
     * 上报页面进入事件
     */
    public static void trackEventWithName(String pagename, Map<String, String> pageevent) {
        addCommonParams(pageevent);
        BoxTracker.onPageResume(pagename,pageevent);
    }
}
