/*
 * Holds text styling (color, size, an all-caps flag, gravity and one extra int) and carries it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel mirror each
 * other, and CREATOR uses that constructor to rebuild instances.
 */
package app.splash;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

public class TextConfig implements Parcelable {

    public int textColor;
    public int textSize;
    public boolean allCaps;
    public int gravity;
    public int reserved;

    /**
     * Gravity defaults to centered, and every other field keeps its Java default of 0 or false.
     */
    public TextConfig() {
        this.gravity = Gravity.CENTER;
    }

    public TextConfig(int textColor, int textSize, boolean allCaps, int gravity) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.allCaps = allCaps;
        this.gravity = gravity;
    }

    /**
     * The reads must follow the order of writeToParcel exactly: two ints, one byte for the caps
     * flag, then two ints. Reordering either side would shift every later field.
     */
    protected TextConfig(Parcel in) {
        textColor = in.readInt();
        textSize = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        allCaps = in.readByte() != 0;
        gravity = in.readInt();
        reserved = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeByte((byte) (allCaps ? 1 : 0));
        dest.writeInt(gravity);
        dest.writeInt(reserved);
    }

    @SuppressWarnings("unused")
    public static final Creator<TextConfig> CREATOR = new Creator<TextConfig>() {
        @Override
        public TextConfig createFromParcel(Parcel in) {
            return new TextConfig(in);
        }

        @Override
        public TextConfig[] newArray(int size) {
            return new TextConfig[size];
        }
    };

    @Override
    public String toString() {
        // The reserved field is not part of this text.
        return "TextConfig{"
                + "textColor=" + textColor
                + ", textSize=" + textSize
                + ", isAllCaps=" + allCaps
                + ", gravity=" + gravity
                + '}';
    }

}
