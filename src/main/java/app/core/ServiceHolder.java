package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * The bound Samsung id service, and the latch that is released once the binding is in.
 */
public class ServiceHolder {
    public volatile OaidInterface service;
    public final CountDownLatch latch = new CountDownLatch(1);

    public static CountDownLatch getLatch(ServiceHolder holder) {
        return holder.latch;
    }
}
