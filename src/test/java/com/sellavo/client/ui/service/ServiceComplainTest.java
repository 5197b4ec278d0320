/*
 * Drives the service complaint screens end to end under Robolectric. Each test first creates its
 * documents through blocking Api.getDefault(1) calls, then opens the list activity with the extras
 * the service tab passes. It then acts on the UI and checks both the rows on screen and the stored
 * record read back by id. The helpers rows, position and rowView find a document's row by its
 * title. The draft, submit and detail helpers wrap the API calls. Every title starts with the
 * per-test mark, so searching by the mark matches only that test's documents.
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
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.ui.service.activity.ServiceCompDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceCompEditActivity;
import com.sellavo.client.ui.service.activity.ServiceComplainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Service complaint from ServiceComplainActivity, opened
 * as ServiceFragment.onCatalogClick opens it for crm_agent_complainandsuggest_service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceComplainTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own nanoTime
     * prefix. emptyComplaintIsRefused relies on this when it expects zero server results for the
     * prefix.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Runs before every test, so each test's API calls and screens act for a logged-in user.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyComplaintsAndSearchNarrowsThem() {
        // Created before newer, so the newest-first ordering checked below must place this row
        // lower in the list.
        ComplainDetail.EntityEntity.ComplainRequestEntity older = draft(mark + " 送货延误");
        ComplainDetail.EntityEntity.ComplainRequestEntity newer = draft(mark + " 服务态度");
        ServiceComplainActivity list = openList();
        // Both rows must be loaded before their positions are compared, since position returns -1
        // until the adapter holds a row with that title.
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        // Newest first means the later draft has the lower index.
        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, position(list, newer.getTitle()));
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The phone number draft() sends appears in the row's second content line, and a fresh
        // draft's status badge reads 待提交.
        assertEquals("13800000001", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 送货");
        // The query is the mark plus 送货, which only the older draft's title contains, so exactly
        // one row must remain after the list narrows.
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(older.getTitle(), rows(list).get(0).getComplainRequest().getTitle());
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newComplaintIsSavedAndShowsInTheList() {
        ServiceComplainActivity list = openList();
        ServiceCompEditActivity edit = openNewForm(list);
        fill(edit, mark + " 技术员迟到", "13800000001");
        StandIn.enterLongText(edit, R.id.et_complainContent, "约定上午九点到场，十一点才到");

        edit.findViewById(R.id.btn_save).performClick();
        // The save completes later, so nothing is checked until the 新增成功 toast has appeared.
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After saving, the form shows its submit button, so it now holds the saved draft rather
        // than an empty form.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        StandIn.await(() -> position(list, mark + " 技术员迟到") >= 0);
        // The id comes from the refreshed list row and is used to read the stored record back.
        // That record must carry the entered content and status 0, the state draft rows show as
        // 待提交.
        ComplainDetail.EntityEntity.ComplainRequestEntity saved =
                detail(rows(list).get(position(list, mark + " 技术员迟到")).getComplainRequest().getId());
        assertEquals("约定上午九点到场，十一点才到", saved.getComplainContent());
        assertEquals(0, saved.getStatus());
    }

    @Test
    public void emptyComplaintIsRefused() {
        ServiceComplainActivity list = openList();
        ServiceCompEditActivity edit = openNewForm(list);
        // Only title and phone are filled, so the content is left empty.
        fill(edit, mark + " 无内容", "13800000001");

        edit.findViewById(R.id.btn_save).performClick();
        // The condition is already true, so the await only gives pending main-thread work a chance
        // to run before the checks.
        StandIn.await(() -> true);

        // The refusal appears as a bubble message, not a toast, so the latest toast must still be
        // null.
        assertEquals("投诉内容不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A server search by the mark returns no entities, so the refused form stored nothing.
        assertEquals(0, Api.getDefault(1).getServiceCompList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        // draft() always stores the content 服务人员未按约定时间到场, which the form check below expects.
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 原投诉");
        ServiceComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A row still in the draft state opens the edit form, not the detail screen.
        rowView(list, position(list, draft.getTitle())).performClick();
        ServiceCompEditActivity edit = StandIn.next(list, ServiceCompEditActivity.class);
        EditText title = (EditText) edit.findViewById(R.id.et_title);
        // The form fills its fields after it opens, so the test waits until the title field holds
        // the draft title before reading any other field.
        StandIn.await(() -> draft.getTitle().equals(title.getText().toString()));
        assertEquals("服务人员未按约定时间到场", StandIn.text(edit, R.id.et_complainContent));

        title.setText(mark + " 改投诉");
        StandIn.enterLongText(edit, R.id.et_complainContent, "两次约定均未按时到场");
        edit.findViewById(R.id.btn_save).performClick();
        // Saving an existing draft reports 修改成功 rather than 新增成功.
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The record is read back by the draft's original id. Its new title and content show the
        // save updated that record in place.
        ComplainDetail.EntityEntity.ComplainRequestEntity saved = detail(draft.getId());
        assertEquals(mark + " 改投诉", saved.getTitle());
        assertEquals("两次约定均未按时到场", saved.getComplainContent());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedComplaintOpensItsDetail() {
        ComplainDetail.EntityEntity.ComplainRequestEntity sent = draft(mark + " 已提交");
        // Submitting before the list opens is what makes this row open ServiceCompDetailActivity
        // instead of the edit form.
        submit(sent.getId());
        ServiceComplainActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        ServiceCompDetailActivity detail = StandIn.next(list, ServiceCompDetailActivity.class);
        // The detail loads after opening, so the test waits for the bill number before checking
        // the other fields.
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(sent.getTitle(), StandIn.text(detail, R.id.tv_title));
        assertEquals("服务人员未按约定时间到场", StandIn.text(detail, R.id.tv_complainContent));
        // A submitted document's detail shows the retrieval button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    /** The delete goes to agent/qualitycomplain/delete: both complaint kinds are one table. */
    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 待删除");
        ServiceComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // Opens the row's menu and taps its delete entry. StandIn.confirm then answers the
        // confirmation that follows.
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row disappears only after the list reloads, so absence is awaited rather than
        // asserted immediately.
        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // Reading the deleted id back returns rspCode 500, which this test takes as the record
        // being gone.
        assertEquals(500, Api.getDefault(1).getServiceCompDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 待提交");
        ServiceComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.clickGuardPassed(); // 提交 is guarded against double taps
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state. The row badge then reads 審核中 only after the list has
        // picked it up.
        StandIn.await(() -> rows(list).get(position(list, draft.getTitle())).getComplainRequest().getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedComplaintIsRetrievedFromItsRowMenu() {
        // Submitted before the list opens, so the row menu offers retrieval.
        ComplainDetail.EntityEntity.ComplainRequestEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        ServiceComplainActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getTitle())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval sets the row's update sign again, which is awaited before checking that the
        // badge is back to 待提交 and the stored status is 0.
        StandIn.await(() -> rows(list).get(position(list, sent.getTitle())).getComplainRequest().isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ServiceComplainActivity openList() {
        // activity_type is the flow key ServiceComplainRequest, the same key submit passes to
        // doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceComplainActivity.class)
                .putExtra("activity_title", "服务投诉申请")
                .putExtra("activity_type", "ServiceComplainRequest");
        return StandIn.open(ServiceComplainActivity.class, intent);
    }

    private static ServiceCompEditActivity openNewForm(ServiceComplainActivity list) {
        // The title bar's right image starts an empty form, which StandIn.next returns as a
        // ServiceCompEditActivity.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, ServiceCompEditActivity.class);
    }

    /**
     * Sets only title and telephone, so any content must be entered separately.
     * emptyComplaintIsRefused relies on the content staying empty.
     */
    private static void fill(ServiceCompEditActivity edit, String title, String phone) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_telephone)).setText(phone);
    }

    @SuppressWarnings("unchecked")
    private static List<ComplainRequest.EntitiesEntity> rows(ServiceComplainActivity list) {
        // The adapter's data can be null before the first load. An empty list is returned then, so
        // await conditions can call size and position without throwing.
        List<ComplainRequest.EntitiesEntity> rows = (List<ComplainRequest.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? Collections.<ComplainRequest.EntitiesEntity>emptyList() : rows;
    }

    /**
     * Returns the index of the first row whose title equals the given one exactly, or -1. Titles
     * are unique because each starts with the test's mark.
     */
    private static int position(ServiceComplainActivity list, String title) {
        List<ComplainRequest.EntitiesEntity> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getComplainRequest().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(ServiceComplainActivity list, int position) {
        // Each caller first waits until position is non-negative, so the index passed here is
        // valid.
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft saved through the app's own ApiService, as the form saves it. */
    private static ComplainDetail.EntityEntity.ComplainRequestEntity draft(String title) {
        // Saves a draft with a fixed content and phone 13800000001, which the row and form
        // assertions above compare against. toBlocking().first() waits for the first response.
        return Api.getDefault(1).addServiceComplain("", "服务人员未按约定时间到场", "13800000001", title)
                .toBlocking().first().getEntity().getComplainRequest();
    }

    private static void submit(int id) {
        // Calls doLock with this module's flow key and DAO name. The test fails here unless
        // rspCode is 200, so later steps always start from a submitted document.
        assertEquals(200, Api.getDefault(1).doLock(id, "ServiceComplainRequest", "complainRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ComplainDetail.EntityEntity.ComplainRequestEntity detail(int id) {
        // Blocking read of the stored record by id. It assumes the record exists, unlike the
        // delete test, which checks rspCode 500 directly.
        return Api.getDefault(1).getServiceCompDeatil(id).toBlocking().first().getEntity().getComplainRequest();
    }
}
