package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Listener for btn_add_card. Its body, handleAddCardClick, runs through the closure that onClick
 * hands to the aspect.
 */
class NoChargeTimeDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NoChargeTimeDialog dialog;

    static {
        // ajc$tjp_0 must be set before any onClick, because every click builds its join point from
        // it.
        ajc$preClinit();
    }

    NoChargeTimeDialog$1(NoChargeTimeDialog noChargeTimeDialog) {
        this.dialog = noChargeTimeDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NoChargeTimeDialog.java", NoChargeTimeDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog$1", "android.view.View", "v", "", "void"), 49);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            AntiShakeAspect aspectOf = AntiShakeAspect.getInstance();
            // This order must match the indices read back in NoChargeTimeDialog$1$AjcClosure1.run.
            Object[] objArr = {this, v, makeJP};
            aspectOf.aroundOnClick(new NoChargeTimeDialog$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void handleAddCardClick(NoChargeTimeDialog$1 noChargeTimeDialog$1, View view, JoinPoint joinPoint) {
        EventBus.getDefault().post(new EventCenter<>(369));
        // Posts first, then dismisses while allowing state loss, so the dismissal does not throw
        // if state was already saved.
        noChargeTimeDialog$1.dialog.dismissAllowingStateLoss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
