/*
 * A list screen that requests its rows from the presenter with type "-1" and a page number, then
 * fills a RecyclerView that supports pull-to-refresh and paging. Rows can open a detail screen, an
 * image preview or a complaint screen, and can play a voice clip that is downloaded once to a
 * cache file. Rows can also be confirmed through the presenter. The presenter reports back through
 * onLoadStop, onRepairListLoaded, onRepairListFail and onCommonResponse, and the refreshing flag
 * decides whether a result replaces the list or appends to it. EventBus events reload the list,
 * remove a row, mark rows read or reset audio. A reload that arrives while the fragment is not
 * resumed is put off until onResume.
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
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.repair.activity.RepairDetailActivity;
import net.belnora.o2o.ui.repair.adapter.RepairImageMultipleItemAdapter;
import net.belnora.o2o.ui.repair.adapter.RepairItem;
import net.belnora.o2o.ui.repair.contract.RepairListContract;
import net.belnora.o2o.ui.repair.presenter.RepairListPresenter;
import net.belnora.o2o.ui.repair.repository.RepairListRepository;
import net.belnora.o2o.ui.suggest.activity.SuggestDialog;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view in the presenter/model pair. It is also the swipe listener and the adapter's
 * load-more listener, so refresh, paging and presenter callbacks all change the same fields:
 * currentPage, refreshing, items and contents.
 */
