/*
 * Abstract base that ties fragments to an activity. It keeps the activity, which also serves as
 * its context, along with a Handler and its own fragment manager. It supplies permissive defaults
 * that a subclass can override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class BaseFragmentHost<E> extends ViewContainer {

    public final Activity activity;
    public final Context context;
    public final Handler handler;
    public final FragmentManager fragmentManager = new CustomFragmentManager();

    public BaseFragmentHost(HostActivity activity) {
        // new Handler() binds to the looper of the constructing thread, so the host must be built
        // on a thread that has one.
        Handler handler = new Handler();
        this.activity = activity;
        // The activity doubles as the context; a null activity fails here with "context == null".
        context = Preconditions.checkNotNull(activity, "context == null");
        this.handler = Preconditions.checkNotNull(handler, "handler == null");
    }

    public abstract E getHost();

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * Defaults: hasView reports true while findView returns null, hasFeature denies every feature,
     * and every fragment is allowed.
     */
    @Override
    public boolean hasView() {
        return true;
    }

    @Override
    public View findView(int id) {
        return null;
    }

    public boolean hasFeature(String str) {
        return false;
    }

    public boolean isFragmentAllowed(Fragment fragment) {
        return true;
    }

    public void onAttachHost() {
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

}
