/* Stand-in for the JPush SDK (not served by any registry here): the answer to an alias/tags
 * request. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
