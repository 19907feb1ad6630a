package net.belnora.o2o.view.toptab;

/**
 * Tab taps of a SlidingTabLayout.
 */
public interface OnTabSelectListener {
    /**
     * 选中了另一个标签
     */
    void onTabSelect(int position);

    /**
     * 再次点击了当前标签
     */
    void onTabReselect(int position);
}
