/*
 * Listener for the update dialog's cancel button when the update is optional (autoUpdate 0). Its
 * clicks go through AntiShakeAspect.aroundOnClick, like the positive-button listener.
 * onClick_aroundBody0 then clears the progress display, dismisses the dialog and stops
 * DownLoadService.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoginActivity$2 implements android.view.View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final LoginActivity loginActivity;
	final Intent intent;

	static {
		initJoinPoints();
	}
	private static void initJoinPoints() {
		Factory factory = new Factory("LoginActivity.java", net.belnora.o2o.ui.startApp.activity.LoginActivity$2.class);
		staticPart = factory.makeSJP("method-execution", 
				factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.activity.LoginActivity$2", "android.view.View", "view", "", "void"), 359);

	}

	LoginActivity$2(LoginActivity loginActivity, Intent intent) {
		this.loginActivity = loginActivity;
		this.intent = intent;
	}

	static final void onClick_aroundBody0(LoginActivity$2 listener, View view, JoinPoint joinPoint) {
		listener.loginActivity.updateDialog.clearPreProgress();
		listener.loginActivity.updateDialog.dismiss();
		// stopService is given the same Intent object that the positive-button listener uses for
		// startService, so it names the same service.
		listener.loginActivity.stopService(listener.intent);

	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.getInstance();
			Object[] args = new Object[] {this, view, joinPoint};
			aspect.aroundOnClick(new LoginActivity2Invoker(args).linkClosureAndJoinPoint(69648));
		} catch ( Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	/**
	 * Lets a checked Throwable escape onClick without wrapping, through the unchecked cast.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T{
		throw (T)ex;
	}
}
