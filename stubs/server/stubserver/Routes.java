/*
 * Part of the stand-in backend (see StubServer): which path does what. Sign-in is answered here;
 * every other path goes to the handlers by concern (attachments, workflow, shared lookups, the
 * generic module store), each of which answers null for a path that is not its own.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class Routes {
    /** A group of paths; handle answers null when the path is not one of them. */
    interface Handler {
        Object handle(Request req);
    }

    /** paths that answer without a session */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("memberLogin.json",
            "common/dynamic/authcode", "user/register.json", "user/member/resetPwd.json"));

    private final Data data;
    private final Handler[] handlers;
    /** the uploaded files, also for the server's own publishing (StubServer.publishApp) */
    final Attachments attachments = new Attachments();

    Routes(StubServer server) {
        this.data = server.data;
        handlers = new Handler[]{attachments, new Workflow(data), new Lookups(data), new Members(data),
                new Joins(data), new Store(data, attachments)};
    }

    /** One request at a time: the store is plain in-memory data. */
    synchronized Object dispatch(Request req) {
        if ("memberLogin.json".equals(req.path)) {
            return login(req);
        }
        if (!OPEN.contains(req.path) && req.session.user == null) {
            return Reply.fail(Reply.NOT_LOGIN, "未登录");
        }
        for (Handler handler : handlers) {
            Object reply = handler.handle(req);
            if (reply != null) {
                return reply;
            }
        }
        return Reply.fail(404, "没有这个接口: " + req.path);
    }

    private Object login(Request req) {
        JsonObject user = data.user(req.param("username", ""));
        if (user == null || !user.get("password").getAsString().equals(req.param("password", ""))) {
            return Reply.fail(502, "用户名或密码错误");
        }
        req.session.user = user;
        JsonObject publicUser = user.deepCopy();
        publicUser.remove("password");
        JsonObject entity = new JsonObject();
        entity.add("user", publicUser);
        JsonObject reply = Reply.entity(entity);
        reply.addProperty("msg", "登录成功");
        return reply;
    }
}
