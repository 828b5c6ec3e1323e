/*
 * Holds an exclusive lock on a named file in the app's files directory, so that separate processes
 * can take turns. create opens the file for reading and writing, waits for the lock, and returns
 * the channel and lock together. On any caught failure it logs, frees whatever it obtained, and
 * returns null. release frees the lock, then closes the channel.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class CrossProcessLock {
    public final FileChannel channel;
    public final FileLock lock;

    public CrossProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /**
     * Acquires an exclusive lock on the given file in the app's files directory.
     * Returns null if the lock could not be acquired.
     */
    public static CrossProcessLock create(Context context, String lockFileName) {

        FileChannel channel = null;
        FileLock lock = null;

        try {

            File file = new File(context.getFilesDir(), lockFileName);

            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            channel = randomAccessFile.getChannel();

            // lock() blocks until no other process holds the file; it throws
            // OverlappingFileLockException instead if this JVM already holds or awaits an
            // overlapping lock.
            lock = channel.lock();

            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }

        // Cleanup runs in order, lock before channel, and each step swallows its own IOException
        // so the method still returns null.
        if (lock != null) {
            try {
                //Release the FileLock
                lock.release();
            } catch (IOException ignored) {
            }
        }

        if (channel != null) {
            try {
                //release file resources
                channel.close();
            } catch (IOException ignored) {

            }
        }
        return null;
    }

    public void release() {
        try {
            // Release precedes close; if release throws, close is skipped and the error is only
            // logged.
            lock.release();
            channel.close();
        } catch (
                IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
