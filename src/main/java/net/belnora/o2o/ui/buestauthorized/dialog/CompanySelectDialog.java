/*
 * Shows a non-cancelable, horizontally centered dialog listing company names, built once in
 * onCreateDialog from the list that newInstance stores in the fragment arguments. Picking a row
 * posts an EventCenter carrying MessageCodes.resultCode300 and the chosen name on the default
 * EventBus, then dismisses. The cancel text dismisses through DismissClickListener and posts
 * nothing. Only subscribers registered on EventBus learn which company was chosen.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.utils.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class CompanySelectDialog extends DialogFragment {
    private ArrayList<String> companies = new ArrayList<>();
    private TextView cancelView;
    private RecyclerView recyclerView;
    private CompanySelectAdapter adapter;
    /**
     * Holds the last clicked name, which is what the posted event carries.
     */
    private String selectedCompany;

    public CompanySelectDialog() {
    }

    /**
     * Use this factory: onCreateDialog reads the list back under key company and calls size() on
     * it, so a fragment built without that argument fails there.
     */
    public static CompanySelectDialog newInstance(ArrayList<String> companies) {
        CompanySelectDialog fragment = new CompanySelectDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("company", companies);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_contacts_select, null);
        companies = getArguments().getStringArrayList("company");
        recyclerView = rootView.findViewById(R.id.rlv_company);
        cancelView = rootView.findViewById(R.id.tv_cancle);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        // Five or more names cap the list at 190dp so it scrolls; fewer names let it wrap its
        // rows. The cast above needs rlv_company to sit in a LinearLayout.
        if (companies.size() >= 5) {
            params.height = ScreenUtil.dp2px(getActivity(), 190);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CompanySelectAdapter(companies);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        Display defaultDisplay = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogCenter);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // DialogFragment reapplies its own cancelable flag to the dialog it shows, so setting the
        // flag only on the dialog would not hold; back presses and outside touches are both
        // ignored.
        setCancelable(false);

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER_HORIZONTAL;
        // Width is 80% of the display width in pixels, truncated; for example, 1080 px gives 864.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        window.setAttributes(attributes);

        cancelView.setOnClickListener(new DismissClickListener(this, dialog));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so it picks the clicked name.
                selectedCompany = companies.get(position);
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode300, selectedCompany));
                dialog.dismiss();
            }
        });
        return dialog;
    }


}
