package unnamed;

import app.main.MainApplication;
import app.main.model.PasswordModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads password safe entries for the list rows: the stored entry with the row's id, read off the
 * main thread and delivered on it; the entry itself when it isn't stored (yet).
 */
public final class PasswordRepository {

    public static final PasswordRepository instance = new PasswordRepository();

    public static PasswordRepository getInstance() {
        return instance;
    }

    public void fetch(DisposableSingleObserver<PasswordModel> observer, PasswordModel password) {
        Single.fromCallable(() -> {
            PasswordDatabase database = PasswordDatabase.getInstance(MainApplication.current);
            PasswordModel stored = ((PasswordStoreImpl) database.store).getPassword(password.version);
            return stored != null ? stored : password;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
