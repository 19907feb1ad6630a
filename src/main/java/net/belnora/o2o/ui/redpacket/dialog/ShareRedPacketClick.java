package net.belnora.o2o.ui.redpacket.dialog;

import android.view.View;

import org.b.b.c_2;
import org.b.c.a.a_2;

/**
 * Closure that runs the wrapped click handler with its captured arguments.
 */
public class ShareRedPacketClick extends a_2 {
    /**
     * The argument array is kept by the superclass and read back through the state field in run.
     */
    public ShareRedPacketClick(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // Slot order is fixed: dialog at 0, view at 1, c_2 at 2. Any other order fails the casts
        // here.
        ShareRedPacketDialog$3.onMomentsClick((ShareRedPacketDialog$3) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
