/*
 * Holds one user entry (avatar string, fan count, name, follow flag and follow id) and turns a
 * JSON response into a list of such entries. parserData reads the "data" array, builds one entity
 * per object element through the setters, and returns the list, or null when the input is null or
 * empty or when parsing throws.
 */
package com.lannevel.box.home.personal.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLog2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttentionUserEntity implements Serializable {
    private String head;
    private int total_fans;
    private String user_name;
    private boolean is_follow;

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    private String follow_id;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public int getTotal_fans() {
        return total_fans;
    }

    public void setTotal_fans(int total_fans) {
        this.total_fans = total_fans;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    public static List<AttentionUserEntity> parserData(JSONObject jsonObject) {
        AppLog2.logDebug("devtag", "AttentionUserEntity parserData:" + (jsonObject == null ? "null" : jsonObject.toString()));
        // An empty object returns null rather than an empty list, so callers must handle both; a
        // response whose "data" is an empty array yields an empty list instead.
        if (jsonObject == null || jsonObject.length() == 0) {
            return null;
        }
        try {
            List<AttentionUserEntity> attentionUserList = new ArrayList<>();
            // If "data" is missing or not an array this is null; the length call below then
            // throws, and the catch returns null.
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                AttentionUserEntity attentionUserEntity = new AttentionUserEntity();
                // Non-object elements are skipped, so the list can be shorter than the array;
                // missing keys fall back to the opt defaults of empty string, 0 and false.
                if (jsonArray.optJSONObject(i) != null) {
                    attentionUserEntity.setHead(jsonArray.optJSONObject(i).optString("head"));
                    attentionUserEntity.setTotal_fans(jsonArray.optJSONObject(i).optInt("total_fans"));
                    attentionUserEntity.setUser_name(jsonArray.optJSONObject(i).optString("user_name"));
                    attentionUserEntity.setIs_follow(jsonArray.optJSONObject(i).optBoolean("is_follow"));
                    attentionUserEntity.setFollow_id(jsonArray.optJSONObject(i).optString("follow_id"));
                    attentionUserList.add(attentionUserEntity);
                }
            }
            AppLog2.logDebug("devtag", "attentionUserEntityList.size=" + attentionUserList.size());
            return attentionUserList;
        } catch (Exception e) {
            AppLog2.logDebug("devtag", "attentionUserEntityList parserData error:" + e.getMessage());
        }
        return null;
    }
}
