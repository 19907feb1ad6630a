/*
 * An AspectJ around-closure for SexPickerPopup clicks. run ignores its argument and calls
 * SexPickerPopup.handleClick with the popup, view and join point held in state slots 0 to 2.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SexPopWindowClickInvoker extends AroundClosure {
    public SexPopWindowClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SexPickerPopup.handleClick((SexPickerPopup) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
