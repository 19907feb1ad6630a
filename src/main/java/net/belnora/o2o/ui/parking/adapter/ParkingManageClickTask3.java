package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParkingManageClickTask3 extends AroundClosure {
    public ParkingManageClickTask3(Object[] ajcVars) {
        super(ajcVars);
    }

    /**
     * The state array must hold the ParkingManageAdapter$3 instance, the clicked View and then the join
     * point. Any other order fails the casts. Always returns null.
     */
    @Override
    public Object run(Object[] ajcArgs) {
        ParkingManageAdapter$3.handleExpiredUnfoldClick((ParkingManageAdapter$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
