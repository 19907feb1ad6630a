/*
 * One image slot. It inflates layout_delete_img, which holds an image view and a delete icon, and
 * reports clicks on either to its listeners with its own index. setSelectedImg shows a bitmap with
 * the delete icon, resetImage shows the default add drawable and clearImages blanks both. Each
 * click goes first to AntiShakeAspect's around advice inside an OnClickClosure. handleClick runs
 * only when that advice runs the closure, and it reports a removal for the delete icon and a
 * selection change otherwise.
 */
package net.belnora.baselibrary.commonwidget.imgUpload;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.R;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageDeleteView extends RelativeLayout implements View.OnClickListener{

    /**
     * Static description of the onClick join point, built once in the static initializer and
     * passed to the aspect with every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private Drawable defaultBackground;

    private ImageView imageView;

    private ImageView deleteView;

    /**
     * Set by setSelectedImg and cleared after a delete click is reported; selection-change
     * callbacks receive it.
     */
    private boolean selected;

    private List<DeleteListener> listeners;

    /**
     * Slot position given by the owner; every callback carries it.
     */
    private int index;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ImageDeleteView.java", ImageDeleteView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.baselibrary.commonwidget.imgUpload.ImageDeleteView", "android.view.View",
                        "v", "", "void"), 106);
    }

    public ImageDeleteView(Context context) {
        this(context, null);
    }

    public ImageDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public ImageDeleteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void setDefaultBackground(Drawable defaultBackground) {
        this.defaultBackground = defaultBackground;
        if (imageView != null) imageView.setImageDrawable(defaultBackground);
    }

    public void setDelBackground(Drawable deleteBackground) {
        if (deleteView == null) return;
        deleteView.setImageDrawable(deleteBackground);
    }

    private void initViews() {
        // The add_photo drawable is the placeholder until setDefaultBackground replaces it.
        defaultBackground = ContextCompat.getDrawable(getContext(), R.drawable.add_photo);
        // Inflated without attaching and then added as a child, so the lookups and click listeners
        // below work on that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_img, this, false);

        deleteView = (ImageView) view.findViewById(R.id.iv_del);

        imageView = (ImageView) view.findViewById(R.id.iv_img);

        addView(view);


        deleteView.setOnClickListener(this);
        imageView.setOnClickListener(this);

        listeners = new ArrayList<>();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void resetImage(){
        imageView.setImageDrawable(defaultBackground);
        deleteView.setImageDrawable(null);
    }

    public void setSelectedImg(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
        deleteView.setImageResource(R.drawable.del_img);
        selected = true;
    }

    public void clearImages(){
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (deleteView != null) {
            deleteView.setImageDrawable(null);
        }
    }

    static final void handleClick(ImageDeleteView view, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.iv_del) {
            // Listeners see the removal before selected is cleared, so during onImageRemoved it
            // still holds its old value.
            view.notifyListeners(1);
            view.selected = false;
        } else {
            view.notifyListeners(0);
        }
    }

    // 点击事件先交由切面处理，再执行 handleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point and the state array both carry this view and the clicked view, so the
            // closure can call handleClick with them.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves onClick unwrapped because
            // sneakyThrow's cast to T is unchecked.
            throw sneakyThrow(throwable);
        }
    }

    private void notifyListeners(int actionType) {
        if (listeners == null || listeners.size() == 0) return;
        for (int i = 0; i < listeners.size(); i++) {
            // 0 means a plain click on the image; any other value is reported as a removal.
            if (actionType==0) {
                listeners.get(i).onImageSelectionChanged(index, selected);
            } else {
                listeners.get(i).onImageRemoved(index);
            }
        }
    }

    public void addListener(DeleteListener listener) {
        listeners.add(listener);
    }

    // 原样抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
