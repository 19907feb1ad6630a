/*
 * Runs the update dialog's cancel button, offered when auto_update is 0: clears download progress,
 * dismisses the dialog and stops the download service started with the same intent.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.view.View;

class UpdateCancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final  Intent intent;
    UpdateCancelClickListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.clearPreProgress();
        activity.updateDialog.dismiss();
        activity.stopService(intent);
    }
}
