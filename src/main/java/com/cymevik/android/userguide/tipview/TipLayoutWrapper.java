/*
 * Supplies an existing TipLayout wherever a ViewProvider is expected.
 */
package com.cymevik.android.userguide.tipview;

import android.content.Context;
import android.view.View;

public class TipLayoutWrapper implements ViewProvider{
    private TipLayout tipLayout;

    public TipLayoutWrapper(TipLayout tipLayout) {
        this.tipLayout=tipLayout;
    }

    @Override
    public View getView(Context context) {
        return tipLayout;
    }
}
