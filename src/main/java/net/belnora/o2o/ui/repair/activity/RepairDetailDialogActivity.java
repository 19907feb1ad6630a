/*
 * Shows the details of one repair request. initViewAndEvent reads an id from the launching intent,
 * asks the presenter to load the detail and sets up the timeline list. showDetail then fills the
 * header, the text, up to three thumbnails, a voice clip, the timeline and an optional assessment
 * list, and finally reveals the page. Thumbnail taps open a preview screen with full-size image
 * URLs collected in showDetail. playVoice plays the voice clip from a disk cache keyed by an MD5
 * of its URL, downloading it first if needed, and runs a frame animation while it plays.
 */
package net.belnora.o2o.ui.repair.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtemex.security.securitylib.MD5Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.ui.repair.adapter.RepairAssessmentDetailAdapter;
import net.belnora.o2o.ui.repair.adapter.TimeLineMultipleItemAdapter;
import net.belnora.o2o.ui.repair.adapter.TimelineItem;
import net.belnora.o2o.ui.repair.contract.RepairDetailContract;
import net.belnora.o2o.ui.repair.presenter.RepairDetailPresenter;
import net.belnora.o2o.ui.repair.repository.RepairDetailRepository;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.AutoLinearLayoutManager;
import net.belnora.o2o.utils.DensityUtils;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

