/*
 * Shows a paged, pull-to-refresh list of suggestion items of type "1". Each row can open a detail
 * screen, a complaint screen or an image preview, or play a voice clip. The presenter sends each
 * page to showSuggestList, which replaces the list while reloading is true and appends to it
 * otherwise. items and contents are parallel lists, so index i in one matches index i in the
 * other, and every insert or removal has to touch both. Voice clips are cached under an MD5 of
 * their URL, downloaded when missing and played through AudioPlayUtil, and playingPosition tracks
 * which row shows the playing state. EventBus events mark rows read, trigger reloads (deferred
 * through pendingRefresh while the fragment is not resumed), remove rows and stop playback.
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
import android.widget.LinearLayout;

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
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.suggest.contract.SuggestRefreshContract;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.adapter.ImageMultipleItemAdapter;
import net.belnora.o2o.ui.suggest.adapter.SuggestItem;
import net.belnora.o2o.ui.suggest.model.SuggestPageApiModel;
import net.belnora.o2o.ui.suggest.presenter.SuggestPagePresenter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

public class DealingFragment extends BaseFragment<SuggestPagePresenter,SuggestPageApiModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SuggestRefreshContract.View2 {

    @BindView(R.id.swipeLayout_dealing)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.suggest_list_dealing)
    RecyclerView suggest_list;
    @BindView(R.id.ll_content_dealing)
    LinearLayout ll_content_dealing;

    /**
     * Used as the threshold for "no more pages": a list with fewer than 10 rows ends load-more,
     * both in showSuggestList and in onLoadMoreRequested.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Rows backing the adapter, handed to it in initView and setNewData; each entry wraps a
     * response bean together with an image count clamped to at most 3.
     */
    private List<SuggestItem> items = new ArrayList<>();
    /**
     * Item ids reported as read while this screen was away. The list is created lazily on the
     * first such event, then applied to the matching rows and cleared in onResume.
     */
    private List<Integer> readIds;
    /**
     * Parallel to items, so the image preview can read the URLs of the clicked row by the same
     * index i.
     */
    private List<SuggestListBean.ItemsBean.ContentBean> contents = new ArrayList<>();
    /**
     * True means the next showSuggestList result replaces the whole list. Only onLoadMoreRequested
     * sets it to false, so its page gets appended.
     */
    private boolean reloading = true;
    private SwipeRefreshHelper loadingHelper;

    /**
     * Passed to loadMoreEnd when the last page is reached; nothing in this class changes it, so it
     * stays false.
     */
    private boolean keepLoadMoreEnd = false;
    private ImageMultipleItemAdapter adapter;
    /**
     * Overwritten with the server's current_page on every successful response and reset to 1
     * before each full reload.
     */
    private int currentPage = 1;
    /**
     * Taken from page.total in each response and compared with currentPage to decide whether
     * another page can be requested.
     */
    private int totalPages;
    /**
     * Set when a refresh event arrives while the fragment is not resumed, so that onResume
     * reloads. Only a successful showSuggestList clears it, so a failed reload is retried on the
     * next resume.
     */
    private boolean pendingRefresh = false;
    private DownloadManager2 downloadManager;
    /**
     * Only stopped in this class (on refresh, load-more and the stop event); playback itself is
     * started through AudioPlayUtil.
     */
    AudioPlayerWrapper audioHelper;
    /**
     * Index into items of the row drawn as playing, or -1 for none. It is reset on reload and
     * shifted down when an earlier row is removed.
     */
    private int playingPosition = -1;
    /**
     * Stays true until the first successful response; while it is true, onLoadFinished disables
     * the swipe gesture and shows the helper's loading state.
     */
    private boolean firstLoad = true;
    private boolean paused;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealing;
    }

    @Override
    public void initData() {
        // Connects this fragment (as view) and the model to the presenter, so that results of
        // loadSuggestList can come back through this fragment's View2 callbacks.
        presenter.setVM(this,model);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {
        super.handleEvent(eventCenter);
        // typeEleven is posted from this fragment's onStop and onDestroyView. It stops audioHelper
        // and resets the play state of every row, not only the one at playingPosition.
        if (eventCenter.getEventCode()== Constants.typeEleven){//停止播放
            if (audioHelper!=null){
                if (items!=null){
                    if (adapter!=null){
                        audioHelper.stop();
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).getBean().setPlaystate(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }else  if (eventCenter.getEventCode()==MessageCodes.resultCode270){//已读相关
            // The event data is an item id. It is stored rather than applied at once; onResume
            // later sets is_read on every loaded row whose id is in the list, and duplicates are
            // skipped.
            Integer aIn = (Integer) eventCenter.getData();
            if (readIds==null){
                readIds = new ArrayList<>();
            }
            // 判断是否应该加入
            if (!readIds.contains(aIn)){
                readIds.add(aIn);
            }
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode267){ // 刷新
            // The reload runs only while the fragment is resumed; otherwise it is queued for
            // onResume, which avoids touching the list while it is off screen.
            if (isResumed()){
                loadData();
            }else {
                pendingRefresh = true;
            }
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode280 || eventCenter.getEventCode() == MessageCodes.resultCode314){//刷新

            if (isResumed()){
                loadData();
            }else {
                pendingRefresh = true;
            }
        }else if(eventCenter.getEventCode() == MessageCodes.resultCode295 || eventCenter.getEventCode() == Constants.requestCode2
                || eventCenter.getEventCode() == Constants.requestCode5 || eventCenter.getEventCode() == MessageCodes.resultCode311){//删除数据
            // The event data is the id of the item to drop. Each matching row is removed from
            // items and contents at the same index, and playingPosition is moved so it still
            // points at the playing row: with row 5 playing, removing row 2 moves it to 4, and
            // removing row 5 clears it to -1.
            Integer id = (Integer) eventCenter.getData();
            for (int i=0;i<items.size();i++){
                if (items.get(i).getBean().getId()==id){
                    items.remove(i);
                    contents.remove(i);
                    adapter.notifyItemRemoved(i);
                    if (playingPosition == i) {
                        playingPosition = -1;
                    } else if (playingPosition > i) {
                        playingPosition--;
                    }
                }
            }

            // Once the last row is gone, the empty layout set in initView is switched on and
            // shown.
            if (items.size()<=0){
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Full reload from page 1 with the spinner shown. Unlike onRefresh, it sends no "page" key and
     * only the type.
     */
    private void loadData() {
        reloading = true;
        currentPage = 1;
        swipeLayout.setRefreshing(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        presenter.loadSuggestList(map, false);
    }

    /**
     * Finds the row again by lookup instead of using a stored index, because download callbacks
     * can fire after rows were removed or reloaded. When the item is no longer in the list (-1),
     * nothing is redrawn.
     */
    private void notifyItem(SuggestItem item) {
        int pos = items.indexOf(item);
        if (pos != -1) {
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the read marks collected by handleEvent before any pending reload, then clears
        // them so they are applied only once.
        if(readIds!=null && readIds.size()>0){
            for (int i = 0; i < items.size(); i++) {
                if(readIds.contains(items.get(i).getBean().getId())){
                    items.get(i).getBean().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            readIds.clear();
        }
        // pendingRefresh is not cleared here; it stays set until showSuggestList succeeds.
        if(pendingRefresh){
            try {
                loadData();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void initView() {
        // This listener re-requests the current page with the presenter's second flag set to true;
        // the other request paths in this class pass false.
        loadingHelper = new SwipeRefreshHelper(swipeLayout);
        loadingHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                reloading = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("page", currentPage + "");
                presenter.loadSuggestList(map, true);
            }
        });
        // The shared download manager is released in onDestroyView.
        downloadManager = DownloadManager2.getInstance();
        audioHelper = new AudioPlayerWrapper(getActivity());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // Swipe gestures are routed to this fragment's onRefresh, which stops audio and reloads
        // page 1.
        swipeLayout.setOnRefreshListener(this);
        // The first request is made here with reloading true, so its result replaces the
        // still-empty list.
        reloading = true;
        swipeLayout.setRefreshing(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        presenter.loadSuggestList(map, false);
        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ImageMultipleItemAdapter(items, 1);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(R.layout.empty_suggest_dealing,suggest_list);
        // The empty view is kept off until a response actually contains zero rows, so the empty
        // layout does not show during the first load.
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator)suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // A row tap opens the detail screen with the row's id and the string "DealingFragment" as
        // its source tag.
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle=new Bundle();
                bundle.putString("fragment","DealingFragment");
                bundle.putString("id", items.get(i).getBean()
                        .getId()+"");
                openActivity(SuggestDetailActivity.class,bundle);
            }
        });
        // 子项目点击
        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    // Opens ComplaintActivity for the tapped row's id.
                    case R.id.tv_sure:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", items.get(i).getBean()
                                .getId()+"");
                        openActivity(ComplaintActivity.class, bundle1);
                        break;
                    // The three thumbnails differ only in the start index they pass (0, 1, 2).
                    // Each passes the row's full image list, not only the three shown, so the
                    // preview can page through all of them. isFastClick drops rapid repeat taps.
                    case R.id.iv_one:
                        if (!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> stringSparseArray=new SparseArray<>();
                            for (int index=0;index<contents.get(i).getImages().size();index++){
                                StringParcelable parcelable=new StringParcelable();
                                parcelable.setImgUrl(contents.get(i).getImages().get(index).getImage());
                                stringSparseArray.put(index,parcelable);
                            }
                            Intent intent=new Intent(getActivity(),SuggestImagePreviewActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSparseParcelableArray("FileInfo",stringSparseArray);
                            bundle.putInt("position",0);
                            intent.putExtra("imgUrls",bundle);
                            startActivity(intent);
                        }

                        break;
                    case R.id.iv_two:
                        if (!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> stringSparseArray2=new SparseArray<>();
                            for (int index=0;index<contents.get(i).getImages().size();index++){
                                StringParcelable parcelable=new StringParcelable();
                                parcelable.setImgUrl(contents.get(i).getImages().get(index).getImage());
                                stringSparseArray2.put(index,parcelable);
                            }
                            Intent intent2=new Intent(getActivity(),SuggestImagePreviewActivity.class);
                            Bundle bundle2=new Bundle();
                            bundle2.putSparseParcelableArray("FileInfo",stringSparseArray2);
                            bundle2.putInt("position",1);
                            intent2.putExtra("imgUrls",bundle2);
                            startActivity(intent2);
                        }

                        break;
                    case R.id.iv_three:
                        if (!UiHelper.isFastClick()){
                            SparseArray<StringParcelable> stringSparseArray3=new SparseArray<>();
                            for (int index=0;index<contents.get(i).getImages().size();index++){
                                StringParcelable parcelable=new StringParcelable();
                                parcelable.setImgUrl(contents.get(i).getImages().get(index).getImage());
                                stringSparseArray3.put(index,parcelable);
                            }
                            Intent intent3=new Intent(getActivity(),SuggestImagePreviewActivity.class);
                            Bundle bundle3=new Bundle();
                            bundle3.putSparseParcelableArray("FileInfo",stringSparseArray3);
                            bundle3.putInt("position",2);
                            intent3.putExtra("imgUrls",bundle3);
                            startActivity(intent3);
                        }
                        break;
                    case R.id.voice_layout:
                        // The cache file name is the MD5 of the clip URL plus ".aac" in the
                        // voiceCache directory. The same URL always maps to the same file, so
                        // after one download later taps play from disk.
                        String outputPath = DownFileUtils.getImagesDir(AppApplication.getAppContext(),"voiceCache")+
                                MD5Utils.md5Data(items.get(i).getBean()
                                        .getContent().getVoice().getUrl()) + ".aac";
                        final File output = new File(outputPath);
                        // 重置播放状态
                        if(playingPosition!=-1){
                            items.get(playingPosition).getBean()
                                    .setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        if(output.exists()){
                            // Tapping a row whose file is currently playing stops it; any other
                            // tap starts this file and marks the row as playing.
                            if (AudioPlayUtil.isPlaying(output.getAbsolutePath())) {
                                items.get(i).getBean()
                                        .setPlaystate(0);
                                adapter.notifyItemChanged(i);
                                AudioPlayUtil.stop();
                            }  else {
                                items.get(i).getBean()
                                        .setPlaystate(1);
                                adapter.notifyItemChanged(i);
                                // On completion the row reset is the one at playingPosition at
                                // that moment, which may differ from i if another row was tapped
                                // meanwhile.
                                AudioPlayUtil.play(AppApplication.getAppContext(), output.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (playingPosition != -1) {
                                            items.get(playingPosition).getBean()
                                                    .setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            // In both the stop and the play branch the tapped row becomes
                            // playingPosition.
                            playingPosition = i;
                        } else {
                            // The item object is captured instead of the index, because the
                            // download callbacks run later, when rows may have shifted; notifyItem
                            // and indexOf find it again.
                            final SuggestItem item = items.get(i);
                            DownloadTask downloadTask =
                                    new DownloadTask(items.get(i).getBean()
                                            .getContent().getVoice().getUrl());
                            downloadTask.setTargetPath(outputPath);
                            downloadTask.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onWaiting(DownloadTask downloadTask) {

                                }

                                @Override
                                public void onStart() {
                                    // progress_status is 1 while the clip downloads and goes back
                                    // to 0 on completion or error.
                                    item.getBean()
                                            .setProgress_status(1);
                                    notifyItem(item);
                                }

                                @Override
                                public void onComplete() {
                                    // Once the download finishes, any other playing row is reset,
                                    // then this row is marked as playing and the new file starts.
                                    if (playingPosition != -1) {
                                        items.get(playingPosition).getBean()
                                                .setPlaystate(0);
                                        adapter.notifyItemChanged(playingPosition);
                                    }
                                    item.getBean()
                                            .setProgress_status(0);
                                    item.getBean()
                                            .setPlaystate(1);
                                    notifyItem(item);
                                    AudioPlayUtil.play(AppApplication.getAppContext(), output.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (playingPosition != -1) {
                                                items.get(playingPosition).getBean()
                                                        .setPlaystate(0);
                                                adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    // Recomputed from the list rather than taken as i. It becomes
                                    // -1 if the item was removed while downloading.
                                    playingPosition = items.indexOf(item);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    item.getBean()
                                            .setProgress_status(0);
                                    notifyItem(item);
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
                                public void onProgress(long l, long l1) {
                                }
                            });
                            downloadManager.enqueue(downloadTask);
                            // Set as soon as the task is queued, so a pause, refresh or other tap
                            // before the download ends resets this row.
                            playingPosition = i;
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void showSuggestList(SuggestListBean suggestListBean) {
        // Re-enables the swipe gesture that onLoadFinished disables during the first load.
        swipeLayout.setEnabled(true);
        firstLoad=false;
        pendingRefresh = false;  // 是否需要在回到页面时刷新
        // Both page counters come from the server, so the next load-more request is built from
        // what the server reports.
        totalPages = suggestListBean.getPage().getTotal();
        currentPage = suggestListBean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);
        // Publishes the stat block to the static JPushMessage field and posts event 257, then
        // events 312 and 313 carrying the wait_confirm and is_handle counts from stat_group.
        JPushMessage.JPushSuggests = suggestListBean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode312, suggestListBean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode313, suggestListBean.getStat_group().getIs_handle()));
        if (reloading) {
            items.clear();
            contents.clear();
            // A reload rebuilds every row, so any stored playing index would point at the wrong
            // item.
            playingPosition = -1;
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                int imagesize;
                // The image count is capped at 3, matching the three thumbnail ids handled in the
                // click listener: 5 images give 3 and 2 images give 2.
                if(suggestListBean.getItems().get(i).getContent().getImages().size()>3){
                    imagesize=3;
                }else {
                    imagesize=suggestListBean.getItems().get(i).getContent().getImages().size();
                }
                items.add(new SuggestItem(imagesize, suggestListBean.getItems().get(i)));
                contents.add(suggestListBean.getItems().get(i).getContent());
            }
            if (items.size() > 0) {
                adapter.isUseEmpty(false);
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                loadingHelper.hideLoadingState();
                // A first page shorter than PAGE_SIZE is treated as the only page: 7 rows end
                // load-more at once.
                if (items.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                loadingHelper.hideLoadingState();
            }
        } else {
            // Append branch (load-more result): the footer is released first, then the new rows
            // are added to both parallel lists and the whole adapter is redrawn.
            adapter.loadMoreComplete();
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                int imagesize;
                if(suggestListBean.getItems().get(i).getContent().getImages().size()>3){
                    imagesize=3;
                }else {
                    imagesize=suggestListBean.getItems().get(i).getContent().getImages().size();
                }
                items.add(new SuggestItem(imagesize, suggestListBean.getItems().get(i)));
                contents.add(suggestListBean.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String s) {
        // Ends both the load-more footer and the swipe spinner so neither stays spinning after a
        // failure. reloading and pendingRefresh are left unchanged.
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void onLoadFinished() {
        // Only before the first successful response does this disable the swipe gesture and show
        // the helper's loading state; showSuggestList later turns the gesture back on.
        if (firstLoad) {
            swipeLayout.setEnabled(false);
            loadingHelper.showLoadingState();
        }
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onStop(){
        super.onStop();
        // 通知停止播放
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            // The shared download manager is released together with the view.
            downloadManager.release();
        }
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Stops AudioPlayUtil playback and resets the playing row. playingPosition itself is kept,
        // so the next voice tap still resets that row first.
        AudioPlayUtil.stop();
        if (playingPosition!=-1){
            items.get(playingPosition).getBean().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }

    @Override
    public void onRefresh() {
        // Stops audio and resets the playing row before the list is replaced, because reloading
        // clears playingPosition in showSuggestList.
        if (audioHelper.isPlaying()) {
            audioHelper.stop();
        }
        if (playingPosition!=-1){
            items.get(playingPosition).getBean().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        currentPage = 1;
        // Load-more is disabled while page 1 is requested, so a scroll cannot start a second
        // request during the refresh.
        adapter.setEnableLoadMore(false);
        reloading = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", currentPage + "");
        presenter.loadSuggestList(map, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list's queue, so the checks run after the current layout pass rather than
        // inside the adapter's callback.
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                // Fewer than PAGE_SIZE rows ends load-more with true; the last-page case below
                // passes keepLoadMoreEnd (false) instead.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else {
                    // With currentPage 5 and totalPages 5 load-more ends; with currentPage 2 it
                    // requests page 3.
                    if (currentPage >= totalPages) {//数据全部加载完毕
                        adapter.loadMoreEnd(keepLoadMoreEnd);
                    } else {
                        // Playback is stopped before the next page is requested because the append
                        // is followed by a full adapter redraw.
                        if (audioHelper.isPlaying()) {
                            audioHelper.stop();
                        }
                        if (playingPosition!=-1){
                            items.get(playingPosition).getBean().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        // The next page is requested without changing currentPage. On success,
                        // the server's current_page overwrites it.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "1");
                        map.put("page", (currentPage + 1) + "");
                        presenter.loadSuggestList(map, false);
                        // Cleared so that the coming response is appended rather than replacing
                        // the list.
                        reloading = false;
                        adapter.setAutoLoadMoreSize(20);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
