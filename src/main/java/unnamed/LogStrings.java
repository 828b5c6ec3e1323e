/*
 * Static helpers that join strings with StringBuilder or +, hand the result to logging calls from
 * Android and bundled SDKs, fill maps and sets, and do small arithmetic. The methods share no
 * state. Helpers taking a StringBuilder append to the caller's builder, so its content changes,
 * and the AndGet variants also return a snapshot through toString. In the log helpers that pass
 * two arguments, the first argument is the helper's own last parameter and the message is the
 * other pieces joined in parameter order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.c.b;
import com.applovin.mediation.MaxAdListener;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfr;
import com.ironsource.mediationsdk.adunit.events.d;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.utils.Logger;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;

public class LogStrings {

    /**
     * Maps adEvent to a new d.Code built from i and i2, replacing any earlier value for that key.
     */
    public static void putAdUnitConfig(int i, int i2, Map map, com.ironsource.mediationsdk.adunit.b.b adEvent) {
        map.put(
                adEvent,
                new d.Code(
                        i,
                        i2
                )
        );
    }

    /**
     * Returns a mutable HashMap, unlike Collections.singletonMap, so callers can add more entries;
     * a null key or value is accepted.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap();

        hashMap.put(
                str,
                str2
        );

        return hashMap;
    }

    /**
     * Duplicates collapse, so the set grows by zero to four elements; equal arguments count once.
     */
    public static void addAllToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(
                str
        );
        hashSet.add(
                str2
        );
        hashSet.add(
                str3
        );

        hashSet.add(
                str4
        );
    }

    /**
     * zzh.zzh runs before the lookup, so if it throws no item is read; an index outside the list
     * throws IndexOutOfBoundsException.
     */
    public static Object logAndGetItem(zzbl operation, int i, List list, int index) {
        zzh.zzh(
                operation.name(),
                i,
                list
        );

        return list.get(
                index
        );
    }

    /**
     * Appends to the caller's builder, which keeps the text, and returns a snapshot of its whole
     * content, not only the four parts.
     */
    public static String appendFourAndGet(StringBuilder br, String str, String str2, String str3, String str4) {
        br.append(
                str
        );
        br.append(
                str2
        );
        br.append(
                str3
        );
        br.append(
                str4
        );

        return br.toString();
    }

    /**
     * Returns the builder rather than a String so callers keep appending; a null str appends the
     * text null.
     */
    public static StringBuilder newBuilder(String str) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );

        return br;
    }

    /**
     * The long goes through append(long), e.g. ("id=", 42, ";") builds id=42;.
     */
    public static StringBuilder newBuilderWithLongAppended(String str, long j, String str2) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );
        br.append(
                j
        );

        br.append(
                str2
        );

        return br;
    }

    /**
     * The three FromService helpers differ only in the middle call of the chain: zzj here, zzk and
     * zzd in the others.
     */
    public static void logDebugFromService(zzfr service, String str) {
        service.zzay().zzj().zza(
                str
        );
    }

    /**
     * The listener is appended through its toString, and the builder keeps that text after the
     * call.
     */
    public static void logListenerEvent(StringBuilder br, MaxAdListener listener, com.applovin.impl.sdk.x logger, String str) {
        br.append(
                listener
        );

        logger.b(
                str,
                br.toString()
        );
    }

    /**
     * Same as appendFourAndGet without building a String, for callers that append further.
     */
    public static void appendFour(StringBuilder br, String str, String str2, String str3, String str4) {
        br.append(
                str
        );
        br.append(
                str2
        );
        br.append(
                str3
        );

        br.append(
                str4
        );
    }

    /**
     * The tag is the last parameter; the message is str followed by str2, e.g. ("a", "b", "T")
     * logs ab under tag T.
     */
    public static void logWarningConcat(String str, String str2, String str3) {
        Log.w(
                str3,
                str + str2
        );
    }

    /**
     * Converts j in timeUnit to milliseconds before passing it, e.g. 2 SECONDS gives 2000;
     * toMillis saturates at Long.MAX_VALUE instead of overflowing.
     */
    public static b createTimedEvent(TimeUnit timeUnit, long j, String str) {
        return b.a(
                str,
                timeUnit.toMillis(
                        j
                )
        );
    }

    /**
     * String concatenation renders i in decimal, so ("n=", 3, "T") passes n=3 with T first.
     */
    public static void logConcatInt(String str, int i, String str2) {
        com.applovin.exoplayer2.l.q.c(
                str2,
                str + i
        );
    }

    /**
     * Returns the full builder content, including anything appended before this call.
     */
    public static String append(StringBuilder br, String str, String str2) {
        br.append(
                str
        );

        br.append(
                str2
        );

        return br.toString();
    }

    /**
     * Copies before wrapping, so later changes to the source map don't show through; a null map
     * throws NullPointerException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(
                new HashMap(
                        map
                )
        );
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously, reporting no
     * failure.
     */
    public static void saveBoolean(SharedPreferences sharedPrefs, String str, boolean z) {
        sharedPrefs.edit().putBoolean(
                str,
                z
        ).apply();
    }

    public static void logInfoFromService(zzfr service, String str) {
        service.zzay().zzk().zza(
                str
        );
    }

    /**
     * Returns nothing; read the builder afterward to get the combined text.
     */
    public static void appendThree(StringBuilder br, String str, String str2, String str3) {
        br.append(
                str
        );
        br.append(
                str2
        );

        br.append(
                str3
        );
    }

    /**
     * Like logWarningConcat but with an int second piece, so ("count ", 5, "T") logs count 5 under
     * tag T.
     */
    public static void logWarning(String str, int i, String str2) {
        Log.w(
                str2,
                str + i
        );
    }

    /**
     * new StringBuilder(str) throws NullPointerException for a null str, whereas the + based
     * helpers turn null into the text null.
     */
    public static void logInfo(String str, String str2, String str3, String str4) {
        Logger.i(
                str4,
                new StringBuilder(
                        str
                ).append(
                        str2
                ).append(
                        str3
                ).toString()
        );
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static void logErrorFromService(zzfr service, String str) {
        service.zzay().zzd().zza(
                str
        );
    }

    /**
     * The built text goes to IronLog's verbose method and also stays in the builder.
     */
    public static void logVerboseBuilt(StringBuilder br, String str, String str2, IronLog ironLog) {
        br.append(
                str
        );

        br.append(
                str2
        );
        ironLog.verbose(
                br.toString()
        );
    }

    public static StringBuilder newBuilderWithThree(String str, String str2, String str3) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );
        br.append(
                str2
        );

        br.append(
                str3
        );

        return br;
    }

    public static void logConcatenated(String str, String str2, String str3) {
        com.applovin.exoplayer2.l.q.c(
                str3,
                str + str2
        );
    }

    /**
     * Wall-clock milliseconds since the epoch, as System.currentTimeMillis gives; it can jump when
     * the device clock changes.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Three pieces joined in order, passed to logger.b after str4.
     */
    public static void logConcatTriple(String str, String str2, String str3, com.applovin.impl.sdk.x logger, String str4) {
        logger.b(
                str4,
                str + str2 + str3
        );
    }

    /**
     * Because the expression starts with a String, + concatenates left to right and never adds the
     * ints: ("w", 3, "x", 4) gives w3x4.
     */
    public static String concatInts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String appendThreeAndGet(StringBuilder br, String str, String str2, String str3) {
        br.append(
                str
        );

        br.append(
                str2
        );
        br.append(
                str3
        );

        return br.toString();
    }

    /**
     * Appends g.b(mediation), then str, then the bundle's toString, and passes the builder's whole
     * content to logger.c after str2.
     */
    public static void logMediationEvent(com.applovin.impl.mediation.g mediation, StringBuilder br, String str, Bundle bundle, com.applovin.impl.sdk.x logger, String str2) {
        br.append(
                com.applovin.impl.mediation.g.b(
                        mediation
                )
        );
        br.append(
                str
        );
        br.append(
                bundle
        );

        logger.c(
                str2,
                br.toString()
        );
    }

    /**
     * Integer arithmetic: multiplication first, then truncating division, e.g. (7, 3, 2, 1) gives
     * 21 / 2 + 1 = 11. The product can overflow before dividing, and a zero divisor throws
     * ArithmeticException.
     */
    public static int multiplyDivideAdd(int i, int multiplier, int divisor, int i3) {
        return (i * multiplier) / divisor + i3;
    }

    public static String appendLongAndGet(StringBuilder br, long j, String str) {
        br.append(
                j
        );

        br.append(
                str
        );

        return br.toString();
    }

    public static void logErrorConcat(String str, int i, String str2) {
        zzep.zze(
                str2,
                str + i
        );
    }

    /**
     * Ints go through append(int), so (3, "x", 4, "y") appends 3x4y.
     */
    public static void appendMixed(StringBuilder br, int i, String str, int i2, String str2) {
        br.append(
                i
        );

        br.append(
                str
        );
        br.append(
                i2
        );

        br.append(
                str2
        );
    }

    public static void logConcatPair(String str, String str2, com.applovin.impl.sdk.x logger, String str3) {
        logger.b(
                str3,
                str + str2
        );
    }

    public static StringBuilder newBuilderWithMixedArgs(String str, int i, String str2, int i2, String str3) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );

        br.append(
                i
        );

        br.append(
                str2
        );

        br.append(
                i2
        );
        br.append(
                str3
        );

        return br;
    }

    /**
     * A null str throws NullPointerException; the sum and product wrap on overflow. Example: ("a",
     * 1, 31) gives (97 + 1) * 31 = 3038.
     */
    public static int hashCodeMix(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Each call is synchronized on the map, but iterating its views still needs a manual
     * synchronized block on the returned map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(
                new HashMap()
        );
    }

    /**
     * Example: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * The binder is read before the parcel is recycled, and callers must not use the parcel after
     * this returns.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(
                parcel.readStrongBinder()
        );

        parcel.recycle();

        return wrapper;
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );

        br.append(
                str2
        );

        return br;
    }

    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static void appendWithChar(StringBuilder br, String str, char c, String str2) {
        br.append(
                str
        );

        br.append(
                c
        );

        br.append(
                str2
        );
    }

    public static void appendWithLong(StringBuilder br, String str, long j, String str2) {
        br.append(
                str
        );

        br.append(
                j
        );

        br.append(
                str2
        );
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );

        br.append(
                i
        );

        br.append(
                str2
        );

        return br;
    }

    /**
     * Returns the new RemoteException instead of throwing it, so the caller has to throw it; it
     * carries no message or cause, and th goes only to zzbzo.zzh.
     */
    public static RemoteException reportRemoteError(String str, Throwable th) {
        zzbzo.zzh(
                str,
                th
        );

        return new RemoteException();
    }

    /**
     * The description reflects the parser's current position, so the result depends on when this
     * is called.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder br, String str) {
        br.append(
                parser.getPositionDescription()
        );

        br.append(
                str
        );

        return br.toString();
    }

    public static String appendIntAndString(StringBuilder br, int i, String str) {
        br.append(
                i
        );

        br.append(
                str
        );

        return br.toString();
    }

    /**
     * Returns the builder after passing i to V so callers can keep chaining on it.
     */
    public static Format.Builder newFormatValue(int i) {
        Format.Builder builder = new Format.Builder();

        builder.V(
                i
        );

        return builder;
    }

    public static String concatWithInt(String str, int i, String str2) {
        return str + i + str2;
    }

    public static StringBuilder newBuilderWithFiveStrings(String str, String str2, String str3, String str4, String str5) {
        StringBuilder br = new StringBuilder();

        br.append(
                str
        );

        br.append(
                str2
        );

        br.append(
                str3
        );

        br.append(
                str4
        );
        br.append(
                str5
        );

        return br;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder br) {
        br.append(
                recyclerView.exceptionLabel()
        );

        return br.toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return str + str2 + str3 + str4 + str5;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * Appending matters here: new StringBuilder(c) would pick the int constructor and use the char
     * as a capacity, leaving the builder empty.
     */
    public static StringBuilder newBuilderChar(char c) {
        StringBuilder br = new StringBuilder();

        br.append(
                c
        );

        return br;
    }

    /**
     * Ints are boxed to Integer; a repeated key keeps the later value, e.g. str equal to str2
     * leaves i2 stored. The first parameter i pairs with str.
     */
    public static void putIntsIntoMap(int i, HashMap map, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        map.put(
                str,
                i
        );

        map.put(
                str2,
                i2
        );
        map.put(
                str3,
                i3
        );
        map.put(
                str4,
                i4
        );
    }

    public static String concatWithLong(String str, long j, String str2) {
        return str + j + str2;
    }

    /**
     * Float division by zero gives Infinity or NaN instead of throwing: (5, 1, 2, 3) gives 4 / 2 +
     * 3 = 5.
     */
    public static float divideOffset(float f, float f2, float f3, float f4) {
        return (f - f2) / f3 + f4;
    }

    public static String concat(String str, int i) {
        return str + i;
    }

    public static String concatMixed(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }

    /**
     * The fragment is rendered through its toString; a null fragment becomes the text null.
     */
    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    /**
     * Unlike concat(str, str2), a null str throws NullPointerException here because of the
     * StringBuilder constructor.
     */
    public static String concatViaBuilder(String str, String str2) {
        return new StringBuilder(
                str
        ).append(
                str2
        ).toString();
    }


}
