/*
 * Builds a header of name/version pairs. The fixed part is built once from the set given at
 * construction, and each get appends the registry's entries as they are at call time.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class HeartbeatHeaderProvider implements StringProvider {
    /**
     * Header built from the entries given at construction.
     */
    public final String header;
    public final ListenerRegistry registry;

    public HeartbeatHeaderProvider(
            Set<HeartbeatEntry> asyncHeartBeatInfo, ListenerRegistry heartBeatInfoStorage) {
        this.header = buildHeader(asyncHeartBeatInfo);
        this.registry = heartBeatInfoStorage;
    }

    /**
     * Pairs are joined with single spaces in iterator order, e.g. entries a 1 and b 2 give a/1
     * b/2; an empty set gives an empty string.
     */
    public static String buildHeader(Set<HeartbeatEntry> heartBeats) {
        StringBuilder heartbeatBuilder = new StringBuilder();
        Iterator<HeartbeatEntry> iterator = heartBeats.iterator();
        while (iterator.hasNext()) {
            HeartbeatEntry heartbeat = iterator.next();
            heartbeatBuilder.append(heartbeat.getName());
            heartbeatBuilder.append('/');
            heartbeatBuilder.append(heartbeat.getVersion());
            if (iterator.hasNext()) {
                heartbeatBuilder.append(' ');
            }
        }
        return heartbeatBuilder.toString();
    }

    @Override
    public String get() {
        // Result: <name1>/<version1> followed by the registry's <name>/<version> entries, space separated
        ListenerRegistry currentRegistry = registry;
        Set entries;
        synchronized (currentRegistry.entries) {
            entries = Collections.unmodifiableSet(currentRegistry.entries);
        }
        // With no registry entries the header is returned alone, so no trailing space is added.
        if (entries.isEmpty()) {
            return header;
        }
        StringBuilder builder = new StringBuilder().append(header).append(' ');
        ListenerRegistry registryAgain = registry;
        Set entriesAgain;
        // The set is fetched again under its lock, so the appended entries can differ from those
        // just checked if it changed in between.
        synchronized (registryAgain.entries) {
            entriesAgain = Collections.unmodifiableSet(registryAgain.entries);
        }
        return builder.append(buildHeader(entriesAgain)).toString();
    }

}
