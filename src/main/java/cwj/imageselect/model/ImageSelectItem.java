/*
 * Holds one image's file path, set once at construction.
 */
package cwj.imageselect.model;

/**
 * 一张图片，按文件路径区分
 */
public class ImageSelectItem {

    private String path;

    public ImageSelectItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
