/*
 * Shows one bulletin attachment, passed in the intent under "file", and lets the user download it,
 * open it with another app, or preview it. initViewAndEvent reads the bean, picks an icon, and
 * checks whether a file with the attachment's base name already exists in the local "file"
 * directory. If that file exists, the download button opens it. Otherwise a DownloadTask is built
 * whose listener fills the progress bar and switches which views are visible. iv_del pauses the
 * task, and onDestroy pauses it and detaches the listener so callbacks stop reaching this screen.
 */
package net.belnora.o2o.ui.bulletin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.ui.bulletin.prewebview.PrewebviewActivity;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

public class LookFileActivity extends BaseActivity{
    @BindView(R.id.number_progress_bar)
    NumberProgressBar number_progress_bar;
    @BindView(R.id.tv_other_app)
    TextView tv_other_app;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.preview_images)
    ImageView previewImage;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }
    @OnClick(R.id.tv_preview)
    void tv_preview() {
        Intent intent=new Intent(this,PrewebviewActivity.class);
        // The preview address is handed to the web preview screen under the "images" key.
        intent.putExtra("images",fileBean.getPreview_url());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_file;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        // The task is only created when the file was not found at startup, so it is null whenever
        // the attachment was already on disk.
        if (downloadTask != null) {
            downloadManager.pauseTask(downloadTask);
            // The listener is cleared so progress or finish callbacks arriving after destruction
            // do not touch this activity's views.
            downloadTask.setListener(null);
        }
        super.onDestroy();
    }

    private DownloadManager2 downloadManager;
    @OnClick(R.id.tv_down)
    void tv_down() {
        // fileDownloaded holds only the result of the existence check in initViewAndEvent.
        if(fileDownloaded){
            FileUtils.openFile(this,localFile.getAbsolutePath());
        }else {
            // The progress row replaces both buttons before the task starts, so the user cannot
            // start it twice from this screen.
            ll_down.setVisibility(View.VISIBLE);
            tv_down.setVisibility(View.GONE);
            tv_other_app.setVisibility(View.GONE);
            downloadManager.startTask(downloadTask);
        }


    }
    @OnClick(R.id.iv_del)
    void iv_del() {
        ll_down.setVisibility(View.GONE);
        tv_down.setVisibility(View.VISIBLE);
        tv_other_app.setVisibility(View.GONE);
        // Worked example: with a total of 1000000 bytes and 400000 downloaded, the button label
        // below shows the formatted 600000.
        downloadManager.pauseTask(downloadTask);
        // show the size still left to download
        tv_down.setText("继续下载("+ UiHelper.formatFileSize(downloadTask.getTotalSize()-downloadTask.getDownloadedSize())+")");
    }
    @OnClick(R.id.tv_other_app)
    void tv_other_app() {
        FileUtils.openFile(this,localFile.getAbsolutePath());
    }
    private BulletinDetailBean.FilesBean fileBean;
    private boolean fileDownloaded=false;
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("查看附件");

        fileBean= getIntent().getParcelableExtra("file");
        // An is_preview value of 0 hides the preview button and the tip; any other value shows
        // both.
        if (fileBean.getIs_preview()==0){
            tv_preview.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }else {
            tv_preview.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
        }

        setFileIcon(fileBean.getExt());
        // The directory string is joined directly to the base name, with no separator added
        // between them.
        localFile = new File(DownFileUtils.getImagesDir(mContext,"file") +localFileName());
        fileDownloaded=localFile.exists();

        // An existing local file turns the download button into "open with another app", and the
        // tip explains when no preview exists.
        if (fileDownloaded){
            if (fileBean.getIs_preview()==0){
                tip.setVisibility(View.VISIBLE);
                tip.setText("文件暂不支持预览，请用其他应用打开");
            }else {
                tv_preview.setVisibility(View.VISIBLE);
            }
            tv_down.setText("用其他应用打开");
        }else {
            tv_file_name.setText(fileBean.getName());
            // Long.valueOf throws NumberFormatException when the size string is not a plain
            // integer.
            tv_file_size.setText(UiHelper.formatFileSize(Long.valueOf(fileBean.getSize())));
            tv_down.setText("下载("+ UiHelper.formatFileSize(Long.valueOf(fileBean.getSize()))+")");

            // The manager, task and listener are only set up on this branch, so the download path
            // is never wired when the file already exists.
            downloadManager = DownloadManager2.getInstance();
            localFile = new File(DownFileUtils.getImagesDir(mContext,"file") +localFileName());
            downloadTask = new DownloadTask(fileBean.getUrl());
            downloadTask.setFilePath(localFile.getAbsolutePath());
            downloadTask.setListener(downloadListener);
        }


        // Name and size are set after both branches, so they show whether or not the file was
        // found.
        tv_file_name.setText(fileBean.getName());
        tv_file_size.setText(UiHelper.formatFileSize(Long.valueOf(fileBean.getSize())));
    }

    private String localFileName() {
        // Only the last path segment of the attachment name is kept, e.g. "a/b/report.pdf" becomes
        // "report.pdf".
        return new File(fileBean.getName()).getName();
    }
    DownloadTask downloadTask;
    File localFile;
    DownloadListener<DownloadTask> downloadListener=new DownloadListener<DownloadTask>() {
        @Override
        public void onAdd(DownloadTask downloadTask) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // On completion the progress row and download button go away and the
            // open-with-other-app button appears.
            ll_down.setVisibility(View.GONE);
            tv_down.setVisibility(View.GONE);
            tv_other_app.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
            if (fileBean.getIs_preview()==0){
                tip.setText("文件暂不支持预览，请用其他应用打开");
            }else {
                tv_preview.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // On failure the download button comes back so the user can retry; the open button
            // stays hidden.
            ll_down.setVisibility(View.GONE);
            tv_down.setVisibility(View.VISIBLE);
            Toast.makeText(LookFileActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onRemove() {
            super.onRemove();
        }

        @Override
        public void onProgress(long progress, long max) {
            // The maximum is set again on every callback, so the bar follows the total that the
            // task reports; both values are narrowed to int.
            number_progress_bar.setMax((int) max);
            number_progress_bar.setProgress((int) progress);
        }
    };

    private void setFileIcon(String ext) {
        // Any extension not listed keeps the picture icon. Matching is case-sensitive, and
        // switching on a null string throws NullPointerException.
        int imgId = R.drawable.details_picture;
        switch (ext) {
            case "xlsx":
                imgId = R.drawable.details_xlsx;
                break;
            case "xls":
                imgId = R.drawable.details_xlsx;
                break;
            case "doc":
                imgId = R.drawable.details_word;
                break;
            case "docx":
                imgId = R.drawable.details_word;
                break;
            case "pdf":
                imgId = R.drawable.details_pdf;
                break;
            case "psd":
                imgId = R.drawable.details_psd;
                break;
        }
        previewImage.setImageResource(imgId);
    }

}
