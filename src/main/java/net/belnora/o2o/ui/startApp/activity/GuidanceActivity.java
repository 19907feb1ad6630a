/*
 * Shows a swipeable series of five guide images with a privacy summary dialog on top that cannot
 * be cancelled. initViewAndEvent builds one GuidanceFragment per drawable, hands the fragments to
 * the banner and then shows the dialog. The last fragment and the banner both report back through
 * toMain, which stores the guide flag, opens the login screen and finishes. onStop and onStart
 * together close and restore the dialog when the activity is stopped and started again.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.fragment.GuidanceFragment;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.view.FragmentBanner;

/**
 * 启动页
 */
public class GuidanceActivity extends BaseActivity implements FragmentBanner.OnToMainListener {


    /**
     * Filled by GuidanceActivity_ViewBinding from R.id.banner_guidance.
     */
    @BindView(R.id.banner_guidance)
    FragmentBanner mFragmentBanner;
    private AlertDialog alertDialog;
    /**
     * True when the dialog was open at the last onStop, so onStart knows to show it again.
     */
    private boolean dialogPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guidance;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);
    }

    @Override
    public void initViewAndEvent() {

        List<Integer> items = new ArrayList<>();
        items.add(R.drawable.boot_page0);
        items.add(R.drawable.boot_page1);
        items.add(R.drawable.boot_page2);
        items.add(R.drawable.boot_page3);
        items.add(R.drawable.boot_page4);
        //创建引导页
        List<GuidanceFragment> fragments = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            GuidanceFragment enterFragment = new GuidanceFragment();
            Bundle bundle = new Bundle();
            // Each page receives its drawable resource id under the key "url".
            bundle.putInt("url", items.get(i));
            // Only the final page, index 4 of the five drawables, gets the isLast flag and this
            // activity as its listener.
            if (i == items.size() - 1) {
                bundle.putBoolean("isLast", true);
                enterFragment.setOnToMainListener(this);
            }
            enterFragment.setArguments(bundle);
            fragments.add(enterFragment);


        }
        //绑定适配器
        if (mFragmentBanner != null) {
            // The banner also gets this activity as its listener, so toMain can be reached from
            // the banner as well as from the last page. If binding left the banner null, this
            // fails at once with a NullPointerException.
            mFragmentBanner.setItems(fragments, getSupportFragmentManager()).setOnToMainListener(this);

        } else
            throw new NullPointerException("mFragmentBanner == null");


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both buttons only dismiss the dialog; neither choice is recorded here.
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("仅浏览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setTitle("用户隐私政策概要");
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // pressed.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.tip_content));
        // show() returns the dialog, which is kept so onStop and onStart can close and reshow it.
        alertDialog=builder.show();
    }


    @Override
    public void toMain() {
        // Stores "0" for the guide flag before leaving; finish() then removes this screen from the
        // back stack.
        PreferenceManager.getInstance().setIsGuide(this, "0");
        AppLauncher.startLoginActivity(this, true);
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Only a dialog that was open when the activity stopped is shown again. The flag is
        // cleared first, so a later start does not reshow it.
        if (dialogPending && alertDialog != null) {
            dialogPending = false;
            alertDialog.show();
        }
    }

    @Override
    protected void onStop() {
        // Cancelled on stop so the dialog does not outlive the window. It is only built in
        // initViewAndEvent, and shown again in onStart if it was still open.
        if (alertDialog!=null){
            // This must be read before cancel(), because cancel() closes the dialog and
            // isShowing() would then be false.
            dialogPending = alertDialog.isShowing();
            alertDialog.cancel();
        }
        super.onStop();

    }
}
