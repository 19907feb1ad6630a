/*
 * Screen for choosing a text size. A range bar has six positions, 0 to 5, and the screen opens at
 * the position of the current theme. Moving the bar resizes three sample texts, and tapping the
 * title's right button sends the chosen position to the presenter. When the server answers with
 * code 200, showCommon switches to the matching theme and closes the screen. Any other answer
 * shows the server's message as a toast.
 */
package net.belnora.o2o.ui.main.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonStringContract;
import net.belnora.o2o.ui.main.presenter.SizeChangePresenter;
import net.belnora.o2o.ui.main.repository.CommonStringRepository;
import net.belnora.o2o.view.seekbar.TextSizeRangeBar;

public class ChangeFontSizeActivity extends BaseActivity<SizeChangePresenter, CommonStringRepository> implements CommonStringContract.CommonStringView {
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.civ_head)
    ImageView civ_head;
    @BindView(R.id.rangeBar)
    TextSizeRangeBar rangeBar;
    @BindView(R.id.tv_content)
    ChatTextView tv_content;
    @BindView(R.id.tv_content1)
    ChatTextView tv_content1;
    @BindView(R.id.tv_content2)
    ChatTextView tv_content2;
    /**
     * Range 0 to 5, and the same index picks both the sample text size and the theme. In this
     * class it is assigned only in the range bar listener.
     */
    private int fontSizeIndex = 1; // 默认字体大小
    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        this.finish();
    }

    /**
     * Sends the choice as a string, for example index 3 becomes "position" = "3". The theme
     * changes only after showCommon receives the reply.
     */
    @OnClick(R.id.title_right_tv)
    void title_right_tv() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("position", fontSizeIndex + "");
        mPresenter.requestCommon(stringMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns swipe off for this screen, using the base class's setting.
        this.enableSwipe(false);
    }

    @Override
    public void initViewAndEvent() {
        tv_title_middle.setText("字体大小");
        this.SetStatusBarColor(R.color.white);
        title_right_tv.setText("完成");


        // Loads the avatar stored under "avatar_image" into civ_head. The default is null when
        // nothing is stored. The anonymous target casts the loaded object to Drawable before
        // setting it.
        Glide.with(this)
                .load(SPUtils.get(AppApplication.getAppContext(), "avatar_image", null))
                .into(new SimpleTarget() {
                          @Override
                          public void onResourceReady(@NonNull Object arg0, @Nullable Transition arg1) {
                              showAvatar((Drawable) arg0, arg1);
                          }

                          public void showAvatar(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {
                              civ_head.setImageDrawable(resource);
                          }

                      }
                );

        // Maps the current theme to its bar position, AppTheme0 to 0 and up to AppTheme5 to 5. An
        // unknown theme falls back to position 1, which matches fontSizeIndex's starting value.
        switch (ThemeManager.get().getCurrentTheme(this)) {
            case R.style.AppTheme0:
                setRangeBarPosition(0);
                break;
            case R.style.AppTheme1:
                setRangeBarPosition(1);
                break;
            case R.style.AppTheme2:
                setRangeBarPosition(2);
                break;
            case R.style.AppTheme3:
                setRangeBarPosition(3);
                break;
            case R.style.AppTheme4:
                setRangeBarPosition(4);
                break;
            case R.style.AppTheme5:
                setRangeBarPosition(5);
                break;
            default:
                setRangeBarPosition(1);
                break;
        }
        // 滑动事件回调
        rangeBar.setOnRangeBarListener(new TextSizeRangeBar.OnRangeBarListener() {
            @Override
            public void onClick(int position) {
                fontSizeIndex = position;
                // Each step adds 2 sp to the text size, starting at 12: size = 12 + 2 * position.
                // For example, position 3 gives 18F. Any position outside 0 to 5 changes no size,
                // but it is still stored in fontSizeIndex.
                switch (position) {
                    case 0:
                        tv_content.setTextSize(12F);
                        tv_content1.setTextSize(12F);
                        tv_content2.setTextSize(12F);
                        break;
                    case 1:
                        tv_content.setTextSize(14F);
                        tv_content1.setTextSize(14F);
                        tv_content2.setTextSize(14F);
                        break;
                    case 2:
                        tv_content.setTextSize(16F);
                        tv_content1.setTextSize(16F);
                        tv_content2.setTextSize(16F);
                        break;
                    case 3:
                        tv_content.setTextSize(18F);
                        tv_content1.setTextSize(18F);
                        tv_content2.setTextSize(18F);
                        break;
                    case 4:
                        tv_content.setTextSize(20F);
                        tv_content1.setTextSize(20F);
                        tv_content2.setTextSize(20F);
                        break;
                    case 5:
                        tv_content.setTextSize(22F);
                        tv_content1.setTextSize(22F);
                        tv_content2.setTextSize(22F);
                        break;
                }
            }
        });
    }

    /**
     * 设置滚动条位置位置
     */
    public void setRangeBarPosition(final int position) {
        // Posted to the bar's queue so the position is set after the bar has been laid out, rather
        // than during initViewAndEvent.
        rangeBar.post(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where the bindings were cleared before the posted
                // runnable runs.
                if (rangeBar != null) rangeBar.setSelectPosition(position);
            }
        });

    }


    public void finishSelf() {
        if (isRecreate()) {
            finish();
        } else {
            finish();
        }
    }


    /**
     * Shows nothing while the request is running.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void showCommon(CommonResponse usefulResponse) {
        if (usefulResponse.getCode() == 200) {
            // Applies the theme for the confirmed index, from AppTheme0 to AppTheme5. An index
            // outside 0 to 5 leaves the theme as it is, but the screen still closes.
            switch (fontSizeIndex) {
                case 0:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme0, false);
                    break;
                case 1:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme1, false);
                    break;
                case 2:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme2, false);
                    break;
                case 3:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme3, false);
                    break;
                case 4:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme4, false);
                    break;
                case 5:
                    ThemeManager.get().setCurrentTheme(this, R.style.AppTheme5, false);
                    break;
            }
            finishSelf();
        } else {
            // A failed reply keeps the screen open, so the user can try again.
            ToastUitl.showShort(usefulResponse.getMsg());
        }
    }
}
