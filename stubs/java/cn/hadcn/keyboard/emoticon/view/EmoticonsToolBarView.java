/* Stand-in for the hadcn chat keyboard library (not served by any registry here): the app uses only
 * the listener interface of the emoticon tool bar, under its shrunk name. */
package cn.hadcn.keyboard.emoticon.view;

public class EmoticonsToolBarView {

    /** Told which item of the tool bar was clicked. */
    public interface a_2 {
        void onToolBarItemClick(int position);
    }
}
