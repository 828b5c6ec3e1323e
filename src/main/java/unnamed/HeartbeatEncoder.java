/*
 * Reads every stored heartbeat record under the controller's lock and clears the store right after
 * reading, before encoding begins. Each record becomes an object with its agent and dates, wrapped
 * with version "2". The resulting JSON text is gzipped, and the compressed bytes are
 * Base64-encoded into the returned string.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatEncoder implements Callable {
    
    public final HeartbeatController controller;
    
    @Override
    public final Object call() throws IOException, JSONException {
        HeartbeatController heartbeatController = this.controller;
        // Locking on the controller keeps readAll and clearAll together, so two calls on the same
        // controller cannot both read the same records.
        synchronized (heartbeatController) {
            HeartbeatStore store = heartbeatController.storageProvider.get();
            List<HeartbeatRecord> records = store.readAll();
            store.clearAll();
            JSONArray array = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                HeartbeatRecord record = records.get(i);
                JSONObject entry = new JSONObject();
                entry.put("agent", record.getAgent());
                // The dates list is copied into a JSON array, so each entry holds the agent string
                // plus an array of its dates.
                entry.put("dates", new JSONArray(record.getDates()));
                array.put(entry);
            }
            JSONObject object = new JSONObject();
            object.put("heartbeats", array);
            object.put("version", "2");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            try (Base64OutputStream base64Stream = new Base64OutputStream(stream, 11)) {
                // Bytes flow from gzip into Base64 and then into the buffer. Closing the gzip
                // stream first writes its trailer into the Base64 stream, whose own close writes
                // the final characters.
                try (GZIPOutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                    gzipStream.write(object.toString().getBytes("UTF-8"));
                }
            }
            // The buffer holds only Base64 characters, so decoding it as UTF-8 reproduces them
            // exactly.
            return stream.toString("UTF-8");
        }
    }
    
    public HeartbeatEncoder(HeartbeatController heartbeatController) {
        this.controller = heartbeatController;
    }
}
