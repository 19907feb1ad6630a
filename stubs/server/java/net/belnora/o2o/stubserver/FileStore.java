/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The files the server keeps, one store per server: photos and voice notes the app uploaded
 * (through the OSS flow or the multipart upload), a few plain seed pictures the seeded records
 * show, and the images, pages and attachments the areas make for their records. Each file has a
 * numeric id, which the other endpoints take (a repair's "images" = "101,102", userAvatar's
 * file_id) and a URL on this server that serves its bytes back (oss/<name>; files/<id> serves the
 * same file). Other areas resolve ids through FileStore.of(call.server()) (= StubServer.files()).
 */
package net.belnora.o2o.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class FileStore {

    /** The path segment the files live under: <base URL>oss/<name>. */
    static final String BUCKET = "oss";

    /** Ids below this are the seed pictures. */
    static final int FIRST_UPLOAD_ID = 101;

    /** Colours of the seed pictures seed-1.png .. seed-9.png (ids 1 .. 9). */
    private static final int[] SEED_COLOURS = {
            0x4A90E2, 0x50B37A, 0xF5A623, 0xE35D5D, 0x9B6DD6, 0x3FB8C4, 0xB0B0B0, 0x7A8FA6, 0x8C6A2F};

    static final class StoredFile {
        final int id;
        /** The object name, the last segment of its URL. */
        final String name;
        /** "jpg", "png", "aac", ... */
        final String extension;
        String mimeType;
        byte[] data;
        /** The name the file had on the phone (the OSS callback's oldName). */
        String oldName = "";
        /** Seconds, for voice notes (the OSS callback's voice_length). */
        int voiceLength;

        StoredFile(int id, String name, String extension) {
            this.id = id;
            this.name = name;
            this.extension = extension;
        }

        /** The URL that serves the file back. */
        String url(Call call) {
            return FileStore.url(call, this);
        }
    }

    /** The store of this server. Use it only while holding the server's lock (inside a handler). */
    public static FileStore of(StubServer server) {
        return server.files();
    }

    private final Map<Integer, StoredFile> byId = new LinkedHashMap<>();
    private final Map<String, StoredFile> byName = new HashMap<>();
    private int nextId = FIRST_UPLOAD_ID;

    FileStore() {
        for (int i = 0; i < SEED_COLOURS.length; i++) {
            StoredFile file = new StoredFile(i + 1, "seed-" + (i + 1) + ".png", "png");
            file.mimeType = "image/png";
            file.data = solidPng(SEED_COLOURS[i]);
            add(file);
        }
    }

    private void add(StoredFile file) {
        byId.put(file.id, file);
        byName.put(file.name, file);
    }

    /** A new, still empty file of that extension under a fresh name. */
    StoredFile create(String extension, String namePrefix) {
        String ext = extension == null || extension.isEmpty() ? "bin" : extension.toLowerCase(Locale.ROOT);
        int id = nextId++;
        StoredFile file = new StoredFile(id, namePrefix + id + "." + ext, ext);
        add(file);
        return file;
    }

    /** A new file holding the bytes (the multipart upload). */
    StoredFile store(String originalName, byte[] data) {
        StoredFile file = create(extensionOf(originalName), "f");
        file.oldName = originalName == null ? "" : originalName;
        file.data = data;
        file.mimeType = mimeOf(file.name);
        return file;
    }

    /** A new file the server makes itself (a record's picture, page or attachment), named like it. */
    StoredFile add(String name, String mimeType, byte[] data) {
        StoredFile file = create(extensionOf(name), "k");
        file.oldName = name;
        file.data = data;
        file.mimeType = mimeType;
        return file;
    }

    StoredFile byName(String name) {
        return byName.get(name);
    }

    /** The stored file with bytes of that id ("101"), or null. */
    StoredFile byId(String id) {
        try {
            StoredFile file = id == null ? null : byId.get(Integer.parseInt(id.trim()));
            return file != null && file.data != null ? file : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    StoredFile byId(int id) {
        return byId(String.valueOf(id));
    }

    /** The URL that serves the file back. */
    static String url(Call call, StoredFile file) {
        return call.server().baseUrl() + BUCKET + "/" + file.name;
    }

    /** The URL of the file with that id, or "" when there is none. */
    String url(Call call, int id) {
        StoredFile file = byId(id);
        return file == null ? "" : url(call, file);
    }

    /** The URLs of a list of ids (unknown ids left out). */
    List<String> urls(Call call, List<Integer> ids) {
        List<String> urls = new ArrayList<>();
        for (int id : ids) {
            StoredFile file = byId(id);
            if (file != null) {
                urls.add(url(call, file));
            }
        }
        return urls;
    }

    /** True when every id names a stored file. */
    boolean allExist(List<Integer> ids) {
        for (int id : ids) {
            if (byId(id) == null) {
                return false;
            }
        }
        return true;
    }

    static boolean isVoice(StoredFile file) {
        return file.extension.equals("aac") || file.extension.equals("amr") || file.extension.equals("mp3");
    }

    static String extensionOf(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String mimeOf(String name) {
        String ext = extensionOf(name);
        if (ext.equals("aac")) {
            return "audio/aac";
        }
        if (ext.equals("amr")) {
            return "audio/amr";
        }
        if (ext.equals("html") || ext.equals("htm")) {
            return "text/html; charset=utf-8";
        }
        if (ext.equals("txt")) {
            return "text/plain; charset=utf-8";
        }
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed == null ? "application/octet-stream" : guessed;
    }

    /** A plain picture of one colour, as PNG. */
    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
