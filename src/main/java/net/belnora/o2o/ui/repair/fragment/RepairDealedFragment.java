/*
 * Shows a paged list of handled repair requests (request type "2") in a swipe-to-refresh
 * RecyclerView. Pages are requested through the presenter, and the results come back in
 * onRepairListLoaded or onRepairListFail, where replaceData decides whether the page replaces the
 * list or is appended to it. itemList (adapter rows) and contentList (row contents used for image
 * previews) are filled together, so one adapter position indexes both. Voice notes are cached as
 * .aac files named by the MD5 of their URL, downloaded through the shared DownloadManager2 when
 * missing, and played with AudioPlayUtil; playingPosition records which row's play icon must be
 * reset. EventBus events reload the list, stop playback or mark a repair as read.
 */
package net.belnora.o2o.ui.repair.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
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

public class RepairDealedFragment extends BaseFragment<RepairListPresenter, RepairListRepository>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, RepairListContract.RepairDealMissView {
    @BindView(R.id.suggest_list_deaed)
    RecyclerView suggest_list_deaed;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Page size assumed for the server's pages. A first page shorter than this ends load-more at
     * once, onLoadMoreRequested compares the loaded row count against it, and twice this value
     * becomes the auto load-more size.
     */
    private static final int PAGE_SIZE = 10;
    private RepairImageMultipleItemAdapter adapter;

