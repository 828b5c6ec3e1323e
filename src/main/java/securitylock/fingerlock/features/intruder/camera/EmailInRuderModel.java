/*
 * Carries five string values (a recipient, app name, time, image string and version) between
 * callers, through matching getters and setters that store and return each value unchanged.
 */
package securitylock.fingerlock.features.intruder.camera;

/**
 * Plain holder for email fields. Every field is a string and stays null until its setter is
 * called.
 */
public class EmailInRuderModel {




    private String emailRecipient;
    private String appName;
    private String time;
    /**
     * Held as text like the other fields; nothing here checks its size or format.
     */
    private String imageString;
    private String versionApp;

    public String getEmailRecipient() {
        return this.emailRecipient;
    }

    public String getVersionApp() {
        return this.versionApp;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getTime() {
        return this.time;
    }

    public String getImageString() {
        return this.imageString;
    }

    /**
     * Each setter accepts any value, null or empty included, and overwrites the previous one, so
     * the last call wins.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEmailRecipient(String emailRecipient) {
        this.emailRecipient = emailRecipient;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }
}
