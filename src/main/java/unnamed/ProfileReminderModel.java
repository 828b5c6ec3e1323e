/*
 * Mutable holder for one reminder tied to a profile, with public fields and a readable toString.
 */
package unnamed;

public class ProfileReminderModel {
    public int id;
    public String profileId;
    public String profileName;
    public boolean enabled;
    public int time;
    public String scheduleWeek;
    public String label;

    @Override
    public String toString() {
        // Prints enabled under the name status and leaves label out of the text.
        return "ProfileReminderModel{" +
                "id=" + id +
                ", profileId='" + profileId + '\'' +
                ", profileName='" + profileName + '\'' +
                ", status=" + enabled +
                ", time=" + time +
                ", scheduleWeek='" + scheduleWeek + '\'' +
                '}';
    }
}
