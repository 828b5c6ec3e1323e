/*
 * Immutable result holding a failure flag and an optional error, with two shared instances for the
 * plain success and failure cases.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftw;

import javax.annotation.CheckForNull;

public final class Outcome {
    @CheckForNull
    public static Outcome SUCCESS;
    @CheckForNull
    public static Outcome FAILURE;

    static {
        // When this static flag is set, both shared instances stay null, so callers must check
        // them before use.
        if (zzftw.B) {
            SUCCESS = null;
            FAILURE = null;
        } else {
            // Neither shared instance carries an error; only directly built outcomes can have one.
            SUCCESS = new Outcome(false, null);
            FAILURE = new Outcome(true, null);
        }
    }

    public final boolean failed;
    @CheckForNull
    public final Throwable error;

    public Outcome(boolean failed, @CheckForNull Throwable error) {
        this.failed = failed;
        this.error = error;
    }
}
