/*
 * Adapts Glide to the banner library's ImageLoader so each banner page loads its image through
 * Glide.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图的图片加载器，path 为图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is handed to Glide unchanged.
        Glide.with(context).load(path).into(imageView);
    }
}
