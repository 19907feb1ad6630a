/*
 * Groups images under one folder name and keeps the first added image's path as the cover. Images
 * are appended in call order, and getImages returns the live list.
 */
package cwj.imageselect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片文件夹：名字、第一张图（封面）和其中的图片
 */
public class ImageFolder {

    private String name;
    private String firstImagePath;
    private List<ImageSelectItem> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getImageNum() {
        return images.size();
    }

    public List<ImageSelectItem> getImages() {
        return images;
    }

    /**
     * 加一张图片，第一张作封面
     */
    public void addImage(ImageSelectItem image) {
        // Only the first addition sets the cover, so later images never replace it.
        if (images.isEmpty()) {
            firstImagePath = image.getPath();
        }
        images.add(image);
    }
}
