package unnamed;

import static org.junit.Assert.assertEquals;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Each literal-id holder must agree with the R that aapt generates from res/values/public.xml. */
public class LiteralIdHoldersTest {

    private static final Class<?>[] HOLDERS = {
        AnimatorIds.class, BadgeStringIds.class, BrowserActionsDimens.class, CardViewColors.class,
        FragmentAnimRes.class, IdResources.class, LauncherIconResources.class, MenuResources.class,
        PreferenceStringIds.class, ResourceIds.class, ResourceIds3.class, ResourceIds4.class,
        ResourceIds5.class, StatusBarResources.class, ViewIds.class,
    };

    @Test
    public void everyPinnedLiteralMatchesR() throws Exception {
        Map<Integer, Class<?>> types = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                if (field.getType() == int.class) {
                    types.putIfAbsent(field.getInt(null) >>> 16, type);
                }
            }
        }
        for (Class<?> holder : HOLDERS) {
            for (Field field : holder.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int literal = field.getInt(null);
                Class<?> type = types.get(literal >>> 16);
                String where = holder.getSimpleName() + "." + field.getName();
                assertEquals(where, literal, type.getField(field.getName()).getInt(null));
            }
        }
    }
}
