/*
 * Part of the stand-in backend (see StubServer): the workflow state of a document. Submitting
 * (doLock, doLockAndSetWftAssigne) hands a draft to a handler at the first approval task,
 * retrieving (doRetrieval) takes it back while nobody has acted on it. The facts are kept in the
 * document under "_flow" (current task and handler, history steps, opinions) so that the approval
 * operations (sign, forward, transfer, back, finish, void, undo, trace) can work on them; flags()
 * derives from them the flags that the screens read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Workflow implements Routes.Handler {
    private static final String BASE = "agent/workflow/common/";
    /** the applicant's task, where drafts and returned documents are */
    static final String APPLY_TASK = "提交申请";
    static final String FIRST_TASK = "部门审核";
    /** FlowTrace operateType: 2 发送, 4 撤回 */
    static final int SEND = 2;
    static final int WITHDRAW = 4;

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
        JsonObject flow = flow(rec);
        rec.addProperty("status", 1);
        rec.addProperty("wftFlowState", 1);
        rec.addProperty("billsReceiveDeptId", deptId);
        flow.addProperty("taskId", "task-" + rec.get("id").getAsInt() + "-" + (flow.getAsJsonArray("history").size() + 1));
        flow.addProperty("taskName", FIRST_TASK);
        flow.addProperty("taskDefKey", "usertask1");
        flow.addProperty("assigneeId", handler.get("id").getAsInt());
        flow.addProperty("assignee", handler.get("name").getAsString());
        step(flow, SEND, APPLY_TASK, FIRST_TASK, user, name(req.session.user), handler.get("id").getAsInt(),
                handler.get("name").getAsString());
        return Reply.ok("提交成功");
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
        for (String key : new String[]{"taskId", "taskName", "taskDefKey", "assigneeId", "assignee"}) {
            flow.remove(key);
        }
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
    static void step(JsonObject flow, int operateType, String fromTask, String toTask, int fromId, String fromName,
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
    }

    /**
     * The flags the screens read, for the user who looks: only the owner edits a draft or a
     * returned document (updateSign); the current handler writes opinions (flowOptionOperate).
     */
    static void flags(JsonObject out, JsonObject rec, int userId) {
        int status = rec.get("status").getAsInt();
        JsonObject flow = flow(rec);
        boolean handler = status == 1 && flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId;
        out.addProperty("updateSign", status == 0 && owner(rec) == userId);
        out.addProperty("firstTaskFlag", status == 0 && rec.get("wftFlowState").getAsInt() > 1);
        out.addProperty("flowOptionOperate", handler);
        out.addProperty("currUserId", String.valueOf(userId));
        if (flow.has("assigneeId")) {
            out.addProperty("wftAssigneId", flow.get("assigneeId").getAsInt());
            out.add("wftAssigne", flow.get("assignee"));
            out.add("taskId", flow.get("taskId"));
            out.add("taskName", flow.get("taskName"));
            out.add("taskDefKey", flow.get("taskDefKey"));
        }
    }

    /** owner, current handler, or someone in the document's history */
    static boolean visible(JsonObject rec, int userId) {
        JsonObject flow = flow(rec);
        if (owner(rec) == userId || (flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId)) {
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

    /** the approvers' lists (workflowList/{n}): 0 to do, 1 done, 4 finished */
    static boolean inApprovalList(JsonObject rec, int userId, int list) {
        int status = rec.get("status").getAsInt();
        JsonObject flow = flow(rec);
        boolean todo = status == 1 && flow.has("assigneeId") && flow.get("assigneeId").getAsInt() == userId;
        boolean acted = false;
        for (JsonElement element : flow.getAsJsonArray("history")) {
            JsonObject step = element.getAsJsonObject();
            acted |= step.get("allocateUserId").getAsInt() == userId && !APPLY_TASK.equals(step.get("allocateTask").getAsString());
        }
        switch (list) {
            case 0:
                return todo;
            case 1:
                return acted && !todo && status == 1;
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
