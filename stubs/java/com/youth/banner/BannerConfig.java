/* Stand-in for the youth Banner library (not served by any registry here): the banner style
 * constants of Banner.setBannerStyle. */
package com.youth.banner;

public class BannerConfig {

    /** A row of dots under the images, one a page, the current one brighter. */
    public static final int CIRCLE_INDICATOR = 1;
}
