/*
 * Describes wallet top-up data: balances, minimum-charge texts, a promotion flag, the default
 * selection and a list of Price options. Price rows implement MultiItemEntity so a multi-type list
 * adapter can choose a layout by item type. genenatePriceHasPromotion has effect only after data
 * is set, since before that it returns null. It tags each price whose amount changed with the
 * has_promotion value.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WalletCharge {

    /**
     * 冻结的余额
     */
    private float freeze_balance;
    /**
     * 默认选中的金额
     */
    private int   default_select;
    /**
     * 默认选中小区text
     */
    private String default_floor_minimum_text;
    /**
     * 余额
     */
    private float  wallet_balance;
    /**
     * 是否满足最低消费  ---这里不是最低消费（容易误解）是动态密码最低实现金额，根据后台设置，显示不同文字
     */
    private int    is_minimum;
    /**
     * 当is_minimum=0时显示
     */
    private String minimum_consumption;
    /**
     * is_minimum=1时的感言
     */
    private String exemption_money;
    /**
     * =1 默认是 当日门锁动态密码最低充值{x}元。
     * =0 {x}月门锁动态密码最低消费{y}元，用户可免费开门{z}次。
     */
    private String minimum_text;
    /**
     * 是否推广活动 0否 1是
     */
    private int    has_promotion;
    /**
     * 小区ID （默认选中小区）
     */
    private int    community_id;
    /**
     * Null until set. getData returns the list itself, so tags applied by
     * genenatePriceHasPromotion, or changes made by a caller, are seen by every holder.
     */
    private List<Price> data;


    public float getFreeze_balance() {
        return freeze_balance;
    }

    public void setFreeze_balance(float freeze_balance) {
        this.freeze_balance = freeze_balance;
    }

    public int getDefault_select() {
        return default_select;
    }

    public void setDefault_select(int default_select) {
        this.default_select = default_select;
    }

    public String getDefault_floor_minimum_text() {
        return default_floor_minimum_text;
    }

    public void setDefault_floor_minimum_text(String default_floor_minimum_text) {
        this.default_floor_minimum_text = default_floor_minimum_text;
    }

    public float getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(float wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public int getIs_minimum() {
        return is_minimum;
    }

    public void setIs_minimum(int is_minimum) {
        this.is_minimum = is_minimum;
    }

    public String getMinimum_consumption() {
        return minimum_consumption;
    }

    public void setMinimum_consumption(String minimum_consumption) {
        this.minimum_consumption = minimum_consumption;
    }

    public String getExemption_money() {
        return exemption_money;
    }

    public void setExemption_money(String exemption_money) {
        this.exemption_money = exemption_money;
    }

    public String getMinimum_text() {
        return minimum_text;
    }

    public void setMinimum_text(String minimum_text) {
        this.minimum_text = minimum_text;
    }

    public int getHas_promotion() {
        return has_promotion;
    }

    public void setHas_promotion(int has_promotion) {
        this.has_promotion = has_promotion;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public List<Price> getData() {
        return data;
    }

    public void setData(List<Price> data) {
        this.data = data;
    }

    /**
     * 产生最新推广数据实体
     */
    public List<Price> genenatePriceHasPromotion() {
        // Returns null rather than an empty list, so callers must check the result before
        // iterating.
        if (data == null) {
            return null;
        }
        for (Price priceBean : data) {
            // Floats are compared exactly, so 49.99 and 50.0 differ while two equal values match.
            // With has_promotion 0, a differing price is set to 0, the same as an untagged one.
            if (priceBean.getOriginal_amount() != priceBean.getAmount()) {
                priceBean.setItemType(has_promotion);
            }
        }
        return data;

    }

    /**
     * One selectable charge option. getItemType returns the stored itemType, which starts at 0 and
     * changes only through setItemType, including the call made by genenatePriceHasPromotion.
     */
    public static class Price  implements MultiItemEntity{

        /**
         * amount is the current price and original_amount the earlier one; only their inequality
         * drives the promotion tag, and promotion_amount plays no part in it.
         */
        private int   promotion_id;
        private float amount; //最新金额
        private float original_amount; //原始价格
        private float promotion_amount; //推广金额


        /**
         * Starts false; setSelected keeps the selection state on the row itself.
         */
        private boolean isSelected;
        private int     itemType;
        //1推广，0其他
        private int     is_recommend;
        /**
         * 某小区月消费是否满足免费优惠
         */
        private int     is_exemption_minimum;

        public float getOriginal_amount() {
            return original_amount;
        }

        public void setOriginal_amount(float original_amount) {
            this.original_amount = original_amount;
        }

        public float getPromotion_amount() {
            return promotion_amount;
        }

        public void setPromotion_amount(float promotion_amount) {
            this.promotion_amount = promotion_amount;
        }

        public int getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(int promotion_id) {
            this.promotion_id = promotion_id;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getIs_exemption_minimum() {
            return is_exemption_minimum;
        }

        public void setIs_exemption_minimum(int is_exemption_minimum) {
            this.is_exemption_minimum = is_exemption_minimum;
        }
    }

}
