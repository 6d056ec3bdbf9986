// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class c {

    private boolean a;
    private boolean b;
    private final Map<String, String> values = new HashMap<>();

    public c a(boolean value) {
        a = value;
        return this;
    }

    public c b(boolean value) {
        b = value;
        return this;
    }

    public c c(String key, String value) {
        values.put(key, value);
        return this;
    }
}
