/*
 * Bottom-anchored dialog fragment that lists strings in a vertical RecyclerView. Tapping a row
 * calls the caller's item listener, if one is set, and then dismisses the dialog. The cancel row
 * dismisses through ActionSheetDialog$2 and AntiShakeAspect. The items are read once in initView,
 * so setItems has to be called before the view is built.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class ActionSheetDialog extends BaseDialogFragment {

    /**
     * Read only when initView builds the adapter, so a later setItems does not change the rows
     * shown.
     */
    private List<String> items;
    private ActionSheetAdapter adapter;
    /**
     * Read at tap time, so the listener may be set before or after the view exists.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    @Override
    public void onBaseAttach(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet;
    }

    @Override
    public void initView(View contentView) {

        // Uses whatever list setItems last stored.
        adapter = new ActionSheetAdapter(items);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog dismisses after every row tap, even when no listener is set, and it
                // does so after the listener has run.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(adapter, view, position);
                dismissAllowingStateLoss();
            }
        });
        contentView.findViewById(R.id.rl_cancel).setOnClickListener(new ActionSheetDialog$2(this));
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Binds each string to one item_action_sheet row, and convert passes the work to convertText.
     */
    class ActionSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ActionSheetAdapter(@Nullable List<String> data) {
            super(R.layout.item_action_sheet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertText(helper, item);
        }

        protected void convertText(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_text, item);
            // Hides the divider under the last row only. With three items, positions 0 and 1 show
            // it and position 2 (size − 1) does not.
            helper.setVisible(R.id.line, helper.getAdapterPosition() != mData.size() - 1);
        }
    }

    @Override
    protected int getGravity() {
        // Anchors the sheet to the bottom of the window.
        return Gravity.BOTTOM;
    }
}
