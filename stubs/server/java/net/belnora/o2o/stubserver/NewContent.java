/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * An area whose records can carry content the user has not seen yet (the red points of the
 * home: RedPointBean's repair, join_community, bulletin, news, complaint, guest lists of ids and
 * its payment flag). HomeArea's newContentStat asks every area that implements this.
 */
package net.belnora.o2o.stubserver;

import java.util.List;
import java.util.Map;

interface NewContent {

    /**
     * Adds to stat, under each module this area keeps, the ids of the user's unseen items (under
     * "payment", any id - e.g. of an unpaid bill - raises the payment flag).
     */
    void unseen(Call call, State.User user, Map<String, List<Integer>> stat);

    /** Marks the user's item of a module seen; false when the module is not this area's. */
    boolean markSeen(Call call, State.User user, String module, int id);
}
