/*
 * Lets the user pick one of two sex values and commits the pick only after a request succeeds. The
 * current value comes from the "sex" intent extra and decides which check mark is shown.
 * initPresenter must connect the presenter to this view and to the repository before any click,
 * because setClick sends the request through mPresenter.loadThird. showResult is the success
 * callback: it stores the new value through SPUtils under the same "sex" key, posts an EventCenter
 * tagged Constants.requestCode15 with a text label, and closes the screen. The loading and empty
 * callbacks do nothing.
 */
package net.belnora.o2o.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.main.contract.MultiCommonContract;
import net.belnora.o2o.ui.main.presenter.MultiActionPresenter;
import net.belnora.o2o.ui.main.repository.MultiCommonRepository;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserSexActivity extends BaseActivity<MultiActionPresenter,MultiCommonRepository> implements
    MultiCommonContract.MultiCommonView{
  @BindView(R.id.tv_title_middle)
  TextView mTvTitleMiddle;
  @BindView(R.id.iv_sex_man_check)
  ImageView ivMan;
  @BindView(R.id.iv_sex_woman_check)
  ImageView ivWoMan;

  /**
   * Value on screen: 0 stands for the man row and any other value for the woman row. It is set
   * from the intent and changed only in showResult.
   */
  private int sex;

  /**
   * Holds the choice while its request is pending; if showResult never runs, sex keeps its earlier
   * value.
   */
  private int pendingSex;

  /**
   * Tapping the current value only closes the screen. Otherwise the new value is held in pendingSex
   * for the request, and showResult copies it into sex, stores and reports it.
   */
  @OnClick({R.id.rl_sex_man_check,R.id.rl_sex_woman_check})
  public void setClick(View view){
    // Built anew on each click. For example, with sex 1, tapping the man row sets pendingSex to 0
    // and passes {"sex": 0} to loadThird.
    HashMap<String,Object> map = new HashMap<>();
    switch (view.getId()){
      case R.id.rl_sex_man_check:
        if(sex==0){
          finish();
        }else{
          pendingSex = 0;
          map.put("sex",pendingSex);
          mPresenter.loadThird(map);
        }
        break;
      case R.id.rl_sex_woman_check:
        if(sex==1){
          finish();
        }else {
          pendingSex = 1;
          map.put("sex", pendingSex);
          mPresenter.loadThird(map);
        }
        break;
    }
  }

  @OnClick(R.id.iv_title_back)
  public void backClick(){
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_update_user_sex;
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    mTvTitleMiddle.setText("性别");
    // The extra defaults to 0 when it is absent, so the man check mark is shown in that case.
    sex = getIntent().getIntExtra("sex",0);
    // Only one check mark is made visible, the one matching the incoming value.
    if(sex == 0) ivMan.setVisibility(View.VISIBLE);
    else ivWoMan.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading(String message) {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showResult(CommonResponse response) {
    // Copied before storing and posting, so the saved value and the label chosen below both come
    // from the new choice.
    sex = pendingSex;
    SPUtils.putAndApply(AppApplication.getAppContext(),"sex",sex);
    // The label depends only on whether sex is 0, which mirrors the test in initViewAndEvent.
    EventBus.getDefault().post(new EventCenter(Constants.requestCode15,sex==0?"男":"女"));
    finish();
  }
}
