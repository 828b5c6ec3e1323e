/*
 * Holds one ad instance's config, instance and placement info, enabled flag, ad data, tracker, ad
 * unit, listener and ad unit data, filled by the full constructor or by setting the public fields,
 * and read through getters. Two static helpers read string flags from an InstanceConfig's params
 * map: isInAppBidding, and resolveAdType, which picks rewarded or interstitial from a flag and
 * otherwise keeps the caller's default.
 */
package com.ironsource.sdk.events;

import com.ironsource.mediationsdk.model.AdUnit;
import com.ironsource.mediationsdk.model.AdUnitData;
import com.ironsource.mediationsdk.model.InstanceInfo;
import com.ironsource.mediationsdk.utils.Listener;
import com.ironsource.mediationsdk.utils.PlacementInfo;
import com.ironsource.mediationsdk.utils.Tracker;
import com.ironsource.sdk.ads.AdData;
import com.ironsource.sdk.data.AdConfig;
import com.ironsource.sdk.data.InstanceConfig;

public class AdInstanceData {
    public InstanceInfo instanceInfo;
    public PlacementInfo placementInfo;
    public boolean enabled;
    public AdData adData;
    public Tracker tracker;
    public AdUnit adUnit;
    public Listener listener;
    public AdConfig adFormat;
    public AdUnitData adUnitData;

    /**
     * Only the config gets an object here; every other reference stays null and enabled stays
     * false until assigned.
     */
    public AdInstanceData() {
        adFormat = new AdConfig();
    }

    public AdInstanceData(AdConfig config, InstanceInfo instanceInfo, PlacementInfo placementInfo, boolean enabled, AdData adData, Tracker tracker, AdUnit adUnit, Listener listener, AdUnitData adUnitData) {
        this.adFormat = config;
        this.instanceInfo = instanceInfo;
        this.placementInfo = placementInfo;
        this.enabled = enabled;
        this.adData = adData;
        this.tracker = tracker;
        this.adUnit = adUnit;
        this.listener = listener;
        this.adUnitData = adUnitData;
    }

    public static boolean isInAppBidding(InstanceConfig config) {
        if (config == null) {
            return false;
        }

        // A missing key gives false; a present value counts as true only if it reads true in any
        // letter case, so "yes" or "1" give false.
        if (config.params.get("inAppBidding") == null) {
            return false;
        }

        return Boolean.parseBoolean(config.params.get("inAppBidding"));
    }

    public AdConfig getConfig() {
        return adFormat;
    }

    public InstanceInfo getInstanceInfo() {
        return instanceInfo;
    }

    public PlacementInfo getPlacementInfo() {
        return placementInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdData getAdData() {
        return adData;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public Listener getListener() {
        return listener;
    }

    public AdUnitData getAdUnitData() {
        return adUnitData;
    }

    public static AdConfig.AdType resolveAdType(InstanceConfig adConfig, AdConfig.AdType defaultAdType) {
        // don't resolve if configuration doesn't exist
        if (adConfig == null) {
            return defaultAdType;
        }

        // don't resolve if there are no custom params
        if (adConfig.params == null) {
            return defaultAdType;
        }

        // don't resolve if such custom parameter doesn't exist
        if (adConfig.params.get("rewarded") == null) {
            return defaultAdType;
        }

        // Once the key exists the default no longer applies: "true" in any case gives
        // RewardedVideo, and any other text, such as "false" or "1", gives Interstitial.
        return (Boolean.parseBoolean(adConfig.params.get("rewarded"))) ? AdConfig.AdType.RewardedVideo : AdConfig.AdType.Interstitial;
    }
}
