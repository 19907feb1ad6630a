package net.belnora.o2o.view;

import android.app.Dialog;
import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.Constants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Exit button listener. The click body is onClick_aroundBody0, and onClick only hands it to
 * AntiShakeAspect.aroundOnClick inside a closure.
 */
class ExitDialog$1 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ ExitDialog this$0;
    final /* synthetic */ Dialog val$dialog;

    static {
        // Fills ajc$tjp_0 when the class loads, before any onClick reads it.
        ajc$preClinit();
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory joinPointFactory = new Factory("ExitDialog.java", ExitDialog$1.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.ExitDialog$1", "android.view.View", "view", "", "void"), 42);
    }

    ExitDialog$1(ExitDialog exitDialog, Dialog dialog) {
        this.this$0 = exitDialog;
        this.val$dialog = dialog;
    }

    static final /* synthetic */ void onClick_aroundBody0(ExitDialog$1 exitDialog$1, View view, JoinPoint joinPoint) {
        // The event is posted first and the dialog dismissed second.
        EventBus.getDefault().post(new EventCenter<>(Constants.requestCode24));
        exitDialog$1.val$dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The body runs only if aroundOnClick invokes this closure, and the array order must
            // match run's indexes.
            AntiShakeAspect.getInstance().aroundOnClick(new ExitDialog$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables pass through unwrapped, since onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
