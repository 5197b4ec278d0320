/*
 * Drives the open-account request screens through Robolectric. Each test reaches the list screen,
 * acts on it or on the form and detail screens it leads to, then checks what the views show and
 * what the backend returns when read back through Api.getDefault(1). Any record a test depends on
 * is created first through the same ApiService calls the form uses (draft, submit), so the UI
 * steps only cover the behaviour under test. Every project name is prefixed with mark, so one
 * test's rows can be told apart from others and searches by mark find only its data. Checks on
 * loaded data are guarded by StandIn.await conditions.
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
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.ui.service.activity.AccountDetailActivity;
import com.sellavo.client.ui.service.activity.AccountEditActivity;
import com.sellavo.client.ui.service.activity.AccountRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Open account from AccountRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_openaccount, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own mark. A name such as
     * mark + " 管廊" belongs only to the test that made it, which is why
     * creditAmountThatIsNotANumberIsRefused can expect zero matches for its mark.
     */
    private final String mark = "A" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsAndSearchNarrowsThem() {
        // Two drafts share mark and differ only in their suffix, so the search below can keep one
        // and drop the other.
        AccountDetail.EntityEntity.OpenAccountEntity metro = draft(mark + " 地铁站");
        AccountDetail.EntityEntity.OpenAccountEntity tunnel = draft(mark + " 管廊");
        AccountRequestActivity list = openList();
        // The list fills after the screen opens, so both drafts must be found before any row is
        // read.
        StandIn.await(() -> position(list, metro.getProjectName()) >= 0 && position(list, tunnel.getProjectName()) >= 0);

        // The row shows the bill number the backend assigned, the supervisor that draft saves and
        // the status label.
        View row = rowView(list, position(list, metro.getProjectName()));
        assertEquals(metro.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));
        // A draft that was never submitted is labelled "待提交".
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 管廊");
        // Typing the second draft's full name must leave exactly one row, and that row, at
        // position 0, must be that draft.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, tunnel.getProjectName()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestIsSavedWithItsPlaceTypeAndReason() {
        AccountRequestActivity list = openList();
        // img_right_title is the list's "+", which opens an empty form.
        list.findViewById(R.id.img_right_title).performClick();
        AccountEditActivity edit = StandIn.next(list, AccountEditActivity.class);
        // fill leaves et_creditAmount empty, which is why the saved credit amount is checked as
        // 0.0 below.
        fill(edit, mark + " 滨江管廊", "1200");
        edit.findViewById(R.id.et_projectType).performClick();
        // Index 2 in the type chooser is stored as projectType 3, as asserted after saving.
        StandIn.choose(2);
        StandIn.enterLongText(edit, R.id.et_applyDescribe, "城市管廊重点项目");
        // Taking the first province, city and county gives the area "上海市--上海市--黄浦区" checked after
        // saving.
        StandIn.pickRegion(edit, R.id.et_locality, 0, 0, 0);

        edit.findViewById(R.id.btn_save).performClick();
        // Waiting for the "新增成功" toast makes sure the save has finished before anything is read
        // back.
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a first save the form stays open and offers btn_submit.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        StandIn.await(() -> position(list, mark + " 滨江管廊") >= 0);
        // The new row shows up in the list still open beneath the form, so its id comes from the
        // adapter and the record is then fetched straight from the backend.
        AccountDetail.EntityEntity.OpenAccountEntity saved = detail(rowOf(list, mark + " 滨江管廊").getId());
        assertEquals(3, saved.getProjectType());
        assertEquals("上海市--上海市--黄浦区", saved.getArea());
        assertEquals("城市管廊重点项目", saved.getApplyDescribe());
        assertEquals(0.0, saved.getCreditAmount(), 0);
    }

    @Test
    public void creditAmountThatIsNotANumberIsRefused() {
        AccountRequestActivity list = openList();
        list.findViewById(R.id.img_right_title).performClick();
        AccountEditActivity edit = StandIn.next(list, AccountEditActivity.class);
        // Every other field is valid, so a refusal can only come from "五千" not parsing as a
        // number.
        fill(edit, mark + " 错误金额", "1200");
        StandIn.enterLongText(edit, R.id.et_applyDescribe, "申请原因");
        StandIn.pickRegion(edit, R.id.et_locality, 0, 0, 0);
        ((EditText) edit.findViewById(R.id.et_creditAmount)).setText("五千");

        edit.findViewById(R.id.btn_save).performClick();
        // Awaited with an always-true condition so that anything the click queued is delivered
        // before the checks.
        StandIn.await(() -> true);

        // The error appears as a bubble on the field rather than a toast, and no save toast
        // follows.
        assertEquals("请输入正确的数字", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A backend search for this test's mark, page 1 with 10 per page, finds nothing, so no
        // request was stored.
        assertEquals(0, Api.getDefault(1).getOpenAccount(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        // A draft opens in the edit form rather than the detail screen;
        // submittedRequestOpensItsDetail covers the other case.
        AccountDetail.EntityEntity.OpenAccountEntity draft = draft(mark + " 原项目");
        AccountRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        rowView(list, position(list, draft.getProjectName())).performClick();
        AccountEditActivity edit = StandIn.next(list, AccountEditActivity.class);
        // The form fills from the backend after it opens, and its bill number matching the draft's
        // shows the load is done.
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        // Type 2 shows as "地铁项目 " with a trailing space, and locality 310115 as the three-part
        // area of 浦东新区.
        assertEquals("地铁项目 ", StandIn.text(edit, R.id.et_projectType));
        assertEquals("上海市--上海市--浦东新区", StandIn.text(edit, R.id.et_locality));

        ((EditText) edit.findViewById(R.id.et_unitName)).setText("上海申通地铁集团");
        // Saving an existing record reports "修改成功" rather than the create toast.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        AccountDetail.EntityEntity.OpenAccountEntity saved = detail(draft.getId());
        assertEquals("上海申通地铁集团", saved.getUnitName());
        // Only the unit name was edited, so the locality id and type must come back as the draft
        // stored them (310115 and 2). This shows that loaded values the user did not touch are
        // saved unchanged.
        assertEquals(310115, saved.getLocalityId());
        assertEquals(2, saved.getProjectType());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetail() {
        // After doLock the record is no longer a draft, so its row opens the detail screen instead
        // of the form.
        AccountDetail.EntityEntity.OpenAccountEntity sent = draft(mark + " 已提交");
        submit(sent.getId());
        AccountRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        rowView(list, position(list, sent.getProjectName())).performClick();
        AccountDetailActivity detail = StandIn.next(list, AccountDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        // The address joins area and street with "--": "上海市--上海市--浦东新区" + "--" + "世纪大道100号".
        assertEquals("上海市--上海市--浦东新区--世纪大道100号", StandIn.text(detail, R.id.tv_address));
        // On the detail screen the type label has no trailing space, unlike the form field.
        assertEquals("地铁项目", StandIn.text(detail, R.id.tv_projectType));
        // The credit amount sent as "5000" comes back as a number and is shown as 5000.0 followed
        // by the currency.
        assertEquals("5000.0元(RMB)", StandIn.text(detail, R.id.tv_creditAmount));
        // A submitted request shows btn_retreival.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        AccountDetail.EntityEntity.OpenAccountEntity draft = draft(mark + " 待删除");
        AccountRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // Opens the row's menu and takes tv_delete; nothing is deleted until the dialog is
        // confirmed.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row must drop out of the list, and a backend detail lookup for the deleted id then
        // answers with rspCode 500.
        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        assertEquals(500, Api.getDefault(1).getAccountDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        AccountDetail.EntityEntity.OpenAccountEntity draft = draft(mark + " 待提交");
        AccountRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // Same menu path as deletion, but through tv_submit.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Submitting sets status 1, which the list shows as "审核中" and the backend record also
        // holds.
        StandIn.await(() -> rowOf(list, draft.getProjectName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static AccountRequestActivity openList() {
        // activity_type "openAccount" is the same key that submit passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountRequestActivity.class)
                .putExtra("activity_title", "开户申请")
                .putExtra("activity_type", "openAccount");
        return StandIn.open(AccountRequestActivity.class, intent);
    }

    /** Fills the typed fields of the form; region, type and reason go through their pickers. */
    private static void fill(AccountEditActivity edit, String projectName, String totalWorkAmount) {
        ((EditText) edit.findViewById(R.id.et_supervisor)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_projectName)).setText(projectName);
        ((EditText) edit.findViewById(R.id.et_address)).setText("外滩1号");
        ((EditText) edit.findViewById(R.id.et_unitName)).setText("上海城投");
        ((EditText) edit.findViewById(R.id.et_totalWorkAmount)).setText(totalWorkAmount);
        ((EditText) edit.findViewById(R.id.et_yearWaterproofArea)).setText("800");
    }

    /**
     * Returns the adapter index of the first row whose open-account entry has this name. The await
     * conditions treat a negative result as not listed.
     */
    private static int position(AccountRequestActivity list, String projectName) {
        return StandIn.position(list, (OpenAccount.EntitiesEntity row) -> projectName.equals(row.getOpenAccount().getProjectName()));
    }

    private static OpenAccount.EntitiesEntity.OpenAccountEntity rowOf(AccountRequestActivity list, String projectName) {
        // Fails on the list lookup when the name is not listed, since position is then negative,
        // so callers wait for the row first.
        return ((OpenAccount.EntitiesEntity) list.getAdapter().getData().get(position(list, projectName))).getOpenAccount();
    }

    private static View rowView(AccountRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft saved through the app's own ApiService, as the form saves it (浦东新区, 地铁项目). */
    private static AccountDetail.EntityEntity.OpenAccountEntity draft(String projectName) {
        // toBlocking().first() waits for the single response, so the draft exists before any
        // screen opens, and its id and bill number come from that response. Values checked later,
        // such as 310115, 2 and "5000", are passed here.
        return Api.getDefault(1).addAccountRequest("", "世纪大道100号", "地铁沿线专用账号", true, "5000", 310115, "",
                projectName, 2, "张三", "13800000001", false, "1200", "上海地铁", "800")
                .toBlocking().first().getEntity().getOpenAccount();
    }

    private static void submit(int id) {
        // Requires rspCode 200, so a failed submission stops the test here rather than at a later
        // screen check.
        assertEquals(200, Api.getDefault(1).doLock(id, "openAccount", "openAccountDAO", 0).toBlocking().first().getRspCode());
    }

    private static AccountDetail.EntityEntity.OpenAccountEntity detail(int id) {
        // Reads the record from the backend without going through the screens, so assertions check
        // what was stored, not only what is shown.
        return Api.getDefault(1).getAccountDetail(id).toBlocking().first().getEntity().getOpenAccount();
    }
}
