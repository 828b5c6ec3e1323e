/*
 * Builds the rewarded-video ad unit on top of f. The constructor turns the network list and q
 * properties into an a_2 configuration, including a load mode, and hands it to f with the
 * listener, segment and flag. The overrides then supply the rewarded-video parts that f calls for:
 * the per-network settings JSON, per-instance e objects and a c.f object.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.c.b.a;
import com.ironsource.mediationsdk.c.c;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.q;

import java.util.List;

import org.json.JSONObject;

/**
 * Rewarded video ad unit.
 */
public final class i extends f {

    /**
     * Every setting except the listener, segment and flag is read from properties, mostly from
     * properties.k.
     */
    public i(List<NetworkSettings> networks, q properties, String adUnitId, boolean isManual,
             c listener, IronSourceSegment segment, boolean ofwEnabled) {

        // Manual loading, otherwise load while showing or after close as the settings say
        super(new a_2(IronSource.AD_UNIT.REWARDED_VIDEO, adUnitId, networks, properties.k,
                properties.c, properties.e, properties.g,
                properties.f, new a(isManual ? a.a_2.MANUAL
                        : properties.k.n ? a.a_2.AUTOMATIC_LOAD_WHILE_SHOW
                        : a.a_2.AUTOMATIC_LOAD_AFTER_CLOSE,
                properties.k.k,
                properties.k.j,
                -1L), properties.h, properties.i),
                listener, segment, ofwEnabled);
    }

    @Override
    public final boolean CoN() {
        // The answer is read from the configuration stored by f, not from the constructor's
        // isManual argument.
        return auX.F.a_10 == a.a_2.MANUAL;
    }

    @Override
    public final JSONObject Z(NetworkSettings networkSettings) {
        return networkSettings.getRewardedVideoSettings();
    }

    @Override
    public final com.ironsource.mediationsdk.adunit.d.a.c a(NetworkSettings networkSettings,
                                                             BaseAdAdapter adapter,
                                                             int adInstanceIndex, String auctionId) {
        // Joins the caller's instance index and auction id with state held by f (auX.V, F, C, S,
        // auX.S).
        com.ironsource.mediationsdk.adunit.d.a_2 adInstanceData = new com.ironsource.mediationsdk.adunit.d.a_2(
                IronSource.AD_UNIT.REWARDED_VIDEO, auX.V, adInstanceIndex, F, auctionId, C, S, networkSettings,
                auX.S);

        // The new instance keeps a reference to this ad unit.
        return new com.ironsource.mediationsdk.adunit.d.e(adInstanceData, adapter, this);
    }

    @Override
    public final com.ironsource.mediationsdk.adunit.c.c.a aUx() {
        return new com.ironsource.mediationsdk.adunit.c.c.f();
    }

    @Override
    public final String con() {
        return "OPW_RV";
    }
}
