/*
 * Screen where a user files a repair request as typed text, a recorded voice clip and picked
 * photos, then submits it. onSendBtnClick turns the voice path and the entries of imagePaths into
 * FileInfo records. It then either submits text alone through mPresenter.submitRepair, or first
 * uploads the files with UploadManager, whose success callback splits the returned ids into voice
 * and image lists before submitting. The submitting and submitted flags block repeated sends, and
 * the response and failure callbacks reset them. onActivityResult replaces the images with
 * compressed copies, and the pause, resume and destroy callbacks drive the VoiceInput recorder.
 */
package net.belnora.o2o.ui.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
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
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.repair.contract.RepairCommitContract;
import net.belnora.o2o.ui.repair.presenter.RepairCommitPresenter;
import net.belnora.o2o.ui.repair.repository.RepairSubmitRepository;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.DateUtils;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.SoftInputUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.VoiceInput;
import net.belnora.o2o.view.imgDownload.DownFileUtils;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;
import net.belnora.o2o.view.photoSelect.GridPhotoAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's RepairView and as the SuggestLayout listener for the send button and the
 * voice button.
 */
public class NewRepairActivity extends BaseActivity<RepairCommitPresenter, RepairSubmitRepository> implements RepairCommitContract.RepairView, SuggestLayout.OnChatKeyBoardListener, SuggestLayout.OnVoiceClickListener{

    @BindView(R.id.suggest_layout)
    SuggestLayout suggest_layout;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;


    private GridPhotoAdapter photoAdapter;
    /**
     * Replaced in initViewAndEvent by the list the layout returns. onActivityResult clears and
     * refills whatever list this field holds, then hands it back to the layout.
     */
    private List<String> imagePaths = new ArrayList<>();



