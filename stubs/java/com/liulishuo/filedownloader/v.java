/* Stand-in for the liulishuo FileDownloader library (not served by any registry here): its entry
 * point, kept under the library's shrunk names (a() the instance, c(id) pauses a download). The app
 * starts no download through it, so there is never a running download to pause. */
package com.liulishuo.filedownloader;

public class v {

    private static final v INSTANCE = new v();

    private v() {
    }

    public static v a() {
        return INSTANCE;
    }

    /** Pauses the download with this id: none is ever started here, so nothing runs under it. */
    public void c(int downloadId) {
    }
}
