/*
 * Drives the debt-confirmation list, edit form, product line screen and detail screen under
 * Robolectric. Each outcome is checked twice: once on screen, and once by reading the record back
 * through Api.getDefault(1) with blocking calls. Every test logs in, opens the list with the same
 * extras, and then either writes its own record through draft, using the per-instance mark as
 * consignee, or acts on the seeded RETURNED record. Screen steps and backend reads alternate
 * through StandIn.await, so an assertion only runs once the asynchronous load it depends on has
 * landed. Form fragments, product add rows and alert texts are reached through the static helpers
 * of DebtPlanTest.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.CompanyActivity;
import com.sellavo.client.ui.service.activity.DebtConfDetailActivity;
import com.sellavo.client.ui.service.activity.DebtConfEditActivity;
import com.sellavo.client.ui.service.activity.DebtConfProductActivity;
import com.sellavo.client.ui.service.activity.DebtConfirmActivity;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.fragment.DebtConfProFragment;
import com.sellavo.client.ui.service.fragment.DebtConfirmFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Sales contract and debt confirmation from
 * DebtConfirmActivity, opened the way ServiceFragment.onCatalogClick opens it for
 * crm_agent_servicerequestmg_seorder, against the stand-in backend. A returned confirmation (951)
 * and approved debt plans (941) are seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtConfirmTest {
    /**
     * Id of the seeded confirmation that was sent back. Its flow state is above 1, and the
     * resubmit test passes it with a single confirm step and no handler picker.
     */
    private static final int RETURNED = 951;
    /**
     * Unique per test instance because of the nanoTime suffix. It is used as the consignee, so a
     * getDebtConfList(mark, …) query sees only rows this test made; that is why the refused-save
     * test can expect zero rows.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Every test starts logged in; the list screen and the Api.getDefault(1) calls below act
        // within that session.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsConfirmationsAndSearchFindsOneByBillNo() {
        // Two drafts are made in order. The later one must sit above the earlier one, so the list
        // is expected newest first.
        DebtConfDetail.EntityEntity.DebtConfirmationEntity older = draft(mark);
        DebtConfDetail.EntityEntity.DebtConfirmationEntity newer = draft(mark);
        DebtConfirmActivity list = openList();
        // Both ids must be loaded before their positions are compared, because position is
        // negative for a row that is not there yet.
        StandIn.await(() -> position(list, older.getId()) >= 0 && position(list, newer.getId()) >= 0);
        assertTrue(position(list, newer.getId()) < position(list, older.getId()));
        View row = rowView(list, position(list, older.getId()));
        assertEquals(older.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("合同编号:", StandIn.text(row, R.id.tv_firstTitle));
        // A fresh draft from draft() shows the not-yet-submitted label.
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(older.getBillsNo());
        // Typing the bill number narrows the list to exactly that one row, at position 0.
        StandIn.await(() -> rows(list).size() == 1 && position(list, older.getId()) == 0);
    }

    // ------------------------------------------------------------------ create with products

    @Test
    public void newConfirmationWithPickersAmountsAndAProductIsSaved() {
        DebtConfirmActivity list = openList();
        DebtConfEditActivity edit = openNewForm(list);
        View form = fillHeader(edit, mark);
        // fillHeader enters capital 1000 and interest 50, and the form sums them into the debt
        // amount: 1000 + 50 = 1050.0.
        assertEquals("1050.0", text(form, R.id.et_debtAmount));

        // 操作单位 and 签约主体 (the picker lists and hands back the ERP data id)
        form.findViewById(R.id.et_operationUnit).performClick();
        // The operation-unit field opens AgentListActivity. Picking a row and pressing the
        // title-bar action hands back the shown name, and the id 601 that is asserted after saving
        // comes back with it.
        AgentListActivity agents = StandIn.next(edit, AgentListActivity.class);
        StandIn.rowWith(agents.getRecyclerView(), "苏州代理商  (周经理)").performClick();
        agents.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "苏州代理商".equals(text(form, R.id.et_operationUnit)));
        form.findViewById(R.id.et_ownerName).performClick();
        // The owner field asks for a confirmation before CompanyActivity opens.
        StandIn.confirm(); // 选择
        CompanyActivity companies = StandIn.next(edit, CompanyActivity.class);
        StandIn.rowWith(companies.getRecyclerView(), "华东公司").performClick();
        companies.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "华东公司".equals(text(form, R.id.et_ownerName)));

        // 产品录入: project, quantity and in-tax price; the 17% tax is worked out on the screen
        RecyclerView products = DebtPlanTest.fragment(edit, DebtConfProFragment.class).getRecyclerView();
        // pickProduct starts from the tab's add row and uses the text 防水涂料 to reach product 403.
        // It returns the opened line screen.
        DebtConfProductActivity line = StandIn.pickProduct(edit, DebtPlanTest.addRow(products), "防水涂料", 403,
                DebtConfProductActivity.class);
        StandIn.await(() -> "聚氨酯防水涂料".equals(StandIn.text(line, R.id.tv_productName)));
        StandIn.pickFinishedProject(line, R.id.et_projectName, 902);
        ((EditText) line.findViewById(R.id.et_orderGoodsQuantity)).setText("10");
        ((EditText) line.findViewById(R.id.et_inTaxPrice)).setText("117");
        // Tax figures follow from quantity 10 and in-tax price 117. The in-tax amount is 10 × 117
        // = 1170.0, the rate is 17.00, and the tax is 1170 − 1170 / 1.17 = 1170 − 1000 = 170.
        assertEquals("17.00", StandIn.text(line, R.id.tv_taxRate));
        assertEquals("1170.0", StandIn.text(line, R.id.tv_inTaxAmount));
        assertEquals("170", StandIn.text(line, R.id.tv_taxAmount));
        line.findViewById(R.id.tv_right_title).performClick();
        // After the line is confirmed the tab holds three items, and the new product line sits at
        // position 1.
        StandIn.await(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("含税金额：1170.0元", StandIn.text(StandIn.row(products, 1), R.id.tv_inTaxAmount));

        form.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reads back through the list query filtered by the mark. The first entity is the record
        // this test saved, since no other record carries the mark.
        DebtConfirm.EntitiesEntity.DebtConfirmationEntity row = Api.getDefault(1).getDebtConfList(mark, 1, 10)
                .toBlocking().first().getEntities().get(0).getDebtConfirmation();
        // Complete because every required header field and a priced line were supplied, unlike the
        // generated confirmation in incompleteConfirmationIsNotSubmitted.
        assertTrue(row.isComplete());
        DebtConfDetail.EntityEntity.DebtConfirmationEntity saved = detail(row.getId());
        assertEquals("人民币", saved.getCurrencyTypeName());
        assertEquals("月结", saved.getSettlementWayName());
        assertEquals("江苏省--南京市--建邺区", saved.getDeliveryRegion());
        assertEquals("南京工厂", saved.getPostFactoryName());
        // The pickers stored ids as well as the shown names: 601 for the operation unit and 255
        // for the owner.
        assertEquals(601, saved.getOperationUnitId());
        assertEquals(255, saved.getOwnerId());
        assertEquals("1050.0", saved.getDebtAmount());
        assertFalse(saved.isLaborAndMaterials());
        DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity stored = products(row.getId()).get(0);
        assertEquals(403, stored.getProductId());
        assertEquals(902, stored.getProjectId());
        // Stored amounts carry two decimals, while the line screen showed 1170.0 and 170.
        assertEquals("1170.00", stored.getInTaxAmount());
        assertEquals("170.00", stored.getTaxAmount());
        // the form now edits the saved draft, which may be submitted
        StandIn.await(() -> form.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void debtAmountThatIsNotANumberIsRefusedAndNothingIsSaved() {
        DebtConfirmActivity list = openList();
        DebtConfEditActivity edit = openNewForm(list);
        // fillHeader produced a valid amount first. Overwriting it with non-numeric text leaves
        // that the only error in the form.
        View form = fillHeader(edit, mark);
        ((EditText) form.findViewById(R.id.et_debtAmount)).setText("一千零五十");

        form.findViewById(R.id.btn_save).performClick();
        // The condition holds at once; the assertions after it read what the save click left
        // behind.
        StandIn.await(() -> true);

        // The refusal appears as a bubble on the field, no toast is shown, and the mark query
        // still finds nothing saved.
        assertEquals("请输入正确的数字", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, Api.getDefault(1).getDebtConfList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProductAndItsChangesAreSaved() {
        DebtConfDetail.EntityEntity.DebtConfirmationEntity draft = draft(mark);
        // Id of the draft's single product line. It is kept to prove that saving the header
        // updates this line in place rather than replacing it.
        int line = products(draft.getId()).get(0).getId();
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        rowView(list, position(list, draft.getId())).performClick();
        DebtConfEditActivity edit = StandIn.next(list, DebtConfEditActivity.class);
        View form = DebtPlanTest.fragment(edit, DebtConfirmFragment.class).getView();
        // Waits on the factory field because the form fills from the stored record asynchronously.
        StandIn.await(() -> "南京工厂".equals(text(form, R.id.et_postFactory)));
        assertEquals("人民币", text(form, R.id.et_currencyType));
        assertEquals("江苏省--南京市--建邺区", text(form, R.id.et_deliveryLocation));
        RecyclerView products = DebtPlanTest.fragment(edit, DebtConfProFragment.class).getRecyclerView();
        // Three items, as in the create test, means the stored line has loaded into the product
        // tab.
        StandIn.await(() -> products.getAdapter().getItemCount() == 3);

        ((EditText) form.findViewById(R.id.et_consignee)).setText(mark + "李");
        // Saving an existing draft reports 修改成功 rather than 新增成功.
        form.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(mark + "李", detail(draft.getId()).getConsignee());
        List<DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity> kept = products(draft.getId());
        // Still one line, with the same id and quantity 10: changing a header field leaves the
        // product lines untouched.
        assertEquals(1, kept.size());
        assertEquals(line, kept.get(0).getId());
        assertEquals("10", kept.get(0).getOrderGoodsQuantity());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedConfirmationOpensItsDetailWithItsTotals() {
        DebtConfDetail.EntityEntity.DebtConfirmationEntity sent = draft(mark);
        // submit locks the draft through the API, so tapping its row opens the read-only detail
        // screen instead of the edit form.
        submit(sent.getId());
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        rowView(list, position(list, sent.getId())).performClick();
        DebtConfDetailActivity detail = StandIn.next(list, DebtConfDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(mark, StandIn.text(detail, R.id.tv_consignee));
        assertEquals("人民币", StandIn.text(detail, R.id.tv_currencyTypeName));
        // The detail joins the region and the street address with a single dash.
        assertEquals("江苏省--南京市--建邺区-江东中路88号", StandIn.text(detail, R.id.tv_deliveryRegion));
        // Totals come from the one line in draft(): 10 × 117 = 1170.0 in-tax and 170.0 tax.
        StandIn.await(() -> "1170.0元".equals(StandIn.text(detail, R.id.tv_totalUnitPrice)));
        assertEquals("170.0元", StandIn.text(detail, R.id.tv_taxAmount));
        // A submitted confirmation offers retrieval on its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        DebtConfDetail.EntityEntity.DebtConfirmationEntity draft = draft(mark);
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        // rowMenu opens the row's menu and taps delete; the confirm that follows accepts the
        // prompt.
        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getId()) < 0);
        // Once deleted, the detail request for the same id answers with code 500.
        assertEquals(500, Api.getDefault(1).getDebtConfDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void completeDraftIsSubmittedToAChosenHandlerFromItsRowMenu() {
        // draft() fills every required field, so submitting it leads on to the handler picker.
        DebtConfDetail.EntityEntity.DebtConfirmationEntity draft = draft(mark);
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_submit);
        EmployeeListActivity handlers = StandIn.next(list, EmployeeListActivity.class);
        StandIn.rowWith(handlers.getRecyclerView(), "赵主管 (技术服务部)").performClick();
        handlers.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        // The handler screen closes after the submission is confirmed.
        StandIn.await(handlers::isFinishing);

        // Status 1 is shown as 审核中, and the chosen handler's name is stored as the assignee.
        StandIn.await(() -> row(list, draft.getId()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getId())), R.id.btn_status));
        assertEquals("赵主管", detail(draft.getId()).getWftAssigne());
    }

    @Test
    public void incompleteConfirmationIsNotSubmitted() {
        // generated from an approved plan's line (job 4.6): no terms, no prices yet
        int generated = Api.getDefault(1).createDebtConfirm("", "9412", "1").toBlocking().first().getEntity()
                .getDebtConfirmation().getId();
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, generated) >= 0);
        // The generated record has no terms and no prices, so isComplete is false.
        assertFalse(row(list, generated).isComplete());

        StandIn.rowMenu(rowView(list, position(list, generated)), R.id.tv_submit);
        StandIn.await(() -> true);

        assertEquals("请先完善所有必填项", DebtPlanTest.latestSweetText());
        // Submission stops before any handler picker opens, and the stored status stays at 0.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(0, detail(generated).getStatus());
    }

    @Test
    public void returnedConfirmationIsSubmittedAgainAtOnceFromItsRowMenu() {
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, RETURNED) >= 0);
        // A flow state above 1 marks a record that was sent back.
        assertTrue(row(list, RETURNED).getWftFlowState() > 1);

        // Lets the next click through the double-tap guard.
        StandIn.clickGuardPassed();
        // A returned record skips the handler picker and is resubmitted after a single confirm.
        StandIn.rowMenu(rowView(list, position(list, RETURNED)), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> row(list, RETURNED).getStatus() == 1);
        assertEquals(1, detail(RETURNED).getStatus());
    }

    @Test
    public void submittedConfirmationIsRetrievedFromItsRowMenu() {
        DebtConfDetail.EntityEntity.DebtConfirmationEntity sent = draft(mark);
        submit(sent.getId());
        DebtConfirmActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getId())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval sets the row's update sign and returns the stored status to 0.
        StandIn.await(() -> row(list, sent.getId()).isUpdateSign());
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static DebtConfirmActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtConfirmActivity.class)
                .putExtra("activity_title", "销售合同及欠款确认书")
                .putExtra("activity_type", "DebtConfirmation");
        return StandIn.open(DebtConfirmActivity.class, intent);
    }

    private static DebtConfEditActivity openNewForm(DebtConfirmActivity list) {
        // The add icon in the title bar opens a blank confirmation form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, DebtConfEditActivity.class);
    }

    /**
     * The terms (data items), delivery (region, address), factory and amounts of a new form;
     * the buyer and the operation unit come filled in.
     */
    private static View fillHeader(DebtConfEditActivity edit, String consignee) {
        // The form is the view of DebtConfirmFragment inside the edit activity.
        View form = DebtPlanTest.fragment(edit, DebtConfirmFragment.class).getView();
        // The buyer is already filled in before any input.
        assertEquals("华东代理商", text(form, R.id.et_buyCompanyName));
        // Each pick chooses a row by its position in that field's list; the trailing comments name
        // the row expected at that position.
        pick(form, R.id.et_currencyType, 0);      // 人民币
        pick(form, R.id.et_payforWay, 0);         // 银行转账
        pick(form, R.id.et_settlementWay, 1);     // 月结
        pick(form, R.id.et_freightType, 0);       // 供方承担
        pick(form, R.id.et_laborAndMaterials, 1); // 否
        ((EditText) form.findViewById(R.id.et_consignee)).setText(consignee);
        ((EditText) form.findViewById(R.id.et_consigneeTelphone)).setText("13800000001");
        // pickRegion selects the three region levels by index. The saved record later reads
        // 江苏省--南京市--建邺区.
        StandIn.pickRegion(edit, R.id.et_deliveryLocation, 1, 0, 1);
        ((EditText) form.findViewById(R.id.et_deliveryAddress)).setText("江东中路88号");
        pick(form, R.id.et_postFactory, 1);       // 南京工厂
        ((EditText) form.findViewById(R.id.et_capitalSum)).setText("1000");
        ((EditText) form.findViewById(R.id.et_interest)).setText("50");
        // The caller gets the form view back to go on with the pickers, the products and the save
        // button.
        return form;
    }

    /** A field that opens a list dialog (guarded against double taps): the row at that position. */
    private static void pick(View form, int fieldId, int position) {
        // The dialog showing before the click is captured so the wait can tell the newly opened
        // list from an older dialog. Without this, choose could act on a stale dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Clears the double-tap guard so that picks made one after another each open their own
        // dialog.
        StandIn.clickGuardPassed();
        form.findViewById(fieldId).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        StandIn.choose(position);
    }

    private static String text(View form, int id) {
        return StandIn.text(form, id);
    }

    @SuppressWarnings("unchecked")
    private static List<DebtConfirm.EntitiesEntity> rows(DebtConfirmActivity list) {
        // Adapter data is null before the first load. The empty list lets await conditions run
        // without failing.
        List<DebtConfirm.EntitiesEntity> rows = (List<DebtConfirm.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? java.util.Collections.<DebtConfirm.EntitiesEntity>emptyList() : rows;
    }

    private static int position(DebtConfirmActivity list, int id) {
        // Position of the row whose confirmation id matches; it is negative when the row is
        // absent, which is how the awaits test for presence and removal.
        return StandIn.position(list, (DebtConfirm.EntitiesEntity row) -> row.getDebtConfirmation().getId() == id);
    }

    private static DebtConfirm.EntitiesEntity.DebtConfirmationEntity row(DebtConfirmActivity list, int id) {
        // Callers await the row first. With the row absent, the negative position makes get throw.
        return rows(list).get(position(list, id)).getDebtConfirmation();
    }

    private static View rowView(DebtConfirmActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A complete draft with one product line, saved through the app's own ApiService as the form saves it. */
    private static DebtConfDetail.EntityEntity.DebtConfirmationEntity draft(String consignee) {
        // Arguments go in position by position, as the form sends them. The values 117, 10 and
        // 17.00 give the 1170 in-tax and 170 tax figures that the detail test expects.
        return Api.getDefault(1).addDebtConfirm("", "华东代理商", "1000", consignee, "13800000001", 216, "2030-01-31",
                "1000", "", "江东中路88号", 320105, 223, "0", "", 218, "银行转账", 222, "月结", 0, 302, "401", "", "117",
                "10", "", "2030-01-10", "17.00", "901", 1, "华东代理商", false, "0", "")
                .toBlocking().first().getEntity().getDebtConfirmation();
    }

    private static void submit(int id) {
        // doLock with the DebtConfirmation type and its DAO name submits the record without using
        // the UI. Any code other than 200 fails the test here, at setup.
        assertEquals(200, Api.getDefault(1).doLock(id, "DebtConfirmation", "debtConfirmationDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static DebtConfDetail.EntityEntity.DebtConfirmationEntity detail(int id) {
        // Reads the stored record back through the same API the app uses, with no screen involved.
        return Api.getDefault(1).getDebtConfDeatil(id).toBlocking().first().getEntity().getDebtConfirmation();
    }

    private static List<DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity> products(int id) {
        // Unwraps each entity into its product record, in the order the API returns them; an empty
        // result gives an empty list.
        List<DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity> rows = new java.util.ArrayList<>();
        for (DebtConfProduct.EntitiesEntity row : Api.getDefault(1).getDebtConfProduct(id).toBlocking().first().getEntities()) {
            rows.add(row.getDebtConfirmationProduct());
        }
        return rows;
    }
}
