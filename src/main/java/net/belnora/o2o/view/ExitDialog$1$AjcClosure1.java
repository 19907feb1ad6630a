/*
 * A closure whose state array holds an ExitDialog$1 listener, the clicked View and its JoinPoint.
 * When run, it passes them to that listener's click body and returns null.
 */
package net.belnora.o2o.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitDialog$1$AjcClosure1 extends AroundClosure {
    public ExitDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ExitDialog$1.onClick_aroundBody0((ExitDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
