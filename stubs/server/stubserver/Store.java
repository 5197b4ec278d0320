/*
 * Part of the stand-in backend (see StubServer): the one generic store behind every service module
 * of Modules.ALL. Under a module's prefix it answers
 *   list.json, list/{type}.json          the caller's documents (paged, searched, newest first)
 *   workflowList/{n}.json                the approvers' lists (Workflow.inApprovalList)
 *   the module's finishedPath            the caller's approved documents (pickers; modules may share one)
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
    /** an indexed form field x[i].a or x[i].b.id */
    private static final Pattern INDEXED = Pattern.compile("(\\w+)\\[(\\d+)]\\.(.+)");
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
        List<Module> finished = new ArrayList<>();
        for (Module module : Modules.ALL) {
            if (req.path.equals(module.finishedPath)) {
                finished.add(module);
            }
        }
        if (!finished.isEmpty()) {
            // several modules may share one picker (local and cross-region project reports)
            return list(req, finished, rec -> mine(req, rec) && rec.get("status").getAsInt() == 2);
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
                return delete(req, sameStore(modules), pathId);
            default:
                for (Module module : modules) {
                    Object supplied = Supplies.handle(this, data, req, module, action);
                    if (supplied != null) {
                        return supplied;
                    }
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
        JsonObject rec = newRecord(req, module);
        int id = rec.get("id").getAsInt();
        fill(rec, module, req);
        attachments.bind(req.param("attachIds"), id);
        data.records.add(rec);
        submitOnSave(req, module, rec);
        return detailReply(module, rec, Workflow.userId(req));
    }

    /** a new draft of the module, the caller's, with the store's own fields only (not yet stored) */
    JsonObject newRecord(Request req, Module module) {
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
        return rec;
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
        submitOnSave(req, module, rec);
        return detailReply(module, rec, Workflow.userId(req));
    }

    /** the modules with those modules' documents: themselves and those sharing their table */
    private static List<Module> sameStore(List<Module> modules) {
        List<Module> all = new ArrayList<>(modules);
        for (Module module : Modules.ALL) {
            for (Module own : modules) {
                if (own.store != null && own.store.equals(module.store) && !all.contains(module)) {
                    all.add(module);
                }
            }
        }
        return all;
    }

    /** a module whose saving is submitting hands the saved draft on (see Module.submitOnSave) */
    private void submitOnSave(Request req, Module module, JsonObject rec) {
        if (!module.submitOnSave) {
            return;
        }
        JsonObject handler = data.find("employees", "id", req.intParam("wftAssigneId", 0));
        JsonArray history = Workflow.flow(rec).getAsJsonArray("history");
        for (int i = history.size() - 1; handler == null && i >= 0; i--) {
            JsonObject step = history.get(i).getAsJsonObject();
            if (step.get("operateType").getAsInt() == Workflow.BACK) {
                handler = data.find("employees", "id", step.get("allocateUserId").getAsInt());
            }
        }
        if (handler == null) {
            handler = data.array("employees").get(0).getAsJsonObject();
        }
        Workflow.start(rec, Workflow.userId(req), Workflow.name(req.session.user), handler);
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
        JsonArray rows = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        Module module = moduleOf(rec, modules);
        if (module.supply != null) {
            // a supplying document's rows also tell how much of them is left (see Supplies)
            JsonArray decorated = new JsonArray();
            for (JsonElement row : rows) {
                decorated.add(Supplies.decorate(data, module, rec, row.getAsJsonObject()));
            }
            rows = decorated;
        }
        return Reply.entities(Reply.rows(key, rows));
    }

    JsonObject detailReply(Module module, JsonObject rec, int userId) {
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
        Module module = Modules.byKey(rec.get("_module").getAsString());
        if (module != null && module.state != null) {
            int status = rec.get("status").getAsInt();
            boolean returned = status == 0 && rec.get("wftFlowState").getAsInt() > 1;
            out.addProperty(module.state[0], Integer.parseInt(module.state[returned ? 5 : Math.min(status, 3) + 1]));
        }
        if (module != null && !module.required.isEmpty()) {
            out.addProperty("complete", complete(rec, module));
        }
        return out;
    }

    /** every required field filled, and rows each with the required row fields (Module.complete) */
    private static boolean complete(JsonObject rec, Module module) {
        JsonObject lists = rec.has("_products") ? rec.getAsJsonObject("_products") : new JsonObject();
        String key = module.products.isEmpty() ? null : module.products.get(0).key;
        JsonArray rows = key != null && lists.has(key) ? lists.getAsJsonArray(key) : new JsonArray();
        boolean complete = filled(rec, module.required) && (module.requiredOfRows.isEmpty() || rows.size() > 0);
        for (JsonElement row : rows) {
            complete &= filled(row.getAsJsonObject(), module.requiredOfRows);
        }
        return complete;
    }

    private static boolean filled(JsonObject rec, List<String> fields) {
        for (String field : fields) {
            JsonElement value = rec.get(field);
            if (value == null || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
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
    static String billsNo(Module module, int id) {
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
            if (key.endsWith(".id") && !key.contains("[")) {
                // a new id makes the old nested fields (another document's, say) stale
                rec.add(key.substring(0, key.indexOf('.')), new JsonObject());
            }
        }
        for (Map.Entry<String, List<String>> param : req.params.entrySet()) {
            String key = param.getKey();
            List<String> values = param.getValue();
            if (SYSTEM.contains(key) || key.contains("[")) {
                // indexed fields x[i].field are product rows or lists (see products, indexedLists)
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
            if (key.endsWith(".id") && none(values.get(0)) && !ownObject(req.params.keySet(), head)) {
                // a blank or 0 id is no reference at all (e.g. a report without a project)
                rec.remove(head);
                flatten(rec, module, head, values.get(0), req.params.keySet());
                continue;
            }
            if (!rec.has(head) || !rec.get(head).isJsonObject()) {
                rec.add(head, new JsonObject());
            }
            rec.getAsJsonObject(head).add(key.substring(dot + 1), value);
            if (key.endsWith(".id")) {
                flatten(rec, module, head, values.get(0), req.params.keySet());
            }
        }
        itemTexts(rec, module, req);
        indexedLists(rec, module, req);
        products(rec, module, req);
        derive(rec, module);
    }

    /** x.id sent with other x.y fields: the document's own nested x (a new one has id 0), no reference */
    private static boolean ownObject(Set<String> sent, String head) {
        for (String key : sent) {
            if (key.startsWith(head + ".") && !key.equals(head + ".id")) {
                return true;
            }
        }
        return false;
    }

    private static boolean none(String id) {
        return id.trim().isEmpty() || "0".equals(id.trim());
    }

    /** the module's comma-joined data-item ids (e.g. useMaterials) also as their names, space-joined */
    private void itemTexts(JsonObject rec, Module module, Request req) {
        for (Map.Entry<String, String> text : module.itemTexts.entrySet()) {
            String ids = req.param(text.getKey());
            if (ids == null || req.params.containsKey(text.getValue())) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            for (String id : ids.split(",")) {
                String name = id.trim().matches("\\d+") ? data.nameOf(Integer.parseInt(id.trim())) : null;
                if (name != null) {
                    names.append(names.length() > 0 ? " " : "").append(name);
                }
            }
            rec.addProperty(text.getValue(), names.toString());
        }
    }

    /**
     * Indexed fields x[i].a that no product sub-list takes (see products) make the document's list
     * x, row i = {a: value}; "x[i].b.id" gives the row b = {id, name, catalog{id, name}} of the data
     * item (e.g. applyTypes[0].type.id). A list is replaced when the form sends any row of it.
     */
    private void indexedLists(JsonObject rec, Module module, Request req) {
        Set<String> claimed = new HashSet<>();
        for (Products products : module.products) {
            if (products.indexed != null) {
                claimed.add(products.indexed);
            }
        }
        Map<String, Map<Integer, JsonObject>> lists = new LinkedHashMap<>();
        for (String key : req.params.keySet()) {
            Matcher m = INDEXED.matcher(key);
            if (!m.matches() || claimed.contains(m.group(1))) {
                continue;
            }
            JsonObject row = lists.computeIfAbsent(m.group(1), name -> new java.util.TreeMap<>())
                    .computeIfAbsent(Integer.valueOf(m.group(2)), i -> new JsonObject());
            String field = m.group(3);
            String value = req.param(key);
            if (field.endsWith(".id")) {
                JsonObject item = new JsonObject();
                if (value.trim().matches("\\d+")) {
                    int id = Integer.parseInt(value.trim());
                    item.addProperty("id", id);
                    item.addProperty("name", data.nameOf(id));
                    item.add("catalog", data.catalogOf(id));
                }
                row.add(field.substring(0, field.length() - 3), item);
            } else {
                row.addProperty(field, value);
            }
        }
        for (Map.Entry<String, Map<Integer, JsonObject>> list : lists.entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : list.getValue().values()) {
                rows.add(row);
            }
            rec.add(list.getKey(), rows);
        }
    }

    /**
     * x.id = N comes back as xId = N and, by what N is: a region gives xName, xRegion and the
     * document's area/region ("省--市--区"); another document gives x = its fields with xName,
     * xAddress, xBillsNo, xContacter, xStatus, xWftFlowState, xType; a data item, employee,
     * department, factory, agent or product gives xName. A blank or non-numeric id stays nested
     * only. A field the form sends itself is left as sent. Where the module names x otherwise
     * (refAs, e.g. project as waterproofProject) the flat fields come back under both names.
     */
    private void flatten(JsonObject rec, Module module, String head, String text, Set<String> sent) {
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
            copy(ref, "contacter", derived, head + "Contacter");
            copy(ref, "status", derived, head + "Status");
            copy(ref, "wftFlowState", derived, head + "WftFlowState");
            copy(ref, "type", derived, head + "Type");
        } else if (id >= 0 && data.nameOf(id) != null) {
            derived.addProperty(head + "Name", data.nameOf(id));
        }
        String alias = module.refAs.get(head);
        for (String suffix : new String[]{"Id", "Name", "Region", "Address", "BillsNo", "Contacter", "Status",
                "WftFlowState", "Type"}) {
            if (!sent.contains(head + suffix)) {
                rec.remove(head + suffix);
            }
            if (alias != null) {
                rec.remove(alias + suffix);
                if (derived.has(head + suffix)) {
                    derived.add(alias + suffix, derived.get(head + suffix));
                }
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
     * Product sub-lists from the form's comma-joined columns: row i takes value i of each column
     * (or, for an indexed sub-list, the fields x[i].field). A sub-list is replaced only when the
     * form sends its columns. Rows get the product's and the project's display fields by
     * productId / projectId, a place's by locationId / regionId.
     */
    private void products(JsonObject rec, Module module, Request req) {
        Set<String> claimed = new HashSet<>();
        for (Products products : module.products) {
            claimed.addAll(products.columns.keySet());
        }
        for (Products products : module.products) {
            Map<String, String> columns = new LinkedHashMap<>(products.columns);
            if (columns.isEmpty() && products.indexed == null) {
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
            List<JsonObject> found = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, String[]> column : values.entrySet()) {
                    if (i < column.getValue().length) {
                        row.addProperty(column.getKey(), column.getValue()[i].trim());
                    }
                }
                found.add(row);
            }
            if (products.indexed != null) {
                found = indexedRows(req, products.indexed);
            }
            if (values.isEmpty() && found.isEmpty()) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : found) {
                for (Map.Entry<String, String> field : products.fromDocument.entrySet()) {
                    if (rec.has(field.getKey())) {
                        row.add(field.getValue(), rec.get(field.getKey()));
                    }
                }
                enrich(row);
                if (products.rowIds) {
                    keepRow(rec, products.key, row);
                }
                if (products.derive != null) {
                    products.derive.accept(row);
                }
                list.add(row);
            }
            if (!rec.has("_products")) {
                rec.add("_products", new JsonObject());
            }
            rec.getAsJsonObject("_products").add(products.key, list);
        }
    }

    /** a row sent with a stored row's id keeps that row's other fields; a row without one gets a new id */
    private void keepRow(JsonObject rec, String key, JsonObject row) {
        JsonObject lists = rec.has("_products") ? rec.getAsJsonObject("_products") : new JsonObject();
        String id = row.has("id") ? row.get("id").getAsString().trim() : "";
        for (JsonElement stored : lists.has(key) ? lists.getAsJsonArray(key) : new JsonArray()) {
            if (!id.isEmpty() && stored.getAsJsonObject().get("id").getAsString().equals(id)) {
                for (Map.Entry<String, JsonElement> field : stored.getAsJsonObject().entrySet()) {
                    if (!row.has(field.getKey())) {
                        row.add(field.getKey(), field.getValue());
                    }
                }
                return;
            }
        }
        row.addProperty("id", data.nextId());
    }

    /** the rows of the indexed fields name[i].field, in index order */
    private static List<JsonObject> indexedRows(Request req, String name) {
        Pattern field = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)]\\.([\\w.]+)");
        Map<Integer, JsonObject> rows = new java.util.TreeMap<>();
        for (String key : req.params.keySet()) {
            Matcher m = field.matcher(key);
            if (m.matches()) {
                rows.computeIfAbsent(Integer.valueOf(m.group(1)), i -> new JsonObject()).addProperty(m.group(2).replaceAll("\\.id$", "Id"), req.param(key));
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * The module's derived fields after a save: its aliases, its typed fields (ints, data items
     * with their names) and its totals of a product column (see Module.alias, typed, total).
     */
    private void derive(JsonObject rec, Module module) {
        for (Map.Entry<String, String[]> lookup : module.lookups.entrySet()) {
            String[] table = lookup.getValue()[0].split("\\.");
            for (JsonElement element : rec.has(lookup.getKey()) ? data.array(table[0]) : new JsonArray()) {
                JsonObject row = element.getAsJsonObject();
                if (row.has(table[1]) && row.get(table[1]).getAsString().equals(rec.get(lookup.getKey()).getAsString())) {
                    for (String pair : lookup.getValue()[1].split(",")) {
                        copy(row, pair.split("=")[0], rec, pair.split("=")[1]);
                    }
                }
            }
        }
        for (Map.Entry<String, String> alias : module.aliases.entrySet()) {
            if (rec.has(alias.getKey())) {
                rec.add(alias.getValue(), rec.get(alias.getKey()));
            }
        }
        for (Map.Entry<String, String> typed : module.typed.entrySet()) {
            String path = typed.getKey();
            int dot = path.lastIndexOf('.');
            JsonElement parent = dot < 0 ? rec : rec.get(path.substring(0, dot));
            String field = path.substring(dot + 1);
            if (parent == null || !parent.isJsonObject()) {
                continue;
            }
            JsonObject owner = parent.getAsJsonObject();
            JsonElement sent = owner.get(field);
            String text = sent != null && sent.isJsonPrimitive() ? sent.getAsString().trim() : null;
            if ("items".equals(typed.getValue())) {
                if (text == null && sent != null) {
                    continue; // kept from an earlier save
                }
                JsonArray ids = new JsonArray();
                List<String> names = new ArrayList<>();
                for (String part : text == null ? new String[0] : text.split(",")) {
                    if (!part.trim().isEmpty()) {
                        ids.add(number(part));
                        String name = data.nameOf(number(part));
                        names.add(name == null ? "" : name);
                    }
                }
                owner.add(field, ids);
                owner.addProperty(field.replaceAll("s$", "") + "Names", String.join(",", names));
            } else if (text != null) {
                owner.addProperty(field, number(text));
                if ("item".equals(typed.getValue())) {
                    String name = data.nameOf(number(text));
                    owner.addProperty(field + "Name", name == null ? "" : name);
                }
            }
        }
        for (Map.Entry<String, String> total : module.totals.entrySet()) {
            String[] column = total.getValue().split("\\.");
            JsonObject lists = rec.has("_products") ? rec.getAsJsonObject("_products") : new JsonObject();
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonElement row : lists.has(column[0]) ? lists.getAsJsonArray(column[0]) : new JsonArray()) {
                try {
                    sum = sum.add(new java.math.BigDecimal(row.getAsJsonObject().get(column[1]).getAsString().trim()));
                } catch (RuntimeException e) {
                    // a row without a number adds nothing
                }
            }
            rec.addProperty(total.getKey(), sum.stripTrailingZeros().toPlainString());
        }
    }

    /** an int from the form's text; blank or not a number is 0 */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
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
        JsonObject material = lookup(row, "materialId") == null ? null : data.find("products", "id", lookup(row, "materialId"));
        if (material != null && !row.has("materialName")) {
            copy(material, "name", row, "materialName");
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
