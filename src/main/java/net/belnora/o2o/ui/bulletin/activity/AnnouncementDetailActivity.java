/*
 * Shows one announcement and its comments in a single list, and lets the user post comments
 * through an emoticon keyboard bar. The announcement id comes from the launching intent, or from
 * onNewIntent when the activity is reused, and is sent to the presenter's loadDetail. The
 * presenter answers through showDetail, onCommentSuccess, showError and showStatusLoading.
 * showDetail either rebuilds the list as three rows or, after a posted comment, replaces only two
 * of them, then posts EventBus events the list screen uses to mark the item read. A global layout
 * listener watches the keyboard area and scrolls the list to the bottom when it opens.
 */
package net.belnora.o2o.ui.bulletin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.bulletin.adapter.BulletinDetailEntity;
import net.belnora.o2o.ui.bulletin.adapter.BulletinDetailsMultipleAdapter;
import net.belnora.o2o.ui.bulletin.model.AnnouncementDetailModelImpl;
import net.belnora.o2o.ui.bulletin.presenter.AnnouncementDetailPresenterImpl;
import net.belnora.o2o.ui.bulletin.contract.AnnouncementDetailContract;
import net.belnora.o2o.utils.SoftKeyboardHelper;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：公告详情
 */
public class AnnouncementDetailActivity extends BaseActivity<AnnouncementDetailPresenterImpl, AnnouncementDetailModelImpl> implements ViewTreeObserver.OnGlobalLayoutListener, ChatKeyboardLayout.c_2, AnnouncementDetailContract.AnnouncementDetailView, DetailLayout.OnChatKeyBoardListener {

