/*
 * Grid adapter for property services in which each cell shows an icon, a title and an optional red
 * dot. A click on the cell container goes through PropertyServiceAdapter$1 to the
 * OnItemClickListener2 held here.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyService;

public class PropertyServiceAdapter extends BaseQuickAdapter<PropertyService, BaseViewHolder> {

    /**
     * Package-private so that the click listener can read it at the moment of the click; it may be
     * null.
     */
    OnItemClickListener2 itemClickListener;

    public PropertyServiceAdapter(@Nullable List<PropertyService> data, OnItemClickListener2 listener) {
        super(R.layout.item_property_service, data);
        itemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyService item) {
        convertService(helper, item);
    }

    protected void convertService(BaseViewHolder helper, final PropertyService service) {
        helper.setImageResource(R.id.iv, service.getResId());
        helper.setText(R.id.tv_title, service.getTitle());

        View view = helper.getView(R.id.ll_item);
        view.setOnClickListener(new PropertyServiceAdapter$1(this, service));

        View point = helper.getView(R.id.tab_point);
        // GONE rather than INVISIBLE, so a hidden dot takes up no space.
        point.setVisibility(service.isShowRedPoint() ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClick(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }


    /**
     * Callback that receives the PropertyService of the clicked cell.
     */
    public interface OnItemClickListener2 {
        void onServiceClick(PropertyService service);
    }

}
