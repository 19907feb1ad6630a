/* Stand-in for the hadcn chat keyboard library (not served by any registry here): one emoticon,
 * kept under the library's shrunk names. */
package cn.hadcn.keyboard.emoticon;

public class a_2 {

    /** Event type of an emoticon whose name is typed into the input. */
    public static final int EVENT_TYPE_NORMAL = 0;
    /** Event type of the delete key of the panel. */
    public static final int EVENT_TYPE_DELETE = 1;

    private final int eventType;
    private final String iconUri;
    private final String msgUri;
    private final String tag;
    private final String name;

    public a_2(int eventType, String iconUri, String msgUri, String tag, String name) {
        this.eventType = eventType;
        this.iconUri = iconUri;
        this.msgUri = msgUri;
        this.tag = tag;
        this.name = name;
    }

    /** Event type. */
    public int a() {
        return eventType;
    }

    /** Icon uri. */
    public String b() {
        return iconUri;
    }

    /** Message uri. */
    public String c() {
        return msgUri;
    }

    /** Tag. */
    public String d() {
        return tag;
    }

    /** Name: the text the emoticon stands for. */
    public String e() {
        return name;
    }
}
