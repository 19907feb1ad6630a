/*
 * Displays family members in item_family_member rows with a circular avatar, name and relation,
 * and makes each row's delete button report its position to an OnItemClickListener2. Whether a row
 * can be swiped to delete depends on canDelete, set through setCanDelete2, and on the member's
 * is_self flag. Both are read in convert, so changing canDelete only affects rows bound afterward.
 */
package net.belnora.o2o.ui.familymember.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.FamilyMemberBean;
import net.belnora.o2o.view.SlidingDelete;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyMemberBean.ItemsBean, BaseViewHolder> {
    private Context context;
    /**
     * Package-private so DeleteClickListener can read it when a click proceeds; while it is null,
     * clicks are ignored.
     */
    OnItemClickListener2 itemClickListener;

    public FamilyListAdapter(Context context, List<FamilyMemberBean.ItemsBean> data) {
        super(R.layout.item_family_member, data);
        this.context = context;
    }

    private boolean canDelete;

    public void setCanDelete2(boolean b) {
        this.canDelete = b;
    }


    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyMemberBean.ItemsBean item) {
        ImageLoader.getInstance().displayCircleImageView(context,
                item.getAvatar_image(), (ImageView) holder.getView(R.id.civ_head));
        holder.setText(R.id.tv_name, item.getMember_name());
        holder.setText(R.id.tv_relation, item.getMember_relation_type());
        TextView tv_delete = holder.getView(R.id.tv_delete);
        // A new listener is set on every bind, replacing the one left on a recycled view, so the
        // holder it reports from matches the current row.
        tv_delete.setOnClickListener(new DeleteClickListener(this, holder));
        ((SlidingDelete) holder.getView(R.id.layout_delete)).setCanDelete(canDelete);
        if (canDelete) {
            //本人不能滑动删除
            ((SlidingDelete) holder.getView(R.id.layout_delete)).setCanDelete(item.getIs_self() == 0);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int p);
    }
}
