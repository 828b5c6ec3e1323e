/*
 * Routes the result of ad query-info generation back to its owner. On success the request id, the
 * query string and the QueryInfo go to onQueryInfo; on failure the message is stored in the
 * owner's state and the listener is told it finished.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback2 extends QueryInfoGenerationCallback
{
    public String requestId;
    public QueryHandler owner;

    public QueryInfoCallback2(final String requestId, final QueryHandler owner) {
        this.requestId = requestId;
        this.owner = owner;
    }

    public void onFailure(final String message) {
        // The message is stored before onFinished runs, so the listener can already read it when
        // notified.
        this.owner.state.errorMessage = message;
        this.owner.listener.onFinished();
    }

    public void onSuccess(final QueryInfo queryInfo) {
        this.owner.onQueryInfo(this.requestId, queryInfo.getQuery(), queryInfo);
    }
}
