/*
 * Accepts text only when the regex matches all of it, not just a part.
 */
package net.belnora.baselibrary.commonwidget.materialedittext.validation;

import android.support.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexValidator extends Validator {

    private Pattern pattern;

    public RegexValidator(@NonNull String message, @NonNull String regex) {
        super(message);
        pattern = Pattern.compile(regex);
    }

    public RegexValidator(@NonNull String message, @NonNull Pattern pattern) {
        super(message);
        this.pattern = pattern;
    }

    @Override
    public boolean validate(@NonNull CharSequence text, boolean isEmpty) {
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }
}
