/*
 * A holiday sale record whose start and end dates arrive as dd-MM-yyyy strings. getStartTime and
 * getEndTime turn those strings into epoch milliseconds spanning the whole first and last day.
 * Parsing uses the device's default time zone, because the formatter's zone is never set.
 */
package com.obleria.billing.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class HolidaySaleModel extends SaleModelAbs {

    @SerializedName("saleTitle")
    private String title;

    @SerializedName("saleDesc")
    private String desc;

    @SerializedName("saleCta")
    private String saleCta;

    @SerializedName("salePercent")
    private int salePercent;

    @SerializedName("bannerUrl")
    private String bannerSale;

    @SerializedName("start_date_string")
    private String startDateString; // dd-MM-yyyy

    @SerializedName("end_date_string")
    private String endDateString; // dd-MM-yyyy

    public String getBannerSale() {
        return bannerSale;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public long getEndTime(){
        long endTime = 0;
        // Appends the last whole second of the day, so the result is midnight of the next day
        // minus 1000 ms. The final 999 ms of the day lie past this value.
        String date = endDateString + " 11:59:59 PM";
        // A new formatter is built on each call. Locale.ENGLISH makes the AM and PM markers match
        // the appended text whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            Date datePrase = sdf.parse(date);
            if(datePrase != null) {
                endTime = datePrase.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    public String getSaleCta() {
        return saleCta;
    }

    public int getSalePercent() {
        return salePercent;
    }

    public String getStartDateString() {
        return startDateString;
    }

    public long getStartTime(){
        long startTime = 0;
        // With the lenient default, hour 00 in the 12-hour pattern together with AM parses as
        // midnight at the start of the day. A null startDateString fails to parse and returns 0.
        String date = startDateString + " 00:00:00 AM";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            Date datePrase = sdf.parse(date);
            if(datePrase != null) {
                startTime = datePrase.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setSaleCta(String saleCta) {
        this.saleCta = saleCta;
    }
}
