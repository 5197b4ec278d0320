/*
 * Robolectric tests that drive the credit application screens (list, edit form, detail) as a
 * logged-in user and then read back what the server stored through Api.getDefault(1). Most tests
 * seed their records with draft, which saves through addCreditNew and attaches one ID-card file,
 * and some also call submit before opening the list. openList starts CreditNewActivity with the
 * same extras the catalog passes. Each test waits with StandIn.await until its rows appear and
 * then acts through clicks and dialogs. position, row and rowView find a record by bill number,
 * rescanning the adapter's current data on every call.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.ui.service.activity.CreditNewActivity;
import com.sellavo.client.ui.service.activity.CreditNewDetailActivity;
import com.sellavo.client.ui.service.activity.CreditNewEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Credit application from CreditNewActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_newcredit, against the
 * stand-in backend. Its six kinds of proof are uploaded per category (creditapplication_attachment_1
 * to _6); what is uploaded sets the proof flags the application is sent with.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditApplicationTest {
    /**
     * Attachment category keys. In the create test, photos go on et_proofEstate, et_idCard and
     * et_marriageCertificate, and the test then expects one file in each of these three
     * categories.
     */
    private static final String PROPERTY = "creditapplication_attachment_1";
    private static final String ID_CARD = "creditapplication_attachment_5";
    private static final String MARRIAGE = "creditapplication_attachment_6";
    /** the promised repayment must be today or later */
    private static final String NEXT_YEAR = LocalDate.now().plusYears(1).toString();

    /**
     * Runs before every test, so each screen and each Api.getDefault(1) call acts for the same
     * logged-in user.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyApplicationsNewestFirstAndSearchFindsOneByItsNumber() {
        // Saved first, so it has to sort below the later draft in the list.
        CreditNewDetail.EntityEntity.CreditApplicationEntity older = draft("150000");
        CreditNewDetail.EntityEntity.CreditApplicationEntity newer = draft("250000");
        CreditNewActivity list = openList();
        // The list fills after it opens, so both rows are awaited before any position is compared.
        StandIn.await(() -> position(list, newer.getBillsNo()) >= 0 && position(list, older.getBillsNo()) >= 0);

        // A smaller adapter index means nearer the top. The draft saved second must come before
        // the one saved first.
        assertTrue(position(list, newer.getBillsNo()) < position(list, older.getBillsNo()));
        View row = rowView(list, newer.getBillsNo());
        // tv_firstContent shows the repayment date the draft helper set. tv_secondContent only has
        // to begin with the amount, so any unit text after it is allowed.
        assertEquals(NEXT_YEAR, StandIn.text(row, R.id.tv_firstContent));
        assertTrue(StandIn.text(row, R.id.tv_secondContent).startsWith("250000"));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(older.getBillsNo());
        // Typing the bill number into et_query narrows the adapter. The test waits until exactly
        // one row is left, and that row must be the older draft at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, older.getBillsNo()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newApplicationIsSavedWithTheProofsUploadedPerCategory() {
        CreditNewActivity list = openList();
        CreditNewEditActivity edit = openNewForm(list);
        fill(edit, "300000");
        // Pay-off date and repayment date are picked separately. Only the repayment date is
        // checked against today.
        StandIn.pickDate(edit, R.id.et_payOffDate, "2018-09-30");
        StandIn.pickDate(edit, R.id.et_repaymentDate, NEXT_YEAR);
        // Called just before the usage field is clicked.
        StandIn.clickGuardPassed();
        // Clicking the usage field offers a choice, and choose(1) takes the second entry. The
        // saved record then reports isCreditUsage() true.
        edit.findViewById(R.id.et_creditUsage).performClick();
        StandIn.choose(1);
        ((EditText) edit.findViewById(R.id.et_specifyProject)).setText("南京河西安置房项目");
        StandIn.enterLongText(edit, R.id.et_cause, "河西项目回款周期长，需增加信贷额度");
        StandIn.attachPhoto(edit, R.id.et_proofEstate);
        StandIn.attachPhoto(edit, R.id.et_idCard);
        StandIn.attachPhoto(edit, R.id.et_marriageCertificate);
        // Only the last-attached field's label is awaited. The ID-card label is read straight
        // after, and it must already show one uploaded file.
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_marriageCertificate)));
        assertEquals("已上传文件(1)", StandIn.text(edit, R.id.et_idCard));

        // A new record's save answers with the add toast. The revise test expects a different
        // toast for an edit.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // The bill number is filled in by the save reply, so it stays empty until the add has
        // returned.
        StandIn.await(() -> !StandIn.text(edit, R.id.et_billsNo).isEmpty());
        String billsNo = StandIn.text(edit, R.id.et_billsNo);
        StandIn.await(() -> position(list, billsNo) >= 0);
        // The id comes from the refreshed list row, and the assertions read the stored record
        // rather than the form.
        CreditNewDetail.EntityEntity.CreditApplicationEntity saved = detail(row(list, billsNo).getId());
        assertEquals("300000", saved.getAdditionalAmount());
        assertEquals(NEXT_YEAR, saved.getRepaymentDate());
        assertTrue(saved.isCreditUsage());
        assertEquals("南京河西安置房项目", saved.getSpecifyProject());
        // The proof flags follow the uploads. The three categories that got a photo are true, and
        // the other three stay false.
        assertTrue(saved.isProofEstate() && saved.isIdCard() && saved.isMarriageCertificate());
        assertFalse(saved.isHousingProve() || saved.isVehicleCertificate() || saved.isOtherCertificates());
        for (String category : new String[]{PROPERTY, ID_CARD, MARRIAGE}) {
            assertEquals(1, StandIn.attachments(saved.getId(), category));
        }
    }

    @Test
    public void repaymentDateInThePastIsRefusedAndNothingIsSaved() {
        CreditNewEditActivity edit = openNewForm(openList());
        fill(edit, "310000");
        StandIn.pickDate(edit, R.id.et_payOffDate, "2018-09-30");
        // One day before today, in the same ISO form as the picker input.
        String yesterday = LocalDate.now().minusDays(1).toString();
        StandIn.pickDate(edit, R.id.et_repaymentDate, yesterday);

        edit.findViewById(R.id.btn_save).performClick();
        // The condition is always true, so this await waits on no outcome. The checks below read
        // what the click left behind.
        StandIn.await(() -> true);

        // The refusal text carries today's date as LocalDate.toString formats it. A null toast
        // means no save toast ever appeared.
        assertEquals("必须在当天(" + LocalDate.now() + ")或当天之后", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProofAndItsChangesAreSaved() {
        CreditNewDetail.EntityEntity.CreditApplicationEntity draft = draft("200000");
        CreditNewActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        // A draft row opens the edit form. A submitted row opens the detail screen instead (see
        // the detail test).
        rowView(list, draft.getBillsNo()).performClick();
        CreditNewEditActivity edit = StandIn.next(list, CreditNewEditActivity.class);
        // The form loads the record after it opens, so the bill number is awaited before any field
        // is read.
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals("200000", StandIn.text(edit, R.id.et_additionalAmount));
        assertEquals("通用", StandIn.text(edit, R.id.et_creditUsage));
        // The draft helper attached one ID-card file, so that label counts one, while the marriage
        // proof has none and shows the empty label.
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_idCard)));
        assertEquals("无", StandIn.text(edit, R.id.et_marriageCertificate));

        ((EditText) edit.findViewById(R.id.et_additionalAmount)).setText("260000");
        StandIn.attachPhoto(edit, R.id.et_marriageCertificate);
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_marriageCertificate)));
        edit.findViewById(R.id.btn_save).performClick();
        // Saving a loaded record answers with the edit toast, not the add toast.
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        CreditNewDetail.EntityEntity.CreditApplicationEntity saved = detail(draft.getId());
        assertEquals("260000", saved.getAdditionalAmount());
        // The ID-card flag set at creation survives the edit, and the newly attached marriage
        // proof sets its flag too.
        assertTrue(saved.isIdCard() && saved.isMarriageCertificate());
        assertEquals(1, StandIn.attachments(draft.getId(), MARRIAGE));
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedApplicationOpensItsDetailWithItsProofs() {
        CreditNewDetail.EntityEntity.CreditApplicationEntity sent = draft("180000");
        // Submitted through the API before the list opens, so the row already has its submitted
        // status on first load.
        submit(sent.getId());
        CreditNewActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        rowView(list, sent.getBillsNo()).performClick();
        CreditNewDetailActivity detail = StandIn.next(list, CreditNewDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        // The detail screen appends a currency suffix to the amount.
        assertEquals("180000元", StandIn.text(detail, R.id.tv_additionalAmount));
        assertEquals("通用", StandIn.text(detail, R.id.tv_creditUsage));
        StandIn.await(() -> StandIn.text(detail, R.id.tv_idCard).endsWith("(1)"));
        assertEquals("无", StandIn.text(detail, R.id.tv_proofEstate));
        // The retrieval button is shown for a submitted application.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        CreditNewDetail.EntityEntity.CreditApplicationEntity draft = draft("120000");
        CreditNewActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        // Opens the row's menu and taps its delete entry. The confirmation dialog still has to be
        // accepted next.
        StandIn.rowMenu(rowView(list, draft.getBillsNo()), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list reloads after the delete, and the bill number must be gone from it.
        StandIn.await(() -> position(list, draft.getBillsNo()) < 0);
        // The detail call for a deleted id answers with rspCode 500 instead of an entity.
        assertEquals(500, Api.getDefault(1).getCreditNewDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        CreditNewDetail.EntityEntity.CreditApplicationEntity draft = draft("130000");
        CreditNewActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getBillsNo()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is what the row holds once submitted, shown with the under-review label.
        StandIn.await(() -> row(list, draft.getBillsNo()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getBillsNo()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedApplicationIsRetrievedFromItsRowMenu() {
        CreditNewDetail.EntityEntity.CreditApplicationEntity sent = draft("140000");
        submit(sent.getId());
        CreditNewActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        StandIn.rowMenu(rowView(list, sent.getBillsNo()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the row's update sign is set, its label returns to the draft one, and
        // the stored status goes back to 0.
        StandIn.await(() -> row(list, sent.getBillsNo()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getBillsNo()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static CreditNewActivity openList() {
        // The title and type extras are the ones the list screen reads when it is opened from the
        // catalog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditNewActivity.class)
                .putExtra("activity_title", "授信申请")
                .putExtra("activity_type", "CreditApplication");
        return StandIn.open(CreditNewActivity.class, intent);
    }

    private static CreditNewEditActivity openNewForm(CreditNewActivity list) {
        // The title bar's right image opens a blank edit form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, CreditNewEditActivity.class);
    }

    /**
     * Fills every amount and contact field the form needs. Only the additional amount differs
     * between tests.
     */
    private static void fill(CreditNewEditActivity edit, String additionalAmount) {
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_tasksAmount)).setText("5000000");
        ((EditText) edit.findViewById(R.id.et_completedAmount)).setText("3200000");
        ((EditText) edit.findViewById(R.id.et_approvedAmount)).setText("800000");
        ((EditText) edit.findViewById(R.id.et_accumulatedAmount)).setText("650000");
        ((EditText) edit.findViewById(R.id.et_deadlineAmount)).setText("120000");
        ((EditText) edit.findViewById(R.id.et_additionalAmount)).setText(additionalAmount);
    }

    /**
     * Index of the first adapter row whose bill number matches, or a negative value when none
     * does. Tests use < 0 to mean absent.
     */
    private static int position(CreditNewActivity list, String billsNo) {
        return StandIn.<CreditNew.EntitiesEntity>position(list, row -> billsNo.equals(row.getCreditApplication().getBillsNo()));
    }

    private static CreditNew.EntitiesEntity.CreditApplicationEntity row(CreditNewActivity list, String billsNo) {
        // Uses position directly, so callers must already have awaited the row. A negative index
        // would fail in get.
        return ((CreditNew.EntitiesEntity) list.getAdapter().getData().get(position(list, billsNo))).getCreditApplication();
    }

    private static View rowView(CreditNewActivity list, String billsNo) {
        // The on-screen row view at that adapter index, so it can be clicked or read.
        return StandIn.row(list.getRecyclerView(), position(list, billsNo));
    }

    /**
     * A draft for general use with an ID card as its only proof, saved through the app's own
     * ApiService as the form saves it.
     */
    private static CreditNewDetail.EntityEntity.CreditApplicationEntity draft(String additionalAmount) {
        // toBlocking().first() blocks until the RxJava Observable emits its first reply, so the
        // draft exists on the server before the test continues.
        CreditNewDetail.EntityEntity.CreditApplicationEntity draft = Api.getDefault(1).addCreditNew("", "650000",
                additionalAmount, "800000", "回款周期长", "3200000", "张三", false, "120000", false, true, false, false,
                "2018-09-30", false, NEXT_YEAR, "", "5000000", "13800000001", false).toBlocking().first()
                .getEntity().getCreditApplication();
        // Gives the draft exactly one ID-card attachment, which later shows as the (1) count on
        // the form and detail screens.
        StandIn.attachTo(draft.getId(), ID_CARD);
        return draft;
    }

    private static void submit(int id) {
        // doLock with these table arguments submits the record. Asserting 200 stops the test here
        // if the submit fails.
        assertEquals(200, Api.getDefault(1).doLock(id, "CreditApplication", "creditApplicationDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static CreditNewDetail.EntityEntity.CreditApplicationEntity detail(int id) {
        // Reads the stored record, so assertions check what the server kept and not what a screen
        // shows.
        return Api.getDefault(1).getCreditNewDetail(id).toBlocking().first().getEntity().getCreditApplication();
    }
}
