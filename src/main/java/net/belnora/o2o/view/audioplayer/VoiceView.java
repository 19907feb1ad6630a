package net.belnora.o2o.view.audioplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 录音音量波形。
 * While recording, each level added (0–100) becomes a bar at the right end and the older bars
 * move left; bars that no longer fit drop off. addElement may be called from any thread.
 */
public class VoiceView extends View {
    /**
     * 最近的音量，最新的在最后
     */
    private final LinkedList<Integer> mLevels = new LinkedList<>();
    private Paint mPaint;
    private float mBarWidth;
    private float mBarGap;
    private boolean isRecording = false;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBarWidth = 3 * density;
        mBarGap = 2 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#47B34F"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mBarWidth);
    }

    /**
     * 开始录音：清空旧波形
     */
    public void startRecording() {
        synchronized (mLevels) {
            mLevels.clear();
            isRecording = true;
        }
        postInvalidate();
    }

    /**
     * 停止录音; later levels are ignored and the bars go.
     */
    public void stopRecord() {
        synchronized (mLevels) {
            isRecording = false;
            mLevels.clear();
        }
        postInvalidate();
    }

    /**
     * @param level volume from 0 to 100; values outside are clamped
     */
    public void addElement(int level) {
        synchronized (mLevels) {
            if (!isRecording) {
                return;
            }
            mLevels.add(Math.max(0, Math.min(100, level)));
            int max = (int) (getWidth() / (mBarWidth + mBarGap)) + 1;
            while (mLevels.size() > max) {
                mLevels.removeFirst();
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float maxHalf = getHeight() / 2f - mBarWidth;
        float x = getWidth() - mBarWidth / 2;
        synchronized (mLevels) {
            // Newest bar at the right; a level of 0 still shows a dot.
            for (int i = mLevels.size() - 1; i >= 0 && x > 0; i--) {
                float half = Math.max(0, maxHalf * mLevels.get(i) / 100f);
                canvas.drawLine(x, centerY - half, x, centerY + half, mPaint);
                x -= mBarWidth + mBarGap;
            }
        }
    }
}
