/*
 * Immutable key built from an id, a required primary Format, an optional secondary Format, and
 * selection and role flags. equals and hashCode are value-based, so equal keys find the same entry
 * in hash-based collections.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Objects;

public final class FormatPairKey {

    public final String                    id;
    public final Format               primaryFormat;
    public final Format               secondaryFormat;
    public final int                  selectionFlags;
    public final int                  roleFlags;

    public FormatPairKey(String id, Format primaryFormat, Format secondaryFormat, int selectionFlags, int roleFlags) {
        // At most one of the selection flags and the role flags may be set.
        Checks.checkArgument(selectionFlags == 0 || roleFlags == 0);
        // TextUtils.isEmpty rejects both null and "", so id is never null when equals and hashCode
        // dereference it.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException();
        }

        this.id = id;
        // requireNonNull throws NullPointerException for a null primary. Only the secondary may be
        // null, and equals and hashCode handle that case through the null-tolerant Objects
        // methods.
        this.primaryFormat = Objects.requireNonNull(primaryFormat);
        this.secondaryFormat = secondaryFormat;
        this.selectionFlags = selectionFlags;
        this.roleFlags = roleFlags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormatPairKey that = (FormatPairKey) o;
        return selectionFlags == that.selectionFlags &&
                roleFlags == that.roleFlags &&
                id.equals(that.id) &&
                primaryFormat.equals(that.primaryFormat) &&
                Objects.equals(secondaryFormat, that.secondaryFormat);

    }

    @Override
    public int hashCode() {
        // The hash starts from 17*31 = 527 and folds in each field with a factor of 31. For
        // example, selectionFlags 1 and roleFlags 0 give (528*31+0)*31 = 507408 before the id is
        // mixed in through StringHelpers.hashStep.
        int result = ((selectionFlags + 527) * 31 + roleFlags) * 31;
        result = StringHelpers.hashStep(id, result, 31);
        result = (primaryFormat.hashCode() + result) * 31;
        return Objects.hashCode(secondaryFormat) + result;
    }
}
