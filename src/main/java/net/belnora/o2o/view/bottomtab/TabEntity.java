/*
 * Stores a tab's title, drawable resources and image URLs in public fields, and the BaseTabEntity
 * getters return them as they are. The constructor takes the selected icon before the unselected
 * one, and the selected URL before the unselected URL. MainBottomTabLayout uses the drawables
 * unless both URLs are non-empty.
 */
package net.belnora.o2o.view.bottomtab;

import android.support.annotation.DrawableRes;

public class TabEntity implements BaseTabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public String selectedUrl;
    public String unSelectedIUrl;

    public TabEntity(String title, @DrawableRes int selectedIcon, @DrawableRes int unSelectedIcon,String selectedUrl,String unSelectedIUrl) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedUrl = selectedUrl;
        this.unSelectedIUrl = unSelectedIUrl;
    }



    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabSelectedUrl() {
        return selectedUrl;
    }

    @Override
    public String getTabUnselectedUrl() {
        return unSelectedIUrl;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
