package net.belnora.o2o.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中的 ImageSpan。
 * The drawable must already have its bounds set, as for any ImageSpan; it is drawn centred on
 * the line of text instead of sitting on the baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the text is halfway between ascent and descent around the baseline y.
        // Example: y 40, ascent -30, descent 8 gives a middle of 29; a 50 px icon then starts at 4.
        int textMiddle = y + (fm.descent + fm.ascent) / 2;
        int transY = textMiddle - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
