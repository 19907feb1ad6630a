/*
 * AspectJ around-closure whose run forwards the stored listener, view and join point to
 * ChargingAdapter$1.onClickBody, so the click body runs when the advice proceeds.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChargingAdapter1Invoker extends AroundClosure {
    public ChargingAdapter1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChargingAdapter$1.onClickBody((ChargingAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
