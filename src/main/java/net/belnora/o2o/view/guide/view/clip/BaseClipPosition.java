package net.belnora.o2o.view.guide.view.clip;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.belnora.o2o.view.guide.view.base.LayerBaseHold;

/**
 * 引导层上的镂空区域。
 * build works out clipRect, in the coordinates of the activity's content view; draw cuts the
 * hole with the paint it is given.
 */
public abstract class BaseClipPosition extends LayerBaseHold {
    protected RectF clipRect = new RectF();

    public RectF getClipRect() {
        return clipRect;
    }

    @Override
    public void build(@Nullable Fragment fragment) {
        build(fragment == null ? null : fragment.getActivity());
    }
}
