/*
 * Shows one complaint or suggestion thread as a chat and lets the user reply with text, album
 * photos, camera shots and voice recordings. Pages of messages come from the presenter into
 * showChatList, which fills chatItems; that list is shared by the adapter and ChatHelper and drawn
 * in a reversed RecyclerView, so index 0 is the newest message at the bottom. A sent item is first
 * added locally through ChatHelper, which returns its position; files are then uploaded with
 * UploadManager and posted with postChat, and presenter callbacks use that position to mark the
 * item sent or failed. A foldable header shows the original submission: its text, up to three
 * images, and a voice clip that is downloaded to a cache and played. suggestStatus, set by server
 * responses and EventBus events, decides the popup menu entries, the dialogs and whether the input
 * bar is open.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.valtemex.security.securitylib.MD5Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.ComlaintChatBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.PostComplaintChatBean;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.suggest.adapter.SuggestChatItem;
import net.belnora.o2o.ui.suggest.adapter.SuggestDetailMultipleItemAdapter;
import net.belnora.o2o.ui.suggest.contract.SuggestDetailContract;
import net.belnora.o2o.ui.suggest.model.ComplaintApiModel;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.suggest.presenter.ComplaintPresenter;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.DensityUtils;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftKeyboardHelper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.chat.ChatBean;
import net.belnora.o2o.utils.chat.ChatHelper;
import net.belnora.o2o.utils.chat.PushChatBean;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;
import net.belnora.o2o.view.SuggestDetailLayout.RecordLayout;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;
import net.belnora.o2o.view.layoutmanager.ChatLayoutManager;
import net.belnora.o2o.view.popupmenu.PopupItem;
import net.belnora.o2o.view.popupmenu.PopupItemUtil;
import net.belnora.o2o.view.tipview.tipview.TipItem;
import net.belnora.o2o.view.tipview.tipview.TipView;

import org.greenrobot.eventbus.EventBus;

/**
 * 建议详情
 */
