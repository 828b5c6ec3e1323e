package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import securitylock.fingerlock.features.intruder.IntruderListActivity;

/**
 * Reads every intruder capture from the provider, newest first. No cursor gives an empty list.
 */
public final class LoadIntrudersTask implements SingleOnSubscribe<List<IntruderItem>> {
    public final IntruderListActivity activity;

    public LoadIntrudersTask(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(SingleEmitter<List<IntruderItem>> emitter) {
        List<IntruderItem> items = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(AppUtils.getIntruderPhotoUri(activity),
                new String[]{"_id", "package_name", "path", "time"}, null, null, "_id DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    IntruderItem item = new IntruderItem();
                    item.id = cursor.getInt(0);
                    item.packageName = cursor.getString(1);
                    item.path = cursor.getString(2);
                    item.time = cursor.getString(3);
                    items.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        emitter.onSuccess(items);
    }
}
