package net.belnora.o2o.view.guide.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.view.guide.view.clip.BaseClipPosition;
import net.belnora.o2o.view.guide.view.face.IntroPanel;
import net.belnora.o2o.view.guide.view.layer.GuidView;

/**
 * 新手引导。
 * Built as a chain: newLayer starts a layer, buildViewRectClip and buildIntroPanel give it its
 * hole and its picture. show() puts the first layer over the activity's content; each tap that
 * moves the guide on (see GuidView) replaces it with the next layer, and after the last one the
 * guide is gone.
 */
public class SmartGuide {

    public enum AlignX {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    public enum AlignY {
        ALIGN_TOP, ALIGN_CENTER, ALIGN_BOTTOM
    }

    public interface ClipPositionBuilder {
        BaseClipPosition buildTarget();
    }

    public interface IntroPanelBuilder {
        IntroPanel buildFacePanel();
    }

    public interface OnGuidClickListener {
        /**
         * A tap outside the hole and the picture; true keeps the layer showing.
         */
        boolean emptyErrorClicked(SmartGuide guide);

        void clipClicked(SmartGuide guide, GuidView clippedShape, String layerName);

        void introClicked(SmartGuide guide, GuidView introShape, String layerName);
    }

    private static class Layer {
        String name;
        BaseClipPosition clipPosition;
        IntroPanel introPanel;
    }

    private Activity activity;
    /**
     * 蒙层底色
     */
    private int baseColor = 0x99000000;
    private List<Layer> layers = new ArrayList<>();
    private OnGuidClickListener onGuidClickListener;
    private int shownIndex = -1;
    private GuidView shownView;

    private SmartGuide(Activity activity) {
        this.activity = activity;
    }

    public static SmartGuide newGuide(Activity activity) {
        return new SmartGuide(activity);
    }

    public SmartGuide initBaseColor(int color) {
        baseColor = color;
        return this;
    }

    public SmartGuide newLayer(String name) {
        Layer layer = new Layer();
        layer.name = name;
        layers.add(layer);
        return this;
    }

    public SmartGuide buildViewRectClip(ClipPositionBuilder builder) {
        currentLayer().clipPosition = builder.buildTarget();
        return this;
    }

    public SmartGuide buildIntroPanel(IntroPanelBuilder builder) {
        currentLayer().introPanel = builder.buildFacePanel();
        return this;
    }

    public SmartGuide setOnGuidClickListener(OnGuidClickListener listener) {
        onGuidClickListener = listener;
        return this;
    }

    /**
     * A clip or picture given before any newLayer gets a layer with no name.
     */
    private Layer currentLayer() {
        if (layers.isEmpty()) {
            newLayer(null);
        }
        return layers.get(layers.size() - 1);
    }

    public void show() {
        shownIndex = -1;
        next();
    }

    /**
     * Takes the shown layer away and shows the next one, if any.
     */
    public void next() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (shownView != null) {
            content.removeView(shownView);
            shownView = null;
        }
        shownIndex++;
        if (shownIndex >= layers.size()) {
            return;
        }
        final Layer layer = layers.get(shownIndex);
        // Posted so that the target views have been laid out when their places are read.
        content.post(new Runnable() {
            @Override
            public void run() {
                if (layer.clipPosition != null) {
                    layer.clipPosition.build(activity);
                }
                if (layer.introPanel != null) {
                    layer.introPanel.build(activity);
                }
                shownView = new GuidView(activity, SmartGuide.this, layer.name, baseColor,
                        layer.clipPosition, layer.introPanel, onGuidClickListener);
                content.addView(shownView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
