/*
 * Shows a full-window notice that names the current door-opening method and points to where it can
 * be changed. The text depends on the int extra "style": 0 is shake to open, 1 is open by holding
 * the phone near, and any other value is one-tap open. The close icon finishes the activity. The
 * three fields are filled by its view binding before initViewAndEvent reads them.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

public class OpenDoorSuccess_70AnniversaryActivity extends BaseActivity {
    @BindView(R.id.tv_open_style)
    TextView tv_open_style;

    @BindView(R.id.tv_change_style)
    TextView tv_change_style;

    @BindView(R.id.close)
    ImageView ivClose;

    @Override
    public int getLayoutId() {
        // Layout resource that provides the three bound views.
        return R.layout.activity_open_door_success_70_anniversary;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public boolean isDefTheme() {
        return false;
    }

    @Override
    public void initViewAndEvent() {
        // Stretches the window to fill the screen both ways.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


       // A missing extra defaults to 0, so by default the shake-to-open text appears.
       int type = getIntent().getIntExtra("style",0);
       if (type == 0){
           tv_open_style.setText("当前开门方式为：摇一摇开门");
           tv_change_style.setText("请在“我的-开门方式”可切换至贴近开门");
       } else if (type == 1){
           tv_open_style.setText("当前开门方式为：贴近开门");
           tv_change_style.setText("请在“我的-开门方式”可切换至摇一摇开门");
       } else {
           tv_open_style.setText("当前开门方式为：一键开门");
           tv_change_style.setText("请在“我的-开门方式”可切换至摇一摇开门\n或贴近开门");
       }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes this activity; no result is set.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
