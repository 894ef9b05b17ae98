/*
 * Parses a remote JSON ad configuration and stores it in one process-wide instance, then starts
 * the MoPub SDK with the config's version string and queues per-slot limits into AdCheckManager on
 * a background executor. showAd and preloadAd look up a slot's ordered flow list. showAd displays
 * the first flow whose network manager already holds an ad, and preloadAd only reports such a
 * flow. When no flow holds one, both hand the list to showAllAd, which tries the flows in order
 * and moves to the next one whenever a flow fails. The config field stays null until a setConfig
 * call gets past parsing, so earlier show and preload calls fail with -6, and ShowRequest carries
 * the caller's listener, activity, container and index down to the network managers.
 */
package com.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton; every call path reads the same config field, so a later setConfig
 * changes what the next showAd and preloadAd calls see.
 */
public class AdManager {
    private static final String TAG = "dzk";

    /**
     * Created lazily by getInstance and never reset.
     */
    private static AdManager instance;
    /**
     * Application context taken in the constructor, so the singleton does not keep whichever
     * Activity was passed to getInstance reachable.
     */
    private Context context;
    /**
     * Null until setConfig gets past JSON parsing; each such call replaces it with a fresh
     * AdConfigSet rather than merging into the old one.
     */
    private AdConfigSet config;

    private Gson gson;

