/*
 * Holds one entry of the account balance history and builds the list of entries from a server
 * response. AccountAdapter renders these fields. It picks the withdrawal layout by b_type and a
 * status label from the type_ codes below.
 */
package com.lannevel.box.home.income;

import android.widget.Toast;

import com.lannevel.box.BaseApplication;
import com.video.lzms.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLog2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountDetailData implements Serializable {

    public String type;
    public String operate_time;
    public double amount;
    public String eid;
    public String b_type;
    /**
     * One of the type_ codes, or -1 when the response had no status key.
     */
    public int status;

    public static final int type_checking = 0X01;
    public static final int type_sending = 0X02;
    public static final int type_get = 0X03;
    public static final int type_back = 0X04;
    public static final int type_ok = 0X05;
    public static final int type_send = 0X07;
    public static final int type_failed = 0X06;
    public static final int type_failed2 = 0X08;

    /**
     * Returns entries only when code is 1 and data.balance_detail_list exists. Otherwise, or when
     * parsing throws, the list stays empty. pageNo only decides whether a missing list shows the
     * account_detail_more_text toast, which is skipped for page 0. An exception ends the loop
     * early, but entries already added are still returned.
     */
    public static List<AccountDetailData> parserData(String responStr,int pageNo){
        List<AccountDetailData> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(responStr);
            int code = jsonObject.optInt("code");
            if(code == 1){
                JSONObject dateObject = jsonObject.optJSONObject("data");
                if(dateObject != null){
                    JSONArray dataArrays = dateObject.optJSONArray("balance_detail_list");
                    if(dataArrays != null){
                        for(int index = 0; index < dataArrays.length(); index++){
                            AccountDetailData data = new AccountDetailData();
                            JSONObject object = dataArrays.optJSONObject(index);
                            data.type = object.optString("type");
                            data.operate_time = object.optString("operate_time");
                            // optDouble yields NaN for a missing or non-numeric amount, and the
                            // adapter then prints NaN.
                            data.amount = object.optDouble("amount");
                            data.status = object.optInt("status",-1);
                            data.eid = object.optString("eid");
                            data.b_type = object.optString("b_type");
                            list.add(data);
                        }
                    }else{
                        if(pageNo != 0){
                            Toast.makeText(BaseApplication.getHostContext(),
                                    BaseApplication.getHostContext().getResources().getString(R.string.account_detail_more_text),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }catch (Exception e){
            AppLog2.logError("bobge","AccountDetailData parserData error:"+e.getMessage());
        }

        return list;
    }
}
