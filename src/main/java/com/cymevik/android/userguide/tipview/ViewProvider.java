/*
 * Abstraction for anything that can hand back a view to display, given a context.
 */
package com.cymevik.android.userguide.tipview;

import android.content.Context;
import android.view.View;

public interface ViewProvider {

    View getView(Context context);

}
