/*
 * Connects the mediation SDK's initialization interface to AdColony. initialize turns the
 * mediation configuration into an AdColonyConfig and passes it, with the caller's listener, to its
 * AdColonyMediationAdapter. getHeaderBiddingToken asks the AdColony SDK for a bid token and
 * reports the result to the fetch listener. The two methods share no state in this class.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyConfig;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationAdapter;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyMediationContract;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/**
 * Handles AdColony initialization and fetches bidding tokens.
 */
public class AdColonyInitializationAdapter implements IMediationInitializationAdapter {

    /**
     * Each instance creates its own contract object; the interstitial and rewarded adapters each
     * create a separate one of their own.
     */
    private final AdColonyMediationContract adColonyAdapter = new AdColonyMediationAdapter();

    @Override
    public void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener bidTokenFetchListener) {
        String token = com.adcolony.sdk.b.getToken();

        // A null or empty token counts as failure, so the listener gets exactly one of the two
        // callbacks, with NO_TOKEN on failure.
        if (token != null && !token.isEmpty()) {
            bidTokenFetchListener.onHeaderBiddingTokenReceived(token);
        } else {
            bidTokenFetchListener.onHeaderBiddingTokenFailed(HeaderBiddingTokenError.NO_TOKEN, "AdColony returned a null or empty token.");
        }
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener initializationListener, MediationAdapterConfiguration configuration) {
        adColonyAdapter.initialize(context, AdColonyConfig.fromConfiguration(configuration), initializationListener);
    }
}
