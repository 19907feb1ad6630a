/*
 * Renders the bulletin detail screen as typed rows: a header with title, text, time and a nested
 * attachment list; a comment-count row; and a nested comment list. Each bind rebuilds the nested
 * RecyclerView's layout manager and adapter from the detail bean. The header keeps its attachment
 * click listener in the RecyclerView's tag, so a rebind removes the previous listener before
 * adding a new one. Binding the comment-list row posts an EventBus event carrying
 * Constants.requestCode9 on every bind.
 */
package net.belnora.o2o.ui.bulletin.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.announcement.adapter.CommentAdapter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;

import org.greenrobot.eventbus.EventBus;

public class BulletinDetailsMultipleAdapter extends BaseMultiItemQuickAdapter <BulletinDetailEntity, BaseViewHolder>{


    public BulletinDetailsMultipleAdapter( List data) {
        super(data);
        addItemType(BulletinDetailEntity.TYPE_HEAD, R.layout.head_bulletin_detail );
        addItemType(BulletinDetailEntity.TYPE_SECOND, R.layout.bulletin_item_second);
        addItemType(BulletinDetailEntity.TYPE_THIRD, R.layout.bulletin_item_third);

    }

    @Override
    protected void convert(BaseViewHolder helper, BulletinDetailEntity item) {
        convertDetailItem(helper,item);
    }

    protected void convertDetailItem(BaseViewHolder helper , final BulletinDetailEntity item){
        // The holder's view type comes from the entity's getItemType and selects the layout
        // registered in the constructor.
        switch (helper.getItemViewType()){
            case BulletinDetailEntity.TYPE_HEAD:
                helper.setText(R.id.tv_title, item.getDetail().getTitle());
                helper.setText(R.id.tv_content, item.getDetail().getText());
                helper.setText(R.id.tv_time, item.getDetail().getTime());
                ((RecyclerView)helper.getView(R.id.rlv_files)).setLayoutManager(new LinearLayoutManager(mContext));
                FileAdapter adapter=new FileAdapter(item.getDetail().getFiles());
                // The tag is keyed by the list's own id and holds the listener from the previous
                // bind. Without this removal, listeners would pile up on a recycled header and one
                // tap would open the preview several times.
                RecyclerView.OnItemTouchListener oldFileListener = (RecyclerView.OnItemTouchListener) helper.getView(R.id.rlv_files).getTag(R.id.rlv_files);
                if (oldFileListener != null) {
                    ((RecyclerView)helper.getView(R.id.rlv_files)).removeOnItemTouchListener(oldFileListener);
                }
                com.chad.library.adapter.base.listener.OnItemClickListener fileListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Every attachment URL is collected, keyed by its index, not only the
                        // tapped one. For example, with three files and a tap on the second, keys
                        // 0 to 2 are sent with position 1.
                        SparseArray<StringParcelable> list = new SparseArray<>();
                        for (int j = 0; j < item.getDetail().getFiles().size() ; j++) {
                            StringParcelable firstResultBean = new StringParcelable();
                            firstResultBean.setImgUrl(item.getDetail().getFiles().get(j).getUrl());
                            list.put(j,firstResultBean);
                        }
                        // An empty attachment list sends nothing and opens no screen.
                        if (list.size() == 0) {
                            return;
                        } else {
                            Intent intentPreviewActivity = new Intent(mContext, SuggestImagePreviewActivity.class);
                            Bundle build = new Bundle();
                            build.putSparseParcelableArray("FileInfo", list);
                            build.putInt("position",i);
                            intentPreviewActivity.putExtra("imgUrls", build);
                            mContext.startActivity(intentPreviewActivity);
                        }
                    }
                };
                ((RecyclerView)helper.getView(R.id.rlv_files)).addOnItemTouchListener(fileListener);
                helper.getView(R.id.rlv_files).setTag(R.id.rlv_files, fileListener);
                ((RecyclerView)helper.getView(R.id.rlv_files)).setAdapter(adapter);
                break;
            case BulletinDetailEntity.TYPE_SECOND:
                // An allow_comment value of 0 hides the whole row; any other value shows the
                // count, e.g. three comments give "共3条评论".
                if (item.getDetail().getAllow_comment() == 0) {
                    helper.setVisible(R.id.root,false);
                } else {
                    helper.setVisible(R.id.root,true);
                    helper.setText(R.id.comment, "共"+item.getDetail().getComment().size()+"条评论");

                }
                break;
            case BulletinDetailEntity.TYPE_THIRD:
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                ((RecyclerView)helper.getView(R.id.rv_comment)).setLayoutManager(mLayoutManager);
                CommentAdapter commentAdapter=new CommentAdapter(item.getDetail().getComment());
                ((RecyclerView)helper.getView(R.id.rv_comment)).setAdapter(commentAdapter);
                ((RecyclerView)helper.getView(R.id.rv_comment)).setFocusable(false);
                ((RecyclerView)helper.getView(R.id.rv_comment)).addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {

                    }
                });
                // Turning off change animations stops in-place item updates from cross-fading in
                // the comment list.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator)
                        ((RecyclerView)helper.getView(R.id.rv_comment)).getItemAnimator();
                //修改动画事件
                itemAnimator.setSupportsChangeAnimations(false);
                // The event is posted each time this row is bound, so scrolling it back into view
                // posts it again.
                EventBus.getDefault().post(new EventCenter(Constants.requestCode9));

                break;
        }

    }
}