public class RepairDealMissCompleteFragment extends BaseFragment<RepairListPresenter,
        RepairListRepository> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, RepairListContract.RepairDealMissView {

    @BindView(R.id.suggest_list_dealing) RecyclerView suggest_list;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;

    @BindView(R.id.repair_hint) TextView repairHint;


    private RepairImageMultipleItemAdapter adapter;
    /**
     * Runs in step with contents. Each index here matches the same index there, and both lists are
     * cleared, filled and removed together, so an adapter position can index either one.
     */
    private List<RepairItem> items = new ArrayList<>();
    /**
     * The content part of each row, kept so that image taps can read that row's image list by
     * adapter position.
     */
    private List<RepairListBean.ItemsBean.ContentBean> contents = new ArrayList<>();
    /**
     * Switches between the loading placeholder and the list, and calls back onReload when the user
     * retries.
     */
    private SwipeRefreshHelper refreshController;

    /**
     * True means the next onRepairListLoaded replaces the list. False means it appends a further page.
     */
    private boolean refreshing = true;
    /**
     * Passed to loadMoreEnd once the last page is reached. It stays false here.
     */
    private boolean showEndOnLoadMore = false;
    /**
     * Overwritten from the server's current_page on every successful load. Incremented before a
     * load-more request and rolled back by onRepairListFail if that request fails.
     */
    private int currentPage = 1;
    /**
     * Adapter index of the row whose voice was last started or queued for download, or -1 before
     * any voice tap. It is used to reset that row's play icon when another row starts or playback
     * stops.
     */
    private int playingPosition = -1;
    /**
     * True until the first list arrives. Until then onLoadStop shows the loading placeholder
     * and blocks pull-to-refresh.
     */
    private boolean loadEnabled = true;
    /**
     * The server's total page count, which onLoadMoreRequested compares with currentPage.
     */
    private int totalPages;
    /**
     * If fewer rows than this are held, the list counts as a single incomplete page and paging
     * ends.
     */
    private static final int pageSize = 10;
    /**
     * Set in initData. loadData does nothing before then, because the presenter is not yet linked
     * to this view.
     */
    private boolean viewReady = false;
    /**
     * Set when a reload event arrives while the fragment is not resumed. onResume then reloads. It
     * is cleared only in onRepairListLoaded, so a failed load keeps it set and onResume retries.
     */
    private boolean reloadPending = false;


    /**
     * 从接口确认完成 后  加入已读id
     */
    private List<Integer> readIds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealing_repair;
    }

    /**
     * Links the presenter to this view and its model. Event-driven reloads through loadData only
     * take effect after this has run.
     */
    @Override
    public void initData() {
        viewReady = true;
        presenter.setVM(this,model);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Chooses a branch by event code. Most branches reload the list if the fragment is resumed,
     * and otherwise set reloadPending so that onResume reloads.
     */
    @Override
    protected void handleEvent(EventCenter event) {
        super.handleEvent(event);

        // Stops the player and sets every row back to not playing. This fragment posts this code
        // itself from onStop and onDestroyView.
        if(event.getEventCode()==Constants.typeTwelve){
            if(loadingHelper!=null && items!=null && adapter!=null){
                loadingHelper.stop();
                for(int i=0;i<items.size();i++){
                    items.get(i).getItem().setPlaystate(0);
                }
                adapter.notifyDataSetChanged();
            }

        }else if(event.getEventCode()==Constants.requestCode18){
            // A null payload counts as 0, which reloads. onCommonResponse posts this code with -1
            // after it has already removed the confirmed row, so that case skips the reload.
            int position = event.getData()!=null?(int)event.getData():0;
            if(position!=-1){
                if(isResumed()){
                    loadData();
                }else{
                    reloadPending = true;
                }
            }

        }else if(event.getEventCode()==MessageCodes.resultCode292){
            if(isResumed()) {
                loadData();
            }else{
                reloadPending = true;
            }
        }else if(event.getEventCode()==MessageCodes.resultCode289){
            // Queues a row id to be shown as read. onCommonResponse posts this code with the id of
            // each confirmed row, and onResume applies the queue.
            int id = (int) event.getData();
            if(readIds == null){
                readIds = new ArrayList<>();
            }
            readIds.add(id);
        }else if(event.getEventCode()==MessageCodes.resultCode269){
            if(isResumed()) {
                loadData();
            }else{
                reloadPending = true;
            }
        }else if(event.getEventCode()==MessageCodes.resultCode280){
            if(isResumed()) {
                loadData();
            }else{
                reloadPending = true;
            }
        }else if(event.getEventCode()==MessageCodes.resultCode287){
            if(isResumed()) {
                loadData();
            }else{
                reloadPending = true;
            }
        }else if(event.getEventCode()==MessageCodes.resultCode286){
            // A real position removes that row from both parallel lists, with no network call. A
            // position of -1 means the change cannot be mapped to a row, so the whole list is
            // reloaded.
            int position = (int) event.getData();
            if(position != -1) {
                adapter.remove(position);
                contents.remove(position);
                // When the last row is gone, the empty layout is switched on and the hint is
                // hidden, matching the zero-row case in onRepairListLoaded.
                if (adapter.getData().size() <= 0) {
                    adapter.isUseEmpty(true);
                    adapter.notifyDataSetChanged();
                    repairHint.setVisibility(View.GONE);
                }
            }else{
                if(isResumed()) {
                    loadData();
                }else{
                    reloadPending = true;
                }
            }
        }
    }

    /**
     * Starts again from page 1 with the spinner showing. Setting refreshing means the result
     * replaces the list instead of being appended. The second argument is false here and true in
     * the retry listener.
     */
    public void loadData() {
        if(presenter != null && model != null && viewReady) {
            refreshing = true;
            swipeLayout.setRefreshing(true);
            currentPage = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "-1");
            map.put("page", currentPage + "");
            presenter.loadRepairList(map, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks each shown row whose id was queued as read and redraws only those rows, then
        // empties the queue so each id is applied once.
        if(readIds != null && readIds.size() > 0){
            for(int i=0;i<items.size();i++){
                if (readIds.contains(items.get(i).getItem().getId())) {
                    items.get(i).getItem().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            readIds.clear();
        }
        // Runs the reload put off while the fragment was not resumed. The flag stays set until a
        // load succeeds.
        if(reloadPending){
            loadData();
        }
    }

    /**
     * Stops playback when leaving the screen. The bounds check covers a list that has shrunk since
     * that row was played, which would otherwise make items.get throw.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayUtil.stop();
        if(playingPosition != -1 && playingPosition < items.size()) {
            items.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }
    /**
     * Sets up refresh, the audio player and the downloader, sends the first request, then builds
     * the adapter and the click listeners. The first request carries no "page" key, unlike every
     * later one.
     */
    @Override
    protected void initView() {
        readIds = new ArrayList<>();
        refreshController = new SwipeRefreshHelper(swipeLayout);
        refreshController.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                // Retry from the loading or error placeholder: it asks again for currentPage and
                // passes true as the second argument.
                refreshing = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "-1");
                map.put("page", currentPage + "");
                presenter.loadRepairList(map, true);
            }
        });
        // A single shared download manager. Voice downloads are queued on it and it is released in
        // onDestroyView.
        audioDownloader = DownloadManager2.getInstance();
        loadingHelper = new AudioPlayerWrapper(getActivity());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("type","-1");
        refreshing = true;
        swipeLayout.setRefreshing(true);
        presenter.loadRepairList(map,false);
        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RepairImageMultipleItemAdapter(items,1);
        adapter.setOnLoadMoreListener(this);
        // Paging is on, but the empty view stays off until a load returns zero rows, so the empty
        // layout does not flash before the first response.
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(R.layout.empty_repair_no_dealing, suggest_list);
        adapter.isUseEmpty(false);
        // The hint is shown only while at least one row is present.
        repairHint.setVisibility(View.GONE);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // A row tap opens the detail screen, passing this fragment's name and the row id as
        // strings.
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("fragment","RepairDealMissCompleteFragment");
                bundle.putString("id",items.get(position).getItem().getId()+"");
                openActivity(RepairDetailActivity.class,bundle);
            }
        });

        //子项点击
        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                switch (view.getId()){
                    // Opens the complaint screen with the id only. The dialog in onCommonResponse
                    // also passes type 1.
                    case R.id.tv_sure:
                        Bundle b = new Bundle();
                        b.putString("id",items.get(position).getItem().getId()+"");
                        openActivity(ComplaintActivity.class,b);

                        break;
                    // Every image of the row goes into the array under keys 0 to n-1, and the
                    // preview starts at the tapped thumbnail: 0, 1 or 2 for iv_one, iv_two and
                    // iv_three. For example, a row with three images tapped on iv_two opens the
                    // preview at index 1. isFastClick drops repeated taps.
                    case R.id.iv_one:
                        if(!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfos.put(i, stringParcelable);
                            }

                            Intent nextIntent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("FileInfo", fileInfos);
                            bundle.putInt("position",0);
                            nextIntent.putExtra("imgUrls", bundle);
                            startActivity(nextIntent);
                        }

                        break;
                    case R.id.iv_two:
                        if(!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfos.put(i, stringParcelable);
                            }

                            Intent nextIntent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("FileInfo", fileInfos);
                            bundle.putInt("position",1);
                            nextIntent.putExtra("imgUrls", bundle);
                            startActivity(nextIntent);
                        }

                        break;
                    case R.id.iv_three:
                        if(!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                            for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                                StringParcelable stringParcelable = new StringParcelable();
                                stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                                fileInfos.put(i, stringParcelable);
                            }

                            Intent nextIntent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("FileInfo", fileInfos);
                            bundle.putInt("position",2);
                            nextIntent.putExtra("imgUrls", bundle);
                            startActivity(nextIntent);
                        }

                        break;
                    case R.id.voice_layout:
                        // The cache file name is the MD5 of the voice URL plus ".aac" inside the
                        // voiceCache directory, so the same URL always maps to the same file and
                        // is downloaded only once.
                        String filePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") +
                                MD5Utils.md5Data(items.get(position).getItem().getContent().getVoice().getUrl()) + ".aac";

                        final File voiceFile = new File(filePath);
                        // Before this row is handled, the row that played last gets its idle icon
                        // back.
                        if(playingPosition != -1) {
                            items.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        // With the file cached, a tap on the clip that is playing stops it, and
                        // any other tap starts it. The completion callback resets whichever row
                        // playingPosition points to when playback ends.
                        if(voiceFile.exists()){
                            if(AudioPlayUtil.isPlaying(voiceFile.getAbsolutePath())){
                                items.get(position).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            }else{
                                items.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if(playingPosition != -1) {
                                            items.get(playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            // Recorded even when the tap stopped playback. The return skips the
                            // download path.
                            playingPosition = position;
                            return;
                        }

                        // Not cached yet: the file is downloaded to the same cache path. onStart
                        // shows progress, and onFinish clears progress, resets the previous row
                        // and plays the new file.
                        DownloadTask downloadTask = new DownloadTask(items.get(position).getItem().getContent().getVoice().getUrl());
                        downloadTask.setFilePath(filePath);
                        downloadTask.setListener(new DownloadListener<DownloadTask>() {
                            @Override
                            public void onPrepare(DownloadTask task) {
                            }

                            @Override
                            public void onStart() {
                                items.get(position).getItem().setProgress_status(1);
                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFinish() {
                                if(playingPosition != -1) {
                                    items.get(playingPosition).getItem().setPlaystate(0);
                                    adapter.notifyItemChanged(playingPosition);
                                }
                                items.get(position).getItem().setProgress_status(0);
                                items.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(),new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if(playingPosition != -1) {
                                            items.get(playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                                playingPosition = position;
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clears the progress state so the row can be tapped again, and
                                // shows a short retry message.
                                super.onError(e);
                                items.get(position).getItem().setProgress_status(0);
                                adapter.notifyItemChanged(position);
                                ToastUitl.showShort("网络不给力，请重试");
                            }

                            @Override
                            public void onPaused() {
                                super.onPaused();
                            }

                            @Override
                            public void onCancelled() {
                                super.onCancelled();
                            }

                            @Override
                            public void onProgress(long n, long m) {

                            }
                        });
                        audioDownloader.addTask(downloadTask);
                        // Set as soon as the task is queued, so a tap on another row before the
                        // download finishes resets this row's icon.
                        playingPosition = position;
                        break;

                    case R.id.tv_no_can_sure:
                        // b is the variable declared in the tv_sure case. A switch body is one
                        // scope, so it is assigned fresh here. The position is passed along so
                        // that the reason screen can report back which row changed.
                        b = new Bundle();
                        b.putString("id",String.valueOf(items.get(position).getItem().getId()));
                        b.putInt("position",position);
                        openActivity(NoCompleteReasonActiivty.class,b);
                        break;
                    case R.id.tv_can_sure:
                        final HashMap<String,String> map = new HashMap<>();
                        map.put("type",1 + "");
                        map.put("id",items.get(position).getItem().getId()+"");
                        // type "1" is sent with the row id. position and id are handed back in
                        // onCommonResponse so that the row can be removed there.
                        presenter.updateRepairState(map,position,String.valueOf(items.get(position).getItem().getId()));
                        // Posted as soon as the request is sent, without waiting for
                        // onCommonResponse.
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode301));

                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * Clears the pending reload and ends the first-load state, then takes the paging numbers from
     * the response. It publishes the status counts to JPushMessage and to subscribers under three
     * event codes, and then replaces or appends rows depending on refreshing.
     */
    @Override
    public void onRepairListLoaded(RepairListBean repairListBean) {
        reloadPending = false;
        swipeLayout.setEnabled(true);
        // After the first successful list, onLoadStop no longer shows the loading placeholder.
        loadEnabled = false;
        totalPages = repairListBean.getPage().getTotal();
        currentPage = repairListBean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);

        JPushMessage.JPushRepairs = repairListBean.getStat();
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode288,repairListBean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode281,repairListBean.getStat_group().getIs_handle()));


        if(refreshing){
            items.clear();
            contents.clear();
            for(int i=0; i<repairListBean.getItems().size(); i++){
                // Each RepairItem is built from the row's image count and the row itself, and its
                // content is added to contents at the same index.
                items.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(),repairListBean.getItems().get(i)));
                contents.add(repairListBean.getItems().get(i).getContent());
            }
            if(items.size() >0){
                adapter.isUseEmpty(false);
                repairHint.setVisibility(View.VISIBLE);
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                refreshController.showContent();
                // If the first page is also the last, for example current_page 1 and total 1,
                // paging is ended at once so the footer never asks for page 2.
                if(repairListBean.getPage().getCurrent_page()>=repairListBean.getPage().getTotal()){
                    adapter.loadMoreEnd();
                }
            }else{
                // Zero rows: the empty layout is shown and the hint hidden, while
                // refreshController still shows content so the empty view is visible.
                adapter.isUseEmpty(true);
                repairHint.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                refreshController.showContent();
            }
        }else{
            // The append path clears the load-more footer but does not end paging.
            // onLoadMoreRequested makes that check against totalPages on the next scroll.
            adapter.loadMoreComplete();
            for(int i=0; i<repairListBean.getItems().size(); i++){
                items.add(new RepairItem(repairListBean.getItems().get(i).getContent().getImages().size(),repairListBean.getItems().get(i)));
                contents.add(repairListBean.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a failed load-more rolls the page back, so the next scroll asks for the same page
     * again. For example, currentPage 3 falls back to 2 and the retry requests 3. A failed refresh
     * keeps page 1.
     */
    @Override
    public void onRepairListFail(String msg) {
        if(!refreshing){
            currentPage--;
        }
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    /**
     * The presenter calls this when a request starts. Before the first success it shows the full
     * loading placeholder and blocks swipe. After that, only the spinner or footer shows.
     */
    @Override
    public void onLoadStop() {
        if(loadEnabled) {
            swipeLayout.setEnabled(false);
            refreshController.showLoading();
        }
    }

    /**
     * Called after a confirm request succeeds, and commonResponse itself is not read. The read-id
     * event is posted before the row is removed, because it reads the id through
     * items.get(position). The -1 event skips this fragment's own reload. A dialog then offers to
     * open the complaint screen for that id with type 1.
     */
    @Override
    public void onCommonResponse(CommonResponse commonResponse, int position, final String id) {
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode289,items.get(position).getItem().getId()));
        EventBus.getDefault().post(new EventCenter<>(Constants.requestCode18,-1));
        adapter.remove(position);
        contents.remove(position);
        if(adapter.getData().size() <=0){
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
            repairHint.setVisibility(View.GONE);
        }
        // The left button only dismisses. The right button, guarded against fast repeat taps,
        // dismisses and opens the complaint screen.
        final SuggestDialog dialog = SuggestDialog.newInstance(2);
        dialog.setListener(new SuggestDialog.DialogActionListener() {
            @Override
            public void onLeftClick() {
               dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if(!UiHelper.isFastClick()) {
                    dialog.dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putInt("type", 1);
                    openActivity(ComplaintActivity.class, bundle);

                }
            }
        });

        dialog.show(getActivity().getSupportFragmentManager(),"");
    }




    /**
     * Left empty: loading is shown through onLoadStop, refreshController and the swipe spinner
     * instead.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * activity不可见时
     */
    @Override
    public void onStop() {
        // Posts the audio reset event, which handleEvent here and any other subscriber uses to
        // stop playback and clear play icons.
        super.onStop();
        EventBus.getDefault().post(new EventCenter<>(Constants.typeTwelve));
    }

    /**
     * Releases the download manager and posts the same audio reset event as onStop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(audioDownloader!=null){
            audioDownloader.release();
        }
        EventBus.getDefault().post(new EventCenter<>(Constants.typeTwelve));

    }

    /**
     * Stops audio and resets the playing row before reloading page 1. Load-more is disabled during
     * the refresh so a footer request cannot append to a list that is about to be replaced.
     */
    @Override
    public void onRefresh() {

        if(loadingHelper.isPlaying()){
            loadingHelper.stop();
        }
        if(playingPosition!=-1 && playingPosition < items.size()) {
            items.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        currentPage = 1;
        adapter.setEnableLoadMore(false);
        refreshing = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("type","-1");
        map.put("page", currentPage + "");
        presenter.loadRepairList(map,false);
    }

    /**
     * Posted to the RecyclerView so the decision runs on a later main-thread pass, not inside the
     * adapter's own load-more callback while it is binding.
     */
    @Override
    public void onLoadMoreRequested() {
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                // Fewer than 10 rows in total means even the first page was not full. For example,
                // 7 rows ends paging with the end footer shown.
                if(adapter.getData().size()< pageSize){
                    adapter.loadMoreEnd(true);
                }else {
                    // On the last page, paging ends and showEndOnLoadMore decides whether the end
                    // footer shows.
                    if (currentPage >= totalPages) {
                        adapter.loadMoreEnd(showEndOnLoadMore);
                    } else {
                        if(loadingHelper.isPlaying()){
                            loadingHelper.stop();
                        }
                        if(playingPosition!=-1 && playingPosition < items.size()) {
                            items.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        // The page is incremented before the request, and onRepairListFail undoes
                        // this if the request fails. refreshing is cleared so the result is
                        // appended.
                        currentPage++;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type","-1");
                        map.put("page", currentPage + "");
                        presenter.loadRepairList(map,false);
                        refreshing = false;
                        // Asks the adapter to request the next page when 20 items are still left
                        // below the visible end.
                        adapter.setAutoLoadMoreSize(20);
                    }
                }
            }
        });

    }

    /**
     * Package-private audio player, created in initView. Refresh, load-more and the audio reset
     * event stop it if it is playing.
     */
    AudioPlayerWrapper loadingHelper;
    private DownloadManager2 audioDownloader;
}
