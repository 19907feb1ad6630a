package com.cymevik.android.userguide.overlay;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutClickClosure extends AroundClosure {
    public LayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are fixed: [0] the wrapper, [1] the clicked view, [2] the join point built
        // by Factory.makeJP.
        LayoutClickWrapper.
                dispatchClick((LayoutClickWrapper) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
