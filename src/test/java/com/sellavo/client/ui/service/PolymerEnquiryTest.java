/*
 * Drives the polymer enquiry screens through Robolectric after a login in each test, covering
 * listing, search, creation, a refused save, revision, detail, deletion and submission. Drafts and
 * submissions are made directly with blocking Api.getDefault(1) calls, so the data exists before
 * the list opens. The UI steps then wait on StandIn.await for the asynchronous list or toast
 * result. Saved field values are finally read back from the server to confirm what the form sent.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.TimeUtil;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.PolymerEnquiry;
import com.sellavo.client.ui.service.activity.PolymerDetailActivity;
import com.sellavo.client.ui.service.activity.PolymerEditActivity;
import com.sellavo.client.ui.service.activity.PolymerEnquiryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Polymer enquiry from PolymerEnquiryActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_highenquiry, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PolymerEnquiryTest {
    /**
     * JUnit creates a new instance for each test, so each test's titles carry their own prefix;
     * the refused-save test relies on this when it searches the server by the prefix alone.
     */
    private final String mark = "P" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyEnquiriesAndSearchNarrowsThem() {
        // The two titles share the prefix and differ in TPO/PVC, so a search for "<mark> PVC" can
        // match only the second one.
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity tpo = draft(mark + " TPO屋面");
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity pvc = draft(mark + " PVC屋面");
        PolymerEnquiryActivity list = openList();
        StandIn.await(() -> position(list, tpo.getTitle()) >= 0 && position(list, pvc.getTitle()) >= 0);

        // The first line of the row shows the title, and the second line shows the project name
        // the draft was created with.
        View row = rowView(list, position(list, tpo.getTitle()));
        assertEquals(tpo.getTitle(), StandIn.text(row, R.id.tv_firstContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));
        assertEquals("苏州工业园厂房", StandIn.text(row, R.id.tv_secondContent));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " PVC");
        // The list must shrink to the single PVC row, which then sits at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, pvc.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newEnquiryIsSavedWithItsChoices() {
        PolymerEnquiryActivity list = openList();
        PolymerEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新高分子", "GB 27789");
        edit.findViewById(R.id.et_product).performClick();
        // The product list's index 1 is TPO, which is stored as productTPO true and productPVC
        // false.
        StandIn.choose(1); // TPO
        // The picked region is stored as "江苏省--苏州市--吴中区", which is checked below.
        StandIn.pickRegion(edit, R.id.et_region, 1, 1, 0);
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_thickness).performClick();
        // A multi-choice pick of indexes 0 and 1 sets thickness1 and thickness2 and leaves
        // thickness3 unset.
        StandIn.choose(0, 1); // 1.2mm, 1.5mm
        edit.findViewById(R.id.et_constructionDate).performClick();
        // The date is confirmed unchanged, so the stored construction date is today in yyyy-MM-dd
        // form.
        StandIn.tap("确定"); // the date picker opens on today
        StandIn.enterLongText(edit, R.id.et_projectDemand, "抗风揭");

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, mark + " 新高分子") >= 0);
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity saved = detail(rowOf(list, mark + " 新高分子").getId());
        assertTrue(saved.isProductTPO());
        assertFalse(saved.isProductPVC());
        assertTrue(saved.isThickness1() && saved.isThickness2() && !saved.isThickness3());
        // Compared against today's system date in the same pattern the date is saved in.
        assertEquals(TimeUtil.formatSystemDate("yyyy-MM-dd"), saved.getConstructionDate());
        assertEquals("江苏省--苏州市--吴中区", saved.getRegion());
        assertEquals("抗风揭", saved.getProjectDemand());
    }

    @Test
    public void enquiryWithoutStandardsIsRefused() {
        PolymerEnquiryActivity list = openList();
        PolymerEditActivity edit = openNewForm(list);
        // An empty standards field should block the save before any request is sent.
        fill(edit, mark + " 无标准", "");
        StandIn.pickRegion(edit, R.id.et_region, 1, 1, 0);

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> true);

        // The refusal is shown as a bubble on the field, not as a toast.
        assertEquals("执行标准不能为空", StandIn.bubbleText());
        // No toast means no save result was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Searching the first page of 10 for this test's prefix finds nothing, so no enquiry
        // reached the server.
        assertEquals(0, Api.getDefault(1).getPolymerEnquiryList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity draft = draft(mark + " 待修改");
        PolymerEnquiryActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form prefilled from the server.
        rowView(list, position(list, draft.getTitle())).performClick();
        PolymerEditActivity edit = StandIn.next(list, PolymerEditActivity.class);
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)));
        // The category label may carry surrounding whitespace, so it is trimmed before comparing.
        assertEquals("均质(H)", StandIn.text(edit, R.id.et_category).trim());
        assertEquals("外露", StandIn.text(edit, R.id.et_exposed));

        ((EditText) edit.findViewById(R.id.et_dosage)).setText("9000");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity saved = detail(draft.getId());
        assertEquals("9000", saved.getDosage());
        // The fields left untouched survive the save: category H and the draft's location id are
        // sent back unchanged.
        assertTrue(saved.isCategoryH());
        assertEquals(320506, saved.getProjectLocationId());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedEnquiryOpensItsDetail() {
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity sent = draft(mark + " 已提交");
        // Submitted through the API, so tapping its row opens the detail screen instead of the
        // form.
        submit(sent.getId());
        PolymerEnquiryActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        PolymerDetailActivity detail = StandIn.next(list, PolymerDetailActivity.class);
        StandIn.await(() -> sent.getTitle().equals(StandIn.text(detail, R.id.tv_title)));

        assertEquals("江苏省--苏州市--吴中区", StandIn.text(detail, R.id.tv_region));
        // Product and thickness labels are trimmed because they may carry surrounding whitespace.
        assertEquals("PVC", StandIn.text(detail, R.id.tv_product).trim());
        assertEquals("1.5mm", StandIn.text(detail, R.id.tv_thickness).trim());
        // The construction date the draft was created with is shown unchanged.
        assertEquals("2099-06-01", StandIn.text(detail, R.id.tv_constructionDate));
        // A submitted enquiry offers retrieval from its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity draft = draft(mark + " 待删除");
        PolymerEnquiryActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // A deleted enquiry's id makes the detail call answer 500.
        assertEquals(500, Api.getDefault(1).getPolymerEnquiryDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity draft = draft(mark + " 待提交");
        PolymerEnquiryActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row is re-read on each check until its status turns 1, which is shown as 审核中.
        StandIn.await(() -> rowOf(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static PolymerEnquiryActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolymerEnquiryActivity.class)
                .putExtra("activity_title", "高分子询价")
                .putExtra("activity_type", "PolymerEnquiryRequest");
        // "PolymerEnquiryRequest" is the same type string passed to doLock when submitting.
        return StandIn.open(PolymerEnquiryActivity.class, intent);
    }

    private static PolymerEditActivity openNewForm(PolymerEnquiryActivity list) {
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, PolymerEditActivity.class);
    }

    private static void fill(PolymerEditActivity edit, String title, String standards) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_projectName)).setText("苏州工业园厂房");
        ((EditText) edit.findViewById(R.id.et_locationAddress)).setText("星湖街328号");
        ((EditText) edit.findViewById(R.id.et_contactTelphone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_standards)).setText(standards);
    }

    private static int position(PolymerEnquiryActivity list, String title) {
        // Gives the index of the row whose enquiry title matches, negative when absent, so callers
        // wait for it to be >= 0 first.
        return StandIn.position(list, (PolymerEnquiry.EntitiesEntity row) -> title.equals(row.getPolymerEnquiryRequest().getTitle()));
    }

    private static PolymerEnquiry.EntitiesEntity.PolymerEnquiryRequestEntity rowOf(PolymerEnquiryActivity list, String title) {
        // Unwraps the matched row to its enquiry, which carries the id and status.
        return ((PolymerEnquiry.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getPolymerEnquiryRequest();
    }

    /**
     * Takes an index instead of a title, so each caller resolves the position first.
     */
    private static View rowView(PolymerEnquiryActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft (苏州吴中区; H, exposed, PVC, 1.5mm) saved through the app's own ApiService. */
    private static PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity draft(String title) {
        // Blocks for the first response and returns the saved enquiry with its server id; the
        // shown flags and the location id are what the revise and detail tests check against.
        return Api.getDefault(1).addPolymerEnquiry("", true, false, false, "2099-06-01", "13800000001", "5000",
                true, "星湖街328号", false, "", true, false, "", 320506, "苏州工业园厂房", "GB 12952",
                false, true, false, false, title).toBlocking().first().getEntity().getPolymerEnquiryRequest();
    }

    private static void submit(int id) {
        // Submits through doLock with the enquiry type and DAO name, which must answer 200.
        assertEquals(200, Api.getDefault(1).doLock(id, "PolymerEnquiryRequest", "polymerEnquiryRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static PolymerDetail.EntityEntity.PolymerEnquiryRequestEntity detail(int id) {
        // Reads the stored enquiry back, so the tests compare against what the server saved rather
        // than what the form displays.
        return Api.getDefault(1).getPolymerEnquiryDeatil(id).toBlocking().first().getEntity().getPolymerEnquiryRequest();
    }
}
