/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Helpers of the areas: paging as the app's lists read it (page {current_page, total} with total
 * the number of pages), and times as the app shows them.
 */
package net.belnora.o2o.stubserver;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pages {

    static final int SIZE = 10;

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Pages() {
    }

    /** The items of a page (1-based); empty past the end. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        List<T> items = new ArrayList<>();
        for (int i = (Math.max(1, page) - 1) * size; i < all.size() && i < Math.max(1, page) * size; i++) {
            items.add(all.get(i));
        }
        return items;
    }

    /** PageBean: the page asked for and the number of pages (at least 1). */
    static Map<String, Object> page(int page, int count, int size) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current_page", Math.max(1, page));
        bean.put("total", Math.max(1, (count + size - 1) / size));
        return bean;
    }

    /** The machine's time now, e.g. "2026-12-16 09:30". */
    static String now() {
        return LocalDateTime.now().format(MINUTES);
    }

    /** "2026-12-16 09:30" as seconds since 1970 in the machine's zone (add_time fields). */
    static long seconds(String time) {
        return LocalDateTime.parse(time, MINUTES).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
