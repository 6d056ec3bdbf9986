/*
 * Drives the ironSource initialization, interstitial and rewarded adapters against the in-memory
 * ironSource SDK and compares the exact callback strings that CallbackLog records. The SDK's state
 * sits in static fields that outlive each test instance, while the activity and log are new per
 * test. Loaded-ad state is kept per instance ID, so the tests that load or show use their own IDs
 * ("2", "3", "4") and one test's loaded ad is not seen by another. The sorted order runs
 * beforeInitialization…, biddingToken…, initializationErrors, initializeWithAppKey, interstitial…,
 * loadAndShowErrors, then rewarded….
 */
package com.unity3d.mediation.ironsourceadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.mediation.example.CallbackLog;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * ironSource stays initialized for the rest of the run once it is, so the test that needs it not
 * yet initialized sorts first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IronSourceAdaptersTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own activity and an empty
     * log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final CallbackLog log = new CallbackLog(false);

    /**
     * Takes exactly four strings as two key/value pairs. Map.of throws on a duplicate key or a
     * null, and the consent map is empty.
     */
    private static MediationAdapterConfiguration config(String... parameters) {
        return new MediationAdapterConfiguration(Map.of(parameters[0], parameters[1], parameters[2], parameters[3]), Map.of());
    }

    @Test
    public void beforeInitializationThereIsNoTokenAndLoadsInitializeFirst() {
        // This runs before any initialization, so no token exists and the adapter reports
        // NO_TOKEN.
        new IronSourceInitializationAdapter().getHeaderBiddingToken(activity, log);
        // The app key is empty so the SDK stays uninitialized. The load tries to initialize first,
        // and the init failure comes back as the load's INITIALIZATION_ERROR, carrying the SDK's
        // reason "The app key is empty".
        new IronSourceInterstitialAdapter().createAd(activity, config("appKey", "", "instanceId", "1")).load(log);

        assertEquals(List.of(
                "onHeaderBiddingTokenFailed NO_TOKEN ironSource returned a null or empty token.",
                "onFailed INITIALIZATION_ERROR ironSource experienced a load error: ADAPTER_AD_NETWORK_ERROR : The app key is empty"),
                log.events);
    }

    @Test
    public void biddingTokenComesOnceInitialized() {
        IronSourceInitializationAdapter adapter = new IronSourceInitializationAdapter();
        // Initialization reports to a separate log, so log holds only the token callback.
        adapter.initialize(activity, new CallbackLog(false), config("appKey", "key", "instanceId", "1"));
        adapter.getHeaderBiddingToken(activity, log);

        assertEquals(1, log.events.size());
        // The token is a random UUID made at each init, so only a single non-blank word after the
        // callback name is checked.
        assertTrue(log.events.get(0).matches("onHeaderBiddingTokenReceived \\S+"));
    }

    @Test
    public void initializeWithAppKey() {
        // By this point in the sorted order the SDK is already initialized, and the adapter still
        // reports onInitialized.
        new IronSourceInitializationAdapter().initialize(activity, log, config("appKey", "key", "instanceId", "1"));

        assertEquals(List.of("onInitialized"), log.events);
    }

    @Test
    public void initializationErrors() {
        IronSourceInitializationAdapter adapter = new IronSourceInitializationAdapter();
        // The empty key is rejected before the SDK is reached: event 0 is ADAPTER_PARAM_FAILURE.
        adapter.initialize(activity, log, config("appKey", "", "instanceId", "1"));
        adapter.initialize(activity, log, config("appKey", "key", "instanceId", "1"));
        adapter.getHeaderBiddingToken(activity, log);
        // Events so far are 0 failure, 1 onInitialized, 2 token. A different key then yields 3
        // onInitialized and 4 token. The SDK would make a new token if it ran init again, so event
        // 4 equalling event 2 shows it did not.
        adapter.initialize(activity, log, config("appKey", "other", "instanceId", "1"));
        adapter.getHeaderBiddingToken(activity, log);

        assertEquals("onFailed ADAPTER_PARAM_FAILURE cIronSource's initialization not started. Ensure ironSource's"
                + " applicationKey is populated on the dashboard.", log.events.get(0));
        assertEquals("onInitialized", log.events.get(3));
        assertEquals("an initialized SDK is not initialized again", log.events.get(2), log.events.get(4));
    }

    @Test
    public void interstitialLoadsAndShows() {
        IMediationInterstitialAd ad = new IronSourceInterstitialAdapter().createAd(activity, config("appKey", "key", "instanceId", "2"));
        ad.load(log);
        ad.show(activity, log);

        // The SDK has no impression callback, so onImpression comes from the adapter, between
        // shown and closed.
        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onClosed"), log.events);
        assertEquals("2", ad.getAdSourceInstance());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        IMediationRewardedAd ad = new IronSourceRewardedAdapter().createAd(activity, config("appKey", "key", "instanceId", "3"));
        ad.load(log);
        ad.show(activity, log);

        assertEquals(List.of("onLoaded", "onShown", "onImpression", "onUserRewarded  ", "onClosed"), log.events);
    }

    @Test
    public void loadAndShowErrors() {
        // An Application context fails the load with ADAPTER_PARAM_FAILURE; no load reaches the
        // SDK.
        new IronSourceRewardedAdapter().createAd(activity.getApplication(), config("appKey", "key", "instanceId", "4")).load(log);
        IMediationRewardedAd ad = new IronSourceRewardedAdapter().createAd(activity, config("appKey", "key", "instanceId", "4"));
        // Nothing is loaded yet, so this show fails with AD_NOT_LOADED.
        ad.show(activity, log);
        ad.load(log);
        ad.show(activity, log);
        // A show removes the instance from the SDK's loaded set, so each load allows one show and
        // this second show fails again.
        ad.show(activity, log);

        assertEquals(List.of(
                "onFailed ADAPTER_PARAM_FAILURE IronSource requires an activity context for its ad load operation",
                "onFailed AD_NOT_LOADED ironSource experienced a show error: no ad loaded for instance 4",
                "onLoaded", "onShown", "onImpression", "onUserRewarded  ", "onClosed",
                "onFailed AD_NOT_LOADED ironSource experienced a show error: no ad loaded for instance 4"), log.events);
    }
}
