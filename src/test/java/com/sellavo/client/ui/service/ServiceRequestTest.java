/*
 * Drives the service request screens end to end under Robolectric. Drafts are created and
 * submitted through blocking Api.getDefault(1) calls before the list activity opens with the
 * service tab's extras. Each test then acts on the list, the edit form or the detail screen.
 * Results are checked both on screen and in the record read back by id. Unlike the complaint test,
 * content goes through the EditDetailActivity long-text editor. Row menus are opened locally
 * through each row's img_more view. The rows and position helpers read the adapter data to find a
 * row by its mark-prefixed title.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceDetailActivity;
import com.sellavo.client.ui.service.activity.ServiceEditActivity;
import com.sellavo.client.ui.service.activity.ServiceRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Service request from ServiceRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_service, against the
 * stand-in backend. Each test names its own documents with a fresh mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
    /**
     * JUnit makes a new instance per test method, so each test has its own prefix. A server search
     * by it returns only that test's documents.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Runs before each test so screens and API calls act for a logged-in user.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsNewestFirstAndSearchNarrowsThem() {
        // Created before newer, so it must appear below newer in the newest-first list.
        ServiceDetail.EntityEntity.ServiceRequestEntity older = draft(mark + " 屋面渗漏");
        ServiceDetail.EntityEntity.ServiceRequestEntity newer = draft(mark + " 地下室");
        ServiceRequestActivity list = openList();
        // Positions are compared only once both rows are loaded, since position returns -1 until
        // then.
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, position(list, newer.getTitle()));
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The row shows only the date part of created, its first ten characters.
        assertEquals(newer.getCreated().substring(0, 10), StandIn.text(row, R.id.tv_created));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 屋面");
        // Only older's title contains 屋面, so the search narrows the list to one row.
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(older.getTitle(), rows(list).get(0).getServiceRequest().getTitle());
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestIsSavedAndShowsInTheList() {
        ServiceRequestActivity list = openList();
        // Opens an empty ServiceEditActivity from the list's "+" image.
        ServiceEditActivity edit = openNewForm(list);
        fill(edit, mark + " 现场指导", "张三", "13800000001");
        enterContent(edit, "请派技术员指导TPO卷材施工");

        edit.findViewById(R.id.btn_save).performClick();
        // The save completes later, so the test waits for the 新增成功 toast.
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // The form now edits the saved draft, and the list has refreshed with it.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        StandIn.await(() -> position(list, mark + " 现场指导") >= 0);
        // The saved draft is taken from the refreshed list row, which supplies the new id.
        ServiceRequest.EntitiesEntity.ServiceRequestEntity saved = rows(list).get(position(list, mark + " 现场指导")).getServiceRequest();
        assertEquals(0, saved.getStatus());
        // A fresh draft has status 0 and its update sign set, the same sign that retrieval sets
        // again later.
        assertTrue(saved.isUpdateSign());
        // The content is checked in the stored record fetched by id.
        assertEquals("请派技术员指导TPO卷材施工", detail(saved.getId()).getContent());
    }

    @Test
    public void emptyTitleIsRefusedAndNothingIsSaved() {
        ServiceRequestActivity list = openList();
        ServiceEditActivity edit = openNewForm(list);
        // Contact, phone and content are all filled, so the empty title is the only reason for the
        // refusal.
        fill(edit, "", "张三", "13800000001");
        enterContent(edit, mark + " 内容");

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> true); // one pass of the main looper

        // The refusal is shown as a bubble, not a toast, so the latest toast must be null.
        assertEquals("文件标题不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A server search by the mark finds no entities, so nothing was stored.
        assertEquals(0, Api.getDefault(1).getServiceList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        ServiceDetail.EntityEntity.ServiceRequestEntity draft = draft(mark + " 原标题");
        ServiceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form, not the detail screen.
        rowView(list, position(list, draft.getTitle())).performClick();
        ServiceEditActivity edit = StandIn.next(list, ServiceEditActivity.class);
        EditText title = (EditText) edit.findViewById(R.id.et_title);
        // The form loads the draft after opening, so the test waits until the title field holds
        // its title before reading other fields.
        StandIn.await(() -> draft.getTitle().equals(title.getText().toString()));
        // 张三 is the contact draft() stores.
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_concact)).getText().toString());

        title.setText(mark + " 新标题");
        edit.findViewById(R.id.btn_save).performClick();
        // Saving an existing draft reports 修改成功.
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The record read by the original id has the new title, so the save updated it in place.
        // The list must then show the new title too once it refreshes.
        assertEquals(mark + " 新标题", detail(draft.getId()).getTitle());
        StandIn.await(() -> position(list, mark + " 新标题") >= 0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetail() {
        ServiceDetail.EntityEntity.ServiceRequestEntity sent = draft(mark + " 已提交");
        // A submitted request's row opens ServiceDetailActivity instead of the form.
        submit(sent.getId());
        ServiceRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        ServiceDetailActivity detail = StandIn.next(list, ServiceDetailActivity.class);
        // The detail fills after opening, so the test waits for the bill number before reading the
        // other fields.
        StandIn.await(() -> sent.getBillsNo().equals(((TextView) detail.findViewById(R.id.tv_billsNo)).getText().toString()));

        assertEquals(sent.getTitle(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // This is the fixed content draft() sends.
        assertEquals("请派技术员到现场", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // The retrieval button is visible for a submitted request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ServiceDetail.EntityEntity.ServiceRequestEntity draft = draft(mark + " 待删除");
        ServiceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // Opens the row's menu and taps delete. StandIn.confirm answers the confirmation that
        // follows.
        rowMenu(list, draft.getTitle(), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row is gone only after the list reloads, so its absence is awaited.
        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // Reading the deleted id returns rspCode 500, which this test treats as the record no
        // longer existing.
        assertEquals(500, Api.getDefault(1).getServiceReqDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ServiceDetail.EntityEntity.ServiceRequestEntity draft = draft(mark + " 待提交");
        ServiceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        rowMenu(list, draft.getTitle(), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state. The badge then reads 审核中, and the stored record agrees.
        StandIn.await(() -> rows(list).get(position(list, draft.getTitle())).getServiceRequest().getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        ServiceDetail.EntityEntity.ServiceRequestEntity sent = draft(mark + " 待取回");
        // Submitted before the list opens, so its row menu offers retrieval.
        submit(sent.getId());
        ServiceRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowMenu(list, sent.getTitle(), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval sets the update sign again. The test then checks the badge is 待提交 and the
        // stored status is back to 0.
        StandIn.await(() -> rows(list).get(position(list, sent.getTitle())).getServiceRequest().isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ServiceRequestActivity openList() {
        // activity_type ServiceRequest is the flow key that submit also passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRequestActivity.class)
                .putExtra("activity_title", "服务申请")
                .putExtra("activity_type", "ServiceRequest");
        return StandIn.open(ServiceRequestActivity.class, intent);
    }

    /** The list's "+" (ServiceRequestActivity.onRightImgClick) opens an empty form. */
    private static ServiceEditActivity openNewForm(ServiceRequestActivity list) {
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, ServiceEditActivity.class);
    }

    /**
     * Fills only the plain fields, so content is entered separately through enterContent.
     */
    private static void fill(ServiceEditActivity edit, String title, String contact, String phone) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_concact)).setText(contact);
        ((EditText) edit.findViewById(R.id.et_telephone)).setText(phone);
    }

    /** The content field opens the long-text editor, whose 确定 hands the text back. */
    private static void enterContent(ServiceEditActivity edit, String content) {
        // Tapping the content field starts EditDetailActivity rather than taking typed input in
        // the form.
        edit.findViewById(R.id.et_content).performClick();
        // Returns the editor opened from the form, whose own et_content field holds the text being
        // edited.
        EditDetailActivity editor = StandIn.next(edit, EditDetailActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText(content);
        editor.findViewById(R.id.tv_right_title).performClick();
        // Waits until the form's content field shows the returned text, so a later save includes
        // it.
        StandIn.await(() -> content.equals(((EditText) edit.findViewById(R.id.et_content)).getText().toString()));
    }

    /** Opens the "⋯" menu of the row with that title and taps one of its entries. */
    private static void rowMenu(ServiceRequestActivity list, String title, int entry) {
        // Uses the same position lookup as the tests, so the title must already be on screen.
        rowView(list, position(list, title)).findViewById(R.id.img_more).performClick();
        // An already-true condition, used only to let the popup appear before looking for its
        // entry.
        StandIn.await(() -> true);
        View item = StandIn.shown(entry);
        // Fails with a named message rather than a null pointer when the requested entry is not
        // shown.
        assertNotNull("menu entry not shown", item);
        item.performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<ServiceRequest.EntitiesEntity> rows(ServiceRequestActivity list) {
        // The adapter's data can be null before the first load. An empty list is returned instead,
        // so await conditions never throw.
        List<ServiceRequest.EntitiesEntity> rows = (List<ServiceRequest.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? Collections.<ServiceRequest.EntitiesEntity>emptyList() : rows;
    }

    /**
     * Returns the first row whose title matches exactly, or -1. Titles are unique per test because
     * of the mark.
     */
    private static int position(ServiceRequestActivity list, String title) {
        List<ServiceRequest.EntitiesEntity> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getServiceRequest().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(ServiceRequestActivity list, int position) {
        // Callers wait until position is non-negative before calling, so the index is valid.
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft saved through the app's own ApiService, as the form saves it. */
    private static ServiceDetail.EntityEntity.ServiceRequestEntity draft(String title) {
        // Stores a draft with fixed contact 张三, content and phone 13800000001, which later
        // assertions compare against. toBlocking().first() waits for the response.
        return Api.getDefault(1).addServiceRequest("", "张三", "请派技术员到现场", "13800000001", title)
                .toBlocking().first().getEntity().getServiceRequest();
    }

    private static void submit(int id) {
        // Calls doLock with this module's flow key and DAO name. The test fails here unless
        // rspCode is 200, so later steps start from a submitted request.
        assertEquals(200, Api.getDefault(1).doLock(id, "ServiceRequest", "serviceRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ServiceDetail.EntityEntity.ServiceRequestEntity detail(int id) {
        // Blocking read of the stored request by id. It expects the record to exist.
        return Api.getDefault(1).getServiceReqDeatil(id).toBlocking().first().getEntity().getServiceRequest();
    }
}
