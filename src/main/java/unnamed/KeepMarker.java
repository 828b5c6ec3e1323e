/*
 * Empty final class annotated with KeepForSdk; it has no members.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class KeepMarker {
}
