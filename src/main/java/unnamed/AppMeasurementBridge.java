/*
 * Declares the measurement bridge API: logging events, reading user properties, and clearing,
 * registering, setting and listing conditional user properties, plus interceptor registration.
 * Every member carries @KeepForSdk. ConditionalUserProperty is a plain mutable record passed to
 * and returned from these calls. Interceptor and Listener declare no methods and serve only as
 * types in the registerInterceptor signature.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge {

    @KeepForSdk
    void clearConditionalUserProperty(String name, String packageName, Bundle param);

    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(String name, String packageName);

    @KeepForSdk
    int getMaxUserProperties(String packageName);


    @KeepForSdk
    Map<String, Object> getUserProperties(boolean onlyPublic);


    @KeepForSdk
    void logEvent(String eventName, String packageName, Bundle param);

    @KeepForSdk
    void registerConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    @KeepForSdk
    Interceptor registerInterceptor(java.lang.String eventName, Listener listener);

    @KeepForSdk
    void setConditionalUserProperty(String param, String packageName, Object eventNamer);

    /**
     * Fields are public and set directly by callers. With no constructor logic, unset references
     * stay null, longs stay 0 and active stays false.
     */
    @KeepForSdk
    class ConditionalUserProperty {

        @KeepForSdk
        public String appId;

        @KeepForSdk
        public long creationTimestamp;

        @KeepForSdk
        public boolean active;

        @KeepForSdk
        public String expiredEventName;

        @KeepForSdk
        public Bundle expiredEventParams;

        @KeepForSdk
        public long timedOutTimestamp;

        @KeepForSdk
        public String triggerEventName;

        @KeepForSdk
        public Bundle triggerEventParams;

        @KeepForSdk
        public long triggerTimeout;

        @KeepForSdk
        public String eventName;

        @KeepForSdk
        public String origin;

        @KeepForSdk
        public String name;

        @KeepForSdk
        public Object value;

        @KeepForSdk
        public Bundle eventParams;

        @KeepForSdk
        public long timeToLive;
    }

    /**
     * Returned by registerInterceptor as an opaque handle; it adds no methods.
     */
    @KeepForSdk
    interface Interceptor {
    }

    @KeepForSdk
    interface Listener {
    }
}
