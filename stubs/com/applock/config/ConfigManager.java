// Stand-in for com.applock.config.ConfigManager, an outside class of unknown origin: no library
// that can be had declares it. NativeAdManager asks it for the ad configuration of a loader's
// config id before loading a native ad. No remote ad configuration is fetched in this build, so
// there is none for any id and no native ad is loaded.
package com.applock.config;

public final class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /** The configuration stored for the id, or null when there is none. */
    public ModelConfig getModelConfig(String configId) {
        return null;
    }
}
