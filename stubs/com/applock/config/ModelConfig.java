// Stand-in for com.applock.config.ModelConfig, an outside class of unknown origin: no library that
// can be had declares it. It is the ad configuration ConfigManager hands out: whether the ad slot
// is active and whether AdMob may fill it.
package com.applock.config;

public class ModelConfig {

    private boolean active;
    private boolean enableAdMob;

    public boolean isActive() {
        return active;
    }

    public boolean isEnableAdMob() {
        return enableAdMob;
    }
}
