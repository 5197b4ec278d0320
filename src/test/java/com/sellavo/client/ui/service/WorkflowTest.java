/*
 * Exercises the approval flow for service requests, a join application and a cross-region report
 * across several accounts. as() switches the session that every Api call uses. Setup then moves
 * each document along directly: doLock submits it, doBack returns it and doForward passes it on.
 * Each test then opens the screen under test with the extras the app's lists pass, and checks the
 * outcome both on screen and through the stored status or the newest flow-trace step. Each setup
 * step must log in as the acting account first, and tests switch back to the applicant before
 * opening screens.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FlowTrace;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.ui.service.activity.CrossDetailActivity;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.activity.FlowProjectActivity;
import com.sellavo.client.ui.service.activity.JoinApplyActivity;
import com.sellavo.client.ui.service.activity.ServiceDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceEditActivity;
import com.sellavo.client.ui.service.fragment.FlowPictureFragment;
import com.sellavo.client.ui.service.fragment.FlowStepFragment;
import com.sellavo.client.ui.service.fragment.FlowTraceFragment;
import com.sellavo.client.ui.service.fragment.FlowVersionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The workflow from the applicant's side: service requests, a join
 * application and a cross-region report of agent01, which manager01 (the default
 * handler) and director01 (赵主管) move on through the app's own calls, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
    /**
     * Flow key for service requests; the same string goes into the activity_type extra and into
     * doLock, doBack and getFlowStep.
     */
    private static final String KEY = "ServiceRequest";
    /**
     * A per-instance prefix, so titles created by one test never collide with another's.
     */
    private final String mark = "W" + System.nanoTime();

    // ------------------------------------------------------------------ submit, choose the handler

    @Test
    public void returnedRequestIsSubmittedAgainFromItsForm() {
        // Submitted, then returned by the handler, so the request reaches the form in the returned
        // state, which form passes as wft_Flow_State 2.
        int id = request();
        submit(id);
        sendBack(id, "请补充现场照片");
        as(StandIn.USER);
        ServiceEditActivity edit = StandIn.open(ServiceEditActivity.class, form(id, 2));
        StandIn.await(() -> (mark + " 屋面渗漏").equals(StandIn.text(edit, R.id.et_title)));

        // Called right before the submit click, as in the other tests that submit from a screen.
        StandIn.clickGuardPassed();
        // A returned request goes straight to the confirm dialog; the employee picker opens only
        // for a fresh draft (wft_Flow_State 0, as in the next test).
        edit.findViewById(R.id.btn_submit).performClick();
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful submit the form moves on to the detail screen.
        StandIn.next(edit, ServiceDetailActivity.class);
        assertEquals(1, status(id));
        // The resubmitted request goes back to the handler who returned it, so the newest step
        // names that handler.
        assertEquals("王经理", last(id).getReceiveUser());
    }

    @Test
    public void draftIsSubmittedToTheHandlerChosenFromTheEmployees() {
        int id = request();
        ServiceEditActivity edit = StandIn.open(ServiceEditActivity.class, form(id, 0));
        // Submitting a fresh draft first opens the employee picker.
        edit.findViewById(R.id.btn_submit).performClick();
        EmployeeListActivity employees = StandIn.next(edit, EmployeeListActivity.class);

        StandIn.rowWith(employees.getRecyclerView(), "赵主管 (技术服务部)").performClick();
        // The title's right text confirms the selection made by clicking the row.
        employees.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The picker finishes itself once the submission succeeds.
        assertTrue(employees.isFinishing());
        StandIn.next(edit, ServiceDetailActivity.class);
        assertEquals("赵主管", last(id).getReceiveUser());
        // The newest step also records the task the chosen handler receives.
        assertEquals("部门审核", last(id).getReceiveTask());
    }

    @Test
    public void submittingWithoutChoosingAHandlerIsRefused() {
        int id = request();
        ServiceEditActivity edit = StandIn.open(ServiceEditActivity.class, form(id, 0));
        edit.findViewById(R.id.btn_submit).performClick();
        EmployeeListActivity employees = StandIn.next(edit, EmployeeListActivity.class);
        // The row is only located, never clicked, so nothing is selected.
        StandIn.rowWith(employees.getRecyclerView(), "赵主管 (技术服务部)");

        employees.findViewById(R.id.tv_right_title).performClick();

        // The picker refuses with a toast and sends nothing, so the status stays 0.
        assertEquals("您未选择人员", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status(id));
    }

    // ------------------------------------------------------------------ choose the department

    /**
     * A returned join application goes to the department chosen in the dialog. The list row's
     * "⋯" that offers 提交 is hidden (JoinApplyAdapter), so the test calls the callback that the
     * row menu calls.
     */
    @Test
    public void returnedApplicationIsSentToTheChosenDepartment() {
        as(StandIn.USER);
        // addJoinApply replies with the bill number, not the id, so the id is found from the list
        // below.
        String billsNo = Api.getDefault(1).addJoinApply("", "苏州市吴中区东吴北路8号", mark + " 吴中建材", "防水工程", 1,
                "agent01", "13800000001", 320500, "320506", "李四", "", 2, "王经理").toBlocking().first()
                .getProperties().getJoinApply().getBillsNo();
        int id = 0;
        // Scans only the first page of ten; id stays 0 if the new application is not on that page.
        for (JoinApply.EntitiesEntity row : Api.getDefault(1).getJoinApplyList("openapi", 1, 10).toBlocking().first().getEntities()) {
            id = billsNo.equals(row.getJoinApply().getBillsNo()) ? row.getJoinApply().getId() : id;
        }
        as("manager01");
        // Returns the application to the applicant's first task, usertask0, so it can be submitted
        // again.
        assertEquals(200, Api.getDefault(1).doBack(id, "flow_join_apply_audit", "", "请补充营业执照", "1", "usertask0")
                .toBlocking().first().getRspCode());
        as(StandIn.USER);
        JoinApplyActivity list = StandIn.open(JoinApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinApplyActivity.class)
                        .putExtra("activity_title", "加盟申请").putExtra("activity_type", "flow_join_apply_audit"));

        StandIn.clickGuardPassed();
        // Calls the row menu's callback directly with a null view and the application's id.
        list.onSubmitOperate(null, id);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Picks the second entry of the department dialog, then confirms it.
        StandIn.choose(1);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        FlowTrace.EntitiesEntity.FlowHistoryStepDTOEntity sent = last(id, "flow_join_apply_audit");
        // The second department's head is the receiver of the newest step.
        assertEquals("赵主管", sent.getReceiveUser());
    }

    // ------------------------------------------------------------------ take back, opinions

    @Test
    public void submittedRequestIsTakenBackFromItsDetail() {
        int id = request();
        submit(id);
        // Opened as a submitted document (flow_status 1, wft_Flow_State 1), the state in which
        // take-back is offered.
        ServiceDetailActivity detail = StandIn.open(ServiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                        .putExtra("activity_title", "服务申请").putExtra("activity_type", KEY)
                        .putExtra("flow_Id", id).putExtra("flow_status", 1).putExtra("wft_Flow_State", 1));
        // The button becomes visible only after the details load, so the test waits before
        // clicking it.
        StandIn.await(() -> detail.findViewById(R.id.btn_retreival).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_retreival).performClick();
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Taking back reopens the request in its form and sets the stored status back to 0.
        StandIn.next(detail, ServiceEditActivity.class);
        assertEquals(0, status(id));
    }

    @Test
    public void returnedRequestShowsTheApproversOpinion() {
        int id = request();
        submit(id);
        sendBack(id, "请补充现场照片");
        as(StandIn.USER);

        ServiceEditActivity edit = StandIn.open(ServiceEditActivity.class, form(id, 2));
        // Finds the opinion row by its text; the sender shown is the handler who returned the
        // request.
        View opinion = StandIn.rowWith((RecyclerView) edit.findViewById(R.id.rv_opinion), "请补充现场照片");

        assertEquals("王经理", StandIn.text(opinion, R.id.tv_sender));
        // The opinion section shows only once opinions have loaded, hence the wait.
        StandIn.await(() -> edit.findViewById(R.id.ll_opinion).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ trace, steps, diagram, versions

    @Test
    public void flowViewShowsTheTraceStepsDiagramAndVersions() throws Exception {
        as(StandIn.USER);
        // A cross-region project created as the applicant; its id drives the flow calls below.
        int id = Api.getDefault(1).addCrossRequest("", "张三", "苏州吴中置业有限公司", false, true, false, "320506", 601,
                "401", "1200", "苏州市吴中区东吴北路1号", mark + " 吴中商务中心", "屋面防水", false, "13800000001", "8000",
                "", "", false).toBlocking().first().getEntity().getWaterproofProject().getId();
        assertEquals(200, Api.getDefault(1).doLock(id, "CrossWaterproofProject", "waterproofProjectDAO", 0)
                .toBlocking().first().getRspCode());
        as("manager01");
        // doForward needs the current task id, read from the project detail while logged in as
        // manager01.
        String task = Api.getDefault(1).getProjectDeatil(id).toBlocking().first().getEntity().getWaterproofProject().getTaskId();
        // Forwards the report with an opinion, which the trace and steps tabs must later show.
        assertEquals(200, Api.getDefault(1).doForward(id, "CrossWaterproofProject", "3", "usertask2", "usertask1", "",
                task, "同意上报").toBlocking().first().getRspCode());
        as(StandIn.USER);
        // Storage permissions let the diagram tab save its image file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CrossDetailActivity detail = StandIn.open(CrossDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrossDetailActivity.class)
                        .putExtra("activity_title", "跨区项目报备").putExtra("activity_type", "CrossWaterproofProject")
                        .putExtra("flow_Id", id).putExtra("flow_status", 1).putExtra("wft_Flow_State", 2));

        // The title's right image opens the flow view for this document.
        detail.findViewById(R.id.img_right_title).performClick();
        FlowProjectActivity flow = StandIn.next(detail, FlowProjectActivity.class);

        RecyclerView trace = list(flow, FlowTraceFragment.class, 0);
        // Three steps are expected: row 1 is the forward with its opinion, and row 2 is the task
        // now waiting on the next handler.
        StandIn.await(() -> trace.getAdapter().getItemCount() == 3);
        View sent = StandIn.row(trace, 1);
        assertEquals("发送", StandIn.text(sent, R.id.tv_operateType));
        assertEquals("经理审批", StandIn.text(sent, R.id.tv_receiveTask));
        assertEquals("王经理", StandIn.text(sent, R.id.tv_receiveUser));
        assertEquals("同意上报", StandIn.text(sent, R.id.tv_opinion));
        View now = StandIn.row(trace, 2);
        assertEquals("经理审批", StandIn.text(now, R.id.tv_allocateTask));
        assertEquals("赵主管", StandIn.text(now, R.id.tv_receiveUser));

        RecyclerView steps = list(flow, FlowStepFragment.class, 1);
        StandIn.await(() -> steps.getAdapter().getItemCount() == 3);
        assertEquals("同意上报", StandIn.text(StandIn.row(steps, 1), R.id.tv_opinion));
        assertEquals("经理审批", StandIn.text(StandIn.row(steps, 2), R.id.tv_allocateTask));
        assertEquals("赵主管", StandIn.text(StandIn.row(steps, 2), R.id.tv_receiveUser));

        FlowPictureFragment picture = page(flow, FlowPictureFragment.class, 2);
        // The diagram is saved under the public directory as IMG_ plus the document id.
        File saved = new File(FileUtil.getPublicDir(), "IMG_" + id + ".jpg");
        StandIn.await(saved::exists);
        assertEquals(View.VISIBLE, picture.getView().findViewById(R.id.img_process).getVisibility());
        // The reload panel stays hidden when the image loaded.
        assertEquals(View.GONE, picture.getView().findViewById(R.id.ll_reLoad).getVisibility());
        byte[] png = Files.readAllBytes(saved.toPath());
        // Only the first four bytes are compared: they must be the PNG signature, although the
        // file name ends in .jpg.
        assertEquals(Arrays.toString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}), Arrays.toString(Arrays.copyOf(png, 4)));

        // Picks the version row holding 是 and checks its version number.
        View version = StandIn.rowWith(list(flow, FlowVersionFragment.class, 3), "是");
        assertEquals("2", StandIn.text(version, R.id.tv_version));
    }

    // ------------------------------------------------------------------ helpers

    private static void as(String user) {
        // Every account shares the same password.
        StandIn.loggedIn(user, StandIn.PASSWORD);
    }

    /** A draft service request of agent01; its id. */
    private int request() {
        as(StandIn.USER);
        // Logs in as the applicant first, so the request is that account's draft.
        return Api.getDefault(1).addServiceRequest("", "张三", "请派技术员到现场", "13800000001", mark + " 屋面渗漏")
                .toBlocking().first().getEntity().getServiceRequest().getId();
    }

    private static void submit(int id) {
        // Flow state 0 submits a draft; asserting 200 stops the test at setup if the submission is
        // refused.
        assertEquals(200, Api.getDefault(1).doLock(id, KEY, "serviceRequestDAO", 0).toBlocking().first().getRspCode());
    }

    /** manager01, its handler, sends the request back to the applicant with that opinion. */
    private static void sendBack(int id, String opinion) {
        as("manager01");
        // Returns the request to usertask0, the applicant's task, with the given opinion.
        assertEquals(200, Api.getDefault(1).doBack(id, KEY, "", opinion, "1", "usertask0").toBlocking().first().getRspCode());
    }

    /** The form of the request as the list opens a row whose updateSign is set. */
    private static Intent form(int id, int wftFlowState) {
        // flow_update_sign true with flow_status 0 opens the request as an editable form;
        // wftFlowState tells a fresh draft (0) from a returned one (2).
        return new Intent(RuntimeEnvironment.getApplication(), ServiceEditActivity.class)
                .putExtra("activity_title", "服务申请").putExtra("activity_type", KEY)
                .putExtra("flow_Id", id).putExtra("flow_status", 0).putExtra("wft_Flow_State", wftFlowState)
                .putExtra("flow_update_sign", true);
    }

    private static int status(int id) {
        // Reads the stored status: 0 for a draft, 1 once submitted.
        return Api.getDefault(1).getServiceReqDeatil(id).toBlocking().first().getEntity().getServiceRequest().getStatus();
    }

    private static FlowTrace.EntitiesEntity.FlowHistoryStepDTOEntity last(int id) {
        return last(id, KEY);
    }

    /** The newest step of the document's flow steps. */
    private static FlowTrace.EntitiesEntity.FlowHistoryStepDTOEntity last(int id, String key) {
        // Steps come oldest first, so the last entry is the newest; an empty trace would make get
        // throw.
        List<FlowTrace.EntitiesEntity> trace = Api.getDefault(1).getFlowStep(id, key).toBlocking().first().getEntities();
        return trace.get(trace.size() - 1).getFlowHistoryStepDTO();
    }

    /** The fragment of that flow-view tab, once the pager shows it. */
    private static <T extends Fragment> T page(FlowProjectActivity flow, Class<T> type, int tab) {
        ((ViewPager) flow.findViewById(R.id.viewPager_apply)).setCurrentItem(tab);
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        StandIn.await(() -> {
            // The pager creates fragments lazily, so each poll rescans them and accepts only one
            // whose view exists; if several match, the last one wins.
            for (Fragment fragment : flow.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        // Returns the match, already checked to be of this type.
        return type.cast(found[0]);
    }

    private static RecyclerView list(FlowProjectActivity flow, Class<? extends Fragment> type, int tab) {
        // Every list tab of the flow view uses the same recycler_view id, so the fragment type and
        // the tab pick which one.
        return (RecyclerView) page(flow, type, tab).getView().findViewById(R.id.recycler_view);
    }
}
