/*
 * Shows a bottom-anchored, full-width picker with cancel, camera and photo choices, built by hand
 * as a plain Dialog instead of an AlertDialog. Each choice view gets its own listener class
 * holding this fragment, so the listener can dismiss it. The camera and photo listeners post on
 * EventBus, which hands the choice back to whoever subscribed.
 */
package net.belnora.o2o.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.belnora.o2o.R;

public class MyHeadDialog extends DialogFragment {

    /**
     * Kept so the same Dialog built in onCreateDialog is the one returned to the fragment
     * framework.
     */
    private Dialog dialog;

    public static MyHeadDialog newInstance() {
        return new MyHeadDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Inflated with no parent, so its layout params are set explicitly at the end, after
        // setContentView.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.head_pop_layout, null);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView cremra = (TextView) inflate.findViewById(R.id.cremra);
        TextView photo = (TextView) inflate.findViewById(R.id.photo);
        cancel.setOnClickListener(new MyHeadFirstListener(this));
        cremra.setOnClickListener(new MyHeadSecondListener(this));
        photo.setOnClickListener(new MyHeadThirdListener(this));
        // The title feature must be requested before setContentView, which is why it comes right
        // after construction.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The animation style is set on the window's own attributes and takes effect with the
        // gravity change when setAttributes is called below.
        lp.windowAnimations = R.style.popup_enter;
        dialog.setContentView(inflate);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Width is the display width in pixels and height is MATCH_PARENT, so the sheet spans the
        // screen edge to edge at the bottom.
        inflate.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

}
