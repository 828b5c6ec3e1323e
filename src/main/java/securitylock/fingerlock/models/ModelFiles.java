/*
 * Carries one file entry's id, name, path, hash string, type, number, date and two flags, and lets
 * it move between Android components as a Parcel. writeToParcel and the Parcel constructor are the
 * two halves of one format: a Parcel stores no field names, so both must touch the same fields in
 * the same order with the same types. CREATOR is the entry point Android uses to rebuild instances
 * from that data.
 */
package securitylock.fingerlock.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelFiles implements Parcelable {

    private long mIdFile;
    private String mName;
    private String mPath;
    private String mMD5;
    private String fileType;
    private int mNumber;
    private long mDate;
    private boolean isAudio;
    private boolean mChecked;

    public ModelFiles() {
        super();
    }

    public long getDate() {
        return mDate;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMD5() {
        return mMD5;
    }

    public String getName() {
        return mName;
    }

    public int getNumber() {
        return mNumber;
    }

    public String getPath() {
        return mPath;
    }

    public long getmIdFile() {
        return mIdFile;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setChecked(boolean isChecked) {
        this.mChecked = isChecked;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMD5(String mMD5) {
        this.mMD5 = mMD5;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setmIdFile(long mIdFile) {
        this.mIdFile = mIdFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format; adding, removing or reordering a field here needs the same
        // change in the Parcel constructor, or every later field reads shifted data.
        dest.writeLong(mIdFile);
        dest.writeString(mName);
        dest.writeString(mPath);
        dest.writeString(mMD5);
        dest.writeString(fileType);
        dest.writeInt(mNumber);
        dest.writeLong(mDate);
        // Parcel has no boolean writer used here, so each flag becomes one byte, 1 for true and 0
        // for false.
        dest.writeByte((byte) (isAudio ? 1 : 0));
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }

    /**
     * Android looks this field up by name to recreate ModelFiles from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ModelFiles> CREATOR = new Parcelable.Creator<ModelFiles>() {

        @Override
        public ModelFiles createFromParcel(Parcel source) {
            return new ModelFiles(source);
        }

        @Override
        public ModelFiles[] newArray(int size) {
            return new ModelFiles[size];
        }
    };

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: long, four strings, int,
     * long, two bytes.
     */
    public ModelFiles(Parcel in) {
        mIdFile = in.readLong();
        mName = in.readString();
        mPath = in.readString();
        mMD5 = in.readString();
        fileType = in.readString();
        mNumber = in.readInt();
        mDate = in.readLong();
        // Any nonzero byte counts as true, so the 1 written above gives true and 0 gives false.
        isAudio = in.readByte() != 0;
        mChecked = in.readByte() != 0;
    }

    /**
     * Class constants, not instance state, so they are not part of the parcel data.
     */
    public final static String INALOCK_FILE = ".applockerfiles";
    public static final String INALOCK_EXTENSION = ".IAL";
    public final static String INALOCK_AUDIO = ".applockeraudios";
}
