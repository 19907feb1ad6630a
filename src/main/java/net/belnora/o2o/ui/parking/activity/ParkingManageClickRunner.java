package net.belnora.o2o.ui.parking.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven click body of ParkingManageActivity$2 with its captured state.
public class ParkingManageClickRunner extends AroundClosure {
    /**
     * state must hold, in this order, the ParkingManageActivity$2 instance, the clicked View and
     * the JoinPoint. run casts each slot.
     */
    public ParkingManageClickRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The arguments passed to run are ignored, and it always returns null.
        ParkingManageActivity$2.onClickAdvice((ParkingManageActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
