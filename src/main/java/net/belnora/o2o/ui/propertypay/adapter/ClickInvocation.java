/*
 * Wraps the listener, view and join point as closure state; when the aspect runs the closure, run
 * unpacks them by index and calls ItemClickListener.openDetail, returning null.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickInvocation extends AroundClosure {

    public ClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ItemClickListener.openDetail((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
