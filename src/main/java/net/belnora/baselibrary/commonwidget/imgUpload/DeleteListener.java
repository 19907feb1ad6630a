/*
 * Callbacks a slot fires, with its index, when its image or delete icon is clicked.
 */
package net.belnora.baselibrary.commonwidget.imgUpload;

public interface DeleteListener {

    void onImageSelectionChanged(int position, boolean isSelected);

    void onImageRemoved(int position);
}
