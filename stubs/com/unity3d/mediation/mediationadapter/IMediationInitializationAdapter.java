// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

public interface IMediationInitializationAdapter {

    void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener bidTokenFetchListener);

    void initialize(Context context, IMediationInitializationListener initializationListener,
                    MediationAdapterConfiguration configuration);
}