    private VoiceInput voiceRecorder;
    /**
     * Holds the text captured when send is clicked. The upload callbacks read it later to fill the
     * "content" field.
     */
    private String content;
    /**
     * Rebuilt on every send: it is cleared first, then gets the voice entry, if any, followed by
     * one entry per image.
     */
    private List<FileInfo> fileInfos;
    /**
     * Set true only after a response with code 200. Once it is true, further send clicks return at
     * once.
     */
    private boolean submitted;

    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        // Back only closes the screen while getRecord() on the layout is false; otherwise the
        // click does nothing.
        if (!suggest_layout.getRecord())
            finish();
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
    public int getLayoutId() {
        return R.layout.activity_new_suggest;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter that the submit paths below call through
        // mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SoftInputUtils.setupSoftInput(this, suggest_layout);
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("物业报修");
        suggest_layout.setInputHind("请尽可能详细的描述故障，以帮助维修师傅快速定位问题。还可以录音更方便哦~");
        suggest_layout.setNoticeHind("按住说出您遇到的问题");
        suggest_layout.showEmoticons();
        suggest_layout.setOnKeyBoardBarListener(this);
        photoAdapter = suggest_layout.getAdapter();
        // From here on, image paths are read from the list the layout returns, which is the list
        // the send and preview code iterate.
        imagePaths = suggest_layout.getList();
        fileInfos = new ArrayList<>();
        voiceRecorder = new VoiceInput(this);

        suggest_layout.setOnItemClickListener(new GridPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> fileInfo, int position, View imageView) {
                LogUtils.loge("mList:" + imagePaths.size());
                SparseArray<StringParcelable> imgUrls = new SparseArray<>();
                Intent intent = new Intent(mContext, SuggestImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // Builds the preview array from every current image path, not just the tapped one.
                // The tapped index is passed separately as "position".
                fillPreviewArray(imgUrls, imagePaths);
                bundle.putSparseParcelableArray("FileInfo", imgUrls);
                bundle.putInt("position", position);
                intent.putExtra("imgUrls", bundle);
                mContext.startActivity(intent);
            }
        });
        suggest_layout.setOnVoiceClickListener(this);
        // PermissionCallback passes the result to the layout's permission flag and shows a toast
        // when the request is denied.
        requestAudioPermission(new PermissionCallback(this));
    }

    /**
     * Wraps each path in a StringParcelable keyed by its list index. For example, two paths become
     * keys 0 and 1, and an existing entry at the same key is overwritten.
     */
    public void fillPreviewArray(SparseArray<StringParcelable> imgUrls, List<String> imgUrlList) {
        for (int i = 0; i < imgUrlList.size(); i++) {
            StringParcelable stringParcelable = new StringParcelable();
            stringParcelable.setImgUrl(imgUrlList.get(i));
            imgUrls.put(i, stringParcelable);
        }

    }


    /**
     * Sorts the items by extension: "amr" and "aac" go to the voice ids and every other extension
     * goes to the image ids. Each list is joined with commas. Nothing is submitted when the item
     * list is empty.
     */
    @Override
    public void onUploadSuccess(UploadBean uploadBean) {
        List<String> uploadImg = new ArrayList<>();
        List<String> uploadAmt = new ArrayList<>();
        for (int i = 0; i < uploadBean.getItems().size(); i++) {
            if (uploadBean.getItems().get(i).getExtension().equals("amr") || uploadBean.getItems().get(i).getExtension().equals("aac")) {
                uploadAmt.add(uploadBean.getItems().get(i).getId() + "");
            } else {
                uploadImg.add(uploadBean.getItems().get(i).getId() + "");
            }
        }
        if (uploadBean.getItems().size() != 0) {
            // Both branches build the same map except for "content". An empty or null content is
            // sent as "".
            if (TextUtils.isEmpty(content)) {
                HashMap<String, String> repairData = new HashMap<>();
                repairData.put("content", "");
                repairData.put("images", UiHelper.joinWithComma(uploadImg));
                repairData.put("voice", UiHelper.joinWithComma(uploadAmt));
                mPresenter.submitRepair(repairData);

            } else {

                HashMap<String, String> repairData = new HashMap<>();
                repairData.put("content", content);
                repairData.put("images", UiHelper.joinWithComma(uploadImg));
                repairData.put("voice", UiHelper.joinWithComma(uploadAmt));
                mPresenter.submitRepair(repairData);
            }
        }
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Code 200 marks the request as submitted, posts an EventCenter carrying
     * Constants.requestCode17 and closes the screen. Any other code shows the server message and
     * clears both flags so the user can send again.
     */
    @Override
    public void onSubmitSuccess(CommonResponse uploadBean) {
        if (uploadBean.getCode() == 200) {
            submitted = true;
            EventBus.getDefault().post(new EventCenter<>(Constants.requestCode17));
            finish();

        } else {
            ToastUitl.showShort(uploadBean.getMsg());
            submitted = false;
            submitting = false;
        }
    }

    @Override
    public void onSubmitFailed(String msg) {
        // Only submitting is cleared here, so a later click can retry.
        submitting = false;
        ToastUitl.showShort(msg);
    }

    /**
     * True from the moment a send starts until a response or an upload failure clears it. While it
     * is true, a click only shows a toast.
     */
    private boolean submitting;

    /**
     * The send decision has three outcomes. With no text and no voice path, nothing is sent. With
     * text and no files, the text is submitted directly. In every other case the files are
     * uploaded first. Images alone, without text or voice, are not sent.
     */
    @Override
    public void onSendBtnClick(View view, String inputText, String voiceText) {

        LogUtils.loge("Text::" + inputText + "audio::" + voiceText + "mList::" + imagePaths.size());
        if (submitted) {
            return;
        } else if (submitting) {
            ToastUitl.showLong("正在提交中");
            return;
        } else {
            submitting = true;
            content = inputText;
            fileInfos.clear();
            List<File> uploadFile = new ArrayList<>();

            // The voice clip is added only when a file exists at that path. The path string alone
            // is still enough to pass the check at the bottom.
            if (!TextUtils.isEmpty(voiceText)) {
                File file = new File(voiceText);
                if (file.exists()) {
                    uploadFile.add(new File(voiceText));
                    // The name is the part between the last "/" and the last ".". For example,
                    // "/x/rec1.aac" gives "rec1".
                    String fileName = voiceText.substring(voiceText.lastIndexOf("/") + 1, voiceText.lastIndexOf("."));
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileName(fileName);
                    fileInfo.setSuffix("aac");
                    fileInfo.setFilePath(voiceText);
                    // Voice entries get the "aac" suffix and the layout's voice length as their
                    // size. Image entries below get "jpg" and no size.
                    fileInfo.setFileSize(suggest_layout.getVoiceLength());
                    fileInfos.add(fileInfo);
                }
            }

            if (imagePaths != null && imagePaths.size() != 0) {
                for (int i = 0; i < imagePaths.size(); i++) {
                    uploadFile.add(new File(imagePaths.get(i)));
                    String fileName = imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("/") + 1, imagePaths.get(i).lastIndexOf("."));
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(imagePaths.get(i));
                    fileInfo.setSuffix("jpg");
                    fileInfo.setFileName(fileName);
                    fileInfos.add(fileInfo);
                }
            }
            // If voiceText is non-empty but its file was missing, the upload still runs, carrying
            // only the images.
            if (TextUtils.isEmpty(content)) {
                if (TextUtils.isEmpty(voiceText)) {
                    // The flag is cleared here because no request was started.
                    submitting = false;
                    ToastUitl.showShort("请输入内容或录入语音");
                } else {
                    uploadFiles(fileInfos);

                }
            } else {

                // The list is empty here when there is text, no existing voice file and no images.
                // The request then goes out with empty "images" and "voice".
                if (uploadFile.size() == 0) {
                    HashMap<String, String> repairData = new HashMap<>();
                    repairData.put("content", inputText);
                    repairData.put("images", "");
                    repairData.put("voice", "");
                    mPresenter.submitRepair(repairData);
                } else {
                    uploadFiles(fileInfos);

                }
            }
        }
    }


    /**
     * Uploads the given files and, on success, submits the request with the returned ids. Each id
     * gets a trailing comma, and the last comma is then removed. For example, image ids 5 and 9
     * give "5,9," and then "5,9". A list with no ids of a kind stays "".
     */
    private void uploadFiles(List<FileInfo> files) {
        UploadManager uploadManager = new UploadManager(this, files);
        uploadManager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> result) {
                StringBuilder voiceIds = new StringBuilder();
                StringBuilder imageIds = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    OssUploadResult bean = result.get(i);
                    if (bean.getExtension().equals("amr") || bean.getExtension().equals("aac")) {
                        voiceIds.append(bean.getId()).append(",");
                    } else {
                        imageIds.append(bean.getId()).append(",");
                    }
                }
                String foot_voice = "";
                String foot_image = "";
                if (voiceIds.length() > 0) {
                    foot_voice = voiceIds.deleteCharAt(voiceIds.length() - 1).toString();
                }
                if (imageIds.length() > 0) {
                    foot_image = imageIds.deleteCharAt(imageIds.length() - 1).toString();
                }
                // An empty result submits nothing.
                if (result.size() != 0) {
                    if (TextUtils.isEmpty(content)) {
                        HashMap<String, String> repairData = new HashMap<>();
                        repairData.put("content", "");
                        repairData.put("images", foot_image);
                        repairData.put("voice", foot_voice);
                        mPresenter.submitRepair(repairData);

                    } else {
                        HashMap<String, String> repairData = new HashMap<>();
                        repairData.put("content", content);
                        repairData.put("images", foot_image);
                        repairData.put("voice", foot_voice);
                        mPresenter.submitRepair(repairData);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // An upload failure only clears submitting and shows no message.
                submitting = false;
            }
        });
        uploadManager.startUpload(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not RESULT_OK, such as a cancel, leaves the current images unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // ImageSelectorActivity.REQUEST_IMAGE returns the picked media in "outputList". The new
        // pick replaces the previous images; it does not add to them.
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            final ArrayList<String> selectedMedias = (ArrayList<String>) data.getSerializableExtra("outputList");
            imagePaths.clear();
            for (String selectedMedia : selectedMedias) {
                final String date = String.valueOf(DateUtils.currentTime());
                // Each pick is compressed into a new file in the "imgtemp" images directory, named
                // after the current time with ".jpg" added.
                String fileName = DownFileUtils.getImagesDir(mContext, "imgtemp") + DateUtils.currentTime() + ".jpg";
                FileUtils.compressImage(selectedMedia, fileName);
                imagePaths.add(fileName);
            }
            // The layout and the photo adapter both get the new list, and the grid is redrawn.
            suggest_layout.setList(imagePaths);
            if (imagePaths != null) {
                photoAdapter.setList(imagePaths);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.loge("pause = onPause");
        // Listening stops when the screen leaves the foreground. onResume resets the recorder, and
        // onDestroy releases it.
        voiceRecorder.cancelListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        voiceRecorder.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceRecorder != null) {
            voiceRecorder.destroy();
            voiceRecorder = null;
        }
        KeyboardUtils.hideSoftInput(this);
        // Cleared so the flag does not stay set once the screen is gone.
        submitting = false;

    }

    /**
     * Voice button handler: hides the image panel and starts voice input into the layout's voice
     * text target.
     */
    @Override
    public void onClick() {
        suggest_layout.hideImage();
        voiceRecorder.startInput(suggest_layout.getVoiceText());
    }
}
