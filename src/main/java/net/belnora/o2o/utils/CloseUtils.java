/*
 * Closes any number of Closeable objects in one call without letting an IOException escape to the
 * caller.
 */
package net.belnora.o2o.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class CloseUtils {

    /**
     * 依次关闭，null 跳过，关闭时的异常只打印
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // A failure on one stream does not stop the remaining ones from being closed.
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
