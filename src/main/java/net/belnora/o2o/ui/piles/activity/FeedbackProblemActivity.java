/*
 * Collects a problem description plus up to three images and submits them as feedback. Picked
 * images are appended to imagePaths and shown in layoutAddImg, and removing one drops the path at
 * the same position. On commit, empty text is rejected. Otherwise a loading dialog opens and each
 * image is uploaded on its own, with each returned id appended to imageIds. Once the id count
 * equals the path count, the feedback is sent with the comma-joined ids; without images it is sent
 * at once. Success closes the dialog and finishes the page two seconds later.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.imgUpload.AddImgLayout;
import net.belnora.baselibrary.commonwidget.imgUpload.DeleteListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.ui.piles.api.UploadImageFetcher;
import net.belnora.o2o.ui.piles.bean.UploadImage;
import net.belnora.o2o.ui.piles.charge.ImageUploadContract;
import net.belnora.o2o.ui.piles.presenter.UploadPresenter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;

import rx.Observable;
import rx.Subscriber;

public class FeedbackProblemActivity extends BaseActivity<UploadPresenter, UploadImageFetcher> implements ImageUploadContract.View2 {
  @BindView(R.id.layout_add_img)
  AddImgLayout layoutAddImg;
  @BindView(R.id.et_problem)
  EditText mEtProblem;
  @BindView(R.id.tv_title_middle)
  TextView mTvTitleMiddle;

  /**
   * Comma-joined ids of uploaded images, rebuilt from empty on each commit that has images.
   */
  private StringBuilder imageIds;
  /**
   * Non-null only while the loading dialog is showing, because dismissProgress nulls it.
   */
  private LoadingDialog progressDialog;
  private final int maxImageCount = 3;
  /**
   * Indexes follow the positions reported by layoutAddImg, because onImageRemoved removes by that
   * position.
   */
  private List<String> imagePaths;

  @OnClick(R.id.iv_title_back)
  void onBackClick(View view) {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_feedback_problem;
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    mTvTitleMiddle.setText("问题反馈");
    imagePaths = new ArrayList<>();
    layoutAddImg.setListener(new DeleteListener() {
      @Override
      public void onImageRemoved(int position) {
        imagePaths.remove(position);
      }

      @Override
      public void onImageSelectionChanged(int position, boolean isPreview) {
        if (!isPreview) {
          // Left empty, so the picker opens with nothing preselected.
          List<String> path = new ArrayList<String>();
          // The picker gets only the remaining slots; for example, 3 minus 1 chosen allows 2.
          Intent intent = new Intent(FeedbackProblemActivity.this, ImageSelectorActivity.class);
          //最大图片选择数量
          intent.putExtra("MaxSelectNum", (maxImageCount - imagePaths.size()));
          //是否多选
          intent.putExtra("SelectMode", 1);
          //显示拍照按钮
          intent.putExtra("ShowCamera", true);
          //允许预览
          intent.putExtra("EnablePreview", true);
          intent.putExtra("EnableCrop", false);
          //已选中的图片
          intent.putExtra("SelectPhoto", (Serializable) path);
          //需要返回结果
          startActivityForResult(intent, ImageSelectorActivity.REQUEST_IMAGE);
        } else {
          // Preview passes every chosen path plus the tapped position.
          SparseArray<StringParcelable> fileInfos = new SparseArray<StringParcelable>();
          Intent intent = new Intent(FeedbackProblemActivity.this, SuggestImagePreviewActivity.class);
          Bundle bundle = new Bundle();
          String[] imgs = new String[imagePaths.size()];
          imagePaths.toArray(imgs);
          fillPreviewArray(fileInfos, imgs);
          bundle.putSparseParcelableArray("FileInfo", fileInfos);
          bundle.putInt("position", position);
          intent.putExtra("imgUrls", bundle);
          startActivity(intent);
        }
      }
    });
  }

  /**
   * Keys are the original array indexes and empty entries are skipped, so ["a", "", "c"] yields
   * keys 0 and 2 only.
   */
  public void fillPreviewArray(SparseArray<StringParcelable> fileInfos, String[] imgs) {
    for (int i = 0; i < imgs.length; i++) {
      if (!TextUtils.isEmpty(imgs[i])) {
        StringParcelable info = new StringParcelable();
        info.setImgUrl(imgs[i]);
        fileInfos.put(i, info);
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful picker results are used, and the list is added to both the paths and the
    // layout so their positions stay aligned.
    if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
      ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
      imagePaths.addAll(list);
      layoutAddImg.addImagePaths(list);
    }
  }

  @OnClick(R.id.btn_commit)
  public void onCommitClicked() {
    if (TextUtils.isEmpty(mEtProblem.getText().toString())) {
      ToastUitl.showShort("请输入问题再提交");
    } else {
      progressDialog = new LoadingDialog();
      progressDialog.showLoading(this, "正在提交", true);
      if (imagePaths != null && imagePaths.size() > 0) {
        // A fresh builder stops ids from an earlier commit from counting toward this one.
        imageIds = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
          File imgFile = new File(imagePaths.get(i));
          // Each upload reports back separately through showUploadImage.
          mPresenter.uploadImage(this, imgFile);
        }
      } else {
        submitFeedback(null);
      }
    }
	}

	private void submitFeedback(String imgIds) {
    String message = mEtProblem.getText().toString();
    HashMap<String, Object> requestBody = new HashMap<>();
    requestBody.put("message", message);
    // img_id is sent only when at least one image id exists.
    if (!TextUtils.isEmpty(imgIds)) {
      requestBody.put("img_id", imgIds);
    }
    mPresenter.submitCommonRequest(this, requestBody);
	}

	@Override
	public void showUploadImage(UploadImage imageId) {
    // Counts ids by splitting the joined string. With three paths, the counts go 1, 2, 3, and only
    // the third result triggers submitFeedback.
    String id = imageId.getId();
    if (imageIds.length() == 0) {
      imageIds.append(id);
    } else {
      imageIds.append(",").append(id);
    }
    String[] ids = imageIds.toString().split(",");
    if (ids.length == imagePaths.size()) {
      submitFeedback(imageIds.toString());
    }
	}


	@Override
	public void showMessage(String msg) {
    dismissProgress();
		ToastUitl.showShort(msg);
	}

	@Override
	public void showCommonResponse(CommonResponse commonResponse) {
    dismissProgress();
    ToastUitl.showShort("提交成功，我们的工作人员会尽快为您解决!");
    //延时两秒finish
    Observable.timer(2L, TimeUnit.SECONDS)
            .subscribe(new Subscriber() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onNext(Object o) {
                finish();
              }
            });
	}


	/**
	 * The null check makes repeat calls harmless, since showMessage, showWarning and success all
	 * call this.
	 */
	private void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismissLoading();
      progressDialog = null;
    }
	}

	@Override
	public void showWarning(String warning) {
    dismissProgress();
    ToastUitl.showShort(warning);
	}

}
