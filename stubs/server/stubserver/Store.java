/*
 * Part of the stand-in backend (see StubServer): the one generic store behind every service module
 * of Modules.ALL. Under a module's prefix it answers
 *   list.json, list/{type}.json          the caller's documents (paged, searched, newest first)
 *   workflowList/{n}.json                the approvers' lists (Workflow.inApprovalList)
 *   the module's finishedPath            the caller's approved documents (pickers)
 *   add / update (module's paths)        stores the posted form, answers the detail
 *   detail/{id}.json, detail.json?id, initDetail.json, auditDetail/{id}.json
 *   delete/{id}.json, delete.json?id|ids drafts only
 *   {product path}/{id}.json             a product sub-list of the document
 * A document is the posted form (field names = the form's names) plus id, billsNo, created, status,
 * wftFlowState, petitionerId, agentName, supervisor; fields starting with "_" are the store's own
 * (module, owner, workflow facts, product rows) and never leave it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Modules.Module;
import stubserver.Modules.Products;

class Store implements Routes.Handler {
    private static final Pattern ACTION = Pattern.compile("(\\w+)(?:/(-?\\d+))?\\.json");
    /** form fields that never overwrite the store's own */
    private static final Set<String> SYSTEM = new HashSet<>(Arrays.asList(
            "id", "attachIds", "billsNo", "created", "status", "wftFlowState", "petitionerId"));

    private final Data data;
    private final Attachments attachments;

    Store(Data data, Attachments attachments) {
        this.data = data;
        this.attachments = attachments;
    }

    @Override
    public Object handle(Request req) {
        for (Module module : Modules.ALL) {
            if (req.path.equals(module.finishedPath)) {
                return list(req, Arrays.asList(module), rec -> mine(req, rec) && rec.get("status").getAsInt() == 2);
            }
        }
        List<Module> modules = new ArrayList<>();
        for (Module module : Modules.ALL) {
            if (module.owns(req.path)) {
                modules.add(module);
            }
        }
        if (modules.isEmpty()) {
            return null;
        }
        String action = req.path.substring(modules.get(0).prefix.length() + 1);
        Matcher m = ACTION.matcher(action);
        if (!m.matches()) {
            return null;
        }
        String name = m.group(1);
        Integer pathId = m.group(2) == null ? null : Integer.valueOf(m.group(2));
        for (Module module : modules) {
            if (action.equals(module.addPath)) {
                return add(req, module);
            }
            if (action.equals(module.updatePath)) {
                return update(req, modules);
            }
        }
        switch (name) {
            case "list":
                return list(req, ofType(modules, pathId), rec -> mine(req, rec));
            case "workflowList":
                List<Module> approval = new ArrayList<>();
                for (Module module : modules) {
                    if (module.approval) {
                        approval.add(module);
                    }
                }
                int list = pathId == null ? 0 : pathId;
                return list(req, approval, rec -> Workflow.inApprovalList(rec, Workflow.userId(req), list));
            case "detail":
            case "initDetail":
            case "auditDetail":
                return detail(req, modules, pathId != null ? pathId : req.intParam("id", 0));
            case "delete":
                return delete(req, modules, pathId);
            default:
                for (Module module : modules) {
                    for (Products products : module.products) {
                        if (products.path.equals(name) && pathId != null) {
                            return products(req, modules, pathId, products.key);
                        }
                    }
                }
                return null;
        }
    }

    // ---------------------------------------------------------------- lists

    private Object list(Request req, List<Module> modules, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : data.records) {
            if (moduleOf(rec, modules) != null && keep.test(rec) && Reply.matches(rec, req.param("conditionParam"))) {
                found.add(rec);
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray rows = new JsonArray();
        for (JsonObject rec : found) {
            Module module = moduleOf(rec, modules);
            JsonObject pub = publicCopy(rec, Workflow.userId(req));
            JsonObject row = Reply.wrap(module.listKey, pub);
            // Some modules' lists read the record under the detail bean's key (CrossRequest).
            row.add(module.detailKey, pub);
            rows.add(row);
        }
        return Reply.page(rows, req);
    }

    private static boolean mine(Request req, JsonObject rec) {
        return Workflow.owner(rec) == Workflow.userId(req);
    }

    /** the modules answering list/{type}.json: those of that type, or all when none has one */
    private static List<Module> ofType(List<Module> modules, Integer type) {
        List<Module> typed = new ArrayList<>();
        for (Module module : modules) {
            if (type != null && type.equals(module.type)) {
                typed.add(module);
            }
        }
        return typed.isEmpty() ? modules : typed;
    }

    // ---------------------------------------------------------------- add, update, detail, delete

    private Object add(Request req, Module module) {
        JsonObject user = req.session.user;
        int id = data.nextId();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("_module", module.flowDefKey);
        rec.addProperty("_owner", user.get("id").getAsInt());
        rec.addProperty("billsNo", billsNo(module, id));
        rec.addProperty("created", Data.now());
        rec.addProperty("status", 0);
        rec.addProperty("wftFlowState", 0);
        rec.addProperty("petitionerId", user.get("id").getAsInt());
        for (String key : new String[]{"agentName", "supervisor"}) {
            if (user.has(key)) {
                rec.add(key, user.get(key));
            }
        }
        if (module.type != null) {
            rec.addProperty("type", module.type);
        }
        fill(rec, module, req);
        attachments.bind(req.param("attachIds"), id);
        data.records.add(rec);
        return detailReply(module, rec, Workflow.userId(req));
    }

    private Object update(Request req, List<Module> modules) {
        JsonObject rec = find(modules, req.intParam("id", 0));
        if (rec == null || !mine(req, rec)) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        if (rec.get("status").getAsInt() != 0) {
            return Reply.fail(Reply.REFUSED, "单据已提交审核，不能修改");
        }
        Module module = moduleOf(rec, modules);
        fill(rec, module, req);
        return detailReply(module, rec, Workflow.userId(req));
    }

    private Object detail(Request req, List<Module> modules, int id) {
        JsonObject rec = find(modules, id);
        if (rec == null || !Workflow.visible(rec, Workflow.userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        return detailReply(moduleOf(rec, modules), rec, Workflow.userId(req));
    }

    private Object delete(Request req, List<Module> modules, Integer pathId) {
        String ids = pathId != null ? String.valueOf(pathId) : req.param("ids", req.param("id", ""));
        List<JsonObject> doomed = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject rec = id.trim().isEmpty() ? null : find(modules, Integer.parseInt(id.trim()));
            if (rec == null || !mine(req, rec)) {
                return Reply.fail(Reply.REFUSED, "单据不存在");
            }
            if (rec.get("status").getAsInt() != 0 || rec.get("wftFlowState").getAsInt() > 1) {
                return Reply.fail(Reply.REFUSED, "只能删除待提交的单据");
            }
            doomed.add(rec);
        }
        data.records.removeAll(doomed);
        return Reply.ok("删除成功");
    }

    private Object products(Request req, List<Module> modules, int id, String key) {
        JsonObject rec = find(modules, id);
        if (rec == null || !Workflow.visible(rec, Workflow.userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        JsonObject all = rec.has("_products") ? rec.getAsJsonObject("_products") : new JsonObject();
        return Reply.entities(Reply.rows(key, all.has(key) ? all.getAsJsonArray(key) : new JsonArray()));
    }

    private JsonObject detailReply(Module module, JsonObject rec, int userId) {
        JsonObject reply = Reply.ok("操作成功");
        reply.add(module.wrap, Reply.wrap(module.detailKey, publicCopy(rec, userId)));
        return reply;
    }

    /** the document as the app sees it: without the store's "_" fields, with the viewer's flags */
    private JsonObject publicCopy(JsonObject rec, int userId) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : rec.entrySet()) {
            if (!field.getKey().startsWith("_")) {
                out.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        Workflow.flags(out, rec, userId);
        out.addProperty("attachmentCount", attachments.count(rec.get("id").getAsInt()));
        return out;
    }

    private JsonObject find(List<Module> modules, int id) {
        JsonObject rec = data.record(id);
        return rec != null && moduleOf(rec, modules) != null ? rec : null;
    }

    private static Module moduleOf(JsonObject rec, List<Module> modules) {
        for (Module module : modules) {
            if (module.flowDefKey.equals(rec.get("_module").getAsString())) {
                return module;
            }
        }
        return null;
    }

    /** e.g. SR202406010001 for ServiceRequest: the key's capitals, the date, the id */
    private static String billsNo(Module module, int id) {
        StringBuilder prefix = new StringBuilder().append(Character.toUpperCase(module.flowDefKey.charAt(0)));
        for (char c : module.flowDefKey.substring(1).toCharArray()) {
            if (Character.isUpperCase(c)) {
                prefix.append(c);
            }
        }
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id);
    }

    // ---------------------------------------------------------------- the posted form

    /**
     * Copies the form into the document. "x.y" nests (x{y}); "x.id" also comes back flat as the
     * int xId with its display text (see flatten), the way the detail beans read it.
     */
    private void fill(JsonObject rec, Module module, Request req) {
        for (String key : req.params.keySet()) {
            if (key.endsWith(".id")) {
                // a new id makes the old nested fields (another document's, say) stale
                rec.add(key.substring(0, key.indexOf('.')), new JsonObject());
            }
        }
        for (Map.Entry<String, List<String>> param : req.params.entrySet()) {
            String key = param.getKey();
            List<String> values = param.getValue();
            if (SYSTEM.contains(key)) {
                continue;
            }
            JsonElement value;
            if (values.size() == 1) {
                value = new JsonPrimitive(values.get(0));
            } else {
                JsonArray array = new JsonArray();
                for (String v : values) {
                    array.add(v);
                }
                value = array;
            }
            int dot = key.indexOf('.');
            if (dot < 0) {
                rec.add(key, value);
                continue;
            }
            String head = key.substring(0, dot);
            if (!rec.has(head) || !rec.get(head).isJsonObject()) {
                rec.add(head, new JsonObject());
            }
            rec.getAsJsonObject(head).add(key.substring(dot + 1), value);
            if (key.endsWith(".id")) {
                flatten(rec, head, values.get(0), req.params.keySet());
            }
        }
        products(rec, module, req);
    }

    /**
     * x.id = N comes back as xId = N and, by what N is: a region gives xName, xRegion and the
     * document's area/region ("省--市--区"); another document gives x = its fields with xName,
     * xAddress, xBillsNo; a data item, employee, department, factory, agent or product gives xName.
     * A blank or non-numeric id stays nested only. A field the form sends itself is left as sent.
     */
    private void flatten(JsonObject rec, String head, String text, Set<String> sent) {
        JsonObject derived = new JsonObject();
        int id;
        try {
            id = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            id = -1;
        }
        JsonObject place = id < 0 ? null : data.region(id);
        JsonObject ref = id < 0 ? null : data.record(id);
        if (id >= 0) {
            derived.addProperty(head + "Id", id);
        }
        if (place != null) {
            derived.add(head + "Name", place.get("name"));
            derived.add(head + "Region", place.get("path"));
            derived.add("area", place.get("path"));
            derived.add("region", place.get("path"));
        } else if (ref != null) {
            JsonObject summary = new JsonObject();
            for (Map.Entry<String, JsonElement> field : ref.entrySet()) {
                if (!field.getKey().startsWith("_") && field.getValue().isJsonPrimitive()) {
                    summary.add(field.getKey(), field.getValue());
                }
            }
            rec.add(head, summary);
            copy(ref, ref.has("projectName") ? "projectName" : "title", derived, head + "Name");
            copy(ref, "projectAddress", derived, head + "Address");
            copy(ref, "billsNo", derived, head + "BillsNo");
        } else if (id >= 0 && data.nameOf(id) != null) {
            derived.addProperty(head + "Name", data.nameOf(id));
        }
        for (String suffix : new String[]{"Id", "Name", "Region", "Address", "BillsNo"}) {
            if (!sent.contains(head + suffix)) {
                rec.remove(head + suffix);
            }
        }
        for (Map.Entry<String, JsonElement> field : derived.entrySet()) {
            if (!sent.contains(field.getKey())) {
                rec.add(field.getKey(), field.getValue());
            }
        }
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (from.has(key)) {
            to.add(as, from.get(key));
        }
    }

    /**
     * Product sub-lists from the form's comma-joined columns: row i takes value i of each column.
     * A sub-list is replaced only when the form sends its columns. Rows get the product's and the
     * project's display fields by productId / projectId, a place's by locationId / regionId.
     */
    private void products(JsonObject rec, Module module, Request req) {
        Set<String> claimed = new HashSet<>();
        for (Products products : module.products) {
            claimed.addAll(products.columns.keySet());
        }
        for (Products products : module.products) {
            Map<String, String> columns = new LinkedHashMap<>(products.columns);
            if (columns.isEmpty()) {
                for (String key : req.params.keySet()) {
                    if (key.endsWith("Arr") && !claimed.contains(key)) {
                        columns.put(key, key.substring(0, key.length() - 3).replaceAll("ID$", "Id"));
                    }
                }
            }
            Map<String, String[]> values = new LinkedHashMap<>();
            int rows = 0;
            for (Map.Entry<String, String> column : columns.entrySet()) {
                String sent = req.param(column.getKey());
                if (sent != null) {
                    String[] split = sent.isEmpty() ? new String[0] : sent.split(",", -1);
                    values.put(column.getValue(), split);
                    rows = Math.max(rows, split.length);
                }
            }
            if (values.isEmpty()) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < rows; i++) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, String[]> column : values.entrySet()) {
                    if (i < column.getValue().length) {
                        row.addProperty(column.getKey(), column.getValue()[i].trim());
                    }
                }
                enrich(row);
                list.add(row);
            }
            if (!rec.has("_products")) {
                rec.add("_products", new JsonObject());
            }
            rec.getAsJsonObject("_products").add(products.key, list);
        }
    }

    private void enrich(JsonObject row) {
        JsonObject product = lookup(row, "productId") == null ? null : data.find("products", "id", lookup(row, "productId"));
        if (product != null) {
            String[][] aliases = {{"productNumber", "productNumber"}, {"name", "productName"}, {"name", "name"},
                    {"model", "productModel"}, {"model", "model"}, {"unit", "productUnit"}, {"unit", "unit"},
                    {"erpProductID", "erpProductID"}, {"erpProductID", "productERPID"}};
            for (String[] alias : aliases) {
                if (!row.has(alias[1])) {
                    copy(product, alias[0], row, alias[1]);
                }
            }
        }
        for (String key : new String[]{"projectId", "waterproofProjectId"}) {
            JsonObject project = lookup(row, key) == null ? null : data.record(lookup(row, key));
            if (project != null) {
                copy(project, "projectName", row, "projectName");
                copy(project, "projectName", row, "waterproofProjectName");
                copy(project, "projectAddress", row, "projectAddress");
            }
        }
        for (String key : new String[]{"locationId", "regionId"}) {
            JsonObject place = lookup(row, key) == null ? null : data.region(lookup(row, key));
            if (place != null) {
                row.add("region", place.get("path"));
                row.add("locationName", place.get("name"));
            }
        }
    }

    private static Integer lookup(JsonObject row, String key) {
        try {
            return row.has(key) ? Integer.valueOf(row.get(key).getAsString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
