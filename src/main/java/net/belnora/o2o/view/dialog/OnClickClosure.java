/*
 * Carries a PromptDialog click into around advice: run ignores its own arguments and calls
 * handleOnClick with the dialog, view and join point stored at construction.
 */
package net.belnora.o2o.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] allargs) {
        super(allargs);
    }

    @Override
    public Object run(Object[] args) {
        PromptDialog.handleOnClick((PromptDialog) state[0], ((View) state[1]), (JoinPoint) state[2]);
        return null;
    }
}
