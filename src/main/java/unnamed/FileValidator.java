/*
 * Adapts a verifier into a plain yes/no file check: the wrapped answer is returned as is, and a
 * GeneralSecurityException counts as a failed check.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfif;
import com.google.android.gms.internal.ads.zzfkf;

import java.io.File;
import java.security.GeneralSecurityException;

public final class FileValidator implements zzfkf {
    public final zzfif validator;

    public FileValidator(zzfif fileVerifier) {
        this.validator = fileVerifier;
    }

    @Override // com.google.android.gms.internal.ads.zzfkf
    public final boolean zza(File file) {
        try {
            return this.validator.zza(file);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
