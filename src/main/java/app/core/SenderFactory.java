/*
 * Picks an OaidProvider3 implementation from ROM checks made in a fixed order; the first match
 * wins, and the result may be null.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class SenderFactory {
    public static OaidProvider3 createSender(Context context) {
        // Checked first, so these devices always get a wrapped ProviderSender, even where later
        // checks would also match.
        if (RomUtils.isOppo()) {
            return new WrappedSender(new ProviderSender());
        }
        if (ProviderSender.isAvailable()) {
            return new ProviderSender();
        }
        if (ContextSender.isAvailable()) {
            return new ContextSender(context);
        }
        if (RomUtils.isHuawei(context)) {
            return new OaidSource2();
        }
        if (RomUtils.isOnePlus()) {
            return new WrappedSender();
        }
        if (RomUtils.isMeizu()) {
            return new FlymeOaidReader();
        }
        // At API 28 or lower, MIUI gets null and other devices get OaidSource2 only when it
        // reports support; the ROM checks below run only above API 28.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (RomUtils.isMiui()) {
                return null;
            }
            return new OaidSource2().isSupported(context) ? new OaidSource2() : null;
        }
        if (RomUtils.isSamsung()) {
            return new TelephonySender();
        }
        if (RomUtils.isNubia()) {
            return new OsSender();
        }
        if (RomUtils.isVivo()) {
            return new ManufacturerSender();
        }
        if (RomUtils.isAsus()) {
            return new FallbackSender();
        }
        // Returned when no earlier check matches.
        return new DefaultSender();
    }
}
