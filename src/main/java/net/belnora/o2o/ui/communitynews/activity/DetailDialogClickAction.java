/*
 * Carries the dialog, the clicked view and the join point as closure state, so the click aspect's
 * around advice can run DetailDialogFragment.handleClick when it lets the click proceed.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the dialog's original click handling.
 */
public class DetailDialogClickAction extends AroundClosure {
    public DetailDialogClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetailDialogFragment.handleClick((DetailDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
