/*
 * Builds and starts overlay tours through the guide library's singleton manager, one method per
 * screen. Each method makes TipLayouts with an HTML string resource, a button background and an
 * arrow drawable with an angle, and wraps them. It then chains addHighlight/setTip pairs so that
 * each tip belongs to the highlight added just before it, and show() starts the sequence. The
 * GuideCallback used here is the library's interface, not the one in this package.
 */
package net.belnora.o2o.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Html;
import android.view.View;

import com.cymevik.android.userguide.highlight.CircleHighlight;
import com.cymevik.android.userguide.highlight.Padding;
import com.cymevik.android.userguide.highlight.RectHighlight;
import com.cymevik.android.userguide.tipview.TipLayout;
import com.cymevik.android.userguide.tipview.TipLayoutWrapper;
import com.cymevik.android.userguide.userGuide.GuideCallback;
import com.cymevik.android.userguide.userGuide.UserGuideManager;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;

public class GuideHelper {

    /**
     * Three-step home page tour. The views must already be laid out, because the current width and
     * height of views 2 and 3 size the images drawn inside their highlights.
     */
    public static void showHomePageGuides(Activity context, View targetView1, View targetView2, View targetView3, GuideCallback callback) {

        TipLayout tipLayout1 = new TipLayout(context);
        tipLayout1.setTipText(Html.fromHtml(context.getString(R.string.home_page_guide1)));
        tipLayout1.setBtnBackground(R.drawable.btn_iknow2);
        tipLayout1.setArrow(R.drawable.guide_arrow2,0);
        TipLayoutWrapper tipLayoutWrapper1 = new TipLayoutWrapper(tipLayout1);

        TipLayout tipLayout2 = new TipLayout(context);
        // The first tip keeps the library's default drawing position; the second and third turn it
        // off.
        tipLayout2.setDrawPosition(false);
        tipLayout2.setTipText(Html.fromHtml(context.getString(R.string.home_page_guide2)));
        tipLayout2.setBtnBackground(R.drawable.btn_iknow2);
        tipLayout2.setArrow(R.drawable.guide_arrow3,  0);
        TipLayoutWrapper tipLayoutWrapper2 = new TipLayoutWrapper(tipLayout2);


        TipLayout tipLayout3 = new TipLayout(context);
        tipLayout3.setDrawPosition(false);
        tipLayout3.setTipText(Html.fromHtml(context.getString(R.string.home_page_guide3)));
        tipLayout3.setBtnBackground(R.drawable.btn_iknow2);
        tipLayout3.setArrow(R.drawable.guide_arrow3,   0);
        TipLayoutWrapper tipLayoutWrapper3 = new TipLayoutWrapper(tipLayout3);

        // Images shown inside the second and third highlights; the log lines compare the image's
        // size with the view it will be stretched over.
        Bitmap bp1 = BitmapFactory.decodeResource(context.getResources(), (R.drawable.souye_img_jiaowuyefei_guide));
        LogUtils.loge("======引导页=====Bitmap=getHeight==" + bp1.getHeight() + "===getWidth===" + bp1.getWidth());
        LogUtils.loge("======引导页=====view2=getHeight==" + targetView2.getHeight() + "===getWidth===" + targetView2.getWidth());


        Bitmap bp2 = BitmapFactory.decodeResource(context.getResources(), (R.drawable.souye_img_fangkedengji_guide));
        // The order of the chain sets the order of the steps: view 1 plain, then views 2 and 3
        // with their scaled images.
        UserGuideManager.getInstance().getGuide(context)
                .setCallback(callback)
                .addHighlight(new RectHighlight(targetView1)).setTip(tipLayoutWrapper1)
                .addHighlight(new RectHighlight(targetView2, scaleBitmap(bp1, targetView2.getWidth(), targetView2.getHeight()))).setTip(tipLayoutWrapper2)
                .addHighlight(new RectHighlight(targetView3, scaleBitmap(bp2, targetView3.getWidth(), targetView3.getHeight()))).setTip(tipLayoutWrapper3).show();
    }

