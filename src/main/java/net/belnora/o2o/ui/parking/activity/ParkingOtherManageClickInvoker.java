/*
 * Unpacks a three-slot state array as advice, view and join point, runs
 * ParkingOtherManageActivityAdvice.openApply with them, and returns null because the call yields
 * nothing.
 */
package net.belnora.o2o.ui.parking.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParkingOtherManageClickInvoker extends AroundClosure {
    public ParkingOtherManageClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ParkingOtherManageActivityAdvice.openApply((ParkingOtherManageActivityAdvice) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
