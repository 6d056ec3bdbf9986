// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

public class m {

    private final int amount;
    private final String name;
    private final boolean success;

    m(int amount, String name, boolean success) {
        this.amount = amount;
        this.name = name;
        this.success = success;
    }

    public int a() {
        return amount;
    }

    public String b() {
        return name;
    }

    public boolean c() {
        return success;
    }
}
