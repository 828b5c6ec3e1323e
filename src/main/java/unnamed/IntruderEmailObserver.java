package unnamed;

import java.util.HashSet;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.features.intruder.camera.EmailInRuderModel;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;

/**
 * Mails the captures that IntruderEmailLoader rebuilt for the unsent paths once the network is
 * back. If loading fails, the paths go back to the unsent set.
 */
public final class IntruderEmailObserver implements SingleObserver<List<EmailInRuderModel>> {
    public final LockService service;
    public final HashSet<String> paths;

    public IntruderEmailObserver(LockService service, HashSet<String> paths) {
        this.service = service;
        this.paths = paths;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<EmailInRuderModel> models) {
        IntruderReporter reporter = new IntruderReporter(service);
        for (EmailInRuderModel model : models) {
            reporter.send(model, paths);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Prefs.getInstance(service).setListIntrusderUnsent(paths);
    }
}
