/*
 * Reads a string by key through zzhi.zza, using a zzhl built from this loader and the key. It
 * returns null when there is no context or when zzhb.zza reports true for it. The context
 * constructor also registers a SettingsChangeObserver on zzha.zza, descendant URIs included. The
 * no-argument constructor leaves both fields null, so every lookup through it returns null.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhb;
import com.google.android.gms.internal.measurement.zzhi;
import com.google.android.gms.internal.measurement.zzhl;

import javax.annotation.Nullable;

public final class GservicesValueLoader implements wa3 {
   @Nullable
   public final Context context;
   public static GservicesValueLoader INSTANCE;
   @Nullable
   public final ContentObserver observer;

   @Override
   @Nullable
   public final String zzb(final String key) {
      Context context = this.context;
      if (context != null && !zzhb.zza(context)) {
         try {
            String value = (String)zzhi.zza(new zzhl(this, key));
            return value;
         } catch (IllegalStateException | SecurityException | NullPointerException e) {
            StringBuilder message = new StringBuilder("Unable to read GServices for: ");
            message.append(key);
            Log.e("GservicesLoader", message.toString(), e);
            return null;
         }
      } else {
         return null;
      }
   }

   public GservicesValueLoader() {
      this.context = null;
      this.observer = null;
   }

   public GservicesValueLoader(Context context) {
      this.context = context;
      SettingsChangeObserver settingsObserver = new SettingsChangeObserver();
      this.observer = settingsObserver;
      context.getContentResolver().registerContentObserver(zzha.zza, true, settingsObserver);
   }
}
