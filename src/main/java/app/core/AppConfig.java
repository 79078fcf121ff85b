/*
 * Holds app-wide settings and parsed JSON in one lazily created shared object, which callers reach
 * through getInstance and then read or write its public fields directly.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfig extends AppConfig2 {
   public static volatile AppConfig instance;
   public String appId;
   public String appKey;
   public int retryCount = 0;
   public int sendCount = 0;
   public int logLevel = 1;
   public int cacheSize = 0;
   public boolean enabled = false;
   public String channel = "";
   public String region = "";
   public JSONObject extraJson;
   public JSONObject configJson;
   public JSONArray jsonArray;

   /**
    * This uses double-checked locking, and the volatile field lets other threads see the fully
    * built object.
    */
   public static AppConfig getInstance() {
      if (instance == null) {
         synchronized(AppConfig.class) {
            if (instance == null) {
               instance = new AppConfig();
            }
         }
      }

      return instance;
   }
}
