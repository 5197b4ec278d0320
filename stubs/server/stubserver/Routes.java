/*
 * Part of the stand-in backend (see StubServer): which path does what.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class Routes {
    /** paths that answer without a session */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("memberLogin.json"));

    private final StubServer server;
    private final Data data;

    Routes(StubServer server) {
        this.server = server;
        this.data = server.data;
    }

    Object dispatch(Request req) {
        if ("memberLogin.json".equals(req.path)) {
            return login(req);
        }
        if (!OPEN.contains(req.path) && req.session.user == null) {
            return Reply.fail(Reply.NOT_LOGIN, "未登录");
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
