/*
 * Stand-in for the chat SDK's server (RongCloud), which can't be had: in memory, in this process.
 * The app's server asks it for a user's chat token (getToken) and puts a team's members into the
 * team's group and out of it (joinGroup, quitGroup); a client connects with that token.
 * A message sent to a private or group conversation is stored, encoded (its tag's name and its
 * encode() bytes), in the box of its sender and of each member, and handed to each member that is
 * online; the client decodes it through the type's byte[] constructor.
 */
package stub.rongcloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.MessageContent;

public class ImServer {

    /** One message in one user's box. */
    public static final class Stored {
        public final int id;
        public final ConversationType type;
        public final String targetId;
        public final String senderId;
        public final String objectName;
        public final byte[] content;
        public final long sentTime;
        public final boolean sent;
        public String extra;

        Stored(int id, ConversationType type, String targetId, String senderId, String objectName, byte[] content,
               long sentTime, boolean sent) {
            this.id = id;
            this.type = type;
            this.targetId = targetId;
            this.senderId = senderId;
            this.objectName = objectName;
            this.content = content;
            this.sentTime = sentTime;
            this.sent = sent;
        }
    }

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, String> usersByToken = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, List<Stored>> boxes = new HashMap<>();
    private final Map<String, Consumer<Stored>> online = new HashMap<>();
    private int lastId;

    public static ImServer get() {
        return INSTANCE;
    }

    /** A new chat token for the user, as the app's server asks for one. */
    public synchronized String getToken(String userId) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, userId);
        return token;
    }

    /** The user a token was given to, or null. */
    public synchronized String userOf(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** Makes users members of a group, as the app's server tells the chat server. */
    public synchronized void joinGroup(String groupId, String... userIds) {
        Set<String> members = groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>());
        for (String userId : userIds) {
            members.add(userId);
        }
    }

    /** Takes users out of a group, as the app's server tells the chat server. */
    public synchronized void quitGroup(String groupId, String... userIds) {
        groups.getOrDefault(groupId, new LinkedHashSet<>()).removeAll(Arrays.asList(userIds));
    }

    public synchronized void connect(String userId, Consumer<Stored> client) {
        online.put(userId, client);
    }

    public synchronized void disconnect(String userId) {
        online.remove(userId);
    }

    public synchronized boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    /** Sends a message as the sender: stored for the sender and delivered to each member. */
    public void send(String senderId, ConversationType type, String targetId, MessageContent content) {
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        byte[] bytes = content.encode();
        long now = System.currentTimeMillis();
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            add(senderId, new Stored(++lastId, type, targetId, senderId, objectName, bytes, now, true));
            List<String> members = new ArrayList<>();
            if (type == ConversationType.PRIVATE) {
                members.add(targetId);
            } else if (groups.containsKey(targetId)) {
                members.addAll(groups.get(targetId));
            }
            for (String member : members) {
                if (member.equals(senderId)) {
                    continue;
                }
                String conversation = type == ConversationType.PRIVATE ? senderId : targetId;
                Stored stored = add(member, new Stored(++lastId, type, conversation, senderId, objectName, bytes, now, false));
                Consumer<Stored> client = online.get(member);
                if (client != null) {
                    deliveries.add(() -> client.accept(stored));
                }
            }
        }
        deliveries.forEach(Runnable::run);
    }

    public synchronized Stored insertIncoming(String userId, ConversationType type, String targetId, String senderId,
                                       MessageContent content, long sentTime) {
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        return add(userId, new Stored(++lastId, type, targetId, senderId, objectName, content.encode(), sentTime, false));
    }

    private Stored add(String userId, Stored stored) {
        boxes.computeIfAbsent(userId, k -> new ArrayList<>()).add(stored);
        return stored;
    }

    /** The user's messages in one conversation, oldest first. */
    public synchronized List<Stored> messages(String userId, ConversationType type, String targetId) {
        List<Stored> list = new ArrayList<>();
        for (Stored stored : boxes.getOrDefault(userId, new ArrayList<>())) {
            if (stored.type == type && stored.targetId.equals(targetId)) {
                list.add(stored);
            }
        }
        return list;
    }

    /** The latest message of each of the user's conversations, latest first. */
    public synchronized List<Stored> conversations(String userId) {
        Map<String, Stored> latest = new HashMap<>();
        for (Stored stored : boxes.getOrDefault(userId, new ArrayList<>())) {
            latest.put(stored.type + "/" + stored.targetId, stored);
        }
        List<Stored> list = new ArrayList<>(latest.values());
        list.sort((a, b) -> Integer.compare(b.id, a.id));
        return list;
    }

    public synchronized boolean setExtra(String userId, int messageId, String extra) {
        for (Stored stored : boxes.getOrDefault(userId, new ArrayList<>())) {
            if (stored.id == messageId) {
                stored.extra = extra;
                return true;
            }
        }
        return false;
    }

    public synchronized boolean delete(String userId, int[] messageIds) {
        boolean deleted = false;
        for (Iterator<Stored> it = boxes.getOrDefault(userId, new ArrayList<>()).iterator(); it.hasNext(); ) {
            int id = it.next().id;
            for (int messageId : messageIds) {
                if (id == messageId) {
                    it.remove();
                    deleted = true;
                }
            }
        }
        return deleted;
    }
}
