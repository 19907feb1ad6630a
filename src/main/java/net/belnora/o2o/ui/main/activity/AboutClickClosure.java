package net.belnora.o2o.ui.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body of AboutActivity when the aspect proceeds.
 */
public class AboutClickClosure extends AroundClosure {
    public AboutClickClosure(Object[] state) {
        super(state);
    }

    /**
     * Casts assume state holds the activity, the clicked view and the join point, in that order.
     * The parameters argument is ignored.
     */
    @Override
    public Object run(Object[] parameters) {
        AboutActivity.onClickBody((AboutActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
