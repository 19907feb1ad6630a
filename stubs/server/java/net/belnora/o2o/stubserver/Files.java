/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The files the server keeps: images and attachments of its records and what the app uploads.
 * Each gets a number and is served as its bytes from files/{id} under the base URL (FileArea),
 * so the addresses the app is given point at this server.
 */
package net.belnora.o2o.stubserver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Files {

    /** One kept file. */
    public static final class StoredFile {
        public final int id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(int id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        /** The address the app fetches it from, e.g. "http://127.0.0.1:PORT/api/files/3". */
        public String url(Call call) {
            return call.server().baseUrl() + FileArea.PATH + "/" + id;
        }
    }

    private final Map<Integer, StoredFile> files = new LinkedHashMap<>();
    private int lastId;

    /** Keeps a file under a new number. */
    public StoredFile add(String name, String contentType, byte[] bytes) {
        StoredFile file = new StoredFile(++lastId, name, contentType, bytes);
        files.put(file.id, file);
        return file;
    }

    /** The file with that number; null when there is none. */
    public StoredFile get(int id) {
        return files.get(id);
    }

    /** The content type for a file name's extension ("a.png" -> "image/png"). */
    public static String typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "aac":
                return "audio/aac";
            case "amr":
                return "audio/amr";
            case "pdf":
                return "application/pdf";
            case "html":
            case "htm":
                return "text/html; charset=utf-8";
            case "txt":
                return "text/plain; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }
}
