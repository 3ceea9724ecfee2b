/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

/**
 * Contact endpoints: asking a user, by id, to become a contact.
 */
class ContactApi {

    /** A request to become someone's contact, with its note and the remark name asked for. */
    static final class Apply {
        final long id;
        final long fromId;
        final long toId;
        final String explain;
        final String remarks;

        Apply(long id, long fromId, long toId, String explain, String remarks) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.explain = explain;
            this.remarks = remarks;
        }
    }

    static void register(BackendServer server) {
        server.on("/admin/apply/addFriendsToUser", true, call -> {
            User to = server.usersById.get(call.num("userId"));
            if (to == null) {
                throw new BackendServer.ApiException(404, "用户不存在");
            }
            if (to == call.user) {
                throw new BackendServer.ApiException(400, "不能添加自己为联系人");
            }
            server.contactApplies.add(new Apply(server.nextId(), call.user.id, to.id, call.str("explain"), call.str("remarks")));
            return "申请已发送";
        });
    }
}
