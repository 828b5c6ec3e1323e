/*
 * Extracts the duration and keyframe tables from an FLV script tag encoded in AMF0.
 * acceptTimestamp accepts only a tag whose name is "onMetaData" followed by an ECMA array. It
 * decodes that array through readEcmaArray and the recursive readAmf0Value, then fills durationUs
 * and the two parallel keyframe arrays. It returns false in every case.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataParser extends SampleFilter {
    /**
     * Keeps this sentinel unless a positive duration is parsed.
     */
    public long durationUs = -9223372036854775807L;
    /**
     * Has the same length as keyframeTimesUs, matched index for index. Both arrays are empty when
     * keyframes are absent or malformed.
     */
    public long[] keyframePositions = new long[0];
    public long[] keyframeTimesUs = new long[0];

    public FlvMetadataParser() {
        super(new zzaah());
    }

    @Override
    public final boolean parseHeader(zzey data) {
        return true;
    }

    @Override
    public final boolean acceptTimestamp(zzey data, long timeUs) {
        // Type code 2 is an AMF0 string. Any other leading type rejects the tag and leaves every
        // field unchanged.
        if (data.zzk() != 2) {
            return false;
        }
        if (!"onMetaData".equals(FlvMetadataParser.readString(data))) {
            return false;
        }
        if (data.zza() == 0) {
            return false;
        }
        // Type code 8 is an AMF0 ECMA array, the only container accepted for the metadata.
        if (data.zzk() != 8) {
            return false;
        }
        HashMap metaDataEvent = FlvMetadataParser.readEcmaArray(data);
        Object durationObject = metaDataEvent.get("duration");
        if (durationObject instanceof Double) {
            double durationSeconds = (Double) durationObject;
            if (durationSeconds > 0.0) {
                // Converts seconds to microseconds: 12.5 becomes 12,500,000. A zero, negative or
                // non-Double duration leaves the field as it was.
                this.durationUs = (long) (durationSeconds * 1000000.0);
            }
        }

        Object keyFrameObj = metaDataEvent.get("keyframes");
        if (keyFrameObj instanceof Map) {
            Map keyFrameEvent = (Map) keyFrameObj;
            Object positionObj = keyFrameEvent.get("filepositions");
            Object timesObj = keyFrameEvent.get("times");
            if (positionObj instanceof List && timesObj instanceof List) {
                List positions = (List) positionObj;
                List times = (List) timesObj;
                // The shorter list bounds both arrays, so 5 times with 4 positions gives 4
                // entries.
                int length = Math.min(times.size(), positions.size());
                this.keyframePositions = new long[length];
                this.keyframeTimesUs = new long[length];

                for (int i = 0; i < length; ++i) {
                    Object positionsValue = positions.get(i);
                    Object timesValue = times.get(i);
                    // A single non-Double element discards every keyframe, including those already
                    // stored, by resetting both arrays to empty.
                    if (!(timesValue instanceof Double) || !(positionsValue instanceof Double)) {
                        this.keyframePositions = new long[0];
                        this.keyframeTimesUs = new long[0];
                        break;
                    }

                    this.keyframeTimesUs[i] = (long) ((Double)timesValue * 1000000.0);
                    this.keyframePositions[i] = ((Double)positionsValue).longValue();
                }
            }
        }

        return false;
    }

    public static String readString(zzey data) {
        int stringSize = data.zzo();
        // The offset must be captured before skipping past the string, because the String is then
        // built from the backing array at that offset.
        int stringSrcPosition = data.zzc();
        data.zzG(stringSize);
        return new String(data.zzH(), stringSrcPosition, stringSize);
    }

    public static HashMap readEcmaArray(zzey data) {
        int arrayLength = data.zzn();
        HashMap ecmaArray = new HashMap(initialCapacity(data, arrayLength));
        for (int index = 0; index < arrayLength; ++index) {
            String key = FlvMetadataParser.readString(data);
            Object value = FlvMetadataParser.readAmf0Value(data, data.zzk());
            if (value != null) {
                ecmaArray.put(key, value);
            }
        }
        return ecmaArray;
    }

    private static int initialCapacity(zzey data, int count) {
        // Clamps a declared count to the range 0 to data.zza(). A count of 1,000,000 with zza() at
        // 300 sizes the collection for 300, and a negative count gives 0.
        return Math.max(0, Math.min(count, data.zza()));
    }

    /**
     * Dispatches on the AMF0 type code: 0 is a number rebuilt as a double from 64 bits, 1 is a
     * boolean that is true only when the next value is 1, and 2 is a string. Then 3 is an object,
     * 8 an ECMA array, 10 a strict array and 11 a date. Any other code returns null.
     */
    public static Object readAmf0Value(zzey data, int type) {
        switch (type) {
            case 0: {
                return Double.longBitsToDouble(data.zzr());
            }
            case 1: {
                return data.zzk() == 1;
            }
            case 2: {
                return FlvMetadataParser.readString(data);
            }
            case 3: {
                HashMap object = new HashMap();
                while (true) {
                    String key = FlvMetadataParser.readString(data);
                    int entryType = data.zzk();
                    // An object's key/value pairs repeat until type code 9, the AMF0 object-end
                    // marker. The key read just before that marker is discarded.
                    if (entryType == 9) {
                        return object;
                    }

                    Object value = FlvMetadataParser.readAmf0Value(data, entryType);
                    if (value != null) {
                        object.put(key, value);
                    }
                }
            }
            default: {
                switch (type) {
                    case 8: {
                        return FlvMetadataParser.readEcmaArray(data);
                    }
                    case 10: {
                        int arraySize = data.zzn();
                        ArrayList list = new ArrayList(initialCapacity(data, arraySize));
                        for (int index = 0; index < arraySize; ++index) {
                            Object value = FlvMetadataParser.readAmf0Value(data, data.zzk());
                            if (value != null) {
                                list.add(value);
                            }
                        }
                        return list;
                    }
                    case 11: {
                        // The date is stored as milliseconds since the epoch in a double. zzG(2)
                        // then moves past the time-zone field that AMF0 places after it.
                        Date date = new Date((long)Double.valueOf(Double.longBitsToDouble(data.zzr())).doubleValue());
                        data.zzG(2);
                        return date;
                    }
                }
                return null;
            }
        }
    }
}
