/*
 * Maps ad lifecycle events to numeric event codes for each ad unit and reporting target, and
 * forwards only the events that resolve to a code. The constructor picks eventManager from the ad
 * unit and fills four maps, one each for interstitial, rewarded video, banner and native, from b
 * keys to EventCode pairs. It then creates six handler objects, each of which receives this
 * instance. sendEvent picks the map matching adUnit and takes the half of the EventCode that
 * matches target. It drops the event when the result is -1; otherwise it merges paramsProvider's
 * parameters with the caller's params and passes a JSON-wrapped event to eventManager.b.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogStrings;

/**
 * Each instance is bound to a single adUnit and target, both fixed at construction. The four code
 * maps, paramsProvider and eventManager are public and not final, and sendEvent reads them on
 * every call, so a change made after construction takes effect on the next event.
 */
public final class d {
    /**
     * Pairs the code reported when target is MEDIATION with the code reported for PROVIDER; a -1
     * in either slot makes sendEvent skip the event for that target.
     */
    public static final class EventCode {
        public final int mediationValue;
        public final int providerValue;

        public EventCode(int mediationValue, int providerValue) {
            this.mediationValue = mediationValue;
            this.providerValue = providerValue;
        }

        /**
         * Returns mediationValue only for MEDIATION; PROVIDER and also a null target get
         * providerValue, because MEDIATION.equals(null) is false. For example, EventCode(82312,
         * -1) yields 82312 for MEDIATION and -1 for PROVIDER.
         */
        public final int valueFor(Target2 target) {
            if(Target2.MEDIATION.equals(target)) {
                return mediationValue;
            }
            return providerValue;
        }
    }

    /**
     * Selects which half of each EventCode sendEvent reports; it is stored once per instance in
     * target.
     */
    public enum Target2 {MEDIATION,PROVIDER}

    public final IronSource.AD_UNIT adUnit;
    public final Target2 target;
    /**
     * Receives every event that sendEvent does not drop; it is chosen in the constructor from
     * adUnit.
     */
    public com.ironsource.mediationsdk.events.b eventManager;
    /**
     * Consulted only when adUnit is INTERSTITIAL, just as rewardedCodes, bannerCodes and
     * nativeCodes serve REWARDED_VIDEO, BANNER and NATIVE_AD. No map is checked for OFFERWALL or
     * any other unit, so sendEvent reports nothing for those.
     */
    public Map<b, EventCode> interstitialCodes =  new HashMap<>();
    public Map<b, EventCode> rewardedCodes =  new HashMap<>();
    public Map<b, EventCode> bannerCodes =  new HashMap<>();
    public Map<b, EventCode> nativeCodes =  new HashMap<>();
    /**
     * Optional. When it is null, sendEvent sends only the caller's params; otherwise the result of
     * a(adEvent) is merged in first.
     */
    public c paramsProvider;

    //region event handlers
    public g sessionHandler;
    /**
     * Each handler is built at the end of the constructor with this instance as its only argument.
     */
    public h placementHandler;
    public i auctionHandler;
    public e loadHandler;
    public a showHandler;
    public j tokenHandler;

    //endregion

    public d(IronSource.AD_UNIT adUnit, Target2 target, c paramsProvider){
        // adUnit must be non-null, because the eventManager choice below calls adUnit.equals,
        // which would throw on null.
        this.adUnit = adUnit;

        this.target = target;

        this.paramsProvider = paramsProvider;

        // REWARDED_VIDEO and OFFERWALL share events.i.d(); every other unit, including
        // INTERSTITIAL, BANNER and NATIVE_AD, gets events.e.d().
        this.eventManager = adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)
                ? com.ironsource.mediationsdk.events.i.d()
                : com.ironsource.mediationsdk.events.e.d();



