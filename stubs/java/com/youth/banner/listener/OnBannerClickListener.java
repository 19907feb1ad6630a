/* Stand-in for the youth Banner library (not served by any registry here): told which banner
 * image was clicked, counting from 1. */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
