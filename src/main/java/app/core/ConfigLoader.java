/*
 * Keeps the app's navigation tabs in one shared static list and fills it from a server response,
 * from the last stored response, from a saved tab file or from a bundled asset. requestConfig
 * first fills the list from local sources, then posts a request. A reply with code 1 is stored and
 * applied, and a failed request reapplies the stored reply. Applying a config writes its
 * navigation_list array to the file that loadLocalConfig tries first, then parses that array. Each
 * parse of a non-empty array replaces the contents of the same shared list, drops entries whose
 * forbid is non-zero and sorts the rest by index.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {


    /**
     * TabItem.parseList clears and refills this exact list object, so every caller that kept a
     * reference sees each later parse.
     */
    public static List<TabItem> tabList = new ArrayList<ConfigLoader.TabItem>();
    
    /**
     * While true, requestConfig returns at once. It is reset on a non-1 code, on a parse
     * exception, or when no received or stored response could be applied.
     */
    public static AtomicBoolean loading = new AtomicBoolean(false);
    
    public static AtomicBoolean getLoading() {
        return loading;
    }

    /**
     * Passing null reapplies the stored response instead of a new one; true means a config was
     * found, not that its tab array was non-empty.
     */
    public static boolean applyConfig(JSONObject json){
        return parseConfig(json);
    }
    
    public static List<TabItem> getTabList() {
        // Local sources are read only while the list is null or empty, so once any parse has
        // filled it this just returns the current contents.
        if (tabList == null || tabList.size() == 0) {
            tabList = loadLocalConfig();
        }else {
            AppLog2.logDebug("requestTabIndexConfig", "getIndexSettingsList.size = " + tabList.size());
        }

        return tabList;
    }


    public static void requestConfig(){
        if(loading.get()){
            return;
        }
        // preload the local tabs before requesting
        loadLocalConfig();
        
        // Set before posting, so a second call made while the request is in flight returns without
        // sending another.
        loading.set(true);
        RetrofitHttpManager
                .post("http://api-test.example/user/navigation_config")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("requestTabIndexConfig OnSucceed",result);

                        try{
                            JSONObject json=new JSONObject(result);
                            // A reply without a "code" field is read as -1 and goes to the else
                            // branch like any other non-1 code.
                            int code=json.optInt("code",-1);
                            if(code==1){
                                // On success, loading is left true, so later calls to
                                // requestConfig return at once.
                                if(!applyConfig(json)){
                                    loading.set(false);
                                }
                            }else{
                                loading.set(false);
                            }

                        }catch (Exception e){
                            loading.set(false);
                            e.printStackTrace();
                            AppLog2.logDebug("requestTabIndexConfig", "Exception e=" + e.getMessage());
                        }


                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("requestTabIndexConfig","OnFailed---------------isLoading.get()="+loading.get());
                        // Falls back to the reply saved by an earlier successful request; if none
                        // was saved, parseConfig returns false and a later call may retry.
                        boolean isApply=applyConfig(null);//apply local configs
                        if(!isApply){
                            loading.set(false);
                        }

                    }
                });
    }


    // load the tabs from the local configuration
    public static List<TabItem> loadLocalConfig() {

        // first load the copy saved from the server
        try {
            // Any failure here, such as no saved file yet or text that is not a JSON array, falls
            // through to the bundled asset.
            Context context = BaseApplication.getContext();
            File cfgFile = context.getFileStreamPath("TabIndexConfig.txt");
            String jsonString = FileUtils.readFile(cfgFile);
            AppLog2.logDebug("TabIndexManager", "preloadLocalSettings: "+jsonString);
            JSONArray jsonArray = new JSONArray(jsonString);
            // If the saved array is empty, parseList returns the current list unchanged and the
            // asset is not read.
            return TabItem.parseList(jsonArray);
        } catch (Exception e) {
        }

        // then load from launch side(native)
        StringBuilder sb = new StringBuilder();
        // Lines are joined with no separator, which keeps valid JSON valid; on an IOException
        // whatever was read so far is still parsed below.
        try {
            InputStream is = BaseApplication.getContext().getAssets().open("maintabs.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Empty text, for example when the asset could not be opened, throws JSONException
            // here and the current list is returned.
            JSONArray jsonArray = new JSONArray(sb.toString());
            return TabItem.parseList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabList;
    }

    public static List<TabItem> parseTabs(JSONArray jsonArray) {
        List<ConfigLoader.TabItem> tabList = TabItem.parseList(jsonArray);
        return tabList;
    }
    /**
     * One entry of navigation_list, ordered by its index field.
     */
    public static class TabItem implements Comparable<TabItem> {
        public String navigationName;
        public String navigationKey;
        public String selectedIconRes;
        public String unselectedIconRes;
        public int forbidden =0;
        public int index =-1;

        /**
         * Null or empty input returns the shared list as it stands, without clearing or sorting
         * it.
         */
        public static List<TabItem> parseList(JSONArray jsonArr) {
            try {
                if(jsonArr==null || jsonArr.length()<=0){
                    return tabList;
                }
                tabList.clear();//Ensure the data of tabList is updated.
                for (int i = 0; i < jsonArr.length(); i++) {
                    TabItem tabConfig = new TabItem();
                    // optInt gives 0 for a missing "index" or "forbid", so an entry with neither
                    // is kept and sorts as index 0, replacing the field default of -1.
                    tabConfig.index= jsonArr.getJSONObject(i).optInt("index");
                    tabConfig.forbidden= jsonArr.getJSONObject(i).optInt("forbid");
                    tabConfig.navigationKey=jsonArr.getJSONObject(i).optString("navigation_key");
                    tabConfig.navigationName=jsonArr.getJSONObject(i).optString("navigation_name");
                    tabConfig.selectedIconRes=jsonArr.getJSONObject(i).optString("selectedRes");
                    tabConfig.unselectedIconRes=jsonArr.getJSONObject(i).optString("unSelectedRes");
                    // Example: entries with forbid 0, 1, 0 leave two tabs in the list.
                    if(tabConfig.forbidden==0) {
                        tabList.add(tabConfig);// keep only the tabs whose "forbid" is 0
                    }
                }
                AppLog2.logDebug("requestTabIndexConfig", "indexSettingsList.size = " + tabList.size());
            } catch (Exception e) {
            }

            // Ascending by index, so entries listed with indices 2, 0, 1 come out in the order 0,
            // 1, 2.
            Collections.sort(tabList);
            return tabList;
        }

        @Override
        public int compareTo(@NonNull TabItem o) {
            return index - o.index;
        }
    }





    /**
     * Writes to a temporary file first, then deletes the target and renames the temporary file
     * onto it; every exception is swallowed.
     */
    public static void saveLocalConfig(String content) {
        try {
            AppLog2.logDebug("TabIndexManager", "saveLocalSettings: "+content);
            Context context = BaseApplication.getContext();
            File cfgTmp = context.getFileStreamPath("TabIndexConfig.txt.tmp");
            FileUtils.writeFile(cfgTmp, content, false);
            File cfgFile = context.getFileStreamPath("TabIndexConfig.txt");
            FileUtils.deleteRecursively(cfgFile);
            cfgTmp.renameTo(cfgFile);
        } catch (Exception e) {
        }
    }


    /**
     * @param json
     *            null - use the saved config
     */
    public static boolean parseConfig(final JSONObject json) {

        JSONObject tmpjson = json;
        try {
            // A null argument means no new response: the stored one is loaded, and an empty or
            // unreadable stored string leaves tmpjson null.
            if(json == null) {
                String tmpstr = SpHelper.getString("tab_config", "config", "");
               if(StringUtils.isNotEmpty(tmpstr))
                   tmpjson = new JSONObject(tmpstr);
            }else {
                // The whole response is stored, while saveLocalConfig below keeps only its
                // navigation_list array.
                SpHelper.putString("tab_config", "config", json.toString());
            }
        } catch (Exception e) {
        }

        if(tmpjson==null){
            return false;
        }
        try {
            // A missing "data" or "navigation_list" throws, and the method then returns false.
            JSONArray tabsArray = tmpjson.optJSONObject("data").getJSONArray("navigation_list");
            // An empty navigation_list still returns true but leaves the file and the tab list
            // untouched.
            if(tabsArray.length() > 0) {
                saveLocalConfig(tabsArray.toString());
                parseTabs(tabsArray);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }



    
}
