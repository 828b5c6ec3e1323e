/*
 * Builds a DefaultDrmSessionManager from a media entry's DRM settings. A license callback is made
 * over a fresh HTTP source factory with the license URI, the force flag and the copied request
 * headers. The manager then gets the scheme UUID, the multi-session and clear-content flags,
 * checked track types and a copy of any key set id. create does not touch the sessionManager,
 * config or lock fields.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class DrmManagerFactory implements DrmManagerSource {
    public DrmManager sessionManager;
    public MediaEntry.DrmSettings config;
    public final Object lock = new Object();

    public final DrmManager create(MediaEntry.DrmSettings drmConfig) {
        HttpSource.Factory httpDataSourceFactory = new HttpSource.Factory();
        httpDataSourceFactory.userAgent = null;
        Uri licenseUri;
        LicenseRequestCallback mediaDrm = new LicenseRequestCallback(
                (licenseUri = drmConfig.licenseUri) == null ? null : licenseUri.toString(),
                drmConfig.forceDefaultLicenseUri, httpDataSourceFactory);
        for (Map.Entry<String, String> next : drmConfig.requestHeaders.entrySet()) {
            String entryKey = next.getKey();
            String entryValue = next.getValue();
            Objects.requireNonNull(entryKey);
            Objects.requireNonNull(entryValue);
            // Each header is written while holding the map's own lock; a null key or value throws
            // first, leaving earlier headers already added.
            synchronized (mediaDrm.keyRequestProperties) {
                mediaDrm.keyRequestProperties.put(entryKey, entryValue);
            }
        }

        HashMap<String, String> optionalKeyRequestParams = new HashMap<>();
        UUID defaultUuid = TimeUtils.DEFAULT_UUID;
        int defaultValue = DrmEventTarget.DEFAULT_VALUE;
        LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy();
        UUID uuid = drmConfig.uuid;
        MediaDrmProvider provider = MediaDrmProvider.DEFAULT;
        Objects.requireNonNull(uuid);
        boolean multiSession = drmConfig.multiSession;
        boolean playClearContentWithoutKey = drmConfig.playClearContentWithoutKey;
        int[] forcedSessionTrackTypes = Preconditions2.toIntArray(drmConfig.forcedSessionTrackTypes);
        // Only video (2) and audio (1) track types are accepted.
        for (int trackType : forcedSessionTrackTypes) {
            boolean validType = true;
            if (trackType != 2 && trackType != 1) {
                validType = false;
            }
            // A single invalid entry such as 3 stops the build here, before any manager is
            // created, while [2, 1] passes.
            Checks.checkArgument(validType);
        }
        // The manager gets its own copy, so later changes to the converted array don't reach it.
        int[] trackTypesCopy = (int[]) forcedSessionTrackTypes.clone();
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager(uuid, provider, mediaDrm,
                optionalKeyRequestParams, multiSession, trackTypesCopy, playClearContentWithoutKey, loadErrorPolicy,
                300000L, null);
        byte[] keySetId = drmConfig.keySetId;
        // The copy means changing the settings' array after create doesn't alter the value stored
        // in coN; a null id stays null.
        byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        // checkState on aUx being empty runs before COn is set to 0 and coN to the copied id.
        Checks.checkState(manager.aUx.isEmpty());
        manager.COn = 0;
        manager.coN = keySetIdCopy;
        return manager;
    }
}
