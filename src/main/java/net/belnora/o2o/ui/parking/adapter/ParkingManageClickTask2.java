package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParkingManageClickTask2 extends AroundClosure {
    public ParkingManageClickTask2(Object[] ajcVars) {
        super(ajcVars);
    }

    /**
     * The state array must be ordered as the ParkingManageAdapter$2 instance, the clicked View, then the
     * join point. Always returns null.
     */
    @Override
    public Object run(Object[] ajcArgs) {
        ParkingManageAdapter$2.handleFoldClick((ParkingManageAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
