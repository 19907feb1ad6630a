/*
 * A Glide BitmapTransformation. It first center-crops the picture to the requested size, then
 * draws the shape drawable onto a transparent pooled bitmap and lays the picture over it with
 * SRC_IN. equals, hashCode and the disk cache key all depend only on the shape id, so two
 * instances with the same id share cached results.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 把图片裁成气泡等自定义形状。
 * The picture is centre-cropped to the requested size and then kept only where the shape
 * drawable (a chat bubble, say) is opaque. A shape id of 0 leaves the centre-cropped picture as is.
 */
public class CustomShapeTransformation extends BitmapTransformation {
    /**
     * Used in both hashCode and the disk cache key to tell this transformation's results apart
     * from those of others.
     */
    private static final String ID = "net.belnora.o2o.view.CustomShapeTransformation";

    private final Context mContext;
    /**
     * 形状图片的资源 id
     */
    private final int mShapeRes;

    public CustomShapeTransformation(Context context, int shapeRes) {
        // The application context is kept, so the transformation does not hold on to an activity.
        mContext = context.getApplicationContext();
        mShapeRes = shapeRes;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to the target size first, so the shape is stretched over exactly the final bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (mShapeRes == 0) {
            return cropped;
        }
        Drawable shape = ContextCompat.getDrawable(mContext, mShapeRes);
        if (shape == null) {
            return cropped;
        }
        // Cleared to transparent, so the only alpha in the mask comes from the shape's paint.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        // The shape is drawn first; SRC_IN then keeps the picture only where the shape has paint.
        shape.setBounds(0, 0, cropped.getWidth(), cropped.getHeight());
        shape.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, cropped.getWidth(), cropped.getHeight());
        canvas.drawBitmap(cropped, rect, rect, paint);
        // Detaches the canvas from the result before the result is handed back.
        canvas.setBitmap(null);
        // centerCrop can return the input itself; only a separate intermediate bitmap goes back to
        // the pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomShapeTransformation && ((CustomShapeTransformation) o).mShapeRes == mShapeRes;
    }

    @Override
    public int hashCode() {
        // Example: shape id 7 gives ID.hashCode() * 31 + 7.
        return ID.hashCode() * 31 + mShapeRes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mShapeRes).getBytes(Charset.forName("UTF-8")));
    }
}
