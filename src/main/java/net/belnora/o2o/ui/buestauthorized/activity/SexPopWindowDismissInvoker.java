/*
 * An AspectJ around-closure for taps on the popup's root. run ignores its argument array and calls
 * SexPickerPopupDismissListener.handleClick with the listener, view and join point stored in state
 * slots 0 to 2.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SexPopWindowDismissInvoker extends AroundClosure {
    public SexPopWindowDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SexPickerPopupDismissListener.handleClick((SexPickerPopupDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
