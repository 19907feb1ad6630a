/*
 * Wraps the SelfStartDialog$2 cancel click as an AspectJ around closure: run unpacks the listener,
 * view and join point from state, calls onCancelClicked and returns null.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelfStartCancelClosure extends AroundClosure {
    public SelfStartCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SelfStartDialog$2.onCancelClicked((SelfStartDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
