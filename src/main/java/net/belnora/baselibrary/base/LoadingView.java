/*
 * Callbacks a view implements to show a titled loading indicator and hide it.
 */
package net.belnora.baselibrary.base;

public interface LoadingView {
    void showLoading(String title);

    /**
     * Hide progress dialog.
     */
    void stopLoading();
}
