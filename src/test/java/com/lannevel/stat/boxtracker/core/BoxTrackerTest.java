package com.lannevel.stat.boxtracker.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.core.BoxLogOpenHelper;
import app.core.EventTracker;
import app.core.NoteDatabase;
import app.core.NoteStore;
import com.lannevel.stat.boxtracker.model.DataBlock;
import com.lannevel.stat.boxtracker.model.Event;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxTrackerTest {

    @Test
    public void trackedEventIsStoredThenSentAndRemovedOnceReported() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The tracker's database singletons outlive an earlier test's application, and this test's
        // application stored its launch-time event at start: start afresh.
        Field helper = BoxLogOpenHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        NoteDatabase.instance = null;
        NoteStore.instance = null;
        context.deleteDatabase("boxlog.db");
        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<DataBlock> report = new AtomicReference<>();
        BoxTracker.init(context, dataBlock -> {
            report.set(dataBlock);
            BoxTracker.deleteEvents(dataBlock.getEventIds());
            sent.countDown();
        }, false);

        BoxTracker.onEvent("video_like", Collections.singletonMap("video_id", "42"));
        assertEquals(1, EventTracker.getEventCount());

        BoxTracker.flush();
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        Event event = report.get().getEvent().get(0);
        assertEquals("video_like", event.getEvent_name());
        assertEquals("42", event.getParameter().get(0).getValue());
        assertEquals(BoxTracker.getSessionId(), event.getSession_id());
        assertEquals(Collections.singletonList(event.getEvent_id()), report.get().getEventIds());
        assertEquals(0, EventTracker.getEventCount());
    }
}
