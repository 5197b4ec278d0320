/*
 * Part of the stand-in backend (see StubServer): the shared lookups that forms and pickers read,
 * all from the seed (stubs/server/seed.json): regions, data items by catalogUcode or catalogue id,
 * data catalogues by parent ("dataCatalogs"), the product catalogue and products, factories, agents
 * by area and project type, the member's service menus, notices, the app version.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Lookups implements Routes.Handler {
    private static final Pattern PRODUCT_DETAIL = Pattern.compile("common/product/detail/(\\d+)\\.json");

    private final Data data;

    Lookups(Data data) {
        this.data = data;
    }

    @Override
    public Object handle(Request req) {
        switch (req.path) {
            case "common/dataCatalog/findProvinces.json":
                return Reply.entities(Reply.rows("dataCatalogDTO", places(data.array("provinces"))));
            case "common/dataCatalog/findCitys.json":
                return Reply.entities(Reply.rows("dataCatalogDTO", places(children(data.array("provinces"),
                        req.intParam("provinceId", 0), "cities"))));
            case "common/dataItem/findCounties.json":
                JsonArray cities = new JsonArray();
                for (JsonElement province : data.array("provinces")) {
                    cities.addAll(province.getAsJsonObject().getAsJsonArray("cities"));
                }
                return Reply.entities(Reply.rows("dataItem", places(children(cities, req.intParam("cityId", 0), "counties"))));
            case "common/dataItem/findByCondition.json":
                JsonObject catalogs = data.seed.getAsJsonObject("dataItems");
                String ucode = req.param("catalogUcode", "");
                // the seven-argument form names the catalogue by id (catalogId) instead
                JsonObject byId = data.find("dataCatalogs", "id", req.intParam("catalogId", -1));
                if (byId != null && ucode.isEmpty()) {
                    ucode = byId.get("ucode").getAsString();
                }
                return Reply.page(Reply.rows("dataItem", search(catalogs.has(ucode) ? catalogs.getAsJsonArray(ucode)
                        : new JsonArray(), req)), req);
            case "common/dataCatalog/findByCondition.json":
                // the catalogues under a parent, by the parent's id or ucode (e.g. applicationReport_applyType)
                JsonArray children = new JsonArray();
                for (JsonElement element : data.array("dataCatalogs")) {
                    JsonObject catalog = element.getAsJsonObject();
                    boolean underUcode = catalog.has("parentUcode")
                            && catalog.get("parentUcode").getAsString().equals(req.param("parentUcode"));
                    boolean underId = catalog.has("parentId") && catalog.get("parentId").getAsString().equals(req.param("parentId"));
                    if ((underUcode || underId) && Reply.matches(catalog, req.param("conditionParam"))) {
                        children.add(catalog);
                    }
                }
                return Reply.page(Reply.rows("dataCatalogDTO", places(children)), req);
            case "common/product/catalog/select.json":
                return Reply.entities(Reply.rows("productCatagory", where(data.array("productCatalog"), "parentId",
                        req.param("parentId", ""))));
            case "common/product/prodctlist.json":
                JsonArray products = where(data.array("products"), "catalogUcode", req.param("catalogUcode", ""));
                return Reply.page(Reply.rows("product", search(products, req)), req);
            case "product/factory/queryFactoryList.json":
                return Reply.entities(Reply.rows("factory", data.array("factories")));
            case "agent/user/findAgentList.json":
                return Reply.page(Reply.rows("agent", search(agents(req.intParam("countyId", 0),
                        req.param("projectType", "")), req)), req);
            case "agent/user/loginMemberMenus.json":
                return Reply.entities(Reply.rows("dataCatalog", data.array("menus")));
            case "agent/notice/myNoticeList.json":
                return Reply.page(Reply.rows("notice", notices(req, false)), req);
            case "agent/notice/initDetail.json":
                return noticeDetail(req);
            case "common/appversioninfo/newestappversioninfo.json":
                return Reply.entity(Reply.wrap("appVersionInfo", data.seed.get("appVersion")));
            default:
                Matcher m = PRODUCT_DETAIL.matcher(req.path);
                if (m.matches()) {
                    JsonObject product = data.find("products", "id", Integer.parseInt(m.group(1)));
                    return product == null ? Reply.fail(Reply.REFUSED, "产品不存在") : Reply.entity(Reply.wrap("product", product));
                }
                return null;
        }
    }

    /**
     * The agents who serve that county (areaIds: the provinces, cities or counties they cover;
     * none = everywhere) and take that project type (projectTypes; none = all). countyId 0 or a
     * blank type does not filter.
     */
    private JsonArray agents(int countyId, String projectType) {
        List<Integer> place = data.regionIds(countyId);
        JsonArray found = new JsonArray();
        for (JsonElement element : data.array("agents")) {
            JsonObject agent = element.getAsJsonObject();
            boolean serves = countyId <= 0 || !agent.has("areaIds");
            for (int i = 0; !serves && i < agent.getAsJsonArray("areaIds").size(); i++) {
                serves = place.contains(agent.getAsJsonArray("areaIds").get(i).getAsInt());
            }
            boolean takes = projectType.trim().isEmpty() || !agent.has("projectTypes")
                    || agent.getAsJsonArray("projectTypes").contains(new com.google.gson.JsonPrimitive(projectType.trim()));
            if (serves && takes) {
                JsonObject shown = agent.deepCopy();
                shown.remove("areaIds");
                shown.remove("projectTypes");
                found.add(shown);
            }
        }
        return found;
    }

    /** {id, name} of each region, without its sub-regions */
    private static List<JsonObject> places(JsonArray regions) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : regions) {
            JsonObject place = new JsonObject();
            place.add("id", element.getAsJsonObject().get("id"));
            place.add("name", element.getAsJsonObject().get("name"));
            places.add(place);
        }
        return places;
    }

    private static JsonArray children(JsonArray regions, int id, String key) {
        for (JsonElement element : regions) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().getAsJsonArray(key);
            }
        }
        return new JsonArray();
    }

    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    /** the items whose text contains the request's conditionParam */
    private static List<JsonObject> search(JsonArray items, Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : items) {
            if (Reply.matches(element.getAsJsonObject(), req.param("conditionParam"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** notices, newest first, readStatus 1 for those this user has opened */
    private List<JsonObject> notices(Request req, boolean withContent) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement element : data.array("notices")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject notice = seed.deepCopy();
            notice.remove("readBy");
            if (!withContent) {
                notice.remove("content");
            }
            notice.addProperty("readStatus", seed.getAsJsonArray("readBy").contains(req.session.user.get("id")) ? 1 : 0);
            notices.add(notice);
        }
        notices.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        return notices;
    }

    /** one notice with its content; opening it marks it read for this user */
    private Object noticeDetail(Request req) {
        JsonObject seed = data.find("notices", "id", req.intParam("id", 0));
        if (seed == null) {
            return Reply.fail(Reply.REFUSED, "公告不存在");
        }
        JsonArray readBy = seed.getAsJsonArray("readBy");
        if (!readBy.contains(req.session.user.get("id"))) {
            readBy.add(req.session.user.get("id"));
        }
        for (JsonObject notice : notices(req, true)) {
            if (notice.get("id").equals(seed.get("id"))) {
                return Reply.entity(Reply.wrap("notice", notice));
            }
        }
        return Reply.fail(Reply.REFUSED, "公告不存在");
    }
}
