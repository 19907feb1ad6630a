/*
 * An AspectJ around-closure for KeyDialog clicks. Its run method ignores the array it is given and
 * calls KeyDialog.handleClick with the dialog, view and join point stored in state slots 0 to 2.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeyDialogClickInvoker extends AroundClosure {
    public KeyDialogClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        KeyDialog.handleClick((KeyDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
