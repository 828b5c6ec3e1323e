/*
 * Identity converter between JSONObject and Object: zza returns the object as given, and zzb casts
 * it back, throwing ClassCastException for any other type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbmn;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPassthroughConverter implements zzbmn {
   @Override
   public final JSONObject zzb(Object value) throws JSONException {
      return (JSONObject)value;
   }

   @Override
   public final Object zza(JSONObject json) throws JSONException {
      return json;
   }
}
