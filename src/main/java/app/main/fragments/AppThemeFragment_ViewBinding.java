/*
 * Butter Knife binding for AppThemeFragment. It injects the gv_themes GridView into the fragment's
 * gvThemes field and clears that field on unbind. unbind works once per binding; a second call
 * throws.
 */
package app.main.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class AppThemeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    public AppThemeFragment target;

    public AppThemeFragment_ViewBinding(AppThemeFragment target, View source) {
        this.target = target;

        // Throws if gv_themes is missing or is not a GridView.
        target.gvThemes = Utils.findRequiredViewAsType(source, R.id.gv_themes, "field 'gvThemes'", GridView.class);
    }

    @Override
    public void unbind() {
        AppThemeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a repeated unbind hits the null check and
        // throws.
        this.target = null;

        target.gvThemes = null;
    }
}
