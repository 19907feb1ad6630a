/*
 * Stacks two drawables in one centred box: the unselected one is drawn with alpha 255 × offset and
 * the selected one with alpha 255 × (1 − offset), so one fades in as the other fades out. Either
 * init sets the pair, from resources at once or from URLs through Glide as each load completes,
 * and each change re-measures and redraws. transformPage only moves the offset and redraws. The
 * view's size is the larger intrinsic width and height of the two icons plus padding.
 */
package net.belnora.o2o.view.bottomtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 底部标签的图标：选中与未选中两张图叠画，按滑动比例渐变。
 * transformPage(0) shows only the selected icon, transformPage(1) only the unselected one, and
 * values between blend the two. Icons come from drawable resources or are loaded from URLs.
 */
public class TabIconView extends View {
    /**
     * Null until init supplies it; onMeasure and drawIcon both skip a null drawable.
     */
    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;
    /**
     * 0 选中，1 未选中
     */
    private float mOffset = 1f;

    public TabIconView(Context context) {
        this(context, null);
    }

    public TabIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int unselectedRes, int selectedRes) {
        mUnselectedDrawable = mutate(ContextCompat.getDrawable(getContext(), unselectedRes));
        mSelectedDrawable = mutate(ContextCompat.getDrawable(getContext(), selectedRes));
        // A re-measure is needed because onMeasure sizes the view from the drawables' intrinsic
        // sizes.
        requestLayout();
        invalidate();
    }

    /**
     * The icons show once loaded.
     */
    public void init(String unselectedUrl, String selectedUrl) {
        // The two loads are independent: whichever finishes first is drawn alone until the other
        // arrives, and each arrival re-measures because the size may grow.
        Glide.with(getContext()).load(unselectedUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mUnselectedDrawable = mutate(resource);
                requestLayout();
                invalidate();
            }
        });
        Glide.with(getContext()).load(selectedUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mSelectedDrawable = mutate(resource);
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * @param offset 0 for the selected look, 1 for the unselected look
     */
    public void transformPage(float offset) {
        // Clamping keeps both alphas in onDraw within 0..255; for example, 1.3 becomes 1.
        mOffset = Math.max(0f, Math.min(1f, offset));
        invalidate();
    }

    /**
     * Each tab gets its own copy, so alpha changes do not reach other users of the same image.
     */
    private static Drawable mutate(Drawable drawable) {
        return drawable == null ? null : drawable.mutate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        // Width and height are maximised separately, so a 24×48 icon and a 48×24 icon give 48×48
        // before padding.
        for (Drawable d : new Drawable[]{mSelectedDrawable, mUnselectedDrawable}) {
            if (d != null) {
                w = Math.max(w, d.getIntrinsicWidth());
                h = Math.max(h, d.getIntrinsicHeight());
            }
        }
        // resolveSize honours an exact or at-most size from the parent, so the icons may get less
        // room than asked for; drawIcon then scales them down.
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With offset 0.25 the unselected icon gets alpha 63 and the selected one gets (int)
        // 191.25 = 191.
        drawIcon(canvas, mUnselectedDrawable, (int) (255 * mOffset));
        drawIcon(canvas, mSelectedDrawable, (int) (255 * (1 - mOffset)));
    }

    /**
     * Draws the icon centred and scaled down, if need be, to fit inside the padding.
     */
    private void drawIcon(Canvas canvas, Drawable drawable, int alpha) {
        if (drawable == null || alpha <= 0) {
            return;
        }
        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        // A drawable with no intrinsic size reports a value of 0 or less and is stretched to the
        // whole padded area.
        int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : availW;
        int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : availH;
        // The scale is capped at 1, so icons only shrink. For a 40×40 area and an 80×60 icon, the
        // scale is 0.5, giving 40×30 drawn 5 px below the top padding.
        float scale = Math.min(1f, Math.min((float) availW / dw, (float) availH / dh));
        int w = (int) (dw * scale);
        int h = (int) (dh * scale);
        int left = getPaddingLeft() + (availW - w) / 2;
        int top = getPaddingTop() + (availH - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
