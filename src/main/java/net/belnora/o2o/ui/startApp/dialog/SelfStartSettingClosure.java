/*
 * Wraps the SelfStartDialog$1 setting click as an AspectJ around closure: run unpacks the
 * listener, view and join point from state, calls onSettingClicked and returns null.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelfStartSettingClosure extends AroundClosure {
    public SelfStartSettingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SelfStartDialog$1.onSettingClicked((SelfStartDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
