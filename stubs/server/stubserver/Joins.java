/*
 * Part of the stand-in backend (see StubServer): what the join application (flow_join_apply_audit,
 * stored by the generic Store) needs besides its documents: the product lines one may join (seed
 * table joinProducts; status 1 where the caller's application for it is approved) and the form's
 * pre-fill from the caller's personal or company information (seed tables memberInfo, companies,
 * as Members keeps them), refused when the line is joined already or that information is missing.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Joins implements Routes.Handler {
    private static final String MODULE = "flow_join_apply_audit";

    private final Data data;

    Joins(Data data) {
        this.data = data;
    }

    @Override
    public Object handle(Request req) {
        switch (req.path) {
            case "user/cms/joinApply/productList.json":
                return productLines(req);
            case "user/joinApply/initSave.json":
                return initSave(req);
            default:
                return null;
        }
    }

    private Object productLines(Request req) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : data.array("joinProducts")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.addProperty("status", joined(req, line.get("content").getAsString()) ? 1 : 0);
            lines.add(line);
        }
        return Reply.entities(Reply.rows("recommend", lines));
    }

    /** true when the caller's application for that product line is approved */
    private boolean joined(Request req, String productType) {
        for (JsonObject rec : data.records) {
            if (MODULE.equals(rec.get("_module").getAsString()) && Workflow.owner(rec) == Workflow.userId(req)
                    && rec.has("belongProduceType") && productType.equals(rec.get("belongProduceType").getAsString())
                    && rec.get("status").getAsInt() == 2) {
                return true;
            }
        }
        return false;
    }

    /** InitJoinSave: the applicant's name, supervisor, phone, region and address for agentSign 0 (personal) or 1 */
    private Object initSave(Request req) {
        if (joined(req, req.param("productType", ""))) {
            return Reply.fail(Reply.REFUSED, "该产品已加盟");
        }
        JsonObject user = req.session.user;
        boolean company = req.intParam("agentSign", 0) != 0;
        JsonObject info = data.find(company ? "companies" : "memberInfo", "userId", Workflow.userId(req));
        if (info == null || !info.has("name") || info.get("name").getAsString().trim().isEmpty()) {
            return Reply.fail(Reply.REFUSED, company ? "请先完善公司信息" : "请先完善个人信息");
        }
        JsonObject apply = new JsonObject();
        apply.add("username", user.get("username"));
        apply.add("name", info.get("name"));
        apply.add("supervisor", company ? info.get("supervisor") : info.get("name"));
        apply.add("phone", company ? info.get("telephone") : user.get("mobile"));
        apply.add("address", info.get("address"));
        apply.add("mainProject", company ? info.get("primaryProject") : null);
        int county = info.has("geolocationId") ? info.get("geolocationId").getAsInt() : 0;
        JsonObject place = data.region(county);
        if (place != null) {
            apply.addProperty("cityId", cityOf(county));
            apply.addProperty("localityId", county);
            apply.add("area", place.get("path"));
        }
        return Reply.entity(Reply.wrap("JoinApply", apply));
    }

    /** the id of the city the county belongs to, or 0 */
    private int cityOf(int county) {
        for (JsonElement province : data.array("provinces")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement place : city.getAsJsonObject().getAsJsonArray("counties")) {
                    if (place.getAsJsonObject().get("id").getAsInt() == county) {
                        return city.getAsJsonObject().get("id").getAsInt();
                    }
                }
            }
        }
        return 0;
    }
}
