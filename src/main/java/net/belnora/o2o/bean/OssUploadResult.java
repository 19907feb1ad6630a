/*
 * Holds one upload result: id, url and extension strings. It has no setters or constructor to fill
 * them.
 */
package net.belnora.o2o.bean;

public class OssUploadResult {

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
