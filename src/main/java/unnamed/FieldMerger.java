/*
 * Abstract operations on the unknown-field set of a protobuf-style message, plus one concrete
 * routine that reads a single field from a WireReader and stores it by wire type. parseField uses
 * the tag already in reader.tag, so readTag must be called first. A group is read by recursing
 * through parseField into a fresh container, which is finished and then added to the outer one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgqv;
import com.google.android.gms.internal.ads.zzgsp;

import java.io.IOException;

public abstract class FieldMerger {
    public abstract void writeTo(Object fields, WireWriter writer) throws IOException;

    public abstract void setFields(Object message, Object fields);

    public abstract void addVarint(Object fields, int number, long value);

    public abstract Object merge(Object target, Object source);

    public abstract Object newGroup();

    public abstract int getSerializedSize(Object fields);

    public abstract void addFixed64(Object fields, int number, long value);

    public abstract void addFixed32(Object fields, int number, int value);

    public abstract Object getFields(Object message);

    public abstract void addGroup(Object fields, int number, Object group);

    public abstract Object finishGroup(Object group);

    public abstract int getMessageSetSize(Object fields);

    public abstract Object getMutableFields(Object message);

    public abstract boolean isDiscarding(WireReader reader);

    public abstract void makeImmutable(Object message);

    public abstract void setBuilderFields(Object builder, Object fields);

    public abstract void addLengthDelimited(Object fields, int number, zzgqv value);

    public final boolean parseField(Object given, WireReader reader) throws IOException {
        int tagValue = reader.tag;
        // The field number sits above three wire-type bits. Example: tag 27 gives field 3 with
        // wire type 3, a group start, whose end tag is (3 << 3) | 4 = 28.
        int number = tagValue >>> 3;
        int wireType = tagValue & 7;
        switch (wireType) {
            case 0:
                addVarint(given, number, reader.readVarint());
                return true;
            case 1:
                addFixed64(given, number, reader.readFixed64());
                return true;
            case 2:
                addLengthDelimited(given, number, reader.readBytes());
                return true;
            case 3:
                Object group = newGroup();
                int endTag = (number << 3) | 4;
                // Reads nested fields until the group's end tag or the end of input.
                while (reader.readTag() != Integer.MAX_VALUE && parseField(group, reader)) {
                }
                // The loop stops at end of input or when a nested call returns false. Only a
                // matching end tag is accepted, so a truncated group or another group's end tag
                // throws.
                if (endTag != reader.tag) {
                    throw zzgsp.V();
                }
                finishGroup(group);
                addGroup(given, number, group);
                return true;
            // An end-group tag returns false, which stops the enclosing group loop so that its end
            // tag can be checked.
            case 4:
                return false;
            case 5:
                addFixed32(given, number, reader.readFixed32());
                return true;
            default:
                throw zzgsp.Code();
        }
    }
}
