/*
 * Holds one password record: version, password, recovery question, answer and hint. It is
 * Parcelable, so it can travel in Intents and Bundles. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding or reordering a field requires changing both places together.
 */
package app.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordModel implements Parcelable {
    public int version;
    public String password;
    public String question;
    public String answer;
    public String hint;

    /**
     * Leaves version at 0 and every string field null.
     */
    public PasswordModel() {
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<PasswordModel> CREATOR = new Creator<PasswordModel>() {
        @Override
        public PasswordModel createFromParcel(Parcel parcel) {
            return new PasswordModel(parcel);
        }

        @Override
        public PasswordModel[] newArray(int size) {
            return new PasswordModel[size];
        }
    };

    /**
     * Reads version first, then the four strings, in the order writeToParcel wrote them; a
     * mismatch would shift values into the wrong fields.
     */
    public PasswordModel(Parcel parcel) {
        this.version = parcel.readInt();
        this.password = parcel.readString();
        this.question = parcel.readString();
        this.answer = parcel.readString();
        this.hint = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The flags argument is not used; null strings go through writeString and readString as
        // null.
        out.writeInt(this.version);
        out.writeString(this.password);
        out.writeString(this.question);
        out.writeString(this.answer);
        out.writeString(this.hint);
    }
}
