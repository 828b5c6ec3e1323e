/*
 * Passes fragment lifecycle events up the chain of nested fragment managers and over the callbacks
 * registered with this manager. Each dispatch method first forwards the event to the dispatcher of
 * the parent fragment's manager with onlyRecursive set to true. It then loops over callbacks,
 * skipping non-recursive registrations when onlyRecursive is true. Only dispatchViewCreated acts
 * on a callback: it treats each one as a FragmentPageHolder and, when that holder's fragment is
 * the one created, removes the holder's registration and hands the view to the holder's adapter.
 * The other methods only require each callback to be non-null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {
    /**
     * A CopyOnWriteArrayList, so each for-each loop below walks a snapshot, and a removal made in
     * dispatchViewCreated does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList<Registration> callbacks = new CopyOnWriteArrayList<>();
    public final FragmentManager manager;

    public FragmentLifecycleDispatcher(FragmentManager manager) {
        this.manager = manager;
    }

    public void dispatchPreAttached(Fragment fragment, boolean onlyRecursive) {
        // A root manager has no parent fragment, which ends the upward forwarding.
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            // Forwarding before the local loop makes the outermost manager's registrations run
            // first. Example: for a fragment whose manager M2 sits under parent fragments held by
            // M1 and then M0, M0's recursive callbacks are visited first, then M1's recursive
            // ones, then all of M2's.
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreAttached(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            // A non-recursive registration hears only about fragments of its own manager, because
            // events forwarded from child managers always arrive with onlyRecursive true.
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            // Throws NullPointerException for a registration made with a null callback; nothing
            // else is done with the callback for this event.
            Objects.requireNonNull(registration.callback);
        }
    }

    /**
     * Uses the same forwarding and filtering as dispatchPreAttached, for the attached event.
     */
    public void dispatchAttached(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchAttached(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchPreCreated(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreCreated(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchCreated(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchCreated(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    /**
     * The bundle is passed to the parent dispatcher unchanged; the local loop does not read it.
     */
    public void dispatchPreSaved(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreSaved(fragment, bundle, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchStarted(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStarted(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchSaved(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchSaved(fragment, bundle, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    /**
     * Like dispatchPreSaved, this passes the bundle through to ancestor dispatchers untouched.
     */
    public void dispatchActivityCreated(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchActivityCreated(fragment, bundle, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchOnSaved(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnSaved(fragment, bundle, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchResumed(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = this.manager;
        // Dereferences mHost before anything else, so a manager without a host throws
        // NullPointerException before any forwarding happens.
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchResumed(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchStopped(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = this.manager;
        // Same mHost read as in dispatchResumed, with the same result when mHost is null.
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStopped(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    public void dispatchDestroyed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDestroyed(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    /**
     * Unlike the other dispatch methods, this one casts every registration it visits and can
     * change the callback list.
     */
    public void dispatchViewCreated(Fragment fragment, View view, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewCreated(fragment, view, bundle, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            FragmentManager.FragmentLifecycleCallbacks callback = registration.callback;
            FragmentManager fragmentManager = this.manager;
            // Any visited callback that is not a FragmentPageHolder throws ClassCastException
            // here, so while this event can fire, only FragmentPageHolder callbacks may be
            // registered.
            FragmentPageHolder holder = (FragmentPageHolder) callback;
            // Identity check: each holder waits for the view of one specific fragment instance.
            if (fragment == holder.fragment) {
                // The holder unregisters itself and attaches the created view.
                FragmentLifecycleDispatcher dispatcher = fragmentManager.mLifecycleCallbacksDispatcher;
                // Holds the list's monitor while scanning by index, so code locking the same list
                // cannot change it between size() and remove(i).
                synchronized (dispatcher.callbacks) {
                    // Removes only the first registration whose callback is this holder, compared
                    // by identity, then stops; a holder registered twice keeps its later
                    // registration.
                    int size = dispatcher.callbacks.size();
                    for (int i = 0; i < size; i++) {
                        if (dispatcher.callbacks.get(i).callback == holder) {
                            dispatcher.callbacks.remove(i);
                            break;
                        }
                    }
                }
                // The view is attached only for the matching fragment; holders waiting for other
                // fragments stay registered.
                holder.adapter.addViewToContainer(view, holder.container);
            }
        }
    }

    public void dispatchDetached(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = this.manager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDetached(fragment, true);
        }
        for (Registration registration : this.callbacks) {
            if (onlyRecursive && !registration.recursive) {
                continue;
            }
            Objects.requireNonNull(registration.callback);
        }
    }

    /**
     * Pairs a callback with whether it also receives events forwarded up from descendant managers.
     */
    public static final class Registration {
        public final FragmentManager.FragmentLifecycleCallbacks callback;
        public final boolean recursive;

        public Registration(FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive) {
            this.callback = callback;
            this.recursive = recursive;
        }
    }
}
