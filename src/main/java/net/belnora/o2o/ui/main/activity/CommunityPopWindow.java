/*
 * A full-screen popup that shows the community layout and closes itself when its bottom area is
 * tapped, routing that tap through a listener that applies the anti-shake aspect before
 * dismissing.
 */
package net.belnora.o2o.ui.main.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.belnora.o2o.R;

public class CommunityPopWindow extends PopupWindow {

    public CommunityPopWindow(Context ctx) {
        super(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootView = inflater.inflate(R.layout.poplayout_community, null);
        setContentView(rootView);
        rootView.findViewById(R.id.pop_bottom).setOnClickListener(new CommunityPopWindowClickListener(this));
        setAnimationStyle(R.style.popup_enter);
        setOutsideTouchable(false);
        // -1 is MATCH_PARENT, so the popup fills its parent in both directions.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
