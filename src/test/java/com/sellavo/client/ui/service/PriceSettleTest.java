/*
 * Drives the special price settlement screens end to end: each test logs in, seeds its records
 * through Api.getDefault(1), taps through PriceSettleActivity, PriceSettleEditActivity, the
 * request pickers and PriceSettleDetailActivity, then reads results back through the same Api.
 * Every title carries a per-test mark, so list lookups and searches only see records the running
 * test created. The row helpers find rows by title in the list adapter, so a row must be awaited
 * into the list before row or rowView is called; a missing title gives position -1. draft saves a
 * settlement and attaches one file per category, and submit moves it into review before the detail
 * and retrieval tests open the list.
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
import com.sellavo.client.bean.PriceSettle;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.ui.service.activity.PriceRequestFinishActivity;
import com.sellavo.client.ui.service.activity.PriceSettleActivity;
import com.sellavo.client.ui.service.activity.PriceSettleDetailActivity;
import com.sellavo.client.ui.service.activity.PriceSettleEditActivity;
import com.sellavo.client.ui.service.activity.ServiceReqFinishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Special price settlement from PriceSettleActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_pricesettle, against the
 * stand-in backend. A settlement links to the approved request it settles: an approved special
 * price request (seed 971) or an approved service request (seed 972), picked from their lists; its
 * settle list, contract and delivery note are uploaded per category.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceSettleTest {
    /**
     * Seed id and bill number of the approved price request the picker must find; the id is what a
     * saved settlement stores, and the number is what the form shows.
     */
    private static final int PRICE_REQUEST = 971;
    private static final String PRICE_REQUEST_NO = "SPR201806050971";
    /**
     * Same pair for the approved service request offered by the other picker.
     */
    private static final int SERVICE_REQUEST = 972;
    private static final String SERVICE_REQUEST_NO = "SR201806060972";
    /**
     * Project name that a price request link brings into the form; the drafts save the same name,
     * so list rows and the detail screen show it.
     */
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /**
     * Attachment category keys, one per required document. draft attaches a file to each, and the
     * create test expects exactly one file under each after saving.
     */
    private static final String[] CATEGORIES = {"specialPriceSettle_category_settleList",
            "specialPriceSettle_category_contract", "specialPriceSettle_category_deliveryNote"};
    /**
     * JUnit builds a new instance for each test method, so each test gets its own mark, and the
     * search and empty-list checks never match another test's records.
     */
    private final String mark = "S" + System.nanoTime();

    @Before
    public void logIn() {
        // Every helper calls the Api at once, so the session must exist before any test body runs.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMySettlementsWithTheirProjectAndSearchNarrowsThem() {
        // Created first, so in a list expected to be newest first it sits below the second draft;
        // the index check below relies on this order.
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity older = draft(mark + " 上半年");
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity newer = draft(mark + " 下半年");
        PriceSettleActivity list = openList();
        // Both rows must be loaded before positions are compared, otherwise position returns -1
        // and the order check would compare meaningless values.
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, newer.getTitle());
        // The row shows the bill number the server assigned, the linked request's project name,
        // and 待提交 for a draft that was never submitted.
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(PROJECT_NAME, StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 上半");
        // The mark followed by 上半 matches only the first draft's title, so the adapter must shrink
        // to one row, and that row is at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, older.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newSettlementOfAnApprovedPriceRequestIsSavedWithItsThreeDocuments() {
        PriceSettleActivity list = openList();
        PriceSettleEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新建");
        // The base bill field first asks which kind of bill to link; choosing 特价申请单 opens the
        // approved price request picker.
        edit.findViewById(R.id.et_specialBillsNo).performClick();
        StandIn.tapItem("特价申请单");
        PriceRequestFinishActivity requests = StandIn.next(edit, PriceRequestFinishActivity.class);
        // The predicate matches the seeded request by id, so a search that also returns other rows
        // cannot pick the wrong one.
        pick(requests, PRICE_REQUEST_NO, row -> ((SpecialRequest.EntitiesEntity) row).getSpecialPriceRequestDTO().getId() == PRICE_REQUEST);
        // Picking closes the picker and fills the bill number; the project name then arrives from
        // the request without typing, as the next check shows.
        StandIn.await(() -> PRICE_REQUEST_NO.equals(StandIn.text(edit, R.id.et_specialBillsNo)));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_specialProjectName));
        StandIn.pickTime(edit, R.id.et_settleStartDate, "2018-07");
        StandIn.pickTime(edit, R.id.et_settleEndDate, "2018-12");
        // Lets the project nature tap through the double-tap guard after the date picker taps.
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_projectNature).performClick();
        // Option 1 is expected to save project nature 2, checked after saving; 2 is also the value
        // drafts use, which the form shows as 重点项目.
        StandIn.choose(1);
        StandIn.attachPhoto(edit, R.id.et_settleList);
        StandIn.attachPhoto(edit, R.id.et_contract);
        StandIn.attachPhoto(edit, R.id.et_deliveryNote);
        // Only the last upload is awaited. The three documents are attached in order, so a
        // delivery note showing one file is taken to mean all are done.
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_deliveryNote)));
        StandIn.enterLongText(edit, R.id.et_otherSpecialRemark, "按季度结算");

        // Save must come after the uploads; the refusal test shows that a missing document stops
        // the save with 请上传附件.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list screen, still open underneath, is expected to reload with the new title; its
        // row id is then used to read the stored record.
        StandIn.await(() -> position(list, mark + " 新建") >= 0);
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity saved = detail(row(list, mark + " 新建").getId());
        // The settlement stores the picked request's id and number, plus the project name copied
        // from it.
        assertEquals(PRICE_REQUEST, saved.getSpecialPriceRequestId());
        assertEquals(PRICE_REQUEST_NO, saved.getSpecialPriceRequestBillsNo());
        assertEquals(PROJECT_NAME, saved.getSpecialPriceRequestProjectName());
        assertEquals("2018-07", saved.getSettleStartDate());
        assertEquals(2, saved.getProjectNature());
        // Each document flag is true once its category holds a file.
        assertTrue(saved.isSettleList() && saved.isContract() && saved.isDeliveryNote());
        assertEquals("按季度结算", saved.getOtherSpecialRemark());
        // Each of the three categories must hold exactly one attachment under the saved id.
        for (String category : CATEGORIES) {
            assertEquals(1, StandIn.attachments(saved.getId(), category));
        }
    }

    @Test
    public void settlementWithoutADeliveryNoteIsRefusedAndNothingIsSaved() {
        PriceSettleEditActivity edit = openNewForm(openList());
        fill(edit, mark + " 缺送货单");
        edit.findViewById(R.id.et_specialBillsNo).performClick();
        StandIn.tapItem("特价申请单");
        PriceRequestFinishActivity requests = StandIn.next(edit, PriceRequestFinishActivity.class);
        pick(requests, PRICE_REQUEST_NO, row -> ((SpecialRequest.EntitiesEntity) row).getSpecialPriceRequestDTO().getId() == PRICE_REQUEST);
        StandIn.pickTime(edit, R.id.et_settleStartDate, "2018-07");
        StandIn.pickTime(edit, R.id.et_settleEndDate, "2018-12");
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_projectNature).performClick();
        StandIn.choose(2);
        StandIn.attachPhoto(edit, R.id.et_settleList);
        StandIn.attachPhoto(edit, R.id.et_contract);
        // Waiting on the contract upload makes sure both uploads finished, so the refusal can only
        // be about the missing delivery note.
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_contract)));
        // Clears earlier toasts so the null check below proves this save raised none.
        ShadowToast.reset();

        edit.findViewById(R.id.btn_save).performClick();
        // The condition holds at once, so the checks below read whatever the save tap left behind.
        StandIn.await(() -> true);

        // The form refuses with a bubble message instead of the success toast.
        assertEquals("请上传附件", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A list search by this test's mark returns no entities, so nothing was saved.
        assertEquals(0, Api.getDefault(1).getPriceSettleList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftIsRelinkedToAnApprovedServiceRequestAndSaved() {
        // The draft is linked to the price request and has one file per category, which the form
        // is expected to show when it opens.
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity draft = draft(mark + " 原标题");
        PriceSettleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form; a submitted row opens the detail screen instead, as
        // submittedSettlementOpensItsDetail shows.
        rowView(list, draft.getTitle()).performClick();
        PriceSettleEditActivity edit = StandIn.next(list, PriceSettleEditActivity.class);
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)));
        assertEquals(PRICE_REQUEST_NO, StandIn.text(edit, R.id.et_specialBillsNo));
        assertEquals("2018-07", StandIn.text(edit, R.id.et_settleStartDate));
        // Project nature 2, saved by draft, shows as 重点项目.
        assertEquals("重点项目", StandIn.text(edit, R.id.et_projectNature));
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(edit, R.id.et_deliveryNote)));

        // The other kind of base bill: a service request brings its number, the project is typed.
        edit.findViewById(R.id.et_specialBillsNo).performClick();
        StandIn.tapItem("服务申请单");
        ServiceReqFinishActivity services = StandIn.next(edit, ServiceReqFinishActivity.class);
        pick(services, SERVICE_REQUEST_NO, row -> ((ServiceRequest.EntitiesEntity) row).getServiceRequest().getId() == SERVICE_REQUEST);
        // After a service request is picked the project name is empty, unlike the price request
        // case, so the name and address are typed before saving.
        StandIn.await(() -> SERVICE_REQUEST_NO.equals(StandIn.text(edit, R.id.et_specialBillsNo)));
        assertEquals("", StandIn.text(edit, R.id.et_specialProjectName));
        ((EditText) edit.findViewById(R.id.et_specialProjectName)).setText("苏州吴中商务中心");
        ((EditText) edit.findViewById(R.id.et_specialProjectAddress)).setText("苏州市吴中区东吴北路1号");
        // Saving an existing draft reports 修改成功 rather than 新增成功.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity saved = detail(draft.getId());
        // The service request's id and number go into the same specialPriceRequest fields that a
        // price request uses, and the draft's delivery note attachment still counts.
        assertEquals(SERVICE_REQUEST, saved.getSpecialPriceRequestId());
        assertEquals(SERVICE_REQUEST_NO, saved.getSpecialPriceRequestBillsNo());
        assertEquals("苏州吴中商务中心", saved.getSpecialPriceRequestProjectName());
        assertTrue(saved.isDeliveryNote());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedSettlementOpensItsDetail() {
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity sent = draft(mark + " 已提交");
        // Submitting first makes the row open the detail screen and shows the retrieval button.
        submit(sent.getId());
        PriceSettleActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, sent.getTitle()).performClick();
        PriceSettleDetailActivity detail = StandIn.next(list, PriceSettleDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PRICE_REQUEST_NO, StandIn.text(detail, R.id.tv_specialPriceBillsNo));
        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        // 6月 is the draft's six total months with the month suffix.
        assertEquals("6月", StandIn.text(detail, R.id.tv_totalMonths));
        assertEquals("重点项目", StandIn.text(detail, R.id.tv_projectNature));
        StandIn.await(() -> "已上传文件(1)".equals(StandIn.text(detail, R.id.tv_contract)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity draft = draft(mark + " 待删除");
        PriceSettleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // The delete entry in the row menu needs a confirmation before the deletion goes out.
        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // After the deletion the detail query answers with response code 500, which the test takes
        // to mean the record is gone.
        assertEquals(500, Api.getDefault(1).getPriceSettleDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity draft = draft(mark + " 待提交");
        PriceSettleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is awaited on the reloaded row data before the label is read, since the list
        // refreshes after the toast.
        StandIn.await(() -> row(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getTitle()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedSettlementIsRetrievedFromItsRowMenu() {
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        PriceSettleActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        // Retrieval is offered only on a submitted row, which is why submit runs before the list
        // opens.
        StandIn.rowMenu(rowView(list, sent.getTitle()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row's update sign turning true marks the reloaded row; after that the label is back
        // to 待提交 and the server status is 0.
        StandIn.await(() -> row(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getTitle()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static PriceSettleActivity openList() {
        // The activity type SpecialPriceSettle is the same type string that submit passes to
        // doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceSettleActivity.class)
                .putExtra("activity_title", "特价清算")
                .putExtra("activity_type", "SpecialPriceSettle");
        return StandIn.open(PriceSettleActivity.class, intent);
    }

    private static PriceSettleEditActivity openNewForm(PriceSettleActivity list) {
        // The add icon in the title bar opens an empty edit form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, PriceSettleEditActivity.class);
    }

    /**
     * Fills the plain fields both create tests need; the total months of 6 and the amount of 35000
     * match what draft saves.
     */
    private static void fill(PriceSettleEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_totalMonths)).setText("6");
        ((EditText) edit.findViewById(R.id.et_settleAmount)).setText("35000");
    }

    /**
     * In an approved-request picker, searches the bill number and taps the request's row; the
     * picker hands it back and closes.
     */
    private static void pick(com.sellavo.client.ui.basic.common.RefreshActivity<?, ?, ?> picker, String billsNo,
                             java.util.function.Predicate<Object> request) {
        ((EditText) picker.findViewById(R.id.et_query)).setText(billsNo);
        // Typing the query reloads the picker, so the matching row is awaited before its position
        // is looked up again for the tap.
        StandIn.await(() -> StandIn.position(picker, request) >= 0);
        StandIn.row(picker.getRecyclerView(), StandIn.position(picker, request)).performClick();
        // The picker finishing is the sign that the choice was handed back, so callers can then
        // read the form.
        StandIn.await(picker::isFinishing);
    }

    private static int position(PriceSettleActivity list, String title) {
        // Returns -1 when no row has the title; callers use this to await a row appearing or
        // going.
        return StandIn.<PriceSettle.EntitiesEntity>position(list, row -> title.equals(row.getSpecialPriceSettleDTO().getTitle()));
    }

    private static PriceSettle.EntitiesEntity.SpecialPriceSettleDTOEntity row(PriceSettleActivity list, String title) {
        // Valid only once the title is in the list, because a -1 position makes get throw.
        return ((PriceSettle.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getSpecialPriceSettleDTO();
    }

    private static View rowView(PriceSettleActivity list, String title) {
        return StandIn.row(list.getRecyclerView(), position(list, title));
    }

    /**
     * A draft settling the seeded price request (important project, 2018-07 to 2018-12, six
     * months) with one document in each category, saved through the app's own ApiService.
     */
    private static PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity draft(String title) {
        // Blocking on the first emission means the draft exists on the server before any screen
        // opens; the response is unwrapped down to its DTO.
        PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity draft = Api.getDefault(1).addPriceSettle("", "张三",
                true, true, "", "", 2, "35000", "2018-12", true, "2018-07", PRICE_REQUEST_NO, PRICE_REQUEST,
                "南京市建邺区江东中路88号", PROJECT_NAME, "13800000001", title, 6).toBlocking().first().getEntity()
                .getSpecialPriceSettleDTO();
        // One file per category lets drafts pass the save check and show 已上传文件(1).
        for (String category : CATEGORIES) {
            StandIn.attachTo(draft.getId(), category);
        }
        return draft;
    }

    private static void submit(int id) {
        // Requires response code 200, so a failed lock fails here and not later at a missing row
        // state.
        assertEquals(200, Api.getDefault(1).doLock(id, "SpecialPriceSettle", "specialPriceSettleDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static PriceSettleDetail.EntityEntity.SpecialPriceSettleDTOEntity detail(int id) {
        // Reads the stored record straight from the server, bypassing the screens, so the
        // assertions see what was actually saved.
        return Api.getDefault(1).getPriceSettleDeatil(id).toBlocking().first().getEntity().getSpecialPriceSettleDTO();
    }
}
