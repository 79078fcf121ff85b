package app.core;

import android.text.TextUtils;

/**
 * Ids from the MD5 of the url and the save path: the same download keeps its id.
 */
public class DefaultHostIpProviderImpl implements HostIpProvider {

    @Override
    public int resolve(String url, String savePath) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        return MessageFormatter.digest(url + (savePath == null ? "" : savePath)).hashCode();
    }
}
