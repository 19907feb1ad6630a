/*
 * Runs the update dialog's dismiss-only button, used when auto_update is 1: closes the dialog and
 * stops the download service for the shared intent, without clearing the progress.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.view.View;

class UpdateDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Intent intent;

    UpdateDismissClickListener(MainActivity activity, Intent intent) {

        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        activity.stopService(intent);
    }
}
