/*
 * Robolectric tests that drive the technical service request screens from the request list. They
 * cover browsing and searching by bill number, creating a request for a finished project, refusing
 * a form with no service chosen, revising a draft, opening a submitted request's detail and its
 * project report, and the row menu's delete, submit and retrieve. Each test logs in, seeds drafts
 * for project 901 through Api.getDefault(1) with the per-instance mark in their other-text field,
 * and follows screens with StandIn.next. Rows are found by the bill number each saved draft
 * returns, and results are checked both on screen and by reading records back with blocking API
 * calls. Taps on ButterKnife-bound views go through click, which waits after each tap.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.ui.service.activity.LocalDetailActivity;
import com.sellavo.client.ui.service.activity.LocalFinishActivity;
import com.sellavo.client.ui.service.activity.TechnicalDetailActivity;
import com.sellavo.client.ui.service.activity.TechnicalEditActivity;
import com.sellavo.client.ui.service.activity.TechnicalServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Technical service from TechnicalServiceActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_tech, against the
 * stand-in backend. A request is made for a finished (approved) project report: the seeded local
 * report 901 南京河西安置房项目.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalServiceTest {
    /**
     * New requests are made for this project, and the form and detail show its report's bill
     * number below.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    private static final String PROJECT_BILLS_NO = "LWP201805020901";
    /**
     * Stored in the other-text field of every request a test creates. System.nanoTime makes it
     * differ per test instance, so a search for it finds only that test's requests.
     */
    private final String mark = "T" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsWithTheirProjectAndSearchFindsABillNo() {
        // The two drafts differ only in amount, and the later one, with amount 4, is expected
        // above the earlier one.
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity first = draft(2);
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity second = draft(4);
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, first.getBillsNo()) >= 0 && position(list, second.getBillsNo()) >= 0);

        assertTrue(position(list, second.getBillsNo()) < position(list, first.getBillsNo()));
        // Rows are looked up by position, so the bill number is first turned into an index.
        View row = rowView(list, position(list, first.getBillsNo()));
        assertEquals(PROJECT_NAME, StandIn.text(row, R.id.tv_firstContent));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(second.getBillsNo());
        // Searching for one bill number must leave exactly that request, at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, second.getBillsNo()));
    }

    // ------------------------------------------------------------------ create from a finished project

    @Test
    public void requestIsMadeForAFinishedProject() {
        TechnicalServiceActivity list = openList();
        // The add action first opens the list of finished projects, and the picked project then
        // opens the form prefilled with its bill number and contact.
        click(list, R.id.img_right_title);
        LocalFinishActivity picker = StandIn.next(list, LocalFinishActivity.class);
        StandIn.rowWith(picker.getRecyclerView(), PROJECT_NAME).performClick();
        TechnicalEditActivity edit = StandIn.next(picker, TechnicalEditActivity.class);
        assertEquals(PROJECT_BILLS_NO, StandIn.text(edit, R.id.et_projectType));
        assertEquals("张三", StandIn.text(edit, R.id.et_concact));
        // Tapping the price and budget rows turns each on, so the saved record holds 1 for both
        // while settle, not tapped, stays 0.
        click(edit, R.id.ll_price);
        click(edit, R.id.ll_budget);
        click(edit, R.id.et_payWay);
        // Option index 1 of the pay way dialog is expected to be stored as pay way 2.
        StandIn.choose(1);
        ((EditText) edit.findViewById(R.id.et_amounts)).setText("3");
        ((EditText) edit.findViewById(R.id.et_other)).setText(mark);
        click(edit, R.id.et_requestTime);
        // Confirming the date dialog without changing it sets today's date, in the same yyyy-MM-dd
        // form as the field.
        StandIn.tap("确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, StandIn.text(edit, R.id.et_requestTime));

        click(edit, R.id.btn_save);
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // the project picker closes once the request is saved
        assertTrue(picker.isFinishing());
        // After the first save the form stays open with its submit button shown.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        // The new request is found by its mark, since the test does not know its id.
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity saved = saved(mark);
        assertEquals(PROJECT, saved.getWaterproofProjectId());
        assertEquals(PROJECT_BILLS_NO, saved.getWaterproofProjectBillsNo());
        assertEquals(0, saved.getProjectType());
        assertEquals(1, saved.getPrice());
        assertEquals(1, saved.getBudget());
        assertEquals(0, saved.getSettle());
        assertEquals(2, saved.getPayWay());
        assertEquals(3, saved.getAmounts());
        // The stored request time may carry more than the date, so only its first ten characters,
        // yyyy-MM-dd, are compared.
        assertEquals(today, saved.getRequestTime().substring(0, 10));
    }

    @Test
    public void requestWithoutAnyServiceChosenIsRefused() {
        TechnicalEditActivity edit = openNewForm(openList());
        ((EditText) edit.findViewById(R.id.et_other)).setText(mark);

        // Only the other text was set and none of the service rows, so this save must be refused.
        click(edit, R.id.btn_save);
        StandIn.await(() -> true);

        assertEquals("请选择报价等信息", ShadowToast.getTextOfLatestToast());
        // An empty search result for the mark shows nothing was stored.
        assertEquals(0, Api.getDefault(1).getTechnicalList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity draft = draft(2);
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        // Tapping a draft's row opens the edit form.
        rowView(list, position(list, draft.getBillsNo())).performClick();
        TechnicalEditActivity edit = StandIn.next(list, TechnicalEditActivity.class);
        // The form loads the draft asynchronously, so its bill number is awaited before other
        // fields are read.
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals(PROJECT_BILLS_NO, StandIn.text(edit, R.id.et_projectType));
        assertEquals("现金", StandIn.text(edit, R.id.et_payWay));

        // Settle was 0 in the draft, and tapping it makes it 1, while price stays 1 and the
        // project stays unchanged.
        click(edit, R.id.ll_settle);
        ((EditText) edit.findViewById(R.id.et_amounts)).setText("5");
        click(edit, R.id.btn_save);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity saved = detail(draft.getId());
        assertEquals(5, saved.getAmounts());
        assertEquals(1, saved.getSettle());
        assertEquals(1, saved.getPrice());
        assertEquals(PROJECT, saved.getWaterproofProjectId());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetailAndItsProject() {
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity sent = draft(2);
        submit(sent.getId());
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        rowView(list, position(list, sent.getBillsNo())).performClick();
        TechnicalDetailActivity detail = StandIn.next(list, TechnicalDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals(PROJECT_BILLS_NO, StandIn.text(detail, R.id.tv_projectDetail));
        assertEquals("现金", StandIn.text(detail, R.id.tv_payWay));
        // The amount shown is the 2 the draft was created with.
        assertEquals("2", StandIn.text(detail, R.id.tv_amounts));
        // A submitted request shows the retrieve button on its detail.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());

        // the project row opens the local report it was made for
        click(detail, R.id.ll_projectDetail);
        LocalDetailActivity project = StandIn.next(detail, LocalDetailActivity.class);
        StandIn.await(() -> PROJECT_BILLS_NO.equals(StandIn.text(project, R.id.tv_billsNo)));
        assertEquals(PROJECT_NAME, StandIn.text(project, R.id.tv_projectName));
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity draft = draft(2);
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getBillsNo())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The deleted row leaves the list, and its detail is then expected to answer with code
        // 500.
        StandIn.await(() -> position(list, draft.getBillsNo()) < 0);
        assertEquals(500, Api.getDefault(1).getTechnicalDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity draft = draft(2);
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, draft.getBillsNo()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getBillsNo())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state, shown as the row's badge and stored on the request.
        StandIn.await(() -> rowOf(list, draft.getBillsNo()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getBillsNo())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity sent = draft(2);
        submit(sent.getId());
        TechnicalServiceActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getBillsNo())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a retrieve, the row carries the update flag and the stored status returns to 0.
        StandIn.await(() -> rowOf(list, sent.getBillsNo()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getBillsNo())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static TechnicalServiceActivity openList() {
        // Title and type extras as the list receives them, and the type string matches the one
        // submit passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnicalServiceActivity.class)
                .putExtra("activity_title", "技术服务申请")
                .putExtra("activity_type", "TechnicalServices");
        return StandIn.open(TechnicalServiceActivity.class, intent);
    }

    /** "+" opens the finished projects; the chosen one opens the form. */
    private static TechnicalEditActivity openNewForm(TechnicalServiceActivity list) {
        click(list, R.id.img_right_title);
        LocalFinishActivity picker = StandIn.next(list, LocalFinishActivity.class);
        StandIn.rowWith(picker.getRecyclerView(), PROJECT_NAME).performClick();
        return StandIn.next(picker, TechnicalEditActivity.class);
    }

    private static int position(TechnicalServiceActivity list, String billsNo) {
        // Gives the index of the row with that bill number, or a negative value when none matches,
        // and the typed lambda parameter sets the row type.
        return StandIn.position(list, (TechnicalService.EntitiesEntity row) -> billsNo.equals(row.getTechnicalServices().getBillsNo()));
    }

    private static TechnicalService.EntitiesEntity.TechnicalServicesEntity rowOf(TechnicalServiceActivity list, String billsNo) {
        // Only valid once the row is in the list, since a negative index would throw.
        return ((TechnicalService.EntitiesEntity) list.getAdapter().getData().get(position(list, billsNo))).getTechnicalServices();
    }

    private static View rowView(TechnicalServiceActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft for project 901 saved through the app's own ApiService, as the form saves it (报价, 现金). */
    private TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity draft(int amounts) {
        // One day ahead, because 86,400,000 ms is 24 hours, so the formatted request date is
        // tomorrow.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // An instance method because it stores this test's mark as the other text, and the
        // blocking call returns the saved DTO with its id and bill number.
        return Api.getDefault(1).addTechnicalService("", amounts, 0, "张三", 0, 0, 0, mark, 1, 1, PROJECT, 0,
                tomorrow, 0, "13800000001").toBlocking().first().getEntity().getTechnicalServicesDTO();
    }

    /** The saved request whose 其他 text is that mark, found through the app's list call. */
    private static TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity saved(String mark) {
        List<TechnicalService.EntitiesEntity> rows = Api.getDefault(1).getTechnicalList(mark, 1, 10).toBlocking().first().getEntities();
        // Zero or several matches fail here, before any detail is read.
        assertEquals(1, rows.size());
        return detail(rows.get(0).getTechnicalServices().getId());
    }

    private static void submit(int id) {
        // Submits as the row menu would, and any code other than 200 fails the test during setup.
        assertEquals(200, Api.getDefault(1).doLock(id, "TechnicalServices", "technicalServicesDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static TechnicalDetail.EntityEntity.TechnicalServicesDTOEntity detail(int id) {
        return Api.getDefault(1).getTechnicalDeatil(id).toBlocking().first().getEntity().getTechnicalServicesDTO();
    }

    /** Taps a view bound by ButterKnife, whose debounce lets one tap through per main-looper pass. */
    private static void click(android.app.Activity screen, int id) {
        // The wait after each tap lets the next tap pass the debounce.
        screen.findViewById(id).performClick();
        StandIn.await(() -> true);
    }
}
