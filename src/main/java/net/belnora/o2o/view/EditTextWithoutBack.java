/*
 * An EditText that replaces its background with the login_edit_back drawable. Every constructor
 * funnels into the three-argument one, which calls init after the superclass has set up.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import net.belnora.o2o.R;

public class EditTextWithoutBack extends EditText {
    private Drawable mBackDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    public EditTextWithoutBack(Context context) {
        this(context, null);
    }

    public EditTextWithoutBack(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithoutBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        if (mBackDrawable == null) {
            mBackDrawable = getResources().getDrawable(R.drawable.login_edit_back);
            // During construction the view is not yet measured, so these bounds are 0 by 0.
            mBackDrawable.setBounds(0, 0, getMeasuredWidth(),
                    getMeasuredHeight());
        }
        setBackgroundDrawable(mBackDrawable);
    }
}
