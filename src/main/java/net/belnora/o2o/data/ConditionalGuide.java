/*
 * Guide whose show check is delegated to a pluggable GuideCondition.
 */
package net.belnora.o2o.data;

import android.view.View;

public class ConditionalGuide extends BaseGuide {

    private GuideCondition condition;

    public ConditionalGuide(View view, String uniqueKey) {
        super(view, uniqueKey);
    }

    public ConditionalGuide(View view, String uniqueKey, boolean delayed) {
        super(view, uniqueKey, delayed);
    }

    public ConditionalGuide(View view, String uniqueKey, boolean delayed, long delayMillis) {
        super(view, uniqueKey, delayed, delayMillis);
    }

    public void setCondition(GuideCondition condition) {
        this.condition = condition;
    }

    @Override
    public boolean canShow() {
        // The condition is read on each show() call, so one set after construction still applies;
        // with no condition set, the guide is always showable.
        return condition == null ? true : condition.canShow();
    }
}
