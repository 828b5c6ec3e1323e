/*
 * Carries one picture entry's id, album id, name, path, hash string, number, date and three flags,
 * and lets it move between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with the same types, because a Parcel
 * keeps no field names and a mismatch shifts every later read. CREATOR is what Android calls to
 * rebuild instances.
 */
package securitylock.fingerlock.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelPics implements Parcelable {

    private long mIdPics;
    private long mIdAlbum;
    private String mName;
    private String mPath;
    private String mMD5;
    private int mNumber;
    private long mDate;
    private boolean mVideo;
    private boolean mGif;
    private boolean mChecked;

    public ModelPics() {
        super();
    }

    public long getDate() {
        return mDate;
    }

    public long getIdAlbum() {
        return mIdAlbum;
    }

    public long getIdPics() {
        return mIdPics;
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

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isGif() {
        return mGif;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public void setChecked(boolean isChecked) {
        this.mChecked = isChecked;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

    public void setGif(boolean gif) {
        this.mGif = gif;
    }

    public void setIdAlbum(long idAlbum) {
        this.mIdAlbum = idAlbum;
    }

    public void setIdPics(long idPics) {
        this.mIdPics = idPics;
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

    public void setVideo(boolean isVideo) {
        this.mVideo = isVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the wire format; both ids go first as longs, then three
        // strings, an int, a long and three flag bytes.
        dest.writeLong(mIdPics);
        dest.writeLong(mIdAlbum);
        dest.writeString(mName);
        dest.writeString(mPath);
        dest.writeString(mMD5);
        dest.writeInt(mNumber);
        dest.writeLong(mDate);
        // Each boolean is stored as one byte, 1 for true and 0 for false, in the order video, gif,
        // checked.
        dest.writeByte((byte) (mVideo ? 1 : 0));
        dest.writeByte((byte) (mGif ? 1 : 0));
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }

    /**
     * Android locates this by the exact name CREATOR to unparcel ModelPics, so its name and public
     * static modifiers must not change.
     */
    public static final Parcelable.Creator<ModelPics> CREATOR = new Parcelable.Creator<ModelPics>() {

        @Override
        public ModelPics createFromParcel(Parcel source) {
            return new ModelPics(source);
        }

        @Override
        public ModelPics[] newArray(int size) {
            return new ModelPics[size];
        }
    };

    /**
     * Must read in the same sequence writeToParcel writes; reading mIdAlbum before mIdPics, for
     * example, would silently swap the two ids.
     */
    public ModelPics(Parcel in) {
        mIdPics = in.readLong();
        mIdAlbum = in.readLong();
        mName = in.readString();
        mPath = in.readString();
        mMD5 = in.readString();
        mNumber = in.readInt();
        mDate = in.readLong();
        // Any nonzero byte is read as true.
        mVideo = in.readByte() != 0;
        mGif = in.readByte() != 0;
        mChecked = in.readByte() != 0;
    }

}
