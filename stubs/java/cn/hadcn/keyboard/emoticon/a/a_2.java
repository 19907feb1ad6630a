/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the reader of the
 * emoticon store, kept under the library's shrunk names. The store is kept in memory
 * (cn.hadcn.keyboard.emoticon.b.b_2), so there is no database to open or close. */
package cn.hadcn.keyboard.emoticon.a;

import android.content.Context;

import java.util.ArrayList;

import cn.hadcn.keyboard.emoticon.b_2;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** All emoticon sets in the store. */
    public ArrayList<b_2> b() {
        return cn.hadcn.keyboard.emoticon.b.b_2.a(context).getSets();
    }

    /** Done reading; nothing is held open. */
    public void c() {
    }
}
