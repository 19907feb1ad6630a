/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the emoticon store
 * of the app (kept in memory) and its set-up, kept under the library's shrunk names. */
package cn.hadcn.keyboard.emoticon.b;

import android.content.Context;

import java.util.ArrayList;

import cn.hadcn.keyboard.emoticon.a_2;

public class b_2 {

    /** The built-in set: the emoji U+1F600 to U+1F613, then the delete key. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 20;

    private static b_2 instance;

    private final ArrayList<cn.hadcn.keyboard.emoticon.b_2> sets = new ArrayList<>();

    private b_2() {
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Sets up the store: puts the built-in set in it, once. */
    public synchronized void b() {
        if (!sets.isEmpty()) {
            return;
        }
        ArrayList<a_2> items = new ArrayList<>();
        for (int i = 0; i < EMOJI_COUNT; i++) {
            String emoji = new String(Character.toChars(FIRST_EMOJI + i));
            items.add(new a_2(a_2.EVENT_TYPE_NORMAL, null, null, emoji, emoji));
        }
        items.add(new a_2(a_2.EVENT_TYPE_DELETE, null, null, "delete", "\u232B"));
        sets.add(new cn.hadcn.keyboard.emoticon.b_2("emoji", items));
    }

    /** The sets in the store (a copy). */
    public synchronized ArrayList<cn.hadcn.keyboard.emoticon.b_2> getSets() {
        return new ArrayList<>(sets);
    }
}
