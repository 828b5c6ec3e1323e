/*
 * Groups three consent SDK objects in final fields set once by the constructor, so they can be
 * passed around as one value.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzak;
import com.google.android.gms.internal.consent_sdk.zzam;
import com.google.android.gms.internal.consent_sdk.zzh;

/** Holds components of the consent SDK. */
public final class ConsentSdkComponents {
  public final zzh consentInfo;
  public final zzak formStore;
  public final zzam consentSettings;

  public ConsentSdkComponents(
      zzh consentInformation, zzak consentFormLoader, zzam consentPref) {
    // Parameter and field names differ: consentFormLoader is stored as formStore and consentPref
    // as consentSettings.
    consentInfo = consentInformation;
    formStore = consentFormLoader;
    consentSettings = consentPref;
  }
}
