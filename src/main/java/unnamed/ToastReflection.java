package unnamed;

import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast's hidden TN object and its handler, looked up once. Both stay null where the platform does
 * not have them.
 */
public final class ToastReflection {
    public static Field tnField;
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Throwable e) {
            tnField = null;
            handlerField = null;
        }
    }

    private ToastReflection() {
    }
}
