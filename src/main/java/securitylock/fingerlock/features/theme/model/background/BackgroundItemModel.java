/*
 * Holds one background entry as read from JSON through Gson, plus two local fields (label,
 * selected), and carries all nine fields between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. getDisplayName picks
 * between the stored label and a value fetched from AppUtils.getVaultFolderPath for the id.
 */
package securitylock.fingerlock.features.theme.model.background;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import unnamed.AppUtils;

/**
 * Model background
 */
public class BackgroundItemModel implements Parcelable {

    @SerializedName("_id")
    public int rowId;

    @SerializedName("name")
    public String name;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("previewUrl")
    public String previewUrl;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("isNew")
    public boolean isNew;

    @SerializedName("isPremium")
    public boolean isPremium;

    public String label;

    public boolean selected;

    public BackgroundItemModel() {
    }

    /**
     * A null or empty label with a negative id still falls through to AppUtils; for example id -2
     * with label "Sky" returns "Sky", while id 5 ignores any label.
     */
    public String getDisplayName(Context context) {
        String _name;
        // Items with a negative id carry their own value; the rest are resolved from the id.
        if (!TextUtils.isEmpty(label) && rowId < 0) {
            _name = label;
        } else {
            _name = AppUtils.getVaultFolderPath(context, rowId);
        }
        return _name;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering
     * one side without the other shifts every later value.
     */
    public BackgroundItemModel(Parcel in) {
        rowId = in.readInt();
        name = in.readString();
        downloadUrl = in.readString();
        previewUrl = in.readString();
        textColor = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        isNew = in.readByte() != 0;
        isPremium = in.readByte() != 0;
        label = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BackgroundItemModel> CREATOR = new Creator<BackgroundItemModel>() {
        @Override
        public BackgroundItemModel createFromParcel(Parcel in) {
            return new BackgroundItemModel(in);
        }

        @Override
        public BackgroundItemModel[] newArray(int size) {
            return new BackgroundItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowId);
        dest.writeString(name);
        dest.writeString(downloadUrl);
        dest.writeString(previewUrl);
        dest.writeString(textColor);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeString(label);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
