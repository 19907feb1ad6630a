/*
 * Holds a contact name, phone number, province, city, district and street address, filled through
 * setters or from JSON whose keys match the field names. It implements Parcelable so it can be
 * passed in an Intent or Bundle. writeToParcel writes the six strings in one fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is what the platform calls to
 * rebuild an instance.
 */
package net.belnora.o2o.ui.piles.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of `GET deviceGoodsAddress`; fields are named as the JSON keys.
 */
public class Address implements Parcelable {

    private String name;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Address() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a field written as null comes back as null.
     */
    protected Address(Parcel in) {
        this.name = in.readString();
        this.tel = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
