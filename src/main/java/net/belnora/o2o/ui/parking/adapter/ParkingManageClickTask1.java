package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParkingManageClickTask1 extends AroundClosure {
    public ParkingManageClickTask1(Object[] ajcVars) {
        super(ajcVars);
    }

    /**
     * The state array must hold the ParkingManageAdapter$1 instance, the clicked View and then the join
     * point. Any other order fails the casts. Always returns null.
     */
    @Override
    public Object run(Object[] ajcArgs) {
        ParkingManageAdapter$1.handleActivatedClick((ParkingManageAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