    /**
     * Input bar with the emoticon panel; onGlobalLayout compares the height of its main layout
     * with minKeyboardHeight.
     */
    @BindView(R.id.kv_bar)
    DetailLayout keyboardLayout;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.rl_detail)
    RecyclerView rv_comment;//评论列表

    /**
     * Read from the "is_expire" extra, defaulting to false when the extra is absent.
     */
    private boolean isExpired;//公告是否过期
    private LinearLayoutManager layoutManager;
    private BulletinDetailsMultipleAdapter adapter;
    /**
     * Backing list shared with the adapter; after a full load it holds three entries of types 1, 2
     * and 3, all built from the same detail bean.
     */
    private List<BulletinDetailEntity> items = new ArrayList<>();
    /**
     * Defaults to -1 when the intent has no "id" extra; sent as "id" in every detail and comment
     * request.
     */
    private int bulletinId;//公告id
    /**
     * Set by onCommentSuccess, then read and reset by showDetail to choose a partial update over a
     * full rebuild.
     */
    private boolean isCommentPosted = false;//是否已经发布了评论
    /**
     * False until the first showDetail, so the first load keeps the list at the top and every
     * later load scrolls to the bottom.
     */
    private boolean isDetailLoaded = false;//详情是否加载了过
    private SwipeRefreshHelper statusLayout;
    /**
     * Compared with a view height in pixels; a height at or below this value is treated as the
     * panel being hidden.
     */
    private static final int minKeyboardHeight = 200;//键盘高度(小于 200 说明是隐藏状态)
    /**
     * Carries keyboard-open notices from onGlobalLayout to scrollToBottom as message code 2; any
     * other code is ignored.
     */
    private Handler scrollHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    //表情键盘状态监听
                    case 2:
                        scrollToBottom();
                        break;
                }
            }
        };

    @OnClick(R.id.iv_title_back)
    void iv_title_back(){
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
    }

    /**
     * Replaces the stored intent so later getIntent calls see the new one, then fetches the detail
     * for the new id with pull-to-refresh true and installs the keyboard helper again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        bulletinId = intent.getIntExtra("id",-1);
        HashMap participantsMap = new HashMap();
        participantsMap.put("id", bulletinId);
        mPresenter.loadDetail(participantsMap, true);
        SoftKeyboardHelper.install(AnnouncementDetailActivity.this, keyboardLayout,  rv_comment);
    }

    /**
     * The status helper, retry listener and adapter are all set up before the first loadDetail is
     * sent, so they already exist when the presenter calls back.
     */
    @Override
    public void initViewAndEvent() {
        statusLayout=new SwipeRefreshHelper(rv_comment);
        // Retry re-requests the current bulletinId with the same parameters as the first load.
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap participantsMap = new HashMap();
                participantsMap.put("id", bulletinId);
                mPresenter.loadDetail(participantsMap, true);
            }
        });
        bulletinId = getIntent().getIntExtra("id",-1);
        isExpired = getIntent().getBooleanExtra("is_expire",false);
        SetStatusBarColor(R.color.white);
        keyboardLayout.showEmoticons();//表情插件
        keyboardLayout.setOnKeyBoardBarListener(this);
        keyboardLayout.hidebtnVoice();
        // The listener sits on the main layout of the keyboard bar, so each layout pass of that
        // view calls onGlobalLayout.
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Input starts closed; showDetail opens it once the detail arrives unless comments are
        // disallowed.
        keyboardLayout.closeInput();
        tv_title_middle.setText("公告详情");
        layoutManager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(layoutManager);
        adapter = new BulletinDetailsMultipleAdapter(items);
        rv_comment.setAdapter(adapter);
        //列表点击事件
        rv_comment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                keyboardLayout.hideBottomPop();
            }
        });
        HashMap participantsMap = new HashMap();
        participantsMap.put("id", bulletinId);
        mPresenter.loadDetail(participantsMap, true);
        SoftKeyboardHelper.install(AnnouncementDetailActivity.this, keyboardLayout,  rv_comment);
    }

    /**
     * Null or empty text is dropped; otherwise id and text go to postComment, and success comes
     * back through onCommentSuccess.
     */
    @Override
    public void onSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)){
            HashMap participantsMap = new HashMap();
            participantsMap.put("id", bulletinId);
            participantsMap.put("text", msg);
            mPresenter.postComment(participantsMap);
        }
    }

    @Override
    public void onUserDefEmoticonClicked(String userDefEmoticon, String extern) {

    }

    /**
     * Opens the input, then closes it again when getAllow_comment() returns 0, so any other value
     * leaves commenting enabled. A plain load clears the list and adds entries of types 1, 2 and
     * 3. After a posted comment, the entry at index 0 stays and only indexes 1 and 2 are replaced.
     */
    @Override
    public void showDetail(BulletinDetailBean bulletinDetailBean) {
        keyboardLayout.openInput();
        if (!isCommentPosted){
            items.clear();
        }
        if (bulletinDetailBean.getAllow_comment() == 0) {
            keyboardLayout.closeInput();
        }
        if (isCommentPosted){
            // Indexes 1 and 2 assume the list still holds the three entries from the earlier full
            // load.
            items.set(1,new BulletinDetailEntity(2,bulletinDetailBean));
            items.set(2,new BulletinDetailEntity(3,bulletinDetailBean));
            adapter.notifyDataSetChanged();
        }else {
            LogUtils.loge("bulletinDetailBean::"+bulletinDetailBean.getText());
            items.add(new BulletinDetailEntity(1,bulletinDetailBean));
            items.add(new BulletinDetailEntity(2,bulletinDetailBean));
            items.add(new BulletinDetailEntity(3,bulletinDetailBean));
            adapter.notifyDataSetChanged();
        }
        // With the id boxed, a List removes the element equal to the id rather than the element at
        // that index.
        JPushMessage.JPushBulletins.remove(Integer.valueOf(bulletinId));
        // BulletinListActivity handles requestCode8 by setting is_read on the row with this id and
        // redrawing it.
        EventBus.getDefault().post(new EventCenter<Integer>(Constants.requestCode8,bulletinId));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        statusLayout.showContent();
        // The first call only sets the flag; later calls, such as the reload after a comment,
        // scroll to the end.
        if (isDetailLoaded){
            scrollToBottom();
        }else {
            isDetailLoaded = true;
        }
        // Cleared so the next showDetail rebuilds the whole list unless another comment succeeds
        // first.
        isCommentPosted = false;
    }

    /**
     * Clears the input and hides the panel, then reloads the detail with pull-to-refresh false. It
     * sets isCommentPosted so the resulting showDetail keeps row 0 and refreshes rows 1 and 2.
     */
    @Override
    public void onCommentSuccess(CommonResponse data) {
        keyboardLayout.clearInputArea();
        keyboardLayout.hideBottomPop();
        ToastUitl.showShort("评论成功");
        HashMap participantsMap = new HashMap();
        participantsMap.put("id", bulletinId);
        mPresenter.loadDetail(participantsMap,false);
        isCommentPosted = true;
    }

    @Override
    public void showStatusLoading() {
        statusLayout.showLoading();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Posted on the list's queue with a 50 ms delay so it runs after pending layout. The target
     * position equals the item count, for example 3 when three entries are shown.
     */
    private void scrollToBottom() {
        rv_comment.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        if (items.size() == 0) {
                            return;
                        }else {
                            layoutManager.smoothScrollToPosition(rv_comment, null, items.size());
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, 50);
    }

    /**
     * Runs on every layout pass. With a main layout height of 600, which is above 200, it sends
     * code 2 and the list scrolls; at 200 or below it only logs. While the panel stays open, each
     * further layout pass triggers the scroll again.
     */
    @Override
    public void onGlobalLayout() {
        if (keyboardLayout.getMianLayout().getHeight() > minKeyboardHeight){
            LogUtils.loge("表情键盘显示");
            final Message msg = new Message();
            msg.what = 2;
            scrollHandler.sendMessage(msg);
        }else {
            //隐藏模式
            LogUtils.loge("表情键盘关闭");
        }
    }
}
