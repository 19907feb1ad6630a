/*
 * InputFilter for text fields that removes characters in several emoji and symbol code point
 * ranges from newly typed or pasted text. The text already in the field is never checked.
 */
package net.belnora.baselibrary.commonutils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框过滤表情字符
 */
public class EmojiFilter implements InputFilter {

    /**
     * Java regex treats each surrogate pair as one code point, so the first three classes are
     * ranges of supplementary characters. The last class is the BMP range U+2600 to U+27FF.
     */
    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted span source[start, end) is examined.
        Matcher matcher = EMOJI.matcher(source.subSequence(start, end));
        if (matcher.find()) {
            // 含表情时去掉表情部分
            return matcher.replaceAll("");
        }
        // Returning null tells the framework to keep the input exactly as typed, including its
        // spans. The replaced String returned above carries no spans.
        return null;
    }
}
