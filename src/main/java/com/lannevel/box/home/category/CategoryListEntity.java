/*
 * Parses the category tab response into one entry per tab, each holding the tab's name and its
 * list of food items. parserData expects data.tab_info_list, an array of objects with tab_name and
 * info_list, and each info_list is handed to Gson as a list of CategoryEntity.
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

public class CategoryListEntity implements Serializable {
    private String tab_name;
    private List<CategoryEntity> info_list;


    /**
     * Never throws: any failure, such as a missing "data" object or a tab without info_list, is
     * logged, and the tabs parsed before it are returned. The result can therefore be empty or cut
     * short; for example, if the third tab lacks info_list, only the first two come back.
     */
    public static List<CategoryListEntity> parserData(String json) {
        List<CategoryListEntity> data = new ArrayList<CategoryListEntity>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject info =jsonObject.optJSONObject("data");
            JSONArray tab_list = info.optJSONArray("tab_info_list");
            Logger.logDebug("TabListEntity", "tab_list.length:" + tab_list.length());
            for (int i = 0; i < tab_list.length(); i++) {
                CategoryListEntity dataEntity = new CategoryListEntity();
                dataEntity.setTab_name(tab_list.optJSONObject(i).optString("tab_name"));
                Type type = new TypeToken<List<CategoryEntity>>() {
                }.getType();
                JSONArray keyword_list = tab_list.optJSONObject(i).optJSONArray("info_list");
                dataEntity.setInfo_list(new Gson().fromJson(keyword_list.toString(), type));
                data.add(dataEntity);
            }
            Logger.logDebug("TabListEntity", "data.size:" + data.size());
        } catch (Exception e) {
            Logger.logDebug("TabListEntity", "parserData error:" + e.getMessage());
        }
        return data;
    }

    public List<CategoryEntity> getInfo_list() {
        return info_list;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setInfo_list(List<CategoryEntity> info_list) {
        this.info_list = info_list;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    /**
     * Gson fills these by matching the JSON keys food_name and cover_img to the field names.
     */
    public static class CategoryEntity implements Serializable {
        public String food_name;
        public String cover_img;
    }
}
