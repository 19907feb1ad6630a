/*
 * Warms Glide's cache with an advertisement image so a later load of the same address can be
 * served without waiting for the network.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * 门禁广告：提前把广告图片缓存下来，打开时不用再等下载
 */
public class AdvertisingManager {

    /**
     * Passed to Glide.with, which ties the preload to this context's lifecycle.
     */
    private Context context;

    public AdvertisingManager(Context context) {
        this.context = context;
    }

    /**
     * 预加载广告图片到 Glide 缓存；没有图片地址时什么也不做
     */
    public void prefetchAdvertising(String imageUrl, String url) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).preload();
    }
}
