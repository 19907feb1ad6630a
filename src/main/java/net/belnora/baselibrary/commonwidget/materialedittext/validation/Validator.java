package net.belnora.baselibrary.commonwidget.materialedittext.validation;

import android.support.annotation.NonNull;

/**
 * Subclasses supply validate. isEmpty comes beside the text and may be ignored, as RegexValidator
 * does. getMessage returns the message exactly as last set.
 */
public abstract class Validator {

    protected String message;

    public Validator(@NonNull String message) {
        this.message = message;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Used to validate your input.
     *
     * @param text      The input's text.
     * @return {@code true} if input is valid, {@code false} if not.
     */
    public abstract boolean validate(@NonNull CharSequence text, boolean isEmpty);
}
