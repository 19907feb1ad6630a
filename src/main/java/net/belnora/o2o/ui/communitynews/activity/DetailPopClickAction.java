/*
 * Holds the popup, the clicked view and the join point as closure state, so the click aspect's
 * around advice can run DetailPopWindow.handleClick when it lets the click proceed.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the popup's original click handling.
 */
public class DetailPopClickAction extends AroundClosure {
    public DetailPopClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetailPopWindow.handleClick((DetailPopWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
