/*
 * Shows a low-balance prompt that cannot be cancelled, with a title and an image loaded by Glide.
 * newInstance stores both strings in the fragment arguments, and onCreateDialog reads them back,
 * so they survive fragment recreation. The pay button is wired to BalanceLowerDialog$1, which
 * posts an event and dismisses. The back button is wired to BalanceLowerDialog$2, which only
 * dismisses. Both send their clicks through AntiShakeAspect.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import net.belnora.o2o.R;

public class BalanceLowerDialog extends DialogFragment {


    public static BalanceLowerDialog newInstance(String title,String image) {

        BalanceLowerDialog dialog = new BalanceLowerDialog();

        Bundle args = new Bundle();
        args.putString("lowestConsumptionTitle",title);
        args.putString("lowestConsumptionHeader",image);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() is null unless the fragment was built through newInstance, so any other
        // way of creating it crashes here.
        String lowestConsumptionTitle = getArguments().getString("lowestConsumptionTitle");
        String lowestConsumptionHeader = getArguments().getString("lowestConsumptionHeader");

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_balance_lower, null);

        TextView title = view.findViewById(R.id.tv_title);
        ImageView icon = view.findViewById(R.id.imgv_icon);

        title.setText(lowestConsumptionTitle);

        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

        // The image string goes to Glide unchanged; loading is asynchronous and fills icon when it
        // completes.
        Glide.with(getActivity())
                .load(lowestConsumptionHeader)
                .dontAnimate()
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(icon);

        view.findViewById(R.id.btn_pay).setOnClickListener(new BalanceLowerDialog$1(this));

        view.findViewById(R.id.iv_back).setOnClickListener(new BalanceLowerDialog$2(this));


        Dialog dialog = new Dialog(getActivity());
        //去掉顶部的titlebar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Needed as well as dialog.setCancelable: DialogFragment reapplies its own cancelable
        // setting to the dialog once shown, which would otherwise bring back dismissal by the back
        // key.
        setCancelable(false);
        dialog.onWindowAttributesChanged(attributes);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
