/*
 * Gson-mapped sale campaign with an id, time window, texts, discount percent, banner link and
 * optional day-month-year date strings. The start and end getters prefer those strings, turned
 * into whole-day bounds, and otherwise fall back to the numeric fields.
 */
package app.main.iap.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaleModel {

    @SerializedName("id")
    public int id;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("endTime")
    public long endTime;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    /**
     * PremiumFragment maps only 10, 20 and 40 to sale SKUs; any other value keeps the regular
     * SKUs.
     */
    @SerializedName("percent")
    public int percent;

    @SerializedName("active")
    public boolean active;
    @SerializedName("bannerUrl")
    public String bannerUrl;
    @SerializedName("start_date_string")
    public String startDateString;
    @SerializedName("end_date_string")
    public String endDateString;

    /**
     * Appends 11:59:59 PM, so the result is the last second of that day in the default time zone;
     * endTime is returned when the string is null, empty or fails to parse.
     */
    public long getEndTime() {
        if (!TextUtils.isEmpty(endDateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US);
            try {
                Date date = sdf.parse(endDateString + " 11:59:59 PM");
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return endTime;
    }

    /**
     * Same as getEndTime but appends 00:00:00 AM, which gives midnight at the start of that day.
     */
    public long getStartTime() {
        if (!TextUtils.isEmpty(startDateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US);
            try {
                Date date = sdf.parse(startDateString + " 00:00:00 AM");
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return startTime;
    }
}
