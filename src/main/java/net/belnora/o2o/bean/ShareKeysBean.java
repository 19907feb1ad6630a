/*
 * Holds share content (a title, text, an image and an address) and can move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor carry its four strings in
 * the same order.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of `POST shareDoorAuth`; fields are named as the JSON keys.
 */
public class ShareKeysBean implements Parcelable {

    private String title;
    private String content;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A public no-argument constructor, used to create the bean outside a Parcel.
     */
    public ShareKeysBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, content, image, url must match the read order in the Parcel
        // constructor. Swapping two lines would swap those fields on the receiving side.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    protected ShareKeysBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.url = in.readString();
    }

    /**
     * Android finds the Parcelable's creator through this public static final field named CREATOR,
     * so it must keep that name.
     */
    public static final Creator<ShareKeysBean> CREATOR = new Creator<ShareKeysBean>() {
        @Override
        public ShareKeysBean createFromParcel(Parcel source) {
            return new ShareKeysBean(source);
        }

        @Override
        public ShareKeysBean[] newArray(int size) {
            return new ShareKeysBean[size];
        }
    };
}
