package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyParkingDetailClickTask extends AroundClosure {
    public ApplyParkingDetailClickTask(Object[] ajcVars) {
        super(ajcVars);
    }

    /**
     * The state array must hold the ApplyParkingDetailMultipleItemAdapter$2 instance, the clicked View and the join point,
     * in that order. Any other order fails the casts. This method ignores ajcArgs and returns
     * null.
     */
    @Override
    public Object run(Object[] ajcArgs) {
        ApplyParkingDetailMultipleItemAdapter$2.postClickEvent((ApplyParkingDetailMultipleItemAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
