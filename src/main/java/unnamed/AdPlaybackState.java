package unnamed;

import android.net.Uri;

import java.util.Arrays;

/**
 * Represents ad group times and information on the state and URIs of ads within each ad group.
 * <p>
 * Ad group/ad indices are used throughout this class to refer to ad groups and ads within a specified ad group. All
 * times are in microseconds.
 */
public final class AdPlaybackState {
    /**
     * The ad playback state with no ads.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState(null, new long[0], null, 0L, -9223372036854775807L);

    /**
     * The identifier of the ads; always {@code null}.
     */
    public final Object adsId = null;
    /**
     * The number of ad groups.
     */
    public final int adGroupCount;
    /**
     * The times of ad groups, in microseconds.
     */
    public final long[] adGroupTimesUs;
    /**
     * The constructor builds this as one empty AdGroup per entry in adGroupTimesUs.
     */
    public final AdGroup[] adGroups;
    /**
     * The ad resume position, in microseconds.
     */
    public final long adResumePositionUs;
    /**
     * The content duration, in microseconds.
     */
    public final long contentDurationUs;

    /**
     * Creates a new ad playback state with the specified ad group times and one empty ad group per time.
     *
     * @param adGroupTimesUs The times of ad groups in microseconds.
     */
    public AdPlaybackState(Object adsId, long[] adGroupTimesUs, AdGroup[] adGroups, long adResumePositionUs,
                           long contentDurationUs) {
        // Stored as given, not copied, so later writes to the array change this state.
        this.adGroupTimesUs = adGroupTimesUs;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        // Group count follows the times array. A null array throws, and an empty one gives zero
        // groups.
        adGroupCount = adGroupTimesUs.length;
        this.adGroups = new AdGroup[adGroupCount];
        for (int adGroupIndex = 0; adGroupIndex < adGroupCount; adGroupIndex++) {
            this.adGroups[adGroupIndex] = new AdGroup();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // Groups are compared element by element through AdGroup.equals.
        return Util.areEqual(adsId, adPlaybackState.adsId)
                && adGroupCount == adPlaybackState.adGroupCount
                && adResumePositionUs == adPlaybackState.adResumePositionUs
                && contentDurationUs == adPlaybackState.contentDurationUs
                && Arrays.equals(adGroupTimesUs, adPlaybackState.adGroupTimesUs)
                && Arrays.equals(adGroups, adPlaybackState.adGroups);
    }

    @Override
    public int hashCode() {
        // The (int) casts keep only the low 32 bits, so a duration of 4294967297 hashes the same
        // as 1.
        int result = 31 * adGroupCount;
        int hashCode = adsId == null ? 0 : adsId.hashCode();
        return Arrays.hashCode(adGroups)
                + (Arrays.hashCode(adGroupTimesUs)
                + (((result + hashCode) * 31 + (int) adResumePositionUs) * 31 + (int) contentDurationUs) * 31)
                * 31;
    }

    @Override
    public String toString() {
        // With one group at 0 and no ads, this yields "AdPlaybackState(adsId=null,
        // adResumePositionUs=0, adGroups=[adGroup(timeUs=0, ads=[])])".
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("AdPlaybackState(");
        stringBuilder2.append("adsId=");
        stringBuilder2.append(this.adsId);
        stringBuilder2.append(", ");
        stringBuilder2.append("adResumePositionUs=");
        stringBuilder2.append(this.adResumePositionUs);
        stringBuilder2.append(", ");
        stringBuilder2.append("adGroups=[");
        stringBuilder.append(stringBuilder2.toString());
        for (int i = 0; i < this.adGroups.length; i++) {
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("adGroup(");
            stringBuilder2.append("timeUs=");
            // Uses a group's index to read its time, which relies on the constructor making both
            // arrays the same length.
            stringBuilder2.append(this.adGroupTimesUs[i]);
            stringBuilder2.append(", ");
            stringBuilder2.append("ads=[");
            stringBuilder.append(stringBuilder2.toString());
            for (int i2 = 0; i2 < this.adGroups[i].states.length; i2++) {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("ad(");
                stringBuilder3.append("state=");
                stringBuilder.append(stringBuilder3.toString());
                // Codes 0 to 4 print as _ R S P !, and any other code prints as ?.
                switch (this.adGroups[i].states[i2]) {
                    case 0:
                        stringBuilder.append('_');
                        break;
                    case 1:
                        stringBuilder.append('R');
                        break;
                    case 2:
                        stringBuilder.append('S');
                        break;
                    case 3:
                        stringBuilder.append('P');
                        break;
                    case 4:
                        stringBuilder.append('!');
                        break;
                    default:
                        stringBuilder.append('?');
                        break;
                }
                stringBuilder3 = new StringBuilder();
                stringBuilder3.append(", durationUs=");
                // durationsUs must be at least as long as states.
                stringBuilder3.append(this.adGroups[i].durationsUs[i2]);
                stringBuilder3.append(')');
                stringBuilder.append(stringBuilder3.toString());
                stringBuilder2 = new StringBuilder();
                if (i2 < this.adGroups[i].states.length - 1) {
                    stringBuilder2.append(", ");
                }
                stringBuilder.append(stringBuilder2.toString());
            }
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("])");
            stringBuilder.append(stringBuilder2.toString());
            stringBuilder2 = new StringBuilder();
            if (i < this.adGroups.length - 1) {
                stringBuilder2.append(", ");
            }
            stringBuilder.append(stringBuilder2.toString());
        }
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append("])");
        stringBuilder.append(stringBuilder4.toString());
        return stringBuilder.toString();
    }

    /**
     * Represents a group of ads, with information about their states.
     */
    public static final class AdGroup {

        /**
         * Always -1 for groups built here, so hasUnplayedAds always returns true for them.
         */
        public final int count;
        /**
         * The durations of each ad in the ad group, in microseconds.
         */
        public final long[] durationsUs;
        /**
         * The URI of each ad in the ad group.
         */
        public final Uri[] uris;
        /**
         * The state of each ad in the ad group.
         */
        public final int[] states;

        public AdGroup() {
            int[] iArr = new int[0];
            Uri[] uriArr = new Uri[0];
            long[] jArr = new long[0];
            Assertions.checkArgument(true);
            count = -1;
            states = iArr;
            uris = uriArr;
            durationsUs = jArr;
        }

        /**
         * Returns the index of the next ad in the group available to be played.
         *
         * @param lastPlayedAdIndex The last played ad index in the ad group, or {@code -1} to return the first
         *                          unplayed ad.
         * @return The index of the next available ad, or the number of ads in the ad group if no ads are unplayed or
         * available.
         */
        public int nextAdIndexToPlay(int lastPlayedAdIndex) {
            // Scans from just after lastPlayedAdIndex for a state of 0 or 1. With states [2,1,3],
            // -1 gives 1 and 1 gives 3, which is the length.
            int index = lastPlayedAdIndex + 1;
            while (index < states.length) {
                if (states[index] == 0 || states[index] == 1) {
                    break;
                }
                index++;
            }
            return index;
        }

        public boolean hasUnplayedAds() {
            // When count is -1, the scan is skipped.
            return count == -1 || nextAdIndexToPlay(-1) < count;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) obj;
            // Arrays are compared element-wise, with Uri entries compared by equals.
            return count == adGroup.count
                    && Arrays.equals(uris, adGroup.uris)
                    && Arrays.equals(states, adGroup.states)
                    && Arrays.equals(durationsUs, adGroup.durationsUs);
        }

        @Override
        public int hashCode() {
            // Combines the same fields that equals compares, so equal groups hash alike.
            return Arrays.hashCode(durationsUs)
                    + (Arrays.hashCode(states)
                    + (count * 31 + Arrays.hashCode(uris)) * 31)
                    * 31;
        }
    }
}
