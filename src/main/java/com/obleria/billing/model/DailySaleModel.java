/*
 * A sale record with a title, description, call-to-action text, banner URL and a timeout in hours,
 * each read from the JSON key named in its SerializedName annotation.
 */
package com.obleria.billing.model;

import com.google.gson.annotations.SerializedName;

public class DailySaleModel extends SaleModelAbs {

    @SerializedName("saleTitle")
    private String saleTitle;

    @SerializedName("saleDesc")
    private String saleDesc;

    @SerializedName("saleCta")
    private String saleCta;

    @SerializedName("bannerUrl")
    private String bannerUrl;

    /**
     * Read from the key time_out_in_hour. It stays 0 when that key is absent, because the
     * no-argument constructor runs this initializer before fields are filled.
     */
    @SerializedName("time_out_in_hour")
    private int timeOut = 0;

    public DailySaleModel() {
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getSaleCta() {
        return saleCta;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setSaleCta(String saleCta) {
        this.saleCta = saleCta;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public void setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
