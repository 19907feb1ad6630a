/*
 * Shows one repair request as a chat thread, with a foldable panel above it that holds the
 * original request: its text, up to three images and a voice clip. Pages of messages come from
 * RepairChatPresenter into showChatList, which stores them in chatItems. The RecyclerView draws
 * that list in reverse, so index 0 is the newest message and sits at the bottom. Outgoing text,
 * photos and recordings are first inserted into the list through ChatHelper. They are then
 * uploaded and posted, and the presenter callbacks mark each one sent or failed. EventBus codes
 * handled in onEventComming lock or unlock the screen, merge pushed messages and drive the
 * completion and complaint dialogs, using repairState, chatStatus and isPanelExpanded as shared
 * state.
 */
package net.belnora.o2o.ui.repair.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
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
import cn.hadcn.keyboard.media.MediaItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.valtemex.security.securitylib.MD5Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.utils.ImageFileUtils;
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
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.PostRepairChatBean;
import net.belnora.o2o.bean.RepairChatBean;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.contract.RepairChatContract;
import net.belnora.o2o.ui.repair.adapter.RepairDetailMultipleItemAdapter;
import net.belnora.o2o.ui.repair.adapter.ChatMultipleItem;
import net.belnora.o2o.ui.repair.presenter.RepairChatPresenter;
import net.belnora.o2o.ui.repair.repository.RepairChatRepository;
import net.belnora.o2o.ui.suggest.activity.SuggestDialog;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftKeyboardHelper;
import net.belnora.o2o.utils.DensityUtils;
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
 * Acts as the view for RepairChatPresenter and also receives global-layout, media-item, load-more,
 * keyboard-bar and recording callbacks. Those callbacks are wired up in initViewAndEvent.
 */
