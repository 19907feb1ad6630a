/*
 * Shows one suggestion's details in a dialog and plays its voice note. newInstance stores a
 * SuggestDetail in the fragment arguments. onCreateDialog reads it back and fills in the avatar,
 * title, message, text, up to three thumbnails, voice length, time and comment list, and it also
 * builds the full-size image map that the preview screen uses. onClick hands every click to
 * AntiShakeAspect, and handleClick maps a view id to an action: close, open the image preview at a
 * position, or play the voice. The voice file is cached by URL and downloaded on the first tap;
 * onDismiss stops playback and onDestroyView cancels downloads.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.ChatTextView;

import com.valtemex.security.securitylib.MD5Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.ui.suggest.adapter.AssessmentDetailAdapter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.DensityUtils;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listens for its own clicks: the close button, the three thumbnails and the voice bar all
 * register this fragment in onCreateDialog.
 */
public class DetailDialog extends DialogFragment implements View.OnClickListener{
    private SuggestDetail suggestDetail;
    /**
     * Created in onCreateDialog and dismissed by the close button.
     */
    private Dialog dialog;
    /**
     * Swapped as a pair: voiceAnimImage is shown during playback and voiceImage otherwise.
     */
    private ImageView voiceAnimImage,voiceImage;
    /**
     * Taken from voiceAnimImage's background on the first play and null before that, which is why
     * every stop checks it.
     */
    private AnimationDrawable voiceAnimation;
    private DownloadManager2 downloadManager;
    /**
     * Spinner shown from the start of a voice download until that download finishes or fails.
     */
    private SpinKitView loadingView;
    private ImageView voiceIcon;
    /**
     * Maps an image index to a full-size image URL; keys 0, 1 and 2 match the positions
     * handleClick sends to the preview screen.
     */
    private SparseArray<StringParcelable> imageParcelables = new SparseArray<>();

