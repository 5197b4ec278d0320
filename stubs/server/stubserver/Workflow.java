/*
 * Part of the stand-in backend (see StubServer): the workflow state of a document. Submitting
 * (doLock, doLockAndSetWftAssigne) hands a draft to a handler at the first approval task,
 * retrieving (doRetrieval) takes it back while nobody has acted on it. The facts are kept in the
 * document under "_flow" (current task and handler, history steps, opinions) so that the approval
 * operations (sign, forward, transfer, back, finish, void, undo, trace) can work on them; flags()
 * derives from them the flags that the screens read.
 * The approvers' calls (agent/system/workflow/common/...) move a document along the nodes of its
 * flow (FLOWS: per flowDefKey the nodes, their people, where forward and report lead, and which
 * operations need an opinion), draw its diagram and list its trace, steps, versions and the
 * flow's opinion templates.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Workflow implements Routes.Handler {
    private static final String BASE = "agent/workflow/common/";
    /** the approvers' calls */
    private static final String SYS = "agent/system/workflow/common/";
    /** the applicant's task, where drafts and returned documents are */
    static final String APPLY_TASK = "提交申请";
    static final String APPLY_KEY = "usertask0";
    /** the end of every flow, as FindTask names it and as FlowTrace marks it */
    static final String END_KEY = "endevent";
    static final String END_NAME = "流程结束";
    static final String END_TASK = "结束";
    /** FlowTrace operateType: 1 上报, 2 发送, 3 回退, 4 撤回, 5 终止, 6 转发, 7 签收 */
    static final int REPORT = 1;
    static final int SEND = 2;
    static final int BACK = 3;
    static final int WITHDRAW = 4;
    static final int OVER = 5;
    static final int TRANSFER = 6;
    static final int SIGN = 7;

    private final Data data;

    Workflow(Data data) {
        this.data = data;
    }

    @Override
    public Object handle(Request req) {
        switch (req.path) {
            case BASE + "doLock.json":
                int dept = req.intParam("billsRecieve", 0);
                JsonObject employee = dept == 0 ? null : data.find("employees", "deptId", dept);
                return submit(req, employee != null ? employee : data.array("employees").get(0).getAsJsonObject(), dept);
            case BASE + "doLockAndSetWftAssigne.json":
                JsonObject chosen = data.find("employees", "id", req.intParam("wftAssigneId", 0));
                if (chosen == null) {
                    return Reply.fail(Reply.REFUSED, "请选择单据处理人");
                }
                return submit(req, chosen, chosen.get("deptId").getAsInt());
            case BASE + "doRetrieval.json":
                return retrieve(req);
            case BASE + "showFlowOpinion.json":
                return opinions(req);
            case BASE + "billReceiverList.json":
            case BASE + "joinApplyBillReceiverList.json":
                return employees(req.param("name", ""));
            case BASE + "sendDept.json":
                return Reply.entities(Reply.rows("dataItem", data.array("departments")));
            default:
                return req.path.startsWith(SYS) ? approval(req, req.path.substring(SYS.length())) : null;
        }
    }

    /** the approvers' calls (agent/system/workflow/common/...) */
    private Object approval(Request req, String action) {
        switch (action) {
            case "doSingIn.json":
                return signIn(req);
            case "doUndo.json":
                return undo(req);
            case "loadReportTaskList.json":
                return tasks(req, "report");
            case "loadNextTaskList.json":
                return tasks(req, "next");
            case "loadTransForwardTask.json":
                return tasks(req, "trans");
            case "loadAbleBackTaskList.json":
                return tasks(req, "back");
            case "initFlowOverOperate.json":
                return tasks(req, "over");
            case "loadNextTaskUseListByReport.json":
            case "loadNextTaskUseList.json":
                return people(req, req.param("nextTaskDefKey", ""), false);
            case "loadTransTaskUserList.json":
                return people(req, req.param("nextTaskDefKey", ""), true);
            case "loadAbleBackTaskUserList.json":
                return backPeople(req);
            case "doReport.json":
                String[] branch = req.param("multiBranchTask", "").split(",");
                return move(req, REPORT, branch[0], req.param("assigneeList", ""), "上报");
            case "doForward.json":
                return move(req, SEND, req.param("nextTaskDefKey", ""), req.param("assigneeList", ""), "发送");
            case "doTransForward.json":
                return move(req, TRANSFER, req.param("nextTaskDefKey", ""), req.param("assigneeList", ""), "转发");
            case "doBack.json":
                return move(req, BACK, req.param("backTaskDefKey", ""), req.param("assignee", ""), "回退");
            case "doOver.json":
                return move(req, OVER, END_KEY, "", "作废");
            case "flowTraceList.json":
                return trace(req, false);
            case "crmFlowTraceTable.json":
                return trace(req, true);
            case "loadByProcessInstance.json":
                return diagram(req);
            case "loadWorkflowVersionList.json":
                return versions(req);
            case "opinionTemplate/list.json":
                return templates(req);
            default:
                return null;
        }
    }

    private Object submit(Request req, JsonObject handler, int deptId) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        int user = userId(req);
        if (rec == null || owner(rec) != user) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        if (rec.get("status").getAsInt() != 0) {
            return Reply.fail(Reply.REFUSED, "单据已提交审核");
        }
        rec.addProperty("billsReceiveDeptId", deptId);
        start(rec, user, name(req.session.user), handler);
        return Reply.ok("提交成功");
    }

    /** hands a document to the handler at the first node of its flow, on the newest version */
    static void start(JsonObject rec, int authorId, String authorName, JsonObject handler) {
        JsonObject flow = flow(rec);
        Node first = definition(rec).nodes[0];
        rec.addProperty("status", 1);
        rec.addProperty("wftFlowState", 1);
        flow.addProperty("version", definition(rec).versions.length);
        flow.remove("undo");
        arrive(rec, first, Collections.singletonList(handler), false);
        step(flow, SEND, APPLY_TASK, first.name, authorId, authorName, handler.get("id").getAsInt(),
                handler.get("name").getAsString());
    }

    /** back to draft while the document still waits at the first task */
    private Object retrieve(Request req) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        int user = userId(req);
        if (rec == null || owner(rec) != user) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        if (rec.get("status").getAsInt() != 1 || rec.get("wftFlowState").getAsInt() > 1) {
            return Reply.fail(Reply.REFUSED, "单据已被处理，不能取回");
        }
        JsonObject flow = flow(rec);
        String userName = name(req.session.user);
        step(flow, WITHDRAW, flow.get("taskName").getAsString(), APPLY_TASK, user, userName, user, userName);
        clearTask(flow);
        flow.remove("undo");
        rec.addProperty("status", 0);
        rec.addProperty("wftFlowState", 0);
        return Reply.ok("取回成功");
    }

    private Object opinions(Request req) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        if (rec == null || !visible(rec, userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        return Reply.entities(Reply.rows("flowOption", flow(rec).getAsJsonArray("opinions")));
    }

    private Object employees(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.array("employees")) {
            if (element.getAsJsonObject().get("name").getAsString().contains(name.trim())) {
                found.add(element.getAsJsonObject());
            }
        }
        return Reply.entities(Reply.rows("employee", found));
    }

    // ---------------------------------------------------------------- the approvers' operations

    /** the document with the request's workIds that the caller handles now, or null */
    private JsonObject handled(Request req) {
        JsonObject rec = data.record(req.intParam("workIds", 0));
        if (rec == null || rec.get("status").getAsInt() != 1) {
            return null;
        }
        JsonObject flow = flow(rec);
        String taskId = req.param("taskId", "");
        boolean mine = flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId(req);
        return mine && (taskId.isEmpty() || taskId.equals(flow.get("taskId").getAsString())) ? rec : null;
    }

    private static Object notYours() {
        return Reply.fail(Reply.REFUSED, "单据已被处理或不在您的待办中");
    }

    /** 签收: one of the people a task was sent to takes it */
    private Object signIn(Request req) {
        JsonObject rec = data.record(req.intParam("workIds", 0));
        int user = userId(req);
        if (rec == null || rec.get("status").getAsInt() != 1 || !candidate(flow(rec), user)) {
            return notYours();
        }
        JsonObject flow = flow(rec);
        String taskId = req.param("taskId", "");
        if (!taskId.isEmpty() && !taskId.equals(flow.get("taskId").getAsString())) {
            return notYours();
        }
        String userName = name(req.session.user);
        flow.remove("candidates");
        flow.addProperty("assigneeId", user);
        flow.addProperty("assignee", userName);
        flow.remove("undo");
        String task = flow.get("taskName").getAsString();
        step(flow, SIGN, task, task, user, userName, user, userName);
        return Reply.ok("签收成功");
    }

    /** 撤回: the last mover takes his move back while nobody has acted on it since */
    private Object undo(Request req) {
        JsonObject rec = data.record(req.intParam("workIds", 0));
        int user = userId(req);
        if (rec == null || !canUndo(rec, user)) {
            return Reply.fail(Reply.REFUSED, "单据已被处理，不能撤回");
        }
        JsonObject flow = flow(rec);
        JsonObject undo = flow.remove("undo").getAsJsonObject();
        String at = flow.has("taskName") ? flow.get("taskName").getAsString()
                : rec.get("status").getAsInt() == 0 ? APPLY_TASK : END_TASK;
        clearTask(flow);
        for (String key : TASK_KEYS) {
            if (undo.has(key)) {
                flow.add(key, undo.get(key));
            }
        }
        rec.add("status", undo.get("status"));
        rec.add("wftFlowState", undo.get("wftFlowState"));
        JsonArray opinions = flow.getAsJsonArray("opinions");
        while (opinions.size() > undo.get("opinions").getAsInt()) {
            opinions.remove(opinions.size() - 1);
        }
        String userName = name(req.session.user);
        step(flow, WITHDRAW, at, flow.get("taskName").getAsString(), user, userName, user, userName);
        return Reply.ok("撤回成功");
    }

    /**
     * FindTask: the nodes an operation of the caller's current node may lead to (report, next,
     * trans = the same node, back, over = the end), with the node's opinion config.
     */
    private Object tasks(Request req, String kind) {
        JsonObject rec = handled(req);
        if (rec == null) {
            return notYours();
        }
        Node node = current(rec);
        JsonArray entities = new JsonArray();
        for (String key : targets(rec, kind)) {
            JsonObject task = new JsonObject();
            task.addProperty("name", taskName(rec, key));
            task.addProperty("taskDefinitionKey", key);
            entities.add(Reply.wrap("flowTask", task));
        }
        JsonObject config = new JsonObject();
        config.addProperty("forwardOpinionConfig", node.forwardOpinion);
        config.addProperty("transForwardOpinionConfig", node.transOpinion);
        config.addProperty("backOpinionConfig", node.backOpinion);
        config.addProperty("overOpinionConfig", node.overOpinion);
        JsonObject reply = Reply.entities(entities);
        reply.add("properties", Reply.wrap("flowCommonConfig", config));
        return reply;
    }

    /** the keys an operation of the current node may lead to */
    private static List<String> targets(JsonObject rec, String kind) {
        Node node = current(rec);
        List<String> keys = new ArrayList<>();
        switch (kind) {
            case "report":
                keys.addAll(Arrays.asList(node.report));
                break;
            case "next":
                keys.addAll(Arrays.asList(node.next));
                break;
            case "trans":
                keys.add(node.key);
                break;
            case "back":
                keys.add(APPLY_KEY);
                for (Node earlier : definition(rec).nodes) {
                    if (earlier == node) {
                        break;
                    }
                    if (!actedAt(rec, earlier).isEmpty()) {
                        keys.add(earlier.key);
                    }
                }
                break;
            case "over":
                keys.add(END_KEY);
                break;
            default:
                break;
        }
        return keys;
    }

    /** FindTaskGroup: the people of a node, found by name, paged; for a transfer without the caller */
    private Object people(Request req, String key, boolean transfer) {
        JsonObject rec = handled(req);
        if (rec == null) {
            return notYours();
        }
        List<JsonObject> found = new ArrayList<>();
        String keyword = req.param("queryKeyword", "").trim();
        for (JsonObject person : people(rec, transfer ? TRANSFER : SEND, key)) {
            if (!(transfer && person.get("id").getAsInt() == userId(req)) && person.get("name").getAsString().contains(keyword)) {
                found.add(person);
            }
        }
        return Reply.page(Reply.rows("employee", found), req);
    }

    /** FindTaskGroup: who may get the document back at that node (the applicant, or who acted there) */
    private Object backPeople(Request req) {
        JsonObject rec = handled(req);
        if (rec == null) {
            return notYours();
        }
        return Reply.entities(Reply.rows("employee", people(rec, BACK, req.param("backTaskDefKey", ""))));
    }

    /** the people an operation may send the document to at that node ({id, name, departmentName}) */
    private List<JsonObject> people(JsonObject rec, int type, String key) {
        List<JsonObject> people = new ArrayList<>();
        Node node = definition(rec).node(key);
        if (type == BACK) {
            if (APPLY_KEY.equals(key)) {
                JsonObject author = new JsonObject();
                author.addProperty("id", owner(rec));
                author.addProperty("name", name(data.find("users", "id", owner(rec))));
                people.add(author);
            } else if (node != null) {
                for (int id : actedAt(rec, node)) {
                    if (data.find("employees", "id", id) != null) {
                        people.add(data.find("employees", "id", id));
                    }
                }
            }
        } else if (node != null) {
            for (int id : node.people) {
                people.add(data.find("employees", "id", id));
            }
        }
        return people;
    }

    /**
     * Moves the document the caller handles: to people of a node (上报 report, 发送 forward, 转发
     * transfer at the same node, 回退 back to an earlier node or to the applicant) or to the end
     * (发送 to 流程结束 = approved, 作废 = not approved). The opinion goes with the step; a node
     * whose config asks for one refuses a blank opinion.
     */
    private Object move(Request req, int type, String target, String assignees, String what) {
        JsonObject rec = handled(req);
        if (rec == null) {
            return notYours();
        }
        JsonObject flow = flow(rec);
        Node node = current(rec);
        String kind = type == REPORT ? "report" : type == TRANSFER ? "trans" : type == BACK ? "back" : type == OVER ? "over" : "next";
        if (!targets(rec, kind).contains(target)) {
            return Reply.fail(Reply.REFUSED, "不能" + what + "到该节点");
        }
        String opinion = req.param("flowOpinion", "").trim();
        int required = type == TRANSFER ? node.transOpinion : type == BACK ? node.backOpinion
                : type == OVER ? node.overOpinion : node.forwardOpinion;
        if (required == 1 && opinion.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写审批意见");
        }
        List<JsonObject> chosen = new ArrayList<>();
        if (!END_KEY.equals(target)) {
            List<JsonObject> allowed = people(rec, type, target);
            for (String id : assignees.split(",")) {
                for (JsonObject person : allowed) {
                    if (!id.trim().isEmpty() && person.get("id").getAsString().equals(id.trim())) {
                        chosen.add(person);
                    }
                }
            }
            if (chosen.isEmpty() || (type == TRANSFER && chosen.get(0).get("id").getAsInt() == userId(req))) {
                return Reply.fail(Reply.REFUSED, "请选择" + what + "的人员");
            }
        }
        int user = userId(req);
        String userName = name(req.session.user);
        JsonObject undo = new JsonObject();
        undo.addProperty("byUserId", user);
        for (String key : TASK_KEYS) {
            if (flow.has(key)) {
                undo.add(key, flow.get(key).deepCopy());
            }
        }
        undo.add("status", rec.get("status"));
        undo.add("wftFlowState", rec.get("wftFlowState"));
        undo.addProperty("opinions", flow.getAsJsonArray("opinions").size());
        if (!opinion.isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("employeeName", userName);
            entry.addProperty("createDate", Data.now());
            entry.addProperty("flowOption", opinion);
            flow.getAsJsonArray("opinions").add(entry);
        }
        rec.addProperty("wftFlowState", Math.max(2, rec.get("wftFlowState").getAsInt() + 1));
        if (END_KEY.equals(target)) {
            clearTask(flow);
            flow.remove("undo");
            rec.addProperty("status", type == OVER ? 3 : 2);
            step(flow, type, node.name, END_TASK, user, userName, 0, "").addProperty("opinion", opinion);
            if (type == SEND) {
                file(rec);
            }
            return Reply.ok(what + "成功");
        }
        flow.add("undo", undo);
        JsonObject first = chosen.get(0);
        if (APPLY_KEY.equals(target)) {
            clearTask(flow);
            rec.addProperty("status", 0);
        } else {
            arrive(rec, definition(rec).node(target), chosen, type == REPORT);
        }
        StringBuilder names = new StringBuilder();
        for (JsonObject person : chosen) {
            names.append(names.length() == 0 ? "" : ",").append(person.get("name").getAsString());
        }
        step(flow, type, node.name, taskName(rec, target), user, userName, first.get("id").getAsInt(), names.toString())
                .addProperty("opinion", opinion);
        return Reply.ok(what + "成功");
    }

    /**
     * An approved document of a module that files into another (a sales contract into 合同备案)
     * becomes a new document there: its fields and products, the source's bill number, the names
     * of its coded choices, a contract and ERP order number, sent to the filing flow's first node.
     */
    private void file(JsonObject rec) {
        Modules.Module from = Modules.byKey(rec.get("_module").getAsString());
        Modules.Module into = from == null || from.filedInto == null ? null : Modules.byKey(from.filedInto);
        if (into == null) {
            return;
        }
        int id = data.nextId();
        JsonObject filing = new JsonObject();
        for (Map.Entry<String, JsonElement> field : rec.entrySet()) {
            if (!field.getKey().startsWith("_")) {
                filing.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        if (rec.has("_products")) {
            filing.add("_products", rec.get("_products").deepCopy());
        }
        String source = Character.toLowerCase(from.flowDefKey.charAt(0)) + from.flowDefKey.substring(1);
        filing.addProperty("id", id);
        filing.addProperty("_module", into.flowDefKey);
        filing.add("_owner", rec.get("_owner"));
        filing.addProperty("billsNo", Store.billsNo(into, id));
        filing.addProperty("created", Data.now());
        filing.add(source + "Id", rec.get("id"));
        filing.add(source + "BillsNo", rec.get("billsNo"));
        filing.addProperty("compactId", "HT" + rec.get("billsNo").getAsString());
        filing.addProperty("eRPOrderId", "SO" + rec.get("id").getAsInt());
        filing.addProperty("isTranscationERP", 1);
        filing.addProperty("isTermination", 0);
        for (String coded : new String[]{"currencyType", "freightType", "payforWay", "settlementWay"}) {
            String name = null;
            try {
                name = filing.has(coded) ? data.nameOf(filing.get(coded).getAsInt()) : null;
            } catch (NumberFormatException | UnsupportedOperationException e) {
                name = null;
            }
            if (name != null && !filing.has(coded + "Name")) {
                filing.addProperty(coded + "Name", name);
            }
        }
        if (filing.has("deliveryLocationRegion")) {
            filing.add("deliveryRegion", filing.get("deliveryLocationRegion"));
        }
        data.records.add(filing);
        JsonObject author = data.find("users", "id", owner(rec));
        start(filing, owner(rec), name(author), data.array("employees").get(0).getAsJsonObject());
    }

    /**
     * FlowTrace / FlowStep: the history. The trace ends with a row of where the document stands
     * now (operateType -1: its task and handler, or the end), which FlowTracePresenter replaces
     * by the last step to draw that step's receiving task as the current one; the steps table
     * (FlowStepPresenter repeats its last row itself) leaves out the signing steps.
     */
    private Object trace(Request req, boolean steps) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        if (rec == null || !visible(rec, userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        JsonObject flow = flow(rec);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement step : flow.getAsJsonArray("history")) {
            if (!steps || step.getAsJsonObject().get("operateType").getAsInt() != SIGN) {
                rows.add(step);
            }
        }
        if (!steps && !rows.isEmpty()) {
            int status = rec.get("status").getAsInt();
            String at = flow.has("taskName") ? flow.get("taskName").getAsString() : status == 0 ? APPLY_TASK : END_TASK;
            String who = flow.has("assignee") ? flow.get("assignee").getAsString() : "";
            JsonObject now = new JsonObject();
            now.addProperty("operateType", -1);
            now.addProperty("allocateTask", at);
            now.addProperty("allocateUser", who);
            now.addProperty("receiveDate", Data.now());
            rows.add(now);
        }
        return Reply.entities(Reply.rows("flowHistoryStepDTO", rows));
    }

    /** FlowVersion: the deployed versions of the document's flow, newest first; its own one flagged */
    private Object versions(Request req) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        if (rec == null || !visible(rec, userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        Flow def = definition(rec);
        JsonObject flow = flow(rec);
        int used = flow.has("version") ? flow.get("version").getAsInt() : def.versions.length;
        List<JsonObject> rows = new ArrayList<>();
        for (int v = def.versions.length; v >= 1; v--) {
            JsonObject version = new JsonObject();
            version.add("key", rec.get("_module"));
            version.addProperty("version", v);
            version.addProperty("deployTime", def.versions[v - 1]);
            version.addProperty("currVerFlag", v == used);
            rows.add(version);
        }
        return Reply.entities(Reply.rows("flowProcessDefinition", rows));
    }

    /** OpinionList: the opinion templates of a flow */
    private Object templates(Request req) {
        String key = req.param("workflowDefKey", "");
        Flow def = FLOWS.containsKey(key) ? FLOWS.get(key) : DEFAULT;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < def.templates.length; i++) {
            JsonObject template = new JsonObject();
            template.addProperty("id", i + 1);
            template.addProperty("workflowDefKey", key);
            template.addProperty("content", def.templates[i]);
            template.addProperty("createTime", def.versions[0]);
            template.addProperty("modifyTime", def.versions[0]);
            rows.add(template);
        }
        return Reply.page(Reply.rows("FlowOpinionTemplateDTO", rows), req);
    }

    /**
     * The flow diagram as a PNG: the applicant, the nodes and the end in a column; the nodes the
     * document passed filled green, the one it waits at outlined red, the end green once approved.
     */
    private Object diagram(Request req) {
        JsonObject rec = data.record(req.intParam("workId", 0));
        if (rec == null || !visible(rec, userId(req))) {
            return Reply.fail(Reply.REFUSED, "单据不存在");
        }
        JsonObject flow = flow(rec);
        List<String> names = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        names.add(APPLY_TASK);
        keys.add(APPLY_KEY);
        for (Node node : definition(rec).nodes) {
            names.add(node.name);
            keys.add(node.key);
        }
        names.add(END_NAME);
        keys.add(END_KEY);
        Set<String> passed = new HashSet<>();
        for (JsonElement step : flow.getAsJsonArray("history")) {
            passed.add(step.getAsJsonObject().get("allocateTask").getAsString());
        }
        if (rec.get("status").getAsInt() == 2) {
            passed.add(END_NAME);
        }
        String at = flow.has("taskName") ? flow.get("taskName").getAsString() : null;
        int width = 240;
        int box = 44;
        int gap = 36;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width,
                gap + names.size() * (box + gap), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 16));
        for (int i = 0; i < names.size(); i++) {
            int y = gap + i * (box + gap);
            if (i > 0) {
                g.setColor(java.awt.Color.GRAY);
                g.setStroke(new java.awt.BasicStroke(2f));
                g.drawLine(width / 2, y - gap, width / 2, y);
                g.fillPolygon(new int[]{width / 2 - 6, width / 2 + 6, width / 2}, new int[]{y - 10, y - 10, y}, 3);
            }
            g.setColor(passed.contains(names.get(i)) ? new java.awt.Color(200, 235, 200) : new java.awt.Color(235, 235, 235));
            g.fillRoundRect(30, y, width - 60, box, 16, 16);
            boolean here = names.get(i).equals(at);
            g.setColor(here ? java.awt.Color.RED : java.awt.Color.DARK_GRAY);
            g.setStroke(new java.awt.BasicStroke(here ? 4f : 1.5f));
            g.drawRoundRect(30, y, width - 60, box, 16, 16);
            g.setColor(java.awt.Color.BLACK);
            // the node's key where no font of this machine has the name's characters
            String label = g.getFont().canDisplayUpTo(names.get(i)) == -1 ? names.get(i) : keys.get(i);
            int textWidth = g.getFontMetrics().stringWidth(label);
            g.drawString(label, (width - textWidth) / 2, y + box / 2 + 6);
        }
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Reply.Bytes(200, "image/png", png.toByteArray());
    }

    // ---------------------------------------------------------------- flow definitions

    /** One approval node of a flow definition. */
    static final class Node {
        final String key;
        final String name;
        /** the employees who may handle it */
        final int[] people;
        /** where 发送 leads (END_KEY = the end of the flow) and where 上报 leads */
        final String[] next;
        final String[] report;
        /** FindTask flowCommonConfig, 1 = an opinion is required: forward (also report, finish), transfer, back, void */
        final int forwardOpinion;
        final int transOpinion;
        final int backOpinion;
        final int overOpinion;

        Node(String key, String name, int[] people, String[] next, String[] report, int... opinion) {
            this.key = key;
            this.name = name;
            this.people = people;
            this.next = next;
            this.report = report;
            this.forwardOpinion = opinion[0];
            this.transOpinion = opinion[1];
            this.backOpinion = opinion[2];
            this.overOpinion = opinion[3];
        }
    }

    /** A flow definition: its approval nodes in order, its versions' deploy times, its opinion templates. */
    static final class Flow {
        final Node[] nodes;
        final String[] versions;
        final String[] templates;

        Flow(Node[] nodes, String[] versions, String... templates) {
            this.nodes = nodes;
            this.versions = versions;
            this.templates = templates;
        }

        Node node(String key) {
            for (Node node : nodes) {
                if (node.key.equals(key)) {
                    return node;
                }
            }
            return null;
        }
    }

    private static String[] keys(String... keys) {
        return keys;
    }

    /** 提交申请 → 部门审核 → 经理审批 → 流程结束, for every flowDefKey not in FLOWS */
    static final Flow DEFAULT = new Flow(new Node[]{
            new Node("usertask1", "部门审核", new int[]{2, 3, 4}, keys("usertask2"), keys("usertask2"), 0, 0, 1, 1),
            new Node("usertask2", "经理审批", new int[]{2, 3}, keys(END_KEY), keys(), 1, 0, 1, 1)},
            keys("2017-03-01 09:00:00", "2018-01-15 10:30:00"),
            "同意", "情况属实，同意办理", "资料不全，请补充后再提交");
    static final Map<String, Flow> FLOWS = new HashMap<>();

    static {
        FLOWS.put("CompactRecord", new Flow(new Node[]{
                new Node("usertask1", "合同审核", new int[]{2, 3}, keys("usertask2"), keys("usertask2"), 0, 0, 1, 1),
                new Node("usertask2", "备案确认", new int[]{2, 3, 4}, keys(END_KEY), keys(), 1, 0, 1, 1)},
                keys("2017-06-01 09:00:00"),
                "合同条款无误，同意备案", "合同信息与ERP订单不符，请核对"));
        FLOWS.put("DebtConfirmation", new Flow(new Node[]{
                new Node("usertask1", "财务审核", new int[]{2, 4}, keys(END_KEY), keys(), 0, 0, 1, 1)},
                keys("2017-06-01 09:00:00"),
                "同意", "欠款金额有误，请核对"));
    }

    static Flow definition(JsonObject rec) {
        Flow flow = FLOWS.get(rec.get("_module").getAsString());
        return flow != null ? flow : DEFAULT;
    }

    /** the node the document waits at */
    static Node current(JsonObject rec) {
        JsonObject flow = flow(rec);
        return flow.has("taskDefKey") ? definition(rec).node(flow.get("taskDefKey").getAsString()) : null;
    }

    private static String taskName(JsonObject rec, String key) {
        if (APPLY_KEY.equals(key)) {
            return APPLY_TASK;
        }
        if (END_KEY.equals(key)) {
            return END_NAME;
        }
        Node node = definition(rec).node(key);
        return node != null ? node.name : key;
    }

    /** the current task's facts in "_flow" */
    private static final String[] TASK_KEYS = {"taskId", "taskName", "taskDefKey", "assigneeId", "assignee", "candidates"};

    private static void clearTask(JsonObject flow) {
        for (String key : TASK_KEYS) {
            flow.remove(key);
        }
    }

    /** a new task at the node: for the one person, or for the people to sign for (report, several) */
    private static void arrive(JsonObject rec, Node node, List<JsonObject> people, boolean sign) {
        JsonObject flow = flow(rec);
        clearTask(flow);
        flow.addProperty("taskId", "task-" + rec.get("id").getAsInt() + "-" + (flow.getAsJsonArray("history").size() + 1));
        flow.addProperty("taskName", node.name);
        flow.addProperty("taskDefKey", node.key);
        StringBuilder names = new StringBuilder();
        JsonArray candidates = new JsonArray();
        for (JsonObject person : people) {
            names.append(names.length() == 0 ? "" : ",").append(person.get("name").getAsString());
            candidates.add(person.get("id").getAsInt());
        }
        flow.addProperty("assignee", names.toString());
        if (people.size() == 1 && !sign) {
            flow.addProperty("assigneeId", people.get(0).get("id").getAsInt());
        } else {
            flow.add("candidates", candidates);
        }
    }

    /** one of the people a task waits to be signed for by */
    static boolean candidate(JsonObject flow, int userId) {
        if (flow.has("candidates")) {
            for (JsonElement id : flow.getAsJsonArray("candidates")) {
                if (id.getAsInt() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** the employees who acted at the node (history steps allocated from it) */
    private static List<Integer> actedAt(JsonObject rec, Node node) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement element : flow(rec).getAsJsonArray("history")) {
            JsonObject step = element.getAsJsonObject();
            int id = step.get("allocateUserId").getAsInt();
            if (node.name.equals(step.get("allocateTask").getAsString()) && step.get("operateType").getAsInt() != WITHDRAW
                    && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** the user made the last move and nobody has acted on the document since */
    static boolean canUndo(JsonObject rec, int userId) {
        JsonObject flow = flow(rec);
        return flow.has("undo") && flow.getAsJsonObject("undo").get("byUserId").getAsInt() == userId;
    }

    /** the workflow facts of a document, made on first use */
    static JsonObject flow(JsonObject rec) {
        if (!rec.has("_flow")) {
            JsonObject flow = new JsonObject();
            flow.add("history", new JsonArray());
            flow.add("opinions", new JsonArray());
            rec.add("_flow", flow);
        }
        return rec.getAsJsonObject("_flow");
    }

    /** one FlowTrace step (flowHistoryStepDTO fields, plus the users' ids) */
    static JsonObject step(JsonObject flow, int operateType, String fromTask, String toTask, int fromId, String fromName,
                           int toId, String toName) {
        JsonObject step = new JsonObject();
        step.addProperty("operateType", operateType);
        step.addProperty("allocateTask", fromTask);
        step.addProperty("receiveTask", toTask);
        step.addProperty("allocateUserId", fromId);
        step.addProperty("allocateUser", fromName);
        step.addProperty("receiveUserId", toId);
        step.addProperty("receiveUser", toName);
        step.addProperty("receiveDate", Data.now());
        step.addProperty("opinion", "");
        flow.getAsJsonArray("history").add(step);
        return step;
    }

    /**
     * The flags the screens read, for the user who looks: only the owner edits a draft or a
     * returned document (updateSign); the current handler writes opinions (flowOptionOperate) and
     * gets the operations of his node (forward, transfer, back, void; report where the node
     * reports somewhere; finish where it leads to the end); one of the people a task was sent to
     * signs for it first; the last mover may take his move back (undo) until someone acts on it.
     */
    static void flags(JsonObject out, JsonObject rec, int userId) {
        int status = rec.get("status").getAsInt();
        JsonObject flow = flow(rec);
        boolean handler = status == 1 && flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId;
        Node node = handler ? current(rec) : null;
        boolean last = node != null && Arrays.asList(node.next).contains(END_KEY);
        boolean undo = canUndo(rec, userId);
        out.addProperty("updateSign", status == 0 && owner(rec) == userId);
        out.addProperty("firstTaskFlag", status == 0 && rec.get("wftFlowState").getAsInt() > 1);
        out.addProperty("flowOptionOperate", handler);
        out.addProperty("signOperate", status == 1 && candidate(flow, userId));
        out.addProperty("reportOperate", node != null && node.report.length > 0);
        out.addProperty("forwardOperate", handler);
        out.addProperty("transForwardOperate", handler);
        out.addProperty("backOperate", handler);
        out.addProperty("canBackOperate", handler);
        out.addProperty("overOperate", handler);
        out.addProperty("canOverOperate", handler);
        out.addProperty("finishOperate", last);
        out.addProperty("lastTaskFlag", last);
        out.addProperty("multiBranchFlag", node != null && node.next.length > 1);
        out.addProperty("undoOperate", undo);
        out.addProperty("canDefaultUndo", undo);
        out.addProperty("currUserId", String.valueOf(userId));
        if (flow.has("taskId")) {
            if (flow.has("assigneeId")) {
                out.addProperty("wftAssigneId", flow.get("assigneeId").getAsInt());
            }
            out.add("wftAssigne", flow.get("assignee"));
            out.add("taskId", flow.get("taskId"));
            out.add("taskName", flow.get("taskName"));
            out.add("taskDefKey", flow.get("taskDefKey"));
        }
    }

    /** owner, current handler or one of the people to sign, or someone in the document's history */
    static boolean visible(JsonObject rec, int userId) {
        JsonObject flow = flow(rec);
        if (owner(rec) == userId || (flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId)
                || candidate(flow, userId)) {
            return true;
        }
        for (JsonElement step : flow.getAsJsonArray("history")) {
            if (step.getAsJsonObject().get("allocateUserId").getAsInt() == userId
                    || step.getAsJsonObject().get("receiveUserId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The approvers' lists (workflowList/{n}): 0 to do (waits for the user, or for him to sign),
     * 1 done (he acted on it, it is still under way or was sent back), 4 finished (approved or void).
     */
    static boolean inApprovalList(JsonObject rec, int userId, int list) {
        int status = rec.get("status").getAsInt();
        JsonObject flow = flow(rec);
        boolean todo = status == 1 && ((flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId)
                || candidate(flow, userId));
        boolean acted = false;
        for (JsonElement element : flow.getAsJsonArray("history")) {
            JsonObject step = element.getAsJsonObject();
            acted |= step.get("allocateUserId").getAsInt() == userId && !APPLY_TASK.equals(step.get("allocateTask").getAsString())
                    && step.get("operateType").getAsInt() != WITHDRAW;
        }
        switch (list) {
            case 0:
                return todo;
            case 1:
                return acted && !todo && (status == 0 || status == 1);
            case 4:
                return acted && (status == 2 || status == 3);
            default:
                return false;
        }
    }

    static int owner(JsonObject rec) {
        return rec.get("_owner").getAsInt();
    }

    static int userId(Request req) {
        return req.session.user.get("id").getAsInt();
    }

    /** the name shown for a user in the flow: the contact, else the login name */
    static String name(JsonObject user) {
        return user.has("contact") ? user.get("contact").getAsString() : user.get("username").getAsString();
    }
}
