/*
 * Robolectric tests for the approval flow of cross-region project reports under the workflow key
 * KEY. Each test first creates and submits a report as the default user through submitted(), then
 * switches accounts with as() and works the approvals screen. The path runs from
 * CrossCheckActivity tabs to CrossOperateActivity, optionally through FlowDepartActivity to pick a
 * node, then to FlowOperateActivity for the person and opinion, with FlowOpinionActivity for the
 * text. The logged-in account is shared state: every later screen and API call acts for whoever
 * as() last named, so the order of as() calls decides whose lists and counts are read. Outcomes
 * are checked through getCrossCheck, getProjectDeatil, getFlowOpinion and getFlowDesktop.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CrossRequest;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.WaterproofDetail.EntityEntity.WaterproofProjectEntity;
import com.sellavo.client.ui.service.activity.CrossCheckActivity;
import com.sellavo.client.ui.service.activity.CrossOperateActivity;
import com.sellavo.client.ui.service.activity.flow.FlowDepartActivity;
import com.sellavo.client.ui.service.activity.flow.FlowOperateActivity;
import com.sellavo.client.ui.service.activity.flow.FlowOpinionActivity;
import com.sellavo.client.ui.service.fragment.CrossCheckFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Cross-region report approvals and the approval operations on them:
 * reports that agent01 submits reach manager01 (the default handler, 部门审核), who passes them
 * on to director01 (赵主管, 经理审批) and so on, through the screens the "审批" tile opens
 * (ServiceFragment.onCatalogClick → CrossCheckActivity), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossApprovalTest {
    /**
     * Workflow key. It is passed as the screen's activity_type, used in every flow API call, and
     * matched against desktop tiles.
     */
    private static final String KEY = "CrossWaterproofProject";
    private static final String MANAGER = "manager01";
    private static final String DIRECTOR = "director01";
    /**
     * Row text the tests tap to pick the director's account as the next handler.
     */
    private static final String ZHAO = "赵主管 (技术服务部)";
    /**
     * Per-test prefix. list() and the tabs search by it, so reports left by other tests never show
     * up.
     */
    private final String mark = "X" + System.nanoTime();
    /**
     * row() waits for a row with exactly this project name.
     */
    private final String name = mark + " 吴中商务中心";

    // ------------------------------------------------------------------ 28.1, 28.2

    @Test
    public void toDoTabListsTheReportsWaitingForMe() {
        submitted();
        // Lists are read as the first handler, who is the one holding the new report.
        as(MANAGER);
        View row = row(tab(approvals(), 0));

        assertEquals(name, StandIn.text(row, R.id.tv_firstContent));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("审核中", StandIn.text(row, R.id.btn_status));
        // Nothing has been handled or finished yet, so the done list (1) and the finished list (4)
        // are empty for this account.
        assertEquals(0, list(1).size());
        assertEquals(0, list(4).size());
    }

    @Test
    public void openingAReportShowsItsDetailProductsAndTheButtonsOfItsTask() {
        int id = submitted();
        as(MANAGER);
        // Opens the report from the to-do tab.
        CrossOperateActivity op = open(0);

        // The operate screen loads the report after opening, so its name is awaited first.
        StandIn.await(() -> name.equals(StandIn.text(op, R.id.tv_projectName)));
        assertEquals(detail(id).getBillsNo(), StandIn.text(op, R.id.tv_billsNo));
        assertEquals("华东代理商", StandIn.text(op, R.id.tv_agentName));
        assertEquals("江苏省--苏州市--吴中区", StandIn.text(op, R.id.tv_locality));
        assertEquals("苏州代理商", StandIn.text(op, R.id.tv_prefectureAgent));
        // The product list must contain the product sent at creation, with its code in the second
        // column.
        View product = StandIn.rowWith((RecyclerView) op.findViewById(R.id.rv_product), "SBS改性沥青防水卷材");
        assertEquals("ERP401", StandIn.text(product, R.id.tv_secondContent));
        // At the first approval node these five operations are offered.
        for (int button : new int[]{R.id.btn_reportOperate, R.id.btn_forwardOperate, R.id.btn_transForwardOperate,
                R.id.btn_backOperate, R.id.btn_overOperate}) {
            assertEquals(View.VISIBLE, op.findViewById(button).getVisibility());
        }
        // Sign, finish and withdraw stay hidden here. Sign only appears for a reported task, and
        // withdraw appears on the done tab.
        for (int button : new int[]{R.id.btn_signOperate, R.id.btn_finishOperate, R.id.btn_undoOperate}) {
            assertEquals(View.GONE, op.findViewById(button).getVisibility());
        }
    }

    // ------------------------------------------------------------------ sign, withdraw

    @Test
    public void reportedTaskIsSignedForBeforeItIsHandled() {
        int id = submitted();
        as(MANAGER);
        // Reports straight to employee id "3" at usertask2 through the API, so the director
        // receives a task that still needs signing.
        assertEquals(200, Api.getDefault(1).doReport(id, KEY, "3", "usertask2,经理审批", "").toBlocking().first().getRspCode());
        as(DIRECTOR);
        CrossOperateActivity op = open(0);
        // A reported task shows only the sign button until it is signed, so forward is hidden.
        StandIn.await(() -> op.findViewById(R.id.btn_signOperate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, op.findViewById(R.id.btn_forwardOperate).getVisibility());

        op.findViewById(R.id.btn_signOperate).performClick();
        StandIn.confirm();
        StandIn.await(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));

        // Signing swaps the buttons, with forward shown and sign hidden.
        StandIn.await(() -> op.findViewById(R.id.btn_forwardOperate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, op.findViewById(R.id.btn_signOperate).getVisibility());
        // The stored assignee is now the id the report was sent to.
        assertEquals("3", detail(id).getWftAssigneId());
    }

    @Test
    public void forwardedReportIsWithdrawnFromTheDoneTab() {
        int id = submitted();
        as(MANAGER);
        // After the API forward the report sits in the manager's done tab, which is where withdraw
        // is offered.
        forward(id, "3");
        CrossOperateActivity op = open(1);
        StandIn.await(() -> op.findViewById(R.id.btn_undoOperate).getVisibility() == View.VISIBLE);

        op.findViewById(R.id.btn_undoOperate).performClick();
        StandIn.confirm();
        StandIn.await(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));

        // A successful withdraw closes the operate screen.
        assertTrue(op.isFinishing());
        // The report is back in the manager's to-do list and gone from the director's.
        assertEquals(1, list(0).size());
        as(DIRECTOR);
        assertEquals(0, list(0).size());
    }

    // ------------------------------------------------------------------ report, forward, transfer

    @Test
    public void reportGoesToThePeopleOfTheNextNode() {
        submitted();
        as(MANAGER);
        CrossOperateActivity op = open(0);
        // Reporting asks for the next node first, then lists that node's people.
        FlowOperateActivity operate = operate(op, R.id.btn_reportOperate, "经理审批");
        // A second person of the node is listed before the search, so the list is not limited to
        // the director.
        StandIn.rowWith(operate.getRecyclerView(), "王经理 (华东销售部)");

        ((EditText) operate.findViewById(R.id.et_query)).setText("赵");
        // The search narrows the people to one row, and that row is tapped.
        StandIn.await(() -> operate.getAdapter().getData().size() == 1);
        StandIn.rowWith(operate.getRecyclerView(), ZHAO).performClick();
        send(operate);
        StandIn.await(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(op.isFinishing());
        assertEquals(0, list(0).size());
        as(DIRECTOR);
        // A reported task arrives with its sign flag set, unlike a forwarded one.
        assertTrue(list(0).get(0).getWaterproofProject().isSignOperate());
    }

    @Test
    public void forwardSendsTheReportToTheNextHandlerWithTheOpinion() {
        int id = submitted();
        as(DIRECTOR);
        // To-do counts are read for both accounts before the forward, so the change can be
        // checked.
        int directorTodo = desktop();
        as(MANAGER);
        int managerTodo = desktop();
        CrossOperateActivity op = open(0);
        FlowOperateActivity operate = operate(op, R.id.btn_forwardOperate, "经理审批");

        StandIn.rowWith(operate.getRecyclerView(), ZHAO).performClick();
        writeOpinion(operate, "项目属实，请经理审批");
        send(operate);
        StandIn.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(op.isFinishing());
        // The forward moves one to-do from the manager to the director. For example, counts of 2
        // and 0 would become 1 and 1.
        assertEquals(managerTodo - 1, desktop());
        assertEquals(1, list(1).size());
        as(DIRECTOR);
        assertEquals(directorTodo + 1, desktop());
        assertEquals("usertask2", detail(id).getTaskDefKey());
        // Opinions are read as the author.
        as(StandIn.USER);
        assertEquals("项目属实，请经理审批", opinions(id).get(0).getFlowOption().getFlowOption());
    }

    @Test
    public void forwardAtTheLastNodeEndsTheFlowAndTheAuthorSeesItApproved() {
        int id = submitted();
        as(MANAGER);
        forward(id, "3");
        as(DIRECTOR);
        CrossOperateActivity op = open(0);
        // At the last node the node list offers the end of the flow.
        FlowOperateActivity operate = operate(op, R.id.btn_forwardOperate, "流程结束");

        StandIn.await(() -> "流程结束".equals(StandIn.text(operate, R.id.tv_name)));
        writeOpinion(operate, "同意报备");
        send(operate);
        StandIn.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The flow ends at once, and the report lands in the director's finished list.
        assertEquals(1, list(4).size());
        as(StandIn.USER);
        // Status 2 is the approved state the author sees.
        assertEquals(2, detail(id).getStatus());
        assertEquals("同意报备", opinions(id).get(0).getFlowOption().getFlowOption());
    }

    @Test
    public void transferHandsTheTaskToAnotherPersonOfTheNode() {
        int id = submitted();
        as(MANAGER);
        CrossOperateActivity op = open(0);
        // Transfer keeps the current node and only changes who holds the task.
        FlowOperateActivity operate = operate(op, R.id.btn_transForwardOperate, "部门审核");

        StandIn.rowWith(operate.getRecyclerView(), ZHAO).performClick();
        send(operate);
        StandIn.await(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(op.isFinishing());
        as(DIRECTOR);
        assertEquals(1, list(0).size());
        // The task key stays at the first node, usertask1, while the task moves to the director's
        // to-do list.
        assertEquals("usertask1", detail(id).getTaskDefKey());
    }

    // ------------------------------------------------------------------ back, finish, void

    @Test
    public void sendingBackToTheApplicantReturnsTheReportWithTheOpinion() {
        int id = submitted();
        as(MANAGER);
        CrossOperateActivity op = open(0);
        // Sending back targets the first node, whose only person listed here is the applicant.
        FlowOperateActivity operate = operate(op, R.id.btn_backOperate, "提交申请");

        StandIn.rowWith(operate.getRecyclerView(), "张三").performClick();
        writeOpinion(operate, "请补充防水面积测算");
        send(operate);
        StandIn.await(() -> "回退成功".equals(ShadowToast.getTextOfLatestToast()));

        as(StandIn.USER);
        WaterproofProjectEntity returned = detail(id);
        // A returned report reads status 0, with its update and first-task flags both set.
        assertEquals(0, returned.getStatus());
        assertTrue(returned.isUpdateSign() && returned.isFirstTaskFlag());
        assertEquals("请补充防水面积测算", opinions(id).get(0).getFlowOption().getFlowOption());
    }

    @Test
    public void finishingAtTheLastNodeApprovesTheReport() {
        int id = submitted();
        as(MANAGER);
        forward(id, "3");
        as(DIRECTOR);
        CrossOperateActivity op = open(0);
        // Finishing needs no node choice, so the operate screen opens directly.
        FlowOperateActivity operate = operate(op, R.id.btn_finishOperate, null);

        // The row naming the end of the flow is only looked up, not clicked.
        StandIn.rowWith(operate.getRecyclerView(), "下一到达节点：流程结束");
        writeOpinion(operate, "同意");
        send(operate);
        StandIn.await(() -> "结束成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(op.isFinishing());
        // The finished tab (type 4, pager page 2) shows the report with the approved label.
        View row = row(tab(approvals(), 4));
        assertEquals("审核通过", StandIn.text(row, R.id.btn_status));
        assertEquals(2, detail(id).getStatus());
    }

    @Test
    public void voidingEndsTheReportUnapproved() {
        int id = submitted();
        as(MANAGER);
        CrossOperateActivity op = open(0);
        FlowOperateActivity operate = operate(op, R.id.btn_overOperate, null);

        StandIn.rowWith(operate.getRecyclerView(), "下一到达节点：流程结束");
        // Voiding marks the opinion as required.
        assertEquals("(必填):", StandIn.text(operate, R.id.tv_hasOpinion2));
        writeOpinion(operate, "重复报备");
        send(operate);
        StandIn.await(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));

        as(StandIn.USER);
        // Status 3 is the voided end state.
        assertEquals(3, detail(id).getStatus());
        assertEquals("重复报备", opinions(id).get(0).getFlowOption().getFlowOption());
    }

    // ------------------------------------------------------------------ opinion and the operate screen's checks

    @Test
    public void opinionIsWrittenWithATemplate() {
        submitted();
        as(MANAGER);
        FlowOperateActivity operate = operate(open(0), R.id.btn_forwardOperate, "经理审批");
        // The opinion row appears once the operate screen has loaded.
        StandIn.await(() -> operate.findViewById(R.id.rl_opinion).getVisibility() == View.VISIBLE);

        operate.findViewById(R.id.rl_opinion).performClick();
        FlowOpinionActivity editor = StandIn.next(operate, FlowOpinionActivity.class);
        EditText text = (EditText) editor.findViewById(R.id.et_content);
        text.setText("经核实，");
        // Tapping a template appends it to the text already typed rather than replacing it.
        StandIn.rowWith(editor.getRecyclerView(), "情况属实，同意办理").performClick();
        assertEquals("经核实，情况属实，同意办理", text.getText().toString());
        // The right title button returns the text to the operate screen and closes the editor.
        editor.findViewById(R.id.tv_right_title).performClick();

        StandIn.await(() -> "经核实，情况属实，同意办理".equals(StandIn.text(operate, R.id.tv_opinion)));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void forwardWithoutAPersonIsRefused() {
        int id = submitted();
        as(MANAGER);
        FlowOperateActivity operate = operate(open(0), R.id.btn_forwardOperate, "经理审批");
        // Only awaits the people list. No one is selected.
        StandIn.rowWith(operate.getRecyclerView(), ZHAO);

        send(operate);

        // The refusal comes as a toast, the screen stays open, and the task has not moved.
        assertEquals("请选择发送的节点人员", ShadowToast.getTextOfLatestToast());
        assertFalse(operate.isFinishing());
        assertEquals("usertask1", detail(id).getTaskDefKey());
    }

    @Test
    public void sendingBackWithoutTheRequiredOpinionIsRefused() {
        int id = submitted();
        as(MANAGER);
        FlowOperateActivity operate = operate(open(0), R.id.btn_backOperate, "提交申请");
        // A person is chosen, so the only thing missing is the opinion.
        StandIn.rowWith(operate.getRecyclerView(), "张三").performClick();
        // Both required-opinion markers show for a send-back.
        assertEquals(View.VISIBLE, operate.findViewById(R.id.tv_hasOpinion).getVisibility());
        assertEquals("(必填):", StandIn.text(operate, R.id.tv_hasOpinion2));

        send(operate);

        assertEquals("请填写审批意见", ShadowToast.getTextOfLatestToast());
        // The report is still under review, status 1, so the refused send-back changed nothing.
        assertEquals(1, detail(id).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** A cross-region report by agent01 with one product, submitted to manager01; its id. */
    private int submitted() {
        // Logs in as the default user first, so that account is the report's author.
        as(StandIn.USER);
        // The project name carries the test's mark, which list() and row() rely on to find it.
        int id = Api.getDefault(1).addCrossRequest("", "张三", "苏州吴中置业有限公司", false, true, false, "320506", 601,
                "401", "1200", "苏州市吴中区东吴北路1号", name, "屋面及地下室防水", false, "13800000001", "8000", "", "", false)
                .toBlocking().first().getEntity().getWaterproofProject().getId();
        // Submitting starts the flow, putting the report in the first handler's to-do list.
        assertEquals(200, Api.getDefault(1).doLock(id, KEY, "waterproofProjectDAO", 0).toBlocking().first().getRspCode());
        return id;
    }

    private static void as(String user) {
        // Every later API call and screen acts for this account.
        StandIn.loggedIn(user, StandIn.PASSWORD);
    }

    /** The caller forwards the report to 经理审批, to those employees, without an opinion. */
    private static void forward(int id, String people) {
        // doForward needs the current task key and task id, so they are read from the stored
        // report first.
        WaterproofProjectEntity task = detail(id);
        // Empty strings send no opinion.
        assertEquals(200, Api.getDefault(1).doForward(id, KEY, people, "usertask2", task.getTaskDefKey(), "",
                task.getTaskId(), "").toBlocking().first().getRspCode());
    }

    private static WaterproofProjectEntity detail(int id) {
        // Reads the stored report, including status, task key and assignee, for the account now
        // logged in.
        return Api.getDefault(1).getProjectDeatil(id).toBlocking().first().getEntity().getWaterproofProject();
    }

    private static List<FlowOption.EntitiesEntity> opinions(int id) {
        // Tests read entry 0 as the opinion the last operation left.
        return Api.getDefault(1).getFlowOpinion(id, KEY, 1).toBlocking().first().getEntities();
    }

    /** The caller's approval list (0 to do, 1 done, 4 finished) narrowed to this test's reports. */
    private List<CrossRequest.EntitiesEntity> list(int type) {
        // Limited by mark, so only this test's reports are counted.
        return Api.getDefault(1).getCrossCheck(mark, 1, 10, type).toBlocking().first().getEntities();
    }

    /** The caller's to-do count of cross-region reports on the home desktop. */
    private static int desktop() {
        // Looks for the desktop tile whose workflow key is KEY.
        for (FlowDeskTop.EntitiesEntity tile : Api.getDefault(1).getFlowDesktop().toBlocking().first().getEntities()) {
            if (KEY.equals(tile.getFlowDesktopTodoConfigDTO().getWorkflowDefKey())) {
                return tile.getFlowDesktopTodoConfigDTO().getTodoNum();
            }
        }
        // No matching tile counts as zero to-dos.
        return 0;
    }

    /** The approvals screen as ServiceFragment opens it from the "审批" grid. */
    private static CrossCheckActivity approvals() {
        // The extras are the title and workflow key the approvals screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossCheckActivity.class)
                .putExtra("activity_title", "跨区项目报备")
                .putExtra("activity_type", KEY);
        return StandIn.open(CrossCheckActivity.class, intent);
    }

    /** The tab of that list type (0 待办, 1 已办, 4 办毕), searched for this test's reports. */
    private CrossCheckFragment tab(CrossCheckActivity screen, int type) {
        ((ViewPager) screen.findViewById(R.id.viewPager_apply)).setCurrentItem(type == 4 ? 2 : type);
        // A one-element array lets the lambda below store the fragment it finds, since a captured
        // local cannot be reassigned.
        CrossCheckFragment[] tab = new CrossCheckFragment[1];
        // Retries until the pager has created the fragment whose fragment_type matches and whose
        // view exists.
        StandIn.await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CrossCheckFragment && fragment.getArguments().getInt("fragment_type") == type
                        && fragment.getView() != null) {
                    tab[0] = (CrossCheckFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        // the first, unsearched load has come, so that it cannot overtake the search
        StandIn.await(() -> ((BaseRecyclerAdapter<?>) tab[0].getRecyclerView().getAdapter()).getData() != null);
        ((EditText) tab[0].getView().findViewById(R.id.et_query)).setText(mark);
        // The tab's search is now set to this test's mark. Rows reflect it once row() sees exactly
        // one match.
        return tab[0];
    }

    /** The row of this test's report once the search has narrowed the tab to it. */
    private View row(CrossCheckFragment tab) {
        // Data stays null until the first load arrives.
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) tab.getRecyclerView().getAdapter();
        // Waits until the search has narrowed the rows to exactly one, and that one carries this
        // test's project name.
        StandIn.await(() -> {
            List<?> rows = adapter.getData();
            return rows != null && rows.size() == 1
                    && name.equals(((CrossRequest.EntitiesEntity) rows.get(0)).getWaterproofProject().getProjectName());
        });
        return StandIn.row(tab.getRecyclerView(), 0);
    }

    /** Opens this test's report from that tab. */
    private CrossOperateActivity open(int type) {
        // Opens a new approvals screen on each call, so the lists are loaded for whoever is logged
        // in at that moment.
        CrossCheckActivity screen = approvals();
        row(tab(screen, type)).performClick();
        return StandIn.next(screen, CrossOperateActivity.class);
    }

    /** Taps an operation; where it asks for a node first, taps that node on FlowDepartActivity. */
    private static FlowOperateActivity operate(Activity op, int button, String node) {
        // Operation buttons show only after the task has loaded, so the button is awaited before
        // the click.
        StandIn.await(() -> op.findViewById(button).getVisibility() == View.VISIBLE);
        op.findViewById(button).performClick();
        // A null node means the operation opens the operate screen directly. Finish and void work
        // this way.
        if (node == null) {
            return StandIn.next(op, FlowOperateActivity.class);
        }
        FlowDepartActivity depart = StandIn.next(op, FlowDepartActivity.class);
        // Taps the named node, which then opens the operate screen for that node's people.
        StandIn.rowWith(depart.getRecyclerView(), node).performClick();
        return StandIn.next(depart, FlowOperateActivity.class);
    }

    /** The opinion row opens FlowOpinionActivity, whose 确定 hands the text back. */
    private static void writeOpinion(FlowOperateActivity operate, String opinion) {
        // The opinion row only appears once the screen is loaded.
        StandIn.await(() -> operate.findViewById(R.id.rl_opinion).getVisibility() == View.VISIBLE);
        operate.findViewById(R.id.rl_opinion).performClick();
        FlowOpinionActivity editor = StandIn.next(operate, FlowOpinionActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText(opinion);
        editor.findViewById(R.id.tv_right_title).performClick();
        // Done once the operate screen shows the returned text.
        StandIn.await(() -> opinion.equals(StandIn.text(operate, R.id.tv_opinion)));
    }

    /** 确定 on the operate screen, then 确定 on its confirmation. */
    private static void send(FlowOperateActivity operate) {
        // The right title button sends, and StandIn.confirm accepts the confirmation.
        operate.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        // Always-true condition, so the caller's checks read the state the send left.
        StandIn.await(() -> true);
    }
}
