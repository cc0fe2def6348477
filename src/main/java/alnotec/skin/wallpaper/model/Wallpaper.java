/*
 * Wallpaper record of an id and a url. Gson reads it from JSON through @Expose, and it is passed
 * between screens as a Parcelable. Its identity is the id alone.
 */
package alnotec.skin.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Parcelable {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("url")
    @Expose
    public String url;

    public Wallpaper() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, then url.
     */
    protected Wallpaper(Parcel in) {
        id = in.readInt();
        url = in.readString();
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // toString is the id, so two wallpapers with the same id are equal whatever their urls.
        return this == obj
                || obj != null
                && obj instanceof Wallpaper
                && this.toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        // For id 7 the shifted value is 0 and the hash is 7. Equal ids always give equal hashes,
        // which matches equals.
        return (int) (id ^ ((long) id >>> 32));
    }

    @Override
    public String toString() {
        return "" + id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
    }
}
