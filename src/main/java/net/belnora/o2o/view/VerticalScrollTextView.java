/*
 * A TextSwitcher that cycles through a list of strings, sliding in each new one with the vertical
 * animations every three seconds. setTextList replaces any running Timer with a new one. Its task
 * hands updateTextSwitcher to ThreadUtils.runOnMain, because Timer tasks run on the Timer's own
 * thread. destory cancels the Timer and must be called to stop the rotation.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belnora.o2o.R;
import net.belnora.o2o.utils.ThreadUtils;

/**
 * @Description: 垂直滚动信息条
 */

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * The caller's list is kept by reference, so later changes to it show up in the rotation.
     */
    private List<String> textList=new ArrayList<>();//文本内容集合
    private int resIndex = 0;//文本索引
    private Timer mTimer;
    private int vSTextSize;
    private int vSTextColor;
    private TimerTask timerTask;

    //获取当前文本索引位置
    public int getResIndex() {
        return resIndex;
    }

    public VerticalScrollTextView(Context context) {
        super(context);
        vSTextSize = 14;
        vSTextColor = Color.parseColor("#ffffff");
        init();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextView);
        vSTextSize = a.getInt(0, 14);
        vSTextColor = a.getColor(1, Color.parseColor("#ffffff"));
        a.recycle();
        // init must come after size and color are set, because setFactory creates the switcher's
        // child views through makeView right away.
        init();
    }

    private void init() {
        setFactory(this);
        setInAnimation(getContext(), R.anim.vertical_in);
        setOutAnimation(getContext(), R.anim.vertical_out);
    }

    public void setTextList(List<String> textList){
            this.textList = textList;

        if (timerTask != null) {
	  	timerTask.cancel();
        }
        if (mTimer != null) {
	  	mTimer.cancel();
        }

        // Any earlier Timer was cancelled above, so only one schedule drives the switcher.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMain(new Runnable(){
                    @Override
                    public void run() {
                        updateTextSwitcher();
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 10, 3000);
    }
  public void updateTextSwitcher() {
      if(textList==null||textList.size()<=0){
        return;
      }
      // The index is advanced before reading. With three strings and index 0, the first tick shows
      // index 1, then 2, then 0. An index left past the end by a shorter list also wraps to 0.
      resIndex++;
      if (resIndex > textList.size() - 1)
        resIndex = 0;
      String resstr = textList.get(resIndex);
      //解析"\\n"并换行
      resstr = resstr.replace("\\n", "\n");
      setText(resstr);
  }
    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Size is applied in dip units, and each child shows one line, ellipsized at the end.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) vSTextSize);
        view.setTextColor(vSTextColor);
        view.setLayoutParams(params);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public void destory() {
        if (timerTask != null) {
	  	timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
