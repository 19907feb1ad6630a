/*
 * Binds a plain list of company name strings into RecyclerView rows inflated from
 * item_dialog_company_select; convert hands each row and its string to bindCompanyName, which is
 * protected and sets the tv_company text.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;

public class CompanySelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CompanySelectAdapter(List<String> data) {
        super(R.layout.item_dialog_company_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCompanyName(helper, item);
    }

    protected void bindCompanyName(BaseViewHolder helper, String companyName) {
        helper.setText(R.id.tv_company, companyName);
    }
}
