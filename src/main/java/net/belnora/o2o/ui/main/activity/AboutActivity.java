package net.belnora.o2o.ui.main.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart ON_CLICK_JOIN_POINT;

    static {
        Factory factory = new Factory("AboutActivity.java", AboutActivity.class);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.main.activity.AboutActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("关于我们");
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + versionName);
    }

    /**
     * 点击的实际处理，经 AntiShakeAspect 防抖后执行
     */
    static final void onClickBody(AboutActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.iv_title_back) {
            activity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, view);
            AntiShakeAspect.getInstance().aroundOnClick(new AboutClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
