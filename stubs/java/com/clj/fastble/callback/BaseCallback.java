/* Stand-in for the FastBle library (not served by any registry here): the base of its callbacks. */
package com.clj.fastble.callback;

public abstract class BaseCallback {
}
