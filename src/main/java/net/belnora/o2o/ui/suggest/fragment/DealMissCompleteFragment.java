/*
 * Shows a paged list of suggestion and complaint items, each request sending type "-1" and a page
 * number to the presenter, and lets the user approve, reject, complain about, preview images of,
 * or play the voice note of a row. The first page is requested in initView, a swipe calls
 * onRefresh for page 1, and the adapter's load-more calls onLoadMoreRequested for the next page.
 * Every response comes back through showSuggestList, which replaces or appends rows depending on
 * the refreshing flag. suggestItems and suggestContents are parallel lists indexed by adapter
 * position. EventBus events remove rows, mark them read, stop audio or trigger a refresh.
 */
package net.belnora.o2o.ui.suggest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valtemex.security.securitylib.MD5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestDialog;
import net.belnora.o2o.ui.suggest.adapter.ImageMultipleItemAdapter;
import net.belnora.o2o.ui.suggest.adapter.SuggestItem;
import net.belnora.o2o.ui.suggest.contract.SuggestListContract;
import net.belnora.o2o.ui.suggest.model.SuggestListApiModel;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.suggest.presenter.SuggestListPresenter;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 投诉建议 已处理  未处理响应投诉建议
 */

public class DealMissCompleteFragment extends BaseFragment<SuggestListPresenter, SuggestListApiModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SuggestListContract.View2 {

