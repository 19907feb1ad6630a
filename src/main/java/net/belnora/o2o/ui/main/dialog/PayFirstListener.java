/*
 * Handles the pay view of PayDialog: opens PropertyPayActivity using the fragment's own activity
 * as context, then closes the dialog.
 */
package net.belnora.o2o.ui.main.dialog;

import android.content.Intent;
import android.view.View;

import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;

class PayFirstListener implements View.OnClickListener {
    final PayDialog owner;

    PayFirstListener(PayDialog paramPayDialog) {
        this.owner = paramPayDialog;
    }

    public void onClick(View paramView) {
        Intent intent = new Intent(owner.getActivity(), PropertyPayActivity.class);
        owner.startActivity(intent);
        // Dismiss happens after startActivity, so PayDialog's dismiss listener runs as the new
        // screen opens.
        owner.dismiss();
    }
}
