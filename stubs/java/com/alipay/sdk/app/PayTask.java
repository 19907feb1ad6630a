/* Stand-in for the Alipay SDK's PayTask (not served by any registry here). It is a billing
 * stand-in: no payment ever succeeds through it. payV2 answers at once with the result map of a
 * payment the user cancelled (resultStatus "6001"), which the callers treat as not paid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /* The status every payV2 answers with. There is no setter: only a test may change it (by
     * reflection), e.g. to "9000" for a paid order. */
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /* Blocks as the real call does until the payment flow ends; here it ends at once. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
