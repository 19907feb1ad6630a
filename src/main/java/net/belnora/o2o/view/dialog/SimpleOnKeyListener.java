/*
 * Handles the back key for a dialog in one of three modes chosen by the factory methods: 0
 * dismisses and finishes the activity, 1 only dismisses, and 2 does neither.
 */
package net.belnora.o2o.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class SimpleOnKeyListener implements DialogInterface.OnKeyListener {

    private Activity activity;
    private int onKeyType;

    public SimpleOnKeyListener(Activity activity, int onKeyType) {
        this.onKeyType = onKeyType;
        this.activity = activity;
    }

    public static SimpleOnKeyListener dismissNotKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 1);
    }

    public static SimpleOnKeyListener dismissKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 0);
    }

    public static SimpleOnKeyListener notDismissNotKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 2);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            if(onKeyType == 0){
                dialog.dismiss();
                activity.finish();
            } else if(1 == onKeyType){
                dialog.dismiss();
            }else if(2 == onKeyType){
            }
            // Returning true consumes back in every mode, including 2 and any unknown value, so
            // the dialog's default cancel on back does not run; other keys return false and keep
            // their normal handling.
            return true;
        }
        return false;
    }
}
