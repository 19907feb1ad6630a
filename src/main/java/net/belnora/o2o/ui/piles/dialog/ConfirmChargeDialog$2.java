/*
 * Click listener for the btn_rechoose button of ConfirmChargeDialog that only closes the dialog.
 * onClick wraps itself, the view and a fresh join point in an around-closure for
 * AntiShakeAspect.aroundClick, so dismissDialog runs only if that advice proceeds. The static
 * join-point part is set once in the static initializer.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmChargeDialog$2 implements View.OnClickListener {

	ConfirmChargeDialog$2(ConfirmChargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] closureState = {this, view, clickJoinPoint};
			// the click body runs through the aspect's around advice
			aspect.aroundClick(new ConfirmChargeDialog$2$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Lets any throwable from the advice escape unwrapped, as onClick declares no checked
			// exceptions.
			throw sneakyThrow(throwable);
		}
	}

	private final ConfirmChargeDialog dialog;

	private static JoinPoint.StaticPart joinPoint;

    private static void initJoinPoints()
    {
        Factory joinpointfactory = new Factory("ConfirmChargeDialog.java", net.belnora.o2o.ui.piles.dialog.ConfirmChargeDialog$2.class);
        joinPoint = joinpointfactory.makeSJP("method-execution", joinpointfactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ConfirmChargeDialog$2", "android.view.View", "v", "", "void"), 64);
    }

    static
    {
        initJoinPoints();
    }

    static final void dismissDialog(ConfirmChargeDialog$2 listener, View view, JoinPoint joinPoint)
    {
        // No event is posted here, unlike btn_pay, and closing still goes ahead after the host's
        // state is saved.
        listener.dialog.dismissAllowingStateLoss();
    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
