/*
 * Robolectric tests of the application report screens: the list with search, the edit form and its
 * apply-type sub-screen, the detail screen, and the row-menu delete, submit and retrieve actions.
 * Fixture reports are created and submitted directly through Api.getDefault(1) with blocking calls
 * (draft, submit), and the screens are driven through StandIn. Results are read back through the
 * same API (saved, detail), so each test checks what the server stored, not only what the screen
 * shows. Every title carries the per-instance mark, so a test finds its own rows among those left
 * by other tests.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceApplyTypeActivity;
import com.sellavo.client.ui.service.activity.ServiceReportActivity;
import com.sellavo.client.ui.service.activity.ServiceReportDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceReportEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application report from ServiceReportActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_apply, against the
 * stand-in backend. Apply types are the catalogues under applicationReport_applyType (申报报告,
 * 现场报告), each with its apply items.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationReportTest {
    /**
     * Id and name of a finished project: pickFinishedProject selects it in the form, and draft
     * attaches it when given a nonzero project.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /**
     * JUnit creates a new instance for each test method, so every test gets its own mark and its
     * titles, such as mark + " 渗漏鉴定", cannot collide with rows from other tests or earlier runs.
     */
    private final String mark = "R" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyReportsAndSearchNarrowsThem() {
        // Both drafts exist before the list opens, so its first load already contains them.
        ServiceReportDetail.EntityEntity.ApplicationReportEntity leak = draft(mark + " 渗漏鉴定", 0);
        ServiceReportDetail.EntityEntity.ApplicationReportEntity award = draft(mark + " 示范工程申报", 0);
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, leak.getTitle()) >= 0 && position(list, award.getTitle()) >= 0);

        // The report created second (award) is expected above the one created first.
        assertTrue(position(list, award.getTitle()) < position(list, leak.getTitle()));
        View row = rowView(list, position(list, leak.getTitle()));
        assertEquals(leak.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 示范");
        // The query mark + " 示范" matches only the award title, so exactly one row must remain.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, award.getTitle()));
    }

    // ------------------------------------------------------------------ create with apply types

    @Test
    public void newReportIsSavedWithItsProjectAndApplyTypes() {
        ServiceReportEditActivity edit = openNewForm(openList());
        fill(edit, mark + " 现场勘察报告");
        // ll_project opens the project picker, and the chosen project's name is written back into
        // et_projectName.
        click(edit, R.id.ll_project);
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));

        // 申请内容: one row of type 现场报告, item 施工现场勘察, with its text
        click(edit, R.id.et_applyType);
        ServiceApplyTypeActivity types = StandIn.next(edit, ServiceApplyTypeActivity.class);
        // tv_addItem appends an empty apply-type row at position 0, which the following taps fill
        // field by field.
        click(types, R.id.tv_addItem);
        RecyclerView rows = (RecyclerView) types.findViewById(R.id.recycler_view);
        StandIn.clickGuardPassed();
        StandIn.row(rows, 0).findViewById(R.id.et_firstContent).performClick();
        // The first field's dialog lists the catalogues in the order 申报报告, 现场报告, so index 1 picks
        // 现场报告; index 0 in the second field's dialog then gives the item 施工现场勘察 asserted below.
        chooseInDialog(1);
        StandIn.clickGuardPassed();
        StandIn.row(rows, 0).findViewById(R.id.et_secondContent).performClick();
        chooseInDialog(0);
        StandIn.row(rows, 0).findViewById(R.id.et_thirdContent).performClick();
        // The third field opens EditDetailActivity for free text; its tv_right_title returns the
        // text to the row.
        EditDetailActivity content = StandIn.next(types, EditDetailActivity.class);
        ((EditText) content.findViewById(R.id.et_content)).setText("地下室底板渗水，需现场勘察");
        click(content, R.id.tv_right_title);
        assertEquals("施工现场勘察", StandIn.text(StandIn.row(rows, 0), R.id.et_secondContent));
        // Confirming the types screen hands the row back to the form, which shows only the count,
        // here 共(1)条.
        click(types, R.id.tv_right_title);
        StandIn.await(() -> "共(1)条".equals(StandIn.text(edit, R.id.et_applyType)));

        // A new report's save answers 新增成功; the form then shows btn_submit, because it now holds a
        // saved report.
        click(edit, R.id.btn_save);
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        // The saved report is found by its unique title through the list call and then reread in
        // full through the detail call.
        ServiceReportDetail.EntityEntity.ApplicationReportEntity saved = saved(mark + " 现场勘察报告");
        assertEquals(PROJECT, saved.getProject().getId());
        assertEquals(PROJECT_NAME, saved.getProject().getProjectName());
        assertEquals(1, saved.getApplyType().size());
        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity type = saved.getApplyType().get(0);
        assertEquals("现场报告", type.getType().getCatalog().getName());
        assertEquals("施工现场勘察", type.getType().getName());
        assertEquals("地下室底板渗水，需现场勘察", type.getContent());
    }

    @Test
    public void emptyTitleIsRefused() {
        ServiceReportEditActivity edit = openNewForm(openList());
        fill(edit, "");

        // Only the title is left empty, so the refusal must come from the title check.
        click(edit, R.id.btn_save);

        // The message appears in a bubble, and the null latest toast shows that no save result was
        // reported.
        assertEquals("文件标题不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        ServiceReportDetail.EntityEntity.ApplicationReportEntity draft = draft(mark + " 原标题", 0);
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        rowView(list, position(list, draft.getTitle())).performClick();
        ServiceReportEditActivity edit = StandIn.next(list, ServiceReportEditActivity.class);
        // The form loads the draft by id, and et_billsNo being filled marks the end of that load,
        // after which the apply-type count can be read.
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals("共(1)条", StandIn.text(edit, R.id.et_applyType));
        // The draft was saved with project 0, and for it the project-name row is expected to be
        // hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_projectName).getVisibility());

        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 新标题");
        click(edit, R.id.btn_save);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only the title was edited, so the project stays null and the apply type that draft
        // created is kept.
        ServiceReportDetail.EntityEntity.ApplicationReportEntity saved = detail(draft.getId());
        assertEquals(mark + " 新标题", saved.getTitle());
        assertNull(saved.getProject());
        assertEquals("项目立项申报", saved.getApplyType().get(0).getType().getName());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedReportShowsItsProjectAndApplyTypes() {
        ServiceReportDetail.EntityEntity.ApplicationReportEntity sent = draft(mark + " 已提交", PROJECT);
        // The report is submitted before the list opens, so tapping its row opens the detail
        // screen rather than the edit form.
        submit(sent.getId());
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        ServiceReportDetailActivity detail = StandIn.next(list, ServiceReportDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        View type = StandIn.row((RecyclerView) detail.findViewById(R.id.rv_applyType), 0);
        assertEquals("申报报告", StandIn.text(type, R.id.tv_firstContent));
        assertEquals("项目立项申报", StandIn.text(type, R.id.tv_secondContent));
        assertEquals("申报省级示范工程", StandIn.text(type, R.id.tv_thirdContent));
        // A submitted report offers retrieval from its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ServiceReportDetail.EntityEntity.ApplicationReportEntity draft = draft(mark + " 待删除", 0);
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // The row menu's delete asks for confirmation before calling the server.
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // Once the report is deleted, the detail call for its id is expected to answer rspCode
        // 500.
        assertEquals(500, Api.getDefault(1).getServiceReportDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ServiceReportDetail.EntityEntity.ApplicationReportEntity draft = draft(mark + " 待提交", 0);
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state, shown on the row as 审核中.
        StandIn.await(() -> rowOf(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedReportIsRetrievedFromItsRowMenu() {
        ServiceReportDetail.EntityEntity.ApplicationReportEntity sent = draft(mark + " 待取回", 0);
        submit(sent.getId());
        ServiceReportActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getTitle())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the row's update sign is set again, its status text returns to 待提交, and
        // the stored status drops back to 0.
        StandIn.await(() -> rowOf(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ServiceReportActivity openList() {
        // Uses the same title and type extras as the service menu, because the list screen reads
        // them to choose its flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceReportActivity.class)
                .putExtra("activity_title", "申报报告申请")
                .putExtra("activity_type", "ApplicationReport");
        return StandIn.open(ServiceReportActivity.class, intent);
    }

    /**
     * The title-bar add icon opens an empty edit form.
     */
    private static ServiceReportEditActivity openNewForm(ServiceReportActivity list) {
        click(list, R.id.img_right_title);
        return StandIn.next(list, ServiceReportEditActivity.class);
    }

    /**
     * Fills the form's text fields; the title may be given empty to test the title check.
     */
    private static void fill(ServiceReportEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_supervisor)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
    }

    /** Waits for the list dialog that a row field loads from the server and picks that row. */
    private static void chooseInDialog(int row) {
        // The current latest dialog is remembered so the wait passes only when a new
        // MaterialDialog appears, not the one left from the previous field.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        StandIn.choose(row);
    }

    private static int position(ServiceReportActivity list, String title) {
        // Matches rows by exact title; the result is negative while no row has that title.
        return StandIn.position(list, (ServiceReport.EntitiesEntity row) -> title.equals(row.getApplicationReport().getTitle()));
    }

    private static ServiceReport.EntitiesEntity.ApplicationReportEntity rowOf(ServiceReportActivity list, String title) {
        // Callers use it only after position has found the title, since it indexes the adapter
        // data with that position.
        return ((ServiceReport.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getApplicationReport();
    }

    private static View rowView(ServiceReportActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * A draft saved through the app's own ApiService, as the form saves it: one apply type (申报报告
     * / 项目立项申报) and, unless project is 0, that finished project.
     */
    private static ServiceReportDetail.EntityEntity.ApplicationReportEntity draft(String title, int project) {
        // Apply types are sent as indexed form keys, applyTypes[0].content and
        // applyTypes[0].type.id, the same shape the form uses; 2261 is the type id of the single
        // apply type.
        Map<String, Object> types = new HashMap<>();
        types.put("applyTypes[0].content", "申报省级示范工程");
        types.put("applyTypes[0].type.id", 2261);
        // The first argument is left empty, and the project goes out as its id in text, for
        // example "901", or as an empty string when project is 0.
        return Api.getDefault(1).addServiceReport("", "张三", "李四", "13800000001", title,
                project == 0 ? "" : String.valueOf(project), types).toBlocking().first().getEntity().getApplicationReport();
    }

    /** The saved report with that title, found through the app's list call. */
    private static ServiceReportDetail.EntityEntity.ApplicationReportEntity saved(String title) {
        List<ServiceReport.EntitiesEntity> rows = Api.getDefault(1).getServiceReportList(title, 1, 10).toBlocking().first().getEntities();
        // The title contains the mark, so exactly one stored report may match it.
        assertEquals(1, rows.size());
        return detail(rows.get(0).getApplicationReport().getId());
    }

    private static void submit(int id) {
        // Expects rspCode 200 from doLock for the report id; tests use it to put a draft into the
        // submitted state before opening the list.
        assertEquals(200, Api.getDefault(1).doLock(id, "ApplicationReport", "applicationReportDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ServiceReportDetail.EntityEntity.ApplicationReportEntity detail(int id) {
        return Api.getDefault(1).getServiceReportDeatil(id).toBlocking().first().getEntity().getApplicationReport();
    }

    /** Taps a view bound by ButterKnife, whose debounce lets one tap through per main-looper pass. */
    private static void click(Activity screen, int id) {
        // The await on an already true condition only gives the main looper a pass before the next
        // tap.
        screen.findViewById(id).performClick();
        StandIn.await(() -> true);
    }
}
