/*
 * Mutable holder for one file's name, path, suffix and size. It is filled through setters, and its
 * fields stay null or 0 until they are set.
 */
package net.belnora.o2o.bean;

public class FileInfo {

    private String fileName;
    private String filePath;
    private String suffix;
    /**
     * An int, so the largest size it can hold is Integer.MAX_VALUE bytes.
     */
    private int fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
