package unnamed;

import java.util.List;

public final class ListUpdateForwarder implements SkuDetailsListener {
    public final BillingManager billingManager;

    public ListUpdateForwarder(BillingManager billingManager) {
        super();
        this.billingManager = billingManager;
    }

    @Override
    public final void onResponse(ResponseInfo info, List list) {
        this.billingManager.onSkuDetailsLoaded(list);
    }
}
