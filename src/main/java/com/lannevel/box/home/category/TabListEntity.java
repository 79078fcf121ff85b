/*
 * Parses a tab response into entries that each hold a tab name and a list of keyword strings.
 * parserData reads data.tab_list, takes each object's tab_name, and turns its keyword_list array
 * into a List<String> through Gson.
 */
package com.lannevel.box.home.category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabListEntity implements Serializable {
    private String tab_name;//文案
    /**
     * Stays null until parserData or the setter assigns it.
     */
    private List<String> keyword_list;


    /**
     * Returns whatever it managed to parse: a failure such as a missing "data" object or a tab
     * without keyword_list is logged, and the list built up to that point comes back, possibly
     * empty.
     */
    public static List<TabListEntity> parserData(String json) {
        List<TabListEntity> data = new ArrayList<TabListEntity>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject info =jsonObject.optJSONObject("data");
            JSONArray tab_list = info.optJSONArray("tab_list");
            for (int i = 0; i < tab_list.length(); i++) {
                TabListEntity dataEntity = new TabListEntity();
                dataEntity.setTab_name(tab_list.optJSONObject(i).optString("tab_name"));
                Type type = new TypeToken<List<String>>() {
                }.getType();
                JSONArray keyword_list = tab_list.optJSONObject(i).optJSONArray("keyword_list");
                dataEntity.setKeyword_list(new Gson().fromJson(keyword_list.toString(), type));
                data.add(dataEntity);
            }
            Logger.logDebug("TabListEntity", "data.size:" + data.size());
        } catch (Exception e) {
            Logger.logDebug("TabListEntity", "parserData error:" + e.getMessage());
        }
        return data;
    }

    public List<String> getKeyword_list() {
        return keyword_list;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setKeyword_list(List<String> keyword_list) {
        this.keyword_list = keyword_list;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }
}
