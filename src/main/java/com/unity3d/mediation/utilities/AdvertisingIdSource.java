package com.unity3d.mediation.utilities;

import android.content.Context;

/**
 * A source of the device's advertising ID.
 */
public interface AdvertisingIdSource {

    /**
     * Reads the ID. It may block, so it must not run on the main thread.
     */
    void fetchAdvertisingId(Context context);

    /**
     * The ID read by the last successful fetch, or null when none has succeeded.
     */
    String getAdvertisingId();
}
