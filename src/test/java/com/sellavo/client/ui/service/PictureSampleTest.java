/*
 * Drives the picture/sample request screens end to end through Robolectric, with each test logging
 * in first and then working the list, edit, material-demand and detail activities as a user would.
 * Fixtures such as drafts, submissions and server-side reads go straight through Api.getDefault(1)
 * with blocking calls, so they finish before a screen opens or an assertion runs. The UI steps
 * then wait on StandIn.await for the asynchronous result, usually a toast or a list row, before
 * asserting. Checks that cross the screen boundary, such as the mail method id, the total and the
 * saved demands, are read back from the server afterwards.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.ui.service.activity.PictureMaterialAddActivity;
import com.sellavo.client.ui.service.activity.PictureSamDetailActivity;
import com.sellavo.client.ui.service.activity.PictureSamEditActivity;
import com.sellavo.client.ui.service.activity.PictureSampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture/sample request from PictureSampleActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_sample, against the
 * stand-in backend. Its material demands are entered in PictureMaterialAddActivity, which hands
 * them back on PICTURE_SAMPLE_MATERIAL_INFO; the server adds their amounts up.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSampleTest {
    /**
     * The mail-send-method id the drafts are created with, and the id the server stores when the
     * first entry of the mail-method dialog, 快递, is chosen in the form.
     */
    private static final int EXPRESS = 227;
    /**
     * JUnit builds a new instance for each test, so every test gets its own prefix, for example
     * "G123456789". Titles built on it cannot clash with rows left by other tests or runs, which
     * is what lets the search and position lookups find exactly one match.
     */
    private final String mark = "G" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsNewestFirstAndSearchNarrowsThem() {
        // Two drafts are created in this order so that newer was saved last and must be listed
        // above older.
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity older = draft(mark + " 样本册");
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity newer = draft(mark + " 图纸");
        PictureSampleActivity list = openList();
        // Both rows must have loaded before their positions are compared; a missing row would give
        // -1 and make the order check meaningless.
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        // Newest first: newer was created after older, so it must have the smaller index.
        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, newer.getTitle());
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("李四", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 样本");
        // The query "<mark> 样本" matches "<mark> 样本册" but not "<mark> 图纸", so the filtered list
        // must shrink to that one row.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        // After filtering, the surviving row is older and sits at index 0.
        assertEquals(0, position(list, older.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestWithTwoMaterialDemandsIsSavedAndTotalled() {
        PictureSampleActivity list = openList();
        PictureSamEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新建");
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_mailSendMethod).performClick();
        // The tap opens a MaterialDialog list, and choose(0) must only run once that dialog
        // exists.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        StandIn.choose(0);
        assertEquals("快递", StandIn.text(edit, R.id.et_mailSendMethod));

        PictureMaterialAddActivity materials = openMaterials(edit);
        addDemand(materials, "产品样本册", "30", "450");
        addDemand(materials, "卷材小样", "5", "120.5");
        // The right-hand title action hands the demands back to the form on
        // PICTURE_SAMPLE_MATERIAL_INFO.
        materials.findViewById(R.id.tv_right_title).performClick();
        // The form shows the count of demands handed back: two added rows give "共(2)条".
        StandIn.await(() -> "共(2)条".equals(StandIn.text(edit, R.id.et_materialInfo)));
        // The total is the sum of the demand amounts: 450 + 120.5 = 570.5.
        assertEquals("570.5", StandIn.text(edit, R.id.et_totalAmount));

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list reloads after the save, and the new row is only looked up once it appears;
        // row() on a missing title would index with -1.
        StandIn.await(() -> position(list, mark + " 新建") >= 0);
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity saved = detail(row(list, mark + " 新建").getId());
        // Choosing 快递 in the dialog is stored as the EXPRESS id together with its name.
        assertEquals(EXPRESS, saved.getMailSendMethod());
        assertEquals("快递", saved.getMailSendMethodName());
        assertEquals("570.5", saved.getTotalAmount());
        List<PictureSamMaterial.EntitiesEntity> demands = demands(saved.getId());
        assertEquals(2, demands.size());
        // Demands come back in the order they were added, so index 1 is the second demand, 卷材小样 at
        // 120.5.
        assertEquals("卷材小样", demands.get(1).getPictureSampleMaterialDemand().getMaterialName());
        assertEquals("120.5", demands.get(1).getPictureSampleMaterialDemand().getAmount());
    }

    @Test
    public void demandWhoseAmountIsNotANumberIsRefusedAndNotHandedBack() {
        PictureSamEditActivity edit = openNewForm(openList());
        fill(edit, mark + " 金额有误");
        PictureMaterialAddActivity materials = openMaterials(edit);
        // "4.5.0" is not a valid number, so the demand screen must reject it when handing the
        // demands back.
        addDemand(materials, "产品样本册", "30", "4.5.0");

        materials.findViewById(R.id.tv_right_title).performClick();
        // An always-true condition just lets pending work run before the checks.
        StandIn.await(() -> true);

        // The refusal names the row (第1条, the first demand) and the field (金额).
        assertEquals("第1条物资需求的金额:请输入正确的数字", ShadowToast.getTextOfLatestToast());
        // On the refusal the demand screen stays open instead of finishing, and nothing reaches
        // the form, whose material field stays empty.
        assertTrue(!materials.isFinishing());
        assertEquals("", StandIn.text(edit, R.id.et_materialInfo));
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsDemandWhoseAmountIsChangedAndSaved() {
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity draft = draft(mark + " 原标题");
        PictureSampleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form rather than the detail screen.
        rowView(list, draft.getTitle()).performClick();
        PictureSamEditActivity edit = StandIn.next(list, PictureSamEditActivity.class);
        // The form fills in after its data loads, so the test waits for the title before checking
        // the other fields.
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)));
        assertEquals("快递", StandIn.text(edit, R.id.et_mailSendMethod));
        assertEquals("450", StandIn.text(edit, R.id.et_totalAmount));
        // The demand count arrives separately from the header fields, so the test waits for it on
        // its own.
        StandIn.await(() -> "共(1)条".equals(StandIn.text(edit, R.id.et_materialInfo)));

        PictureMaterialAddActivity materials = openMaterials(edit);
        // The demand screen opens with the form's existing demands, so row 0 is the draft's 产品样本册
        // demand.
        View demand = StandIn.row((RecyclerView) materials.findViewById(R.id.recycler_view), 0);
        assertEquals("产品样本册", StandIn.text(demand, R.id.et_firstContent));
        // Changing the only demand's amount from 450 to 600 makes the recomputed total 600.
        type(demand.findViewById(R.id.et_fourthContent), "600");
        materials.findViewById(R.id.tv_right_title).performClick();
        // The form shows the recomputed total as "600.0", while the server later returns it as
        // "600".
        StandIn.await(() -> "600.0".equals(StandIn.text(edit, R.id.et_totalAmount)));
        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 新标题");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity saved = detail(draft.getId());
        assertEquals(mark + " 新标题", saved.getTitle());
        // The server stores the new total and the revised demand amount, both read back as "600".
        assertEquals("600", saved.getTotalAmount());
        assertEquals("600", demands(draft.getId()).get(0).getPictureSampleMaterialDemand().getAmount());
        StandIn.await(() -> position(list, mark + " 新标题") >= 0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetailWithItsDemands() {
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity sent = draft(mark + " 已提交");
        // Submitted straight through the API, so the row opens in the detail screen instead of the
        // form.
        submit(sent.getId());
        PictureSampleActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, sent.getTitle()).performClick();
        PictureSamDetailActivity detail = StandIn.next(list, PictureSamDetailActivity.class);
        // The detail fields fill in asynchronously, so the test waits for the bill number before
        // checking the rest.
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals("快递", StandIn.text(detail, R.id.tv_mailSendMethod));
        assertEquals("450", StandIn.text(detail, R.id.tv_totalAmount));
        RecyclerView demands = (RecyclerView) detail.findViewById(R.id.rv_material);
        // The demand list's adapter may not be set yet, so the null check must come before the
        // item count.
        StandIn.await(() -> demands.getAdapter() != null && demands.getAdapter().getItemCount() == 1);
        assertEquals("产品样本册", StandIn.text(StandIn.row(demands, 0), R.id.tv_firstContent));
        // A submitted request offers retrieval from its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity draft = draft(mark + " 待删除");
        PictureSampleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // The row's menu offers delete, and StandIn.confirm answers the confirmation that follows.
        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // After deletion the server answers a detail request for the id with code 500 instead of
        // an entity.
        assertEquals(500, Api.getDefault(1).getPictureSampleDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity draft = draft(mark + " 待提交");
        PictureSampleActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row refreshes after submission; status 1 is shown as 审核中.
        StandIn.await(() -> row(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getTitle()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        PictureSampleActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, sent.getTitle()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the row carries the update sign and shows 待提交 again, and the server
        // status is back to 0.
        StandIn.await(() -> row(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getTitle()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static PictureSampleActivity openList() {
        // The title and type extras are the ones the list screen needs; "PictureSampleRequest" is
        // also the type passed to doLock in submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureSampleActivity.class)
                .putExtra("activity_title", "图纸样本申请")
                .putExtra("activity_type", "PictureSampleRequest");
        return StandIn.open(PictureSampleActivity.class, intent);
    }

    private static PictureSamEditActivity openNewForm(PictureSampleActivity list) {
        // The add icon in the title bar opens an empty edit form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, PictureSamEditActivity.class);
    }

    private static void fill(PictureSamEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_projectName)).setText("南京河西安置房项目");
        ((EditText) edit.findViewById(R.id.et_receiptAddress)).setText("南京市建邺区江东中路88号");
    }

    /** The material field opens the demand screen with the form's demands. */
    private static PictureMaterialAddActivity openMaterials(PictureSamEditActivity edit) {
        edit.findViewById(R.id.et_materialInfo).performClick();
        return StandIn.next(edit, PictureMaterialAddActivity.class);
    }

    /** "添加" gives an empty row; each of its fields is typed into its input dialog. */
    private static void addDemand(PictureMaterialAddActivity materials, String name, String quantity, String amount) {
        RecyclerView rows = (RecyclerView) materials.findViewById(R.id.recycler_view);
        materials.findViewById(R.id.tv_addItem).performClick();
        // Tapping 添加 appends a row, so the new row is the last one in the adapter.
        View row = StandIn.row(rows, rows.getAdapter().getItemCount() - 1);
        type(row.findViewById(R.id.et_firstContent), name);
        type(row.findViewById(R.id.et_secondContent), "A4");
        type(row.findViewById(R.id.et_thirdContent), quantity);
        type(row.findViewById(R.id.et_fourthContent), amount);
    }

    /** Taps a field that asks for its text in an input dialog, types it, 确定. */
    private static void type(View field, String text) {
        field.performClick();
        // The field's click has just opened an input dialog, which is taken as the latest dialog
        // shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // An always-true condition just lets the dialog's result settle before the next field is
        // tapped.
        StandIn.await(() -> true);
    }

    private static int position(PictureSampleActivity list, String title) {
        // Returns the index of the first adapter row whose request title matches, or a negative
        // value when none does; callers wait for >= 0 before indexing with it.
        return StandIn.<PictureSample.EntitiesEntity>position(list, row -> title.equals(row.getPictureSampleDemandRequestDTO().getTitle()));
    }

    private static PictureSample.EntitiesEntity.PictureSampleDemandRequestDTOEntity row(PictureSampleActivity list, String title) {
        // Unwraps the matched row to its request DTO, which carries the id, status and update
        // sign.
        return ((PictureSample.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getPictureSampleDemandRequestDTO();
    }

    private static View rowView(PictureSampleActivity list, String title) {
        return StandIn.row(list.getRecyclerView(), position(list, title));
    }

    /** A draft sent by express with one demand (30 sample books, 450), saved as PictureSamAddModel sends it. */
    private static PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity draft(String title) {
        // The demand is sent as indexed form keys, pictureSampleMaterialDemands[0].*, one demand
        // at index 0.
        Map<String, Object> demand = new HashMap<>();
        demand.put("pictureSampleMaterialDemands[0].materialName", "产品样本册");
        demand.put("pictureSampleMaterialDemands[0].specification", "A4");
        demand.put("pictureSampleMaterialDemands[0].quantity", "30");
        demand.put("pictureSampleMaterialDemands[0].amount", "450");
        // Blocks for the first response and returns the saved request, including its server id and
        // bill number.
        return Api.getDefault(1).addPictureSample("", "张三", EXPRESS, "", "南京河西安置房项目", "南京市建邺区江东中路88号",
                "13800000001", title, demand).toBlocking().first().getEntity().getPictureSampleDemandRequestDTO();
    }

    private static void submit(int id) {
        // doLock with the request type and DAO name submits the request; it must answer 200 before
        // the test goes on.
        assertEquals(200, Api.getDefault(1).doLock(id, "PictureSampleRequest", "pictureSampleDemandRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static PictureSamDetail.EntityEntity.PictureSampleDemandRequestDTOEntity detail(int id) {
        return Api.getDefault(1).getPictureSampleDetail(id).toBlocking().first().getEntity().getPictureSampleDemandRequestDTO();
    }

    private static List<PictureSamMaterial.EntitiesEntity> demands(int id) {
        // Reads the request's saved material demands in server order.
        return Api.getDefault(1).getPictureSamMaterial(id).toBlocking().first().getEntities();
    }
}
