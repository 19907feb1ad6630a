/*
 * Click listener for the update dialog's positive button in LoginActivity. onClick passes the
 * click to AntiShakeAspect.aroundOnClick as a closure over this listener, the view and a join
 * point. The handling itself is in the static onClick_aroundBody0, which reads the button's text
 * to choose between starting the download and asking for installation.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.view.fileload.DownLoadService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class LoginActivity$1 implements android.view.View.OnClickListener {
	/**
	 * Describes onClick for the aspect. It is built once in the static initializer, so each click
	 * only creates a runtime join point.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	final LoginActivity loginActivity;
	final Intent intent;

	static {
		initJoinPoints();
	}
	private static void initJoinPoints() {
		Factory factory = new Factory("LoginActivity.java", net.belnora.o2o.ui.startApp.activity.LoginActivity$1.class);
		staticPart = factory.makeSJP("method-execution", 
				factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.activity.LoginActivity$1", "android.view.View", "v", "", "void"), 336);

	}

	LoginActivity$1(LoginActivity loginActivity, Intent intent) {
		this.loginActivity = loginActivity;
		this.intent = intent;
	}

	static final void onClick_aroundBody0(LoginActivity$1 listener, View v, JoinPoint joinPoint) {
		// The button first reads "立刻更新" (update now). LoginActivity.onEventComming changes it to
		// "立即安装" (install now) when a file arrives, so the same button starts the download first
		// and installs afterwards.
		if ("立刻更新".equals(listener.loginActivity.updateDialog.getBtnText())){
			listener.loginActivity.updateDialog.setCancleAndUpdataButton(true);

			if (DownLoadService.isRun==0){
				ToastUitl.showShort("正在下载，请稍后");
				return;
			}else {
				listener.loginActivity.updateDialog.setPreProgressVisilible(View.VISIBLE);
				listener.loginActivity.startService(listener.intent);

			}
		}else if ("立即安装".equals(listener.loginActivity.updateDialog.getBtnText())){
			if (listener.loginActivity.apkFile!=null&&listener.loginActivity.apkFile.exists()){
				// The install itself happens in LoginActivity.onEventComming, which handles
				// requestCode31 with this file.
				EventBus.getDefault().post(new EventCenter(Constants.requestCode31,listener.loginActivity.apkFile));
			}else{
				ToastUitl.showShort("文件不存在，请重新下载");
			}
		}

	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.getInstance();
			Object[] args = new Object[] {this, v, joinPoint};
			aspect.aroundOnClick(new LoginActivity1Invoker(args).linkClosureAndJoinPoint(69648));
		} catch ( Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	/**
	 * The unchecked cast lets any Throwable, checked or not, leave onClick without wrapping. The
	 * RuntimeException return type only exists so callers can write throw rethrow(ex).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T{
		throw (T)ex;
	}
}
