/*
 * Robolectric tests for the credit request screens, acting as a logged-in user and checking stored
 * records through Api.getDefault(1). The list screen offers no add button, so each test creates
 * its drafts with draft (addCreditRequest) and may submit them with doLock. It then opens the list
 * through openList and works through rows, row menus, the edit form and the detail screen. Rows
 * are found by record id rather than bill number, and a fresh adapter scan runs on every lookup.
 * openForm waits for an amount of 20000, so every draft it opens must be created with that amount.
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
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.ui.service.activity.CreditEditActivity;
import com.sellavo.client.ui.service.activity.CreditReqDetailActivity;
import com.sellavo.client.ui.service.activity.CreditRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Credit request from CreditRequestActivity,
 * opened the way ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_credit,
 * against the stand-in backend. The list hides its "+" (11.2 has no trigger), so drafts are saved
 * through the app's ApiService as CreditEditActivity saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditRequestTest {
    /**
     * Instance field, and JUnit makes a new instance per test, so each test's causes carry their
     * own nanoTime prefix.
     */
    private final String mark = "C" + System.nanoTime();

    /**
     * Every test starts logged in, and the API calls in the helpers run for that user.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsWithoutAddAndSearchByBillNo() {
        CreditReqDetail.EntityEntity.CreditRequestEntity first = draft(mark + " 旺季备货", "20000");
        // A decimal amount is used to check that the row shows it as stored, fraction included.
        CreditReqDetail.EntityEntity.CreditRequestEntity second = draft(mark + " 工程垫资", "35000.5");
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, first.getId()) >= 0 && position(list, second.getId()) >= 0);

        // The add button in the title bar is hidden on this list.
        assertEquals(View.GONE, list.findViewById(R.id.img_right_title).getVisibility());
        View row = rowView(list, position(list, second.getId()));
        assertEquals(second.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // tv_firstContent shows the fixed revert date the draft helper sets.
        assertEquals("2099-12-31", StandIn.text(row, R.id.tv_firstContent));
        assertTrue(StandIn.text(row, R.id.tv_secondContent).startsWith("35000.5"));

        ((EditText) list.findViewById(R.id.et_query)).setText(first.getBillsNo());
        // Searching by bill number must narrow the adapter to exactly one row, and that row is the
        // first draft.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, first.getId()));
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        CreditReqDetail.EntityEntity.CreditRequestEntity draft = draft(mark + " 待修改", "20000");
        CreditEditActivity edit = openForm(draft);
        // The form is already loaded here, because openForm waited for the amount field.
        assertEquals(draft.getCause(), StandIn.text(edit, R.id.et_cause));

        ((EditText) edit.findViewById(R.id.et_amount)).setText("25000");
        StandIn.enterLongText(edit, R.id.et_cause, mark + " 旺季备货加量");
        // Saving an existing draft answers with the edit toast.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        CreditReqDetail.EntityEntity.CreditRequestEntity saved = detail(draft.getId());
        assertEquals("25000", saved.getAmount());
        assertEquals(mark + " 旺季备货加量", saved.getCause());
        // The revert date was not touched in the form, so the stored value must be unchanged.
        assertEquals("2099-12-31", saved.getRevertDate());
    }

    @Test
    public void amountThatIsNotANumberIsRefused() {
        CreditReqDetail.EntityEntity.CreditRequestEntity draft = draft(mark + " 错误金额", "20000");
        CreditEditActivity edit = openForm(draft);

        ((EditText) edit.findViewById(R.id.et_amount)).setText("两万");
        edit.findViewById(R.id.btn_save).performClick();
        // Always-true condition, so the lines below read the state the click left and do not wait
        // for any outcome.
        StandIn.await(() -> true);

        // The expected text starts with a space, and the comparison is exact.
        assertEquals(" 费用申请金额必须是数字", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The stored amount is still the original, so the refused save sent nothing.
        assertEquals("20000", detail(draft.getId()).getAmount());
    }

    // ------------------------------------------------------------------ detail, retrieve from it

    @Test
    public void submittedRequestOpensItsDetail() {
        CreditReqDetail.EntityEntity.CreditRequestEntity sent = draft(mark + " 已提交", "20000");
        // Submitted before the list opens, so its row leads to the detail screen and not to the
        // form.
        submit(sent.getId());
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        rowView(list, position(list, sent.getId())).performClick();
        CreditReqDetailActivity detail = StandIn.next(list, CreditReqDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        // The amount is shown with a currency suffix, and the revert date and cause are shown as
        // stored.
        assertEquals("20000元", StandIn.text(detail, R.id.tv_amount));
        assertEquals("2099-12-31", StandIn.text(detail, R.id.tv_revertDate));
        assertEquals(sent.getCause(), StandIn.text(detail, R.id.tv_cause));
        // Retrieval is offered for a submitted request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    /** The take-back tells the credit list, which shows the request as a draft again. */
    @Test
    public void retrievalFromTheDetailRefreshesTheListAndOpensTheForm() {
        CreditReqDetail.EntityEntity.CreditRequestEntity sent = draft(mark + " 待取回", "20000");
        submit(sent.getId());
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);
        rowView(list, position(list, sent.getId())).performClick();
        CreditReqDetailActivity detail = StandIn.next(list, CreditReqDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        detail.findViewById(R.id.btn_retreival).performClick();
        StandIn.confirm();
        // Only the toast is awaited here. The list and form changes are checked separately below.
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list behind the detail screen refreshes itself, so its row's update sign turns true
        // without the list being reopened.
        StandIn.await(() -> rowOf(list, sent.getId()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getId())), R.id.btn_status));
        // After retrieval the detail screen goes on to the edit form, which loads the now-draft
        // request.
        CreditEditActivity edit = StandIn.next(detail, CreditEditActivity.class);
        StandIn.await(() -> "20000".equals(StandIn.text(edit, R.id.et_amount)));
        // Status 0 is the stored draft state after a take-back.
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        CreditReqDetail.EntityEntity.CreditRequestEntity draft = draft(mark + " 待删除", "20000");
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The deleted row drops out of the reloaded list.
        StandIn.await(() -> position(list, draft.getId()) < 0);
        // The detail call for a deleted id answers with rspCode 500.
        assertEquals(500, Api.getDefault(1).getCreditDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        CreditReqDetail.EntityEntity.CreditRequestEntity draft = draft(mark + " 待提交", "20000");
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 with the under-review label is the submitted state.
        StandIn.await(() -> rowOf(list, draft.getId()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getId())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static CreditRequestActivity openList() {
        // Title and type extras as the catalog passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditRequestActivity.class)
                .putExtra("activity_title", "授信及返点申请")
                .putExtra("activity_type", "CreditRequest");
        return StandIn.open(CreditRequestActivity.class, intent);
    }

    /** The draft's row opens the form, which loads it. */
    private static CreditEditActivity openForm(CreditReqDetail.EntityEntity.CreditRequestEntity draft) {
        // Opens a new list each time, waits for the draft's row and taps it. A draft row opens the
        // form.
        CreditRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);
        rowView(list, position(list, draft.getId())).performClick();
        CreditEditActivity edit = StandIn.next(list, CreditEditActivity.class);
        // The form loads after opening. The fixed 20000 is the readiness signal, so drafts passed
        // here must use that amount.
        StandIn.await(() -> "20000".equals(StandIn.text(edit, R.id.et_amount)));
        return edit;
    }

    private static int position(CreditRequestActivity list, int id) {
        // The explicit lambda parameter type lets StandIn.position infer the row type. The result
        // is negative when no row has that id.
        return StandIn.position(list, (CreditRequest.EntitiesEntity row) -> row.getCreditRequest().getId() == id);
    }

    private static CreditRequest.EntitiesEntity.CreditRequestEntity rowOf(CreditRequestActivity list, int id) {
        // Valid only after the row has been awaited, because a negative position fails in get.
        return ((CreditRequest.EntitiesEntity) list.getAdapter().getData().get(position(list, id))).getCreditRequest();
    }

    private static View rowView(CreditRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft (pay back by 2099-12-31) saved through the app's own ApiService as the form saves it. */
    private static CreditReqDetail.EntityEntity.CreditRequestEntity draft(String cause, String amount) {
        // The amount goes first, the cause third, and the revert date last. That date is what the
        // list and detail screens show.
        return Api.getDefault(1).addCreditRequest(amount, "", cause, "张三", "2099-12-31")
                .toBlocking().first().getEntity().getCreditRequest();
    }

    private static void submit(int id) {
        // doLock submits the request, and a non-200 reply fails the test at this point.
        assertEquals(200, Api.getDefault(1).doLock(id, "CreditRequest", "creditRequestDAO", 0).toBlocking().first().getRspCode());
    }

    private static CreditReqDetail.EntityEntity.CreditRequestEntity detail(int id) {
        // Reads the stored request, so edits and status changes are checked on the server side.
        return Api.getDefault(1).getCreditDeatil(id).toBlocking().first().getEntity().getCreditRequest();
    }
}
