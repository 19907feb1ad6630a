/*
 * Carries the details of one month-card charge paid from the wallet, filled from JSON through the
 * Gson field annotations and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, two ints then eight strings,
 * because a Parcel is read back by position. CREATOR is what the framework calls to rebuild an
 * instance on the receiving side.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MonthCardWalletCharge implements Parcelable {

    /**
     * Price and wallet balance are strings, so they are carried exactly as received and need
     * parsing before any arithmetic.
     */
    private String price;
    @SerializedName("wallet_balance")
    private String walletBalance;
    private String title;
    @SerializedName("order_created_at")
    private String orderCreatedAt;
    @SerializedName("monthcard_expired_at")
    private String monthcardExpiredAt;
    @SerializedName("order_name")
    private String orderName;
    private int card_id;
    private int community_id;
    private String community_name;
    private String card_number;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderCreatedAt() {
        return orderCreatedAt;
    }

    public void setOrderCreatedAt(String orderCreatedAt) {
        this.orderCreatedAt = orderCreatedAt;
    }

    public String getMonthcardExpiredAt() {
        return monthcardExpiredAt;
    }

    public void setMonthcardExpiredAt(String monthcardExpiredAt) {
        this.monthcardExpiredAt = monthcardExpiredAt;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: card_id, community_id, then community_name,
        // card_number, price, walletBalance, title, orderCreatedAt, monthcardExpiredAt, orderName.
        // A new field must go in at the same position here and in the Parcel constructor.
        dest.writeInt(this.card_id);
        dest.writeInt(this.community_id);
        dest.writeString(this.community_name);
        dest.writeString(this.card_number);
        dest.writeString(this.price);
        dest.writeString(this.walletBalance);
        dest.writeString(this.title);
        dest.writeString(this.orderCreatedAt);
        dest.writeString(this.monthcardExpiredAt);
        dest.writeString(this.orderName);
    }

    /**
     * Leaves every field null or 0, to be filled by JSON mapping or by the setters.
     */
    public MonthCardWalletCharge() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; swapping two readString
     * calls would put, for example, the price into card_number without any error.
     */
    protected MonthCardWalletCharge(Parcel in) {
        this.card_id = in.readInt();
        this.community_id = in.readInt();
        this.community_name = in.readString();
        this.card_number = in.readString();
        this.price = in.readString();
        this.walletBalance = in.readString();
        this.title = in.readString();
        this.orderCreatedAt = in.readString();
        this.monthcardExpiredAt = in.readString();
        this.orderName = in.readString();
    }

    /**
     * Parcelable looks for this static field named CREATOR; newArray only allocates an array of
     * nulls for the framework to fill.
     */
    public static final Creator<MonthCardWalletCharge> CREATOR = new Creator<MonthCardWalletCharge>() {
        @Override
        public MonthCardWalletCharge createFromParcel(Parcel source) {
            return new MonthCardWalletCharge(source);
        }

        @Override
        public MonthCardWalletCharge[] newArray(int size) {
            return new MonthCardWalletCharge[size];
        }
    };
}
