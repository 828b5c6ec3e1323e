/*
 * Creates Editable instances that wrap the text in ChangeWatchingEditable when the platform class
 * DynamicLayout$ChangeWatcher can be loaded. When that class cannot be loaded, it falls back to
 * the default Editable.Factory behaviour.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class ChangeWatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static Class<?> changeWatcherClass;
    public static volatile Editable.Factory defaultFactory;

    @SuppressLint("PrivateApi")
    public ChangeWatcherEditableFactory() {
        try {
            // The lookup runs on every construction and writes a static field. Any failure is
            // swallowed and leaves the field as it was, which is null unless an earlier instance
            // found the class.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, getClass().getClassLoader());
        } catch (Throwable t) {
            // No class found
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // The class found here is passed along so the wrapper can recognise watchers of that type.
        if (changeWatcherClass != null) {
            return new ChangeWatchingEditable(changeWatcherClass, source);
        } else {
            return super.newEditable(source);
        }
    }

}
