/*
 * Carries the choices offered for buying piles: bank transfer details, hint and commitment texts,
 * and a list of ItemBean options. Every value, including the prices and amounts inside ItemBean,
 * is a String, so any arithmetic needs parsing first. No field is checked or defaulted, so any
 * getter may return null.
 */
package net.belnora.o2o.ui.piles.bean;

import java.util.List;

public class BuyPilesOption {

    private String bank_name;
    private String bank_account;
    private String bank_cardNo;
    private String purchase_hint;
    private String commitment;
    /**
     * May be null or empty, so callers that iterate it must check first.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBank_cardNo() {
        return bank_cardNo;
    }

    public void setBank_cardNo(String bank_cardNo) {
        this.bank_cardNo = bank_cardNo;
    }

    public String getPurchase_hint() {
        return purchase_hint;
    }

    public void setPurchase_hint(String purchase_hint) {
        this.purchase_hint = purchase_hint;
    }

    public String getCommitment() {
        return commitment;
    }

    public void setCommitment(String commitment) {
        this.commitment = commitment;
    }

    /**
     * One purchasable option; unlike BuyPilesDetail, its total and unit fields are text, so "12.5"
     * stays a String until a caller parses it.
     */
    public static class ItemBean {

        private String total_price;
        private String unit_amount;
        private String unit_price;
        private String revenue_hint;
        /**
         * The only camelCase field here, so any name-based mapping must spell it exactly as
         * promotionHint.
         */
        private String promotionHint;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getUnit_amount() {
            return unit_amount;
        }

        public void setUnit_amount(String unit_amount) {
            this.unit_amount = unit_amount;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getRevenue_hint() {
            return revenue_hint;
        }

        public void setRevenue_hint(String revenue_hint) {
            this.revenue_hint = revenue_hint;
        }

        public String getPromotionHint() {
            return promotionHint;
        }

        public void setPromotionHint(String promotionHint) {
            this.promotionHint = promotionHint;
        }
    }
}
