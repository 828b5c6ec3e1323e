/*
 * Keeps a thread-safe group of Disposable resources that can be disposed all at once. The volatile
 * disposed flag is checked once without the lock as a fast path and again under the object's
 * monitor to settle races. dispose detaches the set under the lock and disposes members outside
 * it, collecting failures. Once disposed, the group accepts nothing: a later add disposes its
 * argument at once.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, Predicate2 {

    public volatile boolean disposed;
    public ObjectHashSet<Disposable> resources;

    /**
     * Disposes d only if it was actually a member; a non-member, or any call after the group is
     * disposed, leaves d untouched and returns false.
     */
    public boolean delete(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectHashSet<Disposable> set;
        List<Throwable> errors = null;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Flag and detach under the lock, so later add and remove calls see the disposed state
            // and members are not disposed a second time.
            disposed = true;
            set = resources;
            resources = null;
        }
        if (set != null) {
            // Walks the raw hash table; empty slots are null and fail the instanceof check.
            for (Object o : set.table) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        // Each failure is passed to AppUtils.rethrowFatal and then recorded, so
                        // the loop goes on and the remaining members still get disposed.
                        AppUtils.rethrowFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            // One failure is rethrown through ExceptionUtils.wrap; two or more are bundled into a
            // single CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionUtils.wrap(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    /**
     * Returns true when d joins the group; the set is created lazily on the first add.
     */
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new ObjectHashSet<>();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        // Null is rejected before any state check, even on a disposed group.
        Objects.requireNonNull(d, "disposables is null");
        if (!disposed) {
            synchronized (this) {
                if (disposed) {
                    return false;
                }
                ObjectHashSet<Disposable> set = resources;
                if (set != null) {
                    Object[] objects = set.table;
                    int mask = set.mask;
                    // Open-addressing lookup: start at the mixed-hash slot and probe forward,
                    // wrapping with the mask, until d or an empty slot is found. With mask 15, a
                    // probe at slot 15 wraps to (15 + 1) & 15 = 0.
                    int pos = ObjectHashSet.mixHash(d.hashCode()) & mask;
                    Object key = objects[pos];
                    boolean removed = false;
                    if (key == null) {
                        removed = false;
                    } else if (key.equals(d)) {
                        set.shiftKeys(pos, objects, mask);
                        removed = true;
                    } else {
                        do {
                            pos = pos + 1 & mask;
                            key = objects[pos];
                            if (key == null) {
                                break;
                            }
                        } while (!key.equals(d));

                        if (key != null) {
                            set.shiftKeys(pos, objects, mask);
                            removed = true;
                        }
                    }

                    if (removed) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
