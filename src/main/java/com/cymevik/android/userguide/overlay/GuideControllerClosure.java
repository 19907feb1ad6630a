package com.cymevik.android.userguide.overlay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideControllerClosure extends AroundClosure {
    public GuideControllerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are fixed: [0] the controller, [1] the clicked view, [2] the value built
        // by e.a.
        GuideController.dispatchClick((GuideController) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
