/*
 * Shows a paged list of suggestion items, each requested with type "2". The list is reloaded by a
 * swipe, by some bus events and by the next visibility change after such an event, and it grows
 * through load-more. The presenter answers through showSuggestList, showError and onLoadFinished.
 * isRefresh decides whether a response replaces the rows or is appended to them, and items and
 * contents stay index-aligned with adapter positions. Child clicks open image previews, a detail
 * or complaint screen, or play a voice clip cached under an MD5-named file, downloading it first
 * if it is missing. playingPosition marks the row shown as playing so that every stop path can
 * reset it.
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
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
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

public class DealedFragment extends BaseFragment<SuggestPagePresenter, SuggestPageApiModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SuggestRefreshContract.View2 {
    @BindView(R.id.suggest_list_deaed)
    RecyclerView suggest_list_deaed;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private ImageMultipleItemAdapter adapter;
    /**
     * Rows handed to the adapter (the same list object), so index i is adapter position i and also
     * index i of contents.
     */
    private List<SuggestItem> items = new ArrayList<>();
    /**
     * Full content of each row, parallel to items; the image previews read the complete image list
     * from here by click position.
     */
    private List<SuggestListBean.ItemsBean.ContentBean> contents = new ArrayList<>();
    private DownloadManager2 downloadManager;
    /**
     * True when the next showSuggestList should replace the list; false only after a load-more
     * request has been sent.
     */
    private boolean isRefresh = true;
    /**
     * Passed to loadMoreEnd once the last page is reached; in this class it is only set here.
     */
    private boolean isLoadMoreEnd = false;
    /**
     * page holds the page the server last reported, or the one just requested by load-more;
     * totalPages comes from each response.
     */
    private int page = 1, totalPages;
    /**
     * Adapter position of the row last marked as playing, or -1 when there is none; a full refresh
     * resets it to -1.
     */
    private int playingPosition = -1;
    AudioPlayerWrapper voicePlayHelper;
    /**
     * Stays true until the first successful response arrives, so onLoadFinished can show the error
     * view with retry.
     */
    private boolean isFirstLoad = true;
    /**
     * A response with fewer rows than this means there are no further pages.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set when a bus event forces a reload, so the next setUserVisibleHint call reloads once more
     * and then clears it.
     */
    private boolean pendingRefresh;
    private SwipeRefreshHelper loadMoreHelper;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {
        super.handleEvent(eventCenter);
        // Constants.typeEleven stops the voice helper and resets every row's play state; this
        // fragment also posts it itself from onStop and onDestroyView.
        if (eventCenter.getEventCode() == Constants.typeEleven) {
            if (voicePlayHelper != null && items != null && adapter != null) {
                voicePlayHelper.stop();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).getItem().setPlaystate(0);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode2 ||
                eventCenter.getEventCode() == Constants.requestCode33 ||
                eventCenter.getEventCode() == Constants.requestCode5) {
            // These codes reload the first page (no page parameter) and mark a pending reload for
            // the next visibility change.
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            presenter.loadSuggestList(params, false);
            pendingRefresh = true;
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode272) {
            // The event data must be an Integer id; every row with that id is marked read and
            // redrawn.
            int id = (int) eventCenter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItem().getId() == id) {
                    items.get(i).getItem().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            // The id is boxed before removal, so a list matches it by value rather than by index;
            // resultCode257 then tells listeners the unread set changed.
            JPushMessage.JPushSuggests.remove(Integer.valueOf(id));
            EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode267) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deaed;
    }

    @Override
    public void initData() {
        presenter.setVM(this, model);
    }

    @Override
    protected void initView() {
        // The helper switches swipeLayout between content and an error view; its retry requests
        // the current page with the second argument true.
        loadMoreHelper = new SwipeRefreshHelper(swipeLayout);
        loadMoreHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                isRefresh = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("page", page + "");
                presenter.loadSuggestList(params, true);
            }
        });
        /*界面初始化*/
        downloadManager = DownloadManager2.getInstance();
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // The first page is requested without a page parameter, with the spinner already showing.
        swipeLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        presenter.loadSuggestList(params, false);
        voicePlayHelper = new AudioPlayerWrapper(getActivity());
        // Replaces the color scheme set just above, so the spinner uses holo_green_dark.
        swipeLayout.setColorSchemeResources(android.R.color.holo_green_dark);
        /*设置监听*/
        swipeLayout.setOnRefreshListener(this);
        suggest_list_deaed.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ImageMultipleItemAdapter(items, 2);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The empty view is registered but kept off until a refresh returns no rows, so an empty
        // list does not flash before data arrives.
        adapter.setEmptyView(R.layout.empty_suggest_dealed, suggest_list_deaed);
        adapter.isUseEmpty(false);
        suggest_list_deaed.setAdapter(adapter);
        ((SimpleItemAnimator) suggest_list_deaed.getItemAnimator()).setSupportsChangeAnimations(false);
        /*item点击事件*/
        suggest_list_deaed.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("fragment", "DealedFragment");
                bundle.putString("id", "" + items.get(position).getItem().getId());
                openActivity(SuggestDetailActivity.class, bundle);
            }
        });
        suggest_list_deaed.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // Each image slot opens the preview with all of the row's images and its own
                    // start index (0, 1 or 2). For example, a row with 5 images shows three slots,
                    // and tapping iv_three sends URLs under keys 0 to 4 with position 2.
                    case R.id.iv_one:
                        SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                        for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                            StringParcelable stringParcelable = new StringParcelable();
                            stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                            fileInfos.put(i, stringParcelable);
                        }
                        Intent intent = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSparseParcelableArray("FileInfo", fileInfos);
                        bundle.putInt("position", 0);
                        intent.putExtra("imgUrls", bundle);
                        startActivity(intent);
                        break;
                    case R.id.iv_two:
                        SparseArray<StringParcelable> fileInfos2 = new SparseArray<>();
                        for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                            StringParcelable stringParcelable = new StringParcelable();
                            stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                            fileInfos2.put(i, stringParcelable);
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
                        for (int i = 0; i < contents.get(position).getImages().size(); i++) {
                            StringParcelable stringParcelable = new StringParcelable();
                            stringParcelable.setImgUrl(contents.get(position).getImages().get(i).getImage());
                            fileInfos3.put(i, stringParcelable);
                        }
                        Intent intent3 = new Intent(getActivity(), SuggestImagePreviewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSparseParcelableArray("FileInfo", fileInfos3);
                        bundle3.putInt("position", 2);
                        intent3.putExtra("imgUrls", bundle3);
                        startActivity(intent3);
                        break;
                    case R.id.tv_sure:
                        // A score_status of 0 opens the complaint screen for the row; any other
                        // value opens the detail screen instead.
                        if (items.get(position).getItem().getScore_status() == 0) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("id", "" + items.get(position).getItem().getId());
                            openActivity(ComplaintActivity.class, bundle1);
                        } else {
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("fragment", "DealedFragment");
                            bundle4.putString("id", "" + items.get(position).getItem().getId());
                            openActivity(SuggestDetailActivity.class, bundle4);
                        }
                        break;
                    case R.id.voice_layout:
                        /*得到本地的url*/
                        String fileDir = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache");
                        String absoluteFilePath = fileDir + MD5Utils.md5Data(items.get(position).getItem().getContent().getVoice().getUrl()) + ".aac";
                        final File file = new File(absoluteFilePath);
                        // The previously playing row is reset before this row is toggled, so at
                        // most one row shows as playing.
                        if (playingPosition != -1) {
                            items.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        /*判断是否已缓存*/
                        if (file.exists()) {
                            // A tap on a clip that is already playing stops it; otherwise the clip
                            // starts, and on completion the row at playingPosition is reset.
                            if (AudioPlayUtil.isPlaying(file.getAbsolutePath())) {
                                items.get(position).getItem().setPlaystate(0);
                                adapter.notifyItemChanged(position);
                                AudioPlayUtil.stop();
                            } else {
                                items.get(position).getItem().setPlaystate(1);
                                adapter.notifyItemChanged(position);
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

                        } else {
                            // A missing clip is downloaded to the cache path. onStart shows the
                            // progress state, onFinish clears it and starts playback, and onError
                            // clears it and shows a toast.
                            DownloadTask downloadTask = new DownloadTask(items.get(position).getItem().getContent().getVoice().getUrl());
                            downloadTask.setSavePath(absoluteFilePath);
                            downloadTask.setListener(new DownloadListener<DownloadTask>() {
                                @Override
                                public void onAdd(DownloadTask task) {

                                }

                                @Override
                                public void onStart() {
                                    items.get(position).getItem().setProgress_status(1);
                                    adapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFinish() {
                                    // The reset runs before this row is marked playing; when the
                                    // row is still the one at playingPosition, it is set back to 1
                                    // immediately afterwards.
                                    if (playingPosition != -1) {
                                        items.get(playingPosition).getItem().setPlaystate(0);
                                        adapter.notifyItemChanged(playingPosition);
                                    }
                                    items.get(position).getItem().setProgress_status(0);
                                    items.get(position).getItem().setPlaystate(1);
                                    adapter.notifyItemChanged(position);
                                    AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                        @Override
                                        public void onCompletion() {
                                            if (playingPosition != -1) {
                                                items.get(playingPosition).getItem().setPlaystate(0);
                                                adapter.notifyItemChanged(playingPosition);
                                            }
                                        }
                                    });
                                    playingPosition = position;
                                }

                                @Override
                                public void onProgress(long increaseBytes, long totalBytes) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    items.get(position).getItem().setProgress_status(0);
                                    adapter.notifyItemChanged(position);
                                    ToastUitl.showShort("网络不给力，请重试");
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }

                                @Override
                                public void onPause() {
                                    super.onPause();
                                }
                            });
                            downloadManager.addTask(downloadTask);
                        }
                        // The row becomes the playing position at once, even while its download is
                        // still pending, so the stop paths can reset it.
                        playingPosition = position;
                        break;
                }
            }
        });

    }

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
    public void showSuggestList(SuggestListBean suggestListBean) {
        swipeLayout.setEnabled(true);
        totalPages = suggestListBean.getPage().getTotal();
        page = suggestListBean.getPage().getCurrent_page();
        isFirstLoad = false;
        UiHelper.stopRefreshing(swipeLayout);
        JPushMessage.JPushSuggests = suggestListBean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode312, suggestListBean.getStat_group().getWait_confirm()));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode313, suggestListBean.getStat_group().getIs_handle()));
        // A refresh clears both lists and the playing position, so earlier positions are not
        // reused against new rows.
        if (isRefresh) {
            items.clear();
            contents.clear();
            playingPosition = -1;
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                // The row type is the image count capped at 3; for example, 5 images give type 3,
                // while contents still keeps all 5.
                int imgSize = suggestListBean.getItems().get(i).getContent().getImages().size();
                if (imgSize <= 3) {
                    items.add(new SuggestItem(imgSize, suggestListBean.getItems().get(i)));
                    contents.add(suggestListBean.getItems().get(i).getContent());
                } else {
                    items.add(new SuggestItem(3, suggestListBean.getItems().get(i)));
                    contents.add(suggestListBean.getItems().get(i).getContent());
                }
            }
            // A non-empty page goes to the adapter; for example, 7 rows is below PAGE_SIZE, so
            // load-more is ended right away.
            if (items.size() > 0) {
                adapter.isUseEmpty(false);
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                loadMoreHelper.showContent();
                if (items.size() < PAGE_SIZE)
                    adapter.loadMoreEnd();
            } else {
                // Zero rows turns the empty view on in place of the list.
                loadMoreHelper.showContent();
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A load-more response closes the loading footer and appends its rows to both lists in
            // the same order.
            adapter.loadMoreComplete();
            for (int i = 0; i < suggestListBean.getItems().size(); i++) {
                int imgSize = suggestListBean.getItems().get(i).getContent().getImages().size();
                if (imgSize <= 3) {
                    items.add(new SuggestItem(imgSize, suggestListBean.getItems().get(i)));
                    contents.add(suggestListBean.getItems().get(i).getContent());
                } else {
                    items.add(new SuggestItem(3, suggestListBean.getItems().get(i)));
                    contents.add(suggestListBean.getItems().get(i).getContent());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load-more takes page back by one, so the next attempt asks for the same page;
        // for example, a failed request for page 2 sets page to 1, and the next load-more asks for
        // 2 again.
        if (!isRefresh) {
            page--;
        }
        adapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void onLoadFinished() {
        if (isFirstLoad) {
            swipeLayout.setEnabled(false);
            loadMoreHelper.showError();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
        EventBus.getDefault().post(new EventCenter(Constants.typeEleven));
    }

    @Override
    public void onRefresh() {
        if (voicePlayHelper.isPlaying()) {
            voicePlayHelper.stop();
        }
        AudioPlayUtil.stop();
        if (playingPosition != -1) {
            items.get(playingPosition).getItem().setPlaystate(0);
            adapter.notifyItemChanged(playingPosition);
        }
        page = 1;
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("page", page + "");
        presenter.loadSuggestList(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The checks run later on the list's message queue rather than inside the adapter's
        // callback.
        suggest_list_deaed.post(new Runnable() {
            @Override
            public void run() {
                // A list shorter than PAGE_SIZE has no next page. Otherwise page is compared with
                // totalPages; for example, with page 2 of 3 the code requests page 3, and the next
                // call ends load-more because 3 >= 3.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else {
                    if (page >= totalPages) {
                        adapter.loadMoreEnd(isLoadMoreEnd);
                    } else {
                        if (voicePlayHelper.isPlaying()) {
                            voicePlayHelper.stop();
                        }
                        if (playingPosition != -1) {
                            items.get(playingPosition).getItem().setPlaystate(0);
                            adapter.notifyItemChanged(playingPosition);
                        }
                        page++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "2");
                        params.put("page", page + "");
                        presenter.loadSuggestList(params, false);
                        // Marks the coming response as an append, so showSuggestList adds to the
                        // rows instead of replacing them, and showError takes page back.
                        isRefresh = false;
                        adapter.setAutoLoadMoreSize(20);
                    }
                    swipeLayout.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingRefresh) {
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            presenter.loadSuggestList(params, false);
            pendingRefresh = false;
        }
    }
}
