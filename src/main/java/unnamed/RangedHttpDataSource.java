/*
 * Reads an HTTP resource through successive byte-range GET requests. zzb takes a spec, requests a
 * first range of at most chunkLength bytes, and parses Content-Range to set the stop position. zza
 * serves bytes from one stream. When a read plus bufferSize would pass the fetched range, zza
 * requests the next range and chains its body behind the current stream. Every connection is
 * queued, so closeConnections and zzd disconnect all of them together.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfw;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzgn;
import com.google.android.gms.internal.ads.zzgo;
import com.google.android.gms.internal.ads.zzgt;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RangedHttpDataSource extends zzfl implements zzgo {

    /**
     * Matches values such as "bytes 0-1023/5000", capturing the start, the end and the total
     * length.
     */
    public static final Pattern contentRangePattern = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");

    public final String userAgent;
    public final zzgn requestProperties;
    public final int connectTimeout;
    public final int readTimeout;
    /**
     * Connections opened since the last close, in opening order; closeConnections empties it.
     */
    public final Queue connections;
    public final long chunkLength;
    /**
     * Look-ahead margin: the next range is fetched once a read would come within this many bytes
     * of the fetched range's end.
     */
    public final long bufferSize;

    public zzfw dataSpec;
    public HttpURLConnection connection;
    public InputStream inputStream;
    public boolean opened;

    /**
     * Absolute offset of the spec's first byte; progress is tracked by bytesRead rather than by
     * moving this value.
     */
    public long requestPosition;
    /**
     * Inclusive absolute offset of the last byte requested so far.
     */
    public long rangeEnd;
    public long bytesRead;
    /**
     * Total bytes the spec delivers, counted from requestPosition; reads stop when bytesRead
     * reaches it.
     */
    public long bytesRemaining;
    /**
     * Inclusive absolute offset past which no further range is requested.
     */
    public long endPosition;
    public int responseCode;

    public RangedHttpDataSource(String userAgent, zzgt listener, int connectTimeoutMillis, int readTimeoutMillis, long chunkLength, long bufferSize) {
        super(true);
        zzdw.zzc(userAgent);
        this.userAgent = userAgent;
        this.requestProperties = new zzgn();
        this.connectTimeout = connectTimeoutMillis;
        this.readTimeout = readTimeoutMillis;
        this.connections = new ArrayDeque<>();
        this.chunkLength = chunkLength;
        this.bufferSize = bufferSize;
        // The listener is optional; a null one is simply not registered.
        if (listener != null) {
            zzf(listener);
        }
    }

    /**
     * The second argument is used as the inclusive end offset of the Range header. The response
     * body is appended to inputStream, so every caller reads one continuous stream.
     */
    @VisibleForTesting
    public final HttpURLConnection connect(long position, long length, int type) throws zzgk {
        String urlString = dataSpec.zza.toString();
        HttpURLConnection connection;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            for (Map.Entry entry : requestProperties.zza().entrySet()) {
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // HTTP ranges are inclusive at both ends, so bytes=0-1023 asks for 1024 bytes.
            connection.setRequestProperty("Range", "bytes=" + position + "-" + length);
            connection.setRequestProperty("User-Agent", userAgent);
            // Identity encoding keeps the body's byte offsets in line with the Content-Range
            // values.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestMethod("GET");
            connection.connect();
            // Queued before the status check so that every failure path below can disconnect it
            // through closeConnections.
            connections.add(connection);
        } catch (IOException e) {
            throw new zzgk("Unable to connect to " + urlString, e, dataSpec, 2000, type);
        }

        String url = dataSpec.zza.toString();
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            closeConnections();
            throw new zzgk("Unable to connect to " + url, e, dataSpec, 2000, type);
        }

        // Check for a valid response code.
        if (responseCode < 200 || responseCode > 299) {
            connection.getHeaderFields();
            closeConnections();
            throw new InvalidResponseCodeException(responseCode, dataSpec, type);
        }

        // Open the connection's input stream.
        try {
            InputStream inputStream = connection.getInputStream();
            // On later ranges the new body follows the unread rest of the previous one, so reads
            // cross range boundaries seamlessly.
            if (this.inputStream != null) {
                SequenceInputStream sequenceInputStream = new SequenceInputStream(this.inputStream, inputStream);
                inputStream = sequenceInputStream;
            }
            this.inputStream = inputStream;
        } catch (IOException e) {
            closeConnections();
            throw new zzgk(e, dataSpec, 2000, type);
        }

        return connection;
    }

    public final void closeConnections() {
        // A disconnect error is logged and the loop continues, so every queued connection is still
        // disconnected.
        while (!connections.isEmpty()) {
            HttpURLConnection urlConnection = (HttpURLConnection) connections.remove();
            try {
                urlConnection.disconnect();
            } catch (Exception e) {
                zzbzo.zzh("Unexpected error while disconnecting", e);
            }
        }
        // Clearing connection makes zzc and zze return null after close.
        connection = null;
    }

    @Override
    public final int zza(byte[] buffer, int offset, int readLength) throws zzgk {
        try {
            if (readLength == 0) {
                return 0;
            }
            // bytesRead has reached bytesRemaining, so the spec is exhausted and -1 signals end of
            // input.
            if (bytesRemaining - bytesRead == 0) {
                return -1;
            }
            long readPosition = requestPosition + bytesRead;
            long top = readPosition + readLength + bufferSize;
            // More is fetched only when this read plus the margin overruns the fetched range and
            // the resource still extends past rangeEnd.
            if (top > rangeEnd + 1 && rangeEnd < endPosition) {
                long lastRange = rangeEnd + 1;
                // Example: chunkLength 1000, bufferSize 100, rangeEnd 999, endPosition 4999,
                // readLength 100 gives min(4999, max(1899, 1099)) = 1899, so bytes 1000-1899 are
                // requested. Each later range is chunkLength minus bufferSize bytes long, but is
                // at least long enough for the pending read.
                long newRangeEnd = Math.min(endPosition, Math.max(lastRange + chunkLength - bufferSize - 1, lastRange + readLength - 1));
                connect(lastRange, newRangeEnd, 2);
                rangeEnd = newRangeEnd;
            }


            // Do the read.
            int readLengthw = (int) Math.min(readLength, (rangeEnd + 1) - requestPosition - bytesRead);
            // The read is capped at what is left of the fetched range: with requestPosition 0,
            // rangeEnd 999 and bytesRead 950, at most 50 bytes are read.
            int read = inputStream.read(buffer, offset, readLengthw);
            // An early end of the stream means the server sent fewer bytes than it announced; this
            // becomes an EOFException, which is wrapped in zzgk below.
            if (read == -1) {
                throw new EOFException();
            }

            bytesRead += read;
            zzg(read);
            return read;
        } catch (IOException e) {
            throw new zzgk(e, dataSpec, 2000, 2);
        }
    }

    @Override
    public final long zzb(zzfw dataSpec) throws zzgk {
        this.dataSpec = dataSpec;
        this.bytesRead = 0;
        long top;

        long position = dataSpec.zzf;
        long length = dataSpec.zzg;
        // A length of -1 means unbounded and takes a full chunk. Otherwise the smaller value is
        // used: for example, position 500, length 300 and chunkLength 1000 request bytes 500-799.
        if (length == -1) {
            length = chunkLength;
        } else {
            length = Math.min(chunkLength, length);
        }
        top = position + length - 1;
        requestPosition = position;

        connection = connect(position, top, 1);

        String contentRange = connection.getHeaderField("Content-Range");
        boolean success = false;
        if (!TextUtils.isEmpty(contentRange)) {
            Matcher matcher = contentRangePattern.matcher(contentRange);
            if (matcher.find()) {
                try {
                    long contentRangeStart = Long.parseLong(matcher.group(1));
                    long contentRangeEnd = Long.parseLong(matcher.group(2));
                    long contentLength = Long.parseLong(matcher.group(3));
                    // With a known length, endPosition is the later of the server's range end and
                    // the spec's last byte.
                    if (dataSpec.zzg != -1) {
                        this.bytesRemaining = dataSpec.zzg;
                        this.endPosition = Math.max(contentRangeEnd, this.requestPosition + this.bytesRemaining - 1);
                    } else {
                        // Unbounded example: a total of 5000 read from requestPosition 500 gives
                        // bytesRemaining 4500 and endPosition 4999.
                        this.bytesRemaining = contentLength - this.requestPosition;
                        this.endPosition = contentLength - 1;
                    }
                    success = true;
                    // rangeEnd follows the end the server reports, which may differ from the
                    // requested one.
                    this.rangeEnd = contentRangeEnd;
                } catch (NumberFormatException e) {
                    // A number too large for a long ends up here, leaving success false.
                    zzbzo.zzg("Unexpected Content-Range [" + contentRange + "]");
                }
            }
        }
        // A missing, unmatched or unparsable header raises the exception, and the opened
        // connection stays queued until zzd.
        if (!success) {
            throw new InvalidContentRangeException(contentRange, dataSpec);
        } else {
            // opened ensures that zzd calls zzh only after a zzb that succeeded.
            opened = true;
            zzj(dataSpec);
            return bytesRemaining;
        }
    }

    @Override
    public final Uri zzc() {
        // This is the connection from zzb; range connections opened by zza are not assigned to
        // this field.
        HttpURLConnection connection = this.connection;
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public final void zzd() throws zzgk {
        // The finally block runs even when closing the stream throws, so connections are still
        // disconnected and zzh is still called.
        try {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new zzgk(e, dataSpec, 2000, 3);
                }
            }
        } finally {
            inputStream = null;
            closeConnections();
            if (opened) {
                opened = false;
                zzh();
            }
        }

    }

    @Override
    public final Map zze() {
        // These are the headers of the connection from zzb, or null once closed.
        HttpURLConnection connection = this.connection;
        return connection == null ? null : connection.getHeaderFields();
    }
}
