/*
 * Click listener for the btn_pay button of ConfirmChargeDialog. onClick bundles itself, the
 * clicked view and a new join point into an around-closure and hands it to
 * AntiShakeAspect.aroundClick. postEventAndDismiss, which posts an EventBus event and then closes
 * the dialog, runs only if that advice proceeds. The static join-point part is built once in the
 * static initializer, ahead of any click.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ConfirmChargeDialog$1 implements View.OnClickListener {

	ConfirmChargeDialog$1(ConfirmChargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] closureState = {this, view, clickJoinPoint};
			// the click body runs through the aspect's around advice
			aspect.aroundClick(new ConfirmChargeDialog$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows the advice's throwable unwrapped, because onClick cannot declare checked
			// exceptions.
			throw sneakyThrow(throwable);
		}
	}

	private final ConfirmChargeDialog dialog;

	private static JoinPoint.StaticPart joinPoint;

    private static void initJoinPoints()
    {
        Factory joinpointfactory = new Factory("ConfirmChargeDialog.java", net.belnora.o2o.ui.piles.dialog.ConfirmChargeDialog$1.class);
        joinPoint = joinpointfactory.makeSJP("method-execution", joinpointfactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ConfirmChargeDialog$1", "android.view.View", "v", "", "void"), 56);
    }

    static
    {
        initJoinPoints();
    }

    static final void postEventAndDismiss(ConfirmChargeDialog$1 listener, View view, JoinPoint joinPoint)
    {
        // event code: payment confirmed
        EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode368));
        // Uses dismissAllowingStateLoss, so the dismiss still goes ahead when the host's state has
        // already been saved, where dismiss() would throw.
        listener.dialog.dismissAllowingStateLoss();
    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
