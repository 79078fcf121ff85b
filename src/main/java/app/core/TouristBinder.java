package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Tourists and their accounts. A tourist is asked to log in once the info's tourists_pop_time has
 * passed; a tourist who logs in to an account that already exists is told that the account now in
 * use is that one, and what the tourist record (kept in AccountManager's temp fields) held.
 */
public class TouristBinder {

    public interface BindCallback {
        void onResult(boolean success);
    }

    /** After AccountManager.touristsPopTime ms, asks the screen in front to log in, if still a tourist. */
    public static void measureDuration() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityHolder.getInstance().getActivity();
                if (AccountManager.isTourists && activity != null && !SpannableHelper.isActivityDead(activity)) {
                    LoginHelper.showLoginDialog(activity);
                }
            }
        }, AccountManager.touristsPopTime);
    }

    /** Tells the user that the type ("phone" or "wechat") account is now in use instead of the tourist record. */
    public static void bindAccount(Context context, String type, final BindCallback callback) {
        AccountManager account = AccountManager.getInstance();
        String how = "wechat".equals(type) ? "微信" : "手机号";
        String desc = "游客账号" + account.displayName + "（" + account.touristGoldCoin + "金币）已切换为该" + how + "绑定的账号";
        DialogUtils.showLeftRightDialog(context, "账号已存在", desc, "取消", "知道了", 0, null, new DialogUtils.DialogButtonListener() {
            @Override
            public void clickLeftBtn() {
                callback.onResult(false);
            }

            @Override
            public void clickRightBtn() {
                callback.onResult(true);
            }
        });
    }
}