        //region interstitial events
        interstitialCodes.put(b.INIT_STARTED                              , new EventCode(82312, -1));
        // From here on, entries go through LogStrings.putAdUnitConfig, which takes two ints, the
        // target map and the b key. The INIT_STARTED line above and the
        // TROUBLESHOOT_NOTIFICATION_ERROR line that ends the region build an explicit EventCode
        // instead.
        LogStrings.putAdUnitConfig(82313, -1, interstitialCodes, b.INIT_ENDED);
        LogStrings.putAdUnitConfig(-1, 2401, interstitialCodes, b.SESSION_CAPPED);
        LogStrings.putAdUnitConfig(2400, -1, interstitialCodes, b.PLACEMENT_CAPPED);
        LogStrings.putAdUnitConfig(2000, -1, interstitialCodes, b.AUCTION_REQUEST);
        LogStrings.putAdUnitConfig(2301, -1, interstitialCodes, b.AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(2300, -1, interstitialCodes, b.AUCTION_FAILED);
        LogStrings.putAdUnitConfig(2310, -1, interstitialCodes, b.AUCTION_REQUEST_WATERFALL);
        LogStrings.putAdUnitConfig(2311, -1, interstitialCodes, b.AUCTION_RESULT_WATERFALL);

        LogStrings.putAdUnitConfig(-1, -1, interstitialCodes, b.INIT_SUCCESS);
        LogStrings.putAdUnitConfig(-1, -1, interstitialCodes, b.INIT_FAILED);
        LogStrings.putAdUnitConfig(-1, 2202, interstitialCodes, b.SHOW_AD_SUCCESS);
        LogStrings.putAdUnitConfig(-1, 2005, interstitialCodes, b.AD_OPENED);
        LogStrings.putAdUnitConfig(-1, 2204, interstitialCodes, b.AD_CLOSED);
        LogStrings.putAdUnitConfig(-1, 2006, interstitialCodes, b.AD_CLICKED);
        LogStrings.putAdUnitConfig(2001, 2002, interstitialCodes, b.LOAD_AD);
        LogStrings.putAdUnitConfig(2004, 2003, interstitialCodes, b.LOAD_AD_SUCCESS);
        LogStrings.putAdUnitConfig(2110, 2200, interstitialCodes, b.LOAD_AD_FAILED_WITH_REASON);
        LogStrings.putAdUnitConfig(-1, 2213, interstitialCodes, b.LOAD_AD_NO_FILL);
        LogStrings.putAdUnitConfig(2100, 2201, interstitialCodes, b.SHOW_AD);
        LogStrings.putAdUnitConfig(2111, 2203, interstitialCodes, b.SHOW_AD_FAILED);
        LogStrings.putAdUnitConfig(2303, -1, interstitialCodes, b.AD_UNIT_CAPPED);
        LogStrings.putAdUnitConfig(2320, -1, interstitialCodes, b.COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(2321, -1, interstitialCodes, b.COLLECT_TOKENS_COMPLETED);
        LogStrings.putAdUnitConfig(2322, -1, interstitialCodes, b.COLLECT_TOKENS_FAILED);
        LogStrings.putAdUnitConfig(2020, -1, interstitialCodes, b.INSTANCE_COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(2021, -1, interstitialCodes, b.INSTANCE_COLLECT_TOKEN_SUCCESS);
        LogStrings.putAdUnitConfig(2022, -1, interstitialCodes, b.INSTANCE_COLLECT_TOKEN_FAILED);
        LogStrings.putAdUnitConfig(2023, -1, interstitialCodes, b.INSTANCE_COLLECT_TOKEN_TIMED_OUT);

        LogStrings.putAdUnitConfig(82040, 82040, interstitialCodes, b.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        LogStrings.putAdUnitConfig(82041, 82041, interstitialCodes, b.TROUBLESHOOT_BIDDING_DATA_MISSING);
        LogStrings.putAdUnitConfig(82050, 82050, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        LogStrings.putAdUnitConfig(82051, 82051, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        LogStrings.putAdUnitConfig(82060, 82060, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(82061, 82061, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        LogStrings.putAdUnitConfig(82070, 82070, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        LogStrings.putAdUnitConfig(82071, 82071, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        LogStrings.putAdUnitConfig(82074, 82074, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED);
        LogStrings.putAdUnitConfig(82075, 82075, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_CLOSED);
        LogStrings.putAdUnitConfig(82073, 82073, interstitialCodes, b.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        LogStrings.putAdUnitConfig(82072, 82072, interstitialCodes, b.TROUBLESHOOT_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88001, 88001, interstitialCodes, b.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88002, 88002, interstitialCodes, b.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR);
        // Explicit EventCode(82317, -1): an instance with target MEDIATION reports this as 82317,
        // while a PROVIDER instance drops it.
        interstitialCodes.put(b.TROUBLESHOOT_NOTIFICATION_ERROR                 , new EventCode(82317, -1));
        //endregion

        //region rewarded events
        rewardedCodes.put(b.INIT_STARTED                              , new EventCode(81312, -1));
        LogStrings.putAdUnitConfig(81313, -1, rewardedCodes, b.INIT_ENDED);
        LogStrings.putAdUnitConfig(-1, 1401, rewardedCodes, b.SESSION_CAPPED);
        LogStrings.putAdUnitConfig(1400, -1, rewardedCodes, b.PLACEMENT_CAPPED);
        LogStrings.putAdUnitConfig(1300, -1, rewardedCodes, b.AUCTION_REQUEST);
        LogStrings.putAdUnitConfig(1302, -1, rewardedCodes, b.AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(1301, -1, rewardedCodes, b.AUCTION_FAILED);
        LogStrings.putAdUnitConfig(1310, -1, rewardedCodes, b.AUCTION_REQUEST_WATERFALL);
        LogStrings.putAdUnitConfig(1311, -1, rewardedCodes, b.AUCTION_RESULT_WATERFALL);
        LogStrings.putAdUnitConfig(-1, -1, rewardedCodes, b.INIT_SUCCESS);
        LogStrings.putAdUnitConfig(-1, -1, rewardedCodes, b.INIT_FAILED);
        // AD_VISIBLE, AD_STARTED, AD_ENDED, AD_REWARDED, the AD_AVAILABILITY_CHANGED pair,
        // LOAD_AD_FAILED and SHOW_AD_CHANCE appear only in the rewarded region. For other units
        // these keys fall outside their map, so they are never reported.
        LogStrings.putAdUnitConfig(-1, 1206, rewardedCodes, b.AD_VISIBLE);
        LogStrings.putAdUnitConfig(-1, 1005, rewardedCodes, b.AD_OPENED);
        LogStrings.putAdUnitConfig(-1, 1203, rewardedCodes, b.AD_CLOSED);
        LogStrings.putAdUnitConfig(-1, 1204, rewardedCodes, b.AD_STARTED);
        LogStrings.putAdUnitConfig(-1, 1205, rewardedCodes, b.AD_ENDED);
        LogStrings.putAdUnitConfig(-1, 1006, rewardedCodes, b.AD_CLICKED);
        LogStrings.putAdUnitConfig(-1, 1010, rewardedCodes, b.AD_REWARDED);
        LogStrings.putAdUnitConfig(1111, 1207, rewardedCodes, b.AD_AVAILABILITY_CHANGED_TRUE);
        LogStrings.putAdUnitConfig(1112, 1208, rewardedCodes, b.AD_AVAILABILITY_CHANGED_FALSE);
        LogStrings.putAdUnitConfig(1000, 1001, rewardedCodes, b.LOAD_AD);
        LogStrings.putAdUnitConfig(1003, 1002, rewardedCodes, b.LOAD_AD_SUCCESS);
        LogStrings.putAdUnitConfig(-1, 1200, rewardedCodes, b.LOAD_AD_FAILED);
        LogStrings.putAdUnitConfig(1220, 1212, rewardedCodes, b.LOAD_AD_FAILED_WITH_REASON);
        LogStrings.putAdUnitConfig(-1, 1213, rewardedCodes, b.LOAD_AD_NO_FILL);
        LogStrings.putAdUnitConfig(1100, 1201, rewardedCodes, b.SHOW_AD);
        LogStrings.putAdUnitConfig(-1, 1209, rewardedCodes, b.SHOW_AD_CHANCE);
        LogStrings.putAdUnitConfig(1113, 1202, rewardedCodes, b.SHOW_AD_FAILED);
        LogStrings.putAdUnitConfig(1303, -1, rewardedCodes, b.AD_UNIT_CAPPED);
        LogStrings.putAdUnitConfig(1320, -1, rewardedCodes, b.COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(1321, -1, rewardedCodes, b.COLLECT_TOKENS_COMPLETED);
        LogStrings.putAdUnitConfig(1322, -1, rewardedCodes, b.COLLECT_TOKENS_FAILED);
        LogStrings.putAdUnitConfig(1020, -1, rewardedCodes, b.INSTANCE_COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(1021, 1021, rewardedCodes, b.INSTANCE_COLLECT_TOKEN_SUCCESS);
        LogStrings.putAdUnitConfig(1022, 1022, rewardedCodes, b.INSTANCE_COLLECT_TOKEN_FAILED);
        LogStrings.putAdUnitConfig(1023, 1023, rewardedCodes, b.INSTANCE_COLLECT_TOKEN_TIMED_OUT);

        LogStrings.putAdUnitConfig(81040, 81040, rewardedCodes, b.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        LogStrings.putAdUnitConfig(81041, 81041, rewardedCodes, b.TROUBLESHOOT_BIDDING_DATA_MISSING);
        LogStrings.putAdUnitConfig(81050, 81050, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        LogStrings.putAdUnitConfig(81051, 81051, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        LogStrings.putAdUnitConfig(81060, 81060, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(81061, 81061, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        LogStrings.putAdUnitConfig(81070, 81070, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        LogStrings.putAdUnitConfig(81071, 81071, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        LogStrings.putAdUnitConfig(81074, 81074, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED);
        LogStrings.putAdUnitConfig(81073, 81073, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        LogStrings.putAdUnitConfig(81075, 81075, rewardedCodes, b.TROUBLESHOOT_UNEXPECTED_CLOSED);
        LogStrings.putAdUnitConfig(81001, 81001, rewardedCodes, b.TROUBLESHOOT_LOAD_FAILED);
        LogStrings.putAdUnitConfig(81072, 81072, rewardedCodes, b.TROUBLESHOOT_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88001, 88001, rewardedCodes, b.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(81318, 81318, rewardedCodes, b.TROUBLESHOOTING_WATERFALL_OVERHEAD);
        LogStrings.putAdUnitConfig(81317, -1, rewardedCodes, b.TROUBLESHOOT_NOTIFICATION_ERROR);
        // The same code sits in both slots, so TROUBLESHOOT_AD_EXPIRED is reported as 81323
        // whatever target this instance has. Unlike the other regions, the rewarded
        // TROUBLESHOOT_NOTIFICATION_ERROR entry is passed through putAdUnitConfig on the line
        // above.
        rewardedCodes.put(b.TROUBLESHOOT_AD_EXPIRED,  new EventCode(81323, 81323));
        //endregion

        //region banner events
        bannerCodes.put(b.INIT_STARTED                              , new EventCode(83312, -1));
        LogStrings.putAdUnitConfig(83313, -1, bannerCodes, b.INIT_ENDED);

        LogStrings.putAdUnitConfig(3400, -1, bannerCodes, b.PLACEMENT_CAPPED);
        LogStrings.putAdUnitConfig(3500, -1, bannerCodes, b.AUCTION_REQUEST);
        LogStrings.putAdUnitConfig(3502, -1, bannerCodes, b.AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(3501, -1, bannerCodes, b.AUCTION_FAILED);
        LogStrings.putAdUnitConfig(3510, -1, bannerCodes, b.AUCTION_REQUEST_WATERFALL);
        LogStrings.putAdUnitConfig(3511, -1, bannerCodes, b.AUCTION_RESULT_WATERFALL);

        LogStrings.putAdUnitConfig(-1, -1, bannerCodes, b.INIT_SUCCESS);
        LogStrings.putAdUnitConfig(-1, -1, bannerCodes, b.INIT_FAILED);
        LogStrings.putAdUnitConfig(3119, 3009, bannerCodes, b.AD_OPENED);
        LogStrings.putAdUnitConfig(3112, 3008, bannerCodes, b.AD_CLICKED);
        LogStrings.putAdUnitConfig(3001, 3002, bannerCodes, b.LOAD_AD);
        // RELOAD_AD and its success, failure and no-fill counterparts appear only in the banner
        // region, so sending them for another unit results in no report.
        LogStrings.putAdUnitConfig(3011, 3012, bannerCodes, b.RELOAD_AD);
        LogStrings.putAdUnitConfig(3110, 3005, bannerCodes, b.LOAD_AD_SUCCESS);
        LogStrings.putAdUnitConfig(3116, 3015, bannerCodes, b.RELOAD_AD_SUCCESS);
        LogStrings.putAdUnitConfig(3111, 3300, bannerCodes, b.LOAD_AD_FAILED_WITH_REASON);
        LogStrings.putAdUnitConfig(3201, 3301, bannerCodes, b.RELOAD_AD_FAILED_WITH_REASON);
        LogStrings.putAdUnitConfig(-1, 3306, bannerCodes, b.LOAD_AD_NO_FILL);
        LogStrings.putAdUnitConfig(-1, 3307, bannerCodes, b.RELOAD_AD_NO_FILL);
        LogStrings.putAdUnitConfig(3506, -1, bannerCodes, b.AD_UNIT_CAPPED);
        LogStrings.putAdUnitConfig(3520, -1, bannerCodes, b.COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(3521, -1, bannerCodes, b.COLLECT_TOKENS_COMPLETED);
        LogStrings.putAdUnitConfig(3522, -1, bannerCodes, b.COLLECT_TOKENS_FAILED);
        LogStrings.putAdUnitConfig(3020, -1, bannerCodes, b.INSTANCE_COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(3021, 3021, bannerCodes, b.INSTANCE_COLLECT_TOKEN_SUCCESS);
        LogStrings.putAdUnitConfig(3022, 3022, bannerCodes, b.INSTANCE_COLLECT_TOKEN_FAILED);
        LogStrings.putAdUnitConfig(3023, 3023, bannerCodes, b.INSTANCE_COLLECT_TOKEN_TIMED_OUT);

        // DESTROY_AD appears in the banner and native regions only; SKIP_RELOAD_AD and the three
        // screen and leave-application events that follow appear only for banner.
        LogStrings.putAdUnitConfig(3100, 3305, bannerCodes, b.DESTROY_AD);
        LogStrings.putAdUnitConfig(3200, -1, bannerCodes, b.SKIP_RELOAD_AD);
        LogStrings.putAdUnitConfig(3115, 3304, bannerCodes, b.AD_LEFT_APPLICATION);
        LogStrings.putAdUnitConfig(3113, 3302, bannerCodes, b.AD_PRESENT_SCREEN);
        LogStrings.putAdUnitConfig(3114, 3303, bannerCodes, b.AD_DISMISS_SCREEN);

        LogStrings.putAdUnitConfig(83040, 83040, bannerCodes, b.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        LogStrings.putAdUnitConfig(83041, 83041, bannerCodes, b.TROUBLESHOOT_BIDDING_DATA_MISSING);
        LogStrings.putAdUnitConfig(83050, 83050, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        LogStrings.putAdUnitConfig(83051, 83051, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        LogStrings.putAdUnitConfig(83060, 83060, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(83061, 83061, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        LogStrings.putAdUnitConfig(83070, 83070, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        LogStrings.putAdUnitConfig(83071, 83071, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        LogStrings.putAdUnitConfig(83074, 83074, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS);
        LogStrings.putAdUnitConfig(83075, 83075, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED);

        LogStrings.putAdUnitConfig(83073, 83073, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        LogStrings.putAdUnitConfig(83076, 83076, bannerCodes, b.TROUBLESHOOT_UNEXPECTED_OPENED);
        LogStrings.putAdUnitConfig(83072, 83072, bannerCodes, b.TROUBLESHOOT_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88001, 88001, bannerCodes, b.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88002, 88002, bannerCodes, b.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR);
        // As with interstitial and native, this entry is reported only by a MEDIATION instance, as
        // 83317.
        bannerCodes.put(b.TROUBLESHOOT_NOTIFICATION_ERROR                 , new EventCode(83317, -1));
        //endregion

        //region native events
        nativeCodes.put(b.INIT_STARTED                              , new EventCode(84312, -1));
        LogStrings.putAdUnitConfig(84313, -1, nativeCodes, b.INIT_ENDED);

        LogStrings.putAdUnitConfig(4400, -1, nativeCodes, b.PLACEMENT_CAPPED);
        LogStrings.putAdUnitConfig(4500, -1, nativeCodes, b.AUCTION_REQUEST);
        LogStrings.putAdUnitConfig(4502, -1, nativeCodes, b.AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(4501, -1, nativeCodes, b.AUCTION_FAILED);
        LogStrings.putAdUnitConfig(4510, -1, nativeCodes, b.AUCTION_REQUEST_WATERFALL);
        LogStrings.putAdUnitConfig(4511, -1, nativeCodes, b.AUCTION_RESULT_WATERFALL);

        LogStrings.putAdUnitConfig(-1, -1, nativeCodes, b.INIT_SUCCESS);
        LogStrings.putAdUnitConfig(-1, -1, nativeCodes, b.INIT_FAILED);
        LogStrings.putAdUnitConfig(4119, 4009, nativeCodes, b.AD_OPENED);
        LogStrings.putAdUnitConfig(4112, 4008, nativeCodes, b.AD_CLICKED);
        LogStrings.putAdUnitConfig(4001, 4002, nativeCodes, b.LOAD_AD);
        LogStrings.putAdUnitConfig(4110, 4005, nativeCodes, b.LOAD_AD_SUCCESS);
        LogStrings.putAdUnitConfig(4111, 4300, nativeCodes, b.LOAD_AD_FAILED_WITH_REASON);
        LogStrings.putAdUnitConfig(-1, 4306, nativeCodes, b.LOAD_AD_NO_FILL);
        LogStrings.putAdUnitConfig(4506, -1, nativeCodes, b.AD_UNIT_CAPPED);
        LogStrings.putAdUnitConfig(4520, -1, nativeCodes, b.COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(4521, -1, nativeCodes, b.COLLECT_TOKENS_COMPLETED);
        LogStrings.putAdUnitConfig(4522, -1, nativeCodes, b.COLLECT_TOKENS_FAILED);
        LogStrings.putAdUnitConfig(4020, -1, nativeCodes, b.INSTANCE_COLLECT_TOKEN);
        LogStrings.putAdUnitConfig(4021, 4021, nativeCodes, b.INSTANCE_COLLECT_TOKEN_SUCCESS);
        LogStrings.putAdUnitConfig(4022, 4022, nativeCodes, b.INSTANCE_COLLECT_TOKEN_FAILED);
        LogStrings.putAdUnitConfig(4023, 4023, nativeCodes, b.INSTANCE_COLLECT_TOKEN_TIMED_OUT);

        LogStrings.putAdUnitConfig(4100, 4305, nativeCodes, b.DESTROY_AD);

        LogStrings.putAdUnitConfig(84040, 84040, nativeCodes, b.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        LogStrings.putAdUnitConfig(84041, 84041, nativeCodes, b.TROUBLESHOOT_BIDDING_DATA_MISSING);
        LogStrings.putAdUnitConfig(84050, 84050, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        LogStrings.putAdUnitConfig(84051, 84051, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        LogStrings.putAdUnitConfig(84060, 84060, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        LogStrings.putAdUnitConfig(84061, 84061, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        LogStrings.putAdUnitConfig(84070, 84070, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        LogStrings.putAdUnitConfig(84071, 84071, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        LogStrings.putAdUnitConfig(84073, 84073, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        LogStrings.putAdUnitConfig(84076, 84076, nativeCodes, b.TROUBLESHOOT_UNEXPECTED_OPENED);
        LogStrings.putAdUnitConfig(84072, 84072, nativeCodes, b.TROUBLESHOOT_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88001, 88001, nativeCodes, b.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        LogStrings.putAdUnitConfig(88002, 88002, nativeCodes, b.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR);
        nativeCodes.put(b.TROUBLESHOOT_NOTIFICATION_ERROR                 , new EventCode(84317, -1));
        //endregion

        sessionHandler = new g(this);
        // The handlers are created only after eventManager and all four maps are set, so anything
        // a handler reads from this instance during its own construction is already populated.
        placementHandler = new h(this);
        auctionHandler = new i(this);
        loadHandler = new e(this);
        showHandler = new a(this);
        tokenHandler = new j(this);
    }

    /**
     * Reports adEvent once or not at all; timeStamp is passed through unchanged. The code comes
     * from the map for adUnit and the half chosen by target. Any of three cases leaves the code at
     * -1, and the method then returns before building any data: a key missing from that map, an
     * adUnit without a map, or an exception during lookup.
     */
    public final void sendEvent(b adEvent, Map<String,Object> params, long timeStamp){
        // -1 is the not-reported marker; it stays -1 unless one of the lookups below completes.
        int mediationEventValue = -1;
        //get the event id for this ad unit, event and target (-1 if not defined)
        try {
            // Each branch tests the unit and containsKey together. If the key is absent from the
            // unit's map, its branch fails and the later branches fail on their unit check, so the
            // code stays -1. Example: INTERSTITIAL with target MEDIATION and INIT_STARTED reads
            // EventCode(82312, -1) and gets 82312.
            if(IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(adEvent)) {
                mediationEventValue = interstitialCodes.get(adEvent).valueFor(target);
            }
            else if(IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedCodes.containsKey(adEvent)) {
                mediationEventValue = rewardedCodes.get(adEvent).valueFor(target);
            }
            else if(IronSource.AD_UNIT.BANNER.equals(adUnit) && bannerCodes.containsKey(adEvent)) {
                mediationEventValue = bannerCodes.get(adEvent).valueFor(target);
            }
            else if(IronSource.AD_UNIT.NATIVE_AD.equals(adUnit) && nativeCodes.containsKey(adEvent)) {
                mediationEventValue = nativeCodes.get(adEvent).valueFor(target);
            }
        } catch (Exception e) {
            // A failure during lookup, such as a null EventCode stored under the key, is printed
            // and swallowed. The assignment never ran, so the -1 check below drops the event
            // instead of propagating the exception.
            e.printStackTrace();
        }
        // Both outcomes end here: a unit or key with no entry, and a -1 stored for this target. In
        // either case neither paramsProvider nor eventManager is touched.
        if (-1 == mediationEventValue){
            //this event is not reported for this ad unit and target
            return;
        }

        // A fresh map is created on every call, so the merges below copy entries into it and leave
        // the provider's map and the caller's params unmodified.
        Map<String,Object> data = new HashMap<>();

        if(paramsProvider != null){
            // Provider parameters go in first so that the caller's params, added next, win on any
            // shared key.
            data.putAll(paramsProvider.a(adEvent));
        }

        // putAll replaces existing keys. If the provider supplied a key x mapped to 1 and params
        // maps x to 2, the reported data has x equal to 2. A null or empty params leaves the
        // provider values as they are.
        if(params != null && !params.isEmpty()){
            data.putAll(params);
        }

        // Wraps the resolved code, the caller's timeStamp and a JSONObject built from the merged
        // map in a com.ironsource.environment.c.a instance.
        com.ironsource.environment.c.a reportedEvent  = new com.ironsource.environment.c.a(mediationEventValue,timeStamp,new JSONObject(data));
        // eventManager is read at call time, so the manager used is whichever one the field holds
        // at the moment of the call.
        eventManager.b(reportedEvent);
    }

}
