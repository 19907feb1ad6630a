/*
 * Click listener for the iv_back view of ChooseMonthCardDialog that only closes the dialog.
 * onClick routes the click through AntiShakeAspect.aroundClick, passing a closure over itself, the
 * view and a fresh join point, so dismissDialog runs only when that advice proceeds. The static
 * join-point part is set once by the static initializer.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseMonthCardDialog$2 implements View.OnClickListener {

	ChooseMonthCardDialog$2(ChooseMonthCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] closureState = {this, view, clickJoinPoint};
			// the click body runs through the aspect's around advice
			aspect.aroundClick(new ChooseMonthCardDialog$2$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows the advice's throwable unwrapped, since onClick cannot declare checked
			// exceptions.
			throw sneakyThrow(throwable);
		}
	}

	private final ChooseMonthCardDialog dialog;

	private static JoinPoint.StaticPart joinPoint;

    private static void initJoinPoints()
    {
        Factory joinpointfactory = new Factory("ChooseMonthCardDialog.java", net.belnora.o2o.ui.piles.dialog.ChooseMonthCardDialog$2.class);
        joinPoint = joinpointfactory.makeSJP("method-execution", joinpointfactory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ChooseMonthCardDialog$2", "android.view.View", "v", "", "void"), 68);
    }

    static
    {
        initJoinPoints();
    }

    static final void dismissDialog(ChooseMonthCardDialog$2 listener, View view, JoinPoint joinPoint)
    {
        // Closes with dismiss(), unlike ConfirmChargeDialog's listeners, which call
        // dismissAllowingStateLoss.
        listener.dialog.dismiss();
    }

    // rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
