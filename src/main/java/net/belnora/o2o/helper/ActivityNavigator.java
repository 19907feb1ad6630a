/*
 * Process-wide holder of a one-shot navigation target. Callers select a target, and a later
 * navigate() call starts it and clears the selection, or finishes the calling activity if nothing
 * is selected.
 */
package net.belnora.o2o.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import net.belnora.o2o.ui.advancesreceived.activity.AdvancePayActivity;
import net.belnora.o2o.ui.propertypay.activity.PayActivity;

public class ActivityNavigator {

    /**
     * Created lazily on first use, so a selection persists across activities for as long as this
     * instance lives.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    private static ActivityNavigator instance;
    private String targetName = "";
    private Class targetClass;

    public void selectPayTarget() {
        this.targetClass = PayActivity.class;
        targetName = "PayActivity";
    }

    public void selectAdvancePayTarget() {
        this.targetClass = AdvancePayActivity.class;
        targetName = "AdvancePayActivity";
    }

    /**
     * Stores only the class: navigate() decides by targetName, so this class is started only when
     * targetName is non-empty and matches neither fixed name.
     */
    public void setTargetClass(Class target) {
        this.targetClass = target;
    }

    /**
     * Opens the selected target and clears the selection, or finishes the activity when nothing is selected.
     */
    public void navigate(Activity context) {
        if (TextUtils.isEmpty(targetName)) {
            context.finish();
        } else {
            // The two fixed names start their own classes directly and ignore targetClass.
            if (targetName.equals("PayActivity")) {
                Intent intent = new Intent(context, PayActivity.class);
                context.startActivity(intent);
            } else if (targetName.equals("AdvancePayActivity")) {
                Intent intent = new Intent(context, AdvancePayActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, targetClass);
                context.startActivity(intent);
            }
            // Clearing both fields means a second navigate() call without a new selection finishes
            // the activity instead.
            targetName = "";
            targetClass = null;
        }
    }
}
