/*
 * Receives the result of Mobile Ads query-info generation for one key. On success it stores the
 * query string and the QueryInfo under that key in the QueryHandler. On failure it records the
 * message in the handler's state and notifies the handler's callback.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    public String key;
    public QueryHandler queryHandler;

    public QueryInfoCallback(String key, QueryHandler queryHandler) {
        this.key = key;
        this.queryHandler = queryHandler;
    }

    @Override
    public void onFailure(String error) {
        this.queryHandler.state.errorMessage = error;
        this.queryHandler.callback.notifyFailure();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        this.queryHandler.store(this.key, queryInfo.getQuery(), queryInfo);
    }
}
