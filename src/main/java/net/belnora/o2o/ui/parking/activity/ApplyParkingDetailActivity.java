/*
 * Shows one parking-space application and the customer-service chat attached to it, and lets the
 * user send text, photos and voice clips into that chat. Loading starts in loadDetail, which asks
 * the presenter for a chat page; each page arrives in showChat, which also requests the
 * application record, and that record reaches bindDetail through showDetail. Outgoing messages are
 * first added to the list through ChatHelper. Photos and voice clips then go through uploadFiles,
 * and every message is posted with requestChat, whose success comes back in showChatAt. The
 * chatItems list is shared by the adapter and ChatHelper. page, totalPages and needRefresh decide
 * whether a reply replaces the list or adds a page to it.
 */
package net.belnora.o2o.ui.parking.activity;

import android.app.Activity;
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
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cn.hadcn.keyboard.media.MediaItem;
import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.utils.ImageFileUtils;
import cwj.imageselect.view.ImageSelectorActivity;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.manager.DownloadManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyParkingChat;
import net.belnora.o2o.bean.ApplyParkingDetail;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.parking.adapter.ApplyParkingDetailMultipleItemAdapter;
import net.belnora.o2o.ui.parking.adapter.ChatMultiItem;
import net.belnora.o2o.ui.parking.contract.ApplyParkingContract;
import net.belnora.o2o.ui.parking.presenter.ApplyParkingPresenter;
import net.belnora.o2o.ui.parking.repository.ApplyParkingDetailRepository;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftKeyboardHelper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.chat.ChatBean;
import net.belnora.o2o.utils.chat.ChatHelper;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;
import net.belnora.o2o.view.SuggestDetailLayout.RecordLayout;
import net.belnora.o2o.view.imgDownload.DownFileUtils;
import net.belnora.o2o.view.layoutmanager.ChatLayoutManager;
import net.belnora.o2o.view.tipview.tipview.TipItem;
import net.belnora.o2o.view.tipview.tipview.TipView;

