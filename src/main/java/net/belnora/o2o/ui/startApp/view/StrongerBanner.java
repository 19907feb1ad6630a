/*
 * Extends the Banner carousel with two additions: padding for its indicator row, read from
 * StrongerBanner XML attributes at construction, and a way to restart auto play with a new delay.
 * The constructors store the context before reading attributes, because the attribute reader uses
 * that field.
 */
package net.belnora.o2o.ui.startApp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import net.belnora.o2o.R;

public class StrongerBanner extends Banner {

    private LinearLayout indicatorLayout;
    private Context context;

    public StrongerBanner(Context context) {
        super(context);
        this.context = context;
    }

    public StrongerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setIndicatorPaddingBottom(attrs);
    }

    public StrongerBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        setIndicatorPaddingBottom(attrs);
    }

    /**
     * 根据自定义属性设置指示器的内边距
     */
    private void setIndicatorPaddingBottom(AttributeSet attrs){
        // Only the XML constructors pass attrs, and a null attrs leaves the indicator padding as
        // the layout set it.
        if (attrs!=null){
            TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.StrongerBanner);
            // Index 3 becomes bottom padding, 2 top, 0 left and 1 right; top and bottom round to
            // whole pixels, while left and right use getDimensionPixelOffset, which truncates.
            int bottom = a.getDimensionPixelSize(3, 0);
            int top=a.getDimensionPixelSize(2,0);
            int left=a.getDimensionPixelOffset(0,0);
            int right=a.getDimensionPixelOffset(1,0);
            a.recycle();
            //如果是设置了才去进一步处理
            if (bottom!=0||top!=0||left!=0||right!=0){
                // R.id.indicator must already exist in the layout inflated by the Banner super
                // constructor, and it must be a LinearLayout.
                indicatorLayout=findViewById(R.id.indicator);
                indicatorLayout.setPadding(left,top,right,bottom);
            }
        }
    }

    /**
     * 重置自动轮播时间
     */
    public void restartAutoPlay(int delayTime){
        setDelayTime(0);//先将轮播时间设置为0再开启自动轮播
        startAutoPlay();
        // The caller's delay is set only after the start, so restartAutoPlay(3000) starts with a
        // zero delay and then leaves the delay at 3000.
        setDelayTime(delayTime);
    }
}
