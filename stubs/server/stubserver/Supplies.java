/*
 * Part of the stand-in backend (see StubServer): approved documents whose product rows are taken
 * up by the documents of another module (Modules.Supply), as approved debt plans are taken up by
 * sales contracts and debt confirmations. Under the supplying module's prefix it answers
 *   {openPath}?debtPlanIds=1,2    the rows of those approved documents of the caller that have
 *                                 quantity left: "surplus", offered again as "requiredQuantity",
 *                                 the document's bill number as "planBillsNo"
 *   {pushPath} planProductIds, requiredQuantitys, descripts (comma-joined, one entry a row)
 *                                 a new draft of the target module whose rows take those
 *                                 quantities (a row's at most what is left; 0 = not taken),
 *                                 answered as the draft's detail
 * What is left of a row is its quantity less what the target's documents take of it, so deleting
 * or revising such a document gives the quantity back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Modules.Module;
import stubserver.Modules.Products;
import stubserver.Modules.Supply;

final class Supplies {
    private Supplies() {
    }

    /** the answer to a supply path of the module, or null when the action is none of them */
    static Object handle(Store store, Data data, Request req, Module module, String action) {
        Supply supply = module.supply;
        if (supply == null) {
            return null;
        }
        if (action.equals(supply.openPath)) {
            return open(data, req, module);
        }
        if (action.equals(supply.pushPath)) {
            return push(store, data, req, module);
        }
        return null;
    }

    private static Object open(Data data, Request req, Module module) {
        List<String> ids = Arrays.asList(req.param("debtPlanIds", "").split(","));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject doc : data.records) {
            if (approvedOf(doc, module, req) && ids.contains(doc.get("id").getAsString())) {
                for (JsonElement row : rows(doc, module)) {
                    JsonObject offered = decorate(data, module, doc, row.getAsJsonObject());
                    if (new BigDecimal(offered.get("surplus").getAsString()).signum() > 0) {
                        offered.add("requiredQuantity", offered.get("surplus"));
                        open.add(offered);
                    }
                }
            }
        }
        return Reply.entities(Reply.rows(module.products.get(0).key, open));
    }

    private static Object push(Store store, Data data, Request req, Module module) {
        Supply supply = module.supply;
        String[] ids = req.param("planProductIds", "").split(",", -1);
        String[] quantities = req.param("requiredQuantitys", "").split(",", -1);
        String[] remarks = req.param("descripts", "").split(",", -1);
        Module target = Modules.byKey(supply.target);
        Products targetRows = target.products.get(0);
        JsonArray taken = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            JsonObject doc = null;
            JsonObject row = null;
            for (JsonObject candidate : data.records) {
                if (approvedOf(candidate, module, req)) {
                    for (JsonElement r : rows(candidate, module)) {
                        if (r.getAsJsonObject().get("id").getAsString().equals(ids[i].trim())) {
                            doc = candidate;
                            row = r.getAsJsonObject();
                        }
                    }
                }
            }
            BigDecimal quantity;
            try {
                quantity = new BigDecimal(i < quantities.length ? quantities[i].trim() : "");
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.REFUSED, "请输入正确的数字");
            }
            if (row == null) {
                return Reply.fail(Reply.REFUSED, "预订单产品不存在");
            }
            if (quantity.signum() == 0) {
                continue;
            }
            if (quantity.signum() < 0 || quantity.compareTo(surplus(data, module, row)) > 0) {
                return Reply.fail(Reply.REFUSED, "订货数量不能超过可定数量");
            }
            JsonObject line = new JsonObject();
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                if (!field.getKey().equals("id") && !field.getKey().equals(supply.quantity)) {
                    line.add(field.getKey(), field.getValue());
                }
            }
            for (Map.Entry<String, String> column : supply.columns.entrySet()) {
                String from = column.getValue();
                JsonElement value = row.has(from) ? row.get(from) : doc.has(from) ? doc.get(from) : null;
                if (value != null) {
                    line.add(column.getKey(), value);
                } else {
                    line.addProperty(column.getKey(), from);
                }
            }
            line.addProperty("id", data.nextId());
            line.add(supply.link, row.get("id"));
            line.addProperty(supply.taken, quantity.toPlainString());
            line.addProperty(supply.remark, i < remarks.length ? remarks[i].trim() : "");
            if (targetRows.derive != null) {
                targetRows.derive.accept(line);
            }
            taken.add(line);
        }
        if (taken.size() == 0) {
            return Reply.fail(Reply.REFUSED, "所有产品可订数量为0");
        }
        JsonObject rec = store.newRecord(req, target);
        rec.addProperty(supply.flag, true);
        JsonObject products = new JsonObject();
        products.add(targetRows.key, taken);
        rec.add("_products", products);
        data.records.add(rec);
        return store.detailReply(target, rec, Workflow.userId(req));
    }

    /** a copy of the row with the document's bill number and the quantity left of it */
    static JsonObject decorate(Data data, Module module, JsonObject doc, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.add("planBillsNo", doc.get("billsNo"));
        out.addProperty("surplus", surplus(data, module, row).toPlainString());
        return out;
    }

    /** the row's quantity less what the target module's documents take of it */
    private static BigDecimal surplus(Data data, Module module, JsonObject row) {
        Supply supply = module.supply;
        BigDecimal left = number(row, supply.quantity);
        String key = Modules.byKey(supply.target).products.get(0).key;
        for (JsonObject doc : data.records) {
            if (!doc.get("_module").getAsString().equals(supply.target) || !doc.has("_products")
                    || !doc.getAsJsonObject("_products").has(key)) {
                continue;
            }
            for (JsonElement line : doc.getAsJsonObject("_products").getAsJsonArray(key)) {
                JsonObject l = line.getAsJsonObject();
                if (l.has(supply.link) && l.get(supply.link).getAsString().equals(row.get("id").getAsString())) {
                    left = left.subtract(number(l, supply.taken));
                }
            }
        }
        return left;
    }

    private static BigDecimal number(JsonObject row, String field) {
        try {
            return new BigDecimal(row.get(field).getAsString().trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean approvedOf(JsonObject doc, Module module, Request req) {
        return doc.get("_module").getAsString().equals(module.flowDefKey) && Workflow.owner(doc) == Workflow.userId(req)
                && doc.get("status").getAsInt() == 2;
    }

    private static JsonArray rows(JsonObject doc, Module module) {
        String key = module.products.get(0).key;
        return doc.has("_products") && doc.getAsJsonObject("_products").has(key)
                ? doc.getAsJsonObject("_products").getAsJsonArray(key) : new JsonArray();
    }
}
