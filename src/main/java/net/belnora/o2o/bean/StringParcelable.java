/*
 * Wraps one image address so it can cross Android component boundaries as a Parcelable.
 * writeToParcel writes the string and the Parcel constructor reads it back.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image address, Parcelable so a SparseArray of them can go into the preview screen's Bundle.
 */
public class StringParcelable implements Parcelable {

    private String imgUrl;

    public StringParcelable() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, so the Parcel constructor must read exactly one string. A
        // null address comes back as null.
        dest.writeString(this.imgUrl);
    }

    protected StringParcelable(Parcel in) {
        this.imgUrl = in.readString();
    }

    public static final Creator<StringParcelable> CREATOR = new Creator<StringParcelable>() {
        @Override
        public StringParcelable createFromParcel(Parcel source) {
            return new StringParcelable(source);
        }

        @Override
        public StringParcelable[] newArray(int size) {
            return new StringParcelable[size];
        }
    };
}
