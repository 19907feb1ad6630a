/*
 * Dialog that tells the user which door-opening style is active. newInstance stores the style in
 * the fragment arguments, and onBaseAttach reads it back into the style field. initView then fills
 * the two text views from that field and wires the close button to OpenDoorDialog$1.
 * isClickOutsideCancel answers false.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class OpenDoorDialog extends BaseDialogFragment {

    TextView openStyleText;
    TextView changeStyleText;
    private int style;

    /**
     * Creating the dialog here is what puts the "style" key into the arguments that onBaseAttach
     * later reads.
     */
    public static OpenDoorDialog newInstance(int style) {
        OpenDoorDialog dialog = new OpenDoorDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("style", style);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onBaseAttach(Context context) {
        // Relies on the dialog having been built by newInstance so that the arguments exist; a
        // missing "style" key reads as 0.
        style = getArguments().getInt("style");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_open_door;
    }

    @Override
    public void initView(View view) {
        openStyleText = view.findViewById(R.id.tv_open_style);
        changeStyleText = view.findViewById(R.id.tv_change_style);
        // The style selects one of three text pairs; any value other than 0 or 1, such as 2 or -1,
        // takes the final branch.
        if (style == 0) {
            openStyleText.setText("当前开门方式为：摇一摇开门");
            changeStyleText.setText("请在“我的-开门方式”可切换至贴近开门");
        } else if (style == 1) {
            openStyleText.setText("当前开门方式为：贴近开门");
            changeStyleText.setText("请在“我的-开门方式”可切换至摇一摇开门");
        } else {
            openStyleText.setText("当前开门方式为：一键开门");
            changeStyleText.setText("请在“我的-开门方式”可切换至摇一摇开门\n或贴近开门");
        }

        // Each view gets a new listener that holds this dialog, so a click can dismiss it.
        view.findViewById(R.id.close).setOnClickListener(new OpenDoorDialog$1(this));

    }


    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }
}
