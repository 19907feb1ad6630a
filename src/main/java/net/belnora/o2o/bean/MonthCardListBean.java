/*
 * Holds a month-card option list plus a few account-level values, and prepares the options for a
 * multi-item list adapter. The nested option type returns its hasPromotion value as its item type,
 * so the adapter's layout for each row follows that value. generateChooseOptionHasPromotion copies
 * the outer has_promotion onto each option whose raw_price differs from price, editing the list in
 * place. It has to run after choose_option is filled and before the options reach the adapter;
 * otherwise every option keeps its own hasPromotion.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;

public class MonthCardListBean extends BaseBean {

    /**
     * generateChooseOptionHasPromotion edits these options in place, so anything else holding this
     * same list sees the changed hasPromotion values.
     */
    private List<ChooseOptionBean> choose_option;
    private String recommend_title;
    private int is_month_card;
    private float wallet_balance;
    /**
     * Only copied onto options, never read back from them; changing it later has no effect on the
     * options until generateChooseOptionHasPromotion runs again.
     */
    private int has_promotion;

    public List<ChooseOptionBean> getChoose_option() {
        return choose_option;
    }

    public int getIs_month_card() {
        return is_month_card;
    }

    public void setIs_month_card(int is_month_card) {
        this.is_month_card = is_month_card;
    }

    public void setChoose_option(List<ChooseOptionBean> choose_option) {
        this.choose_option = choose_option;
    }

    public String getRecommend_title() {
        return recommend_title;
    }

    public void setRecommend_title(String recommend_title) {
        this.recommend_title = recommend_title;
    }

    public float getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(float wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public int getHas_promotion() {
        return has_promotion;
    }

    public void setHas_promotion(int has_promotion) {
        this.has_promotion = has_promotion;
    }

    /**
     * 给 adapter 使用：原价与现价不相等的选项加上 has_promotion，
     * 价格相等的选项保持不变
     */
    public List<ChooseOptionBean> generateChooseOptionHasPromotion() {
        // With no options loaded the caller gets null rather than an empty list and must check for
        // it.
        if (this.choose_option == null) {
            return null;
        }
        for (ChooseOptionBean chooseOptionBean : this.choose_option) {
            // Exact float comparison: raw_price 30.0 with price 25.0 counts as different and gets
            // has_promotion, say 1, so that option's getItemType returns 1; 30.0 with 30.0 is
            // skipped and keeps whatever hasPromotion it already had, 0 by default.
            if (chooseOptionBean.getRaw_price() != chooseOptionBean.getPrice()) {//不相等
                chooseOptionBean.setHasPromotion(has_promotion);
            }
        }
        // Returns the same list object that choose_option holds, not a copy.
        return this.choose_option;
    }

    /**
     * Each option is one adapter row, and its view type comes from hasPromotion rather than from a
     * separate type field.
     */
    public static class ChooseOptionBean implements MultiItemEntity {

        private int id;
        private int is_recommend;
        private float price;
        /**
         * vipDiscount and the three dis fields are filled from the snake_case JSON keys in their
         * annotations and kept as strings, unlike the float price and raw_price.
         */
        @SerializedName("vip_discount")
        private String vipDiscount;
        private String name;
        private float raw_price;
        private int month_number;
        private boolean isSelected;//是否被选中的月卡
        private boolean enablePay;//本条目是否可以被支付
        private int hasPromotion;//本条目是否可以优惠
        @SerializedName("dis_raw_price")
        private String disRawPrice;
        @SerializedName("dis_price_prefix")
        private String disPricePrefix;
        @SerializedName("dis_price")
        private String disPrice;

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getVipDiscount() {
            return vipDiscount;
        }

        public void setVipDiscount(String vipDiscount) {
            this.vipDiscount = vipDiscount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getRaw_price() {
            return raw_price;
        }

        public void setRaw_price(float raw_price) {
            this.raw_price = raw_price;
        }

        public int getMonth_number() {
            return month_number;
        }

        public void setMonth_number(int month_number) {
            this.month_number = month_number;
        }

        public boolean isEnablePay() {
            return enablePay;
        }

        public void setEnablePay(boolean enablePay) {
            this.enablePay = enablePay;
        }

        public int getHasPromotion() {
            return hasPromotion;
        }

        public void setHasPromotion(int hasPromotion) {
            this.hasPromotion = hasPromotion;
        }

        /**
         * Because the row type is the promotion flag, the adapter needs a layout for every value
         * hasPromotion can take, including the default 0.
         */
        @Override
        public int getItemType() {
            return this.hasPromotion;
        }

        public String getDisRawPrice() {
            return disRawPrice;
        }

        public void setDisRawPrice(String disRawPrice) {
            this.disRawPrice = disRawPrice;
        }

        public String getDisPricePrefix() {
            return disPricePrefix;
        }

        public void setDisPricePrefix(String disPricePrefix) {
            this.disPricePrefix = disPricePrefix;
        }

        public String getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(String disPrice) {
            this.disPrice = disPrice;
        }
    }
}
