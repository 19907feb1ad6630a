/*
 * Shows a paged list of repair requests of type 0, with pull-to-refresh, load-more, image preview,
 * a complaint entry and per-row voice playback. Each page is requested through the presenter,
 * which answers on onRepairListLoaded or onRepairListFail. isRefresh decides whether a result
 * replaces the list or is appended, and currentPage and totalPages drive the paging. repairItems
 * and repairContents are kept index-aligned, and the adapter renders repairItems. playingPosition
 * marks the row whose play state was last set; the stop, pause and reload paths reset that row.
 * EventBus events stop playback, reload page 1 or remove items by id.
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
import java.util.Map;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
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
 * Description : 未处理报修
 */
public class RepairDealMissFragment extends BaseFragment<RepairListPresenter, RepairListRepository> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RepairListContract.RepairDealMissView {

    @BindView(R.id.suggest_list_dealmiss)
    RecyclerView suggest_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private RepairImageMultipleItemAdapter adapter;
    /**
     * Backing list for the adapter; setNewData is handed this same instance, so changes made here
     * appear after a notify call.
     */
    private List<RepairItem> repairItems = new ArrayList<>();
    /**
     * Holds each item's content at the same index as repairItems and is read for image previews,
     * so every add, clear and remove has to touch both lists together.
     */
    private List<RepairListBean.ItemsBean.ContentBean> repairContents = new ArrayList<>();
    /**
     * isRefresh selects replace (true) or append (false) in onRepairListLoaded, and whether
     * onRepairListFail rolls back currentPage; keepLoadMoreEnd is passed to loadMoreEnd once the
     * last page is reached.
     */
    private boolean isRefresh = true, keepLoadMoreEnd = false;
    /**
     * currentPage is 1-based and is overwritten with the server's current_page on every successful
     * load; totalPages comes from the page total and caps load-more.
     */
    private int currentPage = 1, totalPages;
    /**
     * If the adapter holds fewer items than this, load-more ends without a request; for example, 7
     * items after the first load means no page 2 is asked for.
     */
    private static final int PAGE_SIZE = 10;
    // 播放语音
    AudioPlayerWrapper playHelper;
    private int playingPosition = -1;//正在播放的语音的位置
    /**
     * Singleton download manager that queues the voice-file downloads; onDestroyView releases it.
     */
    private DownloadManager2 downloadManager;
    /**
     * Stays true only until the first successful load, so onLoadStop shows the full loading
     * state once.
     */
    private boolean refreshEnabled = true;
    /**
     * Switches the swipe layout between its loading and content states, and calls onRetry to
     * reload the page held in currentPage.
     */
    private SwipeRefreshHelper refreshHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealmiss_repair;
    }

    @Override
    public void initData() {
        // Hands this fragment to the presenter as the view and the repository as the model; the
        // presenter then reports back through the RepairDealMissView callbacks below.
        presenter.setVM(this, model);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.loge("用户可见不？" + isVisibleToUser);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter event) {
        super.handleEvent(event);
        if (event.getEventCode() == Constants.typeTwelve) {
            // Guards against events that arrive before initView has created the helper, the list
            // and the adapter.
            if (playHelper != null && repairItems != null && adapter != null) {
                playHelper.stop();
                for (int i = 0; i < repairItems.size(); i++) {
                    // Every row is reset rather than only playingPosition, so no row is left
                    // showing a playing state.
                    repairItems.get(i).getItem().setPlaystate(0);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == Constants.requestCode17) {
            if (presenter != null && model != null) {
                // Same request as onRefresh but without stopping audio; the spinner is shown by
                // hand because the swipe gesture did not start it.
                isRefresh = true;
                swipeLayout.setRefreshing(true);
                HashMap<String, String> params = new HashMap<>();
                currentPage = 1;
                params.put("type", "0");
                params.put("page", currentPage + "");
                presenter.loadRepairList(params, false);
            }
        } else if (event.getEventCode() == MessageCodes.resultCode269) {
            // The payload is cast to Integer, so an event carrying any other type throws
            // ClassCastException here.
            Integer id = (Integer) event.getData();
            // Removes every match from both lists at the same index; i-- makes the loop recheck
            // the element that shifted into slot i.
            for (int i = 0; i < repairItems.size(); i++) {
                if (repairItems.get(i).getItem().getId() == id) {
                    repairItems.remove(i);
                    repairContents.remove(i);
                    adapter.notifyItemRemoved(i);
                    // Keeps playingPosition on the same row: cleared if that row is removed,
                    // shifted down if it came after; e.g. removing index 2 while 5 plays gives 4.
                    if (playingPosition == i) {
                        playingPosition = -1;
                    } else if (playingPosition > i) {
                        playingPosition--;
                    }
                    i--;
                }
            }
            // Switches to the empty layout once the last row is gone.
            if (repairItems.size() <= 0) {
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        refreshHelper = new SwipeRefreshHelper(swipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // The retry reloads the page in currentPage as a replacing load; it is the only
                // call here that passes true as the second argument.
                isRefresh = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "0");
                params.put("page", currentPage + "");
                presenter.loadRepairList(params, true);
            }
        });

        downloadManager = DownloadManager2.getInstance();
        playHelper = new AudioPlayerWrapper(getActivity());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);

        // First load: page 1 of type 0, with the spinner shown; the result arrives in
        // onRepairListLoaded.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("page", currentPage + "");
        swipeLayout.setRefreshing(true);
        presenter.loadRepairList(params, false);

        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RepairImageMultipleItemAdapter(repairItems, 0);
        adapter.setOnLoadMoreListener(this);
        // Load-more starts switched off; onRefresh also switches it off before each reload.
        adapter.setEnableLoadMore(false);
        adapter.setEmptyView(R.layout.empty_repair_dealmiss, suggest_list);
        // The empty view stays hidden until a load returns no items, so it does not show during
        // the first load.
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);

        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen and passes this fragment's name and the tapped item's
                // id, both as strings.
                Bundle bundle = new Bundle();
                bundle.putString("fragment", "RepairDealMissFragment");
                bundle.putString("id", repairItems.get(position).getItem().getId() + "");
                openActivity(RepairDetailActivity.class, bundle);
            }
        });

        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                SparseArray<Parcelable> data;
                Intent intent;
                Bundle bundle;
                switch (view.getId()) {
                    // The tv_sure button opens the complaint screen for the tapped item's id.
                    case R.id.tv_sure:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("id", repairItems.get(position).getItem().getId() + "");
                        openActivity(ComplaintActivity.class, bundle3);
                        break;
                    // 图片预览
                    case R.id.iv_one:
                        // Each image view puts all of the item's image URLs into a SparseArray
                        // keyed 0..n-1 and passes the tapped index as the start position; iv_one
                        // starts at 0.
                        data = new SparseArray<>();
                        for (int i = 0; i < repairContents.get(position).getImages().size(); i++) {
                            final StringParcelable imgUrlBean = new StringParcelable();
                            imgUrlBean.setImgUrl(repairContents.get(position).getImages().get(i).getImage());
                            data.put(i, imgUrlBean);
                        }
                        intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        bundle = new Bundle();
                        bundle.putSparseParcelableArray("FileInfo", data);
                        bundle.putInt("position", 0);
                        intent.putExtra("imgUrls", bundle);
                        startActivity(intent);
                        break;
                    case R.id.iv_two:
                        // Same as iv_one, but the preview opens at image 1.
                        data = new SparseArray<>();
                        for (int i = 0; i < repairContents.get(position).getImages().size(); i++) {
                            final StringParcelable imgUrlBean = new StringParcelable();
                            imgUrlBean.setImgUrl(repairContents.get(position).getImages().get(i).getImage());
                            data.put(i, imgUrlBean);
                        }
                        intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        bundle = new Bundle();
                        bundle.putSparseParcelableArray("FileInfo", data);
                        bundle.putInt("position", 1);
                        intent.putExtra("imgUrls", bundle);
                        startActivity(intent);
                        break;
                    case R.id.iv_three:
                        // Same as iv_one, but the preview opens at image 2.
                        data = new SparseArray<>();
                        for (int i = 0; i < repairContents.get(position).getImages().size(); i++) {
                            final StringParcelable imgUrlBean = new StringParcelable();
                            imgUrlBean.setImgUrl(repairContents.get(position).getImages().get(i).getImage());
                            data.put(i, imgUrlBean);
                        }
                        intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        bundle = new Bundle();
                        bundle.putSparseParcelableArray("FileInfo", data);
                        bundle.putInt("position", 2);
                        intent.putExtra("imgUrls", bundle);
                        startActivity(intent);
                        break;

                    // 播放语音
                    case R.id.voice_layout:
                        // The cache path is the voiceCache directory plus the MD5 of the voice URL
                        // plus .aac, so a URL always maps to the same file and later taps can play
                        // it without downloading.
                        String filePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(repairItems.get(position).getItem().getContent().getVoice().getUrl()) + ".aac";
                        final File voiceFile = new File(filePath);
                        // Clears the previously marked row first; if that is the tapped row, the
                        // branches below set its state again.
                        if (RepairDealMissFragment.this.playingPosition != -1) {
                            repairItems.get(RepairDealMissFragment.this.playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(RepairDealMissFragment.this.playingPosition);
                        }
                        if (voiceFile.exists()) {
                            // A tap on the row whose file is playing stops playback; any other tap
                            // starts this file.
                            if (AudioPlayUtil.isPlaying(voiceFile.getAbsolutePath())) {
                                repairItems.get(position).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            } else {
                                repairItems.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
                                // The completion listener reads playingPosition when playback
                                // ends, so it resets whichever row is marked at that moment, not
                                // necessarily the one started here.
                                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (RepairDealMissFragment.this.playingPosition != -1) {
                                            repairItems.get(RepairDealMissFragment.this.playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(RepairDealMissFragment.this.playingPosition);
                                        }
                                    }
                                });
                            }
                            // Marks the row even when playback was just stopped, so the next tap's
                            // reset lands on this row.
                            RepairDealMissFragment.this.playingPosition = position;
                        } else {
                            // No cached file: download it to filePath, then start playback from
                            // onFinish.
                            DownloadTask task = new DownloadTask(repairItems.get(position).getItem().getContent().getVoice().getUrl());
                            task.setSavePath(filePath);
                            task.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onFinish() {
                                    // By the time the download finishes another row may be marked,
                                    // so that row is cleared before this one starts.
                                    if (RepairDealMissFragment.this.playingPosition != -1) {
                                        repairItems.get(RepairDealMissFragment.this.playingPosition).getItem().setPlaystate(0);
                                        adapter.notifyItemChanged(RepairDealMissFragment.this.playingPosition);
                                    }
                                    // 显示完成状态, 并开始播放语音
                                    repairItems.get(position).getItem().setProgress_status(0);
                                    // Clears progress_status, which onStart set to 1, then marks
                                    // the row as playing before the downloaded file starts.
                                    repairItems.get(position).getItem().setPlaystate(1);
                                    adapter.notifyItemChanged(position);

                                    AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (RepairDealMissFragment.this.playingPosition != -1) {
                                                repairItems.get(RepairDealMissFragment.this.playingPosition).getItem().setPlaystate(0);
                                                adapter.notifyItemChanged(RepairDealMissFragment.this.playingPosition);
                                            }
                                        }
                                    });
                                    // Marks the row again here, because a tap elsewhere during the
                                    // download may have moved playingPosition.
                                    RepairDealMissFragment.this.playingPosition = position;
                                }

                                @Override
                                public void onStart() {
                                    // progress_status 1 puts the row in its downloading state
                                    // until onFinish or onError clears it.
                                    repairItems.get(position).getItem().setProgress_status(1);
                                    adapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onPrepare(DownloadTask o) {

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
                                public void onProgress(long current, long total) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On failure the row leaves its downloading state and a short
                                    // retry message is shown; no playback is started.
                                    repairItems.get(position).getItem().setProgress_status(0);
                                    adapter.notifyItemChanged(position);
                                    ToastUitl.showShort("网络不给力，请重试");
                                }
                            });
                            // 开始下载
                            downloadManager.addTask(task);
                            // Marked at once, so a tap on another row during the download resets
                            // this one.
                            RepairDealMissFragment.this.playingPosition = position;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback on pause and clears the marked row; the size check avoids indexing an
        // empty list after a reload or removal.
        AudioPlayUtil.stop();
        if (playingPosition != -1 && repairItems.size() > 0) {
            repairItems.get(RepairDealMissFragment.this.playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void onRepairListLoaded(RepairListBean repairListBean) {
        // Turns pull-to-refresh back on after onLoadStop disabled it for the first load.
        swipeLayout.setEnabled(true);
        refreshEnabled = false;
        // Paging state comes from the response: e.g. current_page 2 of total 5 lets load-more
        // request page 3 next.
        totalPages = repairListBean.getPage().getTotal();
        currentPage = repairListBean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);
        // Stores the repair stats in a static field and posts three events: resultCode257 with no
        // data, resultCode288 with the wait_confirm count and resultCode281 with the is_handle
        // count.
        JPushMessage.JPushRepairs = repairListBean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode288, repairListBean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode281, repairListBean.getStat_group().getIs_handle()));
        // A replacing load clears both lists and playingPosition because the old rows are gone,
        // then fills both from the items; each RepairItem is built with the item's image count.
        if (isRefresh) {
            repairItems.clear();
            repairContents.clear();
            playingPosition = -1;
            for (int i = 0; i < repairListBean.getItems().size(); i++) {
                repairItems.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(), repairListBean.getItems().get(i)));
                repairContents.add(repairListBean.getItems().get(i).getContent());
            }
            if (repairItems.size() > 0) {
                adapter.isUseEmpty(false);
                adapter.setNewData(repairItems);
                adapter.notifyDataSetChanged();
                refreshHelper.showContent();
                // If the first page is already the last, e.g. current_page 1 of total 1, load-more
                // is ended at once.
                if (repairListBean.getPage().getCurrent_page() >= repairListBean.getPage().getTotal()) {
                    adapter.loadMoreEnd();
                }
            } else {
                // No items: the empty layout shows and the helper leaves its loading state.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                refreshHelper.showContent();
            }
        } else {
            // Append: ends the load-more spinner, adds the page's items to both lists and redraws
            // all rows.
            adapter.loadMoreComplete();
            for (int i = 0; i < repairListBean.getItems().size(); i++) {
                repairItems.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(), repairListBean.getItems().get(i)));
                repairContents.add(repairListBean.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 加载失败
     */
    @Override
    public void onRepairListFail(String msg) {
        // Stops both spinners whichever load failed; the swipe layout's enabled state is left
        // unchanged.
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
        // Only a failed load-more rolls the page back, e.g. page 3 fails, currentPage returns to 2
        // and the next load-more asks for 3 again.
        if (!isRefresh) {
            currentPage--;
        }
    }

    /**
     * 首次加载时禁用下拉刷新并显示加载状态
     */
    @Override
    public void onLoadStop() {
        // onRepairListLoaded clears this flag and re-enables the layout; onRepairListFail does
        // neither.
        if (refreshEnabled) {
            swipeLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @Override
    public void onCommonResponse(CommonResponse response, int action, String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts typeTwelve, which handleEvent in this class answers by stopping the audio helper
        // and resetting every row's play state.
        EventBus.getDefault().post(new EventCenter(Constants.typeTwelve));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            // Releases the download manager when the view goes away, then posts the same stop
            // event as onStop.
            downloadManager.release();
        }
        EventBus.getDefault().post(new EventCenter(Constants.typeTwelve));
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Stops both the audio helper and AudioPlayUtil, because a voice may have been started
        // through either.
        if (playHelper.isPlaying()) {
            playHelper.stop();
        }
        AudioPlayUtil.stop();
        // Only the row's state is reset; playingPosition itself returns to -1 when the replacing
        // load arrives.
        if (playingPosition != -1) {
            repairItems.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        currentPage = 1;
        // Load-more is switched off so no append runs while page 1 is reloading.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("page", "" + currentPage);
        presenter.loadRepairList(params, false);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Posted to the list so the adapter and data changes run after the RecyclerView callback
        // that asked for more.
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                // Fewer than PAGE_SIZE rows means there is only one page, so load-more ends
                // without a request.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else {
                    // At the last page, e.g. currentPage 3 of totalPages 3, load-more ends with
                    // keepLoadMoreEnd.
                    if (currentPage >= totalPages) {
                        adapter.loadMoreEnd(keepLoadMoreEnd);
                    } else {
                        if (playHelper.isPlaying()) {
                            playHelper.stop();
                        }
                        if (playingPosition != -1) {
                            repairItems.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        // The page advances before it is requested; onRepairListFail moves it back
                        // if the request fails.
                        currentPage++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "0");
                        params.put("page", "" + currentPage);
                        presenter.loadRepairList(params, false);
                        // isRefresh is set after loadRepairList returns, so the result must arrive
                        // later for it to be treated as an append.
                        isRefresh = false;
                        // Sets the adapter's auto load-more size to 20 for later requests.
                        adapter.setAutoLoadMoreSize(20);
                    }
                }
            }
        });
    }
}
