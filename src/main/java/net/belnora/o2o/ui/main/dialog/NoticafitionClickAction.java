package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the NoticafitionDialog click handler
public class NoticafitionClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public NoticafitionClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the NoticafitionDialog instance, the clicked view and the join point, in
        // that order.
        NoticafitionDialog.dispatchClick((NoticafitionDialog) state[0], (View) state[1]);
        return null;
    }
}
