/*
 * Shares one in-memory lock among all holders created for the same lock-file path. The registry
 * map is guarded by synchronizing on itself, so two constructors racing on a new path still get
 * the same Lock instance.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a lock shared by all holders of the same lock file path.
 */
public class FileLockHolder {

    public static final Map<String, Lock> LOCKS = new HashMap();
    public final File lockFile;
    public final Lock lock;
    public final boolean processLevel;
    public FileChannel channel;

    public FileLockHolder(String name, File folder, boolean processLevel) {
        this.lockFile = new File(folder, LogStrings.concat(name, ".lck"));
        // The absolute path is the key, so a relative folder and an absolute folder that name the
        // same file map to one lock.
        String lockName = this.lockFile.getAbsolutePath();
        synchronized(LOCKS) {
            Lock lock = (Lock)LOCKS.get(lockName);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(lockName, lock);
            }

            this.lock = (Lock)lock;
        }

        this.processLevel = processLevel;
    }



    /**
     * ReentrantLock.unlock throws IllegalMonitorStateException unless the calling thread holds the
     * lock, so release must run on the thread that acquired it.
     */
    public void release() {
        if (this.channel != null) {
            try {
                this.channel.close();
            } catch (IOException e) {
            }
        }

        this.lock.unlock();
    }
}
