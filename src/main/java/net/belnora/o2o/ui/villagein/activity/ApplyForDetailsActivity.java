/*
 * Shows one join-community application with its status and a chat thread about it, and lets the
 * user send text and images into that thread. The application id comes from the launching intent,
 * and the presenter is asked for both the details and the first chat page; it answers through the
 * show* callbacks. isDetailLoaded is shared by showDetails and showChatList so that the loading
 * dialog closes only when the second answer arrives. The chat list is laid out reversed, so index
 * 0 of chatItems is drawn at the bottom; new messages are inserted at 0 and older pages are
 * appended at the end. Every outgoing message is first added by ChatHelper as a pending row whose
 * returned id ties later presenter or upload callbacks back to that row.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.hadcn.keyboard.media.MediaItem;
import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.utils.ImageFileUtils;
import cwj.imageselect.view.ImageSelectorActivity;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyForDetailsBean;
import net.belnora.o2o.bean.ApplyForDetailsChatItemBean;
import net.belnora.o2o.bean.ApplyForDetailsChatListBean;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.villagein.adapter.ApplyForDetailsMultipleAdapter;
import net.belnora.o2o.ui.villagein.adapter.ChatMessageItem;
import net.belnora.o2o.ui.villagein.model.ApplyForDetailsRemote;
import net.belnora.o2o.ui.villagein.presenter.ApplyForDetailsPresenter;
import net.belnora.o2o.ui.villagein.contract.ApplyForDetailsContract;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftKeyboardHelper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.chat.ChatBean;
import net.belnora.o2o.utils.chat.ChatHelper;
import net.belnora.o2o.utils.chat.PushChatBean;
import net.belnora.o2o.view.imgDownload.DownFileUtils;
import net.belnora.o2o.view.layoutmanager.ChatLayoutManager;
import net.belnora.o2o.view.tipview.tipview.TipItem;
import net.belnora.o2o.view.tipview.tipview.TipView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：申请详情
 */