    /**
     * Stretches the whole bitmap to exactly newWidth by newHeight, even if that changes its aspect
     * ratio. For example, 200x100 scaled to 400x50 gives scale factors 2.0 and 0.5. The float
     * casts matter, because integer division would make 50/100 equal 0. The filter flag smooths
     * the resampled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBit;
    }
    public static void reset() {
    }

    /**
     * Two-step tour with circular highlights; only the second one passes padding values to the
     * library.
     */
    public static void showChargeGuides(Activity context, View targetView1, View targetView2, GuideCallback callback) {

        TipLayout tipLayout1 = new TipLayout(context);
        tipLayout1.setTipText(Html.fromHtml(context.getString(R.string.charge_guide)));
        tipLayout1.setBtnBackground(R.drawable.btn_iknow);
        tipLayout1.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper1 = new TipLayoutWrapper(tipLayout1);

        TipLayout tipLayout2 = new TipLayout(context);
        tipLayout2.setTipText(Html.fromHtml(context.getString(R.string.input_num_guide)));
        tipLayout2.setBtnBackground(R.drawable.btn_iknow);
        tipLayout2.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper2 = new TipLayoutWrapper(tipLayout2);


        UserGuideManager.getInstance().getGuide(context)
                .setCallback(callback)
                .addHighlight(new CircleHighlight(targetView1)).setTip(tipLayoutWrapper1)
                .addHighlight(new CircleHighlight(targetView2, new Padding(-20, 20, -20, 20))).setTip(tipLayoutWrapper2).show();
    }

    public static void showChargeFreeGuides(Activity context, View targetView1, View targetView2, View targetView3, GuideCallback callback) {
        // Each non-null view adds one step, so the tour has between zero and three steps, and
        // show() is still called when all three views are null.
        if (targetView1 != null) {
            TipLayout tipLayout1 = new TipLayout(context);
            tipLayout1.setTipText(Html.fromHtml(context.getString(R.string.charge_free_status)));
            tipLayout1.setArrow(R.drawable.left_up_arrow_head, -135);
            tipLayout1.setBtnBackground(R.drawable.btn_iknow);
            TipLayoutWrapper tipLayoutWrapper1 = new TipLayoutWrapper(tipLayout1);
            // The steps form one tour only if getGuide(context) returns the same pending guide on
            // each call for this activity.
            UserGuideManager.getInstance().getGuide(context)
                    .addHighlight(new RectHighlight(targetView1, new Padding(20, -20, 20, -20))).setTip(tipLayoutWrapper1);
        }
        if (targetView2 != null) {
            TipLayout tipLayout2 = new TipLayout(context);
            tipLayout2.setTipText(Html.fromHtml(context.getString(R.string.charge_charge_status)));
            tipLayout2.setArrow(R.drawable.left_up_arrow_head, -135);
            tipLayout2.setBtnBackground(R.drawable.btn_iknow);
            TipLayoutWrapper tipLayoutWrapper2 = new TipLayoutWrapper(tipLayout2);
            UserGuideManager.getInstance().getGuide(context)
                    .addHighlight(new RectHighlight(targetView2, new Padding(20, -20, 20, -20))).setTip(tipLayoutWrapper2);
        }
        if (targetView3 != null) {
            TipLayout tipLayout3 = new TipLayout(context);
            tipLayout3.setTipText(Html.fromHtml(context.getString(R.string.charge_break_down_status)));
            tipLayout3.setArrow(R.drawable.left_up_arrow_head, -135);
            tipLayout3.setBtnBackground(R.drawable.btn_ikonw);
            TipLayoutWrapper tipLayoutWrapper3 = new TipLayoutWrapper(tipLayout3);
            UserGuideManager.getInstance().getGuide(context)
                    .addHighlight(new RectHighlight(targetView3, new Padding(20, -20, 20, -20))).setTip(tipLayoutWrapper3);
        }
        // The callback and show() are applied once, after all the conditional steps are added.
        UserGuideManager.getInstance().getGuide(context).setCallback(callback).show();
    }

    /**
     * Single-step guide; its padding values are the same as in the charge-free status steps.
     */
    public static void showChargeOnceGuide(Activity context, View targetView, GuideCallback callback) {

        TipLayout tipLayout = new TipLayout(context);
        tipLayout.setTipText(Html.fromHtml(context.getString(R.string.charge_status_once_tip)));
        tipLayout.setBtnBackground(R.drawable.btn_iknow);
        tipLayout.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper = new TipLayoutWrapper(tipLayout);

        UserGuideManager.getInstance().getGuide(context)
                .setCallback(callback)
                .addHighlight(new RectHighlight(targetView, new Padding(20, -20, 20, -20))).setTip(tipLayoutWrapper).show();
    }

