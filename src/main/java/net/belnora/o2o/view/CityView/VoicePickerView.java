/*
 * Shows a voice-input overlay over the activity's content view, with a looping frame animation, a
 * button that switches between paused and listening, and a submit button that closes it. The
 * constructor inflates the voice layout into the inherited content container, builds the animation
 * from an array resource and wires the listeners. show resets the state and starts the animation.
 * A registered OnPickerDismissListener hears each pause toggle and each dismissal. onDestory drops
 * the animation before dismissing, so later start and stop calls do nothing.
 */
package net.belnora.o2o.view.CityView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.view.dateview.listener.OnDismissListener;
import net.belnora.o2o.view.CityView.view.BasePickerView;

public class VoicePickerView extends BasePickerView {

    /**
     * May stay null, so every call through it is null-checked.
     */
    OnPickerDismissListener mOnPickerDismissListener;

    private AnimationDrawable mAnim;

    public void setOnPickerDismissListener(OnPickerDismissListener l) {
        mOnPickerDismissListener = l;
    }

    final TextView mBtnContinue;

    /**
     * True while paused; the toggle button flips it and show sets it back to false.
     */
    boolean isPause = false;

    public VoicePickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_voice, contentContainer);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageView animView = (ImageView) findViewById(R.id.iv_anim);
        mBtnContinue = (TextView) findViewById(R.id.tv_speech);
        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips first so the label, the listener and the animation all see the
                // new value; from listening, one tap sets it true, shows the resume label, reports
                // onStop(true) and stops the animation.
                isPause = !isPause;
                mBtnContinue.setText(isPause ? "继续听写" : "暂停听写") ;

                if (mOnPickerDismissListener != null) {
                    mOnPickerDismissListener.onStop(isPause);
                }

                if(isPause){
                    stopAnim();
                }else{
                    startAnim();
                }
            }
        });
        animView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mAnim = new AnimationDrawable();
        TypedArray ta = context.getResources().obtainTypedArray(R.array.voice_anim);
        int len = ta.length();
        // Each resource in the array becomes one 200 ms frame, so with five entries one loop lasts
        // 1000 ms; setOneShot(false) repeats it until stopped.
        for (int i = 0; i < len; i++) {
            mAnim.addFrame(context.getResources().getDrawable(ta.getResourceId(i, 0)), 200);
        }
        ta.recycle();
        mAnim.setOneShot(false);
        animView.setImageDrawable(mAnim);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mOnPickerDismissListener != null) {
                    mOnPickerDismissListener.onDismiss();
                }
                stopAnim();
            }
        });

    }


    @Override
    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The context must be an Activity or this cast throws ClassCastException; the overlay is
        // built against the window's content view.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.findViewById(R.id.outmost_container).setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // The full-screen container is transparent, and a tap on it dismisses the overlay just as
        // submit does.
        rootView.findViewById(R.id.outmost_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);


    }

    public void stopAnim() {
        // The running check makes repeated calls harmless, and the null check covers calls after
        // onDestory.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
        }
    }

    public void startAnim() {
        if (mAnim != null && !mAnim.isRunning()) {
            mAnim.start();
        }
    }

    @Override
    public void show() {
        super.show();
        startAnim();
        // Clearing these here lets each showing start in the listening state with the pause label,
        // whatever state the last showing ended in.
        isDismissing = false;
        isPause=false;
        mBtnContinue.setText("暂停听写") ;
    }

    public void onDestory() {
        if (mAnim != null) {
            if (mAnim.isRunning()) {
                mAnim.stop();
            }
            // With the field null, the stopAnim call made by the dismiss listener during the
            // following dismiss simply skips.
            mAnim = null;
        }

        dismiss();
    }

    public interface OnPickerDismissListener {

        /*
         * listen to the event of dissmmsal
         */

        void onDismiss();

        /**
         * Receives true when the user pauses and false when the user resumes.
         */
        void onStop(boolean isPause);
    }
}
