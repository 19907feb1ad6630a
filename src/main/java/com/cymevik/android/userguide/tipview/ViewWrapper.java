/*
 * Supplies an already-built view wherever a ViewProvider is expected.
 */
package com.cymevik.android.userguide.tipview;

import android.content.Context;
import android.view.View;

public class ViewWrapper implements ViewProvider {

    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView(Context context) {
        return this.view;
    }

}
