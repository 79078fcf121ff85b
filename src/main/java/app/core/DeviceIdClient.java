package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * The bound ZUI device-id service, and the latch that is released once the binding is in.
 */
public class DeviceIdClient {
    public volatile DeviceIdService service;
    public final CountDownLatch latch = new CountDownLatch(1);

    public static CountDownLatch getLatch(DeviceIdClient client) {
        return client.latch;
    }

    public static void setService(DeviceIdClient client, DeviceIdService service) {
        client.service = service;
    }
}
