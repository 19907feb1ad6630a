/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Small helpers the areas share: loading an area's seed file, paging a list the way the app's
 * PageBean reads it, the time formats the app shows, form-encoded and multipart request bodies.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Support {

    private Support() {
    }

    /** An area's seed file (stubs/server/resources/stubserver/...), read into its seed class. */
    static <T> T seed(String resource, Class<T> type) {
        InputStream in = Support.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * State that more areas than one read (uploaded files, payment orders, tickets), kept once
     * per server: each StubServer gets its own, made on first use.
     */
    static final class PerServer<T> {
        private final Map<StubServer, T> stores = Collections.synchronizedMap(new WeakHashMap<>());
        private final Supplier<T> make;

        PerServer(Supplier<T> make) {
            this.make = make;
        }

        T of(StubServer server) {
            synchronized (stores) {
                T store = stores.get(server);
                if (store == null) {
                    store = make.get();
                    stores.put(server, store);
                }
                return store;
            }
        }
    }

    // ---- pages

    /** PageBean: the page asked for and the number of pages (at least 1). */
    static Map<String, Object> page(int page, int count, int size) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current_page", page);
        bean.put("total", Math.max(1, (count + size - 1) / size));
        return bean;
    }

    /** The items of one page (1-based); empty past the end. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * One page of a chat, as the chat screens read it: page 1 holds the newest messages, later
     * pages older ones, each page in the order the messages were sent.
     */
    static <T> List<T> chatPage(List<T> chronological, int page, int size) {
        int end = chronological.size() - (Math.max(1, page) - 1) * size;
        if (end <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(chronological.subList(Math.max(0, end - size), end));
    }

    // ---- times

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd HH:mm" of a time in seconds. */
    static String minutes(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** "yyyy-MM-dd" of a time in seconds. */
    static String day(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** Seconds of "yyyy-MM-dd" (start of that day), or -1 when it is not such a date. */
    static long parseDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(day).getTime() / 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The start of today, in seconds. */
    static long today() {
        return parseDay(day(nowSeconds()));
    }

    // ---- rooms

    /** "1栋101室": the building and room names; "" for an unknown room. */
    static String roomName(State state, int roomId) {
        State.Building building = state.buildingOf(roomId);
        State.Room room = state.room(roomId);
        return building == null || room == null ? "" : building.name + room.name;
    }

    /** "翠湖花园1栋101室". */
    static String roomInfo(State state, int roomId) {
        State.Community community = state.communityOf(roomId);
        return community == null ? "" : community.name + roomName(state, roomId);
    }

    // ---- numbers and lists in parameters

    /** The ids of a comma-joined list ("5,7," or "5, 7"): the numbers in it, in order. */
    static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        if (joined == null) {
            return ids;
        }
        for (String part : joined.split("[,;\\s]+")) {
            if (!part.isEmpty()) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return ids;
    }

    /** The whole number at the start of a text ("3个月" -> 3), or -1. */
    static int leadingNumber(String text) {
        Matcher m = Pattern.compile("^\\s*(\\d+)").matcher(text == null ? "" : text);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** A number parameter in cents as the app sends it (an int, or a double such as 45000.0); -1 if absent. */
    static long cents(String value) {
        if (value == null || value.trim().isEmpty()) {
            return -1;
        }
        try {
            return Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String join(List<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    // ---- request bodies

    /** The fields of an application/x-www-form-urlencoded body. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.putIfAbsent(name, value);
        }
        return fields;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * The parts of a multipart/form-data body. The boundary is read from the Content-Type; when
     * that has none, from the body's first line.
     */
    static List<Part> multipart(String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null) {
            Matcher m = BOUNDARY.matcher(contentType);
            if (m.find()) {
                boundary = m.group(1);
            }
        }
        if (boundary == null) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2 && body[0] == '-' && body[1] == '-') {
                boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
            }
        }
        List<Part> parts = new ArrayList<>();
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher name = DISPOSITION_NAME.matcher(line);
                    part.name = name.find() ? name.group(1) : null;
                    Matcher filename = DISPOSITION_FILENAME.matcher(line);
                    part.filename = filename.find() ? filename.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
