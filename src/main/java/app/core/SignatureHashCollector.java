/*
 * Adds a hash of the app's first signing certificate to a JSON object under "sig_hash". It reads
 * the package's signatures through PackageManager with GET_SIGNATURES and logs any lookup failure.
 * When no signature is available it leaves the key out, and it still returns true unless put
 * throws.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureHashCollector extends BaseParamCollector {

    public final Context context;

    public SignatureHashCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillSignatureHash(JSONObject json) throws JSONException {
        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Any Throwable, not only NameNotFoundException, is logged and leaves packageInfo
            // null.
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        String result = null;
        if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed, and any further ones are ignored.
                Signature sig = signatures[0];
                if (sig != null) {
                    byte[] original = sig.toByteArray();
                    result = SignatureUtils.hashBytes(original);
                }
            }
        }

        if (result != null) {
            // json.put can throw a JSONException, which passes to the caller as declared.
            json.put("sig_hash", result);
        }

        return true;
    }
}
