/*
 * Holds the contents of one log request in final fields: two millisecond longs, client info, a log
 * source as an Integer and as a name, a list of events and a QoS tier. It implements UpdateInfo,
 * whose getters expose these fields under other names: getDuration returns requestTimeMs,
 * getTimestamp requestUptimeMs, getVersionCode logSource, getLabel logSourceName, getItems
 * logEvents and getStatus qosTier. equals reads the other object only through those getters, so it
 * can match any UpdateInfo carrying the same values, and hashCode mixes the same seven values.
 */
package unnamed;

import java.util.List;

public final class LogRequest extends UpdateInfo
{
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List<LogEvent> logEvents;
    public final QosTier qosTier;
    
    public LogRequest(final long requestTimeMs, final long requestUptimeMs, final ClientInfo clientInfo, final Integer logSource, final String logSourceName, final List logEvents, final QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        // The list reference is kept as passed, under an unchecked cast; no copy is made, so later
        // changes to the caller's list show here.
        this.logEvents = (List<LogEvent>)logEvents;
        this.qosTier = qosTier;
    }
    
    @Override
    public ClientInfo getClientInfo() {
        return this.clientInfo;
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean b = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdateInfo)) {
            return false;
        }
        final UpdateInfo updateInfo = (UpdateInfo)o;
        // The two longs are compared first; they have no null case.
        if (this.requestTimeMs != updateInfo.getDuration() || this.requestUptimeMs != updateInfo.getTimestamp()) {
            return false;
        }
        final ClientInfo clientInfo = this.clientInfo;
        final ClientInfo otherClientInfo = updateInfo.getClientInfo();
        // The same null-safe rule holds for each reference field below: null matches only null,
        // otherwise the field's own equals decides.
        if (clientInfo == null) {
            if (otherClientInfo != null) {
                return false;
            }
        }
        else if (!clientInfo.equals(otherClientInfo)) {
            return false;
        }
        final Integer logSource = this.logSource;
        final Integer otherLogSource = updateInfo.getVersionCode();
        if (logSource == null) {
            if (otherLogSource != null) {
                return false;
            }
        }
        else if (!logSource.equals(otherLogSource)) {
            return false;
        }
        final String logSourceName = this.logSourceName;
        final String label = updateInfo.getLabel();
        if (logSourceName == null) {
            if (label != null) {
                return false;
            }
        }
        else if (!logSourceName.equals(label)) {
            return false;
        }
        final List<LogEvent> events = this.logEvents;
        // List.equals makes order matter, so the same events in a different order are unequal.
        final List<LogEvent> items = updateInfo.getItems();
        if (events == null) {
            if (items != null) {
                return false;
            }
        }
        else if (!events.equals(items)) {
            return false;
        }
        final QosTier qosTier = this.qosTier;
        final QosTier status = updateInfo.getStatus();
        if (qosTier == null) {
            if (status != null) {
                return false;
            }
        }
        else if (!qosTier.equals(status)) {
            return false;
        }
        return b;
    }
    
    @Override
    public long getDuration() {
        return this.requestTimeMs;
    }
    
    @Override
    public List<LogEvent> getItems() {
        return this.logEvents;
    }
    
    @Override
    public String getLabel() {
        return this.logSourceName;
    }
    
    @Override
    public QosTier getStatus() {
        return this.qosTier;
    }
    
    @Override
    public long getTimestamp() {
        return this.requestUptimeMs;
    }
    
    @Override
    public Integer getVersionCode() {
        return this.logSource;
    }
    
    /**
     * Null fields hash as 0, in line with the null-matches-null rule in equals, so equal objects
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        final long timeMs = this.requestTimeMs;
        final long uptimeMs = this.requestUptimeMs;
        final ClientInfo clientInfo = this.clientInfo;
        final int n = 0;
        int hashCode;
        if (clientInfo == null) {
            hashCode = 0;
        }
        else {
            hashCode = clientInfo.hashCode();
        }
        final Integer logSource = this.logSource;
        int hashCode2;
        if (logSource == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = logSource.hashCode();
        }
        final String logSourceName = this.logSourceName;
        int hashCode3;
        if (logSourceName == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = logSourceName.hashCode();
        }
        final List<LogEvent> events = this.logEvents;
        int hashCode4;
        if (events == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = events.hashCode();
        }
        final QosTier qosTier = this.qosTier;
        int hashCode5 = n;
        if (qosTier != null) {
            hashCode5 = qosTier.hashCode();
        }
        // Each long is folded to an int by xoring its upper and lower 32 bits, e.g. requestTimeMs
        // 0x100000005 folds to 1 ^ 5 = 4. The first value is xored with 0xF4243, which is 1000003,
        // the multiplier applied between each later step with int overflow.
        return (((((((int)(timeMs ^ timeMs >>> 32) ^ 0xF4243) * 1000003 ^ (int)(uptimeMs ^ uptimeMs >>> 32)) * 1000003 ^ hashCode) * 1000003 ^ hashCode2) * 1000003 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5;
    }
    
    @Override
    public String toString() {
        // Lists every field in declaration order, e.g. LogRequest{requestTimeMs=5,
        // requestUptimeMs=2, clientInfo=..., ...}.
        return LogStrings.newBuilder("LogRequest{requestTimeMs=").append(this.requestTimeMs).append(", requestUptimeMs=").append(this.requestUptimeMs).append(", clientInfo=").append(this.clientInfo).append(", logSource=").append(this.logSource).append(", logSourceName=").append(this.logSourceName).append(", logEvents=").append(this.logEvents).append(", qosTier=").append(this.qosTier).append("}").toString();
    }
}
