package app.core;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * What the app lets the security SDK read about the device: a() the device id, b() the subscriber
 * id, e() the device signal, and the network and location.
 */
public interface DeviceIdProvider {
    String a();

    String b();

    String e();

    WifiInfo getWifiInfo();

    List<ScanResult> getScanResults();

    double getLatitude();

    double getLongitude();
}
