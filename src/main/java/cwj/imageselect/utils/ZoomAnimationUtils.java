/*
 * Makes a full preview image grow out of a thumbnail's rectangle on screen and fades in a backdrop
 * colour, both over the same 300 ms. zoomIn compares the ZoomInfo with the view's current screen
 * position and size, so it only gives a real zoom once the view has been laid out.
 * fadeInBackground drives the alpha of the drawable it is given for as long as its animator runs.
 */
package cwj.imageselect.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 预览图从缩略图位置放大进入，背景渐显
 */
public class ZoomAnimationUtils {

    private static final long DURATION = 300;

    /**
     * 缩略图在屏幕上的位置和大小
     */
    public static class ZoomInfo {
        /**
         * Top-left corner in screen coordinates, compared with the target view's
         * getLocationOnScreen.
         */
        public int screenX;
        public int screenY;
        public int width;
        public int height;

        public ZoomInfo(int screenX, int screenY, int width, int height) {
            this.screenX = screenX;
            this.screenY = screenY;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 把 view 从缩略图的位置和大小放大到它自己的位置和大小
     */
    public static void zoomIn(ZoomInfo zoomInfo, ImageView view, Animator.AnimatorListener listener) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Start scale is thumbnail size over view size: a 200 px thumbnail into a 1000 px view
        // starts at 0.2. A zero size falls back to 1 so nothing is divided by zero.
        float scaleX = view.getWidth() == 0 ? 1f : (float) zoomInfo.width / view.getWidth();
        float scaleY = view.getHeight() == 0 ? 1f : (float) zoomInfo.height / view.getHeight();
        // 以左上角为中心缩放，平移到缩略图的左上角
        view.setPivotX(0);
        view.setPivotY(0);
        // Offset from the view's corner to the thumbnail's corner: a thumbnail at x 120 over a
        // view at x 0 starts 120 px right and slides back to 0.
        float fromX = zoomInfo.screenX - location[0];
        float fromY = zoomInfo.screenY - location[1];

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY, 1f));
        set.setDuration(DURATION);
        // The optional listener receives the events of the whole set, such as its end.
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * 把 drawable 设为 view 的背景，透明度从 fromAlpha 变到 toAlpha（0-255）
     */
    public static void fadeInBackground(View view, final ColorDrawable drawable, int fromAlpha, int toAlpha) {
        // Alpha is set before attaching, so the first frame already shows fromAlpha.
        drawable.setAlpha(fromAlpha);
        view.setBackground(drawable);
        ValueAnimator animator = ValueAnimator.ofInt(fromAlpha, toAlpha);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, which matches this cast; each frame writes into
                // the drawable passed in.
                drawable.setAlpha((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
