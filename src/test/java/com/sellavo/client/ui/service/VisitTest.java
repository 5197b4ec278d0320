/*
 * Drives the visit-request screens under Robolectric against the StandIn backend. Each test
 * creates its own drafts through the Api client, then opens VisitRequestActivity and waits until
 * those rows have loaded before it clicks anything. Rows are looked up by project name, not by a
 * fixed index, because the list can also hold records left by other tests. Each change made on
 * screen is checked twice: on the screen (toast, bubble, row text) and by reading the record back
 * through getVisitDetail. Every assertion on loaded data comes after a StandIn.await, since the
 * screens load asynchronously.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.ui.service.activity.VisitDetailActivity;
import com.sellavo.client.ui.service.activity.VisitEditActivity;
import com.sellavo.client.ui.service.activity.VisitRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Visit request from VisitRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_visit, against the
 * stand-in backend. The list hides its "+" (10.2 has no trigger), so drafts are saved through
 * the app's ApiService as VisitEditActivity saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {
    /**
     * JUnit builds a new instance for each test, so System.nanoTime gives each test its own
     * prefix. Project names then never match another test's rows in position lookups or searches.
     */
    private final String mark = "V" + System.nanoTime();

    /**
     * Runs before every test, so the Api calls in draft, submit and detail already have a
     * logged-in session.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsWithoutAddAndSearchNarrowsThem() {
        // Two drafts with different suffixes, so the search later has a row it must leave out.
        VisitDetail.EntityEntity.VisitRequestEntity factory = draft(mark + " 工厂参观");
        VisitDetail.EntityEntity.VisitRequestEntity lab = draft(mark + " 实验室参观");
        VisitRequestActivity list = openList();
        // position is negative while a row is absent, so this waits until both drafts have loaded.
        StandIn.await(() -> position(list, factory.getProjectName()) >= 0 && position(list, lab.getProjectName()) >= 0);

        // The title bar's right image must stay hidden on this list.
        assertEquals(View.GONE, list.findViewById(R.id.img_right_title).getVisibility());
        View row = rowView(list, position(list, factory.getProjectName()));
        assertEquals(factory.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The row's second line shows the client name that draft passes to addVisitRequest.
        assertEquals("浦东建工", StandIn.text(row, R.id.tv_secondContent));

        ((EditText) list.findViewById(R.id.et_query)).setText(lab.getBillsNo());
        // The bill number is assigned by the server to this one draft, so typing it must narrow
        // the list to exactly one row.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, lab.getProjectName()));
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        VisitDetail.EntityEntity.VisitRequestEntity draft = draft(mark + " 待修改");
        VisitRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // A draft row opens the edit form. A submitted row opens VisitDetailActivity instead (see
        // submittedRequestOpensItsDetail).
        rowView(list, position(list, draft.getProjectName())).performClick();
        VisitEditActivity edit = StandIn.next(list, VisitEditActivity.class);
        // Waits for the form to fill from the loaded record before it reads the other fields.
        StandIn.await(() -> draft.getProjectName().equals(StandIn.text(edit, R.id.et_projectName)));
        // The region text is built from the location id that draft passes, with its levels joined
        // by "--".
        assertEquals("上海市--上海市--浦东新区", StandIn.text(edit, R.id.et_region));
        assertEquals("300", StandIn.text(edit, R.id.et_accommodationPrice));

        ((EditText) edit.findViewById(R.id.et_visitAddress)).setText("南京工厂");
        ((EditText) edit.findViewById(R.id.et_womanCount)).setText("2");
        // The save result comes back only as a toast, so the test waits on that toast text.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the record back from the server, not from the form, to prove the edits were
        // stored.
        VisitDetail.EntityEntity.VisitRequestEntity saved = detail(draft.getId());
        assertEquals("南京工厂", saved.getVisitAddress());
        // The form's text "2" is stored as the integer 2.
        assertEquals(2, saved.getWomanCount());
        // Fields left untouched on the form (the arrival date and the location id) must come back
        // unchanged from the draft.
        assertEquals("2099-05-01", saved.getArriveDate());
        assertEquals(310115, saved.getProjectLocationId());
    }

    @Test
    public void priceThatIsNotANumberIsRefused() {
        // A non-numeric price must be stopped on the device: a bubble message appears, no save
        // result arrives, and the server keeps the old value.
        VisitDetail.EntityEntity.VisitRequestEntity draft = draft(mark + " 错误房价");
        VisitRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);
        rowView(list, position(list, draft.getProjectName())).performClick();
        VisitEditActivity edit = StandIn.next(list, VisitEditActivity.class);
        // Waits for the loaded price before overwriting it, or the load could overwrite the typed
        // text afterwards.
        StandIn.await(() -> "300".equals(StandIn.text(edit, R.id.et_accommodationPrice)));

        ((EditText) edit.findViewById(R.id.et_accommodationPrice)).setText("三百");
        edit.findViewById(R.id.btn_save).performClick();
        // An always-true condition just lets pending work run once, so the checks below see
        // anything the click triggered.
        StandIn.await(() -> true);

        // The refusal shows as a bubble, not a toast.
        assertEquals("货币格式不正确", StandIn.bubbleText());
        // No toast means no save request came back.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("300", detail(draft.getId()).getAccommodationPrice());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetail() {
        VisitDetail.EntityEntity.VisitRequestEntity sent = draft(mark + " 已提交");
        // Submits before the list opens, so the row shows the submitted state and opens the detail
        // screen.
        submit(sent.getId());
        VisitRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        rowView(list, position(list, sent.getProjectName())).performClick();
        VisitDetailActivity detail = StandIn.next(list, VisitDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        // The detail adds the unit 人 to the men count "2" from draft.
        assertEquals("2人", StandIn.text(detail, R.id.tv_maleCount));
        assertEquals("上海市--上海市--浦东新区", StandIn.text(detail, R.id.tv_region));
        assertEquals("参观工厂;技术交流", StandIn.text(detail, R.id.tv_visitPurposes));
        // The price "300" from draft is shown with the per-day unit 元/天.
        assertEquals("300元/天", StandIn.text(detail, R.id.tv_accommodationPrice));
        // A submitted request offers the take-back button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        VisitDetail.EntityEntity.VisitRequestEntity draft = draft(mark + " 待删除");
        VisitRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // Opens the row's menu and taps delete; confirm then accepts the dialog that follows.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list reloads and the row disappears after deletion.
        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        // The test treats rspCode 500 from getVisitDetail as proof that the record is gone from
        // the server.
        assertEquals(500, Api.getDefault(1).getVisitDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        VisitDetail.EntityEntity.VisitRequestEntity draft = draft(mark + " 待提交");
        VisitRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state; the row's status button then shows 审核中.
        StandIn.await(() -> rowOf(list, draft.getProjectName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static VisitRequestActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitRequestActivity.class)
                .putExtra("activity_title", "拜访申请")
                .putExtra("activity_type", "VisitRequest");
        return StandIn.open(VisitRequestActivity.class, intent);
    }

    private static int position(VisitRequestActivity list, String projectName) {
        // Matches on the project name inside each row's nested VisitRequest entity.
        return StandIn.position(list, (VisitRequest.EntitiesEntity row) -> projectName.equals(row.getVisitRequest().getProjectName()));
    }

    private static VisitRequest.EntitiesEntity.VisitRequestEntity rowOf(VisitRequestActivity list, String projectName) {
        // Must be called only after the row has loaded; otherwise position is negative and get
        // throws.
        return ((VisitRequest.EntitiesEntity) list.getAdapter().getData().get(position(list, projectName))).getVisitRequest();
    }

    private static View rowView(VisitRequestActivity list, int position) {
        // Resolves the view bound at that adapter position in the activity's RecyclerView.
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * A draft saved through the app's own ApiService as the form saves it: two men and a woman
     * from 浦东建工 visit the Shanghai factory, with board at 300 a day, no pick-up.
     */
    private static VisitDetail.EntityEntity.VisitRequestEntity draft(String projectName) {
        // Positional arguments as the form sends them. Tests read back the price "300", the men
        // count "2", the location id, the project name, the client name and the purposes.
        // toBlocking().first() waits for the reply, whose entity carries the id and the bill
        // number the server assigned.
        return Api.getDefault(1).addVisitRequest("", true, "300", "", "", "2099-05-01", "张三", "", "2099-05-03", "2",
                "", false, "", 310115, projectName, "50", false, "", "", false, "", "13800000001", "", "上海工厂",
                "浦东建工", "参观工厂;技术交流", "1").toBlocking().first().getEntity().getVisitRequest();
    }

    private static void submit(int id) {
        // doLock with flow state 0 submits the draft. Asserting 200 makes a refused submission
        // fail at setup, not in a later UI check.
        assertEquals(200, Api.getDefault(1).doLock(id, "VisitRequest", "visitRequestDAO", 0).toBlocking().first().getRspCode());
    }

    private static VisitDetail.EntityEntity.VisitRequestEntity detail(int id) {
        // Fetches the stored record by id, blocking until the reply arrives.
        return Api.getDefault(1).getVisitDetail(id).toBlocking().first().getEntity().getVisitRequest();
    }
}
