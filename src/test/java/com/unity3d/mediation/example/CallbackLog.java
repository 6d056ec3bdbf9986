/*
 * Implements the six host listener interfaces at once, so one object can serve as the
 * initialization, token, load and show listener for both ad types. Each callback becomes one
 * string, its name followed by its arguments separated by spaces, and is appended to events in
 * arrival order. With print set, the same string is also written to standard output, indented by
 * two spaces.
 */
package com.unity3d.mediation.example;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener for every callback of the host, which keeps each callback with its arguments as one
 * line, and prints it too when asked.
 */
public class CallbackLog implements IMediationInitializationListener, IHeaderBiddingTokenFetchListener,
        IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
        IMediationRewardedLoadListener, IMediationRewardedShowListener {

    /**
     * Public so tests can compare it directly with an expected List. Nothing clears it, so one log
     * gathers every call from all the places it is handed to.
     */
    public final List<String> events = new ArrayList<>();
    private final boolean print;

    public CallbackLog(boolean print) {
        this.print = print;
    }

    private void add(String event) {
        events.add(event);
        if (print) {
            System.out.println("  " + event);
        }
    }

    @Override public void onInitialized() { add("onInitialized"); }
    /**
     * Three onFailed overloads come from different interfaces and differ only in error type; all
     * three record the same shape, for example "onFailed NO_FILL message".
     */
    @Override public void onFailed(AdapterInitializationError error, String message) { add("onFailed " + error + " " + message); }
    @Override public void onHeaderBiddingTokenReceived(String token) { add("onHeaderBiddingTokenReceived " + token); }
    @Override public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message) { add("onHeaderBiddingTokenFailed " + error + " " + message); }
    @Override public void onLoaded() { add("onLoaded"); }
    @Override public void onFailed(AdapterLoadError error, String message) { add("onFailed " + error + " " + message); }
    @Override public void onShown() { add("onShown"); }
    @Override public void onImpression() { add("onImpression"); }
    @Override public void onClicked() { add("onClicked"); }
    @Override public void onClosed() { add("onClosed"); }
    /**
     * A reward of amount 1 and type credit is recorded as "onUserRewarded 1 credit"; empty amount
     * and type leave "onUserRewarded" followed by two spaces.
     */
    @Override public void onUserRewarded(IMediationReward reward) { add("onUserRewarded " + reward.getAmount() + " " + reward.getType()); }
    @Override public void onFailed(ShowError error, String message) { add("onFailed " + error + " " + message); }
}
