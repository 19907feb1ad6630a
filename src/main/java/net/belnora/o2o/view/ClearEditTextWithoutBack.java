/*
 * Builds on ClearEditText and keeps its clear button and focus handling. It changes only the
 * field's background.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import net.belnora.o2o.R;

/**
 * A ClearEditText that, as EditTextWithoutBack does, replaces the theme background with
 * login_edit_back.
 */
public class ClearEditTextWithoutBack extends ClearEditText {

    public ClearEditTextWithoutBack(Context context) {
        this(context, null);
    }

    public ClearEditTextWithoutBack(Context context, AttributeSet attrs) {
        // Passes editTextStyle, as ClearEditText does, so the theme's text attributes still apply.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextWithoutBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super(), so it replaces the background the style applied.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_back));
    }
}
