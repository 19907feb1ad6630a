/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the emoticon
 * panel, a grid of the emoticons of the sets it is given; a click hands the emoticon to the
 * panel's listener. */
package cn.hadcn.keyboard.emoticon.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.emoticon.b.c_2;

public class EmoticonLayout extends LinearLayout {

    private static final int COLUMNS = 7;

    public interface a_2 {
        void onEmoticonItemClicked(cn.hadcn.keyboard.emoticon.a_2 item);
    }

    public EmoticonLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the emoticons of the config's sets, COLUMNS to a row. */
    public void a(c_2 config, final a_2 listener) {
        removeAllViews();
        LinearLayout row = null;
        int count = 0;
        for (cn.hadcn.keyboard.emoticon.b_2 set : config.getEmoticonSets()) {
            for (final cn.hadcn.keyboard.emoticon.a_2 item : set.getItems()) {
                if (count % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setText(item.e());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmoticonItemClicked(item);
                        }
                    }
                });
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                count++;
            }
        }
    }
}
