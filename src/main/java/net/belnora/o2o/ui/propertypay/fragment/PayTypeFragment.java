/*
 * Offers the payment types and reports the pick over EventBus with code resultCode326 and an int
 * flag. Every registered view posts as soon as it is clicked, and the back key posts -1 like
 * cancel. The subscriber decides what each flag leads to.
 */
package net.belnora.o2o.ui.propertypay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

public class PayTypeFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_type, container, false);
        view.findViewById(R.id.rl_advances_pay).setOnClickListener(this);
        view.findViewById(R.id.rl_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.rl_ic_card).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root must be focusable and focused for the back key to reach the listener below.
        // This is redone on each resume, and each call replaces the earlier listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key posts, and it is consumed. Other keys return
                // false and are handled elsewhere.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode ==
                        KeyEvent.KEYCODE_BACK) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode326,
                            -1));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // -1 cancel, 0 submit, 1 pay, 2 advances pay, 3 IC card
        int flag = -1;
        // tv_cancel has no case, so it keeps the default of -1 and posts the same value as the
        // back key. For example, tapping rl_ic_card sets flag to 3 and posts 3.
        switch (view.getId()) {
            case R.id.tv_submit:
                flag = 0;
                break;
            case R.id.rl_advances_pay:
                flag = 2;
                break;
            case R.id.rl_pay:
                flag = 1;
                break;
            case R.id.rl_ic_card:
                flag = 3;
                break;
        }
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode326,
                flag));
    }
}