    /**
     * Runs once per process, from the first getInstance call; it also calls
     * AdCheckManager.changeChecked, and the log line reports how many milliseconds this
     * construction took.
     */
    private AdManager(Context context) {
        this.context = context.getApplicationContext();
        long start = System.currentTimeMillis();
        gson = new Gson();
        AdCheckManager.getInstance(context).changeChecked();

        Log.d(TAG, "other init : " + (System.currentTimeMillis() - start));
    }

    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }


    /**
     * Called from setConfig with the parsed config's version string. The start event is tracked
     * before the empty check, so analytics sees ACT_MOPUB_INIT_START followed by either
     * ACT_MOPUB_ERR_NULLID or, once the SDK reports back asynchronously, ACT_MOPUB_INITED.
     */
    private void initMopub(Context context, String version) {
        Analytics.getInstance(context).trackEvent("ACT_MOPUB_INIT_START", "");
        if (StringUtils.isEmpty(version)) {
            Analytics.getInstance(context).trackEvent("ACT_MOPUB_ERR_NULLID", "");
            return;
        }

        // The version string is the builder's only argument; legitimate interest is switched off
        // as a consent basis.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(version)
                .withLegitimateInterestAllowed(false)
                .build();


        MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.d(TAG, "mopub init finished");
                Analytics.getInstance(context).trackEvent("ACT_MOPUB_INITED", "");
            }
        });
    }

    /**
     * Copies each slot's Admob and Facebook ids and limits into AdCheckManager. A null set, a null
     * map or an empty map returns before anything is queued.
     */
    private void updateSlots(AdConfigSet adConfigSet) {
        if (adConfigSet == null) {
            return;
        }

        final Map<String, AdConfig> slots = adConfigSet.getConfigs();
        if (slots == null) {
            return;
        }
        if (slots.size() == 0) {
            return;
        }
        // The loop runs on the shared executor, so AdCheckManager may still hold the previous
        // values when setConfig returns.
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Entries with an empty key or a null config are skipped and keep whatever
                // AdCheckManager held before. A null flow list counts as an empty one.
                for (String key : slots.keySet()) {
                    Log.d(TAG, "update Slot : " + key);
                    AdConfig adConfig = slots.get(key);
                    if (StringUtils.isEmpty(key) || adConfig == null) {
                        continue;
                    }

                    // Defaults used when the slot has no flow of that weight: an empty id and a
                    // max of 1.
                    String admobId = "";
                    String fbId = "";
                    int admobMax = 1;
                    int fbMax = 1;

                    // weight 0 is the Admob flow, weight 1 the Facebook flow
                    List<AdUnitConfig> flows = adConfig.getItems() != null ? adConfig.getItems()
                            : Collections.<AdUnitConfig>emptyList();
                    for (AdUnitConfig config : flows) {
                        if (config == null)
                            continue;

                        // When several flows share a weight the last one in the list wins, and
                        // weights other than 0 and 1 are ignored. For example, items [weight 0,
                        // label A, max 2] and [weight 1, label B, max 3] give
                        // updateAdmobConfig(key, "A", 2, ...) and updateFbConfig(key, "B", 3,
                        // ...).
                        switch (config.getWeight()) {
                            case 0:
                                admobId = config.getLabel();
                                admobMax = config.getMaxImpressions();
                                break;
                            case 1:
                                fbId = config.getLabel();
                                fbMax = config.getMaxImpressions();
                                break;
                            default:
                                break;
                        }
                    }

                    // Admob gets the slot's limit and ratio, Facebook its count and threshold.
                    // Both calls run even when no flow of that weight exists, which writes the
                    // defaults set above.
                    AdCheckManager.getInstance(context).updateAdmobConfig(key, admobId, admobMax, adConfig.getLimit(), adConfig.getRatio());
                    AdCheckManager.getInstance(context).updateFbConfig(key, fbId, fbMax, adConfig.getCount(), adConfig.getThreshold());
                }
            }
        });
    }

    /**
     * Tries flows[index] and, through the wrapping listener, moves on to index + 1 whenever that
     * flow fails. An index past the end returns without any callback; both callers start at 0
     * after checking the list is non-empty.
     */
    private void showAllAd(final String slot, final List<AdUnitConfig> flows, final int index, final ShowRequest showRequest, final boolean isPre) {
        Log.d(TAG, "showAllAd : " + index);
        int count = flows.size();
        if (index >= count) {
            return;
        }

        AdUnitConfig adUnitConfig = flows.get(index);
        // A null entry stops the chain here without any callback to the app listener.
        if (adUnitConfig == null) {
            return;
        }

        final AdListener appListener = showRequest != null ? showRequest.getListener() : null;
        if (showRequest != null) {
            showRequest.getIndex();
        }

        // onMessage is sent with the label before every attempt, so the app can receive it once
        // per flow tried.
        if (appListener != null) {
            appListener.onMessage(adUnitConfig.getLabel());
        }

        // Wraps the app listener so every event except failure passes straight through; failures
        // drive the fallback to the next flow.
        AdListener extListener = new AdListener() {
            @Override
            public <T> void onAdLoaded(T t) {
                Log.d(TAG, "extListener onAdLoaded");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onAdLoaded");
                    appListener.onAdLoaded(t);
                }
            }

            @Override
            public <T> void onAdShown(T t) {
                Log.d(TAG, "extListener onShown");

                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onShown");
                    appListener.onAdShown(t);
                }
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                Log.d(TAG, "extListener onError");
                // fall back to the next flow until the last one has failed
                if (index < count - 1) {
                    showAllAd(slot, flows, index + 1, showRequest, isPre);
                    return;
                }


                // Only the last flow's error code and message reach the app; earlier failures are
                // only logged.
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onError");
                    appListener.onAdFailed(errCode, errMsg);
                }
            }

            @Override
            public <T> void onAdCached(T t) {
                Log.d(TAG, "extListener onCacheLoaded");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onCacheLoaded");
                    appListener.onAdCached(t);
                }
            }

            @Override
            public <T, E> void onReward(T t, E e) {
                Log.d(TAG, "extListener onRewarded");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onRewarded");
                    appListener.onReward(t, e);
                }
            }

            @Override
            public <T> void onAdClosed(T t) {
                Log.d(TAG, "extListener onClosed");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onClosed");
                    appListener.onAdClosed(t);
                }
            }

            @Override
            public <T> void onAdCompleted(T t) {
                Log.d(TAG, "extListener onRewardedFinished");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onRewardedFinished");
                    appListener.onAdCompleted(t);
                }
            }

            @Override
            public <T> void onAdClicked(T t) {
                Log.d(TAG, "extListener onClicked");
                if (appListener != null) {
                    Log.d(TAG, "extListener appListener onClicked");
                    appListener.onAdClicked(t);
                }
            }
        };

        // Weights 0 and 1 are gated by AdCheckManager, weight 2 goes to MoPubAdManager unchecked,
        // and any other weight matches no case, so the chain ends with no callback.
        switch (adUnitConfig.getWeight()) {
            case 0:
                boolean admobEnabled = AdCheckManager.getInstance(context).isAdmobEnabled();
                if (admobEnabled) {
                    Log.d(TAG, "canShow");
                    AdmobAdManager.getInstance(context).showAd(slot, adUnitConfig, showRequest, extListener, isPre);
                } else {
                    // A gated network is reported as a failure with code -16 through the wrapper,
                    // so the next flow is tried at once on this same call stack.
                    extListener.onAdFailed(-16, "ad error: admob controlled");
                }
                break;

            case 1:
                boolean fbEnabled = AdCheckManager.getInstance(context).isFbEnabled();
                if (fbEnabled) {
                    FbAdManager.getInstance(context).showAd(slot, adUnitConfig, showRequest, extListener, isPre);
                } else {
                    extListener.onAdFailed(-16, "ad error: fb controlled");
                }
                break;

            case 2:
                MoPubAdManager.getInstance(context).showAdWithListener(adUnitConfig, showRequest, extListener, isPre);
                break;
        }
    }

    /**
     * showRequest must not be null. Each guard failure sends onAdFailed(-6, ...) followed by
     * onNoCache("no cached").
     */
    public void showAd(String slot, ShowRequest showRequest) {
        // A null listener inside the request is allowed; every callback below checks it first.
        AdListener listener = showRequest.getListener();
        Log.d(TAG, "showAd : " + slot);

        if (config == null) {
            if (listener != null) {
                listener.onAdFailed(-6, "config not prepared");
                listener.onNoCache("no cached");
            }

            Log.e(TAG, "showAd error : config not prepared");
            return;
        }

        AdConfig adConfig = config.getConfig(slot);
        // A missing slot and a slot switched off are reported the same way.
        if (adConfig == null || !adConfig.isEnabled()) {
            if (listener != null) {
                listener.onAdFailed(-6, "ad not enable");
                listener.onNoCache("no cached");
            }

            Log.e(TAG, "showAd error : ad not enable");
            return;
        }

        if (adConfig.getItems() == null || adConfig.getItems().size() <= 0) {
            if (listener != null) {
                listener.onAdFailed(-6, "ad not has flows");
                listener.onNoCache("no cached");
            }

            Log.e(TAG, "showAd error : ad not has flows");
            return;
        }

        List<AdUnitConfig> flows = adConfig.getItems();
        // Flows are checked in list order, and the first one whose network already holds an ad for
        // its label is shown right away. These direct show calls get no fallback wrapper, so if
        // that show fails no other flow is tried.
        for (int i = 0; i < flows.size(); i++) {
            AdUnitConfig adUnitConfig = flows.get(i);

            boolean isCached = false;
            switch (adUnitConfig.getWeight()) {
                case 0:
                    isCached = AdmobAdManager.getInstance(context).isAdLoaded(adUnitConfig.getLabel());
                    if (isCached) {
                        // This overload passes a null external listener and isPre false.
                        AdmobAdManager.getInstance(context).showAd(slot, adUnitConfig, showRequest);
                        return;
                    }

                    Log.d(TAG, slot + " Admob cached : " + isCached);
                    break;

                case 1:
                    isCached = FbAdManager.getInstance(context).isAdCached(adUnitConfig.getLabel());
                    Log.d(TAG, slot + " FB cached : " + isCached);
                    if (isCached) {
                        FbAdManager.getInstance(context).showAd(slot, adUnitConfig, showRequest);
                        return;
                    }

                    break;

                case 2:
                    isCached = MoPubAdManager.getInstance(context).isAdReady(adUnitConfig.getLabel());
                    Log.d(TAG, slot + " MB cached : " + isCached);
                    if (isCached) {
                        MoPubAdManager.getInstance(context).showAd(adUnitConfig, showRequest);
                        return;
                    }

                    break;

            }

            // Reached on the last pass only when no flow was cached, so onNoCache("no cached")
            // fires at most once before loading starts.
            if (i == flows.size() - 1) {
                if (listener != null) {
                    listener.onNoCache("no cached");
                }
            }
        }

        // Example: flows [Admob X, FB Y] with neither cached give one onNoCache, then X is loaded
        // and shown, and Y is tried only if X fails.
        showAllAd(slot, adConfig.getItems(), 0, showRequest, false);
    }

    /**
     * Parses the JSON into ConfigSection and builds a new AdConfigSet from it. It then starts
     * MoPub with the set's version and queues the slot update, so updateSlots reads the set that
     * was just applied.
     */
    public void setConfig(String config) {
        Log.d(TAG, "setConfig");
        try {
            ConfigSection remoteConfig = gson.fromJson(config, ConfigSection.class);
            // The field is replaced before applyConfig runs, so an exception from applyConfig or
            // any later step leaves this new set in place; only a failure in fromJson keeps the
            // previous one.
            this.config = new AdConfigSet();
            this.config.applyConfig(context, remoteConfig);
            initMopub(context, this.config.getVersion());
            updateSlots(this.config);


            Analytics.getInstance(context).onEvent("Remote_Cfg_Parse_Success", "");
            Log.d(TAG, "cfg size : " + this.config.getConfigs().size());
        } catch (Exception e) {
            Log.e(TAG, "cfg error : " + e.getMessage());
            e.printStackTrace();
            Analytics.getInstance(context).onEvent("Remote_Cfg_Parse_Failed", "");
        }
    }

    /**
     * Runs the same three guards and failure callbacks as showAd, but a cached flow is only
     * reported, never shown.
     */
    public void preloadAd(String slot, ShowRequest showRequest) {
        AdListener listener = showRequest.getListener();
        Log.d(TAG, "showAd : " + slot);

        if (config == null) {
            if (listener != null) {
                listener.onAdFailed(-6, "config not prepared");
                listener.onNoCache("no cached");

            }
            Log.e(TAG, "showAd error : config not prepared");
            return;
        }

        AdConfig adConfig = config.getConfig(slot);
        if (adConfig == null || !adConfig.isEnabled()) {
            if (listener != null) {
                listener.onAdFailed(-6, "ad not enable");
                listener.onNoCache("no cached");
            }

            Log.e(TAG, "showAd error : ad not enable");
            return;
        }

        if (adConfig.getItems() == null || adConfig.getItems().size() <= 0) {
            if (listener != null) {
                listener.onAdFailed(-6, "ad not has flows");
                listener.onNoCache("no cached");

            }
            Log.e(TAG, "showAd error : ad not has flows");
            return;
        }

        List<AdUnitConfig> flows = adConfig.getItems();
        for (int i = 0; i < flows.size(); i++) {
            AdUnitConfig adUnitConfig = flows.get(i);

            boolean isCached = false;
            // Weights outside 0 to 2 leave isCached false and count as not cached.
            switch (adUnitConfig.getWeight()) {
                case 0:
                    isCached = AdmobAdManager.getInstance(context).isAdLoaded(adUnitConfig.getLabel());
                    Log.d(TAG, slot + " Admob pre cached : " + isCached);
                    break;

                case 1:
                    isCached = FbAdManager.getInstance(context).isAdCached(adUnitConfig.getLabel());
                    Log.d(TAG, slot + " FB pre cached : " + isCached);
                    break;

                case 2:
                    isCached = MoPubAdManager.getInstance(context).isAdReady(adUnitConfig.getLabel());
                    Log.d(TAG, slot + " MB pre cached : " + isCached);
                    break;

            }

            // The first cached flow answers onAdCached and then onAdLoaded, both with the string
            // "cached" as payload, and no loading starts.
            if (isCached) {
                if (listener != null) {
                    listener.onAdCached("cached");
                    listener.onAdLoaded("cached");
                }
                return;
            }

            // Fires once, only after the last flow has been checked and none was cached.
            if (i == flows.size() - 1 && listener != null) {
                listener.onNoCache("no cached");
            }
        }

        // isPre true marks this chain as a preload; showAd's chain passes false.
        showAllAd(slot, adConfig.getItems(), 0, showRequest, true);
    }

    /**
     * Immutable once built. AdmobAdManager, for example, reads the container for banners and
     * native ads and the index for native ads.
     */
    public static class ShowRequest {
        private AdListener listener;
        private int index;
        private Activity activity;
        private ViewGroup container;

        public ShowRequest(Builder builder) {
            this.listener = builder.listener;
            this.container = builder.container;
            this.index = builder.index;
            this.activity = builder.activity;
        }

        public int getIndex() {
            return index;
        }

        public ViewGroup getContainer() {
            return container;
        }

        public AdListener getListener() {
            return listener;
        }

        public Activity getActivity() {
            return activity;
        }

        /**
         * Unset fields stay null, and index stays 0.
         */
        public static class Builder {
            private AdListener listener;
            private int index;
            private Activity activity;
            private ViewGroup container;

            public Builder setIndex(int index) {
                this.index = index;
                return this;
            }

            public Builder setActivity(Activity act) {
                this.activity = act;
                return this;
            }

            public Builder setContainer(ViewGroup container) {
                this.container = container;
                return this;
            }

            public Builder setListener(AdListener listener) {
                this.listener = listener;
                return this;
            }

            public ShowRequest build() {
                return new ShowRequest(this);
            }
        }
    }
}
