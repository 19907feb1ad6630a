package net.belnora.o2o.view.fileload;

import android.view.View;

import org.b.b.c_2;
import org.b.c.a.a_2;

public class UpdateDialogPositiveListenerClosure extends a_2 {
    public UpdateDialogPositiveListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The arguments are ignored; the state built at construction is {listener, view,
        // joinPoint}.
        Object[] state = this.state;
        // Index order must match the array built in UpdateDialogPositiveListener.onClick.
        UpdateDialogPositiveListener.onClickAroundBody((UpdateDialogPositiveListener) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
