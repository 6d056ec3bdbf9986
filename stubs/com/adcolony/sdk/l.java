// Stand-in for the AdColony ad SDK, an ad service that is not rebuilt here: it keeps the SDK's state in
// memory and answers at once, with no network and no threads. Only the members that the adapters call.
package com.adcolony.sdk;

public interface l {

    void c(k ad);

    void d(k ad);

    void h(k ad);

    void i(k ad);

    void j(p zone);
}
