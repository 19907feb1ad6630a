/* Stand-in for the hadcn chat keyboard library (not served by any registry here): one entry of the
 * media panel of the input bar (an icon with a label); a click on it reaches its listener with the
 * entry's id. */
package cn.hadcn.keyboard.media;

public class MediaItem {

    public interface MediaItemClickListener {
        void onMediaItemClick(int id);
    }

    private final int id;
    private final int iconRes;
    private final String text;
    private final MediaItemClickListener listener;

    public MediaItem(int id, int iconRes, String text, MediaItemClickListener listener) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public MediaItemClickListener getListener() {
        return listener;
    }
}
