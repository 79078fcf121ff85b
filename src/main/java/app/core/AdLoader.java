/*
 * Declares how ads are loaded from a DownloadRequest. One method uses default handling. The other
 * takes an explicit ad code and a required type string.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdLoader {

    void loadAdDefault(@Nullable Context context, @NonNull DownloadRequest adsInfo,
                       @Nullable SettingsStore settings, @Nullable StatusCallback statusCallback);

    void loadAd(@Nullable Context context, @NonNull DownloadRequest adsInfo,
                @Nullable SettingsStore settings, @Nullable StatusCallback statusCallback,
                String adCode, @NonNull String type);
}
