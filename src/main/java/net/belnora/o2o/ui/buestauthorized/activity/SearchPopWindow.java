/*
 * A popup window that shows the poplayout_search layout with the popup_enter animation. Touches
 * outside it are not marked as outside-touchable.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.belnora.o2o.R;

public class SearchPopWindow extends PopupWindow {

    public SearchPopWindow(Context context) {
        super(context);


        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.poplayout_search, null);
        setContentView(content);

        setAnimationStyle(R.style.popup_enter);
        setOutsideTouchable(false);
        // An empty BitmapDrawable gives the window a background that draws nothing visible.
        setBackgroundDrawable(new BitmapDrawable());
    }
}
