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
        // The state slots are fixed: [0] the controller, [1] the clicked view, [2] the join point
        // built by Factory.makeJP.
        GuideController.dispatchClick((GuideController) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
