/* Stand-in for the hadcn chat keyboard library (not served by any registry here): what the emoticon
 * panel shows (its emoticon sets) and its builder, kept under the library's shrunk names. */
package cn.hadcn.keyboard.emoticon.b;

import java.util.ArrayList;

public class c_2 {

    private final ArrayList<cn.hadcn.keyboard.emoticon.b_2> emoticonSets;

    private c_2(ArrayList<cn.hadcn.keyboard.emoticon.b_2> emoticonSets) {
        this.emoticonSets = emoticonSets;
    }

    public ArrayList<cn.hadcn.keyboard.emoticon.b_2> getEmoticonSets() {
        return emoticonSets;
    }

    public static class a_2 {

        private ArrayList<cn.hadcn.keyboard.emoticon.b_2> emoticonSets = new ArrayList<>();

        /** The emoticon sets to show. */
        public a_2 a(ArrayList<cn.hadcn.keyboard.emoticon.b_2> sets) {
            emoticonSets = sets;
            return this;
        }

        public c_2 b() {
            return new c_2(emoticonSets);
        }
    }
}
