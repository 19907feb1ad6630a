/*
 * Carries the slot view, the clicked view and the join point so the aspect's advice can run
 * handleClick; run ignores its arguments and uses that state.
 */
package net.belnora.baselibrary.commonwidget.imgUpload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImageDeleteView.handleClick((ImageDeleteView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
