/*
 * Exercises the exhibition-request screens under Robolectric against the StandIn backend, logging
 * in before each test. Tests seed drafts through the app's Api, using an address built from a
 * per-test mark and dates set 10 and 12 days ahead. They then drive the list, form, detail and row
 * menus, and read records back through the Api to check what was stored. Seeded drafts share
 * identical text within a test, so rows are located by record id rather than by text.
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
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.ui.service.activity.ExhibitionDetailActivity;
import com.sellavo.client.ui.service.activity.ExhibitionEditActivity;
import com.sellavo.client.ui.service.activity.ExhibitionRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/**
 * Exhibition request from ExhibitionRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_exhibition, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {
    /**
     * A new instance per test method gives each test its own mark; it ends up in the address,
     * which the backend search matches.
     */
    private final String mark = "M" + System.nanoTime();
    /**
     * LocalDate.toString yields yyyy-MM-dd, the same text the screens show and the records store,
     * so these strings compare directly.
     */
    private final String start = LocalDate.now().plusDays(10).toString();
    /**
     * End is two days after start, a valid range; the refusal test swaps the two.
     */
    private final String end = LocalDate.now().plusDays(12).toString();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsRequestsWithTheirDatesAndSearchFindsOneByBillNo() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity older = draft(mark);
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity newer = draft(mark);
        ExhibitionRequestActivity list = openList();
        // Both drafts carry the same text, so they are told apart by id.
        StandIn.await(() -> position(list, older.getId()) >= 0 && position(list, newer.getId()) >= 0);
        // The draft created second is listed above the first, so the list is newest first.
        assertTrue(position(list, newer.getId()) < position(list, older.getId()));
        View row = rowView(list, position(list, older.getId()));
        assertEquals(older.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(start, StandIn.text(row, R.id.tv_firstContent));
        assertEquals(end, StandIn.text(row, R.id.tv_secondContent));

        ((EditText) list.findViewById(R.id.et_query)).setText(older.getBillsNo());
        // A bill number is unique to one record, so searching for it leaves a single row, the
        // older draft at position 0.
        StandIn.await(() -> rows(list).size() == 1 && position(list, older.getId()) == 0);
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestWithDatesAndRegionIsSaved() {
        ExhibitionRequestActivity list = openList();
        ExhibitionEditActivity edit = openNewForm(list);
        // The contact field is expected to be prefilled with 张三 before anything is typed.
        assertEquals("张三", StandIn.text(edit, R.id.et_concact));
        StandIn.pickDate(edit, R.id.et_startDate, start);
        StandIn.pickDate(edit, R.id.et_endDate, end);
        // Indices 0, 0, 1 are expected to resolve to 上海市--上海市--浦东新区, stored below as district
        // 310115.
        StandIn.pickRegion(edit, R.id.et_region, 0, 0, 1);
        assertEquals("上海市--上海市--浦东新区", StandIn.text(edit, R.id.et_region));
        ((EditText) edit.findViewById(R.id.et_address)).setText(mark + " 世博展览馆");
        ((EditText) edit.findViewById(R.id.et_maxScale)).setText("300");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        // The budget and assist-matters fields are filled through StandIn.enterLongText rather
        // than by setting their text directly.
        StandIn.enterLongText(edit, R.id.et_expenseBudget, "展位费5万元");
        StandIn.enterLongText(edit, R.id.et_assistMatters, "请总部派技术讲解员两名");

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a first save the form stays open and offers submission.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        // The address holds the mark, so the search by mark finds only this record; get(0) takes
        // it.
        ExhibitionRequest.EntitiesEntity.ExhibitionRequestEntity row = Api.getDefault(1).getExhibitionList(mark, 1, 10)
                .toBlocking().first().getEntities().get(0).getExhibitionRequest();
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity saved = detail(row.getId());
        assertEquals(start, saved.getStartDate());
        assertEquals(end, saved.getEndDate());
        assertEquals(310115, saved.getDistrictId());
        assertEquals("上海市--上海市--浦东新区", saved.getRegion());
        assertEquals("300", saved.getMaxScale());
        assertEquals("展位费5万元", saved.getExpenseBudget());
        StandIn.await(() -> position(list, row.getId()) >= 0);
    }

    @Test
    public void endBeforeStartIsRefusedAndNothingIsSaved() {
        ExhibitionRequestActivity list = openList();
        ExhibitionEditActivity edit = openNewForm(list);
        // Start gets the later date and end the earlier one, which the form must refuse.
        StandIn.pickDate(edit, R.id.et_startDate, end);
        StandIn.pickDate(edit, R.id.et_endDate, start);
        StandIn.pickRegion(edit, R.id.et_region, 0, 0, 1);
        ((EditText) edit.findViewById(R.id.et_address)).setText(mark);

        edit.findViewById(R.id.btn_save).performClick();
        // The condition is already true, so the assertions below run without waiting on any state.
        StandIn.await(() -> true);

        assertEquals("结束日期不能小于开始日期", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // An empty search on the mark confirms the refused form stored nothing.
        assertEquals(0, Api.getDefault(1).getExhibitionList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity draft = draft(mark);
        ExhibitionRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        rowView(list, position(list, draft.getId())).performClick();
        ExhibitionEditActivity edit = StandIn.next(list, ExhibitionEditActivity.class);
        // The form fills its fields asynchronously; the start date showing is the signal that
        // loading finished.
        StandIn.await(() -> start.equals(StandIn.text(edit, R.id.et_startDate)));
        assertEquals("江苏省--南京市--玄武区", StandIn.text(edit, R.id.et_region));
        assertEquals(mark + " 国际博览中心", StandIn.text(edit, R.id.et_address));

        // Indices 2, 1, 1 are expected to give 广东省--深圳市--南山区, district 440305.
        StandIn.pickRegion(edit, R.id.et_region, 2, 1, 1);
        ((EditText) edit.findViewById(R.id.et_address)).setText(mark + " 会展中心");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity saved = detail(draft.getId());
        assertEquals(mark + " 会展中心", saved.getAddress());
        assertEquals(440305, saved.getDistrictId());
        assertEquals("广东省--深圳市--南山区", saved.getRegion());
        // Only region and address were changed, so the start date must survive the save.
        assertEquals(start, saved.getStartDate());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetail() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity sent = draft(mark);
        submit(sent.getId());
        ExhibitionRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        rowView(list, position(list, sent.getId())).performClick();
        ExhibitionDetailActivity detail = StandIn.next(list, ExhibitionDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals("江苏省--南京市--玄武区", StandIn.text(detail, R.id.tv_region));
        assertEquals(mark + " 国际博览中心", StandIn.text(detail, R.id.tv_address));
        assertEquals("需要展台搭建支持", StandIn.text(detail, R.id.tv_assistMatters));
        // A submitted request's detail screen offers retrieval.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity draft = draft(mark);
        ExhibitionRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getId()) < 0);
        // The detail call answers with code 500 once the record is deleted, which the test takes
        // to mean it is gone.
        assertEquals(500, Api.getDefault(1).getExhibitionDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity draft = draft(mark);
        ExhibitionRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        // Waits out the double-click guard before the row-menu tap.
        StandIn.clickGuardPassed();
        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 marks a submitted request, shown on its row as 审核中.
        StandIn.await(() -> row(list, draft.getId()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getId())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        ExhibitionDetail.EntityEntity.ExhibitionRequestEntity sent = draft(mark);
        submit(sent.getId());
        ExhibitionRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getId())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval makes the record editable again and returns its status to 0.
        StandIn.await(() -> row(list, sent.getId()).isUpdateSign());
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ExhibitionRequestActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitionRequestActivity.class)
                .putExtra("activity_title", "展会申请")
                .putExtra("activity_type", "ExhibitionRequest");
        return StandIn.open(ExhibitionRequestActivity.class, intent);
    }

    private static ExhibitionEditActivity openNewForm(ExhibitionRequestActivity list) {
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, ExhibitionEditActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<ExhibitionRequest.EntitiesEntity> rows(ExhibitionRequestActivity list) {
        List<ExhibitionRequest.EntitiesEntity> rows = (List<ExhibitionRequest.EntitiesEntity>) list.getAdapter().getData();
        // Before the first load the adapter data can be null; an empty list keeps the size check
        // in the await from throwing.
        return rows == null ? java.util.Collections.<ExhibitionRequest.EntitiesEntity>emptyList() : rows;
    }

    private static int position(ExhibitionRequestActivity list, int id) {
        // Matching on id instead of text is what lets two drafts with identical text be told
        // apart.
        return StandIn.position(list, (ExhibitionRequest.EntitiesEntity row) -> row.getExhibitionRequest().getId() == id);
    }

    private static ExhibitionRequest.EntitiesEntity.ExhibitionRequestEntity row(ExhibitionRequestActivity list, int id) {
        // Called only once the id is known to be listed; with no match the negative position would
        // make get throw.
        return rows(list).get(position(list, id)).getExhibitionRequest();
    }

    private static View rowView(ExhibitionRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft in Nanjing, saved through the app's own ApiService as the form saves it. */
    private ExhibitionDetail.EntityEntity.ExhibitionRequestEntity draft(String mark) {
        // Not static because it reads the start and end fields; the parameter shadows the mark
        // field. In this call's argument order end comes before start. The address, the
        // assist-matters text and the Nanjing region are the values the revise and detail tests
        // expect.
        return Api.getDefault(1).addExhibitionRequest("", mark + " 国际博览中心", "需要展台搭建支持", "张三", 320102, end,
                "3万元", "200", start, "13800000001").toBlocking().first().getEntity().getExhibitionRequest();
    }

    private static void submit(int id) {
        // Asserting 200 makes a failed lock stop the test here instead of leaving a draft that
        // opens the form.
        assertEquals(200, Api.getDefault(1).doLock(id, "ExhibitionRequest", "exhibitionRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ExhibitionDetail.EntityEntity.ExhibitionRequestEntity detail(int id) {
        // Reads the stored record through the same Api, so assertions see what the backend saved
        // rather than what a screen shows.
        return Api.getDefault(1).getExhibitionDeatil(id).toBlocking().first().getEntity().getExhibitionRequest();
    }
}
