package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `POST upload`; fields are named as the JSON keys.
 */
public class UploadBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String id;
        private String url;
        private String extension;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getExtension() {
            return extension;
        }
    }
}
