/*
 * Part of the stand-in backend (see StubServer): the reply shapes the app's beans parse.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Reply {
    static final int OK = 200;
    static final int NOT_LOGIN = 530;

    /** a raw body (images, downloads) */
    static class Bytes {
        final int status;
        final String contentType;
        final byte[] body;

        Bytes(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rspCode", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject ok(String msg) {
        return fail(OK, msg);
    }

    /** {rspCode:200, msg, entity} */
    static JsonObject entity(JsonElement entity) {
        JsonObject reply = ok("操作成功");
        reply.add("entity", entity);
        return reply;
    }

    /** {rspCode:200, msg, entities} */
    static JsonObject entities(JsonElement entities) {
        JsonObject reply = ok("操作成功");
        reply.add("entities", entities);
        return reply;
    }
}
