/*
 * Exercises the contract review list, edit and detail screens under Robolectric. Each draft is
 * made through addContractAssess, submitted through doLock and read back through
 * getContractAssessDetail. Tests open ContractAssessActivity with openList(), wait until the
 * server rows reach the adapter, and find rows by title, which the tests prefix with the
 * per-instance mark. Form tests fill the text fields with fill(), pick the seeded finished project
 * through LocalFinishActivity, and answer single-choice dialogs with choose() before saving. Every
 * test runs logged in through the @Before method.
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
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.ui.service.activity.ContractAssessActivity;
import com.sellavo.client.ui.service.activity.ContractDetailActivity;
import com.sellavo.client.ui.service.activity.ContractEditActivity;
import com.sellavo.client.ui.service.activity.LocalFinishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Contract review from ContractAssessActivity, opened
 * as ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_contractaudit.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractReviewTest {
    /** the finished local project report of the seed (agent01's) */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";

    /**
     * JUnit builds a new instance for each test method, so this mark is fresh for every test.
     * Titles start with it, so position() and the search match only that test's reviews.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Every test and helper API call runs as the default account.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyReviewsAndSearchNarrowsThem() {
        // The older draft is created first, so the later one must sit above it in the newest-first
        // list.
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity older = draft(mark + " 屋面合同");
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity newer = draft(mark + " 地下室合同");
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, position(list, newer.getTitle()));
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(PROJECT_NAME, StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 屋面");
        // rows() never returns null, so size() is safe to call while the search reloads.
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(older.getTitle(), rows(list).get(0).getContractReviewAssessment().getTitle());
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newReviewWithItsProjectIsSaved() {
        ContractAssessActivity list = openList();
        ContractEditActivity edit = openNewForm(list);
        // A numeric phone passes the form check; phoneThatIsNotANumberIsRefused passes words
        // instead.
        fill(edit, mark + " 新合同", "13800000001");
        pickProject(edit);
        StandIn.enterLongText(edit, R.id.et_contractFullName, "南京河西安置房防水工程施工合同");
        // Index 1 is the second row of each dialog; the saved values below show it becomes nature
        // 1 and cycle false.
        choose(edit, R.id.et_projectNature, 1);
        choose(edit, R.id.et_cycle, 1);

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the save the form stays open and now offers submit.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        StandIn.await(() -> position(list, mark + " 新合同") >= 0);
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity saved =
                detail(rows(list).get(position(list, mark + " 新合同")).getContractReviewAssessment().getId());
        // The saved review points at the picked project by its id.
        assertEquals(PROJECT, saved.getProject().getId());
        assertEquals("南京河西安置房防水工程施工合同", saved.getContractFullName());
        assertEquals(1, saved.getProjectNature());
        assertEquals(false, saved.isCycle());
        // Status 0 marks the review as a draft.
        assertEquals(0, saved.getStatus());
    }

    @Test
    public void phoneThatIsNotANumberIsRefused() {
        ContractAssessActivity list = openList();
        ContractEditActivity edit = openNewForm(list);
        // A phone made of words must fail the check before anything is sent.
        fill(edit, mark + " 错误电话", "电话号码");

        edit.findViewById(R.id.btn_save).performClick();
        // A no-op wait runs the main looper so the bubble is shown before it is read.
        StandIn.await(() -> true);

        assertEquals("请输入正确的电话号码", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Searching the server by mark must find no review, proving the refused form saved
        // nothing.
        assertEquals(0, Api.getDefault(1).getContractAssess(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensInTheFormAndItsChangesAreSaved() {
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity draft = draft(mark + " 原合同");
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        rowView(list, position(list, draft.getTitle())).performClick();
        ContractEditActivity edit = StandIn.next(list, ContractEditActivity.class);
        EditText title = (EditText) edit.findViewById(R.id.et_title);
        // Waits on the title EditText until the server draft has filled it.
        StandIn.await(() -> draft.getTitle().equals(title.getText().toString()));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        // The stored nature 1 is shown by its name, the same label the detail screen uses.
        assertEquals("集团采购子项目", StandIn.text(edit, R.id.et_projectNature));

        title.setText(mark + " 改合同");
        ((EditText) edit.findViewById(R.id.et_contractPaymentType)).setText("按月付款");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ContractDetail.EntityEntity.ContractReviewAssessmentEntity saved = detail(draft.getId());
        assertEquals(mark + " 改合同", saved.getTitle());
        assertEquals("按月付款", saved.getContractPaymentType());
        // The project survives the edit even though the form was saved again.
        assertEquals(PROJECT, saved.getProject().getId());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedReviewOpensItsDetail() {
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity sent = draft(mark + " 已提交");
        submit(sent.getId());
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        ContractDetailActivity detail = StandIn.next(list, ContractDetailActivity.class);
        // Detail fields are read only after the bill number appears, since the detail loads
        // asynchronously.
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(sent.getTitle(), StandIn.text(detail, R.id.tv_title));
        // The project address is shown as its region parts and street joined by double dashes.
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", StandIn.text(detail, R.id.tv_projectAddress));
        assertEquals("集团采购子项目", StandIn.text(detail, R.id.tv_projectNature));
        assertEquals("不确定", StandIn.text(detail, R.id.tv_cycle));
        // A submitted review offers retrieval from its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity draft = draft(mark + " 待删除");
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row must leave the list, and the server then answers 500 for the deleted id.
        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        assertEquals(500, Api.getDefault(1).getContractAssessDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity draft = draft(mark + " 待提交");
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.clickGuardPassed(); // 提交 is guarded against double taps
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 means in review; the row reflects it once the list refreshes.
        StandIn.await(() -> rows(list).get(position(list, draft.getTitle())).getContractReviewAssessment().getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedReviewIsRetrievedFromItsRowMenu() {
        ContractDetail.EntityEntity.ContractReviewAssessmentEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        ContractAssessActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getTitle())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the row carries the update sign, and the server status goes back to 0.
        StandIn.await(() -> rows(list).get(position(list, sent.getTitle())).getContractReviewAssessment().isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static ContractAssessActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractAssessActivity.class)
                .putExtra("activity_title", "合同评审调查")
                .putExtra("activity_type", "ContractReviewAssessment");
        return StandIn.open(ContractAssessActivity.class, intent);
    }

    private static ContractEditActivity openNewForm(ContractAssessActivity list) {
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, ContractEditActivity.class);
    }

    private static void fill(ContractEditActivity edit, String title, String phone) {
        ((EditText) edit.findViewById(R.id.et_projectLeader)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_engineeringTelephone)).setText("李工 13900000009");
        ((EditText) edit.findViewById(R.id.et_contractPaymentType)).setText("按进度付款");
    }

    /** The project field opens the finished-project picker; its row hands the project back. */
    private static void pickProject(ContractEditActivity edit) {
        // Tapping the project field starts LocalFinishActivity, and tapping one of its rows
        // returns that project to the form.
        edit.findViewById(R.id.et_projectName).performClick();
        LocalFinishActivity picker = StandIn.next(edit, LocalFinishActivity.class);
        // Waits for a non-empty picker list before searching it, since projectRow reads the
        // adapter data.
        StandIn.await(() -> picker.getAdapter().getData() != null && !picker.getAdapter().getData().isEmpty());
        StandIn.row(picker.getRecyclerView(), projectRow(picker)).performClick();
        StandIn.await(() -> PROJECT_NAME.equals(StandIn.text(edit, R.id.et_projectName)));
    }

    @SuppressWarnings("unchecked")
    private static int projectRow(LocalFinishActivity picker) {
        List<com.sellavo.client.bean.WaterproofProject.EntitiesEntity> rows =
                (List<com.sellavo.client.bean.WaterproofProject.EntitiesEntity>) picker.getAdapter().getData();
        // Finds the seeded project by id rather than by position, because the picker's order comes
        // from the server.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getWaterproofProject().getId() == PROJECT) {
                return i;
            }
        }
        // Fails the test when the picker does not offer the seeded project.
        throw new AssertionError("seed project not offered");
    }

    /** Taps a field that opens a single-choice dialog and chooses the row. */
    private static void choose(ContractEditActivity edit, int field, int index) {
        // Clears the click guard so that a dialog field tapped right after another one is not
        // ignored.
        StandIn.clickGuardPassed();
        edit.findViewById(field).performClick();
        // There is no wait for a new dialog here, so the click is expected to open its dialog
        // straight away for StandIn.choose to answer.
        StandIn.choose(index);
    }

    @SuppressWarnings("unchecked")
    private static List<ContractAssess.EntitiesEntity> rows(ContractAssessActivity list) {
        List<ContractAssess.EntitiesEntity> rows = (List<ContractAssess.EntitiesEntity>) list.getAdapter().getData();
        // Gives an empty list before the first load, so position() reports -1 instead of failing.
        return rows == null ? Collections.<ContractAssess.EntitiesEntity>emptyList() : rows;
    }

    private static int position(ContractAssessActivity list, String title) {
        List<ContractAssess.EntitiesEntity> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getContractReviewAssessment().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(ContractAssessActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft saved through the app's own ApiService, as the form saves it. */
    private static ContractDetail.EntityEntity.ContractReviewAssessmentEntity draft(String title) {
        // The project id and nature 1 are among the positional arguments, and the title goes in
        // near the end. The returned entity carries the id and bill number the tests use.
        return Api.getDefault(1).addContractAssess("", "", "河西安置房防水合同", "按进度付款", false, "", PROJECT,
                "张三", 1, "13800000001", title, "李工 13900000009", "")
                .toBlocking().first().getEntity().getContractReviewAssessment();
    }

    private static void submit(int id) {
        // doLock submits the review, and any answer other than 200 stops the test here.
        assertEquals(200, Api.getDefault(1).doLock(id, "ContractReviewAssessment", "contractReviewAssessmentDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ContractDetail.EntityEntity.ContractReviewAssessmentEntity detail(int id) {
        // Reads the review straight from the server, independent of what the screens show.
        return Api.getDefault(1).getContractAssessDetail(id).toBlocking().first().getEntity().getContractReviewAssessment();
    }
}
