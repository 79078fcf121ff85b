package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /** Subscribes as the app's screens do. */
    public static class Screen {
        final List<Integer> codes = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(StatusCode event) {
            codes.add(event.code);
            threads.add(Thread.currentThread());
        }
    }

    private final Screen screen = new Screen();

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
    }

    @Test
    public void mainSubscriberGetsEventsFromAnyThreadOnTheMainThread() throws Exception {
        EventBus.getDefault().register(screen);
        assertTrue(EventBus.getDefault().isRegistered(screen));

        EventBus.getDefault().post(new StatusCode(6));
        assertEquals("posted on the main thread: delivered at once", List.of(6), screen.codes);

        Thread worker = new Thread(() -> EventBus.getInstance().post(new StatusCode(11, "0.3")));
        worker.start();
        worker.join();
        assertEquals(List.of(6), screen.codes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6, 11), screen.codes);
        assertSame(Looper.getMainLooper().getThread(), screen.threads.get(1));

        EventBus.getDefault().post("not a status code");
        assertEquals(List.of(6, 11), screen.codes);
    }

    @Test
    public void unregisterStopsDeliveryAlsoOfEventsAlreadyQueued() throws Exception {
        EventBus.getDefault().register(screen);
        Thread worker = new Thread(() -> EventBus.getDefault().post(new StatusCode(8)));
        worker.start();
        worker.join();
        EventBus.getDefault().unregister(screen);
        assertFalse(EventBus.getDefault().isRegistered(screen));

        EventBus.getDefault().post(new StatusCode(9));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.codes.isEmpty());
    }
}
