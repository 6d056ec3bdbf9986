/*
 * Starts ironSource through the shared IronSourceProvider wrapper and supplies header-bidding
 * tokens. initialize fails at once when the appKey parameter is empty, and reports success
 * immediately when the wrapper is already initialized. Otherwise it starts initialization with a
 * wrapping listener that logs a warning before forwarding any failure. The ad classes in this
 * package use the same IronSourceProvider.instance by default, so a successful start here lets
 * their loads skip their own.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.g0;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceAdConfig;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceProvider;
import com.unity3d.mediation.ironsourceadapter.ironsource.IronSourceSdkWrapper;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class IronSourceInitializationAdapter implements IMediationInitializationAdapter {

    private final IronSourceSdkWrapper ironSourceProvider;

    /**
     * Concatenated directly into the failure and warning texts, with no separator before the
     * following words.
     */
    final private static String TAG = "c";

    public IronSourceInitializationAdapter() {
        ironSourceProvider = IronSourceProvider.instance;
    }

    @Override
    public void getHeaderBiddingToken(Context context, IHeaderBiddingTokenFetchListener bidTokenFetchListener) {
        // A null or empty string is reported as NO_TOKEN; any other string is passed on unchanged.
        String token = g0.a();

        if (token != null && !token.isEmpty()) {
            bidTokenFetchListener.onHeaderBiddingTokenReceived(token);
        } else {
            bidTokenFetchListener.onHeaderBiddingTokenFailed(HeaderBiddingTokenError.NO_TOKEN, "ironSource returned a null or empty token.");
        }
    }

    @Override
    public void initialize(Context context, IMediationInitializationListener initializationListener, MediationAdapterConfiguration configuration) {
        // The config is built before the appKey check, so it is parsed even when initialization is
        // refused.
        IronSourceAdConfig adConfig = IronSourceAdConfig.fromConfiguration(configuration);

        // TextUtils.isEmpty treats a missing (null) appKey and an empty one alike.
        if (TextUtils.isEmpty(configuration.getAdapterParameter("appKey"))) {
            initializationListener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE, TAG + "IronSource's initialization not started. Ensure ironSource's applicationKey is populated on the dashboard.");
            return;
        }
        // A second start is skipped, but the listener still hears onInitialized, so the caller's
        // flow is the same either way.
        if (ironSourceProvider.isInitialized()) {
            initializationListener.onInitialized();
            return;
        }
        ironSourceProvider.initialize(context, adConfig, new IMediationInitializationListener() {
            @Override
            public void onInitialized() {
                initializationListener.onInitialized();
            }

            @Override
            public void onFailed(AdapterInitializationError initializationError, String errorMessage) {
                // The ad classes call initialize again on load whenever the wrapper reports it is
                // not initialized, which is the retry this warning refers to.
                Logger.warning("IronSource's initialization via" + TAG
                        + " failed. Will attempt to initialize on the first ad request to ironSource.");
                initializationListener.onFailed(initializationError, errorMessage);
            }
        });
    }
}
