package com.cymevik.android.userguide.overlay;

import android.view.View;

import org.b.b.c_2;
import org.b.c.a.a_2;

public class ViewClickClosure extends a_2 {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are fixed: [0] the wrapper, [1] the clicked view, [2] the value built by
        // e.a.
        Object[] state = this.state;
        ViewClickWrapper.
                dispatchClick((ViewClickWrapper) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
