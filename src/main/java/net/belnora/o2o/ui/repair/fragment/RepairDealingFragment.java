/*
 * Shows a paged list of repair work orders requested with type "1", reloaded by pull-to-refresh,
 * by load-more and by EventBus events, and lets the user open an order, preview its images, play
 * its voice note or open a complaint screen. Every request goes through the presenter's
 * loadRepairList, and the answer comes back in onRepairListLoaded or onRepairListFail; the
 * isRefreshing flag set before each request decides whether that answer replaces the rows or
 * extends them. repairItems and contents are filled side by side, so one position indexes both.
 * Reload events that arrive while the fragment is not resumed are held in pendingReload until
 * onResume. Voice playback is tracked by playingPosition together with each row's playstate and
 * progress_status.
 */
package net.belnora.o2o.ui.repair.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;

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
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.RepairListBean;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.RepairDetailActivity;
import net.belnora.o2o.ui.repair.adapter.RepairImageMultipleItemAdapter;
import net.belnora.o2o.ui.repair.adapter.RepairItem;
import net.belnora.o2o.ui.repair.contract.RepairListContract;
import net.belnora.o2o.ui.repair.presenter.RepairListPresenter;
import net.belnora.o2o.ui.repair.repository.RepairListRepository;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理中的维修工单列表
 */

public class RepairDealingFragment extends BaseFragment<RepairListPresenter, RepairListRepository>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RepairListContract.RepairDealMissView {
    /**
     * Page length the list expects: a replacing load with fewer rows than this ends load-more at
     * once, and onLoadMoreRequested stops paging while the adapter holds fewer rows than this.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.suggest_list_dealing)
    RecyclerView suggest_list;

    /**
     * Used for the isPlaying and stop checks in onRefresh, onLoadMoreRequested and the typeTwelve
     * event; the voice rows themselves play through the static AudioPlayUtil.
     */
    AudioPlayerWrapper audioPlayHelper;
    /**
     * Shared instance taken from DownloadManager2.getInstance in initView and released in
     * onDestroyView.
     */
    private DownloadManager2 downloadManager;

    private SwipeRefreshHelper loadHelper;
    /**
     * Adapter rows; the adapter is built on this same list object, so changing it and then calling
     * a notify method updates the screen.
     */
    private List<RepairItem> repairItems = new ArrayList<>();
    /**
     * Content of each row at the same index as repairItems; the image-preview clicks read a row's
     * image urls from here.
     */
    private List<RepairListBean.ItemsBean.ContentBean> contents = new ArrayList<>();
    private RepairImageMultipleItemAdapter adapter;

