/*
 * Declares the contract for an action mode: subclasses supply its menu, menu inflater, custom
 * view, title-optional hint and text values, and a caller reacts through the nested Callback for
 * item clicks and teardown. The base class itself only holds two public fields that callers and
 * subclasses read and write.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    public boolean mTitleOptionalHint;
    /**
     * Caller-owned object attached to the mode; nothing in this class reads it.
     */
    public Object mTag;

    public interface Callback {
        boolean onActionItemClicked(ActionMode mode, MenuItem menuItem);

        boolean I(ActionMode mode, Menu menu);

        void onDestroyActionMode(ActionMode mode);

        boolean V(ActionMode mode, Menu menu);
    }

    public abstract void AUx(int i);

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract void Aux(int i);

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract void D();

    public abstract CharSequence F();

    public abstract void I();

    public abstract boolean isTitleOptionalHint();

    public abstract CharSequence S();

    public abstract View getCustomView();

    public abstract void aUx(CharSequence charSequence);

    public abstract void auX(CharSequence charSequence);

    public abstract void setCustomView(View view);
}
