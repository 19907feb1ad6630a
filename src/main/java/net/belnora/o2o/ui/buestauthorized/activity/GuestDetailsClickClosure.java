/*
 * An AspectJ around-closure that ignores the array passed to run. run calls onClick on the
 * GuestDetailsActivity in state slot 0 with the View in slot 1.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestDetailsClickClosure extends AroundClosure {
    public GuestDetailsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((GuestDetailsActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
