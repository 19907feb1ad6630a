/*
 * Shows the dialog_key layout in an untitled dialog that cannot be cancelled, and reports which of
 * its two buttons was pressed to a KeyDialogListener before dismissing itself. onClick does not
 * handle clicks directly. It builds a JoinPoint and passes a KeyDialogClickInvoker closure to
 * AntiShakeAspect.aroundClick, and handleClick runs only if the aspect proceeds. The static block
 * prepares the join point's static description once per class load, so each click only creates the
 * dynamic part. setListener must be called before a button is pressed, or the choice is dropped
 * and the dialog still closes.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KeyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This description is shared by all instances and set once in the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private Dialog dialog;

    /**
     * Listener set through setListener. It may be null, and handleClick checks it before calling.
     */
    private KeyDialogListener listener;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution join point handed to the aspect.
    private static void initJoinPoints() {
        // The Factory records the source name and class that the join-point signature below
        // belongs to.
        Factory factory = new Factory("KeyDialog.java", KeyDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.activity.KeyDialog", "android.view.View", "view",
                "", "void"), 74);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent, because the Dialog becomes its container
        // through setContentView.
        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_key, null);

        TextView tvOne = (TextView) content.findViewById(R.id.tv_one);
        Button btnOne = (Button) content.findViewById(R.id.btn_one);
        Button btnTwo = (Button) content.findViewById(R.id.btn_two);
        // A click on tvOne also goes through onClick, but it matches no case in handleClick and
        // changes nothing.
        tvOne.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed on release. Together with setCancelable(false), this
                // means the back key never closes the dialog.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        dialog.setContentView(content);
        // Touches outside and cancellation are both off, so only btn_one and btn_two close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own background show at its shape and
        // size.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }


    public void setListener(KeyDialogListener listener) {
        this.listener = listener;
    }


    /**
     * The host's callbacks. onKeysDismissed reports btn_one and onKeysAuthorized reports btn_two.
     */
    public interface KeyDialogListener {
        void onKeysDismissed();

        void onKeysAuthorized();
    }

    /**
     * Static so that the closure can call it with the dialog passed in. The JoinPoint argument is
     * not used here.
     */
    static final void handleClick(KeyDialog keyDialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.btn_one:
                // The listener runs before dismiss(), so the host reacts while the dialog is still
                // attached. GuestSuccessActivity, for example, starts another activity at this
                // point.
                if (keyDialog.listener != null)
                    keyDialog.listener.onKeysDismissed();
                keyDialog.dismiss();
                break;
            case R.id.btn_two:
                if (keyDialog.listener != null)
                    keyDialog.listener.onKeysAuthorized();
                keyDialog.dismiss();
                break;
        }
    }

    // Clicks run through the anti-shake aspect, which proceeds into handleClick.
    @Override
    public void onClick(View v) {
        try {
            // The dialog is both the executing object and the target, and the clicked view is the
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries the dialog, the view and the join point. The aspect decides
            // whether handleClick runs, for example by dropping rapid repeat clicks.
            aspect.aroundClick(new KeyDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundClick can throw any Throwable. Rethrowing it through rethrow lets it leave
            // onClick unchanged, without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none.
     * This method never returns normally, and its return type only allows callers to write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
