/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the input field,
 * an EditText that reports each change of its text to the listener set on it. */
package cn.hadcn.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HadEditText extends EditText {

    /** Told the whole text after each change. */
    public interface a_2 {
        void onTextChanged(CharSequence text);
    }

    private a_2 onTextChangedInterface;

    public HadEditText(Context context) {
        super(context);
    }

    public HadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangedInterface(a_2 listener) {
        onTextChangedInterface = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView calls this from its own constructor too, before the listener can be set.
        if (onTextChangedInterface != null) {
            onTextChangedInterface.onTextChanged(text);
        }
    }
}
