package unnamed;

import android.app.PendingIntent;

import java.util.Objects;

/**
 * One captured notification of a protected messenger app. Two infos are equal when package, title
 * and text match, so a repeated notification is recognised whatever its time.
 */
public class MessageInfo {
    public String packageName;
    public String title;
    public String content;
    public long postTime;
    /** The notification's content intent; may be null. */
    public PendingIntent pendingIntent;
    public boolean shouldPreview;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageInfo)) {
            return false;
        }
        MessageInfo other = (MessageInfo) o;
        return Objects.equals(packageName, other.packageName) && Objects.equals(title, other.title)
                && Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, content);
    }
}