    /**
     * Passes the detail in the arguments Bundle under the key suggestDetail, which onCreateDialog
     * reads back; arguments are kept when the system recreates the fragment.
     */
    public static DetailDialog newInstance(SuggestDetail suggestDetail) {

        DetailDialog fragment = new DetailDialog();
        Bundle b = new Bundle();
        b.putParcelable("suggestDetail", suggestDetail);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void showVoiceAnimation() {
        // The background must be an AnimationDrawable or this cast throws, and voiceAnimImage is
        // found at the end of onCreateDialog, so this works only after that method has run.
        voiceAnimation = (AnimationDrawable) voiceAnimImage.getBackground();
        voiceAnimImage.setVisibility(View.VISIBLE);
        voiceImage.setVisibility(View.GONE);
        voiceAnimation.start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is null, and this line throws, if the fragment was not created through
        // newInstance or otherwise given arguments.
        suggestDetail = getArguments().getParcelable("suggestDetail");
        View view=getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment,null);
        ChatTextView tvContent = view.findViewById(R.id.tv_content);
        // Lets a long text scroll within its own bounds.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadingView=view.findViewById(R.id.spin_kit);
        downloadManager=DownloadManager2.getInstance();
        ImageLoader.getInstance().displayCircleImageView(getActivity(),suggestDetail.getAvatar_image(),(ImageView)view.findViewById(R.id.iv_head));
        ((TextView)view.findViewById(R.id.tv_name)).setText(suggestDetail.getTitle());
        ((TextView)view.findViewById(R.id.tv_suggest)).setText(suggestDetail.getMessage());
        ImageView tvDel = view.findViewById(R.id.tv_del);
        ImageView image1 = view.findViewById(R.id.iv_one);
        ImageView image2 = view.findViewById(R.id.iv_two);
        ImageView image3 = view.findViewById(R.id.iv_three);
        LinearLayout linearPicture = view.findViewById(R.id.ll_picture);

        // Empty or null text hides the text view.
        if (TextUtils.isEmpty(suggestDetail.getContent().getText())){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setText(suggestDetail.getContent().getText());
        }

        // With no images the picture row is hidden; with one, two or three, that many leading
        // slots show the thumbnail URLs, while the preview map below uses the full image URLs.
        if (suggestDetail.getContent().getImages().size() == 0) {
            linearPicture.setVisibility(View.GONE);
        } else {
            linearPicture.setVisibility(View.VISIBLE);
            if (suggestDetail.getContent().getImages().size() == 1) {
                image1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(0).getThumb_image(),image1);

            } else if (suggestDetail.getContent().getImages().size() == 2) {
                image1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(0).getThumb_image(),image1);
                image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(1).getThumb_image(),image2);
            } else if (suggestDetail.getContent().getImages().size() == 3) {
                image1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(0).getThumb_image(),image1);
                image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(1).getThumb_image(),image2);
                image3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getActivity(),suggestDetail.getContent().getImages().get(2).getThumb_image(),image3);
            }

        }

        RelativeLayout voiceLayout = view.findViewById(R.id.rl_voice);
        // Without a voice URL the voice area is hidden, though the length label below is still
        // filled in.
        if (TextUtils.isEmpty(suggestDetail.getContent().getVoice().getUrl())){
            voiceLayout.setVisibility(View.GONE);
        }
        ((TextView)view.findViewById(R.id.chat_tv_voice_len)).setText(suggestDetail.getContent().getVoice().getLength() +"\u2033");

        ((TextView)view.findViewById(R.id.tv_time)).setText(suggestDetail.getTime());

        LinearLayout linearLayout=view.findViewById(R.id.ll_assessment);
        // The comment list appears only when isIf_comment is true, and it uses the detail's
        // comments as its adapter data.
        if (suggestDetail.isIf_comment()){
            linearLayout.setVisibility(View.VISIBLE);
            RecyclerView rlvLazy=view.findViewById(R.id.rlv_assessment);
            rlvLazy.setLayoutManager(new LinearLayoutManager(getActivity()));
            AssessmentDetailAdapter adapter=new AssessmentDetailAdapter(suggestDetail.getComment());
            rlvLazy.setAdapter(adapter);
        }else {
            linearLayout.setVisibility(View.GONE);
        }

        final RelativeLayout voice_layout = view.findViewById(R.id.voice_layout);
        // All five clickable views share this fragment as their listener, and handleClick tells
        // them apart by id.
        voice_layout.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        dialog=new Dialog(getActivity());
        //去掉系统自带的标题栏等效果
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        //设置dialog的尺寸等属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);;
        // Both dimensions wrap the content; onWindowAttributesChanged below pushes these values to
        // the window.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);  //点击外部区域关闭
        dialog.onWindowAttributesChanged(params);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int len=suggestDetail.getContent().getVoice().getLength();
        // The voice bar width follows the length: 1 to 15 gives 80 dp, 60 or more gives 200 dp,
        // and anything else, including 0 and 16 to 59, gives 120 dp; for example, length 30 lands
        // on 120 dp.
        if (len>0&&len<=15){
            RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
            lp.width=DensityUtils.dp2px(getActivity(),80);
            voice_layout.setLayoutParams(lp);
        }else if (len>=60){
            RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
            lp.width=DensityUtils.dp2px(getActivity(),200);
            voice_layout.setLayoutParams(lp);
        }else {
            RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) voice_layout.getLayoutParams();
            lp.width=DensityUtils.dp2px(getActivity(),120);
            voice_layout.setLayoutParams(lp);
        }

        // Keys run from 0 to size minus 1 in list order, so key i holds the full URL of image i.
        for (int i = 0; i < suggestDetail.getContent().getImages().size(); i++) {
            StringParcelable stringParcelable = new StringParcelable();
            stringParcelable.setImgUrl(suggestDetail.getContent().getImages().get(i).getImage());
            imageParcelables.put(i, stringParcelable);
        }
        // Found last, but before the dialog is returned, so showVoiceAnimation, playVoice and
        // onDismiss can rely on both views.
        voiceImage = view.findViewById(R.id.iv_voice_image);
        voiceAnimImage = view.findViewById(R.id.iv_voice_image_anim);
        return dialog;
    }

    /**
     * Toggles the voice note: a cached file is stopped if it is already playing and played
     * otherwise, while a missing file is downloaded first and played once the download finishes.
     */
    private void playVoice() {
        //要播放的文件路径
        String path = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache") +
                MD5Utils.md5Data(suggestDetail.getContent().getVoice().getUrl()) + ".aac";
        final File voiceFile = new File(path);
        if (voiceFile.exists()) {
            // A tap during playback of this file stops it and resets the icons instead of starting
            // it again.
            if (AudioPlayUtil.isPlaying(voiceFile.getAbsolutePath())) {
                AudioPlayUtil.stop();
                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
                voiceImage.setVisibility(View.VISIBLE);
                voiceAnimImage.setVisibility(View.GONE);

            } else {
                showVoiceAnimation();
                // onCompletion restores the static icon once the file ends.
                AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                    @Override
                    public void onCompletion() {
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                        }
                        voiceImage.setVisibility(View.VISIBLE);
                        voiceAnimImage.setVisibility(View.GONE);

                    }
                });

            }

        } else {
            // Saves to the same path that voiceFile points at, so onFinish can play the file
            // directly.
            DownloadTask task = new DownloadTask(suggestDetail.getContent().getVoice().getUrl());
            task.setSavePath(path);
            task.setListener(new DownloadListener<DownloadTask>() {
                @Override
                public void onPrepare(DownloadTask downloadTask) {
                }

                @Override
                public void onStart() {
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    // Hides the spinner, then plays the new file, with the same icon reset on
                    // completion as the cached path.
                    loadingView.setVisibility(View.GONE);
                    showVoiceAnimation();
                    AudioPlayUtil.play(AppApplication.getAppContext(), voiceFile.getAbsolutePath(), new PlayListener() {
                        @Override
                        public void onCompletion() {
                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                            }
                            voiceImage.setVisibility(View.VISIBLE);
                            voiceAnimImage.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onProgress(long total, long current) {
                }

                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                    // A failed download hides the spinner and shows a short toast; nothing is
                    // retried here.
                    loadingView.setVisibility(View.GONE);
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
            // Queues the task on the download manager obtained in onCreateDialog.
            downloadManager.addTask(task);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AudioPlayUtil.stop();
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        voiceImage.setVisibility(View.VISIBLE);
        voiceAnimImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a join point for this call from the static part, with this fragment as target
            // and v as its argument, and passes it with a DetailDialogClosure to the around advice
            // of AntiShakeAspect.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AntiShakeAspect.aspectOf().aroundOnClick(new DetailDialogClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is passed on unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Set once by the static initializer below, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static void initJoinPoints(){
        Factory factory=new Factory("DetailDialog.java",DetailDialog.class);
        // Describes DetailDialog.onClick(View) returning void as a method-execution join point.
        joinPointStaticPart= factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("1","onClick","net.belnora.o2o.ui.suggest.activity.DetailDialog",
                "android.view.View","view","","void"),353);
    }

    static{
        initJoinPoints();
    }
    /**
     * Maps the clicked view's id to an action on the given dialog; the three thumbnail cases
     * differ only in the start position, 0, 1 or 2, that they send to the preview screen.
     */
    static final void handleClick(DetailDialog dia,View v,JoinPoint jp){

        switch (v.getId()) {
            case R.id.tv_del:
                // Dismissing the Dialog reaches this fragment's onDismiss, which stops playback.
                dia.dialog.dismiss();
                break;
            case R.id.iv_one:
                Intent intent1 = new Intent(dia.getActivity(), SuggestImagePreviewActivity.class);
                Bundle bundle1 = new Bundle();
                // The preview screen gets the whole image map under FileInfo and the start index
                // under position, both inside a Bundle stored as the imgUrls extra.
                bundle1.putSparseParcelableArray("FileInfo", dia.imageParcelables);
                bundle1.putInt("position", 0);
                intent1.putExtra("imgUrls", bundle1);
                dia.startActivity(intent1);
                break;
            case R.id.iv_two:
                Intent intent2 = new Intent(dia.getActivity(), SuggestImagePreviewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSparseParcelableArray("FileInfo", dia.imageParcelables);
                bundle2.putInt("position", 1);
                intent2.putExtra("imgUrls", bundle2);
                dia.startActivity(intent2);
                break;
            case R.id.iv_three:
                Intent intent3 = new Intent(dia.getActivity(), SuggestImagePreviewActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putSparseParcelableArray("FileInfo", dia.imageParcelables);
                bundle3.putInt("position", 2);
                intent3.putExtra("imgUrls", bundle3);
                dia.startActivity(intent3);
                break;
            case R.id.voice_layout:
                // Downloads, plays or stops the voice note, depending on the cache and on what is
                // currently playing.
                dia.playVoice();

                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // downloadManager is set only in onCreateDialog, hence the null check; cancelAll runs each
        // time the view is destroyed.
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
