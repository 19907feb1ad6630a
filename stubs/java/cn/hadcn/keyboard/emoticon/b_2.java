/* Stand-in for the hadcn chat keyboard library (not served by any registry here): a named set of
 * emoticons, kept under the library's shrunk class name. */
package cn.hadcn.keyboard.emoticon;

import java.util.ArrayList;

public class b_2 {

    private final String name;
    private final ArrayList<a_2> items;

    public b_2(String name, ArrayList<a_2> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<a_2> getItems() {
        return items;
    }
}
