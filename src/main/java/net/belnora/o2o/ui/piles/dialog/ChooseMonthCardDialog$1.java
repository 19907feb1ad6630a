/*
 * Click listener for the btn_month view of ChooseMonthCardDialog. onClick builds a join point,
 * packs itself, the view and that join point into an around-closure, and hands it to
 * AntiShakeAspect.aroundClick. The real work, posting an EventBus event and then dismissing the
 * dialog, sits in postEventAndDismiss and runs only if the advice proceeds the closure. The static
 * join-point part is built once by the static initializer, before any click can reach onClick.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ChooseMonthCardDialog$1 implements View.OnClickListener {

	ChooseMonthCardDialog$1(ChooseMonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] closureState = {this, view, clickJoinPoint};
			// the click body runs through the aspect's around advice
			aspect.aroundClick(new ChooseMonthCardDialog$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Whatever the advice or the click body throws leaves onClick unwrapped, since
			// OnClickListener.onClick can declare no checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	private final ChooseMonthCardDialog dialog;

	private static JoinPoint.StaticPart joinPoint;

    private static void initJoinPoints()
    {
        Factory joinpointfactory = new Factory("ChooseMonthCardDialog.java", net.belnora.o2o.ui.piles.dialog.ChooseMonthCardDialog$1.class);
        joinPoint = joinpointfactory.makeSJP("method-execution", joinpointfactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ChooseMonthCardDialog$1", "android.view.View", "v", "", "void"), 60);
    }

    static
    {
        initJoinPoints();
    }

    static final void postEventAndDismiss(ChooseMonthCardDialog$1 listener, View view, JoinPoint joinPoint)
    {
        // event code: month card chosen
        EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode376));
        // This is the dialog instance that initView passed to the constructor; it closes with
        // dismiss(), not dismissAllowingStateLoss as the ConfirmChargeDialog listeners do.
        listener.dialog.dismiss();
    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