    /**
     * True when the next response must replace the rows (first load, reload, pull-to-refresh),
     * false only for a load-more page that is appended.
     */
    private boolean isRefreshing = true;
    /**
     * Passed to loadMoreEnd once the last page is reached; nothing in this class changes it from
     * false.
     */
    private boolean loadMoreEndFlag = false;
    /**
     * One-based page number sent as "page"; overwritten by the response's current_page on every
     * successful load.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response, compared with currentPage to decide whether load-more may
     * ask for another page.
     */
    private int totalPages;
    /**
     * The value -1 means no row is marked as playing; a replacing load resets it to -1 because the
     * old positions no longer match the rows.
     */
    private int playingPosition = -1;   //正在播放音频的位置
    /**
     * Ids delivered by resultCode271 events; onResume marks the matching rows read and empties the
     * list.
     */
    private List<Integer> readEventIds;
    /**
     * Stays true until the first successful response, so onLoadStop shows the full loading view
     * only before anything has loaded.
     */
    private boolean firstLoad = true;
    /**
     * Set in initData after the presenter is wired; loadData sends nothing before that.
     */
    private boolean viewCreated2 = false;
    /**
     * Set when a reload event comes while the fragment is not resumed; onResume then reloads, and
     * every successful load clears it.
     */
    private boolean pendingReload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealing_repair;
    }

    /**
     * Wires the presenter to this view and its model; loadData depends on this having run.
     */
    @Override
    public void initData() {
        viewCreated2 = true;
        presenter.setVM(this, model);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * typeTwelve stops audio and sets every row's playstate to 0; each of the six reload codes in
     * the chain reloads at once when resumed and otherwise defers the reload through
     * pendingReload.
     */
    @Override
    protected void handleEvent(EventCenter event) {
        if (event.getEventCode() == Constants.typeTwelve) {
            // This fragment posts typeTwelve itself from onStop and onDestroyView; the checks
            // cover the event arriving before initView has created the helper and adapter.
            if (audioPlayHelper == null || repairItems == null || adapter == null) return;
            audioPlayHelper.stop();
            for (int i = 0; i < repairItems.size(); i++) {
                repairItems.get(i).getItem().setPlaystate(0);
            }
            adapter.notifyDataSetChanged();
        } else if (event.getEventCode() == Constants.requestCode18) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode292) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode269) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode280) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode287) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        } else if (event.getEventCode() == MessageCodes.resultCode286) {
            if (isResumed()) {
                loadData();
            } else {
                pendingReload = true;
            }
        }
        // A separate if rather than part of the chain above, so this code is tested on its own;
        // the event data must be an Integer id because of the cast.
        if (event.getEventCode() == MessageCodes.resultCode271) {
            //记录已读的工单id，在onResume中更新列表
            int id = (int) event.getData();
            // The list is created in initView, and an event may arrive before that.
            if (readEventIds == null) readEventIds = new ArrayList<>();
            readEventIds.add(id);

        }
    }

    /**
     * Reloads page 1 with the refresh spinner showing, replacing all rows when the answer comes;
     * returns without a request when presenter or model is null or initData has not yet run.
     */
    public void loadData() {
        if (presenter == null || model == null) return;
        if (!viewCreated2) return;
        currentPage = 1;
        // Makes onRepairListLoaded clear the rows instead of appending to them.
        isRefreshing = true;
        swipeLayout.setRefreshing(true);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("type", "1");
        hashMap.put("page", "" + currentPage);
        presenter.loadRepairList(hashMap, false);    //刷新数据
    }

    /**
     * Read ids are applied before any deferred reload, redrawing only the rows whose id was
     * reported; for example ids [12] and a row 3 with id 12 sets that row's is_read to 1 and
     * redraws position 3.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (readEventIds != null && readEventIds.size() > 0) {
            for (int i = 0; i < repairItems.size(); i++) {
                if (readEventIds.contains(repairItems.get(i).getItem().getId())) {
                    repairItems.get(i).getItem().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            readEventIds.clear();
        }
        // Runs the reload held back by handleEvent; pendingReload is cleared later by
        // onRepairListLoaded, not here.
        if (pendingReload) loadData();
    }

    /**
     * Stops the static player when the fragment leaves the foreground and redraws the row that was
     * marked as playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayUtil.stop();
        // The size check covers an empty list while playingPosition still holds an old value.
        if (playingPosition != -1 && repairItems.size() > 0) {
            repairItems.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }


    /**
     * Builds the reload helper, audio wrapper, swipe layout, adapter and click handlers, and sends
     * the first page request.
     */
    @Override
    protected void initView() {
        readEventIds = new ArrayList<>();
        loadHelper = new SwipeRefreshHelper(swipeLayout);
        loadHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                isRefreshing = true;
                HashMap<String, String> hashMap = new HashMap();
                hashMap.put("type", "1");
                hashMap.put("page", "" + currentPage);
                presenter.loadRepairList(hashMap, true);    //刷新数据
            }
        });
        downloadManager = DownloadManager2.getInstance();
        audioPlayHelper = new AudioPlayerWrapper(getActivity());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);

        // The first request sends only "type" with no "page" key; isRefreshing true makes its
        // answer replace the rows.
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("type", "1");
        isRefreshing = true;
        swipeLayout.setRefreshing(true);
        presenter.loadRepairList(hashMap, false);    //刷新数据

        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RepairImageMultipleItemAdapter(repairItems, 1);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The empty view is registered but kept hidden until a loaded response has no rows, so it
        // does not show during the first load.
        adapter.setEmptyView(R.layout.empty_repair_dealing, suggest_list);
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("fragment", "RepairDealingFragment");
                bundle.putString("id", "" + repairItems.get(i).getItem().getId());
                openActivity(RepairDetailActivity.class, bundle);
            }
        });

        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_one: //图片预览
                        // isFastClick ignores repeated taps. The SparseArray keys are 0..n-1 in
                        // image order and "position" picks the first image shown; tapping iv_two
                        // on a row with three images sends keys 0, 1, 2 and position 1.
                        if (!UiHelper.isFastClick()) {
                            SparseArray<Parcelable> fileInfoList = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfoList.put(i, stringParcelable);
                            }
                            Intent intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle paramBundle = new Bundle();
                            paramBundle.putSparseParcelableArray("FileInfo", fileInfoList);
                            paramBundle.putInt("position", 0);
                            intent.putExtra("imgUrls", paramBundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_two: //图片预览
                        if (!UiHelper.isFastClick()) {

                            SparseArray<Parcelable> fileInfoList = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfoList.put(i, stringParcelable);
                            }
                            Intent intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle paramBundle = new Bundle();
                            paramBundle.putSparseParcelableArray("FileInfo", fileInfoList);
                            paramBundle.putInt("position", 1);
                            intent.putExtra("imgUrls", paramBundle);
                            startActivity(intent);
                        }
                        break;

                    case R.id.iv_three:  //图片预览
                        if (!UiHelper.isFastClick()) {

                            SparseArray<Parcelable> fileInfoList = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfoList.put(i, stringParcelable);
                            }
                            Intent intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle paramBundle = new Bundle();
                            paramBundle.putSparseParcelableArray("FileInfo", fileInfoList);
                            paramBundle.putInt("position", 2);
                            intent.putExtra("imgUrls", paramBundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.voice_layout:
                        // The cache file name is the MD5 of the voice url plus ".aac" in the
                        // voiceCache directory, so each url maps to one file and a second tap
                        // plays from disk without downloading.
                        String fType = "voiceCache";
                        String filepath = DownFileUtils.getImagesDir(AppApplication.getAppContext(),fType) + MD5Utils.md5Data(repairItems.get(position).getItem().getContent().getVoice().getUrl()) + ".aac";
                        final File file = new File(filepath);
                        // Clears the previously playing row first so at most one row shows as
                        // playing.
                        if (playingPosition != -1) {
                            repairItems.get(playingPosition).getItem().setPlaystate(0);
                            RepairDealingFragment.this.adapter.notifyItemChanged(playingPosition);
                        }
                        if (file.exists()) {
                            // Tapping the row whose file is playing stops it; otherwise the file
                            // starts and the completion listener resets whichever row
                            // playingPosition names when playback ends.
                            if (AudioPlayUtil.isPlaying(file.getAbsolutePath())) {
                                repairItems.get(position).getItem().setPlaystate(0);
                                RepairDealingFragment.this.adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            } else {
                                repairItems.get(position).getItem().setPlaystate(1);
                                RepairDealingFragment.this.adapter.notifyItemChanged(position);
                                AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (playingPosition != -1) {
                                            repairItems.get(playingPosition).getItem().setPlaystate(0);
                                            RepairDealingFragment.this.adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            // Set in both branches, so after a stop the tapped row is still
                            // remembered as the last played.
                            playingPosition = position;
                        } else {
                            // Not cached yet: the download shows progress on the row
                            // (progress_status 1), and on finish clears it, marks the row playing
                            // and plays the saved file; on error it clears progress and shows a
                            // toast.
                            DownloadTask downloadTask = new DownloadTask(repairItems.get(position).getItem().getContent().getVoice().getUrl());
                            downloadTask.setSavePath(filepath);
                            downloadTask.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onPrepare(DownloadTask task) {

                                }

                                @Override
                                public void onStart() {
                                    repairItems.get(position).getItem().setProgress_status(1);
                                    RepairDealingFragment.this.adapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFinish() {
                                    // playingPosition was already set to this row when the task
                                    // was queued, so this resets this same row before it is marked
                                    // playing again, unless another row was tapped meanwhile.
                                    if (playingPosition != -1) {
                                        repairItems.get(playingPosition).getItem().setPlaystate(0);
                                        RepairDealingFragment.this.adapter.notifyItemChanged(playingPosition);
                                    }
                                    repairItems.get(position).getItem().setProgress_status(0);
                                    repairItems.get(position).getItem().setPlaystate(1);
                                    RepairDealingFragment.this.adapter.notifyItemChanged(position);
                                    AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (playingPosition != -1) {
                                                repairItems.get(playingPosition).getItem().setPlaystate(0);
                                                RepairDealingFragment.this.adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    playingPosition = position;
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    repairItems.get(position).getItem().setProgress_status(0);
                                    RepairDealingFragment.this.adapter.notifyItemChanged(position);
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
                                public void onProgress(long progress, long total) {

                                }
                            });
                            downloadManager.addTask(downloadTask);
                            // Set as soon as the task is queued, before the download finishes.
                            playingPosition = position;
                        }
                        break;
                    case R.id.tv_sure:
                        Bundle bundle1 = new Bundle();
                        // Opens the complaint screen with the row's id as a string.
                        bundle1.putString("id", "" + repairItems.get(position).getItem().getId());
                        openActivity(ComplaintActivity.class, bundle1);
                        break;
                }
            }
        });

    }

    @Override
    public void onRepairListLoaded(RepairListBean repairListBean) {
        pendingReload = false;
        swipeLayout.setEnabled(true);
        firstLoad = false;
        // Paging comes from the response, so a local currentPage that drifted is corrected here.
        totalPages = repairListBean.getPage().getTotal();
        currentPage = repairListBean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);
        // Stores the response's stat in a static field of JPushMessage before the resultCode257
        // event is posted.
        JPushMessage.JPushRepairs = repairListBean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode288, repairListBean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode281, repairListBean.getStat_group().getIs_handle()));
        if (isRefreshing) {
            // Both lists are cleared and refilled together so positions stay aligned; each
            // RepairItem takes the item's image count as its first argument.
            repairItems.clear();
            contents.clear();
            playingPosition = -1;
            for (int i = 0; i < repairListBean.getItems().size(); i++) {
                repairItems.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(), repairListBean.getItems().get(i)));
                contents.add(repairListBean.getItems().get(i).getContent());
            }
            if (repairItems.size() > 0) {
                adapter.isUseEmpty(false);
                adapter.setNewData(repairItems);
                adapter.notifyDataSetChanged();
                loadHelper.showContentView();
                // A replacing load with fewer than PAGE_SIZE rows is the only page; for example 7
                // rows ends load-more at once.
                if (repairItems.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                // No rows: the hidden empty view is turned on and the adapter redrawn.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                loadHelper.showContentView();
            }
        } else {
            // Load-more answer: ends the footer's loading state, then appends the new page to both
            // lists at the end.
            adapter.loadMoreComplete();
            for (int i = 0; i < repairListBean.getItems().size(); i++) {
                repairItems.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(), repairListBean.getItems().get(i)));
                contents.add(repairListBean.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRepairListFail(String message) {
        if (!isRefreshing && currentPage > 1) {
            currentPage--;
        }
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void onLoadStop() {
        // The full loading view appears only before the first successful response, with
        // pull-to-refresh disabled. onRepairListLoaded enables it again.
        if (firstLoad) {
            swipeLayout.setEnabled(false);
            loadHelper.showLoadingView();
        }
    }

    /**
     * No-ops; this screen shows loading through swipeLayout and loadHelper instead.
     */
    @Override
    public void onCommonResponse(CommonResponse model, int code, String message) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    /**
     * Posts typeTwelve, so every subscriber, this fragment included, stops audio and resets row
     * play states when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new EventCenter(Constants.typeTwelve));
    }

    /**
     * Releases the shared download manager and posts the same stop-audio event.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            downloadManager.release();
        }
        EventBus.getDefault().post(new EventCenter(Constants.typeTwelve));
    }

    @Override
    public void onRefresh() {
        if (audioPlayHelper.isPlaying()) {
            audioPlayHelper.stop();
        }
        if (playingPosition != -1) {
            repairItems.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        currentPage = 1;
        adapter.setEnableLoadMore(false);
        isRefreshing = true;
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("type", "1");
        hashMap.put("page", "" + currentPage);
        presenter.loadRepairList(hashMap, false);
    }

    @Override
    public void onLoadMoreRequested() {
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else if (currentPage >= totalPages) {
                    adapter.loadMoreEnd(loadMoreEndFlag);
                } else {
                    if (audioPlayHelper.isPlaying()) {
                        audioPlayHelper.stop();
                    }
                    if (playingPosition != -1) {
                        repairItems.get(playingPosition).getItem().setPlaystate(0);
                        adapter.notifyItemChanged(playingPosition);
                    }
                    // Incremented before the request; onRepairListFail undoes it and a successful
                    // response overwrites it.
                    currentPage++;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    params.put("page", "" + currentPage);
                    isRefreshing = false;
                    presenter.loadRepairList(params, false);
                    adapter.setAutoLoadMoreSize(20);
                }
            }
        });
    }


}