    /**
     * Filled in by the ButterKnife binding class; it hosts pull-to-refresh and is disabled by
     * onLoadFinished while the first load shows the loading state.
     */
    @BindView(R.id.swipeLayout_dealing)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.suggest_list_dealing)
    RecyclerView suggest_list;
    @BindView(R.id.suggest_hint)
    TextView suggestHint;
    /**
     * Built over suggestItems itself, so changing that list and then calling a notify method is
     * how rows are redrawn.
     */
    private ImageMultipleItemAdapter adapter;
    /**
     * Kept parallel to suggestContents: every add and remove touches both lists at the same index,
     * because the image handlers read suggestContents by adapter position.
     */
    private List<SuggestItem> suggestItems = new ArrayList<>();
    private List<SuggestListBean.ItemsBean.ContentBean> suggestContents = new ArrayList<>();
    /**
     * Stopped by the typeEleven event and before a refresh or a load-more; row voice notes are
     * played through AudioPlayUtil instead.
     */
    AudioPlayerWrapper audioHelper;
    /**
     * showSuggestList replaces the list when this is true and appends when false;
     * onLoadMoreRequested sets it to false after it sends the request.
     */
    private boolean refreshing = true;  //是否是刷新
    /**
     * Nothing here sets it to true, so reaching the last page calls loadMoreEnd(false).
     */
    private boolean loadMoreDone = false; //是否要展示footer
    /**
     * Both values are taken from the server's page info in showSuggestList; onRefresh resets
     * currentPage to 1 and load-more increments it before requesting.
     */
    private int totalPages;  //总页数
    private int currentPage = 1; //当前页数
    private SwipeRefreshHelper loadingHelper;
    /**
     * Adapter index of the row last started, or -1; a full refresh resets it to -1 because the row
     * indexes change.
     */
    private int playingPosition = -1;            //正在播放声音
    /**
     * Shared instance, released in onDestroyView.
     */
    private DownloadManager2 downloader; //下载音频的
    //第一次加载数据 加载完成后不可触摸,否则可触摸
    private boolean initialLoad = true;
    /**
     * A refresh returning, for example, 7 rows (fewer than 10) ends load-more at once; load-more
     * also stops while the adapter holds fewer than 10 rows.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set when a refresh event arrives while the fragment is not resumed; onResume then refreshes,
     * and showSuggestList clears it once data arrives.
     */
    private boolean pendingRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealing;
    }

    @Override
    public void initData() {
        // Connects this fragment as the presenter's view together with the model; every
        // loadSuggestList call relies on it.
        presenter.setVM(this, model);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter event) {
        // typeEleven stops the helper and resets every row's play state to 0; this fragment posts
        // that event itself from onStop and onDestroyView.
        if (event.getEventCode() == Constants.typeEleven) {
            if (audioHelper != null && suggestItems != null && adapter != null) {
                audioHelper.stop();
                for (int i = 0; i < suggestItems.size(); i++) {
                    suggestItems.get(i).getItem().setPlaystate(0);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == MessageCodes.resultCode310 || event.getEventCode() == MessageCodes.resultCode311) {  //处理成功通知
            // Refresh now only while resumed; otherwise onResume performs it later through
            // pendingRefresh.
            if (isResumed()) {
                onRefresh();
            } else {
                pendingRefresh = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode295 || event.getEventCode() == Constants.requestCode2 || event.getEventCode() == Constants.requestCode5 || event.getEventCode() == MessageCodes.resultCode314) {
            // Event data is an item id; every row with that id is removed from both lists at the
            // same index so they stay aligned.
            Integer integer = (Integer) event.getData();
            for (int i = 0; i < suggestItems.size(); i++) {
                if (suggestItems.get(i).getItem().getId() == integer) {
                    suggestItems.remove(i);
                    suggestContents.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            // Once the last row is gone, the hint is hidden and the empty view is switched on.
            if (suggestItems.size() <= 0) {
                suggestHint.setVisibility(View.GONE);
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == MessageCodes.resultCode270) {   //刷新列表已读
            // Sets is_read to 1 on the row whose id matches and redraws only that row.
            Integer integer = (Integer) event.getData();
            for (int i = 0; i < suggestItems.size(); i++) {
                if (integer == suggestItems.get(i).getItem().getId()) {
                    suggestItems.get(i).getItem().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the refresh deferred by handleEvent; any exception thrown by onRefresh is caught
        // and ignored.
        if (pendingRefresh) {
            try {
                onRefresh();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initView() {

        // The reload callback requests the current page with true as the second argument, unlike
        // every other request here, which passes false.
        loadingHelper = new SwipeRefreshHelper(swipeLayout);
        loadingHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                refreshing = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "-1");
                map.put("page", currentPage + "");
                presenter.loadSuggestList(map, true);
            }
        });

        downloader = DownloadManager2.getInstance();

        // The first request goes out before the adapter is created; the spinner shows and the hint
        // stays hidden until rows arrive.
        refreshing = true;
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setRefreshing(true);
        suggestHint.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "-1");
        map.put("page", currentPage + "");
        presenter.loadSuggestList(map, false);

        swipeLayout.setOnRefreshListener(this);
        audioHelper = new AudioPlayerWrapper(getActivity());
        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ImageMultipleItemAdapter(suggestItems, -1);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The empty view is registered but switched off, so it cannot appear before the first
        // response; it is switched on when the list becomes empty.
        adapter.setEmptyView(R.layout.empty_suggest_no_dealing, suggest_list);
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // A row tap opens the detail screen with the item id and this fragment's name as the
        // string "DealMissCompleteFragment".
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("fragment", "DealMissCompleteFragment");
                bundle.putString("id", "" + suggestItems.get(position).getItem().getId());
                openActivity(SuggestDetailActivity.class, bundle);
            }
        });

        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_sure:   //投诉
                        Bundle bundle = new Bundle();
                        bundle.putString("id", suggestItems.get(position).getItem().getId() + "");
                        openActivity(ComplaintActivity.class, bundle);
                        break;
                    // Each of the three image buttons sends all of the row's image URLs, keyed
                    // 0..n-1, and differs only in the start index it passes (0, 1 or 2).
                    case R.id.iv_one: //图片查看

                        SparseArray<StringParcelable> CommentInfos = new SparseArray<>();

                        for (int j = 0; j < suggestContents.get(position).getImages().size(); j++) {
                            StringParcelable commentInfo = new StringParcelable();
                            commentInfo.setImgUrl(suggestContents.get(position).getImages().get(j).getImage());
                            CommentInfos.put(j, commentInfo);
                        }

                        Intent intent3 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSparseParcelableArray("FileInfo", CommentInfos);
                        bundle1.putInt("position", 0);
                        intent3.putExtra("imgUrls", bundle1);
                        startActivity(intent3);
                        break;
                    case R.id.iv_two: //图片查看

                        // Same list as for the first image, but preview starts at index 1.
                        SparseArray<StringParcelable> CommentInfos1 = new SparseArray<>();
                        for (int i = 0; i < suggestContents.get(position).getImages().size(); i++) {
                            StringParcelable commentInfo1 = new StringParcelable();
                            commentInfo1.setImgUrl(suggestContents.get(position).getImages().get(i).getImage());
                            CommentInfos1.put(i, commentInfo1);
                        }

                        Intent intent1 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSparseParcelableArray("FileInfo", CommentInfos1);
                        bundle2.putInt("position", 1);
                        intent1.putExtra("imgUrls", bundle2);
                        startActivity(intent1);
                        break;
                    case R.id.iv_three: //图片查看

                        // Same list again, with preview starting at index 2.
                        SparseArray<StringParcelable> CommentInfos3 = new SparseArray<>();
                        for (int i = 0; i < suggestContents.get(position).getImages().size(); i++) {
                            StringParcelable commentInfo3 = new StringParcelable();
                            commentInfo3.setImgUrl(suggestContents.get(position).getImages().get(i).getImage());
                            CommentInfos3.put(i, commentInfo3);
                        }

                        Intent intent2 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSparseParcelableArray("FileInfo", CommentInfos3);
                        bundle3.putInt("position", 2);
                        intent2.putExtra("imgUrls", bundle3);
                        startActivity(intent2);
                        break;
                    case R.id.voice_layout:  //语音播放

                        // Cache file name is the MD5 of the voice URL plus ".aac" in the
                        // voiceCache directory, so the same URL always maps to the same file and a
                        // later tap skips the download.
                        String path = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(suggestItems.get(position).getItem().getContent().getVoice().getUrl()) + ".aac";
                        File file = new File(path);

                        //如果点击语音播放按钮，当前界面播放中的恢复静止
                        if (playingPosition != -1) {
                            // Whatever row was shown as playing is reset first, so at most one row
                            // shows the playing state.
                            suggestItems.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }

                        if (file.exists()) { //文件已经下载过
                            //当前语音是否为播放状态
                            if (AudioPlayUtil.isPlaying(file.getAbsolutePath())) { //正在播放则停止
                                // Tapping the row whose file is playing stops it; any other tap
                                // starts this file and marks the row as playing.
                                suggestItems.get(position).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            } else {
                                suggestItems.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
                                // On completion the row at playingPosition is reset; by then it
                                // has been set to this row by the assignment below.
                                AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (playingPosition != -1) {
                                            suggestItems.get(playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            // Set in both branches, so after a stop it still points at this row
                            // and the next tap resets it harmlessly.
                            playingPosition = position;

                        } else {
                            //文件未下载，下载完成后播放
                            final SuggestItem voiceItem = suggestItems.get(position);
                            // The file is not cached yet: download it to the cache path, then play
                            // it in onComplete.
                            DownloadTask task = new DownloadTask(suggestItems.get(position).getItem().getContent().getVoice().getUrl());
                            task.setSavePath(path);
                            task.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onPrepare(DownloadTask downloadTask) {

                                }

                                @Override
                                public void onStart() {
                                    // progress_status 1 shows the downloading state; the row is
                                    // looked up again with indexOf because a refresh or removal
                                    // may have moved it since the tap.
                                    voiceItem.getItem().setProgress_status(1);
                                    int current = suggestItems.indexOf(voiceItem);
                                    if (current != -1) {
                                        adapter.notifyItemChanged(current);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                    // Another row may have started playing while this file
                                    // downloaded, so that row is reset before this one plays.
                                    if (playingPosition != -1) {
                                        suggestItems.get(playingPosition).getItem().setPlaystate(0);
                                        adapter.notifyItemChanged(playingPosition);
                                    }

                                    // current is -1 if the item has left the list; the file still
                                    // plays and -1 is stored as playingPosition.
                                    int current = suggestItems.indexOf(voiceItem);
                                    voiceItem.getItem().setProgress_status(0);
                                    voiceItem.getItem().setPlaystate(1);
                                    if (current != -1) {
                                        adapter.notifyItemChanged(current);
                                    }
                                    AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (playingPosition != -1) {
                                                suggestItems.get(playingPosition).getItem().setPlaystate(0);
                                                adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    playingPosition = current;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Clears the downloading state and shows a toast asking the
                                    // user to retry because of a poor network.
                                    voiceItem.getItem().setProgress_status(0);
                                    int current = suggestItems.indexOf(voiceItem);
                                    if (current != -1) {
                                        adapter.notifyItemChanged(current);
                                    }
                                    ToastUitl.showShort("网络不给力，请重试");
                                }

                                @Override
                                public void onProgress(long progress, long total) {
                                }

                                @Override
                                public void onPause() {
                                    super.onPause();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }
                            });

                            downloader.addTask(task);
                            // Recorded at tap time so that a later tap resets this row even before
                            // the download finishes.
                            playingPosition = position;
                        }
                        break;
                    case R.id.tv_can_sure:  //通过
                        // Submits type "1" for the row's id; the position and id are passed along
                        // so that showResult can remove the row and post the id.
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("type", "1");
                        map1.put("id", String.valueOf(suggestItems.get(position).getItem().getId()));
                        presenter.submitWithResult(map1, position, String.valueOf(suggestItems.get(position).getItem().getId()));
                        // Posted right after the request is sent, without waiting for its result.
                        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode301));
                        break;
                    case R.id.tv_no_can_sure:   //不通过
                        // Rejection opens the reason screen with the id, the row position and
                        // isSuggest = 1.
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("id", String.valueOf(suggestItems.get(position).getItem().getId()));
                        bundle4.putInt("position", position);
                        bundle4.putInt("isSuggest", 1);
                        openActivity(NoCompleteReasonActiivty.class, bundle4);
                        break;
                    default:
                        break;
                }


            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is stopped whenever the fragment pauses; the row is reset only if the stored
        // index is still inside the list.
        AudioPlayUtil.stop();

        if (playingPosition != -1 && playingPosition < suggestItems.size()) {
            suggestItems.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }


    @Override
    public void showSuggestList(SuggestListBean suggestListBean) {

        // Re-enables swipe, which onLoadFinished disabled during the first load, and marks the
        // first load and any deferred refresh as done.
        swipeLayout.setEnabled(true);
        initialLoad = false;
        pendingRefresh = false;

        // The server's page info drives the load-more bounds; for example, current_page 2 with
        // total 2 means the next load-more request ends the list.
        totalPages = suggestListBean.getPage().getTotal();
        currentPage = suggestListBean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);

        // Stores the stats in the static JPushMessage field and broadcasts them; the two group
        // counts are posted with their own event codes.
        JPushMessage.JPushSuggests = suggestListBean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode312, suggestListBean.getStat_group().getWait_confirm()));   //通知待确认
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode313, suggestListBean.getStat_group().getIs_handle()));   //通知未处理

        if (refreshing) {
            suggestItems.clear();
            suggestContents.clear();
            playingPosition = -1;
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                // Each row gets at most three image slots, one for each of iv_one, iv_two and
                // iv_three: 5 images give 3 and 2 images give 2.
                int realLength = ((suggestListBean.getItems().get(i)).getContent().getImages().size()) > 3 ? 3 : ((suggestListBean.getItems().get(i)).getContent().getImages().size());
                suggestItems.add(new SuggestItem(realLength, suggestListBean.getItems().get(i)));
                suggestContents.add((suggestListBean.getItems().get(i)).getContent());
            }

            if (suggestItems.size() > 0) {
                suggestHint.setVisibility(View.VISIBLE);
                adapter.isUseEmpty(false);
                // The adapter is given the same suggestItems list again, and playingPosition was
                // reset because the indexes changed.
                adapter.setNewData(suggestItems);
                adapter.notifyDataSetChanged();
                loadingHelper.showContent();

                // A first page shorter than PAGE_SIZE cannot have a next page, so load-more is
                // ended at once.
                if (suggestItems.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                suggestHint.setVisibility(View.GONE);
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                loadingHelper.showContent();
            }
        } else {
            // Append path: closes the load-more footer, then adds the new rows to both lists in
            // the same order.
            adapter.loadMoreComplete();
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                int realLength = ((suggestListBean.getItems().get(i)).getContent().getImages().size()) > 3 ? 3 : ((suggestListBean.getItems().get(i)).getContent().getImages().size());
                suggestItems.add(new SuggestItem(realLength, suggestListBean.getItems().get(i)));
                suggestContents.add((suggestListBean.getItems().get(i)).getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showResult(CommonResponse commonResponse, int position,String id) {
        // This fragment also receives 310 in handleEvent, which refreshes the whole list if the
        // fragment is resumed or defers the refresh otherwise.
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode310, Integer.parseInt(id)));
        // Removing through the adapter and from suggestContents at the same position keeps the two
        // lists aligned.
        adapter.remove(position);
        suggestContents.remove(position);
        if (adapter.getData().size() <= 0) {
            suggestHint.setVisibility(View.GONE);
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        }
        //投诉
        final SuggestDialog dialog = SuggestDialog.newInstance(1);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {   //取消
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {   //投诉

                // isFastClick guards against a double tap opening the complaint screen twice.
                if(!UiHelper.isFastClick()){
                    dialog.dismiss();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", id);
                    bundle2.putInt("type", 0);    //是否投诉建议投诉的标记
                    openActivity(ComplaintActivity.class, bundle2);
                }
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void showError(String errorMsg) {
        // The footer and spinner are stopped so the user can retry; the rows already shown stay as
        // they are.
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void onLoadFinished() {
        // Only during the first load: swipe is disabled and the loading view is shown until
        // showSuggestList clears initialLoad.
        if (initialLoad) {
            swipeLayout.setEnabled(false);
            loadingHelper.showLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // handleEvent receives this event and stops the helper and resets every row's play state.
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));   //停止播放
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloader != null) {
            // Releases the shared downloader, then asks for playback to stop through the same
            // event as onStop.
            downloader.release();
        }
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));
    }

    @Override
    public void onRefresh() {

        // Audio is stopped and the playing row is reset before the list is replaced, since its
        // index will no longer be valid.
        if (audioHelper.isPlaying()) {
            audioHelper.stop();
        }

        //当前界面播放中的恢复静止
        if (playingPosition != -1) {
            suggestItems.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }

        swipeLayout.setRefreshing(true);
        currentPage = 1;
        // Load-more is disabled while the page-1 request is pending; refreshing = true makes the
        // response replace the list.
        adapter.setEnableLoadMore(false);

        refreshing = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "-1");
        map.put("page", currentPage + "");
        presenter.loadSuggestList(map, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView, so the check runs after the current layout pass rather than
        // inside the adapter's callback.
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                // Fewer than 10 rows means there is nothing more to fetch; loadMoreEnd(true) is
                // passed here.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else if (currentPage >= totalPages) {
                    adapter.loadMoreEnd(loadMoreDone);
                } else {
                    //当前界面播放中的恢复静止
                    if (audioHelper.isPlaying()) {
                        audioHelper.stop();
                    }
                    if (playingPosition != -1) {
                        suggestItems.get(playingPosition).getItem().setPlaystate(0);
                        adapter.notifyItemChanged(playingPosition);
                    }
                    // Otherwise audio is stopped, the page is advanced and requested, and
                    // refreshing is set to false so that the response is appended.
                    currentPage++;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "-1");
                    map.put("page", currentPage + "");
                    presenter.loadSuggestList(map, false);
                    refreshing = false;
                    adapter.setAutoLoadMoreSize(20);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
