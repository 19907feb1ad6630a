/*
 * Describes one bottom tab: its title, plus a selected and an unselected image, each given as a
 * URL or a drawable resource.
 */
package net.belnora.o2o.view.bottomtab;

import android.support.annotation.DrawableRes;

public interface BaseTabEntity {

    String getTabTitle();

    String getTabSelectedUrl();

    String getTabUnselectedUrl();


    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
