package net.belnora.o2o.ui.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body of the community popup when the aspect proceeds.
 */
public class CommunityPopClickClosure extends AroundClosure {
    public CommunityPopClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // Unpacks listener, view and join point in the order the listener packed them. The
        // parameters argument is unused.
        CommunityPopWindowClickListener.onClickBody((CommunityPopWindowClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
