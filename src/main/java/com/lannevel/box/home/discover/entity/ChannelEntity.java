/*
 * Maps one tab entry from a server response onto a SlidingTabStrip tab. Gson fills tab_id from the
 * tab_url key, name from tab_name and tab_level from tab_level. showDot has no annotation, so it
 * is read from a key with its own name. The static parser is the entry point, and the getters
 * supply the tab strip with the name, id and dot flag.
 */
package com.lannevel.box.home.discover.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.customview.SlidingTabStrip;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLog2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelEntity implements Serializable,SlidingTabStrip.TabItem {

    @SerializedName("tab_url")
    private String tab_id;
    @SerializedName("tab_name")
    private String name;

    @SerializedName("tab_level")
    private String tab_level;
    private boolean showDot;

    public ChannelEntity(String name,boolean showDot){
        this.name = name;
        this.showDot = showDot;
    }

    /**
     * Expects an object whose data member holds a tab_list array, which Gson turns into entries.
     * Any failure, including malformed JSON or a missing data or tab_list key, is caught and
     * logged. The result is then empty rather than null, and the list size is logged either way.
     */
    public static List<ChannelEntity> parser(String data){
        List<ChannelEntity> channels = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONObject dataObject = json.optJSONObject("data");
            JSONArray channelArray = dataObject.optJSONArray("tab_list");
            Type listType = new TypeToken<List<ChannelEntity>>() {}.getType();
            List<ChannelEntity> typeList = new Gson().fromJson(channelArray.toString(), listType);
            if (typeList != null){
                channels.addAll(typeList);
            }
        }catch (Exception e){
            AppLog2.logDebug("loadChannels","parser data error:"+e.getMessage());
        }
        AppLog2.logDebug("loadChannels","channels.size:"+channels.size());
        return channels;
    }

    public String getDescription(){
        return this.name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getTab_id() {
        return this.tab_id;
    }

    public String getTab_level() {
        return tab_level;
    }

    public void setTab_level(String tab_level) {
        this.tab_level = tab_level;
    }

    @Override
    public boolean showDot() {
        return this.showDot;
    }
}
