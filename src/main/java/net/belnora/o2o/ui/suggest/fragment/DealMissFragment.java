/*
 * Shows a paged list of suggestion items (request type "0") in a pull-to-refresh RecyclerView,
 * asking the presenter for pages and receiving each result in showSuggestList, which replaces the
 * list when refreshing is true and appends to it otherwise. Two lists are kept index-aligned:
 * items feeds the adapter rows and contents holds each row's full content, which image clicks read
 * by the same index. Voice clips are downloaded once to a cache file keyed by the MD5 of their URL
 * and then played, with playingPosition naming the row that shows the playing state. EventBus
 * events stop playback, reload page 1, or remove a row by id.
 */
package net.belnora.o2o.ui.suggest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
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
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.adapter.ImageMultipleItemAdapter;
import net.belnora.o2o.ui.suggest.adapter.SuggestItem;
import net.belnora.o2o.ui.suggest.contract.SuggestRefreshContract;
import net.belnora.o2o.ui.suggest.model.SuggestPageApiModel;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.suggest.presenter.SuggestPagePresenter;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

public class DealMissFragment extends BaseFragment<SuggestPagePresenter, SuggestPageApiModel> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SuggestRefreshContract.View2 {

    /**
     * Used only to check and stop playback on refresh, load-more and the stop event; clip playback
     * itself in the click handler goes through AudioPlayUtil.
     */
    AudioPlayerWrapper audioHelper;
    /**
     * A first page shorter than this ends load-more at once, and load-more is declined while the
     * adapter holds fewer rows than this.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.suggest_list_dealmiss)
    RecyclerView suggest_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    private SwipeRefreshHelper refreshHelper;
    private ImageMultipleItemAdapter adapter;
    /**
     * Each entry here has its matching content at the same index in contents, so every add and
     * remove must touch both lists.
     */
    private List<SuggestItem> items = new ArrayList<>();
    private List<SuggestListBean.ItemsBean.ContentBean> contents = new ArrayList<>();
    private DownloadManager2 downloadManager;
    private RecyclerGuide api;
    /**
     * Read from the server's page info and compared with page in onLoadMoreRequested, so no
     * further page is requested once page reaches it.
     */
    private int total;
    /**
     * True means the next showSuggestList result replaces the list; it is set false only after a
     * further page has been requested.
     */
    private boolean refreshing = true;
    /**
     * Passed to loadMoreEnd when the last page is reached; nothing here reassigns it, so it stays
     * false.
     */
    private boolean endOfList = false;
    /**
     * Holds the page number the server last reported; load-more asks for page + 1, and a refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Index in items of the row last given the playing state, or -1 for none; row removals shift
     * it so it keeps pointing at the same row.
     */
    private int playingPosition = -1;
    /**
     * Stays true until a result arrives, so onLoadFinished can show the error view only when
     * nothing has loaded yet.
     */
    private boolean firstPage = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealmiss;
    }

    @Override
    public void initData() {
        //在用MVP框架的时候 一定要先进行绑定
        presenter.setVM(this, model);
    }

    /**
     * Returning true registers the fragment with EventBus so handleEvent receives the events
     * below.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {
        super.handleEvent(eventCenter);
        // The stop-playback event, which this fragment also posts from onStop and onDestroyView;
        // the null checks cover it arriving before initView has created the helper and adapter.
        if (eventCenter.getEventCode() == Constants.typeEleven) {
            if (audioHelper != null) {
                if (items != null) {
                    if (adapter != null) {
                        audioHelper.stop();
                        for (int i = 0; i <items.size(); i++) {
                            items.get(i).getItem().setPlaystate(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        } else if (eventCenter.getEventCode() == Constants.REFRESH_SUGGESTS) {
            // Reloads page 1 with the spinner shown; refreshing is set so the result replaces the
            // current rows.
            refreshing = true;
            swipeLayout.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            page = 1;
            params.put("type", "0");
            params.put("page", page + "");
            presenter.loadSuggestList(params, false);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode267 || eventCenter.getEventCode() == MessageCodes.resultCode295) {
            // The event data is the id of the suggestion to drop; when a row is removed,
            // playingPosition follows it, e.g. playing at 4 and removing row 2 makes it 3, while
            // removing row 4 itself clears it to -1.
            Integer integer = (Integer) eventCenter.getData();

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItem().getId() == integer) {
                    items.remove(i);
                    contents.remove(i);
                    if (playingPosition == i) {
                        playingPosition = -1;
                    } else if (playingPosition > i) {
                        playingPosition--;
                    }
                    adapter.notifyItemRemoved(i);
                }
            }

            // The empty view is switched on only here and after a load returns no rows, because it
            // stays disabled from setup until a result is known.
            if (items.size() <= 0) {
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }


        }else if(eventCenter.getEventCode()==MessageCodes.resultCode295){
                Integer  suggestid=  (Integer) eventCenter.getData();
            for (int i=0;i<items.size();i++){
                if (items.get(i).getItem().getId()==suggestid){
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            if (items.size()<=0){
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        Log.d("xxx", "initView");
        // The helper switches between the content and error views; its retry reloads the current
        // page number, passing true as the second argument unlike the other loads.
        refreshHelper = new SwipeRefreshHelper(swipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                refreshing = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "0");
                params.put("page", page + "");
                presenter.loadSuggestList(params, true);
            }
        });
        // Shared download manager for voice clips; onDestroyView releases it.
        downloadManager = DownloadManager2.getInstance();
        refreshing = true;
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // The first request for page 1 goes out here, and the spinner stays up until
        // showSuggestList or showError stops it.
        swipeLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("page", page + "");
        presenter.loadSuggestList(params, false);
        swipeLayout.setOnRefreshListener(this);
        audioHelper = new AudioPlayerWrapper(getActivity());
        suggest_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the same items list, so changes to items show once the matching
        // notify call is made.
        adapter = new ImageMultipleItemAdapter(items, 0);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The empty layout is attached but kept off until a load result shows the list is really
        // empty.
        adapter.setEmptyView(R.layout.empty_suggest_dealmiss, suggest_list);
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // A row tap opens the detail screen, passing this fragment's name and the row's id as
        // strings.
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                Bundle bundle = new Bundle();
                bundle.putString("fragment", "DealMissFragment");
                bundle.putString("id", items.get(i).getItem().getId() + "");
                openActivity(SuggestDetailActivity.class, bundle);
            }
        });
        suggest_list.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {

                switch (view.getId()) {

                    case R.id.tv_sure:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", items.get(i).getItem().getId() + "");
                        openActivity(ComplaintActivity.class, bundle);
                        break;

                    // Each thumbnail tap passes every image of the row, read from contents rather
                    // than the three shown, with the start position 0, 1 or 2 matching the tapped
                    // thumbnail.
                    case R.id.iv_one:
                        SparseArray<StringParcelable> infos = new SparseArray<>();
                        for (int q = 0; q < contents.get(i).getImages().size(); q++) {
                            StringParcelable info = new StringParcelable();
                            info.setImgUrl(contents.get(i).getImages().get(q).getImage());
                            infos.put(q, info);
                        }
                        Intent intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSparseParcelableArray("FileInfo", infos);
                        bundle1.putInt("position", 0);
                        intent.putExtra("imgUrls", bundle1);
                        startActivity(intent);
                        break;
                    case R.id.iv_two:
                        SparseArray<StringParcelable> infos1 = new SparseArray<>();
                        for (int q = 0; q < contents.get(i).getImages().size(); q++) {
                            StringParcelable info = new StringParcelable();
                            info.setImgUrl(contents.get(i).getImages().get(q).getImage());
                            infos1.put(q, info);
                        }
                        Intent intent1 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSparseParcelableArray("FileInfo", infos1);
                        bundle2.putInt("position", 1);
                        intent1.putExtra("imgUrls", bundle2);
                        startActivity(intent1);
                        break;
                    case R.id.iv_three:
                        SparseArray<StringParcelable> infos2 = new SparseArray<>();
                        for (int q = 0; q < contents.get(i).getImages().size(); q++) {
                            StringParcelable info = new StringParcelable();
                            info.setImgUrl(contents.get(i).getImages().get(q).getImage());
                            infos2.put(q, info);
                        }
                        Intent intent2 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSparseParcelableArray("FileInfo", infos2);
                        bundle3.putInt("position", 2);
                        intent2.putExtra("imgUrls", bundle3);
                        startActivity(intent2);
                        break;

                    // The cache file is the voiceCache directory plus the MD5 of the clip URL plus
                    // ".aac", so the same URL always maps to the same file and is downloaded once.
                    case R.id.voice_layout:
                        String dir = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache");//保存录音的文本路径
                        final String path = dir + MD5Utils.md5Data(items.get(i).getItem().getContent().getVoice().getUrl()) + ".aac";
                        final File file = new File(path);

                        // Clears the playing state of whichever row was last playing before this
                        // tap starts, stops or downloads anything.
                        if (playingPosition != -1) {
                            items.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }

                        // When the clip is not cached it is downloaded first, and playback starts
                        // only in onFinish.
                        if (!file.exists()) {

                            DownloadTask task = new DownloadTask(items.get(i).getItem().getContent().getVoice().getUrl());
                            task.setSavePath(path);
                            task.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onPrepare(DownloadTask task) {
                                }

                                @Override
                                public void onStart() {
                                    items.get(i).getItem().setProgress_status(1);//  1  正在下载语音
                                    adapter.notifyItemChanged(i);
                                }

                                @Override
                                public void onFinish() {

                                    // playingPosition was already set to i when the task was
                                    // queued, so this usually clears row i just before it is set
                                    // to playing again; if another row was tapped meanwhile, that
                                    // row is cleared instead.
                                    if (playingPosition != -1) {

                                        items.get(playingPosition).getItem().setPlaystate(0);
                                        adapter.notifyItemChanged(playingPosition);
                                    }

                                    items.get(i).getItem().setProgress_status(0);
                                    items.get(i).getItem().setPlaystate(1);
                                    adapter.notifyItemChanged(i);

                                    AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            // Resets whichever row playingPosition names when
                                            // playback ends, which may no longer be row i.
                                            if (playingPosition != -1) {
                                                items.get(playingPosition).getItem().setPlaystate(0);
                                                adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    playingPosition = i;
                                }

                                @Override
                                public void onProgress(long progress, long max) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed download clears the downloading flag for the row
                                    // and asks the user to retry.
                                    items.get(i).getItem().setProgress_status(0);
                                    adapter.notifyItemChanged(i);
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

                            downloadManager.addTask(task);
                            // Set as soon as the download is queued, so a later tap or the finish
                            // callback resets this row.
                            playingPosition = i;

                        } else {
                            // For a cached clip, tapping while that file plays stops it; otherwise
                            // the row is marked playing and the file starts.
                            if (AudioPlayUtil.isPlaying(file.getAbsolutePath())) {
                                items.get(i).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(i);
                                AudioPlayUtil.stop();
                            } else {
                                items.get(i).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(i);
                                AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (playingPosition != -1) {
                                            items.get(playingPosition).getItem().setPlaystate(0);
                                            adapter.notifyItemChanged(playingPosition);
                                        }
                                    }
                                });
                            }
                            // Recorded in both branches, so after a stop the row index is still
                            // kept even though nothing plays.
                            playingPosition = i;
                        }
                        break;
                }


            }
        });
    }


    /**
     * Stops any clip and resets the row so audio does not keep playing while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayUtil.stop();
        if (playingPosition != -1) {
            items.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
    }

    @Override
    public void showSuggestList(SuggestListBean bean) {
        // Swipe is re-enabled here because onLoadFinished turns it off when the first load fails.
        swipeLayout.setEnabled(true);
        firstPage = false;
        // Page number and total come from the server's page info, and load-more decisions use
        // them.
        total = bean.getPage().getTotal();
        page = bean.getPage().getCurrent_page();
        UiHelper.stopRefreshing(swipeLayout);
        // Stores the stat object in a static field, then posts one change event and two counts
        // (wait_confirm and is_handle) for other screens.
        JPushMessage.JPushSuggests = bean.getStat();
        EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode312, bean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode313, bean.getStat_group().getIs_handle()));
        if (refreshing) {

            items.clear();
            contents.clear();
            // A replaced list makes any old playing index meaningless, so it is cleared.
            playingPosition = -1;
            for (int i = 0; i < bean.getItems().size(); i++) {
                // A row shows at most three thumbnails, so the count given to SuggestItem is
                // capped, e.g. 5 images give 3, while contents keeps the full list for the
                // preview.
                int size = bean.getItems().get(i).getContent().getImages().size();
                if (size > 3) {
                    size = 3;
                }
                items.add(new SuggestItem(size, bean.getItems().get(i)));
                contents.add(bean.getItems().get(i).getContent());
            }
            if (items.size() > 0) {
                adapter.isUseEmpty(false);
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                refreshHelper.showContent();
                // A first page shorter than PAGE_SIZE means there is nothing more, e.g. 7 rows
                // ends load-more at once.
                if (items.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }

            } else {
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                refreshHelper.showContent();
            }

        } else {
            // Append branch: the load-more footer is released, then the new page's rows are added
            // after the existing ones.
            adapter.loadMoreComplete();
            for (int i = 0; i < bean.getItems().size(); i++) {
                int size = bean.getItems().get(i).getContent().getImages().size();
                if (size > 3) {
                    size = 3;
                }
                items.add(new SuggestItem(size, bean.getItems().get(i)));
                contents.add(bean.getItems().get(i).getContent());
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * On failure only the spinners stop; the rows and page number stay as they were.
     */
    @Override
    public void showError(String errorMsg) {
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    /**
     * Only when no result has ever arrived is the error screen shown and swipe turned off, leaving
     * the helper's retry as the way to reload.
     */
    @Override
    public void onLoadFinished() {
        if(firstPage) {
            swipeLayout.setEnabled(false);
            refreshHelper.showError();
        }
    }

    /**
     * Posting the stop event makes this fragment, and any other listener, stop playback and reset
     * play states.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new EventCenter<>(Constants.typeEleven));
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    /**
     * Releases the download manager so no voice download keeps running after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            downloadManager.release();
        }
        EventBus.getDefault().post(new EventCenter<>(Constants.typeEleven));
    }

    /**
     * A pull-to-refresh stops audio, resets the playing row, turns load-more off and reloads page
     * 1 so the result replaces the list.
     */
    @Override
    public void onRefresh() {
        if (audioHelper.isPlaying()) {
            audioHelper.stop();
        }
        if (playingPosition != -1) {
            items.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        page = 1;
        adapter.setEnableLoadMore(false);
        refreshing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("page", page + "");
        presenter.loadSuggestList(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs later via a posted Runnable rather than inside the adapter's callback.
        suggest_list.post(new Runnable() {
            @Override
            public void run() {
                // Fewer rows than a full page means there is no next page, so load-more ends and
                // its footer is hidden.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else if (page >= total) {
                    adapter.loadMoreEnd(endOfList);
                }else {
                    // Audio is stopped before the next page loads, because the appended rows are
                    // added with notifyDataSetChanged.
                    if (audioHelper.isPlaying()) {
                        audioHelper.stop();
                    }
                    if (playingPosition != -1) {
                        items.get(playingPosition).getItem().setPlaystate(0);
                        adapter.notifyItemChanged(playingPosition);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "0");
                    // Asks for the next page; page itself is updated only when the server's reply
                    // arrives in showSuggestList.
                    params.put("page", (page + 1) + "");
                    presenter.loadSuggestList(params, false);
                    // Marks the pending result to be appended rather than replacing the list.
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
