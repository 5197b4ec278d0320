/*
 * Part of the stand-in backend (see StubServer): the reply shapes the app's beans parse.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Reply {
    static final int OK = 200;
    static final int NOT_LOGIN = 530;
    /** a request the data does not allow (not a draft, not yours, no such document) */
    static final int REFUSED = 500;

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

    /** {key: value}, the wrapper every list row and detail uses around its record */
    static JsonObject wrap(String key, JsonElement value) {
        JsonObject wrapped = new JsonObject();
        wrapped.add(key, value);
        return wrapped;
    }

    /** each item wrapped under key, e.g. [{dataItem:{...}}, ...] */
    static JsonArray rows(String key, Iterable<? extends JsonElement> items) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : items) {
            rows.add(wrap(key, item));
        }
        return rows;
    }

    /**
     * One page of rows by the request's pageNo (from 1) and pageSize (all rows when absent), with
     * the paging counters of the list beans.
     */
    static JsonObject page(JsonArray rows, Request req) {
        int size = req.intParam("pageSize", 0);
        int no = Math.max(1, req.intParam("pageNo", 1));
        if (size <= 0) {
            size = Math.max(1, rows.size());
        }
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < rows.size() && i < no * size; i++) {
            page.add(rows.get(i));
        }
        JsonObject reply = entities(page);
        reply.addProperty("pageNo", no);
        reply.addProperty("pageSize", size);
        reply.addProperty("totalResults", rows.size());
        reply.addProperty("totalPage", (rows.size() + size - 1) / size);
        return reply;
    }

    /** true when the condition is blank or some text value of the object contains it */
    static boolean matches(JsonObject item, String condition) {
        if (condition == null || condition.trim().isEmpty()) {
            return true;
        }
        String needle = condition.trim().toLowerCase();
        for (java.util.Map.Entry<String, JsonElement> field : item.entrySet()) {
            JsonElement value = field.getValue();
            if (!field.getKey().startsWith("_") && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && value.getAsString().toLowerCase().contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
