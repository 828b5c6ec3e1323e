/*
 * Pairs a billing response code with a debug message and formats them as "Response Code: <code
 * text>, Debug Message: <message>", taking the code text from zzb.zzk.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

public final class ResponseInfo {
    public int responseCode;
    public String debugMessage;

    @Override
    public String toString() {
        final String code = zzb.zzk(this.responseCode);
        final String message = this.debugMessage;
        // The builder is presized from both lengths plus 32 for the fixed labels (15 + 17
        // characters); String.valueOf counts a null value as "null".
        return LogStrings.appendFour(new StringBuilder(String.valueOf(code).length() + 32 + String.valueOf(message).length()), "Response Code: ", code, ", Debug Message: ", message);
    }
}
