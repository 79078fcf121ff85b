package app.core;

import android.content.Context;

/**
 * Asks the phone maker's id source for the OAID; the helper hands the answer on to the callback.
 * Makers without one get no id.
 */
public class OaidWorker implements Runnable {
    public final OaHelper helper;
    public final ResultCallback callback;
    public final Context context;

    public OaidWorker(OaHelper helper, ResultCallback callback, Context context) {
        this.helper = helper;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        OaHelper.setCallback(helper, callback);
        String maker = OaHelper.getManufacturer(helper);
        ConsentProvider provider;
        if (maker.equals("huawei") || maker.equals("honor")) {
            provider = OaHelper.setIdResult(helper, new OaidProvider4(context, helper));
            provider.init(helper);
        } else if (maker.equals("oppo") || maker.equals("realme") || maker.equals("oneplus")) {
            provider = OaHelper.setIdResult(helper, new OaidSource(context, helper));
            provider.load(helper);
        } else if (maker.equals("vivo")) {
            provider = OaHelper.setIdResult(helper, new OaidProvider(context));
            provider.requestOaid(helper);
        } else if (maker.equals("asus")) {
            provider = OaHelper.setIdResult(helper, new OpenIdClient(context, helper));
            provider.onListenerAttached(helper);
        } else if (maker.equals("nubia")) {
            provider = OaHelper.setIdResult(helper, new ConsentState(context));
            provider.notifyListener(helper);
        } else if (maker.equals("meizu")) {
            provider = OaHelper.setIdResult(helper, new PermissionHelper2(context));
            provider.requestConsent(helper);
        } else {
            helper.onResult(false, null);
        }
    }
}