    /**
     * Same as showChargeOnceGuide except for the text and the padding, whose last two values are
     * 0.
     */
    public static void showChargeStatusGuide(Activity context, View targetView, GuideCallback callback) {

        TipLayout tipLayout = new TipLayout(context);
        tipLayout.setTipText(Html.fromHtml(context.getString(R.string.charge_status_tip)));
        tipLayout.setBtnBackground(R.drawable.btn_iknow);
        tipLayout.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper = new TipLayoutWrapper(tipLayout);

        UserGuideManager.getInstance().getGuide(context)
                .setCallback(callback)
                .addHighlight(new RectHighlight(targetView, new Padding(20, -20, 0, 0))).setTip(tipLayoutWrapper).show();
    }

    /**
     * Single-step guide whose padding values are half those of the charge guides.
     */
    public static void showCardGuide(Activity context, View targetView, GuideCallback callback) {

        TipLayout tipLayout = new TipLayout(context);
        tipLayout.setTipText(Html.fromHtml(context.getString(R.string.add_card_tip)));
        tipLayout.setBtnBackground(R.drawable.btn_iknow);
        tipLayout.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper = new TipLayoutWrapper(tipLayout);
        UserGuideManager.getInstance().getGuide(context).setCallback(callback)
                .addHighlight(new RectHighlight(targetView, new Padding(10, -10, 10, -10)))
                .setTip(tipLayoutWrapper).show();
    }


    /**
     * The caller supplies the padding, so the highlight bounds can fit different layouts.
     */
    public static void showCommunityGuide(Activity context, View targetView, Padding padding, GuideCallback callback) {

        TipLayout tipLayout = new TipLayout(context);
        tipLayout.setTipText(Html.fromHtml(context.getString(R.string.add_charge_community)));
        tipLayout.setBtnBackground(R.drawable.btn_iknow);
        tipLayout.setArrow(R.drawable.left_down_arow_head, -45);
        TipLayoutWrapper tipLayoutWrapper = new TipLayoutWrapper(tipLayout);
        UserGuideManager.getInstance().getGuide(context).setCallback(callback)
                .addHighlight(new RectHighlight(targetView, padding))
                .setTip(tipLayoutWrapper).show();
    }

    /**
     * One step when targetView2 is null, two otherwise; targetView1 is always highlighted first
     * with the recharge-time tip.
     */
    public static void showRechargeGuide(Activity context, View targetView1, View targetView2, GuideCallback callback) {
        TipLayout tipLayout1 = new TipLayout(context);
        tipLayout1.setTipText(Html.fromHtml(context.getString(R.string.recharge_time)));
        tipLayout1.setArrow(R.drawable.right_upper_arrowhead, -45);
        tipLayout1.setBtnBackground(R.drawable.btn_ikonw);
        TipLayoutWrapper tipLayoutWrapper1 = new TipLayoutWrapper(tipLayout1);

        if (targetView2 == null) {
            UserGuideManager.getInstance().getGuide(context)
                    .setCallback(callback)
                    .addHighlight(new RectHighlight(targetView1))
                    .setTip(tipLayoutWrapper1).show();

        } else {
            TipLayout tipLayout2 = new TipLayout(context);
            tipLayout2.setTipText(Html.fromHtml(context.getString(R.string.rule_tip)));
            tipLayout2.setBtnBackground(R.drawable.btn_iknow);
            tipLayout2.setArrow(R.drawable.right_upper_arrowhead, -45);
            TipLayoutWrapper tipLayoutWrapper2 = new TipLayoutWrapper(tipLayout2);

            UserGuideManager.getInstance().getGuide(context)
                    .setCallback(callback)
                    .addHighlight(new RectHighlight(targetView1))
                    .setTip(tipLayoutWrapper1)
                    .addHighlight(new RectHighlight(targetView2))
                    .setTip(tipLayoutWrapper2).show();
        }

    }
}