public class ApplyParkingDetailActivity extends BaseActivity<ApplyParkingPresenter, ApplyParkingDetailRepository> implements
        ViewTreeObserver.OnGlobalLayoutListener, MediaItem.MediaItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ApplyParkingContract.ApplyParkingView,
        DetailLayout.OnChatKeyBoardListener, RecordLayout.OnChatKeyBoardListener {
    /**
     * Height in pixels, as returned by getHeight, above which onGlobalLayout treats the bottom
     * panel as open and scrolls the chat to its newest item.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;
    @BindView(R.id.kv_bar)
    DetailLayout keyboardLayout;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_root)
    RelativeLayout ll_chat;
    @BindView(R.id.rl_detail)
    RecyclerView rl_detail;
    @BindView(R.id.iv_title_right)
    TextView iv_title_right;
    @BindView(R.id.slDetail)
    ScrollView slDetail;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_sport_system)
    TextView tvSportSystem;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.llChat)
    LinearLayout llChat;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;


    /**
     * When true, image preview and back() do nothing and playRecord receives it; this class only
     * reads it.
     */
    private boolean isLocked;

    /**
     * Set by openCamera just before the capture intent starts, and read when request code 67
     * returns in onActivityResult.
     */
    private String photoPath;//相机拍摄照片路径
    private boolean isInitialized = false;
    /**
     * True means the next showChat clears chatItems and starts over; false means the reply is a
     * further page added to the current list.
     */
    private boolean needRefresh = false;

    private ApplyParkingDetailMultipleItemAdapter chatAdapter;

    /**
     * Taken from the "id" intent extra and sent with every request; onEventComming parses it as an
     * int to match bus events.
     */
    private String parkingId;
    /**
     * Read from SPUtils under "mobile_number" with "" as default, and added to every chat request
     * map.
     */
    private String mobile;

    private ChatHelper chatHelper;
    private ChatLayoutManager chatLayoutManager;
    /**
     * The same list object is handed to the adapter and to ChatHelper, so both see every change;
     * index 0 is drawn at the bottom because the layout manager is reversed.
     */
    private List<ChatMultiItem> chatItems = new ArrayList<>();
    /**
     * Page number sent to the server; onLoadMoreRequested increments it and showChat overwrites it
     * with the server's current_page.
     */
    private int page = 1;//加载更多，查询更多
    /**
     * Compared with page in showChat to decide whether load-more stays enabled.
     */
    private int totalPages = 1;
    private boolean isFirstPage = true;
    /**
     * Set true in onResume and false in onPause, and public so other code can tell whether this
     * screen is in front.
     */
    public boolean isResumed = false;//本页面是否显示到了前端

    @Override
    public boolean isBindEventBusHere() {
        //注册eventbus
        return true;
        //有注册就记得去找"onEventComming"
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_parking_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        // Builds the input bar, starts the first chat request and then wires the list, adapter and
        // ChatHelper around the shared chatItems.
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("申请详情");
        // The id may be null if the caller omitted the extra; it is then sent as null in the
        // request map.
        parkingId = getIntent().getStringExtra("id");

        // 获取手机号码
        mobile = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");

        SoftKeyboardHelper.install(this, keyboardLayout, rl_detail);
        keyboardLayout.showEmoticons();
        // The ids 0 and 1 given here are the action values that onMediaItemClick switches on: 0
        // opens the picker and 1 opens the camera.
        ArrayList<MediaItem> array = new ArrayList<>();
        array.add(new MediaItem(0, R.drawable.ic_photo, "照片", this));
        array.add(new MediaItem(1, R.drawable.photograph_ic, "拍摄", this));
        keyboardLayout.showMedias(array);
        keyboardLayout.showRecord(this);
        keyboardLayout.setOnKeyBoardBarListener(this);
        // The input stays closed until showChat opens it once chat data has arrived.
        keyboardLayout.closeInput();
        loadingDialog = DownloadManager.getInstance();
        isInitialized = true;
        // Makes the first showChat clear the list and reset ChatHelper's load count instead of
        // adding a page.
        needRefresh = true;

        // 加载第一页, 刷新
        loadDetail();

        chatLayoutManager = new ChatLayoutManager(this);
        rl_detail.setLayoutManager(chatLayoutManager);
        chatAdapter = new ApplyParkingDetailMultipleItemAdapter(chatItems, this);
        chatAdapter.setOnLoadMoreListener(this);
        // Load-more starts disabled and is only turned on by showChat when totalPages is greater
        // than page.
        chatAdapter.setEnableLoadMore(false);
        rl_detail.setAdapter(chatAdapter);
        // Stack-from-end together with reverse layout puts index 0 at the bottom, which is why
        // scrollToBottom targets position 0.
        chatLayoutManager.setStackFromEnd(true);
        chatLayoutManager.setReverseLayout(true);

        // ChatHelper works on the same list and adapter, so a message it adds with addChat shows
        // up at once.
        chatHelper = new ChatHelper(chatItems, chatAdapter);
        chatHelper.setId(String.valueOf(parkingId));

        ((SimpleItemAnimator) rl_detail.getItemAnimator()).setSupportsChangeAnimations(false);


        //所有对记录列表的操作 监听
        bindItemListeners();

        keyboardLayout.getInputArea().setHint("有什么想问客服的吗? ");
        keyboardLayout.getInputArea().setHintTextColor(getResources().getColor(R.color.family_member_delete_item_text_color));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the getIntent call below reads the new id.
        setIntent(intent);

        if (chatHelper != null) {
            // Clears ChatHelper's tracked positions, then resets paging and the refresh flag so
            // the new id loads from page 1 into an empty list.
            chatHelper.resetPositions();
        }
        needRefresh = true;
        isFirstPage = true;
        page = 1;
        parkingId = getIntent().getStringExtra("id");
        chatHelper.setId(parkingId);
        loadDetail();
    }

    private void loadDetail() {
        // Sends id, mobile and the current page; the reply comes back through showChat.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", parkingId);
        map.put("mobile", mobile);
        map.put("page", String.valueOf(page));
        mPresenter.requestChatMore(map, true);
    }

    private void bindItemListeners() {

        //记录的长按处理复制
        rl_detail.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        TipItem tipItem = new TipItem("复制");
                        new TipView.Builder(ApplyParkingDetailActivity.this, ll_chat, view)
                                .addItem(tipItem)
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String t, int i) {
                                        // Index 0 is the single "复制" entry, so the text at the
                                        // pressed position goes to the clipboard.
                                        if (i == 0) {
                                            ClipboardManager cm =
                                                    (ClipboardManager) ApplyParkingDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                            cm.setText(chatItems.get(position).getChatListBean().getContent().getText());
                                        }
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                }).create();
                        break;
                    default:
                        break;
                }
            }
        });

        //点击记录：失败重新发送、图片预览和语音播放
        rl_detail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_fail:
                        // isFastClick filters rapid repeat taps so one tap on the fail icon sends
                        // only one retry.
                        if (!UiHelper.isFastClick()) {
                            // Only text messages (content type 0) are resent from here;
                            // getTextFailed rebuilds their request map and getResultPosition gives
                            // the position that showChatAt will report back.
                            if (chatItems.get(position).getChatListBean().getContent().getType() == 0) {
                                HashMap map = chatHelper.getTextFailed(position);
                                map.put("mobile", mobile);
                                mPresenter.requestChat(map, false, chatHelper.getResultPosition(position));
                            }
                        }
                        break;
                    case R.id.iv_content:
                        if (!isLocked) {
                            // Collects every image message keyed by its list index, so the preview
                            // can page through all chat images and open at the tapped position.
                            // For example, images at indexes 1 and 4 give a two-entry array with
                            // keys 1 and 4.
                            SparseArray<StringParcelable> fileinfos = new SparseArray<>();
                            for (int i = 0; i < chatItems.size(); i++) {
                                if (chatItems.get(i).getChatListBean().getContent().getType() == 1) {
                                    StringParcelable stringParcelable = new StringParcelable();
                                    stringParcelable.setImgUrl(chatItems.get(i).getChatListBean().getContent().getUrl());
                                    fileinfos.put(i, stringParcelable);
                                }
                            }

                            // With no image messages there is nothing to preview, so the tap is
                            // ignored.
                            if (fileinfos.size() == 0) return;
                            Intent intent = new Intent(ApplyParkingDetailActivity.this, SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("FileInfo", fileinfos);
                            bundle.putInt("position", position);
                            intent.putExtra("imgUrls", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.voice_content:
                        chatHelper.playRecord(position, isLocked);
                        break;
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Lets ChatHelper stop whatever it is playing when the screen leaves the foreground.
        chatHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Registers this activity as the panel's layout listener and adds a second listener on the
     * list. With more than 10 items that listener turns off stack-from-end; with fewer, it passes
     * the measured list height to compareHeight after the next layout.
     */
    private void addLayoutListener() {
        keyboardLayout.getMianLayout().getViewTreeObserver().addOnGlobalLayoutListener(this);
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
                                int recordHeight = rl_detail.getHeight();
                                chatLayoutManager.compareHeight(recordHeight);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    private void bindDetail(ApplyParkingDetail data) {

        Date date = null;
        // created_at holds seconds and Date expects milliseconds, so it is multiplied by 1000; for
        // example "90" becomes 90000 ms. A non-numeric value makes parseLong throw.
        long time = Long.parseLong(data.getCreated_at())*1000;
        date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        tvCreateTime.setText(sdf.format(date));

        tvRoomInfo.setText(data.getRoom_info());
        tvName.setText(data.getUser_name());
        tvAccount.setText(data.getMobile_account());
        String remark = data.getRemark();
        // An empty or null remark shows the placeholder "未填写" instead of a blank field.
        if (TextUtils.isEmpty(remark)) {
            tvRemake.setText("未填写");
        } else {
            tvRemake.setText(remark);
        }
        tvPlateNumber.setText(data.getCar_number());
        tvType.setText(data.getCar_type());
        tvSportSystem.setText(data.getSport_system());
        tvPermission.setText(data.getStop_car_operate());
        int approvalStatus = data.getApproval_status();//状态：0=已拒绝，1=已通过，2=审核中，其他=已撤销
        // Pending (2) hides the suggestion and time rows. Approved (1) and rejected (0) show both
        // rows, with the approval date and the reviewer's content. Any other value is treated as
        // revoked: it shows the time row titled "撤销时间" and hides the suggestion.
        if (approvalStatus == 2) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(Color.parseColor("#FB7B1C"));
            llSuggest.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        } else if (approvalStatus == 1) {
            tvStatus.setText("已通过");
            tvStatus.setTextColor(Color.parseColor("#49C55D"));
            llSuggest.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            tvTimeTitle.setText("审批时间");
            tvTime.setText(data.getApproval_date());
            tvSuggest.setText(data.getContent());
        } else if (approvalStatus == 0) {
            tvStatus.setText("已拒绝");
            tvStatus.setTextColor(Color.parseColor("#F2544A"));
            llSuggest.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            tvTimeTitle.setText("审批时间");
            tvTime.setText(data.getApproval_date());
            tvSuggest.setText(data.getContent());
        } else {
            tvStatus.setText("已撤销");
            tvStatus.setTextColor(Color.parseColor("#333333"));
            llSuggest.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
            tvTimeTitle.setText("撤销时间");
            tvTime.setText(data.getApproval_date());
        }

        // car_image is a comma-separated URL list, and each URL is loaded into iv1, iv2 or iv3 by
        // index. With "a,b" only iv1 and iv2 are loaded and iv3 keeps what it showed before.
        String[] split = data.getCar_image().split(",");

        ImageView[] ivs = new ImageView[3];
        ivs[0] = iv1;
        ivs[1] = iv2;
        ivs[2] = iv3;

        for (int i = 0; i < split.length; i++) {
            ImageLoader.getInstance().displayImage(this, split[i], ivs[i]);
        }
    }


    @Override
    public void showChat(final ApplyParkingChat data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", parkingId);
        mPresenter.requestDetail(map, true);

        // On refresh the list is emptied first, and ChatHelper's load count is set to this page's
        // size.
        if (needRefresh) {
            chatItems.clear();
            chatHelper.setLoadCount(data.getItems().size());
        }

        // Items are read from last to first and appended. A reply of [A, B, C] adds C, B, A in
        // that order, and because the layout is reversed C is drawn lowest.
        for (int i = data.getItems().size() - 1; i >= 0; i--) {
            ApplyParkingChat.Item item = data.getItems().get(i);
            ChatBean chatBean = new ChatBean();
            chatBean.setId(String.valueOf(item.getId()));
            chatBean.setTime(item.getCreated_at());
            chatBean.setAvatar_image(item.getAvatar_image());
            // Type 1 marks a message from the management side, which carries a title; send_type
            // also serves as the adapter view type in ChatMultiItem below.
            if (item.getType() == 1) {//是管家的消息，有title字段
                chatBean.setSend_type(1);
                chatBean.setTitle(item.getTitle());
            } else {
                chatBean.setSend_type(0);
            }

            ChatBean.ContentBean contentBean = new ChatBean.ContentBean();
            contentBean.setText(item.getContent());
            contentBean.setUrl(item.getImg_url());
            contentBean.setLength(0);
            // An image URL takes priority, then text; a message with neither is treated as voice.
            // For example, an item with both text and img_url becomes image type 1.
            if (!TextUtils.isEmpty(item.getImg_url())) {
                contentBean.setType(1);//聊天图片
            } else {
                if (!TextUtils.isEmpty(item.getContent())) {
                    contentBean.setType(0);//聊天文本
                } else {
                    contentBean.setType(2);//聊天语音
                }
            }

            chatBean.setContent(contentBean);
            ChatMultiItem<ChatBean> chatMultiItem = new ChatMultiItem<>(chatBean.getSend_type(), chatBean);
            chatItems.add(chatMultiItem);
        }

        chatAdapter.notifyDataSetChanged();

        // The input is opened only after the first chat data arrives, matching the closeInput call
        // in initViewAndEvent.
        keyboardLayout.openInput();
        keyboardLayout.hidebtnVoice();

        // The server's page numbers replace the local ones, so an increment made by
        // onLoadMoreRequested is confirmed or corrected here.
        page = data.getPage().getCurrent_page();
        totalPages = data.getPage().getTotal();
        //判断是刷新记录还是加载更多
        if (needRefresh) {
            // On refresh, load-more is enabled only while pages remain; with total 3 and current
            // page 1 it is switched on.
            chatAdapter.setNewData(chatItems);
            chatAdapter.setEnableLoadMore(totalPages > page);
            needRefresh = false;
        } else {
            // On a load-more page the load count grows by the page size. With total 3 and page 3
            // the end marker is shown and load-more turns off; with total 3 and page 2 it
            // completes and stays enabled.
            chatHelper.addLoadCount(data.getItems().size());
            if (data.getItems().size() > 0) {
                chatAdapter.notifyItemRangeInserted(chatAdapter.getItemCount(), data.getItems().size());
                if (totalPages > page) {
                    chatAdapter.loadMoreComplete();
                    chatAdapter.setEnableLoadMore(true);
                } else {
                    if (page > 1) {
                        chatAdapter.loadMoreEnd();
                        chatAdapter.setEnableLoadMore(false);
                    } else {
                        chatAdapter.loadMoreComplete();
                        chatAdapter.setEnableLoadMore(false);
                    }
                }
            } else {
                // An empty page stops further load-more requests.
                chatAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showDetail(ApplyParkingDetail data) {
        bindDetail(data);
    }

    /**
     * 自己发出消息成功后的回调
     */
    @Override
    public void showChatAt(ApplyParkingChat data, int position) {
        chatHelper.sendSomeSuccess(position, uploadCount);
    }

    @Override
    public void showError(String msg) {
        ToastUitl.showLong(msg);
    }

    @OnClick({R.id.iv_arrow_up, R.id.iv_arrow_down})
    public void onDetailArrowClicked(View view) {
        // The up arrow hides the detail panel and opens the chat input, and the down arrow does
        // the reverse.
        switch (view.getId()) {
            case R.id.iv_arrow_up:
                slDetail.setVisibility(View.GONE);
                keyboardLayout.openInput();
                break;
            case R.id.iv_arrow_down:
                slDetail.setVisibility(View.VISIBLE);
                keyboardLayout.closeInput();
                break;
            default:
                break;
        }
    }

    /**
     * 发送照片或者拍摄
     *
     * @param action
     */
    @Override
    public void onMediaItemClick(int action) {
        // Both actions go through the base class permission request; a denial only shows a toast
        // asking for storage, camera and audio permission.
        switch (action) {
            case 0:
                requestAudioPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        ArrayList<ImageSelectItem> selectedFiles = new ArrayList<>();
                        ImageSelectorActivity.start((Activity) mContext, 9, 1, false, true, false, selectedFiles);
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
            default:
                break;
        }
    }

    public void openCamera() {
        // Nothing happens unless some app can handle the capture intent. The output file path is
        // kept in photoPath, and on Android N and later the URI comes from FileProvider with the
        // authority packageName + ".provider". Request code 67 is the value onActivityResult
        // checks.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (capture.resolveActivity(getPackageManager()) != null) {
            File photoFile = ImageFileUtils.createImageFile(this);
            photoPath = photoFile.getAbsolutePath();
            String authority = getPackageName() + ".provider";
            Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, authority, photoFile) : Uri.fromFile(photoFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(capture, 67);
        }
    }

    /**
     * 发送录音
     *
     * @param action
     * @param filePath
     * @param recordTimeS
     */
    @Override
    public void onRecordingAction(RecordLayout.RecordingAction action, String filePath, int recordTimeS) {
        // START locks the title buttons and the list, hides the input, stops playback and disables
        // SoftKeyboardHelper. COMPLETE, CANCELED and RESTORE all undo that, and only COMPLETE adds
        // a voice bubble and uploads the recording.
        if (action == RecordLayout.RecordingAction.START) {
            LogUtils.loge("action" + "录音开始" + filePath);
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
            ChatBean bean = chatHelper.getChatVoice(filePath, recordTimeS);
            int position1 = chatHelper.addChat(new ChatMultiItem<>(0, bean));
            scrollToBottom();
            // 获取不带后缀的文件名
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
            List<FileInfo> fileInfos = new ArrayList<>();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSuffix("aac");
            fileInfo.setFilePath(filePath);
            fileInfo.setFileName(fileName);
            // The recording length in seconds is carried in the file-size field.
            fileInfo.setFileSize(recordTimeS);
            fileInfos.add(fileInfo);
            uploadFiles(fileInfos, position1);
        } else if (action == RecordLayout.RecordingAction.CANCELED) {
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action" + "录音取消" + filePath);
        } else if (action == RecordLayout.RecordingAction.RESTORE) {
            iv_title_back.setEnabled(true);
            iv_title_right.setEnabled(true);
            rl_detail.setEnabled(true);
            keyboardLayout.showInput();
            SoftKeyboardHelper.enabled = true;
            LogUtils.loge("action" + "录音太短，重新开始" + filePath);
        }
    }

    private void scrollToBottom() {
        LogUtils.loge("ceshi+" + "smoothScrollTo");
        // Runs 50 ms after the list change, and any exception is swallowed. Position 0 is the
        // bottom because the layout is reversed.
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter != null) {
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

    /**
     * 发送文字
     *
     * @param text
     */
    @Override
    public void onSendBtnClick(String text) {
        LogUtils.loge("要发送的内容:::" + text);
        // The input is cleared even when the text is empty; empty text sends nothing.
        keyboardLayout.clearInputArea();//clear the input field
        if (!TextUtils.isEmpty(text)) {
            ChatBean bean = chatHelper.getChatText(text);
            // addChat returns the new item's position, and that position goes with the request so
            // the success callback can find the same bubble.
            int position = chatHelper.addChat(new ChatMultiItem<>(0, bean));

            HashMap map = chatHelper.getTextMap(position, String.valueOf(parkingId), text);
            map.put("mobile", mobile);
            mPresenter.requestChat(map, false, position);
        }
    }

    /**
     * 表情
     *
     * @param key
     * @param name
     */
    @Override
    public void onUserDefEmoticonClicked(String key, String name) {
    }

    /**
     * 平滑滚动到底部
     */
    private void smoothScrollToBottom() {
        // The same delayed scroll to position 0 as scrollToBottom, but animated;
        // smoothScrollToPosition gets a null state argument.
        rl_detail.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter != null) {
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

    /**
     * 表情键盘显示时滚动到底部
     */
    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass of the panel. Any height above 200 px counts as the panel
        // being open and posts message 2, whose handler scrolls to the newest item.
        if (keyboardLayout.getMianLayout().getHeight() > KEYBOARD_MIN_HEIGHT) {
            LogUtils.loge("表情键盘显示");
            Message msg = new Message();
            msg.what = 2;
            messageHandler.sendMessage(msg);
        } else {
            LogUtils.loge("表情键盘关闭");
        }
    }

    /**
     * Handler built with the no-argument constructor, so it uses the looper of the thread that
     * creates the activity; only what == 2 does anything.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    smoothScrollToBottom();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加载更多,查询更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page; showChat then replaces page with the server's current_page.
        page = page + 1;//查询更多
        loadDetail();
    }

    //返回上一页
    @OnClick(R.id.iv_title_back)
    public void back() {
        // Back is ignored while isLocked is true.
        if (!isLocked)
            finish();
    }


    /**
     * Obtained in initViewAndEvent and released and nulled in onDestroy.
     */
    private DownloadManager loadingDialog;
    /**
     * Number of files in the last successful upload, passed to sendSomeSuccess in showChatAt.
     */
    private int uploadCount;

    //activityforResult处理图片选择的事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int position;
        List<FileInfo> fileInfos;
        // Request code 67 comes from openCamera. The photo is compressed into the "imgtemp" folder
        // under a millisecond-time name, shown as one bubble and uploaded as one file.
        if (resultCode == Activity.RESULT_OK && requestCode == 67) {//相机
            String time = String.valueOf(System.currentTimeMillis());
            String toPath = DownFileUtils.getImagesDir(mContext, "imgtemp") + time + ".jpg";
            String fromPath;
            fromPath = photoPath;

            FileUtils.compressImage(fromPath, toPath);

            ChatBean bean = chatHelper.getChatImage(toPath);
            position = chatHelper.addChat(new ChatMultiItem<>(0, bean));
            fileInfos = new ArrayList<>();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSuffix("jpg");
            fileInfo.setFilePath(toPath);
            fileInfo.setFileName(time);
            fileInfos.add(fileInfo);
            uploadFiles(fileInfos, position);
        }

        // Each picked image is compressed, shown as its own bubble and added to a single batch
        // upload. The batch is tied to the position of the last bubble added; for example, three
        // images give three bubbles and one upload for the third one's position.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {//图片选择

            Object object = data.getSerializableExtra("outputList");

            // The picker returns its paths under "outputList"; they are cast to a list of strings.
            ArrayList<String> paths = (ArrayList) object;

            fileInfos = new ArrayList<>();
            position = 0;
            for (int i = 0; i < paths.size(); i++) {
                String time = String.valueOf(System.currentTimeMillis());
                // The loop index is appended to the millisecond time, so files made within the
                // same millisecond still get different names; with time T, i = 0 and 1 give
                // "T0.png" and "T1.png".
                String toPath1 = DownFileUtils.getImagesDir(mContext, "imgtemp") + time + i + ".png";
                FileUtils.compressImage(paths.get(i), toPath1);

                ChatBean bean = chatHelper.getChatImage(toPath1);
                position = chatHelper.addChat(new ChatMultiItem<>(0, bean));

                FileInfo fileInfo = new FileInfo();
                fileInfo.setSuffix("jpg");
                fileInfo.setFilePath(toPath1);
                fileInfo.setFileName(time);
                fileInfos.add(fileInfo);
            }
            uploadFiles(fileInfos, position);
        }
    }

    //上传文件，不定类型，不定数量
    private void uploadFiles(List<FileInfo> fileInfos, final int position) {

        // Uploads the given files, then posts one chat message that refers to them all through
        // their ids and the first file's URL.
        final UploadManager uploadManager = new UploadManager(this, fileInfos);
        uploadManager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> data) {
                // Ids are joined with a trailing comma, so results 5 and 7 give "5,7,".
                StringBuilder ids = new StringBuilder();
                for (OssUploadResult result : data) {
                    ids.append(result.getId()).append(",");
                }
                uploadCount = data.size();

                HashMap<String, String> map = chatHelper.getFileMap(position, data.get(0).getUrl(), parkingId, ids.toString());
                map.put("mobile", mobile);
                mPresenter.requestChat(map, false, position);
            }

            @Override
            public void onFailure(String msg) {
                // On failure, ChatHelper receives the start position and the number of files in
                // this batch.
                chatHelper.sendSomeFailed(position, fileInfos.size());
            }
        });
        uploadManager.startUpload(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardLayout != null) {
            // The API level check picks removeOnGlobalLayoutListener on Jelly Bean and later, and
            // the older removeGlobalOnLayoutListener before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                keyboardLayout.getMianLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                keyboardLayout.getMianLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
        if (rl_detail != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rl_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                rl_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
        // ChatHelper and the download manager are released and nulled so later callbacks find
        // nothing to act on.
        if (chatHelper != null) {
            chatHelper.destory();
            chatHelper = null;
        }
        if (loadingDialog != null) {
            loadingDialog.release();
            loadingDialog = null;
        }
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        Log.d("xxx", "ApplyDetail onEventComming");
        switch (eventCenter.getEventCode()) {
            // Code 391 carries an Integer application id. Only a matching id reloads, and it
            // reloads as a refresh that replaces the list and uses the current value of page.
            case MessageCodes.resultCode391:
                Integer callbackParkingId = (Integer) eventCenter.getData();
                if (callbackParkingId != null && callbackParkingId == Integer.parseInt(parkingId)) {
                    needRefresh = true;
                    loadDetail();
                }
                break;
        }
    }

}
