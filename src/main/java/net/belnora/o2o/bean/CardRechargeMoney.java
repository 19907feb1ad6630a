/*
 * Selectable price option that can pass through an Android Parcel. writeToParcel and the Parcel
 * constructor move the same five fields in the same order, and CREATOR lets the framework rebuild
 * the object.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRechargeMoney implements Parcelable {

    private String price_text;
    private String price;
    private int id;
    private String raw_price;
    /**
     * Selection state is written into the parcel, so it survives the round trip along with the
     * price fields.
     */
    private boolean isSelected;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price_text);
        dest.writeString(this.price);
        dest.writeInt(this.id);
        dest.writeString(this.raw_price);
        // The boolean goes out as byte 1 or 0 and comes back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public CardRechargeMoney() {
    }

    /**
     * Reads must follow the write order price_text, price, id, raw_price, isSelected. A swap would
     * put values in the wrong fields or misread the stream.
     */
    protected CardRechargeMoney(Parcel in) {
        this.price_text = in.readString();
        this.price = in.readString();
        this.id = in.readInt();
        this.raw_price = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CardRechargeMoney> CREATOR = new Parcelable.Creator<CardRechargeMoney>() {
        @Override
        public CardRechargeMoney createFromParcel(Parcel source) {
            return new CardRechargeMoney(source);
        }

        @Override
        public CardRechargeMoney[] newArray(int size) {
            return new CardRechargeMoney[size];
        }
    };

}