    /**
     * Adapter rows. The adapter is built on this same list instance, so rows are added or cleared
     * here and then shown with a notify call.
     */
    private List<RepairItem> itemList = new ArrayList();
    /**
     * Kept index-aligned with itemList, because both are cleared and filled in the same loops. The
     * image click cases read a row's pictures from here by adapter position.
     */
    private List<RepairListBean.ItemsBean.ContentBean> contentList = new ArrayList();
    /**
     * True means the next onRepairListLoaded clears both lists and refills them; false means it
     * appends the page. Only onLoadMoreRequested sets it to false.
     */
    private boolean replaceData = true;
    /**
     * Never reassigned here, so reaching the last page calls loadMoreEnd(false).
     */
    private boolean showEndFooter = false;
    /**
     * Taken from each response's page info. onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and a failed append decrements it. For example, a page 3 request that fails
     * leaves it at 2, so the next load-more asks for page 3 again.
     */
    private int currentPage = 1;
    /**
     * Compared with currentPage to decide whether another page exists.
     */
    private int totalPages;
    /**
     * Set when a reload event (requestCode18 or requestCode6) arrives. The next setUserVisibleHint
     * call reloads once more and clears it.
     */
    private boolean pendingRefresh;
    /**
     * Shared singleton. onDestroyView calls stopAll on it, which affects every task it holds.
     */
    private DownloadManager2 downloadManager;
    /**
     * Checked and stopped in onRefresh, in onLoadMoreRequested and on the typeTwelve event. Voice
     * rows themselves start playback through AudioPlayUtil.
     */
    AudioPlayerWrapper loadingHelper;
    /**
     * Row whose voice note was last started or downloaded, -1 before any and after the lists are
     * replaced. Every reset path checks
     * for -1 before indexing itemList.
     */
    private int playingPosition = -1;
    /**
     * Wraps swipeLayout to switch between the full-screen loading state and the content. Its retry
     * callback reloads currentPage.
     */
    private SwipeRefreshHelper loadMoreHelper;
    /**
     * Stays true until the first response. Until then, onLoadStop shows the full loading
     * state and locks the swipe.
     */
    private boolean isInitialLoad = true;
    /**
     * Stops any voice playback when the fragment pauses and resets the playing row's icon. The
     * size check skips the reset while the list is empty.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayUtil.stop();
        if (playingPosition != -1 && itemList.size() > 0) {
            itemList.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    /**
     * Handles four event codes. typeTwelve stops loadingHelper and resets every row's play state.
     * requestCode18 and requestCode6 reload the first page and arm pendingRefresh. resultCode273
     * marks one repair as read. resultCode269 is ignored.
     */
    @Override
    protected void handleEvent(EventCenter eventCenter) {
        super.handleEvent(eventCenter);
        if (eventCenter.getEventCode() == Constants.typeTwelve) {
            if (loadingHelper != null && this.itemList != null && adapter != null) {
                loadingHelper.stop();
                for (int i = 0; i < this.itemList.size(); i++) {
                    this.itemList.get(i).getItem().setPlaystate(0);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode18 || eventCenter.getEventCode() == Constants.requestCode6) {
            // Returns early if an event arrives before the presenter and repository are attached.
            if (this.presenter == null || this.model == null) return;
            replaceData = true;
            swipeLayout.setRefreshing(true);
            HashMap<String,String> params = new HashMap<>();
            params.put("type","2");
            // Sends no page parameter, unlike onRefresh, and replaceData is true, so the response
            // replaces the whole list.
            presenter.loadRepairList(params,false);
            pendingRefresh = true;
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode273) {
            // The event data must be an Integer repair id, or this cast throws.
            int repairId = (Integer) eventCenter.getData();
            for(int i=0; i< itemList.size();i++){
                // Every row with a matching id is marked read and redrawn, so duplicate ids are
                // all updated.
                if(itemList.get(i).getItem().getId() == repairId){
                    itemList.get(i).getItem().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            // Boxing with Integer.valueOf selects remove(Object) if JPushRepairs is a List, so the
            // id value is removed rather than the element at that index. The resultCode257 post
            // then lets subscribers refresh the red dot.
            JPushMessage.JPushRepairs.remove(Integer.valueOf(repairId));
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode269) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deaed_repair;
    }

    @Override
    public void initData() {
        // Attaches this view and the repository to the presenter, whose results then come back
        // through onRepairListLoaded and onRepairListFail.
        presenter.setVM(this, model);
    }

    @Override
    protected void initView() {
        loadMoreHelper = new SwipeRefreshHelper(swipeLayout);
        loadMoreHelper.setListener(new RefreshListener() {

            @Override
            public void onRetry() {
                // Retry reloads currentPage in replace mode and is the only request that passes
                // true as the second argument.
                replaceData = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("page",""+ currentPage);
                presenter.loadRepairList(params, true);
            }
        });
        downloadManager = DownloadManager2.getInstance();
        loadingHelper = new AudioPlayerWrapper(getActivity());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);
        HashMap<String,String> params = new HashMap<>();
        params.put("type","2");
        // Shows the spinner and sends the first request with no page parameter.
        swipeLayout.setRefreshing(true);
        presenter.loadRepairList(params,false);
        suggest_list_deaed.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes 2, the same type sent in the "type" parameter.
        adapter = new RepairImageMultipleItemAdapter(itemList,2);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The empty layout is registered but switched off until a loaded response has no rows, so
        // it does not show during the first load.
        adapter.setEmptyView(R.layout.empty_repair_dealed,suggest_list_deaed);
        suggest_list_deaed.setAdapter(adapter);
        adapter.isUseEmpty(false);
        ((SimpleItemAnimator) suggest_list_deaed.getItemAnimator()).setSupportsChangeAnimations(false);

        suggest_list_deaed.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Opens the detail screen with the row's id and score_status; the "fragment" value
                // names this list as the caller.
                Bundle bundle = new Bundle();
                bundle.putString("fragment","RepairDealedFragment");
                bundle.putString("id",itemList.get(position).getItem().getId()+"");
                bundle.putInt("score_status",itemList.get(position).getItem().getScore_status());
                openActivity(RepairDetailActivity.class,bundle);
            }
        });
        suggest_list_deaed.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                switch (view.getId()){
                    // The three thumbnail cases all send every image of the row, keyed 0 to n-1,
                    // and differ only in the starting index. For example, tapping iv_two on a row
                    // with three images opens the preview on the second one (index 1).
                    case R.id.iv_one:
                        SparseArray<StringParcelable> fileInfos1 = new SparseArray<>();
                        for (int i = 0; i < contentList.get(position).getImages().size(); i++) {
                            StringParcelable fileInfo = new StringParcelable();
                            fileInfo.setImgUrl(contentList.get(position).getImages().get(i).getImage());
                            fileInfos1.put(i, fileInfo);
                        }
                        Intent intent1 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSparseParcelableArray("FileInfo", fileInfos1);
                        bundle1.putInt("position", 0);
                        intent1.putExtra("imgUrls", bundle1);
                        startActivity(intent1);
                        break;
                    case R.id.iv_two:
                        SparseArray<StringParcelable> fileInfos2 = new SparseArray<>();
                        for (int i = 0; i < contentList.get(position).getImages().size(); i++) {
                            StringParcelable fileInfo = new StringParcelable();
                            fileInfo.setImgUrl(contentList.get(position).getImages().get(i).getImage());
                            fileInfos2.put(i, fileInfo);
                        }
                        Intent intent2 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSparseParcelableArray("FileInfo", fileInfos2);
                        bundle2.putInt("position", 1);
                        intent2.putExtra("imgUrls", bundle2);
                        startActivity(intent2);
                        break;
                    case R.id.iv_three:
                        SparseArray<StringParcelable> fileInfos3 = new SparseArray<>();
                        for (int i = 0; i < contentList.get(position).getImages().size(); i++) {
                            StringParcelable fileInfo = new StringParcelable();
                            fileInfo.setImgUrl(contentList.get(position).getImages().get(i).getImage());
                            fileInfos3.put(i, fileInfo);
                        }
                        Intent intent3 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSparseParcelableArray("FileInfo", fileInfos3);
                        bundle3.putInt("position", 2);
                        intent3.putExtra("imgUrls", bundle3);
                        startActivity(intent3);
                        break;
                    case R.id.tv_sure:
                        // A score_status of 0 opens the complaint screen with type 1; any other
                        // value opens the detail screen.
                        if (itemList.get(position).getItem().getScore_status() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", itemList.get(position).getItem().getId() + "");
                            bundle.putInt("type", 1);
                            openActivity(ComplaintActivity.class, bundle);
                        } else  {
                            Bundle bundle = new Bundle();
                            bundle.putString("fragment", "RepairDealedFragment");
                            bundle.putString("id", itemList.get(position).getItem().getId() + "");
                            bundle.putInt("score_status", itemList.get(position).getItem().getScore_status());
                            openActivity(RepairDetailActivity.class, bundle);
                        }
                        break;
                    case R.id.voice_layout:
                        // Cache file name = voiceCache directory + MD5 of the voice URL + ".aac",
                        // so each URL maps to one file that is reused across taps and across rows.
                        String voiceCachePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache");
                        String audioPath = MD5Utils.md5Data(itemList.get(position).getItem().getContent().getVoice().getUrl());
                        final File voiceFile = new File(voiceCachePath + audioPath + ".aac");
                        // Clears the previously active row's icon first, so at most one row shows
                        // the playing state.
                        if (playingPosition != -1) {
                            itemList.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        // Cached file: tapping while this file is playing stops it; otherwise the
                        // row is marked playing (1) and playback starts. In both cases this row
                        // becomes playingPosition.
                        if (voiceFile.exists()) {
                            if (AudioPlayUtil.isPlaying(voiceFile.getAbsolutePath())) {
                                itemList.get(position).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            } else {
                                itemList.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        // On completion it resets whatever playingPosition holds
                                        // at that time, which is this row unless another row was
                                        // tapped since.
                                        if (playingPosition != -1) {
                                            itemList.get(playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            playingPosition = position;
                        } else {
                            String name = itemList.get(position).getItem().getContent().getVoice().getUrl();
                            String path = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(name) + ".aac";
                            DownloadTask downloadTask = new DownloadTask(itemList.get(position).getItem().getContent().getVoice().getUrl());
                            downloadTask.setSavePath(path);
                            downloadTask.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onPrepare(DownloadTask task) {
                                }
                                @Override
                                public void onStart() {
                                    // progress_status 1 marks the row as downloading until
                                    // onFinish or onError sets it back to 0.
                                    itemList.get(position).getItem().setProgress_status(1);
                                    adapter.notifyItemChanged(position);
                                }
                                @Override
                                public void onFinish() {
                                    // Resets the row that is active when the download ends before
                                    // marking this row as playing. The callback indexes itemList
                                    // by the position captured when the row was tapped.
                                    if (playingPosition != -1) {
                                        itemList.get(playingPosition).getItem().setPlaystate(0);
                                        adapter.notifyItemChanged(playingPosition);
                                    }
                                    itemList.get(position).getItem().setProgress_status(0);
                                    itemList.get(position).getItem().setPlaystate(1);
                                    adapter.notifyItemChanged(position);
                                    AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (playingPosition != -1) {
                                                itemList.get(playingPosition).getItem().setPlaystate(0);
                                                adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    playingPosition = position;

                                }
                                @Override
                                public void onProgress(long progress, long size) {
                                }
                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                    // Clears the downloading state and shows a short
                                    // network-failure toast; nothing is played.
                                    itemList.get(position).getItem().setProgress_status(0);
                                    adapter.notifyItemChanged(position);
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
                            });
                            downloadManager.addTask(downloadTask);
                            playingPosition = position;
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onRepairListLoaded(RepairListBean response) {
        // Re-enables the swipe that onLoadStop disables during the first load.
        swipeLayout.setEnabled(true);
        isInitialLoad = false;
        // The page info in the response overwrites the local paging state, so the server's
        // current_page decides the next load-more page.
        totalPages = response.getPage().getTotal();
        currentPage = response.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);
        //更新维修小红点
        JPushMessage.JPushRepairs = response.getStat();
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        //刷新待评价数量
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode288,response.getStat_group().getWait_confirm()));
        //刷新未处理维修和个数
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode281,response.getStat_group().getIs_handle()));
        // Replace mode resets playingPosition to -1, since an old index would no longer point to
        // the same repair.
        if (replaceData) {
            itemList.clear();
            contentList.clear();
            playingPosition = -1;
            for (int i = 0; i < response.getItems().size(); i++) {
                // Each row is built from the item and its image count, and its content is added to
                // contentList at the same index.
                itemList.add(i, new RepairItem(response.getItems().get(i).getContent().getImages().size(), response.getItems().get(i)));
                contentList.add(response.getItems().get(i).getContent());
            }
            if(itemList.size() > 0){
                adapter.isUseEmpty(false);
                adapter.setNewData(itemList);
                adapter.notifyDataSetChanged();
                loadMoreHelper.showContent();
               // A first page shorter than PAGE_SIZE means no more pages exist. For example, 7
               // rows end load-more right away.
               if(itemList.size() < PAGE_SIZE){
                   adapter.loadMoreEnd();
               }
            }else {

                // With no rows, the empty layout is switched on instead of the list.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                loadMoreHelper.showContent();

            }

        } else {
            // Append mode ends the load-more spinner and adds the page after the existing rows.
            adapter.loadMoreComplete();
            for (int i = 0; i < response.getItems().size(); i++) {
                itemList.add(new RepairItem(response.getItems().get(i).getContent().getImages().size(), response.getItems().get(i)));
                contentList.add(response.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRepairListFail(String error) {
        // Only a failed append rolls back currentPage; a failed replace keeps it.
        if (!replaceData) {
            currentPage--;
        }
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void onLoadStop() {
        // Has an effect only before the first response: it locks the swipe and shows the full
        // loading state. Later loads keep the list visible.
        if (isInitialLoad) {
            swipeLayout.setEnabled(false);
            loadMoreHelper.showLoading();
        }
    }

    @Override
    public void onCommonResponse(CommonResponse commonResponse, int type, String error) {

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
        // Posts typeTwelve so subscribers, including this fragment's handleEvent while it is
        // registered, stop playback and reset the play icons.
        EventBus.getDefault().post(new EventCenter<>(Constants.typeTwelve));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null){
            // Stops all downloads on the shared manager, so no download callback reaches the rows
            // after the view is gone.
            downloadManager.stopAll();
        }
        EventBus.getDefault().post(new EventCenter<>(Constants.typeTwelve));

    }

    @Override
    public void onRefresh() {
        // Stops audio and resets the active row before reloading, because replace mode sets
        // playingPosition back to -1.
        if (loadingHelper.isPlaying()) {
            loadingHelper.stop();
        }
        if (playingPosition != -1) {
            itemList.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        currentPage = 1;
        // Disables load-more while page 1 is requested in replace mode.
        adapter.setEnableLoadMore(false);
        replaceData = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("page",""+ currentPage);
        presenter.loadRepairList(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView, so the check runs after the current layout pass and not
        // inside the adapter's callback.
        suggest_list_deaed.post(new Runnable() {
            @Override
            public void run() {
                // Three outcomes. Fewer than PAGE_SIZE rows ends load-more with the end footer.
                // Otherwise, currentPage >= totalPages ends it with showEndFooter. Otherwise the
                // next page is requested. For example, 20 rows on page 2 of 3 requests page 3,
                // while page 2 of 2 ends.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else {
                    if (currentPage >= totalPages) {
                        adapter.loadMoreEnd(showEndFooter);
                    } else {
                        // Stops audio and clears the active row's icon before the append, as
                        // onRefresh does.
                        if (loadingHelper.isPlaying()) {
                            loadingHelper.stop();
                        }
                        if (playingPosition != -1) {
                            itemList.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        currentPage++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "2");
                        params.put("page",""+ currentPage);
                        presenter.loadRepairList(params, false);
                        replaceData = false;
                        adapter.setAutoLoadMoreSize(PAGE_SIZE*2);

                    }
                    // Runs in both of the last two outcomes and turns the swipe back on.
                    swipeLayout.setEnabled(true);
                }
            }
        });

    }

    /**
     * Runs on every visibility change, shown or hidden. If a reload event armed pendingRefresh, it
     * reloads the first page in replace mode once and then clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingRefresh!=true)return;
        replaceData = true;
        swipeLayout.setRefreshing(true);
        HashMap<String,String> params = new HashMap<>();
        params.put("type","2");
        presenter.loadRepairList(params,false);
        pendingRefresh = false;
    }
}
