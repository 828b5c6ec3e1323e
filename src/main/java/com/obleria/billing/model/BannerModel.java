/*
 * Holds one banner entry with an event id, a numeric type, an image URL and start and end times.
 * It is filled through the no-argument constructor and setters, or through the three-argument
 * constructor.
 */
package com.obleria.billing.model;

import com.google.gson.annotations.SerializedName;

/**
 * Banner record read by its SerializedName keys. The field initializers give an empty URL and zero
 * start and end times unless they are set.
 */
public class BannerModel {
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("type")
    private int type;
    @SerializedName("banner_url")
    private String bannerUrl = "";
    @SerializedName("start_time")
    private long startTime = 0;
    @SerializedName("end_time")
    private long endTime = 0;

    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers apply to
     * parsed objects whose JSON lacks those keys.
     */
    public BannerModel() {
        super();
    }

    /**
     * The start and end times stay at their zero initializers here and can only be set afterwards
     * through the setters.
     */
    public BannerModel(String eventId, int type, String bannerUrl) {
        this.eventId = eventId;
        this.type = type;
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
