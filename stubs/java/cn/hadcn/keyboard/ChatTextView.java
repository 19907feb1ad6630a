/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the text view of
 * chat texts, a plain TextView. */
package cn.hadcn.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatTextView extends TextView {

    public ChatTextView(Context context) {
        super(context);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
