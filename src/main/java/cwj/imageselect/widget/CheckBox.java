/*
 * Round check mark built on a TextView. When checked it is a filled green circle with white text;
 * when unchecked it is a white outline with the text hidden. Every constructor runs init, and
 * every change goes through updateState, which rebuilds the background from checkedState.
 */
package cwj.imageselect.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图片选择的圆形勾选框：选中时实心并显示序号，未选中时只有白色圆圈
 */
public class CheckBox extends TextView {

    private static final int COLOR_CHECKED = Color.parseColor("#1AAD19");

    /**
     * The flag the drawable and text colour follow; setSelected is derived from it.
     */
    private boolean checkedState;

    public CheckBox(Context context) {
        super(context);
        init();
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        updateState();
    }

    public boolean isCheckedState() {
        return checkedState;
    }

    /**
     * animate 为 true 时带一个缩放动画
     */
    public void setCheckedState(boolean checked, boolean animate) {
        this.checkedState = checked;
        updateState();
        if (animate) {
            // Starts at 80% and grows back to full size over 150 ms; without animate the scale is
            // left as it is.
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }

    private void updateState() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // About one dp of stroke, rounded: 1 px at density 1 and 3 px at density 2.625.
        int stroke = (int) (getResources().getDisplayMetrics().density + 0.5f);
        if (checkedState) {
            drawable.setColor(COLOR_CHECKED);
            drawable.setStroke(stroke, COLOR_CHECKED);
        } else {
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(stroke, Color.WHITE);
        }
        setBackground(drawable);
        // Also sets the view's selected state, so selectors based on it follow the flag.
        setSelected(checkedState);
        // 未选中时不显示序号
        setTextColor(checkedState ? Color.WHITE : Color.TRANSPARENT);
    }
}
