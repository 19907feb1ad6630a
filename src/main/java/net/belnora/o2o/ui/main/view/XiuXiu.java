/*
 * Draws a round door button with waves that expand and fade from the centre in a loop, and reports
 * each finished press to a listener. Touch events on the button post message 1 on down and message
 * 2 on up or cancel to a main-thread Handler. For each message the handler stops the pending loop,
 * clears the waves, switches the button and wave drawables between pressed and normal, and
 * restarts the loop. startWave adds one wave and posts itself again after one second until
 * stopWaves or the next touch message removes the pending post. No wave appears until startWave is
 * called from outside or the button is first touched.
 */
package net.belnora.o2o.ui.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import net.belnora.o2o.R;

public class XiuXiu extends FrameLayout {

    private ImageView button;
    private ImageView outerCircle;
    private FrameLayout moveCircle;

    /**
     * Length in milliseconds of each wave's animation; 3200 applies only until the first touch
     * message, which sets it to 3000 for good.
     */
    private int duration = 3200;

    /**
     * The listener hears only a completed press (ACTION_UP), not the down or a cancelled gesture.
     */
    public void setOnBtnPressListener(ButtonPressListener pressListener) {
        this.pressListener = pressListener;
    }

    private ButtonPressListener pressListener;

    public XiuXiu(Context context) {
        this(context, null);
    }

    public XiuXiu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiuXiu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added with MATCH_PARENT on both axes, so the inflated
        // layout fills this frame.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.xiu_view, null, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(child, params);
        button = (ImageView) findViewById(R.id.iv_btn);
        outerCircle = (ImageView) findViewById(R.id.iv_out_circle);
        moveCircle = (FrameLayout) findViewById(R.id.fl_move_circle);

        button.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only down, up and cancel are handled. Returning true consumes the gesture, which is what
                // lets the button receive the up event after its down.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// first down btn
                        // Message 1 switches to the pressed look; no listener call happens until
                        // the finger lifts.
                        handler.sendEmptyMessage(1);
                        break;
                    case MotionEvent.ACTION_UP:// second up btn
                        handler.sendEmptyMessage(2);
                        if (pressListener != null) {
                            pressListener.onPressed();
                        }
                        break;
                    // A cancelled gesture returns to the normal look like an up, but onPressed is
                    // not called.
                    case MotionEvent.ACTION_CANCEL:
                        handler.sendEmptyMessage(2);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Drawable used for new waves and the outer circle; the handler swaps it between the normal
     * and pressed versions before each restart.
     */
    private int waveRes = R.drawable.bg_circle_wave_normal;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Removing the pending post first keeps exactly one loop alive; without it each touch
            // would start another chain of self-posting waves.
            handler.removeCallbacks(waveRunnable);
            moveCircle.removeAllViews();
            // The outer circle is hidden on every message, and nothing in this class makes it
            // visible again.
            outerCircle.setVisibility(INVISIBLE);
            // Applies to waves started from now on; waves already running were removed from the
            // view just above.
            duration = 3000;
            if (msg.what == 1) {// btn being clicked
                button.setImageResource(R.drawable.ic_door_press);
                waveRes = R.drawable.bg_circle_wave_press;
                outerCircle.setImageResource(waveRes);
            } else if (msg.what == 2) {// btn a click release
                button.setImageResource(R.drawable.ic_door_normal);
                waveRes = R.drawable.bg_circle_wave_normal;
                outerCircle.setImageResource(waveRes);
            }
            startWave();
        }
    };
    Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            startWave();
        }
    };

    /**
     * Adds one expanding, fading wave and schedules the next one.
     */
    public void startWave() {
        final ImageView wave = new ImageView(getContext());
        // Each wave starts as a centred 100 dp square and scales to five times that, 500 dp, as it
        // fades out.
        LayoutParams params = new LayoutParams(dpToPx(getContext(), 100), dpToPx(getContext(), 100));
        params.gravity = Gravity.CENTER;
        wave.setLayoutParams(params);
        wave.setImageResource(waveRes);
        moveCircle.addView(wave);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(wave, "scaleX", 1.0f, 5.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(wave, "scaleY", 1.0f, 5.0f);
        // Alpha fades from half-opaque to invisible with the default interpolator, while both
        // scales grow linearly.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(wave, "alpha", 0.5f, 0f);
        animatorX.setDuration(duration);
        animatorY.setDuration(duration);
        animatorAlpha.setDuration(duration);
        animatorX.setInterpolator(new LinearInterpolator());
        animatorY.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();// add a listener of its end
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each wave removes itself when its animation ends, so moveCircle holds only waves
                // that are still animating.
                moveCircle.removeView(wave);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A new wave every 1000 ms against a 3000 ms animation means about three waves are on
        // screen at once.
        handler.postDelayed(waveRunnable, 1000);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 100 dp at density 2.625 gives
     * 262.5 + 0.5 = 263 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Ends the loop and clears the waves, but a later touch message calls startWave again and
     * resumes it.
     */
    public void stopWaves() {
        moveCircle.removeAllViews();
        handler.removeCallbacks(waveRunnable);
    }

    public interface ButtonPressListener {
        void onPressed();
    }
}
