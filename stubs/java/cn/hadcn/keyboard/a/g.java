/* Stand-in for the hadcn chat keyboard library (not served by any registry here): its size helper,
 * kept under the library's shrunk name. */
package cn.hadcn.keyboard.a;

import android.content.Context;

public class g {

    /** dp to px, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