public class RepairDetailDialogActivity extends BaseActivity<RepairDetailPresenter, RepairDetailRepository> implements RepairDetailContract.View2 {
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;


    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.ll_picture)
    LinearLayout ll_picture;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.chat_tv_voice_len)
    TextView chat_tv_voice_len;

    /**
     * Placeholder shown while the detail loads; showDetail hides it and shows root as its last
     * step.
     */
    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.voice_layout)
    RelativeLayout voice_layout;
    @BindView(R.id.iv_voice_image_anim)
    ImageView mIvVoiceAnim;
    @BindView(R.id.iv_voice_image)
    ImageView mIvVoice;

    @BindView(R.id.ll_assessment)
    LinearLayout ll_assessment;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Spinner shown only while a voice download is running.
     */
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.rlv_time_line)
    RecyclerView rlv_time_line;
    @BindView(R.id.rlv_assessment)
    RecyclerView rlv_assessment;
    @BindView(R.id.root)
    NestedScrollView root;

    /**
     * Wraps the same timeLineItems list instance that showDetail appends to.
     */
    private TimeLineMultipleItemAdapter timeLineAdapter;
    private AudioPlayerWrapper audioCacheHelper;
    /**
     * Stays null until the first playback starts, so every stop call checks it first.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Shared download manager, assigned in initViewAndEvent; playVoice queues the voice download
     * on it.
     */
    private DownloadManager2 fileDownloader;

    private String repairId;
    /**
     * Switches the timeline area between its content and error states.
     */
    private SwipeRefreshHelper timeLineState;
    private List<RepairDetailBean.TimelineBean> timelines = new ArrayList<>();
    private List<TimelineItem> timeLineItems = new ArrayList<>();
    /**
     * Null until showDetail runs; playVoice reads the voice URL from it.
     */
    RepairDetailBean repairDetail;
    /**
     * Maps image index 0..n-1 to the full-size image URL. The thumbnails show getThumb_image, but
     * the preview screen receives these larger URLs.
     */
    private SparseArray<StringParcelable> imageParcels = new SparseArray<>();


    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }

    /**
     * Sends the whole image array under "FileInfo" and a start index under "position", both inside
     * the "imgUrls" bundle. iv_two and iv_three do the same with start indexes 1 and 2.
     */
    @OnClick(R.id.iv_one)
    void iv_one() {
        Intent intent = new Intent(this, SuggestImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("FileInfo", imageParcels);
        bundle.putInt("position", 0);
        intent.putExtra("imgUrls", bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_two)
    void iv_two() {
        Intent intent = new Intent(this, SuggestImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("FileInfo", imageParcels);
        bundle.putInt("position", 1);
        intent.putExtra("imgUrls", bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_three)
    void iv_three() {
        Intent intent = new Intent(this, SuggestImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("FileInfo", imageParcels);
        bundle.putInt("position", 2);
        intent.putExtra("imgUrls", bundle);
        startActivity(intent);
    }

    @OnClick(R.id.voice_layout)
    void voice_layout() {
        playVoice();
    }

    /**
     * Toggles playback of the voice clip. If the cached file exists, a tap stops it while it is
     * playing and starts it otherwise. If the file is missing, the clip is downloaded to the cache
     * path and played once the download finishes.
     */
    private void playVoice() {
        // The same URL always hashes to the same file name, so a clip is downloaded once and
        // reused on later taps.
        String voicePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") + MD5Utils.md5Data(repairDetail.getContent().getVoice().getUrl()) + ".aac";

        final File voiceFile = new File(voicePath);
        if (voiceFile.exists()) {

            // Stopping also stops the animation and puts the static icon back, so a second tap
            // works as a pause.
            if (AudioPlayUtil.isPlaying(voiceFile.getAbsolutePath())) {
                AudioPlayUtil.stop();
                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
                mIvVoice.setVisibility(View.VISIBLE);
                mIvVoiceAnim.setVisibility(View.GONE);
            } else {
                startVoiceAnimation();
                // When playback ends on its own, the static icon is restored the same way as on a
                // manual stop.
                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                    @Override
                    public void onCompletion() {
                        // 录音播放完成
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                        }
                        mIvVoice.setVisibility(View.VISIBLE);
                        mIvVoiceAnim.setVisibility(View.GONE);
                    }

                });
            }

        } else {
            // The download is saved to voicePath, the path that the exists() check above looks for
            // on the next tap.
            final DownloadTask downloadTask = new DownloadTask(repairDetail.getContent().getVoice().getUrl());
            downloadTask.setSavePath(voicePath);
            downloadTask.setListener(new DownloadListener<DownloadTask>() {


                @Override
                public void onProgress(long cuurent, long total) {
                }

                @Override
                public void onPrepare(DownloadTask mDownloadTask) {

                }

                @Override
                public void onStart() {
                    mSpinKitView.setVisibility(View.VISIBLE);
                }

                // Playback starts only after the file is completely written, using the same
                // voiceFile path.
                @Override
                public void onFinish() {
                    mSpinKitView.setVisibility(View.GONE);
                    // 播放录音
                    startVoiceAnimation();
                    AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                        @Override
                        public void onCompletion() {
                            // 录音播放完成
                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                            }
                            mIvVoice.setVisibility(View.VISIBLE);
                            mIvVoiceAnim.setVisibility(View.GONE);
                        }

                    });
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    mSpinKitView.setVisibility(View.GONE);
                    ToastUitl.showShort("网络不给力，请重试");
                }

                @Override
                public void onPaused() {
                    super.onPaused();
                }

                @Override
                public void onResumed() {
                    super.onResumed();
                }
            });
            fileDownloader.addTask(downloadTask);
        }


    }

    /**
     * 语音播放动画
     */
    public void startVoiceAnimation() {
        // The animated image's background must be an AnimationDrawable, or this cast throws. The
        // drawable is kept in voiceAnimation so the stop paths can reach it.
        voiceAnimation = (AnimationDrawable) mIvVoiceAnim.getBackground();
        mIvVoiceAnim.setVisibility(View.VISIBLE);
        mIvVoice.setVisibility(View.GONE);
        voiceAnimation.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_detail_dialog;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Issues the detail request before the timeline RecyclerView gets its layout manager and
     * adapter.
     */
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        timeLineState = new SwipeRefreshHelper(rlv_time_line);
        tv_title_middle.setText("查看详情");
        // The launching intent must carry extras containing an "id" string; getExtras() returns
        // null without any extras.
        repairId = getIntent().getExtras().getString("id");
        fileDownloader = DownloadManager2.getInstance();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", repairId);
        mPresenter.loadRepairDetail(map);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // With nested scrolling off, the outer NestedScrollView scrolls the whole page and the
        // list only lays out its items.
        rlv_time_line.setNestedScrollingEnabled(false);
        rlv_time_line.setLayoutManager(new AutoLinearLayoutManager(this));
        timeLineAdapter = new TimeLineMultipleItemAdapter(timeLineItems);
        rlv_time_line.setAdapter(timeLineAdapter);
    }

    @Override
    public void showDetail(RepairDetailBean repairDetail) {
        this.repairDetail = repairDetail;
        ImageLoader.getInstance().displayCircleImageView(this, repairDetail.getAvatar_img(), iv_head);

        timelines = repairDetail.getTimeline();
        // Only the first timeline entry gets item type 0 and the rest get type 1. For example,
        // three entries give the types 0, 1, 1.
        for (int i = 0; i < timelines.size(); i++) {
            // the first entry uses a different item type
            if (i == 0) {
                timeLineItems.add(new TimelineItem(0, timelines.get(0)));
            } else {
                timeLineItems.add(new TimelineItem(1, timelines.get(i)));
            }
        }
        timeLineAdapter.setNewData(timeLineItems);
        timeLineAdapter.notifyDataSetChanged();


        tv_suggest.setText(repairDetail.getMessage());
        tv_name.setText(repairDetail.getTitle());
        tv_content.setText(repairDetail.getContent().getText());

        // An empty image list hides the whole picture row. Counts of one, two and three show that
        // many thumbnails, filled from indexes 0 to 2.
        if (repairDetail.getContent().getImages().size() == 0) {
            ll_picture.setVisibility(View.GONE);
        } else {
            ll_picture.setVisibility(View.VISIBLE);
            if (repairDetail.getContent().getImages().size() == 1) {
                iv_one.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(0).getThumb_image(), iv_one);
            } else if (repairDetail.getContent().getImages().size() == 2) {
                iv_one.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(0).getThumb_image(), iv_one);
                iv_two.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(1).getThumb_image(), iv_two);
            } else if (repairDetail.getContent().getImages().size() == 3) {
                iv_one.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(0).getThumb_image(), iv_one);
                iv_two.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(1).getThumb_image(), iv_two);
                iv_three.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this, repairDetail.getContent().getImages().get(2).getThumb_image(), iv_three);
            }
        }

        // Collects one full-size URL per image, keyed by its index, for the preview screen.
        for (int i = 0; i < repairDetail.getContent().getImages().size(); i++) {
            StringParcelable stringParcelable = new StringParcelable();
            stringParcelable.setImgUrl(repairDetail.getContent().getImages().get(i).getImage());
            imageParcels.put(i, stringParcelable);
        }

        // An empty or null voice URL hides the voice row. Otherwise the label shows the length in
        // seconds followed by a ″ mark.
        if (TextUtils.isEmpty(repairDetail.getContent().getVoice().getUrl())) {
            rl_voice.setVisibility(View.GONE);
        } else {
            rl_voice.setVisibility(View.VISIBLE);
            audioCacheHelper = new AudioPlayerWrapper(this);
            int length = repairDetail.getContent().getVoice().getLength();
            chat_tv_voice_len.setText(length + "″");

            // The bubble width follows the clip length: 1 to 15 gives 80dp, 60 or more gives
            // 200dp, and everything else gives 120dp. For example, 30 seconds gives 120dp, and a
            // length of 0 also falls through to 120dp.
            if (length > 0 && length <= 15) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(RepairDetailDialogActivity.this, 80);
                voice_layout.setLayoutParams(layoutParams);
            } else if (length >= 60) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(RepairDetailDialogActivity.this, 200);
                voice_layout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(RepairDetailDialogActivity.this, 120);
                voice_layout.setLayoutParams(layoutParams);
            }

        }

        // An is_comment value of 0 hides the assessment; any other value shows the comment time
        // and its item list.
        if (repairDetail.getIs_comment() == 0) {
            ll_assessment.setVisibility(View.GONE);
        } else {
            ll_assessment.setVisibility(View.VISIBLE);
            tv_time.setText(repairDetail.getComment().getTime());
            rlv_assessment.setNestedScrollingEnabled(false);
            rlv_assessment.setLayoutManager(new AutoLinearLayoutManager(this));
            RepairAssessmentDetailAdapter adapter = new RepairAssessmentDetailAdapter(repairDetail.getComment().getItems());
            rlv_assessment.setAdapter(adapter);
        }
        // Runs only after every section above has been bound, so the page is never shown half
        // filled.
        timeLineState.showContent();
        loading.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void refreshTimeLine() {
        timeLineState.showError();
    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Stops any clip still playing, so audio does not continue after the screen is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayUtil.stop();
    }
}
