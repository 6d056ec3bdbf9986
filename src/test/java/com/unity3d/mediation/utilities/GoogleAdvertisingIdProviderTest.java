/*
 * Tests the advertising-ID provider against a fake Play services binder registered on
 * Robolectric's application shadow. When the service binds, the binder's ID is read back; when the
 * action cannot be bound, the ID stays null. Each fetch runs on a worker thread while the test
 * thread idles the main looper.
 */
package com.unity3d.mediation.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdvertisingIdProviderTest {

    /**
     * This must equal the action the provider binds with, or the registered binder is never
     * matched.
     */
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";

    private final Application application = RuntimeEnvironment.getApplication();
    private final GoogleAdvertisingIdProvider provider = new GoogleAdvertisingIdProvider();

    /** Fetches on another thread, as the provider requires, while this one runs the main looper. */
    private void fetch() throws InterruptedException {
        Thread fetch = new Thread(() -> provider.fetchAdvertisingId(application));
        fetch.start();
        while (fetch.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each wait is capped at 10 ms so the main looper is idled again until the fetch
            // thread ends.
            fetch.join(10);
        }
    }

    @Test
    public void fetchReadsTheIdFromPlayServices() throws InterruptedException {
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"),
                new AdvertisingIdServiceBinder("38400000-8cf0-11bd-b23e-10b96e40000d"));
        fetch();

        // The binder answers transaction 1 with the exact string it was built with, so the value
        // comes back unchanged.
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", provider.getAdvertisingId());
    }

    @Test
    public void withoutPlayServicesTheIdStaysNull() throws InterruptedException {
        // bindService then fails for this action, so the provider gets no binder to read from.
        shadowOf(application).declareActionUnbindable(ACTION);
        fetch();

        assertNull(provider.getAdvertisingId());
    }
}