public class ApplyForDetailsActivity extends BaseActivity<ApplyForDetailsPresenter, ApplyForDetailsRemote>
        implements ViewTreeObserver.OnGlobalLayoutListener,
        MediaItem.MediaItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        ApplyForDetailsContract.ApplyForDetailsView, net.belnora.o2o.view.SuggestDetailLayout.DetailLayout.OnChatKeyBoardListener {

    /**
     * Pixel height of the keyboard bar's main layout above which onGlobalLayout treats the panel
     * as open and asks uiHandler to scroll to the newest message.
     */
    private static final int KEYBOARD_HEIGHT_THRESHOLD = 200;
    @BindView(R.id.rl_root)
    FrameLayout rlRoot;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.iv_fold)
    ImageView mIvFold;
    @BindView(R.id.ll_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.kv_bar)
    net.belnora.o2o.view.SuggestDetailLayout.DetailLayout keyboardLayout;

    @BindView(R.id.rl_layout)
    LinearLayout rlLayout;

    @BindView(R.id.tv_community_room)
    TextView mTvCommunityRoom;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_reason_type)
    TextView mTvReasonType;
    @BindView(R.id.tv_complete_reason)
    TextView mTvCompleteReason;
    @BindView(R.id.layout_type)
    LinearLayout mLayoutType;
    @BindView(R.id.rl_detail)
    RecyclerView mRecyclerView;

    /**
     * Backing list shared by chatAdapter and chatHelper; index 0 is the newest row and sits at the
     * bottom of the reversed layout.
     */
    private List<ChatMessageItem> chatItems;
    private ApplyForDetailsMultipleAdapter chatAdapter;
    /**
     * Wraps root to provide pull-to-refresh and the content and empty states used by the show*
     * callbacks.
     */
    private SwipeRefreshHelper stateLayout;
    /**
     * Created just before the details and chat requests start; the later of showDetails and
     * showChatList dismisses it, and so does showError.
     */
    private Dialog loadingDialog;
    private ChatHelper chatHelper;
    /**
     * Set by openCamera and read when request code 67 returns, as the source file that gets
     * compressed and uploaded.
     */
    private String cameraImagePath;
    /**
     * True until the first showChatList after start or onNewIntent; it gates clearing the push
     * notification count and showing the empty view.
     */
    private boolean isFirstChatPage = true;
    private boolean isRefreshing = false;
    /**
     * When true, the next showChatList replaces the whole list instead of appending an older page.
     */
    private boolean isReloading = false;
    /**
     * currentPage and totalPages are taken from the server's page info, and load-more stays
     * enabled while totalPages is greater than currentPage.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Kept as a string built from the int "id" extra, so a missing extra gives "0".
     */
    private String applyId;
    /**
     * Tracks whether rlLayout is shown; fold, hideBack and onNewIntent keep it matched to the
     * arrow rotation.
     */
    private boolean isExpanded;
    private ChatLayoutManager chatLayoutManager;
    /**
     * Set by whichever of showDetails or showChatList arrives first, so the second one knows both
     * requests are done.
     */
    private boolean isDetailLoaded;
    /**
     * Number of files in the last successful upload; showChatItem marks that many rows as sent and
     * then resets it to 0.
     */
    private int uploadedCount;


    /**
     * Toggles the panel. Collapsing rotates the arrow from 0 to 180 and hides rlLayout at once,
     * and expanding is handled by expandFold.
     */
    @OnClick(R.id.iv_fold)
    public void fold() {
        if (isExpanded) {
            isExpanded = false;
            ObjectAnimator.ofFloat(mIvFold, "rotation",
                    0, 180).setDuration(200).start();
            rlLayout.setVisibility(View.GONE);
        } else {
            expandFold();
        }
    }

    /**
     * The arrow rotates from 180 back to 0, and rlLayout is only made visible in onAnimationEnd,
     * so the panel appears after the 200 ms rotation finishes; the keyboard's bottom pop is hidden
     * at the same time.
     */
    private void expandFold() {
        isExpanded = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvFold, "rotation",
                180, 0).setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rlLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
        keyboardLayout.hideBottomPop();
    }

    /**
     * Always collapses, whatever the current state, unlike fold which toggles.
     */
    @OnClick(R.id.backfold)
    public void hideBack() {
        isExpanded = false;
        ObjectAnimator.ofFloat(mIvFold, "rotation",
                0, 180).setDuration(200).start();
        rlLayout.setVisibility(View.GONE);
    }

    /**
     * isFastClick drops repeated taps so finish is not called twice in a burst.
     */
    @OnClick(R.id.back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    /**
     * Parses applyId back to an int; applyId is only set in initViewAndEvent or onNewIntent, so
     * this must not be called before then.
     */
    public int getApplyId() {
        return Integer.valueOf(applyId);

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Handles pushed chat JSON under resultCode265. A push whose id differs from applyId is
     * ignored. For a match, the stored notification entry is removed and two events are posted
     * before any rows are inserted.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case MessageCodes.resultCode265:
                String json = (String) eventCenter.getData();
                PushChatBean pushChatBean = GsonUtils.getInstance().changeJsonToBean(json, PushChatBean.class);
                if (applyId.equals(String.valueOf(pushChatBean.getId()))) {
                    JPushMessage.JPushCommunitys.remove(Integer.valueOf(pushChatBean.getId()));
                    EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode264, Integer.valueOf(pushChatBean.getId())));
                    EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
                    // Only the first pushed item's id is compared with each existing row; a match
                    // means this push is already on screen, so the method returns without
                    // inserting or replying.
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (!pushChatBean.getChat_item().isEmpty() &&
                                !TextUtils.isEmpty(chatItems.get(i).getChatListBean().getId()) &&
                                chatItems.get(i).getChatListBean().getId().equals(pushChatBean.getChat_item().get(0).getId())) {
                            return;
                        }
                    }
                    if (pushChatBean.getChat_item().size() > 0) {
                        if (pushChatBean.getChat_item().size() == 1) {
                            // Inserting at 0 puts the row at the bottom of the reversed list;
                            // ChatHelper.addPositions is called once per inserted row.
                            chatAdapter.addData(0, new ChatMessageItem(pushChatBean.getChat_item().get(0).getSend_type(), pushChatBean.getChat_item().get(0)));
                            chatHelper.addPositions();
                        } else if (pushChatBean.getChat_item().size() > 1) {
                            // Each item is inserted at 0 in turn, so for pushed items A then B, B
                            // ends up at index 0 and A at index 1.
                            for (int i = 0; i < pushChatBean.getChat_item().size(); i++) {
                                chatAdapter.addData(0, new ChatMessageItem(pushChatBean.getChat_item().get(i).getSend_type(), pushChatBean.getChat_item().get(i)));
                                chatHelper.addPositions();
                            }
                        }

                        // After inserting, a reply with module "join_community" and the push id is
                        // submitted, and the view scrolls to the newest row.
                        HashMap map = new HashMap();
                        map.put("module", "join_community");
                        map.put("id", pushChatBean.getId());
                        mPresenter.submitReply(map, false);
                        scrollToBottom();
                    }
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        stateLayout = new SwipeRefreshHelper(root);
        // Pull-to-refresh resets to page 1 and sets isReloading, so showChatList clears and
        // rebuilds the list rather than appending.
        stateLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isReloading = true;
                currentPage = 1;
                HashMap map = new HashMap();
                map.put("id", applyId);
                map.put("page", String.valueOf(currentPage));
                mPresenter.loadChatList(map, true);
            }
        });
        keyboardLayout.showEmoticons();
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        // The two media entries use positions 0 and 1, which onMediaItemClick maps to picking
        // images and taking a photo.
        mediaItems.add(new MediaItem(0, R.drawable.ic_photo, "照片", this));
        mediaItems.add(new MediaItem(1, R.drawable.photograph_ic, "拍摄", this));
        keyboardLayout.showMedias(mediaItems);
        keyboardLayout.hidebtnVoice();
        keyboardLayout.setOnKeyBoardBarListener(this);
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
        keyboardLayout.closeInput();
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Read before the adapter and ChatHelper are built, because chatHelper.setId and the first
        // requests need it.
        applyId = String.valueOf(getIntent().getIntExtra("id", 0));
        chatItems = new ArrayList();
        chatAdapter = new ApplyForDetailsMultipleAdapter(chatItems);
        chatLayoutManager = new ChatLayoutManager(this);
        mRecyclerView.setLayoutManager(chatLayoutManager);
        // stackFromEnd together with reverseLayout makes a short thread start from the top, while
        // index 0 is still the bottom-most row once the list is long.
        chatLayoutManager.setStackFromEnd(true);
        //保证数据在开始的时候从下往上排列
        chatLayoutManager.setReverseLayout(true);
        chatHelper = new ChatHelper(chatItems, chatAdapter);
        chatHelper.setId(applyId);
        chatAdapter.setOnLoadMoreListener(this);
        chatAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(chatAdapter);
        // Runs on every layout of the list. With more than 10 items stackFromEnd is switched off;
        // with 10 or fewer, and at least one child laid out, ChatLayoutManager.compareHeight gets
        // the list height to choose the stacking.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (chatItems.size() > 10) {
                    if (chatLayoutManager.getStackFromEnd()) {
                        chatLayoutManager.setStackFromEnd(false);
                    }
                } else {
                    if (mRecyclerView.getChildCount() > 0) {
                        //保证刚开始的时候数据从上往下排列，当填充一屏后，则保证最新的消息在底部
                        chatLayoutManager.compareHeight(mRecyclerView.getHeight());
                    }
                }
                //当填充不满一页时，让消息从上往下排列
            }

        });
        // Long-pressing a text bubble shows a single-entry menu, and entry 0 copies that row's
        // text to the clipboard.
        mRecyclerView.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        TipView.Builder builder = new TipView.Builder(ApplyForDetailsActivity.this, root, view);
                        TipItem item1 = new TipItem("复制");
                        builder.addItem(item1).setOnItemClickListener(new TipView.OnItemClickListener() {
                            @Override
                            public void onItemClick(String menuTitle, int index) {
                                if (index == 0) {
                                    ClipboardManager cm = (ClipboardManager) ApplyForDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(chatItems.get(position).getChatListBean().getContent().getText());
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        }).create();
                        break;
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects every image row (content type 1) in a SparseArray keyed by its index in
                // chatItems, so the tapped position can be found in the preview; if there are no
                // image rows, nothing is opened.
                if (view.getId() == R.id.iv_content) {
                    SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (chatItems.get(i).getChatListBean().getContent().getType() == 1) {
                            StringParcelable fileInfo = new StringParcelable();
                            fileInfo.setImgUrl(chatItems.get(i).getChatListBean().getContent().getUrl());
                            fileInfos.put(i, fileInfo);
                        }
                    }
                    if (fileInfos.size() != 0) {
                        Intent intent = new Intent(ApplyForDetailsActivity.this, SuggestImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSparseParcelableArray("FileInfo", fileInfos);
                        bundle.putInt("position", position);
                        intent.putExtra("imgUrls", bundle);
                        ApplyForDetailsActivity.this.startActivity(intent);
                    }
                }
                // Retry on a failed row: type 0 (text) resends the map ChatHelper kept for that
                // row, and any other type re-uploads the row's stored file, with the row position
                // as the correlation id.
                if (view.getId() == R.id.iv_fail) {
                    if (chatItems.get(position).getChatListBean().getContent().getType() == 0) {
                        mPresenter.loadChatPage(chatHelper.getTextFailed(position), false, position);
                    } else {
                        mPresenter.uploadImages(chatHelper.getFileFailed(position), position);
                    }
                }
            }
        });
        chatAdapter.setEnableLoadMore(false);
        UiHelper.disableChangeAnimations(mRecyclerView);
        // The first load marks a reload and sends one map with id and page 1 to both loadDetails
        // and loadChatList; the dialog waits for both answers.
        isRefreshing = true;
        isReloading = true;
        HashMap map = new HashMap();
        map.put("id", applyId);
        map.put("page", String.valueOf(currentPage));
        loadingDialog = new LoadingDialog().show(this);
        mPresenter.loadDetails(map, false);
        mPresenter.loadChatList(map, false);
        SoftKeyboardHelper.install(this, keyboardLayout, mRecyclerView);

    }


    /**
     * Position 0 is the newest row because the layout is reversed. Posting with a 50 ms delay lets
     * the just-inserted rows be laid out first, and any exception during the scroll is ignored.
     */
    private void scrollToBottom() {
        LogUtils.loge("ceshi+smoothScrollTo");
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatItems != null)
                    try {
                        if (chatItems.size() != 0) {
                            chatLayoutManager.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                    }
            }
        }, 50);
    }

    /**
     * Animated version of scrollToBottom, triggered through uiHandler when the keyboard panel
     * opens.
     */
    private void smoothScrollToBottom() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter != null)
                    try {
                        if (chatItems.size() != 0) {
                            chatLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
                        }
                    } catch (Exception e) {
                    }
            }
        }, 50);
    }


    /**
     * Reuses this activity for another application. setIntent makes getIntent return the new
     * intent, and setting isExpanded to true before fold() forces the panel to collapse. The
     * paging and load flags are reset so the next showChatList rebuilds the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        isExpanded = true;
        fold();
        String jpush = intent.getStringExtra("chat");
        isReloading = true;
        currentPage = 1;
        isDetailLoaded = false;
        isFirstChatPage = true;
        applyId = String.valueOf(getIntent().getIntExtra("id", 0));
        chatHelper.setId(applyId);
        HashMap map = new HashMap();
        map.put("id", applyId);
        loadingDialog = new LoadingDialog().show(this);
        mPresenter.loadDetails(map, false);
        map.put("page", String.valueOf(currentPage));
        mPresenter.loadChatList(map, false);
    }

    @Override
    public void showDetails(ApplyForDetailsBean bean) {
        // Whichever of showDetails or showChatList arrives second dismisses the dialog; the first
        // only sets the flag.
        if (isDetailLoaded) {
            loadingDialog.dismiss();
        } else {
            isDetailLoaded = true;
        }
        keyboardLayout.openInput();
        mTvCommunityRoom.setText(bean.getCommunity_name());
        mTvName.setText(bean.getName());
        mTvPhone.setText(bean.getMobile());
        // add_time is in seconds, so "000" is appended to make a millisecond string before
        // formatting, for example 1500000000 becomes "1500000000000".
        mTvTime.setText(UiHelper.formatTimeString(bean.getAdd_time() + "000", "yyyy-MM-dd HH:mm:ss"));
        mTvReason.setText(bean.getApplication_reason());
        String state = "审核中";
        int color = Color.parseColor("#EEB200");
        // Status 0 hides the reason row, while 1 and 2 show pass_reason with a matching label. Any
        // other value keeps the default under-review text and color and leaves the reason row's
        // visibility as it was.
        switch (bean.getStatus()) {
            case 0:
                mLayoutType.setVisibility(View.GONE);
                state = "审核中";
                color = Color.parseColor("#EEB200");
                break;
            case 1:
                mLayoutType.setVisibility(View.VISIBLE);
                mTvCompleteReason.setText(bean.getPass_reason());
                mTvReasonType.setText("通过理由：");
                state = "已通过";
                color = Color.parseColor("#47B34F");
                break;
            case 2:
                mLayoutType.setVisibility(View.VISIBLE);
                mTvCompleteReason.setText(bean.getPass_reason());
                mTvReasonType.setText("拒绝理由：");
                state = "已拒绝";
                color = Color.parseColor("#F55656");
                break;
        }
        mTvState.setText(state);
        mTvState.setTextColor(color);
        stateLayout.showContent();
    }

    /**
     * Handles both the first or refreshed page and older pages from load-more; isReloading decides
     * whether the list is replaced or extended.
     */
    @Override
    public void showChatList(ApplyForDetailsChatListBean bean) {
        // Only the first page after opening clears this application's notification entry and posts
        // the count-update events.
        if (isFirstChatPage) {
            //每次进入审核详情，则都刷新通知条数
            JPushMessage.JPushCommunitys.remove(Integer.valueOf(applyId));
            EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode264, Integer.parseInt(applyId)));
            EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        }
        if (isDetailLoaded) {
            loadingDialog.dismiss();
        } else {
            isDetailLoaded = true;
        }
        isFirstChatPage = false;
        isRefreshing = true;
        stateLayout.showContent();
        currentPage = bean.getPage().getCurrent_page();
        totalPages = bean.getPage().getTotal();
        if (isReloading) {
            chatItems.clear();
            chatHelper.setLoadCount(bean.getItems().size());
        }
        // Server items are walked from last to first, so a page [a, b, c] is appended as c, b, a.
        for (int i = bean.getItems().size() - 1; i >= 0; i--) {
            chatItems.add(new ChatMessageItem(bean.getItems().get(i).getSend_type(), bean.getItems().get(i)));
        }
        // On reload the adapter gets the rebuilt list, and load-more is enabled only if more pages
        // remain.
        if (isReloading) {
            chatAdapter.setNewData((List) chatItems);
            chatAdapter.setEnableLoadMore(totalPages > currentPage);
            isReloading = false;
        } else {
            chatHelper.addLoadCount(bean.getItems().size());
            if (bean.getItems().size() <= 0) {
                chatAdapter.setEnableLoadMore(false);
            } else {
                // The new rows are the last items of chatItems. For example, with no header, 20
                // added rows and 40 in total, the insert starts at 20 with a count of 20.
                chatAdapter.notifyItemRangeInserted(chatAdapter.getHeaderLayoutCount() + chatItems.size() - bean.getItems().size(), bean.getItems().size());
                if (totalPages > currentPage) {
                    chatAdapter.loadMoreComplete();
                    chatAdapter.setEnableLoadMore(true);
                } else {
                    // On the last page, loadMoreEnd is used only if at least one older page was
                    // loaded; a single-page thread just completes quietly.
                    if (currentPage > 1) {
                        chatAdapter.loadMoreEnd();
                        chatAdapter.setEnableLoadMore(false);
                    } else {
                        chatAdapter.loadMoreComplete();
                        chatAdapter.setEnableLoadMore(false);
                    }
                }
            }
        }
    }

    /**
     * Confirms a sent message. A non-zero uploadedCount means a batch upload from uploadFiles, so
     * that many rows starting from id are marked sent; otherwise only the row for id is marked.
     */
    @Override
    public void showChatItem(ApplyForDetailsChatItemBean itemBean, int id) {
        if (uploadedCount > 0) {
            chatHelper.sendSomeSuccess(id, uploadedCount);
            chatHelper.addLoadCount(uploadedCount);
            uploadedCount = 0;
        } else {
            chatHelper.sendSuccess(id);
            chatHelper.addLoadCount(1);
        }
    }

    /**
     * Request failure only closes the loading dialog; the list and state views are left as they
     * are.
     */
    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        // The empty view is shown only for the first page or before both initial answers arrived;
        // an empty later page leaves the current content in place.
        if (isFirstChatPage || !isDetailLoaded) {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void showPhotoUrl(String imgUrl, int id) {
        Log.d("xxx", "onFail");
        // Marks the row tied to id as failed, which shows its retry icon handled by the iv_fail
        // click.
        chatHelper.sendFailed(chatHelper.getResultPosition(id));
    }

    @Override
    public void showUploadResult(UploadBean uploadBean, int id) {
        // Only the first uploaded item's url and id are used to build the file message for row id.
        String imgUrl = uploadBean.getItems().get(0).getUrl();
        HashMap map = chatHelper.getFileMap(id, imgUrl, applyId, String.valueOf(uploadBean.getItems().get(0).getId()));
        mPresenter.loadChatPage(map, false, id);
    }

    @Override
    public void showItemMessage(String errorMsg, int id) {
        // A failed send of one message marks its row as failed so it can be retried through
        // iv_fail.
        chatHelper.sendFailed(chatHelper.getResultPosition(id));
    }

    @Override
    public void showMessage(String errorMsg) {
        // Errors reported here are treated as a failed load-more, so the adapter shows its retry
        // footer.
        chatAdapter.loadMoreFail();
    }


    @Override
    public void onSendBtnClick(String msg) {
        // The input is cleared even when msg is empty; only a non-empty message creates a pending
        // row and is sent.
        keyboardLayout.clearInputArea();
        if (!TextUtils.isEmpty(msg)) {
            // addChat returns the id that the presenter passes back to showChatItem or
            // showItemMessage for this row.
            int id = chatHelper.addChat(new ChatMessageItem(0, chatHelper.getChatText(msg)));
            HashMap map = chatHelper.getTextMap(id, applyId, msg);
            mPresenter.loadChatPage(map, false, id);
        }
    }

    @Override
    public void onUserDefEmoticonClicked(String value, String emoticon) {

    }


    @Override
    public void onMediaItemClick(int position) {
        // Both choices are guarded by the same permission request, and a denial only shows a
        // toast. Position 0 opens the multi-image selector, whose result comes back under
        // REQUEST_IMAGE, and position 1 opens the camera.
        switch (position) {
            case 0:
                requestAudioPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        ArrayList<ImageSelectItem> mArrayList = new ArrayList<>();
                        ImageSelectorActivity.start(((Activity) mContext), 9, 1, false, true, false, mArrayList);

                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUitl.showShort("请打开存储、拍照、录音权限");
                    }
                });
                break;
            case 1:
                requestAudioPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        openCamera();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUitl.showShort("请打开存储、拍照、录音权限");
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 67 matches openCamera. The captured file is compressed into a
        // timestamp-named jpg under imgtemp, a pending image row is added, the file is registered
        // with ChatHelper under that row's id, and a one-file upload starts.
        if (resultCode == Activity.RESULT_OK && requestCode == 67) {
            //调用照相机返回
            String name = String.valueOf(System.currentTimeMillis());
            String filePath = DownFileUtils.getImagesDir(mContext, "imgtemp") + name + ".jpg";
            FileUtils.compressImage(cameraImagePath, filePath);
            ChatBean bean = chatHelper.getChatImage(filePath);
            int id = chatHelper.addChat(new ChatMessageItem(0, bean));
            Log.d("xxx", "size:" + id);
            chatHelper.getFileList(id, filePath);
            List<FileInfo> list = new ArrayList<>();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSuffix("jpg");
            fileInfo.setFilePath(filePath);
            fileInfo.setFileName(name);
            list.add(fileInfo);
            uploadFiles(list, id);
        }
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE && resultCode == RESULT_OK) {
            // id ends up holding the id of the last row added. For example, three picked images
            // make three rows, and one upload of all three runs with the third id; on success
            // uploadedCount becomes 3 for showChatItem.
            int id = 0;
            // Results under REQUEST_IMAGE carry the picked file paths in "outputList". Each one is
            // compressed into a new jpg under imgtemp before upload.
            ArrayList<String> outs = (ArrayList<String>) data.getSerializableExtra("outputList");
            List<FileInfo> fileInfos = new ArrayList<>();
            for (int i = 0; i < outs.size(); i++) {
                String name = String.valueOf(System.currentTimeMillis());
                String filePath = DownFileUtils.getImagesDir(mContext, "imgtemp") + name + ".jpg";
                FileUtils.compressImage(outs.get(i), filePath);
                ChatBean bean = chatHelper.getChatImage(filePath);
                id = chatHelper.addChat(new ChatMessageItem(0, bean));
                chatHelper.getFileList(id, filePath);

                FileInfo fileInfo = new FileInfo();
                fileInfo.setSuffix("jpg");
                fileInfo.setFilePath(filePath);
                fileInfo.setFileName(name);
                fileInfos.add(fileInfo);
            }
            uploadFiles(fileInfos, id);
        }
    }

    /**
     * Uploads files to OSS, then sends one file message for row id through the presenter, or marks
     * that row failed if the upload fails.
     */
    private void uploadFiles(List<FileInfo> fileList, int id) {
        //上传文件到oss
        UploadManager uploadManager = new UploadManager(this, fileList);
        uploadManager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> body) {
                // The uploaded ids are joined with a trailing comma, so ids 5 and 7 become "5,7,".
                StringBuilder stringBuilder = new StringBuilder("");
                for (OssUploadResult item : body) {
                    stringBuilder.append(item.getId()).append(",");
                }
                // Stored so that showChatItem can mark the whole batch as sent once the message is
                // accepted.
                uploadedCount = body.size();
                String imgUrl = body.get(0).getUrl();
                HashMap map = chatHelper.getFileMap(id, imgUrl, applyId, stringBuilder.toString());
                mPresenter.loadChatPage(map, false, id);
            }

            @Override
            public void onFailure(String error) {
                chatHelper.sendFailed(chatHelper.getResultPosition(id));
            }
        });
        uploadManager.startUpload(this);
    }

    /**
     * Does nothing when no camera app can handle the capture intent. On Android N and later the
     * output file is shared through the FileProvider authority built from the package name plus
     * ".provider"; older versions pass a plain file URI.
     */
    public void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可以拍照的应用
        if (intentFromCapture.resolveActivity(getPackageManager()) != null) {
            File file = ImageFileUtils.createImageFile(this);
            cameraImagePath = file.getAbsolutePath();
            String packageWithFileProvider = getPackageName() + ".provider";
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForFile = FileProvider.getUriForFile(this, packageWithFileProvider, file);
            } else {
                uriForFile = Uri.fromFile(file);
            }
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Request code 67 is the one onActivityResult checks before reading cameraImagePath.
            startActivityForResult(intentFromCapture, 67);
        }
    }


    @Override
    public void onGlobalLayout() {
        // A main-layout height above 200 px is taken as the panel being open. Scrolling goes
        // through uiHandler so it runs as a separate message after this layout pass.
        if (keyboardLayout.getMianLayout().getHeight() > KEYBOARD_HEIGHT_THRESHOLD) {
            LogUtils.loge("表情键盘显示");
            //处理成软键盘弹出的操作
            Message message = new Message();
            message.what = Advance_Scrool_Bottom;
            uiHandler.sendMessage(message);
        } else {
            LogUtils.loge("表情键盘关闭");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // isReloading is false by this point, so the resulting showChatList appends the older page
        // after the existing rows.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", applyId);
        // The next page number is requested. showChatList then sets currentPage to the
        // current_page the server reports.
        map.put("page", String.valueOf(currentPage + 1));
        mPresenter.loadChatList(map, false);
    }

    /**
     * Message code sent from onGlobalLayout and handled by uiHandler to run smoothScrollToBottom.
     */
    private static final int Advance_Scrool_Bottom = 2;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity; other message codes are ignored.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Advance_Scrool_Bottom:
                    smoothScrollToBottom();
                    break;
                default:
                    break;
            }
        }

    };

}
