/*
 * Exercises the contact-letter list, edit and detail screens under Robolectric, with records made
 * and checked through Api.getDefault(1). draft() creates drafts straight through addContactLetter,
 * submit() submits them through doLock, and detail() reads them back. The UI tests open
 * ContactLetterActivity with openList() and wait for the server rows to reach the adapter before
 * touching them. Rows are found by visiting company name, which the tests prefix with the
 * per-instance mark, so one test's letters are not confused with another's. Every test runs logged
 * in through the @Before method.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.ContactLetter;
import com.sellavo.client.ui.service.activity.ContactLetDetailActivity;
import com.sellavo.client.ui.service.activity.ContactLetEditActivity;
import com.sellavo.client.ui.service.activity.ContactLetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Contact letter from ContactLetterActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_servicerequestmg_contactletter, against the
 * stand-in backend: a customer visit to a finished project (seed 901) with its arrive, leave
 * and pick-up times (to the minute), data items chosen singly or several at a time (kept by the
 * server as int arrays with their names).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactLetterTest {
    /**
     * The seeded finished project id. draft() and pickFinishedProject both use it, and saved
     * letters are expected to point at it.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /**
     * JUnit builds a new instance for each test method, so this mark is new for every test. It is
     * prefixed to company names so that searches and position() hit only that test's letters.
     */
    private final String mark = "C" + System.nanoTime();

    @Before
    public void logIn() {
        // Each test starts logged in with the default account, and the API calls in the helpers
        // run as that user.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyLettersWithTheirProjectAndSearchNarrowsThem() {
        // The two drafts are created in this order so the test can check that the newer one lists
        // above the older.
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity older = draft(mark + " 南京建工");
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity newer = draft(mark + " 苏州建工");
        ContactLetterActivity list = openList();
        // Both rows must reach the adapter before their positions are compared, because position()
        // gives a negative value while a row is missing.
        StandIn.await(() -> position(list, newer.getVisitCompanyName()) >= 0 && position(list, older.getVisitCompanyName()) >= 0);

        // The list is newest first, so the later draft has the smaller position.
        assertTrue(position(list, newer.getVisitCompanyName()) < position(list, older.getVisitCompanyName()));
        View row = rowView(list, newer.getVisitCompanyName());
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(PROJECT_NAME, StandIn.text(row, R.id.tv_firstContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 南京");
        // The search text matches only the older letter's company name, so exactly one row must
        // remain, at position 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, older.getVisitCompanyName()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newLetterWithItsTimesAndChoicesIsSaved() {
        ContactLetterActivity list = openList();
        ContactLetEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新建");
        // pickFinishedProject goes through the project picker and comes back with the seeded
        // project filled into the field.
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        StandIn.pickTime(edit, R.id.et_arriveTime, "2018-08-01 09:30");
        StandIn.pickTime(edit, R.id.et_leftTime, "2018-08-02 17:00");
        // Each choose call waits for the server's item list to open as a dialog and then ticks the
        // given row indexes; passing several indexes makes a multiple choice.
        choose(edit, R.id.et_customerType, 0);
        choose(edit, R.id.et_receiveLevels, 0);
        choose(edit, R.id.et_visitLocations, 0, 1);
        choose(edit, R.id.et_visitPurposes, 1);
        // The form joins a fresh multiple choice with two spaces, while the server keeps the names
        // joined by a comma, as the saved names below show.
        assertEquals("生产基地  研发中心", StandIn.text(edit, R.id.et_visitLocations));
        // The pick-up time and place are filled only after the car pick-up toggle has been tapped.
        edit.findViewById(R.id.ll_carReceiveClick).performClick();
        StandIn.await(() -> true); // ButterKnife takes the next tap once the main looper has run
        StandIn.pickTime(edit, R.id.et_receiveTime, "2018-08-01 08:00");
        ((EditText) edit.findViewById(R.id.et_receiveLocation)).setText("南京南站");
        ((EditText) edit.findViewById(R.id.et_flightOrTrips)).setText("G7001");
        choose(edit, R.id.et_firstGiveAway, 0);

        edit.findViewById(R.id.btn_save).performClick();
        // Waits for the add toast before looking for the row; the list is expected to refresh by
        // itself after the save.
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, mark + " 新建") >= 0);
        // The saved record is fetched by the id from its list row, so this checks the list and the
        // server together.
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity saved = detail(row(list, mark + " 新建").getId());
        assertEquals(PROJECT, saved.getWaterproofProjectId());
        assertEquals(PROJECT_NAME, saved.getWaterproofProjectName());
        assertEquals("2018-08-01 09:30", saved.getArriveTime());
        assertEquals("2018-08-02 17:00", saved.getLeftTime());
        assertEquals("开发商", saved.getCustomerTypeName());
        assertEquals(3, saved.getMaleNum());
        // Rows 0 and 1 of the location dialog are saved as two ids in dialog order, and their
        // names are joined by a comma.
        assertArrayEquals(new Integer[]{236, 237}, saved.getVisitLocations().toArray());
        assertEquals("生产基地,研发中心", saved.getVisitLocationNames());
        assertEquals("技术交流", saved.getVisitPurposeNames());
        assertEquals("总经理", saved.getReceiveLevelNames());
        assertTrue(saved.getReceiveCustomerDemand().isCarReceive());
        assertEquals("2018-08-01 08:00", saved.getReceiveCustomerDemand().getReceiveTime());
        assertEquals("酒店", saved.getReceiveCustomerDemand().getFirstGiveAwayLocationName());
        // No extra pick-up demands were chosen, so the demand list comes back empty, not null.
        assertTrue(saved.getReceiveCustomerDemand().getReceiveDemands().isEmpty());
    }

    @Test
    public void letterWithoutTheVisitingCompanyIsRefusedAndNothingIsSaved() {
        ContactLetEditActivity edit = openNewForm(openList());
        // The company name is left empty while the project is still picked, so the required
        // company check is what stops the save.
        fill(edit, "");
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);

        edit.findViewById(R.id.btn_save).performClick();
        // A no-op wait lets the main looper run, so the validation bubble is shown before it is
        // read.
        StandIn.await(() -> true);

        assertEquals("参观客户单位不能为空", StandIn.bubbleText());
        // With the save refused, no toast at all has been raised.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsTimesAndItsChangesAreSaved() {
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity draft = draft(mark + " 原单位");
        ContactLetterActivity list = openList();
        StandIn.await(() -> position(list, draft.getVisitCompanyName()) >= 0);

        rowView(list, draft.getVisitCompanyName()).performClick();
        // A draft row opens the edit form; a submitted row opens ContactLetDetailActivity instead,
        // as submittedLetterOpensItsDetail checks.
        ContactLetEditActivity edit = StandIn.next(list, ContactLetEditActivity.class);
        // Waits until the server draft fills the form before reading the other fields.
        StandIn.await(() -> draft.getVisitCompanyName().equals(StandIn.text(edit, R.id.et_visitCompanyName)));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        assertEquals("2018-08-01 09:30", StandIn.text(edit, R.id.et_arriveTime));
        assertEquals("2018-08-01 08:00", StandIn.text(edit, R.id.et_receiveTime));
        // A loaded draft shows its stored comma-joined names, unlike the two-space join of a fresh
        // choice.
        assertEquals("生产基地,研发中心", StandIn.text(edit, R.id.et_visitLocations));
        assertEquals("3", StandIn.text(edit, R.id.et_maleNum));

        ((EditText) edit.findViewById(R.id.et_visitCompanyName)).setText(mark + " 新单位");
        ((EditText) edit.findViewById(R.id.et_maleNum)).setText("5");
        // Only the leave time, company and head count change, so every other stored value must
        // survive the save.
        StandIn.pickTime(edit, R.id.et_leftTime, "2018-08-03 12:00");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ContactLetDetail.EntityEntity.ContactLetterDTOEntity saved = detail(draft.getId());
        assertEquals(mark + " 新单位", saved.getVisitCompanyName());
        assertEquals(5, saved.getMaleNum());
        assertEquals("2018-08-03 12:00", saved.getLeftTime());
        // The arrive time and the location ids were not edited, and they must come back unchanged.
        assertEquals("2018-08-01 09:30", saved.getArriveTime());
        assertArrayEquals(new Integer[]{236, 237}, saved.getVisitLocations().toArray());
        // The list is expected to refresh and show the new company name.
        StandIn.await(() -> position(list, mark + " 新单位") >= 0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedLetterOpensItsDetail() {
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity sent = draft(mark + " 已提交");
        // The letter is submitted through the API before the list opens, so its row is already in
        // review when it loads.
        submit(sent.getId());
        ContactLetterActivity list = openList();
        StandIn.await(() -> position(list, sent.getVisitCompanyName()) >= 0);

        rowView(list, sent.getVisitCompanyName()).performClick();
        ContactLetDetailActivity detail = StandIn.next(list, ContactLetDetailActivity.class);
        // Fields are read only after the bill number appears, since the detail loads
        // asynchronously.
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        assertEquals("2018-08-01 09:30", StandIn.text(detail, R.id.tv_arriveTime));
        assertEquals("2018-08-02 17:00", StandIn.text(detail, R.id.tv_leftTime));
        assertEquals("开发商", StandIn.text(detail, R.id.tv_customerType));
        assertEquals("生产基地,研发中心", StandIn.text(detail, R.id.tv_visitLocations));
        // The detail adds a 人 suffix to the head count, so 3 shows as 3人.
        assertEquals("3人", StandIn.text(detail, R.id.tv_maleNum));
        assertEquals("2018-08-01 08:00", StandIn.text(detail, R.id.tv_receiveTime));
        assertEquals("酒店", StandIn.text(detail, R.id.tv_firstGiveAway));
        // A submitted letter offers retrieval from its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity draft = draft(mark + " 待删除");
        ContactLetterActivity list = openList();
        StandIn.await(() -> position(list, draft.getVisitCompanyName()) >= 0);

        // rowMenu opens the row's menu and taps delete, and confirm accepts the dialog that
        // follows.
        StandIn.rowMenu(rowView(list, draft.getVisitCompanyName()), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getVisitCompanyName()) < 0);
        // Code 500 from the detail fetch is how the test sees that the record is gone from the
        // server.
        assertEquals(500, Api.getDefault(1).getContactLetterDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity draft = draft(mark + " 待提交");
        ContactLetterActivity list = openList();
        StandIn.await(() -> position(list, draft.getVisitCompanyName()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getVisitCompanyName()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 means in review; the row is expected to update without reopening the screen.
        StandIn.await(() -> row(list, draft.getVisitCompanyName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getVisitCompanyName()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedLetterIsRetrievedFromItsRowMenu() {
        ContactLetDetail.EntityEntity.ContactLetterDTOEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        ContactLetterActivity list = openList();
        StandIn.await(() -> position(list, sent.getVisitCompanyName()) >= 0);

        StandIn.rowMenu(rowView(list, sent.getVisitCompanyName()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the row carries the update sign, its label returns to the draft label,
        // and the server status goes back to 0.
        StandIn.await(() -> row(list, sent.getVisitCompanyName()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getVisitCompanyName()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ContactLetterActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactLetterActivity.class)
                .putExtra("activity_title", "联络函")
                .putExtra("activity_type", "ContactLetter");
        return StandIn.open(ContactLetterActivity.class, intent);
    }

    private static ContactLetEditActivity openNewForm(ContactLetterActivity list) {
        // The add icon in the title bar opens a blank edit form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, ContactLetEditActivity.class);
    }

    /**
     * Fills only the plain text fields. visitingCompany may be empty, to exercise the
     * required-field check.
     */
    private static void fill(ContactLetEditActivity edit, String visitingCompany) {
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_visitCompanyName)).setText(visitingCompany);
        ((EditText) edit.findViewById(R.id.et_maleNum)).setText("3");
        ((EditText) edit.findViewById(R.id.et_femaleNum)).setText("1");
        ((EditText) edit.findViewById(R.id.et_accompanyPersonName)).setText("王五");
    }

    /** A data-item field: its list arrives from the server into a choice dialog; those rows, 确定. */
    private static void choose(ContactLetEditActivity edit, int field, Integer... rows) {
        // Clears the click guard first, so back-to-back choose calls are not taken as double taps.
        StandIn.clickGuardPassed();
        // Records the latest dialog before the click, so the wait can tell a new dialog from an
        // old one; otherwise a previous choice dialog would satisfy the wait at once.
        Object before = ShadowDialog.getLatestDialog();
        edit.findViewById(field).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Picks rows by index in the list the server delivered, then confirms the dialog.
        StandIn.choose(rows);
    }

    private static int position(ContactLetterActivity list, String company) {
        // Gives the adapter index of the row with this company name, or a negative value when no
        // row matches.
        return StandIn.<ContactLetter.EntitiesEntity>position(list, row -> company.equals(row.getContactLetterDTO().getVisitCompanyName()));
    }

    private static ContactLetter.EntitiesEntity.ContactLetterDTOEntity row(ContactLetterActivity list, String company) {
        // Needs the row to be present, because a negative position would make get() throw; callers
        // therefore wait on position() first.
        return ((ContactLetter.EntitiesEntity) list.getAdapter().getData().get(position(list, company))).getContactLetterDTO();
    }

    private static View rowView(ContactLetterActivity list, String company) {
        // Converts the company's adapter position into the row view via StandIn.row, so it needs
        // the same prior wait as row().
        return StandIn.row(list.getRecyclerView(), position(list, company));
    }

    /**
     * A draft as ContactLetAddModel sends one: a developer's visit to the seeded project, arriving
     * 2018-08-01 09:30, leaving 2018-08-02 17:00, three men and a woman, met by the general manager,
     * visiting the plant and the research centre for a technical exchange, picked up at 08:00 at
     * Nanjing South station and taken to the hotel.
     */
    private static ContactLetDetail.EntityEntity.ContactLetterDTOEntity draft(String visitingCompany) {
        // The arguments follow the API's parameter order. Among them are the data-item ids
        // asserted later, such as the pair of visit locations, and the returned DTO carries the id
        // and bill number the tests use.
        return Api.getDefault(1).addContactLetter("", "王五", "", "2018-08-01 09:30", "张三", 229, "1",
                "2018-08-02 17:00", "3", "", "", "", "0", "", "240", "G7001", "", "0", "", "0", "", "", "", "",
                "南京南站", "2018-08-01 08:00", "", "", "", "", "", true, false, false, false, "232", "13800000001",
                "0", visitingCompany, "236,237", "", "239", PROJECT).toBlocking().first().getEntity().getContactLetterDTO();
    }

    private static void submit(int id) {
        // doLock submits the draft; it must answer 200, or the test stops here.
        assertEquals(200, Api.getDefault(1).doLock(id, "ContactLetter", "contactLetterDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ContactLetDetail.EntityEntity.ContactLetterDTOEntity detail(int id) {
        // Reads the letter straight from the server, independent of what the screens show.
        return Api.getDefault(1).getContactLetterDetail(id).toBlocking().first().getEntity().getContactLetterDTO();
    }
}
