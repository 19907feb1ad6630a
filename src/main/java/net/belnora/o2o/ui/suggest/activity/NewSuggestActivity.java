/*
 * Lets the user compose a complaint or suggestion from text, one recorded voice clip and selected
 * images, and submits it through the presenter. Images picked in ImageSelectorActivity return in
 * onActivityResult, are compressed into a temp folder and shown in the layout's photo grid, and
 * tapping one opens SuggestImagePreviewActivity. A send click from SuggestLayout reaches
 * onSendBtnClick, which either submits text alone or builds file descriptors for uploadFiles,
 * whose success callback submits the returned ids. The submitting and submitSucceeded flags are
 * shared by the send, error and result paths to keep one submission in flight. A 200 result sets
 * an activity result and closes the screen.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.KeyboardUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.suggest.contract.SuggestUploadContract;
import net.belnora.o2o.ui.suggest.model.SuggestApiModel;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.suggest.presenter.SuggestPresenter;
import net.belnora.o2o.utils.DateUtils;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftInputUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.VoiceInput;
import net.belnora.o2o.view.imgDownload.DownFileUtils;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;
import net.belnora.o2o.view.photoSelect.GridPhotoAdapter;

/**
 * 新建投诉建议
 */
public class NewSuggestActivity extends BaseActivity<SuggestPresenter, SuggestApiModel> implements SuggestUploadContract.View2, SuggestLayout.OnChatKeyBoardListener, SuggestLayout.OnVoiceClickListener {
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.suggest_layout)
    SuggestLayout suggest_layout;
    @BindView(R.id.ll_speech)
    LinearLayout llSpeech;
    /**
     * Replaced in initViewAndEvent by the layout's list; onActivityResult refills it and
     * onSendBtnClick reads it to build the image descriptors.
     */
    private List<String> imagePaths = new ArrayList<>();
    private GridPhotoAdapter photoAdapter;
    /**
     * Voice input helper: cancelled in onPause, reset in onResume, destroyed and nulled in
     * onDestroy.
     */
    private VoiceInput audioHelper;
    private ConditionalGuide helper;
    /**
     * Upload descriptors rebuilt on every send click: the audio clip first (only if its file
     * exists), then one per image path; the whole list goes to uploadFiles.
     */
    private List<FileInfo> fileInfos;
    /**
     * Set true as soon as a submission or upload is started, not when it completes; while true,
     * onSendBtnClick ignores clicks. showError and a non-200 submit result set it back to false.
     */
    private boolean submitSucceeded;
    /**
     * Text captured at the last send click; the upload callbacks read it later for the content
     * field, so it is set before uploadFiles runs.
     */
    private String contentText;

    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        // The screen closes only when getRecord() returns false; otherwise the back tap does
        // nothing.
        if (!suggest_layout.getRecord()) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_suggest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
    }

    @Override
    public void initViewAndEvent() {
        SoftInputUtils.setupSoftInput(this, suggest_layout);
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("投诉建议");

        suggest_layout.showEmoticons();
        suggest_layout.setOnKeyBoardBarListener(this);

        // Voice input stays disabled until the permission request below reports a grant.
        suggest_layout.sethasPermissions(false);
        //对应适配器
        photoAdapter = suggest_layout.getAdapter();
        //图片地址的list
        imagePaths = suggest_layout.getList();
        fileInfos = new ArrayList<>();
        //录入语音的帮助类对象
        audioHelper = new VoiceInput(this);

        //图片适配器中的回调
        suggest_layout.setOnItemClickListener(new GridPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final List<String> imgUrl, int postion, View view) {
                // Local array, separate from the fileInfos field; filled from imagePaths rather
                // than the imgUrl argument.
                SparseArray<StringParcelable> fileInfos = new SparseArray<>();
                Intent intent = new Intent(NewSuggestActivity.this.mContext, SuggestImagePreviewActivity.class);
                Bundle b = new Bundle();
                //填充序列化的对象
                fillParcelables(fileInfos, imagePaths);
                b.putSparseParcelableArray(
                        "FileInfo", fileInfos);
                b.putInt("position", postion);
                // The preview screen gets one bundle under imgUrls holding the entries under
                // FileInfo and the tapped index under position.
                intent.putExtra("imgUrls", b);

                mContext.startActivity(intent);
            }

        });
        suggest_layout.setOnVoiceClickListener(this);

        // The callback only toggles the layout's permission flag; a denial also asks the user to
        // enable storage, camera and recording permissions.
        requestAudioPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                suggest_layout.sethasPermissions(true);
            }

            @Override
            public void onPermissionDenied() {
                suggest_layout.sethasPermissions(false);
                ToastUitl.showShort("请打开存储、拍照、录音权限");
            }
        });


    }

    /**
     * Wraps each path in a StringParcelable keyed by its list index, e.g. [a.jpg, b.jpg] becomes
     * {0: a.jpg, 1: b.jpg}; an empty list adds nothing and existing keys are overwritten.
     */
    public void fillParcelables(SparseArray<StringParcelable> fileInfos, List<String> imagePaths) {
        for (int i = 0; i < imagePaths.size(); i++) {
            StringParcelable stringParcelable = new StringParcelable();
            stringParcelable.setImgUrl(imagePaths.get(i));
            fileInfos.put(i, stringParcelable);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for ImageSelectorActivity.REQUEST_IMAGE are handled. The returned list
        // replaces all current images.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
            imagePaths.clear();
            for (int i = 0; i < list.size(); i++) {
                // Each compressed copy is named after a fresh timestamp in the imgtemp folder, so
                // the grid and later uploads use these copies, not the picked originals.
                String longString = String.valueOf(DateUtils.generateTimestamp());
                String filePath = list.get(i);
                String outPath = DownFileUtils.getImagesDir(mContext, "imgtemp") + longString + ".jpg";
                FileUtils.compressImage(filePath, outPath);//对图片进行压缩
                imagePaths.add(outPath);
            }
            //传入图片路径
            suggest_layout.setList(imagePaths);
            if (imagePaths != null) {
                //不为空说明有返回值
                photoAdapter.setList(imagePaths);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running voice input when the screen leaves the foreground; onResume resets the
        // helper for the next use.
        audioHelper.cancelListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioHelper.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁
        if (audioHelper != null) {
            audioHelper.destroy();
            audioHelper = null;
        }
        KeyboardUtils.hideSoftInput(this);
        submitting = false;

    }

    /**
     * Voice button handler from SuggestLayout: hides the image panel, then passes the layout's
     * voice text view to audioHelper.startInput.
     */
    @Override
    public void onClick() {
        suggest_layout.hideImage();
        audioHelper.startInput(suggest_layout.getVoiceText());
    }

    /**
     * 图片上传时返回结果
     */
    @Override
    public void showUploadResult(UploadBean data) {

        // Items with extension amr or aac count as voice, every other extension as image. Example:
        // items aac id 5, jpg id 8, jpg id 9 put "5" in VoiceIdstList and "8", "9" in
        // ImageIdstList, each list then joined by UiHelper.joinWithComma.
        List<String> ImageIdstList = new ArrayList<>();
        List<String> VoiceIdstList = new ArrayList<>();
        for (int i = 0; i < data.getItems().size(); i++) {
            if (data.getItems().get(i).getExtension().equals("amr") || data.getItems().get(i).getExtension().equals("aac")) {

                VoiceIdstList.add(data.getItems().get(i).getId() + "");

            } else {
                ImageIdstList.add(data.getItems().get(i).getId() + "");
            }

        }
        // Nothing is submitted when no items came back; the two branches differ only in sending an
        // empty string instead of contentText when the text is empty.
        if (data.getItems().size() != 0) {
            //判断内容是否为空
            if (TextUtils.isEmpty(contentText)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("content", "");
                map.put("images", UiHelper.joinWithComma(ImageIdstList));
                map.put("voice", UiHelper.joinWithComma(VoiceIdstList));
                mPresenter.submitSuggest(map);
            } else {
                //内容不为空，有图片或者语音
                HashMap<String, String> map = new HashMap<>();
                map.put("content", contentText);
                map.put("images", UiHelper.joinWithComma(ImageIdstList));
                map.put("voice", UiHelper.joinWithComma(VoiceIdstList));
                mPresenter.submitSuggest(map);
            }

        }
    }

    @Override
    public void showError(String errorMsg) {
        // Clears both flags so the user can press send again after any failed upload or request.
        submitSucceeded = false;
        ToastUitl.showShort(errorMsg);
        submitting = false;

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * 投诉建议完成
     */
    @Override
    public void showSubmitResult(CommonResponse data) {
        // Only code 200 counts as success: the result Constants.requestCode1 with isSuccess=true
        // is set and the screen closes; any other code shows a toast and re-enables sending.
        if (data.getCode() == 200) {
            submitSucceeded = true;
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(Constants.requestCode1, intent);
            finish();
        } else {
            ToastUitl.showShort("投诉建议上传失败");
            submitSucceeded = false;
            submitting = false;
        }

    }

    @Override
    public void onSendBtnClick(View view, String Text, String audio) {
        // After a submission has started, further clicks do nothing; while one is being prepared,
        // a toast reports it is in progress.
        if (!submitSucceeded) {
            if (submitting) {
                ToastUitl.showLong("正在提交中");
            } else {
                // Set before any work so a second click arriving during this method is turned
                // away.
                submitting = true;
                LogUtils.loge("Text::" + Text + "audio::" + audio + "mList::" + imagePaths.size());
                contentText = Text;
                fileInfos.clear();
                List<File> files = new ArrayList<>();
                //音频路径可能为空,即使为空也要去判断内容是否为空，不为空，没有语音，有图片。都为空，提示需要图片或者语音
                if (!TextUtils.isEmpty(audio)) {
                    File file = new File(audio);
                    if (file.exists()) {
                        files.add(file);
                        // Takes the name between the last slash and the last dot, e.g.
                        // /x/y/rec12.aac gives rec12; the suffix is fixed to aac and the size is
                        // the layout's voice length.
                        String audioName = audio.substring(audio.lastIndexOf("/") + 1, audio.lastIndexOf("."));
                        FileInfo audioFlInfo = new FileInfo();
                        audioFlInfo.setFileName(audioName);
                        audioFlInfo.setSuffix("aac");
                        audioFlInfo.setFilePath(audio);
                        audioFlInfo.setFileSize(suggest_layout.getVoiceLength());
                        fileInfos.add(audioFlInfo);
                    }
                }

                //图片
                if (imagePaths != null) {
                    if (imagePaths.size() != 0) {
                        for (int i = 0; i < imagePaths.size(); i++) {
                            files.add(new File(imagePaths.get(i)));
                            // Every image gets a jpg descriptor, matching the compressed copies
                            // written in onActivityResult.
                            String imageName = imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("/") + 1, imagePaths.get(i).lastIndexOf("."));
                            FileInfo imageInfo = new FileInfo();
                            imageInfo.setFilePath(imagePaths.get(i));
                            imageInfo.setSuffix("jpg");
                            imageInfo.setFileName(imageName);
                            fileInfos.add(imageInfo);
                        }
                    }
                }
                // Without text only the audio path decides: images alone are not enough, and an
                // empty audio path shows a prompt and re-enables sending.
                if (TextUtils.isEmpty(contentText)) {
                    //没有文字时，根据语音路径判断

                    if (TextUtils.isEmpty(audio)) {
                        ToastUitl.showShort("请输入内容或录入语音");
                        submitting = false;
                    } else {
                        //防止快速点击
                        if (!UiHelper.isFastClick()) {
                            uploadFiles(fileInfos);
                            submitSucceeded = true;
                        } else {
                            submitting = false;
                        }
                    }

                } else {
                    if (!UiHelper.isFastClick()) {
                        //判断没有拿到图片和语音
                        if (files.size() == 0) {
                            //不需要上传图片
                            HashMap<String, String> map = new HashMap<>();
                            map.put("content", contentText);
                            map.put("images", "");
                            map.put("voice", "");
                            mPresenter.submitSuggest(map);
                            submitSucceeded = true;
                        } else {
                            uploadFiles(fileInfos);
                            submitSucceeded = true;
                        }
                    } else {
                        submitting = false;
                    }

                }
            }

        }


    }

    /**
     * True from the start of a send click until a prompt, a rejected fast click, an error, a
     * non-200 result or onDestroy clears it; onSendBtnClick uses it to reject overlapping clicks.
     */
    private boolean submitting;

    /**
     * Uploads the descriptors, then submits the suggestion with the returned ids. A failure is
     * reported through showError, which clears both flags.
     */
    private void uploadFiles(List<FileInfo> files) {

        UploadManager uploader = new UploadManager(this, files);
        uploader.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> result) {

                StringBuilder apkFilePathStr = new StringBuilder();
                StringBuilder voiceStr = new StringBuilder();
                Log.d("xxx", "size:" + result.size());
                // Extensions amr and aac go to apkFilePathStr and are sent as voice; all others go
                // to voiceStr and are sent as images. Example: results aac 7, jpg 3, jpg 4 build
                // "7," and "3,4,", trimmed below to voice "7" and images "3,4".
                for (int i = 0, length = result.size(); i < length; i++) {

                    OssUploadResult picResult = result.get(i);
                    Log.d("xxx", "i:" + i);
                    if (picResult.getExtension().equals("amr") || picResult.getExtension().equals("aac")) {
                        apkFilePathStr.append(picResult.getId()).append(",");
                    } else {
                        voiceStr.append(picResult.getId()).append(",");
                    }
                }
                String apkId = "";
                String imgId = "";
                // The trailing comma is removed only when something was appended, so an empty
                // group stays an empty string.
                if (apkFilePathStr.length() > 0) {
                    apkId = apkFilePathStr.deleteCharAt(apkFilePathStr.length() - 1).toString();
                }
                if (voiceStr.length() > 0) {
                    imgId = voiceStr.deleteCharAt(voiceStr.length() - 1).toString();
                }

                if (result.size() != 0) {
                    if (TextUtils.isEmpty(contentText)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("content", "");
                        map.put("images", imgId);
                        map.put("voice", apkId);
                        mPresenter.submitSuggest(map);
                    } else {
                        //内容不为空，有图片或者语音
                        HashMap<String, String> map = new HashMap<>();
                        map.put("content", contentText);
                        map.put("images", imgId);
                        map.put("voice", apkId);
                        mPresenter.submitSuggest(map);
                    }

                }
            }

            @Override
            public void onFailure(String message) {
                showError(message);
            }
        });
        uploader.startUpload(this);
    }
}
