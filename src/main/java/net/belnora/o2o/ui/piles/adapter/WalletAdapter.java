/*
 * Shows wallet top-up amounts as selectable tiles. Item type 0 uses item_wallet with one amount,
 * and type 1 uses item_wallet_promotion with the face amount and a sale price. bindPrice sets the
 * minimum-consumption badge, the selected state and white or green text from the Price.
 * formatAmount turns a stored amount into short text.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.utils.UiHelper;

public class WalletAdapter extends BaseMultiItemQuickAdapter<WalletCharge.Price, BaseViewHolder> {

    public WalletAdapter(@Nullable List<WalletCharge.Price> data) {
        super(data);
        addItemType(0, R.layout.item_wallet);
        addItemType(1, R.layout.item_wallet_promotion);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletCharge.Price item) {
        bindPrice(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindPrice(BaseViewHolder helper, WalletCharge.Price price) {

        //免最低消费标识
        if (price.getIs_exemption_minimum() == 1) {
            // Both layouts need iv_minimum_consumption, since it is bound for every type; the
            // badge follows the tile's selected state.
            helper.getView(R.id.iv_minimum_consumption).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_minimum_consumption).setSelected(price.isSelected());
        } else {
            // Any flag other than 1 hides it with GONE, so it takes no space.
            helper.getView(R.id.iv_minimum_consumption).setVisibility(View.GONE);
        }


        // Types other than 0 and 1 get no amount text or colour.
        switch (price.getItemType()) {
            case 0:
                helper.setText(R.id.tv_money, formatAmount(price.getOriginal_amount()) + "元");
                //设置是否被选中
                helper.getView(R.id.tv_money).setSelected(price.isSelected());

                //购买面值字体颜色
                helper.setTextColor(R.id.tv_money, price.isSelected() ? Color.parseColor("#ffffff") : Color.parseColor("#47b34f"));
                break;
            case 1:
                // Here selection is set on the whole promotion container, while type 0 sets it on
                // tv_money itself.
                helper.setText(R.id.tv_money, formatAmount(price.getOriginal_amount()) + "元");
                helper.setText(R.id.tv_money_promotion, "售价: " + formatAmount(price.getAmount()) + "元");
                //设置是否被选中
                helper.getView(R.id.ll_wallet_promotion).setSelected(price.isSelected());

                //售价字体颜色
                helper.setTextColor(R.id.tv_money, price.isSelected() ? Color.parseColor("#ffffff") : Color.parseColor("#47b34f"));
                helper.setTextColor(R.id.tv_money_promotion, price.isSelected() ? Color.parseColor("#ffffff") : Color.parseColor("#47b34f"));
                break;
        }
    }

    private String formatAmount(float amount) {
        // Divides by 100 before formatting, e.g. 1250 becomes 12.5.
        String money = UiHelper.formatTwoDecimals(amount / 100);
        String[] moneySplit = money.split("\\."); // 分割为2份， 如： 12.09 ,则moneySplit[0]为12，moneySplit[1]为09
        // Trailing zeros are trimmed from the two-digit part: 12.00 gives 12, 12.50 gives 12.5,
        // and 12.09 stays 12.09; text with no dot is returned as formatted.
        if (moneySplit.length >= 2) {
            //下面的操作是为了去掉小数两位有一个为0的情况
            if (moneySplit[1].equals("00")) {
                money = moneySplit[0];
            } else {
                if (moneySplit[1].charAt(1) == '0') {
                    money = moneySplit[0] + "." + moneySplit[1].substring(0, 1);
                }
            }
        }
        return money;
    }
}
