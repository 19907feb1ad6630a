/*
 * Renders a sectioned community list. The base section adapter calls convertHead for header
 * entries and convert for body entries. Each one hands off to bindHeader or bindBody, which fill
 * the title and body rows from a CommunitySection.
 */
package net.belnora.o2o.ui.villagein.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommunitySection;

public class AddVillageAdapter extends BaseSectionQuickAdapter<CommunitySection,BaseViewHolder> {

    public AddVillageAdapter(List data) {
        // The body layout is passed first and the header layout second, which is the order the
        // base section constructor expects.
        super( R.layout.item_community_list_body, R.layout.item_community_list_title, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, CommunitySection sectionEntity) {
        bindHeader(baseViewHolder, sectionEntity);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommunitySection communitySection) {
        bindBody(baseViewHolder, communitySection);
    }


    protected void bindHeader(BaseViewHolder helper, CommunitySection item) {
        helper.setText(R.id.item_title,item.header);
    }

    protected void bindBody(BaseViewHolder helper, CommunitySection itemBody) {
        // The divider is hidden when isHasLine() is true and shown otherwise. Both branches are
        // needed so that a recycled row is always reset.
        if (itemBody.t.isHasLine()){
            helper.setVisible(R.id.line,false);
        }else {
            helper.setVisible(R.id.line,true);
        }
        helper.setText(R.id.item_body,itemBody.t.getName());
    }
}
