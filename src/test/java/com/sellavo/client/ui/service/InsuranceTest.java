/*
 * Drives the performance-bond insurance screens under Robolectric. Tests seed requests through
 * Api.getDefault(1) with blocking calls, click through the list, edit form and detail screen, and
 * check both the visible text and what the backend holds. Each title carries the instance's mark,
 * and rows are found by title through StandIn.position, so other rows on the same backend do not
 * disturb the lookups. StandIn.await waits out asynchronous loading before each lookup. Every
 * seeded draft gets one photo attached, matching what a request created through the form carries.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LqxInsurance;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.ui.service.activity.LqxInsuranceActivity;
import com.sellavo.client.ui.service.activity.LqxInsureDetailActivity;
import com.sellavo.client.ui.service.activity.LqxInsureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Performance-bond insurance from LqxInsuranceActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_servicerequestmg_lqxinsurance, against the
 * stand-in backend. The insured project is a finished project report (seed 901).
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    /**
     * Id of the finished project report that forms are pointed at; PROJECT_NAME is the name the
     * screens show for it.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /**
     * A new value per test instance, put in front of titles so searches and lookups match only
     * this test's rows.
     */
    private final String mark = "L" + System.nanoTime();

    @Before
    public void logIn() {
        // Runs before every test, so each one starts logged in.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsNewestFirstAndSearchNarrowsThem() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity older = draft(mark + " 河西一期");
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity newer = draft(mark + " 河西二期");
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        // A smaller index is higher in the list, so the request created later must come first.
        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, newer.getTitle());
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The row shows the contract amount 880000 from draft with 元 appended.
        assertEquals("880000元", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 河西一");
        // Only the first title has 河西一 after the mark, so one row remains and it must sit at index
        // 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, older.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestForAFinishedProjectIsSavedWithItsPhoto() {
        LqxInsuranceActivity list = openList();
        LqxInsureEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新建");
        // Picking the project also fills its name and full address from the report, as the next
        // asserts check.
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", StandIn.text(edit, R.id.et_projectAddress));
        StandIn.pickDate(edit, R.id.et_beginDate, "2018-07-01");
        StandIn.pickDate(edit, R.id.et_endDate, "2018-12-31");
        StandIn.attachPhoto(edit, R.id.tv_attachment);
        // The attachment label must mention 1 before saving, so the photo is included in the save.
        StandIn.await(() -> StandIn.text(edit, R.id.tv_attachment).contains("1"));

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful create, the form stays open and shows its submit button.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        StandIn.await(() -> position(list, mark + " 新建") >= 0);
        // The new id is only available through the list row, so it is read there before the
        // backend detail is loaded.
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity saved = detail(row(list, mark + " 新建").getId());
        assertEquals(PROJECT, saved.getProject().getId());
        assertEquals(PROJECT_NAME, saved.getProject().getProjectName());
        assertEquals("2018-07-01", saved.getBeginDate());
        assertEquals("2018-12-31", saved.getEndDate());
        // 880000 is the amount fill typed in, and it comes back stored as a string.
        assertEquals("880000", saved.getContractAmount());
        // Exactly one attachment is stored under the LqxInsurance type for the new id.
        assertEquals(1, StandIn.attachments(saved.getId(), "LqxInsurance"));
    }

    @Test
    public void endDateBeforeBeginDateIsRefusedAndNothingIsSaved() {
        LqxInsureEditActivity edit = openNewForm(openList());
        fill(edit, mark + " 日期颠倒");
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        StandIn.pickDate(edit, R.id.et_beginDate, "2018-07-01");
        // The end date is one day before the begin date, which the form must refuse.
        StandIn.pickDate(edit, R.id.et_endDate, "2018-06-30");

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> true);

        // The refusal is a bubble on the field, not a toast, and the absence of any toast shows
        // the save never reported success.
        assertEquals("必须在开工日期或开工日期之后", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A backend search on this test's mark finds no entities, so nothing was stored.
        assertEquals(0, Api.getDefault(1).getLqxInsuranceList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity draft = draft(mark + " 原标题");
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form, not the detail screen.
        rowView(list, draft.getTitle()).performClick();
        LqxInsureEditActivity edit = StandIn.next(list, LqxInsureEditActivity.class);
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        assertEquals("2018-07-01", StandIn.text(edit, R.id.et_beginDate));
        // The draft's saved photo also shows up in the form's attachment label.
        StandIn.await(() -> StandIn.text(edit, R.id.tv_attachment).contains("1"));

        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 新标题");
        StandIn.pickDate(edit, R.id.et_endDate, "2019-03-31");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        LqxInsureDetail.EntityEntity.LqxInsuranceEntity saved = detail(draft.getId());
        assertEquals(mark + " 新标题", saved.getTitle());
        assertEquals("2019-03-31", saved.getEndDate());
        // The project link survives even though the revision changed only the title and end date.
        assertEquals(PROJECT, saved.getProject().getId());
        // The list refreshes by itself to show the new title.
        StandIn.await(() -> position(list, mark + " 新标题") >= 0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetail() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity sent = draft(mark + " 已提交");
        submit(sent.getId());
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, sent.getTitle()).performClick();
        // A submitted request's row opens the read-only detail screen.
        LqxInsureDetailActivity detail = StandIn.next(list, LqxInsureDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        // The address joins the project's region parts and street with --.
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", StandIn.text(detail, R.id.tv_projectAddress));
        assertEquals("2018-12-31", StandIn.text(detail, R.id.tv_endDate));
        assertEquals("880000元", StandIn.text(detail, R.id.tv_contractAmount));
        // A submitted request shows its retrieval button on the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity draft = draft(mark + " 待删除");
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_delete);
        // Deletion waits on a confirmation dialog, and nothing is sent until it is accepted.
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // Once the request is deleted, its detail call answers with rspCode 500.
        assertEquals(500, Api.getDefault(1).getLqxInsureDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity draft = draft(mark + " 待提交");
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 means submitted: the row shows 审核中 and the backend agrees.
        StandIn.await(() -> row(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getTitle()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        LqxInsuranceActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, sent.getTitle()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval is detected through isUpdateSign; after it, the row reads 待提交 and the backend
        // status is 0.
        StandIn.await(() -> row(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getTitle()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static LqxInsuranceActivity openList() {
        // The activity_type value is the same entity name that submit passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LqxInsuranceActivity.class)
                .putExtra("activity_title", "履约险申请")
                .putExtra("activity_type", "LqxInsurance");
        return StandIn.open(LqxInsuranceActivity.class, intent);
    }

    /** The list's "+" opens an empty form. */
    private static LqxInsureEditActivity openNewForm(LqxInsuranceActivity list) {
        // img_right_title is the list's add button, and it opens an empty form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, LqxInsureEditActivity.class);
    }

    /**
     * Fills every field except the project and the dates, which are set through pickers; the
     * contract amount is the 880000 checked later.
     */
    private static void fill(LqxInsureEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_projectLeader)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_contractAmount)).setText("880000");
        ((EditText) edit.findViewById(R.id.et_contractArea)).setText("12000");
        ((EditText) edit.findViewById(R.id.et_coilQuantity)).setText("9000");
        ((EditText) edit.findViewById(R.id.et_coatingQuantity)).setText("3000");
        ((EditText) edit.findViewById(R.id.et_constructiontArea)).setText("11500");
        ((EditText) edit.findViewById(R.id.et_beneficiary)).setText("南京安居建设有限公司");
    }

    private static int position(LqxInsuranceActivity list, String title) {
        // Passes a predicate over the adapter's rows, and callers treat a negative result as
        // absent.
        return StandIn.<LqxInsurance.EntitiesEntity>position(list, row -> title.equals(row.getLqxInsurance().getTitle()));
    }

    private static LqxInsurance.EntitiesEntity.LqxInsuranceEntity row(LqxInsuranceActivity list, String title) {
        // The row must exist, because a negative position would make get throw, so callers await
        // it first.
        return ((LqxInsurance.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getLqxInsurance();
    }

    private static View rowView(LqxInsuranceActivity list, String title) {
        // Like row, this needs the title to be present in the list already.
        return StandIn.row(list.getRecyclerView(), position(list, title));
    }

    /** A draft with one photo, saved through the app's own ApiService as the form saves it. */
    private static LqxInsureDetail.EntityEntity.LqxInsuranceEntity draft(String title) {
        // Uses the same values as fill, plus PROJECT and fixed begin and end dates, so a seeded
        // draft looks like one created through the form.
        LqxInsureDetail.EntityEntity.LqxInsuranceEntity draft = Api.getDefault(1).addLqxInsurance("", "张三",
                "13800000001", title, PROJECT, "2018-07-01", "2018-12-31", "880000", "12000", "9000", "3000",
                "11500", "南京安居建设有限公司").toBlocking().first().getEntity().getLqxInsurance();
        // Attaches one photo under the LqxInsurance type, which is why revised and listed drafts
        // show 1 in their attachment label.
        StandIn.attachTo(draft.getId(), "LqxInsurance");
        return draft;
    }

    private static void submit(int id) {
        // A non-200 answer fails the test here, before any screen opens.
        assertEquals(200, Api.getDefault(1).doLock(id, "LqxInsurance", "lqxInsuranceDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static LqxInsureDetail.EntityEntity.LqxInsuranceEntity detail(int id) {
        // Reads the stored request straight from the backend, without going through the screens.
        return Api.getDefault(1).getLqxInsureDetail(id).toBlocking().first().getEntity().getLqxInsurance();
    }
}