public class RepairDetailActivity extends BaseActivity<RepairChatPresenter, RepairChatRepository> implements ViewTreeObserver.OnGlobalLayoutListener, MediaItem.MediaItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RepairChatContract.RepairDetailView, DetailLayout.OnChatKeyBoardListener, RecordLayout.OnChatKeyBoardListener {
    /**
     * Pixel height the keyboard bar's main layout must exceed in onGlobalLayout before the list is
     * smooth-scrolled to the newest message.
     */
    private static final int keyboardHeightThreshold = 200;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_title_right)
    TextView iv_title_right;
    @BindView(R.id.activity_suggest_detail)
    RelativeLayout ll_chat;
    @BindView(R.id.rl_detail)
    RecyclerView rl_detail;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.kv_bar)
    DetailLayout keyboardLayout;
    @BindView(R.id.iv_voice_image)
    ImageView ivVoice;
    @BindView(R.id.iv_voice_image_anim)
    ImageView ivVoiceAnim;
    @BindView(R.id.tv_voice_len)
    TextView tvVoiceLen;
    @BindView(R.id.spin_kit)
    SpinKitView skvKit;
    @BindView(R.id.tv_apply_for_time)
    TextView tvApplyForTime;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_no_complete)
    TextView tvNoComplete;
    @BindView(R.id.rl_layout)
    LinearLayout rlLayout;
    @BindView(R.id.tv_character)
    ChatTextView tvDetail;
    @BindView(R.id.rl_voices)
    RelativeLayout rlFace;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.voice_layout)
    RelativeLayout rlVoiceLayout;
    @BindView(R.id.tv_check_state)
    TextView tvCheckState;
    /**
     * True while the request panel (rlLayout) is treated as open. expandPanel sets it; fold and
     * hideBack clear it. fold reads it to decide which way to toggle.
     */
    boolean isPanelExpanded;
    private RepairDetailMultipleItemAdapter adapter;
    private ChatLayoutManager chatLayoutManager;
    /**
     * Backing list shared with the adapter and ChatHelper. Because the layout manager is reversed,
     * index 0 is the newest item, so new messages are inserted at 0 and scrolling to position 0
     * means scrolling to the bottom.
     */
    private List<ChatMultipleItem> chatItems = new ArrayList<>();
    private List<PopupItem> popupItems = new ArrayList<>();
    private boolean isFirstLoad = true;
    private boolean isRefreshing = false;
    /**
     * Both paging values are overwritten with the server's numbers in showChatList; the activity
     * only sets currentPage back to 1 before a refresh.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private PopupItemUtil popupMenu;
    /**
     * Absolute path of the camera output file. takePhoto sets it before launching the camera, and
     * onActivityResult reads it for request code 67.
     */
    private String capturedImagePath;
    private String repairId;
    /**
     * Message what 2 is the only handled case; onGlobalLayout sends it when the keyboard area is
     * tall, and it leads to smoothScrollToBottom.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    smoothScrollToBottom();
                    break;
            }
        }

    };
    @OnClick(R.id.iv_title_back)
    void iv_title_back(){
        // Back does nothing while event requestCode11 has locked the screen; requestCode12 unlocks
        // it.
        if (!isInteractionLocked)
            finish();
    }
    @OnClick(R.id.tv_no_complete)
    public void noComplete(){
        Bundle bundle = new Bundle();
        // The next screen receives the repair id under the key "id", the same key used by every
        // other screen this activity opens.
        bundle.putString("id", repairId);
        startActivity(NoCompleteReasonActiivty.class,bundle);
    }

    @OnClick(R.id.tv_complete)
    public void complete(){
        // Asks the presenter to send a comment of type "1" for this repair.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", repairId);
        mPresenter.sendRepairComment(map);
    }

    @OnClick(R.id.empty_layout)
    public void empty(){

    }

    public int getRepairIdInt() {
        // Integer.valueOf throws NumberFormatException when repairId is null or not a decimal
        // integer.
        return Integer.valueOf(repairId);
    }
    @OnClick(R.id.rl_back)
    public void hideBack(){
        isPanelExpanded = false;
        ObjectAnimator.ofFloat(ivFold,"rotation",0,180).setDuration(200).start();
        rlLayout.setVisibility(View.GONE);
        stopPlayback();
        if (!isRepairFinished) {
            keyboardLayout.openInput();
        }
    }

    @OnClick(R.id.iv_one)
    public void imageOne(){
        // The three thumbnail handlers pass indexes 0, 1 and 2, matching the images
        // bindRepairDetail loads into ivOne, ivTwo and ivThree.
        showImagePreview(0);
    }

    @OnClick(R.id.iv_two)
    public void imageTwo(){
        showImagePreview(1);
    }

    @OnClick(R.id.iv_three)
    public void imageThree(){
        showImagePreview(2);
    }

    private void showImagePreview(int position) {
        // repairInfo must already be set by showChatList; with no images nothing opens.
        if (repairInfo.getContent().getImages() != null&&repairInfo.getContent().getImages().size()>0){
            // Keys are image indexes, so the position passed in (0 to 2) selects the tapped
            // thumbnail in the preview.
            SparseArray<StringParcelable> sparseArray = new SparseArray<>();
            StringParcelable parcelable;
            for (int i = 0; i < repairInfo.getContent().getImages().size(); i++) {
                parcelable = new StringParcelable();
                parcelable.setImgUrl(repairInfo.getContent().getImages().get(i).getUrl());
                sparseArray.put(i, parcelable);
            }
            if (sparseArray.size() != 0) {
                Intent intent = new Intent(RepairDetailActivity.this, SuggestImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The preview screen is given a SparseArray under "FileInfo" and a start index
                // under "position", both nested in the "imgUrls" bundle. The chat image click
                // handler builds the same structure.
                bundle.putSparseParcelableArray("FileInfo", sparseArray);
                bundle.putInt("position", position);
                intent.putExtra("imgUrls", bundle);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.iv_fold)
    public void fold(){
        // Toggles the panel. The collapse branch repeats hideBack, and the expand branch delegates
        // to expandPanel.
        if (isPanelExpanded){
            isPanelExpanded = false;
            ObjectAnimator.ofFloat(ivFold,"rotation",0,180).setDuration(200).start();
            rlLayout.setVisibility(View.GONE);
            stopPlayback();
            if (!isRepairFinished) {
                keyboardLayout.openInput();
            }
        }else{
            expandPanel();
        }
    }
    private void expandPanel() {
        // The flag is set immediately, but the panel becomes visible only in onAnimationEnd, about
        // 200 ms later. Until then isPanelExpanded is true while rlLayout is still hidden.
        isPanelExpanded = true;
        ObjectAnimator animation = ObjectAnimator.ofFloat(ivFold, "rotation", 180, 0).setDuration(200);
        animation.addListener(new Animator.AnimatorListener() {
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
        animation.start();
        // Opening the panel stops any playing request clip and closes the text input, the reverse
        // of what collapsing does.
        stopPlayback();
        keyboardLayout.closeInput();
    }
    @OnClick(R.id.rl_voice)
    public void playVoice() {
        // Pauses chat-message voice playback first so the request clip and a chat clip never play
        // together from this screen.
        chatHelper.onPause();
        playVoice2();
    }

    /**
     * Set true by startVoiceAnimation and false by stopVoiceAnimation. For an already cached clip
     * it decides whether a tap starts or stops playback.
     */
    boolean isVoicePlaying = false;

    /**
     * 播放语音
     */
    private void playVoice2() {
        // Repeats the pause from playVoice so any other caller also silences chat voice playback
        // first.
        chatHelper.onPause();
        // The cache file name is the MD5 of the clip URL plus ".aac" in the voiceCache directory.
        // The same URL always maps to the same file, so the clip is downloaded once and later taps
        // only toggle playback.
        final String voiceFilePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(repairInfo.getContent().getVoice().getUrl()) + ".aac";
        final File voiceFile = new File(voiceFilePath);
        // When the clip is not cached, it is downloaded to that path and played automatically when
        // the download finishes; the spinner is shown from start until finish.
        if (!voiceFile.exists()) {
            DownloadTask downloadTask = new DownloadTask(repairInfo.getContent().getVoice().getUrl());
            downloadTask.setSavePath(voiceFilePath);
            downloadTask.setListener(new DownloadListener<DownloadTask>() {
                @Override
                public void onPrepare(DownloadTask s) {

                }

                @Override
                public void onStart() {

                    skvKit.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    skvKit.setVisibility(View.GONE);
                    // The animation starts before playback, and the completion listener stops it,
                    // restoring the static voice icon.
                    startVoiceAnimation();
                    AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                        @Override
                        public void onCompletion() {
                            stopVoiceAnimation();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Download errors only show a network toast; nothing is played.
                    ToastUitl.showShort("网络不给力，请重试");
                }

                @Override
                public void onPause() {
                    super.onPause();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onProgress(long progress, long size) {

                }
            });
            // DownloadManager2 is fetched in initViewAndEvent, so this path requires that method
            // to have run.
            downloadManager.addTask(downloadTask);
        } else {
            // For a cached clip a tap toggles: it stops when isVoicePlaying is true and otherwise
            // plays from the start with the animation.
            if (isVoicePlaying) {
                AudioPlayUtil.stop();
                stopVoiceAnimation();
            } else {
                startVoiceAnimation();
                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                    @Override
                    public void onCompletion() {
                        stopVoiceAnimation();
                    }
                });
            }
        }
    }

    /**
     * 开始播放动画
     */
    public void startVoiceAnimation() {
        isVoicePlaying = true;
        // The cast needs ivVoiceAnim's background to be an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) ivVoiceAnim.getBackground();
        ivVoiceAnim.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.GONE);
        animation.start();
    }

    /**
     * 停止动画
     */
    public void stopVoiceAnimation() {
        isVoicePlaying = false;
        AnimationDrawable animation = (AnimationDrawable) ivVoiceAnim.getBackground();
        // Unlike startVoiceAnimation, this path tolerates a missing background, so stopping is
        // possible even when no animation was ever attached.
        if (animation != null) {
            animation.stop();
        }
        ivVoiceAnim.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Stops the audio utility and resets the icon and flag together, so isVoicePlaying never
        // stays true after a forced stop.
        AudioPlayUtil.stop();
        stopVoiceAnimation();
    }
    @OnClick(R.id.iv_title_right)
    void iv_title_right() {

        // Dismisses the keyboard bar's bottom popup before showing the menu so the two do not
        // overlap.
        keyboardLayout.hideBottomPop();
        popupMenu.showAsDropDown(iv_title_right);
        // When the panel is visible, fold sees isPanelExpanded true and collapses it, so the menu
        // never opens over the expanded request.
        if (rlLayout.getVisibility()==View.VISIBLE)
            fold();
    }
    /**
     * Set by event requestCode11 and cleared by requestCode12. While true it blocks the back arrow
     * and chat image previews and is passed to ChatHelper.playRecord.
     */
    private boolean isInteractionLocked;
    private SwipeRefreshHelper refreshHelper;
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }
    /**
     * -1 until the state is known. It becomes 2 from onCompleteSuccess or chatStatus 2, and 9 from
     * chatStatus 3 or event requestCode6. onEventComming uses it to choose between toasts and
     * dialogs.
     */
    private int repairState = -1;
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Both codes only scroll to the newest message, and only when the adapter already holds
        // items.
        if (eventCenter.getEventCode() == Constants.requestCode3 || eventCenter.getEventCode() == Constants.requestCode7) {
            if (adapter != null && adapter.getData().size()>0 && rl_detail != null) {
                scrollToBottom();
            }
        }else if (eventCenter.getEventCode() == Constants.requestCode11) {
            // Locks the screen, disables the list and the menu button, and pauses chat voice
            // playback.
            isInteractionLocked = true;
            rl_detail.setEnabled(false);
            iv_title_right.setEnabled(false);
            chatHelper.onPause();
        }else if (eventCenter.getEventCode() == Constants.requestCode12 ) {
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            isInteractionLocked = false;
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode277){
            // For code 277, states 2 and 9 get a toast and state -1 gets a confirm dialog whose
            // right button submits the chat. Any other state does nothing.
            if (repairState == 2||repairState == 9)
                ToastUitl.showShort("报修已完成");
            else if (repairState == -1) {
                final SuggestDialog dialog = SuggestDialog.newInstance(repairState);
                dialog.setListener(new SuggestDialog.DialogActionListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", repairId);
                        mPresenter.submitChat(map);
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode302){
            // Codes 302 and 290 behave identically. State 9 shows a toast and state 2 opens
            // ComplaintActivity with type 1; other states do nothing.
            if (repairState == 9)
                ToastUitl.showShort("评价已完成");
            else if (repairState == 2){
                Bundle m = new Bundle();
                m.putString("id", repairId);
                m.putInt("type",1);
                startActivity(ComplaintActivity.class, m);
            }
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode290){
            if (repairState == 9)
                ToastUitl.showShort("评价已完成");
            else if (repairState == 2){
                Bundle m = new Bundle();
                m.putString("id", repairId);
                m.putInt("type",1);
                startActivity(ComplaintActivity.class, m);
            }
        }else if (eventCenter.getEventCode() == Constants.requestCode6){
            // Records state 9 before closing the screen.
            repairState = 9;
            finish();
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode286){
            // Collapses the panel and hides its toggle icon so it cannot be reopened.
            hideBack();
            ivFold.setVisibility(View.GONE);
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode266) {
            // The event data is a JSON string. It is handled only when the pushed id, turned into
            // a string, equals this screen's repairId.
            String json = (String) eventCenter.getData();
            PushChatBean pushChatBean = GsonUtils.getInstance().changeJsonToBean(json, PushChatBean.class);
            if (repairId.equals(String.valueOf(pushChatBean.getId()))) {
                // For status -1, a first item of type 4 rebinds the panel from the stored
                // repairInfo. fold then toggles it, so the panel ends in the opposite state from
                // before.
                if (pushChatBean.getStatus() == -1) {
                    // Index 0 is read here only when chat_item has at least one element.
                    if (pushChatBean.getChat_item().size() > 0 && (pushChatBean.getChat_item().get(0)).getContent().getType() == 4) {
                        bindRepairDetail();
                        if (pushChatBean.getTime() != 0) {
                            tvApplyForTime.setText(DateUtils2.formatTimestampSeconds(pushChatBean.getTime()));
                        }
                        fold();
                    }
                    // Every branch removes this repair from JPushMessage.JPushRepairs and posts
                    // 257. The -1 branch and the type-6 branch also post 287, while other pushes
                    // post 271 with the id.
                    JPushMessage.JPushRepairs.remove(Integer.valueOf(pushChatBean.getId()));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode287));
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                }else {
                    if (pushChatBean.getChat_item().size() > 0 && (pushChatBean.getChat_item().get(0)).getContent().getType() == 6){
                        // A type-6 first item completes the repair locally only while the state is
                        // -1. Passing null is fine because onCompleteSuccess never reads its
                        // argument.
                        if (repairState == -1)
                            onCompleteSuccess(null);
                        JPushMessage.JPushRepairs.remove(Integer.valueOf(pushChatBean.getId()));
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode287));
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                    }else {
                        JPushMessage.JPushRepairs.remove(Integer.valueOf(pushChatBean.getId()));
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode271, pushChatBean.getId()));
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
                    }
                }

                // Deduplication compares only the first pushed item's id with ids already in the
                // list. A match returns early, so neither the insert nor the read receipt happens.
                // An empty chat_item skips the loop through its condition.
                for (int i = 0; pushChatBean.getChat_item().size() > 0 && i < chatItems.size(); i++) {
                    if (!TextUtils.isEmpty(chatItems.get(i).getChatListBean().getId()) && chatItems.get(i).getChatListBean().getId().equals(pushChatBean.getChat_item().get(0).getId())) {
                        return;
                    }
                }

                if (pushChatBean.getChat_item().size() > 0) {

                    // Each pushed item is inserted at index 0, so for pushed items [a, b] the list
                    // becomes [b, a, ...]. ChatHelper.addPositions is called once per insert.
                    if (pushChatBean.getChat_item().size() == 1) {
                        adapter.addData(0, new ChatMultipleItem(pushChatBean.getChat_item().get(0).getSend_type(), pushChatBean.getChat_item().get(0)));
                        chatHelper.addPositions();
                    } else if (pushChatBean.getChat_item().size() > 1) {
                        for (int i = 0; i < pushChatBean.getChat_item().size(); i++) {
                            adapter.addData(0, new ChatMultipleItem(pushChatBean.getChat_item().get(i).getSend_type(), pushChatBean.getChat_item().get(i)));
                            chatHelper.addPositions();
                        }
                    }
                    //通知已读
                    HashMap<String, Object> tempUploadMap = new HashMap<>();
                    // A read receipt is sent only when at least one new item was inserted,
                    // followed by a scroll to the newest message.
                    tempUploadMap.put("module", "repair");
                    tempUploadMap.put("id", pushChatBean.getId());
                    mPresenter.recordChatAction(tempUploadMap, false);
                    scrollToBottom();
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // isResumed is public and cleared before chat voice playback is paused.
        isResumed = false;
        chatHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (chatHelper != null) {
            chatHelper.resetPositions();
        }
        //菜单数据
        popupItems.clear();
        popupMenu.clearMenuList();
        popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
        menuState = 1;
        popupItems.add(new PopupItem(R.drawable.ic_complete, "完成报修"));
        popupMenu.addMenuList(popupItems);
        isRefreshing = true;
        isFirstLoad = true;
        currentPage = 1;
        repairId = getIntent().getStringExtra("id");
        // ChatHelper must know the new id before any message is sent for it.
        chatHelper.setId(repairId);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", repairId);
        params.put("page", String.valueOf(currentPage));
        mPresenter.loadChatList(params, true);
    }

    /**
     * Once true, hideBack and fold no longer reopen text input. It is set by onCompleteSuccess and
     * by updateMenu when chatStatus is 2.
     */
    private boolean isRepairFinished = false;
    int menuState = -1;
    public boolean isResumed = false;
    private ChatHelper chatHelper;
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
        SetStatusBarColor(R.color.white);
        refreshHelper = new SwipeRefreshHelper(rl_detail);
        // Pull-to-refresh reloads page 1 with isRefreshing set, so showChatList replaces the list
        // instead of appending to it.
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                currentPage = 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("id", repairId);
                params.put("page", String.valueOf(currentPage));
                mPresenter.loadChatList(params, true);
            }
        });
        // Permission is requested up front; granting needs no action, and denial only shows a
        // toast.
        requestAudioPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开存储、拍照、录音权限");
            }
        });
        SoftKeyboardHelper.install(this, keyboardLayout, rl_detail);
        repairId = getIntent().getStringExtra("id");

        tv_title_middle.setText("我的报修");
        keyboardLayout.showEmoticons();
        ArrayList<MediaItem> list = new ArrayList<>();
        // Media item ids 0 (album) and 1 (camera) are the values onMediaItemClick switches on.
        list.add(new MediaItem(0, R.drawable.ic_photo, "照片", this));
        list.add(new MediaItem(1, R.drawable.photograph_ic, "拍摄", this));
        keyboardLayout.showMedias(list);
        keyboardLayout.showRecord(this);
        keyboardLayout.setOnKeyBoardBarListener(this);
        popupMenu = new PopupItemUtil(RepairDetailActivity.this);
        // The keyboard bar's layout drives onGlobalLayout of this class; onDestroy removes the
        // same listener.
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
        keyboardLayout.closeInput();
        downloadManager = DownloadManager2.getInstance();
        //列表数据请求
        isRefreshing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", repairId);
        params.put("page", String.valueOf(currentPage));
        mPresenter.loadChatList(params, true);
        chatLayoutManager = new ChatLayoutManager(this);

        rl_detail.setLayoutManager(chatLayoutManager);
        adapter = new RepairDetailMultipleItemAdapter(chatItems, this);
        // Load-more starts disabled; showChatList enables it only when more pages exist.
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(false);
        rl_detail.setAdapter(adapter);
        // Stacking from the end and reversing the layout places index 0 at the bottom, which is
        // why every insert and scroll in this class targets position 0.
        chatLayoutManager.setStackFromEnd(true);
        chatLayoutManager.setReverseLayout(true);
        chatHelper = new ChatHelper(chatItems, adapter);
        chatHelper.setId(repairId);
        ((SimpleItemAnimator) rl_detail.getItemAnimator()).setSupportsChangeAnimations(false);
        setupItemListeners();
        setupLayoutListener();
    }

    private void setupItemListeners() {
        // Long-pressing a text bubble offers one tip item; index 0 copies that message's text to
        // the clipboard.
        rl_detail.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        new TipView.Builder(RepairDetailActivity.this, ll_chat, view)
                                .addItem(new TipItem("复制"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String content, int index) {
                                        if (index == 0) {
                                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            cmb.setText(chatItems.get(position).getChatListBean().getContent().getText());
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

        rl_detail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_content:
                        // Every image message (content type 1) is collected, keyed by its index in
                        // chatItems, so the clicked adapter position picks the same image in the
                        // preview. The lock flag blocks opening it.
                        if (!isInteractionLocked) {
                            SparseArray<StringParcelable> sparseArray = new SparseArray<>();
                            StringParcelable parcelable;
                            for (int i = 0; i < chatItems.size(); i++) {
                                if (chatItems.get(i).getChatListBean().getContent().getType() == 1) {
                                    parcelable = new StringParcelable();
                                    parcelable.setImgUrl(chatItems.get(i).getChatListBean().getContent().getUrl());
                                    sparseArray.put(i, parcelable);
                                }
                            }
                            if (sparseArray.size() != 0) {
                                Intent intent = new Intent(RepairDetailActivity.this, SuggestImagePreviewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSparseParcelableArray("FileInfo", sparseArray);
                                bundle.putInt("position", position);
                                intent.putExtra("imgUrls", bundle);
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.iv_fail:
                        // Retries a failed message. Type 0 rebuilds a text request, and any other
                        // type rebuilds a file request; the fast-click guard prevents duplicate
                        // resends.
                        if (!UiHelper.isFastClick()) {
                            if (chatItems.get(position).getChatListBean().getContent().getType() == 0) {
                                HashMap textMapFailed = chatHelper.getTextFailed(position);
                                mPresenter.postChatMessage(textMapFailed, position);
                            } else {

                                HashMap textMapFailed = chatHelper.getFileMapFailed(position);
                                mPresenter.postChatMessage(textMapFailed, position);
                            }
                        }
                        break;
                    case R.id.voice_content:
                        // ChatHelper plays the clicked voice message and receives the lock flag so
                        // it can ignore the tap while locked.
                        chatHelper.playRecord(position, isInteractionLocked);
                        break;
                }
            }
        });
    }

    private void setupLayoutListener() {
        // Runs after every layout of the list. With more than 10 items, stack-from-end is turned
        // off once. With 10 or fewer, the list height is posted to ChatLayoutManager.compareHeight
        // after the current pass; for example, 11 items switch stacking off.
        rl_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (chatItems.size() > 10) {
                    if (chatLayoutManager.getStackFromEnd()) {
                        chatLayoutManager.setStackFromEnd(false);
                    }
                } else {
                    if (rl_detail.getChildCount() > 0) {
                        rl_detail.post(new Runnable() {
                            @Override
                            public void run() {
                                chatLayoutManager.compareHeight(rl_detail.getHeight());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 有可能是批量文件的上传
     */
    private int pendingUploadCount = 0;

    /**
     * addPosition is the list position returned for the last bubble added for this batch; all
     * bubble status updates for the batch start from it.
     */
    private void uploadFiles(final List<FileInfo> files, final int addPosition) {
        pendingUploadCount = files.size();
        UploadManager uploadManager = new UploadManager(this, files);
        uploadManager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> result) {
                // Uploaded ids are joined with a trailing comma: ids 5 and 7 give "5,7,". Only the
                // first result's URL is sent, so the result list must not be empty.
                StringBuilder calSort = new StringBuilder();
                for (OssUploadResult ossUploadResult : result) {
                    calSort.append(ossUploadResult.getId()).append(",");
                }

                HashMap map = chatHelper.getFileMap(addPosition, result.get(0).getUrl(), repairId, calSort.toString());
                mPresenter.postChatMessage(map, addPosition);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed batch marks pendingUploadCount bubbles as failed starting at
                // addPosition and adds them to the load count. With no pending count, one bubble
                // is marked.
                if (pendingUploadCount > 0) {
                    chatHelper.sendSomeFailed(addPosition, pendingUploadCount);
                    //无论失败，添加计数
                    chatHelper.addLoadCount(pendingUploadCount);
                    pendingUploadCount = 0;
                } else {
                    chatHelper.sendFailed(addPosition);
                    chatHelper.addLoadCount(1);

                }
            }
        });
        uploadManager.startUpload(this);
    }

    private void scrollToBottom() {
        // Waits 50 ms so pending adapter changes are laid out first. Position 0 is the bottom in
        // the reversed layout, and any exception from scrolling is ignored.
        LogUtils.loge("ceshi+smoothScrollTo");
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        if (chatItems.size() != 0) {
                            chatLayoutManager.scrollToPosition(0);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, 50);
    }

    private void smoothScrollToBottom() {
        // Same 50 ms delay and position 0 as scrollToBottom, but animated.
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        if (chatItems.size() != 0) {

                            chatLayoutManager.smoothScrollToPosition(rl_detail, null, 0);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, 50);
    }

    ;
    /**
     * Status reported by the server in showChatList. updateMenu maps 2 to repairState 2 and 3 to
     * 9, and any other value to -1.
     */
    private int chatStatus;

    public void showCompleteDialog() {
        // A confirm dialog built with -1. Its right button, guarded against double taps, submits
        // the chat for this repair.
        final SuggestDialog dialog = SuggestDialog.newInstance(-1);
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
                    map.put("id", repairId);
                    mPresenter.submitChat(map);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void showComplaintDialog() {
        // A dialog built with 2, shown after completion. Its right button opens ComplaintActivity
        // with type 1.
        final SuggestDialog dialog = SuggestDialog.newInstance(2);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (!UiHelper.isFastClick()) {
                    dialog.dismiss();
                    Bundle m = new Bundle();
                    m.putString("id", repairId);
                    m.putInt("type",1);
                    startActivity(ComplaintActivity.class, m);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onGlobalLayout() {
        // Fires on every layout pass of the keyboard bar. Whenever it is taller than 200 px, for
        // example while the emoticon panel is open, a scroll message is queued.
        if (keyboardLayout.getMianLayout().getHeight() > keyboardHeightThreshold) {
            LogUtils.loge("表情键盘显示");
            Message message = new Message();
            message.what = 2;
            uiHandler.sendMessage(message);
        } else {
            LogUtils.loge("表情键盘关闭");
        }
    }

    @Override
    public void onSendBtnClick(String msg) {
        LogUtils.loge("要发送的内容:::" + msg);
        // The input is cleared even when the text is empty; only non-empty text is sent.
        keyboardLayout.clearInputArea();
        if (!TextUtils.isEmpty(msg)) {
            // The bubble is added locally first with view type 0. Its returned position identifies
            // the bubble for the text request and for the later success or failure callback.
            int addPosition = chatHelper.addChat(new ChatMultipleItem<>(0, chatHelper.getChatText(msg)));
            HashMap params = chatHelper.getTextMap(addPosition, repairId, msg);
            mPresenter.postChatMessage(params, addPosition);
        }
    }

    @Override
    public void onUserDefEmoticonClicked(String value, String emoticonUser) {

    }

    /**
     * @param i 0 从相册中选择照片；1 点击拍照
     */
    @Override
    public void onMediaItemClick(int i) {
        // Each choice first re-requests permissions. 0 opens the image selector with the arguments
        // shown, and 1 launches the camera.
        switch (i) {
            case 0:
                requestAudioPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        ArrayList<ImageSelectItem> select = new ArrayList<>();
                        ImageSelectorActivity.start((Activity) mContext, 9, 1, false, true, false, select);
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
                        takePhoto();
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
        // Only RESULT_OK results are handled. 67 is the request code takePhoto uses.
        if (resultCode == RESULT_OK) {
            if (requestCode == 67) {//take picture
                List<FileInfo> fileInfos = new ArrayList<>();
                // The compressed copy is named with the current milliseconds in the imgtemp
                // directory and added as a local image bubble before a one-file batch upload.
                String random = String.valueOf(System.currentTimeMillis());
                String fileDir = DownFileUtils.getImagesDir(mContext, "imgtemp");
                String sysFileFinalPath = fileDir + random + ".jpg"; //文件存放路径
                FileUtils.compressImage(capturedImagePath, sysFileFinalPath);//将外部存储目录中的图片压缩后放到我的专属图片缓存目录temp中
                ChatBean chatImage = chatHelper.getChatImage(sysFileFinalPath);
                int addPosition = chatHelper.addChat(new ChatMultipleItem<ChatBean>(0, chatImage));
                FileInfo fileInfo = new FileInfo();
                fileInfo.setSuffix("jpg");
                fileInfo.setFilePath(sysFileFinalPath);
                fileInfo.setFileName(random);
                fileInfos.add(fileInfo);
                uploadFiles(fileInfos, addPosition);

            }
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {//select image
                // data must be non-null here. Each picked image gets the milliseconds plus its
                // index as its name: 1000 and index 2 give "10002.png".
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                List<FileInfo> fileInfos = new ArrayList<>();
                int addPosition = 0;
                for (int i = 0; i < outputList.size(); i++) {
                    String random = String.valueOf(System.currentTimeMillis());
                    String fileDir = DownFileUtils.getImagesDir(mContext, "imgtemp");
                    String sysFileFinalPath = fileDir + random + i + ".png"; //文件存放路径
                    FileUtils.compressImage(outputList.get(i), sysFileFinalPath);
                    ChatBean chatImage = chatHelper.getChatImage(sysFileFinalPath);
                    // addPosition ends as the position of the last bubble added, which is what
                    // uploadFiles uses as the start of the batch.
                    addPosition = chatHelper.addChat(new ChatMultipleItem<ChatBean>(0, chatImage));
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setSuffix("jpg");
                    fileInfo.setFilePath(sysFileFinalPath);
                    fileInfo.setFileName(random);
                    fileInfos.add(fileInfo);
                }
                uploadFiles(fileInfos, addPosition);
            }

        }

    }

    /**
     * 调用相机 拍照
     */
    public void takePhoto() {
        // Does nothing when no app can handle the capture intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //文件存放路径
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = ImageFileUtils.createImageFile(this);
            capturedImagePath = imageFile.getAbsolutePath();
            String fileProviderName = getPackageName() + ".provider";
            Uri imageUri;
            // On API 24 and above the file is shared as a FileProvider content URI with authority
            // package name + ".provider"; older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, fileProviderName, imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(takePictureIntent, 67);
        }
    }

    @Override
    public void onRecordingAction(RecordLayout.RecordingAction action, String recordingTime, int recordingTimeInt) {
        if (action == RecordLayout.RecordingAction.START) {
            LogUtils.loge("action录音开始" + recordingTime);
            iv_title_back.setEnabled(false);
            iv_title_right.setEnabled(false);
            keyboardLayout.hideInput();
            chatHelper.onPause();
            rl_detail.setEnabled(false);
            keyboardLayout.hideInput();
            SoftKeyboardHelper.enabled = false;
            //开始录音
        } else if (action == RecordLayout.RecordingAction.COMPLETE) {
            //录音完成
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            // On COMPLETE recordingTime is used as the file path and recordingTimeInt as the
            // length and file size. The bubble is added and shown before the upload starts.
            ChatBean chatVoice = chatHelper.getChatVoice(recordingTime, recordingTimeInt);
            int addPosition = chatHelper.addChat(new ChatMultipleItem<ChatBean>(0, chatVoice));
            scrollToBottom();
            List<FileInfo> fileInfos = new ArrayList<>();
            // The file name is the text between the last "/" and the last ".": "/cache/abc.aac"
            // gives "abc". A path without a "." throws StringIndexOutOfBoundsException.
            String random = recordingTime.substring(recordingTime.lastIndexOf("/") + 1, recordingTime.lastIndexOf("."));
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSuffix("aac");
            fileInfo.setFilePath(recordingTime);
            fileInfo.setFileName(random);
            fileInfo.setFileSize(recordingTimeInt);
            fileInfos.add(fileInfo);
            uploadFiles(fileInfos, addPosition);
        } else if (action == RecordLayout.RecordingAction.CANCELED) {
            //录音取消
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action录音取消" + recordingTime);
        } else if (action == RecordLayout.RecordingAction.RESTORE) {
            //录音太短
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action录音太短，重新开始" + recordingTime);
        }
    }

    @Override
    public void onCompleteSuccess(CommonResponse t) {
        ToastUitl.showShort("已完成此次报修");
        repairState = 2;
        EventBus.getDefault().post(new EventCenter<>(Constants.requestCode18));
        tvComplete.setVisibility(View.GONE);
        tvNoComplete.setVisibility(View.GONE);
        tvCheckState.setText("已完成");
        hideBack();
        ivFold.setVisibility(View.GONE);
        showComplaintDialog();
        //菜单数据
        popupMenu.clearMenuList();
        popupItems.clear();
        popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
        popupMenu.addMenuList(popupItems);
        keyboardLayout.closeInput();
        isRepairFinished = true;
    }

    @Override
    public void onLoadMoreRequested() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", repairId);
        // Requests the next page without changing currentPage. The server's reply then sets the
        // real page.
        params.put("page", String.valueOf(currentPage + 1));
        // false marks this as a load-more request, so showChatList appends instead of replacing.
        mPresenter.loadChatList(params, false);
    }

    private void updateMenu(boolean isComplete) {
        //菜单数据
        popupItems.clear();
        popupMenu.clearMenuList();
        popupItems.add(new PopupItem(R.drawable.ic_look, "查看详情"));
        // repairState is derived from chatStatus on every refresh: 2 gives 2, 3 gives 9 and
        // anything else gives -1.
        if (chatStatus == 2) {
            repairState = 2;
        } else if (chatStatus == 3) {
            repairState = 9;
        } else repairState = -1;
        // The second menu entry is added only when the server flags is_ok and chatStatus is 1 or
        // -1. For -1 the panel's fold icon is also shown, for example chatStatus -1 with is_ok 1.
        if (chatStatus == 1 && isComplete) {
            popupItems.add(new PopupItem(R.drawable.ic_complete, "完成报修"));

        }
        if (chatStatus == 2) {
            keyboardLayout.closeInput();
            isRepairFinished = true;
        }
        if (chatStatus == -1 && isComplete) {
            ivFold.setVisibility(View.VISIBLE);
            popupItems.add(new PopupItem(R.drawable.ic_complete, "完成报修"));
        }
        popupMenu.addMenuList(popupItems);
        popupMenu.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", repairId);
                        startActivity(RepairDetailDialogActivity.class, bundle);
                        break;
                    case 1:
                        // Position 1 is checked by text, so the menu acts only when the completion
                        // entry is actually present.
                        if (TextUtils.equals(popupItems.get(position).getText(), "完成报修")) {
                            showCompleteDialog();
                        }
                        break;
                }

            }
        });

    }

    @Override
    public void showChatList(RepairChatBean repairBean) {
        //消除通知栏
        if (isFirstLoad) {
            JPushMessage.JPushRepairs.remove(Integer.valueOf(repairId));
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode289, Integer.parseInt(repairId)));
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode271, Integer.parseInt(repairId)));
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        }
        chatStatus = repairBean.getStatus();
        // Input opens only for status 0 or 1; every other status closes it.
        if (chatStatus == 0 || chatStatus == 1) {
            keyboardLayout.openInput();
        }else {
            keyboardLayout.closeInput();
        }
        isFirstLoad = false;
        iv_title_right.setVisibility(View.VISIBLE);
        refreshHelper.finishRefresh();
        // currentPage is overwritten with the server's page number, so onLoadMoreRequested only
        // picks which page to request.
        currentPage = repairBean.getPage().getCurrent_page();
        totalPage = repairBean.getPage().getTotal();
        // A refresh clears the list, resets ChatHelper's load count to the page size and rebuilds
        // the menu. Load-more pages skip all three.
        if (isRefreshing) {
            chatItems.clear();
            chatHelper.setLoadCount(repairBean.getItems().size());
            updateMenu(repairBean.getIs_ok() == 1);
        }

        if (repairBean.getInfo() != null) {
            repairInfo = repairBean.getInfo();
            // The panel is reconsidered only when its fold icon is already visible. Status -1
            // rebinds it and calls fold, which toggles it; any other status hides the icon and the
            // panel.
            if (ivFold.getVisibility() == View.VISIBLE){
                if (repairInfo.getStatus() == -1) {
                    bindRepairDetail();
                    fold();
                }else {
                    isPanelExpanded = false;
                    ivFold.setVisibility(View.GONE);
                    rlLayout.setVisibility(View.GONE);
                }
            }
        }

        // Items are appended in the reverse of the server's order: a page [m1, m2, m3] is added as
        // m3, m2, m1.
        for (int i = repairBean.getItems().size() - 1; i >= 0; i--) {
            chatItems.add(new ChatMultipleItem(repairBean.getItems().get(i).getSend_type(), repairBean.getItems().get(i)));
        }
        if (isRefreshing) {
            // After a refresh, load-more is enabled only while totalPage > currentPage; for
            // example, 3 and 1 enable it.
            adapter.setNewData(chatItems);
            adapter.setEnableLoadMore(totalPage > currentPage);
            isRefreshing = false;
        } else {
            chatHelper.addLoadCount(repairBean.getItems().size());
            if (repairBean.getItems().size() <= 0) {
                adapter.setEnableLoadMore(false);
            } else {
                // New rows occupy the tail of chatItems. With 0 headers, 30 items now and 10 new
                // ones, rows 20 to 29 are announced. An empty page disables load-more instead.
                adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + chatItems.size() - repairBean.getItems().size(), repairBean.getItems().size());//加载更多数据
                if (totalPage > currentPage) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                } else if (currentPage > 1) {
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
            }
        }
    }
    DownloadManager2 downloadManager;
    private RepairChatBean.Info repairInfo;
    private void bindRepairDetail() {
        // Requires repairInfo to be set. It shows the fold icon and fills the text, up to three
        // thumbnails, the voice row and the time; any missing part is hidden.
        ivFold.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(repairInfo.getContent().getText())) {
            tvDetail.setText(repairInfo.getContent().getText());
        } else {
            tvDetail.setVisibility(View.GONE);
        }
        if (repairInfo.getContent().getImages() != null&&repairInfo.getContent().getImages().size()>0) {
            llPicture.setVisibility(View.VISIBLE);
            if (repairInfo.getContent().getImages().size() > 0) {
                ImageLoader.getInstance().displayImage(this, repairInfo.getContent().getImages().get(0).getUrl(), ivOne);
            }

            if (repairInfo.getContent().getImages().size() > 1) {
                ImageLoader.getInstance().displayImage(this, repairInfo.getContent().getImages().get(1).getUrl(), ivTwo);
            }

            if (repairInfo.getContent().getImages().size() > 2) {
                ImageLoader.getInstance().displayImage(this, repairInfo.getContent().getImages().get(2).getUrl(), ivThree);
            }
        } else llPicture.setVisibility(View.GONE);

        if (repairInfo.getContent().getVoice() != null && !TextUtils.isEmpty(repairInfo.getContent().getVoice().getUrl())) {
            rlFace.setVisibility(View.VISIBLE);
            // The length is shown followed by the ″ mark, and the bubble width is sized from it.
            tvVoiceLen.setText(repairInfo.getContent().getVoice().getLength() + "″");
            updateVoiceWidth();
        } else {
            rlFace.setVisibility(View.GONE);
        }
        tvApplyForTime.setText(repairInfo.getTime());
    }

    private void updateVoiceWidth() {
        // Width buckets: 0 to 15 gives 90 dp, 16 to 59 gives 150 dp, 60 or more gives 200 dp, and
        // negative lengths fall to 150 dp. For example, 30 gives 150 dp.
        int len = repairInfo.getContent().getVoice().getLength();
        if (len == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    rlVoiceLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 90);
            rlVoiceLayout.setLayoutParams(layoutParams);
        } else if (len > 0 && len <= 15) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    rlVoiceLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 90);
            rlVoiceLayout.setLayoutParams(layoutParams);
        } else if (len >= 60) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    rlVoiceLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 200);
            rlVoiceLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    rlVoiceLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 150);
            rlVoiceLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void stopRefresh() {
        // Only before the first page has arrived, this starts the refresh indicator.
        if (isFirstLoad) {
            refreshHelper.beginRefresh();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void onSendFailed(String message, int send_type) {
        // The presenter reports a send_type, which ChatHelper maps back to the failed bubble's
        // list position.
        chatHelper.sendFailed(chatHelper.getResultPosition(send_type));
    }

    @Override
    public void onLoadMoreFailed(String message) {
        adapter.loadMoreFail();
    }

    @Override
    public void onUploadFailed(String message, int send_type) {
        chatHelper.sendFailed(chatHelper.getResultPosition(send_type));
    }

    @Override
    public void onUploadSuccess(UploadBean result, int position) {
        // Only the first uploaded item's URL and id are used to post the file message at the given
        // position.
        String fileUrl = result.getItems().get(0).getUrl();
        HashMap chatMap = chatHelper.getFileMap(position, fileUrl, repairId, String.valueOf(result.getItems().get(0).getId()));
        mPresenter.postChatMessage(chatMap, position);
    }

    @Override
    public void onSendSuccess(PostRepairChatBean addr, int pos) {
        // While a batch is pending, that many bubbles from pos are marked sent and counted, and
        // the batch count resets. Otherwise a single bubble is marked.
        if (pendingUploadCount > 0) {
            chatHelper.sendSomeSuccess(pos, pendingUploadCount);
            chatHelper.addLoadCount(pendingUploadCount);
            pendingUploadCount = 0;
        } else {
            chatHelper.sendSuccess(pos);
            chatHelper.addLoadCount(1);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardLayout != null) {
            if (Build.VERSION.SDK_INT >= 16)
                keyboardLayout.getMianLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                keyboardLayout.getMianLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (rl_detail != null) {
            if (Build.VERSION.SDK_INT >= 16)
                rl_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                rl_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (chatHelper != null) {
            chatHelper.destory();
            chatHelper = null;
        }
        if (downloadManager != null){
            downloadManager.release();
            downloadManager = null;
        }
    }
}
