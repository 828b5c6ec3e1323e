/*
 * Turns each remaining row of a cursor into a transport descriptor with the name from column 1,
 * the priority from column 2 and a payload from column 3, returning them as a list in row order.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class CursorMapper implements LocalEventStore.Function {
    public static final CursorMapper INSTANCE = new CursorMapper();

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = LocalEventStore.PROTOBUF_ENCODING;
        ArrayList arrayList = new ArrayList();
        // Reads from the cursor's current position onward, so rows already passed are skipped;
        // column 0 is never read.
        while (cursor.moveToNext()) {
            TransportDescriptor.Builder builder = TransportDescriptor.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setPriority(PriorityCodes.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column leaves the payload null instead of decoding; flag 0 is Base64's
            // default decoding.
            byte[] payload = string == null ? null : Base64.decode(string, 0);
            TransportDescriptorImpl.Builder implBuilder = (TransportDescriptorImpl.Builder) builder;
            implBuilder.payload = payload;
            arrayList.add(implBuilder.build());
        }
        return arrayList;
    }
}
