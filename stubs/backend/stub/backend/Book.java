/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user's notebook: a copy of a printed book of the library (its edition), with its shares and
 * the voice corrections made on its pages.
 */
public class Book {
    public final long id;
    public final long ownerId;
    /** The library book (seed/books.json) this notebook is a copy of. */
    public final String editionId;
    public String name;
    public final String materialCode;
    public boolean sealed;
    /** When the owner last opened the materials ("" before). */
    String browseTime = "";
    /** Group id to its share: the whole group, or the chosen users. */
    public final Map<Long, Share> shares = new LinkedHashMap<>();
    /** Page id to its voice corrections. */
    final Map<String, List<Map<String, Object>>> voices = new HashMap<>();

    Book(long id, long ownerId, String editionId, String name, String materialCode) {
        this.id = id;
        this.ownerId = ownerId;
        this.editionId = editionId;
        this.name = name;
        this.materialCode = materialCode;
    }

    /** A share in one group: shareType 1 for all its members, 2 for the chosen users. */
    public static final class Share {
        public final int type;
        public final Set<Long> userIds = new LinkedHashSet<>();

        Share(int type, List<Long> userIds) {
            this.type = type;
            this.userIds.addAll(userIds);
        }
    }

    /** Whether the user sees this book through its share in the team. */
    boolean sharedWith(Team team, long userId) {
        Share share = shares.get(team.id);
        return share != null && userId != ownerId && team.members.containsKey(userId)
                && (share.type == 1 || share.userIds.contains(userId));
    }

    List<Map<String, Object>> voices(String pageId) {
        return voices.computeIfAbsent(pageId, k -> new ArrayList<>());
    }
}
