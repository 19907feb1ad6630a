/*
 * Wraps the OpenDoorDialog$1 close click as an AspectJ around closure: run unpacks the listener,
 * view and join point kept in state, calls onCloseClicked and returns null.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenDoorClickClosure extends AroundClosure {
    public OpenDoorClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OpenDoorDialog$1.onCloseClicked((OpenDoorDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
