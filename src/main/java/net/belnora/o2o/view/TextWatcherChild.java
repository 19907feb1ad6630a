package net.belnora.o2o.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose users only care about the text after a change: the two other callbacks do
 * nothing, and a subclass implements afterTextChanged alone.
 */
public abstract class TextWatcherChild implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public abstract void afterTextChanged(Editable editable);
}
