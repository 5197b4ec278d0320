/*
 * Drives the bidding-demand screens end to end under Robolectric. Each test seeds demands through
 * the app's own Api calls, opens the list activity with the extras the service menu passes, then
 * taps, types and picks on real views. It checks both the on-screen text and what the backend
 * returns. In the helpers, every Api call is made synchronous with toBlocking().first(), and every
 * UI action is followed by StandIn.await so loads and toasts can settle before assertions. Titles
 * carry a per-instance mark, so each test finds only the rows it seeded.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.ui.service.activity.BiddingDemandActivity;
import com.sellavo.client.ui.service.activity.BiddingDetailActivity;
import com.sellavo.client.ui.service.activity.BiddingEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * Bidding demand from BiddingDemandActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_bidding, against the
 * stand-in backend. A demand is for a finished project: the seeded local report 901.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingDemandTest {
    /**
     * Id of the finished project every draft is tied to; picking it in the form must fill in both
     * PROJECT_NAME and the address asserted below.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /** dates of next year, inside every picker's range */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * JUnit builds a new instance for each test method, so each test gets its own mark; the search
     * and title lookups rely on it to match only that test's rows.
     */
    private final String mark = "B" + System.nanoTime();

    /**
     * Runs before every test, so each one starts logged in before any Api.getDefault(1) call or
     * screen open.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyDemandsAndSearchNarrowsThem() {
        // Both drafts are seeded before the list opens, so its first load can already contain
        // them.
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity material = draft(mark + " 材料标");
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity works = draft(mark + " 施工标");
        BiddingDemandActivity list = openList();
        // position returns a negative value while a title is absent, so both rows must be present
        // before their indices are compared.
        StandIn.await(() -> position(list, material.getTitle()) >= 0 && position(list, works.getTitle()) >= 0);

        // The draft created second must sit above the one created first.
        assertTrue(position(list, works.getTitle()) < position(list, material.getTitle()));
        View row = rowView(list, position(list, material.getTitle()));
        assertEquals(material.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The row's second line carries the supervisor passed in draft(), and a fresh draft's
        // badge shows the not-yet-submitted label.
        assertEquals("李四", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 施工");
        // The query matches the mark plus the works suffix, which only one of the two drafts has,
        // so the adapter must shrink to a single row at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, works.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newDemandIsSavedWithItsProjectDatesAndChoices() {
        // A blank form is reached through the title-bar icon on the list, as a user would reach
        // it.
        BiddingEditActivity edit = openNewForm(openList());
        fill(edit, "李四", mark + " 河西投标");
        // Picking the project fills both name and address; in the form the address parts are
        // joined with double dashes.
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", StandIn.text(edit, R.id.et_projectAddress));
        StandIn.pickTime(edit, R.id.et_deadDate, YEAR + "-03-15 10:30");
        StandIn.pickDate(edit, R.id.et_completionDate, YEAR + "-03-10");
        StandIn.pickDate(edit, R.id.et_returnDate, YEAR + "-04-30");
        // Dialog rows and stored codes differ: row 1 here is saved as file type 3, as asserted
        // after the save.
        choose(edit, R.id.et_fileType, 1);                 // 工程标书
        // A multi-choice field: each picked row becomes its own boolean flag on the saved demand,
        // not a single code.
        choose(edit, R.id.et_submitType, 0, 4);            // 邮寄, 网络平台上传电子版
        // Picking the online-upload row is what makes the submit-site row visible, so it is
        // checked before text goes into that field.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_submitSite).getVisibility());
        ((EditText) edit.findViewById(R.id.et_submitSite)).setText("www.njzb.example");
        choose(edit, R.id.et_bindingRequest, 1);           // 精装
        choose(edit, R.id.et_paymentMethod, 1);            // 转账
        choose(edit, R.id.et_original, 0, 2);              // 营业执照, 安全生产许可证
        ((EditText) edit.findViewById(R.id.et_originalDescription)).setText("原件投标后三日内归还");
        // The long text goes through its own entry helper instead of a plain setText.
        StandIn.enterLongText(edit, R.id.et_otherRequirements, "近三年同类工程业绩两项");

        // Saving is asynchronous; nothing is read back until the add-success toast appears.
        click(edit, R.id.btn_save);
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the first save, the same form must offer the submit button.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        // Looked up by its unique title through the list call, then reloaded in full by id.
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity saved = saved(mark + " 河西投标");
        assertEquals(PROJECT, saved.getWaterproofProject().getId());
        assertEquals(PROJECT_NAME, saved.getWaterproofProject().getProjectName());
        assertEquals(YEAR + "-03-15 10:30", saved.getDeadDate());
        assertEquals(YEAR + "-03-10", saved.getCompletionDate());
        assertEquals(YEAR + "-04-30", saved.getReturnDate());
        // Row 1 of each single choice comes back as a code: file type 3, binding request 2,
        // payment method 2.
        assertEquals(3, saved.getFileType());
        assertTrue(saved.isSubmitType_Mailing() && saved.isSubmitType_Internet());
        assertFalse(saved.isSubmitType_Self());
        assertEquals("www.njzb.example", saved.getSubmitSite());
        assertEquals(2, saved.getBindingRequest());
        assertEquals(2, saved.getPaymentMethod());
        assertTrue(saved.isOriginal_License() && saved.isOriginal_Safety());
        assertFalse(saved.isOriginal_Qualification());
        assertEquals("近三年同类工程业绩两项", saved.getOtherRequirements());
    }

    /**
     * Validation runs before any request is made: the message appears in a bubble, and no toast is
     * ever shown.
     */
    @Test
    public void emptySupervisorIsRefused() {
        BiddingEditActivity edit = openNewForm(openList());
        fill(edit, "", mark + " 缺负责人");

        click(edit, R.id.btn_save);

        assertEquals("负责人不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The other required fields are filled first, so the quantity check is the one that fires on a
     * lone dot.
     */
    @Test
    public void fileQuantityThatIsNotANumberIsRefused() {
        BiddingEditActivity edit = openNewForm(openList());
        fill(edit, "李四", mark + " 份数不明");
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        StandIn.pickTime(edit, R.id.et_deadDate, YEAR + "-03-15 10:30");
        choose(edit, R.id.et_fileType, 1);
        ((EditText) edit.findViewById(R.id.et_fileQuantity)).setText(".");

        click(edit, R.id.btn_save);

        assertEquals("需要份数必须大于0", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity draft = draft(mark + " 原标题");
        BiddingDemandActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form, not the detail screen.
        rowView(list, position(list, draft.getTitle())).performClick();
        BiddingEditActivity edit = StandIn.next(list, BiddingEditActivity.class);
        // The form fills in from the backend; the bills number appearing marks that its data has
        // arrived.
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        // Stored codes come back as labels: the draft's file type 3 and payment code 1 show as
        // their names.
        assertEquals("工程标书", StandIn.text(edit, R.id.et_fileType));
        assertEquals("现金", StandIn.text(edit, R.id.et_paymentMethod));
        assertEquals(YEAR + "-03-15 10:30", StandIn.text(edit, R.id.et_deadDate));

        ((EditText) edit.findViewById(R.id.et_fileQuantity)).setText("8");
        choose(edit, R.id.et_bindingRequest, 1);           // 精装
        click(edit, R.id.btn_save);
        // An existing record reports the modify toast rather than the add toast, which tells the
        // two save paths apart.
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Untouched fields such as file type and project must survive the edit save.
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity saved = detail(draft.getId());
        // The quantity is stored and returned as a string.
        assertEquals("8", saved.getFileQuantity());
        assertEquals(2, saved.getBindingRequest());
        assertEquals(3, saved.getFileType());
        assertEquals(PROJECT, saved.getWaterproofProject().getId());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedDemandOpensItsDetail() {
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity sent = draft(mark + " 已提交");
        // Submitted through doLock before the list opens, so its row is no longer a draft.
        submit(sent.getId());
        BiddingDemandActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        // A submitted row opens the read-only detail screen instead of the form.
        rowView(list, position(list, sent.getTitle())).performClick();
        BiddingDetailActivity detail = StandIn.next(list, BiddingDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        // Here the street is preceded by a single dash, while the edit form used a double dash.
        assertEquals("江苏省--南京市--建邺区-南京市建邺区江东中路88号", StandIn.text(detail, R.id.tv_projectAddress));
        assertEquals(YEAR + "-03-15 10:30", StandIn.text(detail, R.id.tv_deadDate));
        assertEquals("工程标书", StandIn.text(detail, R.id.tv_fileType));
        // The detail screen shows the seeded quantity 5 with a unit suffix.
        assertEquals("5份", StandIn.text(detail, R.id.tv_fileQuantity));
        // The detail screen of a submitted demand offers retrieval.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity draft = draft(mark + " 待删除");
        BiddingDemandActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // Delete is picked from the row's menu and then confirmed in the dialog.
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row must leave the list after the refresh, and the detail call for the deleted id
        // must then answer rspCode 500.
        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        assertEquals(500, Api.getDefault(1).getBiddingDemandDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity draft = draft(mark + " 待提交");
        BiddingDemandActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list reloads after the toast, so the test waits for the row's own status to reach 1
        // before reading the badge.
        StandIn.await(() -> rowOf(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedDemandIsRetrievedFromItsRowMenu() {
        BiddingDemandDetail.EntityEntity.BiddingDemandEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        BiddingDemandActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getTitle())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval is seen through isUpdateSign on the row; the badge and the stored status both
        // return to the draft state, 0.
        StandIn.await(() -> rowOf(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static BiddingDemandActivity openList() {
        // The extras give the screen its title and the activity-type string it is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingDemandActivity.class)
                .putExtra("activity_title", "招投标需求申请")
                .putExtra("activity_type", "BiddingDemand");
        return StandIn.open(BiddingDemandActivity.class, intent);
    }

    private static BiddingEditActivity openNewForm(BiddingDemandActivity list) {
        // The right-hand title-bar image opens a blank edit form.
        click(list, R.id.img_right_title);
        return StandIn.next(list, BiddingEditActivity.class);
    }

    /** The typed fields; project, dates and choices go through their pickers. */
    private static void fill(BiddingEditActivity edit, String supervisor, String title) {
        ((EditText) edit.findViewById(R.id.et_supervisor)).setText(supervisor);
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_developers)).setText("南京安居建设");
        ((EditText) edit.findViewById(R.id.et_fileQuantity)).setText("5");
    }

    /** A choice field: taps it (past the fast-click guard) and picks those rows of its dialog. */
    private static void choose(Activity form, int fieldId, Integer... rows) {
        // Needed before every choice, because the choice fields are tapped back to back within one
        // test.
        StandIn.clickGuardPassed();
        click(form, fieldId);
        StandIn.choose(rows);
    }

    private static int position(BiddingDemandActivity list, String title) {
        // Matches on the nested demand's title in the list payload type, not in the detail bean.
        return StandIn.position(list, (BiddingDemand.EntitiesEntity row) -> title.equals(row.getBiddingDemand().getTitle()));
    }

    private static BiddingDemand.EntitiesEntity.BiddingDemandEntity rowOf(BiddingDemandActivity list, String title) {
        // Callers wait for the title first, because get with a negative position would throw.
        return ((BiddingDemand.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getBiddingDemand();
    }

    private static View rowView(BiddingDemandActivity list, int position) {
        // Looks up the row's view in the list's RecyclerView at that adapter position.
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * A draft for project 901 saved through the app's own ApiService, as the form saves it: 工程标书,
     * 简装, 现金, 邮寄, 营业执照, 5 copies.
     */
    private static BiddingDemandDetail.EntityEntity.BiddingDemandEntity draft(String title) {
        // Arguments are positional in the form's save-call order, with title and project id last.
        // Blocking on the first emission makes seeding synchronous, so a list opened afterwards
        // can see the draft.
        return Api.getDefault(1).addBiddingDemand("", 1, YEAR + "-03-10", "张三", YEAR + "-03-15 10:30", "南京安居建设",
                "", "5", 3, "", false, "原件投标后归还", true, false, false, false, "同类工程业绩", 1,
                YEAR + "-04-30", "", "", "", false, false, true, false, false, false, "李四", "13800000001",
                title, PROJECT).toBlocking().first().getEntity().getBiddingDemand();
    }

    /** The saved demand with that title, found through the app's list call. */
    private static BiddingDemandDetail.EntityEntity.BiddingDemandEntity saved(String title) {
        // Page 1 with size 10, filtered by title; the unique mark must give exactly one hit, which
        // is asserted before the row is used.
        List<BiddingDemand.EntitiesEntity> rows = Api.getDefault(1).getBiddingDemandList(title, 1, 10).toBlocking().first().getEntities();
        assertEquals(1, rows.size());
        return detail(rows.get(0).getBiddingDemand().getId());
    }

    private static void submit(int id) {
        // doLock takes the entity name and DAO name; rspCode 200 confirms the submit before any
        // screen opens.
        assertEquals(200, Api.getDefault(1).doLock(id, "BiddingDemand", "biddingDemandDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static BiddingDemandDetail.EntityEntity.BiddingDemandEntity detail(int id) {
        // Fetches the full record by id, so assertions read backend state rather than the screen.
        return Api.getDefault(1).getBiddingDemandDetail(id).toBlocking().first().getEntity().getBiddingDemand();
    }

    /** Taps a view bound by ButterKnife, whose debounce lets one tap through per main-looper pass. */
    private static void click(Activity screen, int id) {
        // Clicks the view found by id on the given screen.
        screen.findViewById(id).performClick();
        // An always-true condition gives one main-looper pass, so the click's effects and the
        // debounce reset both happen before the next action.
        StandIn.await(() -> true);
    }
}
