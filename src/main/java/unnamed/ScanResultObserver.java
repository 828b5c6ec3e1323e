package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Receives the RAM scan on the main thread: keeps the running scan as the session's job, so that
 * SessionManager.release() can stop it, and hands the found packages to the session's listener.
 */
public class ScanResultObserver implements SingleObserver<List<String>> {
    public final SessionManager.Session session;

    public ScanResultObserver(SessionManager.Session session) {
        this.session = session;
    }

    @Override
    public void onSubscribe(Disposable d) {
        session.job = d;
    }

    @Override
    public void onSuccess(List<String> packages) {
        session.job = null;
        if (session.listener != null) {
            session.listener.onScanned(packages);
        }
    }

    @Override
    public void onError(Throwable e) {
        session.job = null;
        e.printStackTrace();
    }
}
