package net.belnora.o2o.ui.redpacket.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the wrapped click handler with its captured arguments.
 */
public class ShareRedPacketClick extends AroundClosure {
    /**
     * The argument array is kept by the superclass and read back through the state field in run.
     */
    public ShareRedPacketClick(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot order is fixed: dialog at 0, view at 1, JoinPoint at 2. Any other order fails the casts
        // here.
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
