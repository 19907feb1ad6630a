/*
 * AroundClosure whose run ignores its args and calls DismissClickListener.dismissDialog with the
 * listener, view and join point stored at state indices 0, 1 and 2.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickRunnable extends AroundClosure {
    public DismissClickRunnable(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DismissClickListener.dismissDialog((DismissClickListener) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
