/*
 * Holds the dialog, clicked view and join point so that the anti-shake aspect can resume click
 * handling by calling CommunityDialog.dispatchClick with them.
 */
package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into CommunityDialog.dispatchClick
public class CommunityClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public CommunityClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is the array handed to the constructor, in the order dialog, view, join point that
        // CommunityDialog.onClick builds; a different order would fail these casts.
        CommunityDialog.dispatchClick((CommunityDialog) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
