package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Explains the media vault (what each group holds, the free limit); shown once on the first visit
 * and again from the menu's hint item. The button closes it.
 */
public class MediaVaultHintDialog extends BaseDialog2 {

    public MediaVaultHintDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_media_vault_hint, null, false);
        view.findViewById(R.id.tv_got_it).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