public class SuggestDetailActivity extends BaseActivity<ComplaintPresenter, ComplaintApiModel> implements
        ViewTreeObserver.OnGlobalLayoutListener, cn.hadcn.keyboard.media.MediaItem.MediaItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SuggestDetailContract.View2, DetailLayout.OnChatKeyBoardListener, RecordLayout.OnChatKeyBoardListener {
    /**
     * Pixel height of the keyboard bar's main layout. Above this value, onGlobalLayout treats the
     * emoticon or media panel as open and scrolls to the newest message.
     */
    private static final int KEYBOARD_SHOW_HEIGHT = 200; //表情键盘显示的高度阈值
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.activity_suggest_detail)
    RelativeLayout ll_chat;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_title_right)
    TextView iv_title_right;
    @BindView(R.id.rl_detail)
    RecyclerView rl_detail;
    @BindView(R.id.kv_bar)
    DetailLayout keyboardLayout;
    /**
     * Set to true by showResult once the user has completed the suggestion. After that, collapsing
     * the header no longer reopens the input bar.
     */
    private boolean completed = false;

    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        // Back is ignored while locked is set by the requestCode11 event, so the screen cannot be
        // left until requestCode12 clears it.
        if (!locked) {
            finish();
        }
    }

    /**
     * Backing list shared with the adapter and ChatHelper. Index 0 is the newest message, and
     * older pages are appended at the end.
     */
    private List<SuggestChatItem> chatItems = new ArrayList<>();
    /**
     * Title-bar menu entries. The menu listeners read the text of entry 1 to choose between the
     * complete and delete dialogs, so the order of entries matters.
     */
    private List<PopupItem> popupItems = new ArrayList<>();
    private PopupItemUtil popupUtil;
    private SwipeRefreshHelper swipeHelper;
    private boolean refreshing = false;
    /**
     * When true, the next showChatList replaces the whole list and rebuilds the menu instead of
     * appending an older page. It is reset to false once that response is applied.
     */
    private boolean reloadAll = false;
    /**
     * 1-based page number. onLoadMoreRequested increments it before requesting, and showChatList
     * overwrites it with the server's current_page.
     */
    private int currentPage = 1;
    /**
     * Total page count from the response. Load-more stays enabled while totalPages > currentPage,
     * e.g. total 3 and current 1 keeps it on.
     */
    private int totalPages = 1;
    /**
     * Number of files in the last successful upload batch. It pairs with uploadedPosition so
     * showPostChat can mark the whole batch as sent.
     */
    private int uploadedCount; //图片上传成功数量
    /**
     * Chat position of the item that carried the last uploaded batch; -1 means no batch has been
     * posted yet.
     */
    private int uploadedPosition = -1;
    private String fragmentName = "";
    private ConditionalGuide guide;
    private SuggestDetailMultipleItemAdapter adapter; //消息列表adapter
    private ChatLayoutManager layoutManager; //自定义消息列表layoutmanager
    /**
     * Id string taken from the intent's "id" extra. Several calls parse it as an integer, so it
     * has to be numeric.
     */
    private String suggestId;//建议id
    /**
     * File the camera app writes into. onActivityResult reads it for request code 67.
     */
    private String cameraImagePath;

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_no_complete)
    TextView tvNoComplete;

    @OnClick(R.id.tv_no_complete)
    public void noComplete() {
        // Opens the not-completed reason screen for this id, with isSuggest set to 1.
        Bundle bundle = new Bundle();
        bundle.putString("id", suggestId);
        bundle.putInt("isSuggest", 1);
        startActivity(NoCompleteReasonActiivty.class, bundle);
    }

    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.rl_voices)
    RelativeLayout rlFace;
    @BindView(R.id.tv_voice_len)
    TextView tvVoiceLen;
    @BindView(R.id.tv_character)
    ChatTextView tvDetail;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.rl_layout)
    LinearLayout rlLayout;
    @BindView(R.id.iv_voice_image)
    ImageView ivVoice;
    @BindView(R.id.iv_voice_image_anim)
    ImageView ivVoiceAnim;
    @BindView(R.id.spin_kit)
    SpinKitView skvKit;
    private ChatHelper chatHelper;
    private ComlaintChatBean.Info info;
    @BindView(R.id.tv_apply_for_time)
    TextView tvApplyForTime;
    @BindView(R.id.tv_check_state)
    TextView tvCheckState;
    @BindView(R.id.voice_layout)
    RelativeLayout rlVoiceLayout;
    /**
     * While true, back, the title menu and image preview are blocked, and voice playback receives
     * the flag through ChatHelper.playRecord.
     */
    private boolean locked; //锁定时禁止返回和列表操作

    @OnClick(R.id.iv_fold)
    public void hideBack() {
        expanded = false;
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(ivFold, "rotation", 0, 180).setDuration(200);
        animator.start();
        rlLayout.setVisibility(View.GONE);
        stopVoice();
        // Reopens the input bar only if the suggestion has not been completed on this screen.
        if (!completed) {
            keyboardLayout.openInput();
        }

    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        // Sends type "1" together with the suggestion id to the presenter's submitComplete.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", 1 + "");
        map.put("id", suggestId);
        mPresenter.submitComplete(map);
    }

    @OnClick(R.id.iv_title_right)
    void iv_title_right() {
        // Closes the keyboard bar's bottom panel before the dropdown opens under the title's right
        // button.
        keyboardLayout.hideBottomPop();

        popupUtil.showAsDropDown(iv_title_right);

    }

    @OnClick(R.id.iv_one)
    public void imageOne() {
        // Each thumbnail opens the preview at its own header image index, 0 to 2.
        previewImage(0);
    }

    @OnClick(R.id.iv_two)
    public void imageTwo() {
        previewImage(1);
    }

    @OnClick(R.id.iv_three)
    public void imageThree() {
        previewImage(2);
    }

    /**
     * Needs info, which is set by showChatList. It collects all header image URLs into a
     * SparseArray keyed 0..n-1 and opens the preview at the tapped index. It returns early when
     * the submission has no images.
     */
    private void previewImage(int index) {
        if (info.getContent().getImages() == null || info.getContent().getImages().size() <= 0) {
            return;
        }
        SparseArray<StringParcelable> fileInfos = new SparseArray<>();
        for (int j = 0; j < info.getContent().getImages().size(); j++) {
            StringParcelable fileInfo = new StringParcelable();
            fileInfo.setImgUrl(info.getContent().getImages().get(j).getUrl());
            fileInfos.put(j, fileInfo);
        }
        if (fileInfos.size() == 0) {
            return;
        }

        Intent intent = new Intent(this, SuggestImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("FileInfo", fileInfos);
        bundle.putInt("position", index);
        intent.putExtra("imgUrls", bundle);
        startActivity(intent);
    }

    /**
     * Integer.valueOf throws NumberFormatException when suggestId is not a number.
     */
    public int getSuggestIdValue() {
        return Integer.valueOf(suggestId);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == Constants.requestCode3 ||
                eventCenter.getEventCode() == Constants.requestCode7) {
            // Scrolls only when the list exists and already has items.
            if (adapter != null && adapter.getData().size() > 0 && rl_detail != null) {
                scrollToLatest();
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode33) {
            suggestStatus = 3;
        } else if (eventCenter.getEventCode() == Constants.requestCode11) {
            // Locking disables the list and title menu and pauses ChatHelper's work; back presses
            // are ignored through the locked flag.
            locked = true;
            rl_detail.setEnabled(false);
            iv_title_right.setEnabled(false);
            chatHelper.onPause();
        } else if (eventCenter.getEventCode() == Constants.requestCode12) {
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            locked = false;
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode315) {
            // With status 3 only a "suggestion completed" toast is shown, with status 2 the
            // complaint dialog opens, and any other status, e.g. 1, opens the complete dialog.
            if (suggestStatus == 3) {
                ToastUitl.showShort("建议已完成");
            } else if (suggestStatus == 2) {
                showComplaintDialog();
            } else {
                showCompleteDialog();
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode314) {
            // Shows the completed state: hides both completion buttons, sets the state text to
            // "completed", collapses the header and hides the fold arrow.
            tvComplete.setVisibility(View.GONE);
            tvNoComplete.setVisibility(View.GONE);
            tvCheckState.setText("已完成");
            hideBack();
            ivFold.setVisibility(View.GONE);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode316) {
            // Status 3 only toasts that the evaluation is done; every other status opens the
            // complaint dialog.
            if (suggestStatus == 3) {
                ToastUitl.showShort("评价已完成");
            } else {
                showComplaintDialog();
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode268) {
            // The event data is a JSON string parsed into PushChatBean. Pushes for any other
            // suggestion id are ignored.
            String data = (String) eventCenter.getData();
            PushChatBean bean = GsonUtils.getInstance().changeJsonToBean(data, PushChatBean.class);
            if (suggestId.equals(String.valueOf(bean.getId()))) {
                //接收聊天内容

                if (bean.getStatus() == -1) {
                    // A status -1 push whose first item has content type 5 refills the header from
                    // the current info, formats the push time from seconds when it is non-zero,
                    // and toggles the header with fold().
                    if (bean.getChat_item().size() > 0 && bean.getChat_item().get(0).getContent().getType() == 5) {
                        fillHeader();
                        if (bean.getTime() != 0) {
                            tvApplyForTime.setText(DateUtils2.formatTimestampSeconds(bean.getTime()));
                        }
                        fold();
                    }
                } else if (bean.getStatus() == 1) {
                    // Status 1 rebuilds the menu with "view details" and "complete suggestion" and
                    // installs a listener that reads entry 1's text to pick the dialog.
                    popupItems.clear();
                    popupUtil.clearMenuList();
                    popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
                    popupItems.add(new PopupItem(R.drawable.ic_delete, "完成投诉建议"));
                    popupUtil.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int p) {
                            switch (p) {
                                case 0:
                                    if (!UiHelper.isFastClick()) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("id", suggestId);
                                        mPresenter.getSuggestDetail(map);
                                    }
                                    break;
                                case 1:
                                    if (TextUtils.equals(popupItems.get(p).getText(), "完成投诉建议")) {
                                        showCompleteDialog();
                                    } else {
                                        showDeleteDialog();
                                    }
                                    break;
                            }
                        }
                    });
                    popupUtil.addMenuList(popupItems);
                } else if (bean.getStatus() == 2) {
                    // Status 2 closes the input bar and rebuilds the menu with "view details" and
                    // "delete suggestion", so entry 1 opens the delete dialog.
                    keyboardLayout.closeInput();
                    popupItems.clear();
                    popupUtil.clearMenuList();
                    popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
                    popupItems.add(new PopupItem(R.drawable.ic_delete, "删除投诉建议"));
                    popupUtil.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int p) {
                            switch (p) {
                                case 0:
                                    if (!UiHelper.isFastClick()) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("id", suggestId);
                                        mPresenter.getSuggestDetail(map);
                                    }
                                    break;
                                case 1:
                                    if (TextUtils.equals(popupItems.get(p).getText(), "完成投诉建议")) {
                                        showCompleteDialog();
                                    } else {
                                        showDeleteDialog();
                                    }
                                    break;
                            }
                        }
                    });
                    popupUtil.addMenuList(popupItems);
                }


                // Removes this id from the pending push set and notifies other subscribers with
                // code 270, which carries the id, and code 257.
                JPushMessage.JPushSuggests.remove(Integer.valueOf(bean.getId()));

                EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode270, Integer.valueOf(bean.getId())));
                EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));


                //避免重复展示同一条消息
                for (int i = 0; i < chatItems.size(); i++) {
                    if (bean.getChat_item().size() > 0 && !TextUtils.isEmpty(chatItems.get(i).getChatListBean().getId())) {
                        if (chatItems.get(i).getChatListBean().getId().equals(bean.getChat_item().get(0).getId())) {
                            return;
                        }
                    }
                }

                // Items go in at index 0, the bottom of the reversed list. With several items each
                // one is inserted at 0 in turn, so the last pushed item ends at index 0.
                // ChatHelper.addPositions is called once per insert.
                if (bean.getChat_item().size() > 0) {
                    if (bean.getChat_item().size() == 1) {
                        adapter.addData(0, new SuggestChatItem<ChatBean>(bean.getChat_item().get(0).getSend_type(), bean.getChat_item().get
                                (0)));

                        chatHelper.addPositions();

                    } else if (bean.getChat_item().size() > 1) {
                        for (int k = 0; k < bean.getChat_item().size(); k++) {
                            adapter.addData(0, new SuggestChatItem<ChatBean>(bean.getChat_item().get(k).getSend_type(), bean.getChat_item().get
                                    (k)));

                            chatHelper.addPositions();

                        }
                    }
                    // After adding, it asks the presenter to refresh the read state for module
                    // "complaint" and this id, then jumps to the newest message.
                    HashMap map = new HashMap<>();
                    map.put("module", "complaint");
                    map.put("id", bean.getId());
                    mPresenter.refreshStatus(map, false);
                    scrollToLatest();
                }


            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because the code below reads the id through getIntent().
        setIntent(intent);

        // Reuses this screen for the id in the new intent. It resets ChatHelper positions and
        // paging and sets reloadAll and firstLoad, so the page-1 response replaces the list,
        // rebuilds the menu and clears the push badge.
        if (chatHelper != null) {
            chatHelper.resetPositions();
        }
        reloadAll = true;
        firstLoad = true;
        currentPage = 1;
        suggestId = getIntent().getStringExtra("id");
        chatHelper.setId(suggestId);
        //初始化
        HashMap<String, String> map = new HashMap<>();
        map.put("id", suggestId);
        map.put("page", String.valueOf(currentPage));
        mPresenter.getChatList(map, true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        swipeHelper = new SwipeRefreshHelper(rl_detail);
        // Pull-to-refresh requests page 1 with reloadAll set, so the response replaces the list
        // instead of appending to it.
        swipeHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                reloadAll = true;
                currentPage = 1;
                HashMap<String,String> map = new HashMap<>();
                map.put("id",suggestId);
                map.put("page",String.valueOf(currentPage));
                mPresenter.getChatList(map,true);
            }
        });
        SetStatusBarColor(R.color.white);
        //获取投诉建议id
        suggestId = getIntent().getStringExtra("id");
        fragmentName = getIntent().getStringExtra("fragment");
        //初始化头部
        tv_title_middle.setText("投诉建议");

        // Configures the keyboard bar: emoticons, media entries with ids 0 (album) and 1 (camera)
        // routed to onMediaItemClick, a record button reporting to onRecordingAction, and send and
        // keyboard callbacks on this activity.
        keyboardLayout.showEmoticons();
        //添加聊天界面底部扩展插件
        ArrayList<cn.hadcn.keyboard.media.MediaItem> medias = new ArrayList<>();
        medias.add(new cn.hadcn.keyboard.media.MediaItem(0, R.drawable.ic_photo, "照片", this));
        medias.add(new cn.hadcn.keyboard.media.MediaItem(1, R.drawable.photograph_ic, "拍摄", this));
        keyboardLayout.showMedias(medias);
        keyboardLayout.showRecord(this);
        keyboardLayout.setOnKeyBoardBarListener(this);

        popupUtil = new PopupItemUtil(SuggestDetailActivity.this);

        // The input stays closed until showChatList finds a status other than 2 or 3.
        keyboardLayout.closeInput();


        //初始化
        downloadManager = DownloadManager2.getInstance();
        refreshing = true;
        reloadAll = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", suggestId);
        map.put("page", String.valueOf(currentPage));
        mPresenter.getChatList(map, true);

        // Reverse layout with stack-from-end puts index 0 at the bottom, so newest-first data
        // reads like a chat. The global layout listener later switches stack-from-end off for
        // longer lists.
        layoutManager = new ChatLayoutManager(this);
        rl_detail.setLayoutManager(layoutManager);
        adapter = new SuggestDetailMultipleItemAdapter(chatItems, this);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until the first response shows whether more pages exist.
        adapter.setEnableLoadMore(false);
        rl_detail.setAdapter(adapter);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        // ChatHelper gets the same list and adapter, so items it adds or updates are what the
        // adapter shows.
        chatHelper = new ChatHelper<>(chatItems, adapter);
        chatHelper.setId(suggestId);
        SoftKeyboardHelper.install(this, keyboardLayout, rl_detail);
        ((SimpleItemAnimator) rl_detail.getItemAnimator()).setSupportsChangeAnimations(false);
        bindRecyclerListeners();
        bindLayoutListener();
    }

    /**
     * Needs info to be non-null. It shows the text (hidden when empty), up to three image
     * thumbnails, the voice row only when the voice URL is non-empty, and the submission time.
     */
    private void fillHeader() {
        ivFold.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getContent().getText())) {
            tvDetail.setText(info.getContent().getText());
        } else {
            tvDetail.setVisibility(View.GONE);
        }
        if (info.getContent().getImages() != null && info.getContent().getImages().size() > 0) {
            llPicture.setVisibility(View.VISIBLE);
            if (info.getContent().getImages().size() > 0) {
                ImageLoader.getInstance().displayImage(this, info.getContent().getImages().get(0).getUrl(), ivOne);
            }
            if (info.getContent().getImages().size() > 1) {
                ImageLoader.getInstance().displayImage(this, info.getContent().getImages().get(1).getUrl(), ivTwo);
            }
            if (info.getContent().getImages().size() > 2) {
                ImageLoader.getInstance().displayImage(this, info.getContent().getImages().get(2).getUrl(), ivThree);
            }


        } else {
            llPicture.setVisibility(View.GONE);
        }

        if (info.getContent().getVoice() != null) {
            if (!TextUtils.isEmpty(info.getContent().getVoice().getUrl())) {
                rlFace.setVisibility(View.VISIBLE);
                tvVoiceLen.setText(info.getContent().getVoice().getLength() + "″");
                adjustVoiceWidth();
            } else {
                rlFace.setVisibility(View.GONE);
            }

        } else {
            rlFace.setVisibility(View.GONE);
        }

        tvApplyForTime.setText(info.getTime());


    }

    /**
     * Voice bubble width by clip length: 0 s or 1–15 s gives 90dp, 16–59 s gives 150dp, and 60 s
     * or more gives 200dp. For example 30 s falls through to 150dp, and so does a negative length.
     */
    private void adjustVoiceWidth() {
        int len = info.getContent().getVoice().getLength();

        if (len != 0) {
            if (len > 0 && len <= 15) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlVoiceLayout.getLayoutParams();
                params.width = DensityUtils.dpToPx(mContext, 90);
                rlVoiceLayout.setLayoutParams(params);
            } else if (len >= 60) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlVoiceLayout.getLayoutParams();
                params.width = DensityUtils.dpToPx(mContext, 200);
                rlVoiceLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlVoiceLayout.getLayoutParams();
                params.width = DensityUtils.dpToPx(mContext, 150);
                rlVoiceLayout.setLayoutParams(params);
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlVoiceLayout.getLayoutParams();
            params.width = DensityUtils.dpToPx(mContext, 90);
            rlVoiceLayout.setLayoutParams(params);
        }

    }

    private void bindRecyclerListeners() {
        // Long-pressing a text message shows a copy tip. Choosing item 0 copies that message's
        // text to the clipboard, with position used as the index into chatItems.
        rl_detail.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        new TipView.Builder(SuggestDetailActivity.this, ll_chat, view)
                                .addItem(new TipItem("复制"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String msg, int id) {
                                        if (id == 0) {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(chatItems.get(position).getChatListBean().getContent().getText());
                                        }

                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                })
                                .create();


                        break;

                }
            }
        });
        // Tapping an image message collects every type-1 (image) message, keyed by its chatItems
        // index. The tapped position is therefore also one of the keys the preview receives.
        rl_detail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_content:
                        if (!locked) {
                            SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                            for (int j = 0; j < chatItems.size(); j++) {
                                if (chatItems.get(j).getChatListBean().getContent().getType() == 1) {
                                    StringParcelable fileInfo = new StringParcelable();
                                    fileInfo.setImgUrl(chatItems.get(j).getChatListBean().getContent().getUrl());
                                    fileInfos.put(j, fileInfo);
                                }
                            }
                            if (fileInfos.size() == 0) {
                                return;
                            }

                            Intent intent = new Intent(SuggestDetailActivity.this, SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("FileInfo", fileInfos);
                            bundle.putInt("position", position);
                            intent.putExtra("imgUrls", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_fail:
                        // Tapping the failure icon re-posts at the same position: type 0 (text)
                        // uses ChatHelper's stored text parameters, and any other type uses its
                        // stored file parameters.
                        if (chatItems.get(position).getChatListBean().getContent().getType() == 0) {
                            mPresenter.postChat(chatHelper.getTextFailed(position), position);
                        } else {
                            mPresenter.postChat(chatHelper.getFileFailed(position), position);
                        }
                        break;
                    case R.id.voice_content:
                        // Voice messages are played by ChatHelper, which receives the lock flag.
                        chatHelper.playRecord(position, locked);
                        break;
                }
            }
        });
    }

    //设置监听
    private void bindLayoutListener() {
        // The keyboard bar's layout changes go to this activity's onGlobalLayout. The list
        // listener switches stack-from-end off once there are more than 10 items; otherwise it
        // lets the layout manager compare its content with the list height.
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
        rl_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (chatItems.size() > 10) {
                    if (layoutManager.getStackFromEnd()) {
                        layoutManager.setStackFromEnd(false);
                    }
                    layoutManager.setStackFromEnd(false);
                } else {
                    if (rl_detail.getChildCount() > 0) {
                        layoutManager.compareHeight(rl_detail.getHeight());
                    }
                    globalLayoutCount++;
                    if (globalLayoutCount == 3) {
                    }
                }
            }
        });
    }

    public void showCompleteDialog() {
        // Dialog kind 0. The right button, guarded against fast repeat taps, asks the presenter to
        // complete this suggestion.
        final SuggestDialog dialog = SuggestDialog.newInstance(0);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (!UiHelper.isFastClick()) {
                    dialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", suggestId);
                    mPresenter.completeSuggest(map);
                }

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void showDeleteDialog() {
        // Dialog kind 3. The right button, guarded against fast repeat taps, asks the presenter to
        // delete this suggestion.
        final SuggestDialog dialog = SuggestDialog.newInstance(3);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (!UiHelper.isFastClick()) {
                    dialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", suggestId);
                    mPresenter.deleteSuggest(map);
                }

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void showComplaintDialog() {
        // Dialog kind 1. The right button opens ComplaintActivity with this suggestion id.
        final SuggestDialog dialog = SuggestDialog.newInstance(1);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (!UiHelper.isFastClick()) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", suggestId);
                    startActivity(ComplaintActivity.class, bundle);
                }

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed records whether the screen is in the foreground. ChatHelper is paused together
        // with the activity.
        resumed = false;
        chatHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Runs 50 ms later so the jump happens after the list change just made. Position 0 is the
     * newest item because the layout is reversed. Exceptions from the scroll are swallowed.
     */
    private void scrollToLatest() {
        LogUtils.loge("ceshi+smoothScrollTo");
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adapter != null) {
                    try {
                        if (chatItems.size() != 0) {
                            layoutManager.scrollToPosition(0);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, 50);
    }

    /**
     * Animated variant of scrollToLatest. It is triggered through the handler when the keyboard
     * panel opens.
     */
    private void smoothScrollToLatest() {
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adapter != null) {
                    try {
                        if (chatItems.size() != 0) {
                            layoutManager.smoothScrollToPosition(rl_detail, null, 0);
                        }
                    } catch (Exception e) {

                    }


                }
            }
        }, 50);
    }

    @Override
    public void onGlobalLayout() {
        // Every layout pass in which the keyboard bar's main layout is taller than 200px sends
        // message 2, so the list smooth-scrolls to the newest message each time while the panel
        // stays open.
        if (keyboardLayout.getMianLayout().getHeight() > KEYBOARD_SHOW_HEIGHT) {
            LogUtils.loge("表情键盘显示");
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        } else {

            LogUtils.loge("表情键盘关闭");

        }
    }

    @Override
    public void onSendBtnClick(String msg) {
        // The input is cleared even for empty text, and empty text is not sent. Otherwise
        // ChatHelper adds a local item and returns its position, builds the post parameters for
        // it, and the presenter reports back with that same position.
        keyboardLayout.clearInputArea();
        if (!TextUtils.isEmpty(msg)) {
            pendingText = msg;
            SuggestChatItem<ChatBean> item = new SuggestChatItem<>(0, chatHelper.getChatText(msg));
            int position = chatHelper.addChat(item);
            HashMap<String, String> map = chatHelper.getTextMap(position, suggestId, msg);
            mPresenter.postChat(map, position);
        }


    }

    @Override
    public void onUserDefEmoticonClicked(String value, String emoticonUnique) {

    }

    @Override
    public void onMediaItemClick(int position) {
        switch (position) {
            case 0:
                requestAudioPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        ArrayList<cwj.imageselect.model.ImageSelectItem> files = new ArrayList<>();
                        ImageSelectorActivity.start((Activity) mContext, 9, 1, false, true, false, files);

                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUitl.showShort("请打开存储、拍照权限");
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
                        ToastUitl.showShort("请打开存储、拍照权限");
                    }
                });
                break;
        }


    }


    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle the capture intent. From API 24 the file is shared
        // through a FileProvider with authority packageName + ".provider"; earlier versions use a
        // file Uri. Request code 67 is matched in onActivityResult.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = cwj.imageselect.utils.ImageFileUtils.createImageFile(this);
            cameraImagePath = photoFile.getAbsolutePath();
            Uri photoUri;
            String authority = this.getPackageName() + ".provider";
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(this, authority, photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(takePictureIntent, 67);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the photo is compressed into the imgtemp folder under the current
        // millisecond time as its name. A local image item is added, ChatHelper is given the
        // item's file path, and the single file is uploaded for that position.
        if (resultCode == RESULT_OK && requestCode == 67) {
            String filename = String.valueOf(System.currentTimeMillis());
            String savePath = DownFileUtils.getImagesDir(mContext, "imgtemp") + filename + ".jpg";
            FileUtils.compressImage(cameraImagePath, savePath);
            ChatBean bean = chatHelper.getChatImage(savePath);
            int position = chatHelper.addChat(new SuggestChatItem<ChatBean>(0, bean));
            chatHelper.getFileList(position, savePath);
            final List<FileInfo> files = new ArrayList<>();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(filename);
            fileInfo.setSuffix("jpg");
            fileInfo.setFilePath(savePath);
            files.add(fileInfo);
            uploadFiles(files, position);


        }
        // Album result: each chosen path is compressed and added as its own item, but position
        // ends as the last item's position and the whole batch is uploaded with it. For example, 3
        // photos add 3 items, and on success uploadedCount is 3 for that one position.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            List<FileInfo> files = new ArrayList<>();
            ArrayList<String> path = (ArrayList<String>) data.getSerializableExtra("outputList");
            int position = 0;
            for (int i = 0; i < path.size(); i++) {
                String filename = String.valueOf(System.currentTimeMillis());
                String savePath = DownFileUtils.getImagesDir(mContext, "imgtemp") + filename + ".jpg";
                FileUtils.compressImage(path.get(i), savePath);
                ChatBean image = chatHelper.getChatImage(savePath);
                position = chatHelper.addChat(new SuggestChatItem<ChatBean>(0, image));
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(filename);
                fileInfo.setSuffix("jpg");
                fileInfo.setFilePath(savePath);
                files.add(fileInfo);
            }

            uploadFiles(files, position);
        }
    }


    /**
     * On success it joins every result id with a trailing comma, e.g. "11,12,", and takes the URL
     * of the first result only. It stores the count and position for showPostChat and posts the
     * message. On failure, the item at ChatHelper's mapped position is marked failed.
     */
    private void uploadFiles(final List<FileInfo> files, final int position) {
        UploadManager manager = new UploadManager(this, files);
        manager.setCallback(new ResultCallback<List<OssUploadResult>>() {

            @Override
            public void onSuccess(List<OssUploadResult> results) {
                StringBuilder sb = new StringBuilder();
                for (OssUploadResult result : results) {
                    sb.append(result.getId()).append(",");
                }
                uploadedCount = results.size();
                uploadedPosition = position;
                String url = results.get(0).getUrl();
                HashMap<String, String> map = chatHelper.getFileMap(position, url, suggestId, sb.toString());
                mPresenter.postChat(map, position);
            }

            @Override
            public void onFailure(String msg) {
                chatHelper.sendFailed(chatHelper.getResultPosition(position));
            }
        });
        manager.startUpload(this);
    }

    @Override
    public void onRecordingAction(RecordLayout.RecordingAction action, String savePath, int second) {
        if (action == RecordLayout.RecordingAction.START) {
            LogUtils.loge("action录音开始" + savePath);
            iv_title_back.setEnabled(false);
            iv_title_right.setEnabled(false);
            keyboardLayout.hideInput();
            chatHelper.onPause();
            rl_detail.setEnabled(false);
            keyboardLayout.hideInput();
            SoftKeyboardHelper.enabled = false;

        } else if (action == RecordLayout.RecordingAction.COMPLETE) {
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            ChatBean bean = chatHelper.getChatVoice(savePath, second);
            int position = chatHelper.addChat(new SuggestChatItem<ChatBean>(0, bean));
            chatHelper.getFileList(position, savePath);
            scrollToLatest();
            // The file name is the text between the last "/" and the last ".", e.g. "/x/rec12.aac"
            // gives "rec12". The clip length in seconds is stored as the file size.
            String fileName = savePath.substring(savePath.lastIndexOf("/") + 1, savePath.lastIndexOf("."));
            List<FileInfo> files = new ArrayList<>();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSuffix("aac");
            fileInfo.setFilePath(savePath);
            fileInfo.setFileName(fileName);
            fileInfo.setFileSize(second);
            files.add(fileInfo);
            uploadFiles(files, position);
        } else if (action == RecordLayout.RecordingAction.CANCELED) {
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action录音取消" + savePath);
        } else if (action == RecordLayout.RecordingAction.RESTORE) {
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action录音太短，重新开始" + savePath);
        }
    }


    @Override
    public void showDetail(SuggestDetail suggestDetail) {
        // The presenter's detail response opens in a DetailDialog.
        DetailDialog.newInstance(suggestDetail).show(getSupportFragmentManager(), "");
        LogUtils.loge("suggestDetail:" + suggestDetail.getMessage());
    }

    @Override
    public void showResult(CommonResponse suggestDelete) {
        // Marks the suggestion completed on this screen. It sets status 2 (so a later 315 event
        // opens the complaint dialog), hides the buttons and header, offers the complaint dialog,
        // posts requestCode2 with the numeric id, swaps the menu to view and delete, closes the
        // input and sets completed.
        ToastUitl.showShort("已完成此投诉建议");
        suggestStatus = 2;
        tvComplete.setVisibility(View.GONE);
        tvNoComplete.setVisibility(View.GONE);
        tvCheckState.setText("已完成");
        hideBack();

        ivFold.setVisibility(View.GONE);
        showComplaintDialog();
        EventBus.getDefault().post(new EventCenter(Constants.requestCode2, Integer.parseInt(suggestId)));

        popupUtil.clearMenuList();
        popupItems.clear();
        popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
        popupItems.add(new PopupItem(R.drawable.ic_delete, "删除投诉建议"));
        popupUtil.addMenuList(popupItems);

        keyboardLayout.closeInput();
        completed = true;


    }

    @Override
    public void showActionResult(CommonResponse deleteResult) {
        // Tells subscribers through requestCode5 which id the action applied to, then closes the
        // screen.
        EventBus.getDefault().post(new EventCenter(Constants.requestCode5, Integer.parseInt(suggestId)));
        finish();
    }

    /**
     * -1 until a response or event sets it. Status 1 and -1 offer completion, status 2 and 3 offer
     * deletion and close the input, and the 315 and 316 events branch on 2 and 3.
     */
    int suggestStatus = -1;
    /**
     * Whether the header detail is showing. fold() toggles it.
     */
    boolean expanded;

    @OnClick(R.id.tv_character)
    public void fold() {
        if (expanded) {
            expanded = false;
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(ivFold, "rotation", 0, 180).setDuration(200);
            animator.start();
            rlLayout.setVisibility(View.GONE);
            stopVoice();
            if (!completed) {
                keyboardLayout.openInput();
            }
        } else {
            expandDetail();
        }

    }

    @OnClick(R.id.iv_voice_image)
    public void playVoice() {
        // Stops ChatHelper's work before the header clip plays, so a chat voice message and the
        // header voice are not both active.
        chatHelper.onPause();
        startVoicePlay();
    }

    /**
     * Set by startVoiceAnimation and cleared by stopVoiceAnimation. A tap while it is true stops
     * playback instead of starting it.
     */
    boolean voicePlaying = false;

    private void startVoicePlay() {
        chatHelper.onPause();
        // The cache file name is the MD5 of the voice URL plus ".aac", so the same URL always maps
        // to the same file and is downloaded only once.
        final String savePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(info.getContent().getVoice().getUrl()) + ".aac";
        final File file = new File(savePath);
        if (file.exists()) {

            // With a cached file, a tap toggles playback. Otherwise the file is queued for
            // download with a spinner shown, played once the download succeeds, and a download
            // error toasts "network is poor, please retry".
            if (voicePlaying) {
                AudioPlayUtil.stop();
                stopVoiceAnimation();
            } else {
                startVoiceAnimation();
                AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                    @Override
                    public void onCompletion() {
                        stopVoiceAnimation();
                    }
                });
            }

        } else {

            //添加到下载队列
            DownloadTask task = new DownloadTask(info.getContent().getVoice().getUrl());
            task.setSavePath(savePath);
            task.setListener(new DownloadListener<DownloadTask>() {
                @Override
                public void onStart(DownloadTask task) {

                }

                @Override
                public void onDownloadStart() {
                    skvKit.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(long currentByte, long totalByte) {

                }

                @Override
                public void onPause() {
                    super.onPause();

                }

                @Override
                public void onDownloadSuccess() {

                    skvKit.setVisibility(View.GONE);

                    startVoiceAnimation();
                    AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                        @Override
                        public void onCompletion() {
                            stopVoiceAnimation();
                        }
                    });

                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onDownloadError(Throwable errorMsg) {
                    super.onDownloadError(errorMsg);
                    ToastUitl.showShort("网络不给力，请重试");
                }
            });
            downloadManager.enqueue(task);
        }

    }

    /**
     * Stops any header clip and restores the static voice icon.
     */
    private void stopVoice() {
        AudioPlayUtil.stop();
        stopVoiceAnimation();
    }

    /**
     * Casts the view background to AnimationDrawable, so that view's background has to be an
     * animation list. It swaps the static icon for the animated one.
     */
    public void startVoiceAnimation() {
        voicePlaying = true;

        AnimationDrawable animationDrawable;
        animationDrawable = (AnimationDrawable) ivVoiceAnim.getBackground();
        ivVoiceAnim.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.GONE);
        animationDrawable.start();
    }

    /**
     * The null check means a missing background still resets the icons and the flag.
     */
    public void stopVoiceAnimation() {
        voicePlaying = false;

        AnimationDrawable animationDrawable;
        animationDrawable = (AnimationDrawable) ivVoiceAnim.getBackground();
        if (null != animationDrawable) {
            animationDrawable.stop();
        }
        ivVoiceAnim.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
    }


    /**
     * The arrow rotates from 180 to 0 degrees, and the detail is shown only when the 200 ms
     * animation ends. Header playback stops and the input bar closes while the detail is open.
     */
    private void expandDetail() {
        expanded = true;
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(ivFold, "rotation", 180, 0).setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        stopVoice();
        keyboardLayout.closeInput();
    }

    @Override
    public void showChatList(ComlaintChatBean bean) {
        // Status is taken from every response, including load-more pages.
        suggestStatus = bean.getStatus();
        //仅首次加载时处理
        if (firstLoad) {


            JPushMessage.JPushSuggests.remove(Integer.valueOf(suggestId));

            EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode270, Integer.valueOf(Integer.parseInt(suggestId))));
            EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        }

        firstLoad = false;
        iv_title_right.setVisibility(View.VISIBLE);
        // The input opens for every status except 2 and 3.
        if (suggestStatus != 2 && suggestStatus != 3) {
            keyboardLayout.openInput();
        }

        refreshing = true;
        swipeHelper.finishRefresh();
        // Paging comes from the server, so it overrides the page number that was requested.
        currentPage = bean.getPage().getCurrent_page();
        totalPages = bean.getPage().getTotal();
        // On a full reload the menu is rebuilt. Status 1 or -1 adds "complete", and 2 or 3 adds
        // "delete" and closes the input. Any other status gets only "view details", so no entry 1
        // exists.
        if (reloadAll) {
            //初始化
            popupItems.clear();
            popupUtil.clearMenuList();
            popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
            if (suggestStatus == 1 || suggestStatus == -1) {
                popupItems.add(new PopupItem(R.drawable.ic_complete, "完成投诉建议"));
            } else if (suggestStatus == 3 || suggestStatus == 2) {
                popupItems.add(new PopupItem(R.drawable.ic_delete, "删除投诉建议"));
                keyboardLayout.closeInput();
            }
            popupUtil.addMenuList(popupItems);


            popupUtil.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int p) {
                    switch (p) {
                        case 0:
                            if (!UiHelper.isFastClick()) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", suggestId);
                                mPresenter.getSuggestDetail(map);
                            }

                            break;
                        case 1:
                            if (TextUtils.equals(popupItems.get(p).getText(), "完成投诉建议")) {
                                showCompleteDialog();
                            } else {
                                showDeleteDialog();
                            }
                            break;
                    }
                }
            });


            // Status -1 shows the fold arrow, which lets the header block below fill in.
            if (bean.getStatus() == -1) {
                ivFold.setVisibility(View.VISIBLE);

            }
            // The list is cleared here and ChatHelper's load count starts at this page's item
            // count.
            chatItems.clear();
            chatHelper.setLoadCount(bean.getItems().size());

        }

        //加载表头
        if (bean.getInfo() != null) {
            // The header is handled only while the arrow is visible. Info status -1 fills it and
            // toggles it with fold(); any other status hides the arrow and the detail.
            info = bean.getInfo();
            if (ivFold.getVisibility() == View.VISIBLE) {
                if (info.getStatus() == -1) {
                    fillHeader();
                    fold();

                } else {
                    expanded = false;
                    ivFold.setVisibility(View.GONE);
                    rlLayout.setVisibility(View.GONE);
                }
            }
        }


        // Items are appended in reverse of the response order. For example, with 20 existing
        // items, a page [x0..x19] lands at indices 20..39, with x19 at index 20.
        for (int i = bean.getItems().size() - 1; i >= 0; i--) {
            chatItems.add(new SuggestChatItem<ChatBean>(bean.getItems().get(i).getSend_type(), bean.getItems().get(i)));
        }


        if (reloadAll) {
            // After a full reload, load-more is enabled only if more pages remain, and reloadAll
            // is cleared so later pages append.
            adapter.setNewData(chatItems);
            adapter.setEnableLoadMore(totalPages > currentPage);
            reloadAll = false;
        } else {
            // When appending, an empty page turns load-more off. Otherwise only the new range is
            // notified, starting at header count + size − new count: with no header, 40 items and
            // 20 new, it starts at 20 with a count of 20.
            chatHelper.addLoadCount(bean.getItems().size());
            if (bean.getItems().size() <= 0) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + chatItems.size() - bean.getItems().size(), bean.getItems().size());
                // With more pages left the footer resets and stays on. On the last page, page 2 or
                // later shows the end footer, while page 1 just completes and turns load-more off.
                if (totalPages > currentPage) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                } else {
                    if (currentPage > 1) {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(false);
                    }


                }
            }

        }

    }

    /**
     * Stays true until a chat list response arrives. onNewIntent sets it again.
     */
    private boolean firstLoad = true;

    @Override
    public void onSubmitFinished() {
        // The error view is shown only when the first load has not produced a list yet.
        if (firstLoad) {
            swipeHelper.showErrorView();
        }

    }

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void showErrorCode(int errorCode, String errorMsg) {
        // Error code 420 closes the screen.
        if (errorCode == 420) {
            finish();
        }
    }


    @Override
    public void showToast(String toast) {
        // Used as the load-more failure signal, which shows the retry footer.
        adapter.loadMoreFail();

    }

    @Override
    public void showMessage(String models, int position) {
        // A failed send marks the item at ChatHelper's mapped position as failed.
        chatHelper.sendFailed(chatHelper.getResultPosition(position));

    }

    /**
     * The last text sent through onSendBtnClick. showUpload clears it.
     */
    private String pendingText;

    @Override
    public void showUpload(UploadBean uploadBean, int position) {
        // Uses only the first uploaded item's URL and id to build the file message for this
        // position.
        String url = uploadBean.getItems().get(0).getUrl();
        HashMap<String, String> map = chatHelper.getFileMap(position, url, suggestId, String.valueOf(uploadBean.getItems().get(0).getId()));
        mPresenter.postChat(map, position);
        pendingText = null;
    }

    public boolean resumed = false; //界面是否处于前台


    @Override
    public void showPostChat(PostComplaintChatBean postComplaintChatBean, int position) {
        // A response for the batch position marks uploadedCount items as sent and adds that count
        // to ChatHelper's load count, then resets the count. For example, 3 photos at position p
        // give sendSomeSuccess(p, 3) and a load count increase of 3. Any other response marks one
        // item.
        if (uploadedCount > 0 && position == uploadedPosition) {
            chatHelper.sendSomeSuccess(position, uploadedCount);
            chatHelper.addLoadCount(uploadedCount);
            uploadedCount = 0;
        } else {
            chatHelper.sendSuccess(position);
            chatHelper.addLoadCount(1);
        }


    }

    @Override
    public void showMessageWithCode(String msg, int position) {
        // A send failure reported with a code also marks the item failed at the mapped position.
        chatHelper.sendFailed(chatHelper.getResultPosition(position));
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (keyboardLayout != null) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // API 16 and later use removeOnGlobalLayoutListener; older versions use the
                // earlier removeGlobalOnLayoutListener name.
                keyboardLayout.getMianLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                keyboardLayout.getMianLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
        if (rl_detail != null) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                rl_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                rl_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }

        // ChatHelper is destroyed and dropped, and pending handler messages are removed, so a
        // queued smooth scroll cannot run after destruction.
        if (chatHelper != null) {
            chatHelper.destory();
            chatHelper = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }


    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        HashMap<String, String> map = new HashMap<>();
        map.put("id", suggestId);
        // The page number is incremented before the request. Because reloadAll is false, the
        // response is appended; showChatList then replaces currentPage with the server's value.
        currentPage += 1;
        map.put("page", String.valueOf(currentPage));
        mPresenter.getChatList(map, false);
    }

    /**
     * Shared download manager set in initViewAndEvent and used to queue header voice downloads.
     */
    DownloadManager2 downloadManager;
    private int globalLayoutCount;
    /**
     * Created with the field, so it uses the looper of the thread that builds the activity.
     * Message 2 smooth-scrolls to the newest item, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    smoothScrollToLatest();
                    break;
            }
        }
    };

}
