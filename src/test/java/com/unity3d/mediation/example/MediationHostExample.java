/*
 * Runs each network's adapters through the steps the mediation SDK would take, with every callback
 * going to one shared log. For ironSource and AdColony it first initializes and then asks for a
 * bidding token. For every network it then creates, loads and shows an interstitial and then a
 * rewarded ad, draining the main looper between each load and its show. Finally it registers a
 * fake Play services binder with Robolectric and fetches the advertising ID on a worker thread
 * while the test thread runs the main looper. All configurations share one consent map: GDPR
 * given, CCPA denied.
 */
package com.unity3d.mediation.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdServiceBinder;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.adcolonyadapter.AdColonyInitializationAdapter;
import com.unity3d.mediation.adcolonyadapter.AdColonyInterstitialAdapter;
import com.unity3d.mediation.adcolonyadapter.AdColonyRewardedAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceInitializationAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceInterstitialAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceRewardedAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.utilities.GoogleAdvertisingIdProvider;
import com.unity3d.mediation.vungleadapter.VungleInterstitialAdapter;
import com.unity3d.mediation.vungleadapter.VungleRewardedAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The example host: it does the mediation SDK's part for every adapter and prints each callback.
 * Start it with {@code mvn -B -q test -Dtest=MediationHostExample}. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {

    /**
     * Static and shared by every adapter call, so the output of the three networks appears in the
     * order the calls were made.
     */
    private static final CallbackLog PRINTER = new CallbackLog(true);

    @Test
    public void run() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the adapters get a live
        // Activity and not just a Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Map.of gives an immutable map, and the same instance is passed into every configuration
        // built below.
        Map<DataPrivacyLaw, ConsentStatus> consent = Map.of(DataPrivacyLaw.GDPR, ConsentStatus.GIVEN,
                DataPrivacyLaw.CCPA, ConsentStatus.DENIED);

        System.out.println("== Vungle");
        // No initialization adapter runs for Vungle. The load path checks appId itself, as the
        // Vungle test with an empty app ID shows.
        runAds(activity, new VungleInterstitialAdapter(), new VungleRewardedAdapter(),
                config(consent, "appId", "vungle-app", "placementId", "vungle-placement"));

        System.out.println("== ironSource");
        // One configuration serves initialization and both ads, so instance "0" is used by the
        // interstitial and by the rewarded ad.
        MediationAdapterConfiguration ironSource = config(consent, "appKey", "iron-key", "instanceId", "0");
        // Initialization runs before the ads, so the token request below gets a token. The
        // ironSource test shows that a token asked for before initialization fails with NO_TOKEN.
        runInitialization(activity, new IronSourceInitializationAdapter(), ironSource);
        runAds(activity, new IronSourceInterstitialAdapter(), new IronSourceRewardedAdapter(), ironSource);

        System.out.println("== AdColony");
        // configuredZoneIds is the comma-separated list of zones that are set up, and zoneId picks
        // the one the ads load. The stub's load fails for any zone that is not among the
        // configured ones.
        MediationAdapterConfiguration adColony = config(consent, "appId", "adcolony-app",
                "configuredZoneIds", "zone-a,zone-b", "zoneId", "zone-a");
        // The stub refuses to configure a second, different app ID, so every AdColony call in this
        // run must use "adcolony-app".
        runInitialization(activity, new AdColonyInitializationAdapter(), adColony);
        runAds(activity, new AdColonyInterstitialAdapter(), new AdColonyRewardedAdapter(), adColony);

        System.out.println("== Advertising ID");
        fetchAdvertisingId(activity.getApplication());
    }

    /**
     * The order matters: initialize first, then request the bidding token, so that the token
     * request sees an initialized SDK.
     */
    private static void runInitialization(Activity activity, IMediationInitializationAdapter adapter,
                                          MediationAdapterConfiguration configuration) {
        adapter.initialize(activity, PRINTER, configuration);
        adapter.getHeaderBiddingToken(activity, PRINTER);
    }

    /**
     * Each format runs create, print instance, load, idle, then show. The show only finds an ad if
     * the load result has already arrived.
     */
    private static void runAds(Activity activity, IMediationInterstitialAdapter interstitialAdapter,
                               IMediationRewardedAdapter rewardedAdapter, MediationAdapterConfiguration configuration) {
        IMediationInterstitialAd interstitial = interstitialAdapter.createAd(activity, configuration);
        // For ironSource this prints the configured instanceId; the ironSource test asserts "2"
        // for an ad created with instance "2".
        System.out.println("interstitial " + interstitial.getAdSourceInstance());
        interstitial.load(PRINTER);
        // Runs the tasks posted to the main looper. Vungle's load results arrive only after this,
        // as its tests show, so showing without it would find no loaded ad.
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.show(activity, PRINTER);

        IMediationRewardedAd rewarded = rewardedAdapter.createAd(activity, configuration);
        System.out.println("rewarded " + rewarded.getAdSourceInstance());
        rewarded.load(PRINTER);
        shadowOf(Looper.getMainLooper()).idle();
        rewarded.show(activity, PRINTER);
    }

    private static void fetchAdvertisingId(Application application) throws InterruptedException {
        // The action and package must equal the intent the provider binds with. Robolectric hands
        // back the registered binder only for a matching intent.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START")
                .setPackage("com.google.android.gms");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"),
                new AdvertisingIdServiceBinder(UUID.randomUUID().toString()));

        GoogleAdvertisingIdProvider provider = new GoogleAdvertisingIdProvider();
        // The fetch runs on its own thread, because the provider test notes that the provider
        // requires this.
        Thread fetch = new Thread(() -> provider.fetchAdvertisingId(application));
        fetch.start();
        // The binder reaches the provider on the main looper, which this thread runs.
        while (fetch.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // join(10) caps each wait at 10 ms so the loop returns to idle the looper again. The
            // loop ends once the fetch thread has finished.
            fetch.join(10);
        }
        // This is read only after the fetch thread has ended. The provider test shows it stays
        // null when the service cannot be bound.
        System.out.println("advertising ID " + provider.getAdvertisingId());
    }

    /**
     * The arguments are read as key/value pairs. For example, ("appId", "vungle-app",
     * "placementId", "vungle-placement") gives {appId=vungle-app, placementId=vungle-placement}.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps
     * its later value.
     */
    private static MediationAdapterConfiguration config(Map<DataPrivacyLaw, ConsentStatus> consent, String... parameters) {
        Map<String, String> adapterParameters = new HashMap<>();
        for (int i = 0; i < parameters.length; i += 2) {
            adapterParameters.put(parameters[i], parameters[i + 1]);
        }
        return new MediationAdapterConfiguration(adapterParameters, consent);
    }
}
