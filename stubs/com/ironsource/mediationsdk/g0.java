// Stand-in for the ironSource ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.ironsource.mediationsdk;

public final class g0 {

    private g0() {
    }

    public static String a() {
        return IronSource.token;
    }
}
