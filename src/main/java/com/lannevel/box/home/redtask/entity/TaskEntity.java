package com.lannevel.box.home.redtask.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.List;

/**
 * One row of the task tab (user/tasks/task_list "task_list"). view_type 1 is the login prompt,
 * 2 the daily sign-in card and 3 a task; todo_type says what tapping a task does and todo where it
 * leads.
 */
public class TaskEntity {
    public int view_type;
    private String tid;
    private String title;
    private String icon;
    private String desc;
    private String s_desc;
    private String btn_desc;
    private String todo_type;
    private String todo;
    private int task_count;
    private int task_total_count;
    private int task_time;
    private int sign_count;
    private int cur_day_sign_reward;
    private int rank;
    private int status;
    private List<SignListBean> sign_list;

    /**
     * Returns null for a null array.
     */
    public static List<TaskEntity> fromJson(JSONArray array) {
        if (array == null) {
            return null;
        }
        return new Gson().fromJson(array.toString(), new TypeToken<List<TaskEntity>>() {
        }.getType());
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getS_desc() {
        return s_desc;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public String getTodo_type() {
        return todo_type;
    }

    public String getTodo() {
        return todo;
    }

    public int getTask_count() {
        return task_count;
    }

    public int getTask_total_count() {
        return task_total_count;
    }

    public int getTask_time() {
        return task_time;
    }

    public int getSign_count() {
        return sign_count;
    }

    public int getCur_day_sign_reward() {
        return cur_day_sign_reward;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }

    public List<SignListBean> getSign_list() {
        return sign_list;
    }

    /**
     * One day of the sign-in week: its reward and whether it is signed (0 not yet).
     */
    public static class SignListBean {
        private int reward;
        private int status;

        public int getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }
    }
}
