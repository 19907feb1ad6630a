/*
 * Closes PayDialog when its cancel view is clicked; PayDialog's dismiss listener still runs.
 */
package net.belnora.o2o.ui.main.dialog;

import android.view.View;

class PaySecondListener implements View.OnClickListener {
    final PayDialog owner;

    PaySecondListener(PayDialog paramPayDialog) {
        this.owner = paramPayDialog;
    }

    public void onClick(View paramView) {
        this.owner.dismiss();
    }
}
