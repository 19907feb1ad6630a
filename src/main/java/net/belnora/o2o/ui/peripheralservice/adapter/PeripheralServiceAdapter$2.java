/*
 * Click listener for a row's phone icon whose onClick does not act directly. It builds an AspectJ
 * join point, wraps the real body in a ClickClosure and hands that to AntiShakeAspect's around
 * advice, so the advice decides whether onClickAdvice runs. The body looks up the adapter's
 * current listener at click time and passes it the phone number captured when the row was bound.
 */
package net.belnora.o2o.ui.peripheralservice.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PeripheralServiceAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final PeripheralServiceAdapter outer;
    final String phone;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("PeripheralServiceAdapter.java", PeripheralServiceAdapter$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.peripheralservice.adapter.PeripheralServiceAdapter$2", "android.view.View", "v", "", "void"), 59);
    }

    PeripheralServiceAdapter$2(PeripheralServiceAdapter outer, String s) {
        this.outer = outer;
        this.phone = s;
    }

    /**
     * This is the real click body, reached only through ClickClosure.run.
     */
    static final void onClickAdvice(PeripheralServiceAdapter$2 listener, View view, JoinPoint joinPoint) {
        listener.outer.listener.call(listener.phone);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, (Object) this, (Object) this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The array order of listener, view and join point must match the indexes that
            // ClickClosure.run reads from state.
            aspect.aroundOnClick(new ClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {    // Catch all.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, checked or not, out of onClick, which declares none, by casting it to
     * an inferred type parameter.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
