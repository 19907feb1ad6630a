/*
 * Hook that returns a length for the given text, however a subclass counts it.
 */
package net.belnora.baselibrary.commonwidget.materialedittext.validation;

public abstract class LengthCounter {
    public abstract int measure(CharSequence charSequence);
}
