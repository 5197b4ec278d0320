/*
 * Drives the debt-plan list, edit form, product line screen and detail screen, and also the
 * generation of a debt confirmation from an approved plan. Screens are checked first, then the
 * stored records through Api.getDefault(1). Tests either create drafts through draft, with the
 * per-instance mark as contact, or act on the seeded approved and returned plan ids. The
 * package-visible helpers fragment, addRow and latestSweetText are shared with DebtConfirmTest,
 * which uses them to find form fragments, product add rows and alert texts. Asynchronous loading
 * is bridged with StandIn.await before each assertion that depends on it.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.activity.DebtConfEditActivity;
import com.sellavo.client.ui.service.activity.DebtPlanActivity;
import com.sellavo.client.ui.service.activity.DebtPlanDetailActivity;
import com.sellavo.client.ui.service.activity.DebtPlanEditActivity;
import com.sellavo.client.ui.service.activity.DebtPlanProductActivity;
import com.sellavo.client.ui.service.activity.DebtUseProductActivity;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.fragment.DebtConfProFragment;
import com.sellavo.client.ui.service.fragment.DebtPlanFragment;
import com.sellavo.client.ui.service.fragment.DebtPlanProFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Debt plan from DebtPlanActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_debtplan, against the
 * stand-in backend. Approved plans (941, 942) and a returned one (943) are seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtPlanTest {
    /**
     * Approved plan that can be ticked for generating.
     */
    private static final int APPROVED_PLAN = 941;
    /**
     * Second approved plan. The generate test takes quantity from its first line, so that test
     * reads the surplus before and after rather than assuming a number.
     */
    private static final int OTHER_APPROVED_PLAN = 942;
    /**
     * Plan that was sent back; resubmitting it opens no handler picker.
     */
    private static final int RETURNED_PLAN = 943;
    /**
     * Unique contact text for each test instance, so searches by mark see only plans this test
     * made.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Every test starts logged in; the list and all Api.getDefault(1) calls rely on that
        // session.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse, search, check rows

    @Test
    public void listIsSearchedAndOnlyApprovedRowsAreCheckedForGenerating() {
        // A fresh draft and the seeded approved plan must both appear before any row is touched.
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity draft = draft(mark);
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0 && position(list, APPROVED_PLAN) >= 0);
        View row = rowView(list, position(list, draft.getId()));
        assertEquals(draft.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(mark, StandIn.text(row, R.id.tv_firstContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        // a draft cannot be ticked; an approved plan can, and the generate button takes it
        row.findViewById(R.id.ll_check).performClick();
        // The condition holds at once; the assertions after it read the alert that the tick
        // produced.
        StandIn.await(() -> true);
        // Ticking a draft is refused with an alert instead of a tick.
        assertEquals("请选择审核通过的预订单", latestSweetText());
        rowView(list, position(list, APPROVED_PLAN)).findViewById(R.id.ll_check).performClick();
        StandIn.await(() -> true);
        // Only the approved row counts, so the counter reads 1.
        assertEquals("已选1个", StandIn.text(list, R.id.tv_checkAmount));
        list.findViewById(R.id.btn_generateDebt).performClick();
        // The generate button starts DebtUseProductActivity with the ticked ids in a string extra;
        // one tick gives just the id of APPROVED_PLAN.
        Intent generate = shadowOf(list).getNextStartedActivity();
        assertEquals(DebtUseProductActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals("" + APPROVED_PLAN, generate.getStringExtra("debt_plan_ids"));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark);
        // Filtering by mark leaves only the draft, at position 0.
        StandIn.await(() -> rows(list).size() == 1 && position(list, draft.getId()) == 0);
    }

    @Test
    public void rowsThatARefreshReplacedNoLongerCountAsTicked() {
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, APPROVED_PLAN) >= 0 && position(list, OTHER_APPROVED_PLAN) >= 0);
        rowView(list, position(list, APPROVED_PLAN)).findViewById(R.id.ll_check).performClick();
        rowView(list, position(list, OTHER_APPROVED_PLAN)).findViewById(R.id.ll_check).performClick();
        // Both approved rows are ticked, so the counter reads 2.
        assertEquals("已选2个", StandIn.text(list, R.id.tv_checkAmount));

        // Calling the refresh directly reloads the rows as a pull would, and the reloaded rows
        // come back unticked.
        list.onRefreshing(); // the pull on the list
        StandIn.await(() -> position(list, APPROVED_PLAN) >= 0 && !row(list, APPROVED_PLAN).isCheck());
        // The counter follows the reloaded rows, and generating with nothing ticked is then
        // refused.
        assertEquals("已选0个", StandIn.text(list, R.id.tv_checkAmount));
        list.findViewById(R.id.btn_generateDebt).performClick();
        StandIn.await(() -> true);
        assertEquals("至少选择一个审核通过的预订单", latestSweetText());
    }

    // ------------------------------------------------------------------ create with products

    @Test
    public void newPlanWithAProductLineIsSaved() {
        DebtPlanActivity list = openList();
        list.findViewById(R.id.img_right_title).performClick();
        DebtPlanEditActivity edit = StandIn.next(list, DebtPlanEditActivity.class);
        View form = fragment(edit, DebtPlanFragment.class).getView();
        // A blank plan form arrives with the agent already filled in.
        assertEquals("华东代理商", ((EditText) form.findViewById(R.id.et_agentName)).getText().toString());
        ((EditText) form.findViewById(R.id.et_concact)).setText(mark);
        ((EditText) form.findViewById(R.id.et_telephone)).setText("13800000001");

        // 产品录入: catalogue, product, then project, quantity and the pick-up date (5 days on)
        RecyclerView products = fragment(edit, DebtPlanProFragment.class).getRecyclerView();
        // Product 401 is reached from the tab's add row and opens its line screen.
        DebtPlanProductActivity line = StandIn.pickProduct(edit, addRow(products), "防水卷材", 401, DebtPlanProductActivity.class);
        StandIn.await(() -> "SBS改性沥青防水卷材".equals(StandIn.text(line, R.id.tv_productName)));
        StandIn.pickFinishedProject(line, R.id.et_projectName, 901);
        // Project 901 shows its name on the line screen.
        assertEquals("南京河西安置房项目", StandIn.text(line, R.id.et_projectName));
        ((EditText) line.findViewById(R.id.et_requiredQuantity)).setText("20");
        // The prefilled pick-up date is captured as shown, so the stored date can be compared
        // without working it out here.
        String pickUp = StandIn.text(line, R.id.et_requireDate);
        line.findViewById(R.id.tv_right_title).performClick();
        // Two items: the new line, plus the add row at the foot.
        StandIn.await(() -> products.getAdapter().getItemCount() == 2);
        // Quantity 20 is shown with the product's unit.
        assertEquals("20卷", StandIn.text(StandIn.row(products, 0), R.id.tv_thirdContent));

        form.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        DebtPlan.EntitiesEntity.DebtPlanEntity saved = Api.getDefault(1).getDebtPlanList(mark, 1, 10)
                .toBlocking().first().getEntities().get(0).getDebtPlan();
        // Found by the mark; status 0 is the draft state.
        assertEquals(0, saved.getStatus());
        DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity stored = products(saved.getId()).get(0).getDebtPlanProductDTO();
        assertEquals(401, stored.getProductId());
        assertEquals(901, stored.getProjectId());
        assertEquals("20", stored.getQuantity());
        assertEquals(pickUp, stored.getRequireDate());
        // The list also picks up the new plan.
        StandIn.await(() -> position(list, saved.getId()) >= 0);
    }

    @Test
    public void emptyContactIsRefusedAndNothingIsSaved() {
        // The total is taken first to prove that the refused save adds nothing. The telephone is
        // filled in but the contact is left empty.
        int before = Api.getDefault(1).getDebtPlanList("", 1, 10).toBlocking().first().getTotalResults();
        DebtPlanActivity list = openList();
        list.findViewById(R.id.img_right_title).performClick();
        DebtPlanEditActivity edit = StandIn.next(list, DebtPlanEditActivity.class);
        View form = fragment(edit, DebtPlanFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_telephone)).setText("13800000001");

        form.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> true);

        // The refusal shows as a bubble, with no toast, and the total is unchanged.
        assertEquals("预订单联系人不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, Api.getDefault(1).getDebtPlanList("", 1, 10).toBlocking().first().getTotalResults());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProductsAndItsChangesAreSaved() {
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity draft = draft(mark);
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        rowView(list, position(list, draft.getId())).performClick();
        DebtPlanEditActivity edit = StandIn.next(list, DebtPlanEditActivity.class);
        View form = fragment(edit, DebtPlanFragment.class).getView();
        EditText phone = (EditText) form.findViewById(R.id.et_telephone);
        // Waits on the phone field because the form fills from the stored plan asynchronously.
        StandIn.await(() -> "13800000001".equals(phone.getText().toString()));
        assertEquals(draft.getBillsNo(), ((EditText) form.findViewById(R.id.et_billsNo)).getText().toString());
        RecyclerView products = fragment(edit, DebtPlanProFragment.class).getRecyclerView();
        StandIn.await(() -> products.getAdapter().getItemCount() == 2);
        // The draft's product 402 shows its name in the first row.
        assertEquals("TPO高分子防水卷材", StandIn.text(StandIn.row(products, 0), R.id.tv_secondContent));

        // Only the phone changes. The single line keeps product 402 and quantity 30, as checked
        // below.
        phone.setText("025-86001234");
        form.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("025-86001234", detail(draft.getId()).getTelephone());
        List<DebtPlanProduct.EntitiesEntity> kept = products(draft.getId());
        assertEquals(1, kept.size());
        assertEquals(402, kept.get(0).getDebtPlanProductDTO().getProductId());
        assertEquals("30", kept.get(0).getDebtPlanProductDTO().getQuantity());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedPlanOpensItsDetailWithItsProducts() {
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity sent = draft(mark);
        // Locked through the API, so tapping the row opens the detail screen.
        submit(sent.getId());
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        rowView(list, position(list, sent.getId())).performClick();
        DebtPlanDetailActivity detail = StandIn.next(list, DebtPlanDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(mark, StandIn.text(detail, R.id.tv_concact));
        assertEquals("华东代理商", StandIn.text(detail, R.id.tv_agentName));
        RecyclerView products = (RecyclerView) detail.findViewById(R.id.rv_product);
        // The adapter is attached only after the products load, so both the null check and the
        // count are awaited. There is one line and no add row.
        StandIn.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
        // The create button is hidden for a submitted plan, while retrieval is offered.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_create).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity draft = draft(mark);
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        // rowMenu opens the row's menu and taps delete; the confirm accepts the prompt.
        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getId()) < 0);
        // The detail request for the deleted id answers with code 500.
        assertEquals(500, Api.getDefault(1).getDebtPlanDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedToAChosenHandlerFromItsRowMenu() {
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity draft = draft(mark);
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, draft.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getId())), R.id.tv_submit);
        EmployeeListActivity handlers = StandIn.next(list, EmployeeListActivity.class);
        StandIn.rowWith(handlers.getRecyclerView(), "王经理 (华东销售部)").performClick();
        handlers.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        // The handler screen closes once the submission is confirmed.
        StandIn.await(handlers::isFinishing);

        // Status 1 shows as 审核中, both in the row and in the stored plan.
        StandIn.await(() -> row(list, draft.getId()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getId())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void returnedPlanIsSubmittedAgainAtOnceFromItsRowMenu() {
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, RETURNED_PLAN) >= 0);
        // A flow state above 1 marks a plan that was sent back.
        assertTrue(row(list, RETURNED_PLAN).getWftFlowState() > 1);

        // Lets the next click through the double-tap guard.
        StandIn.clickGuardPassed();
        StandIn.rowMenu(rowView(list, position(list, RETURNED_PLAN)), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // No handler screen is started for a returned plan.
        assertNull(shadowOf(list).getNextStartedActivity());
        StandIn.await(() -> row(list, RETURNED_PLAN).getStatus() == 1);
        assertEquals(1, detail(RETURNED_PLAN).getStatus());
    }

    @Test
    public void submittedPlanIsRetrievedFromItsRowMenu() {
        DebtPlanDetail.EntityEntity.DebtPlanDTOEntity sent = draft(mark);
        submit(sent.getId());
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, sent.getId()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getId())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval sets the update sign and returns the plan to 待提交 with status 0.
        StandIn.await(() -> row(list, sent.getId()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getId())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ generate a debt confirmation

    @Test
    public void approvedPlanGeneratesADebtConfirmationThatOpensForEditing() {
        // The surplus is read from the backend, not assumed, and compared again after generating.
        String left = surplus(OTHER_APPROVED_PLAN);
        DebtPlanActivity list = openList();
        StandIn.await(() -> position(list, OTHER_APPROVED_PLAN) >= 0);

        StandIn.rowMenu(rowView(list, position(list, OTHER_APPROVED_PLAN)), R.id.tv_create);
        DebtUseProductActivity use = StandIn.next(list, DebtUseProductActivity.class);
        // The use screen lists the plan's lines; the third text shows the surplus with its unit.
        View line = StandIn.rowWith(use.getRecyclerView(), "DP201806120942");
        assertEquals(left + "平方米", StandIn.text(line, R.id.tv_thirdContent));

        // the requested quantity of the line, at most what is left of it
        line.performClick();
        DebtPlanProductActivity quantity = StandIn.next(use, DebtPlanProductActivity.class);
        // The quantity screen shows the same surplus, which is the most that can be requested.
        assertEquals(left, StandIn.text(quantity, R.id.tv_surplus));
        ((EditText) quantity.findViewById(R.id.et_requiredQuantity)).setText("12");
        quantity.findViewById(R.id.tv_right_title).performClick();
        // Requesting 12 updates the row to 12平方米.
        StandIn.await(() -> "12平方米".equals(StandIn.text(StandIn.row(use.getRecyclerView(), 0), R.id.tv_thirdContent)));

        use.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        // The toast confirms that the confirmation was generated on the backend.
        StandIn.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // On success, DebtConfEditActivity is started with flags marking an update and a plan
        // source, and the new record id is in flow_Id.
        Intent opened = shadowOf(use).getNextStartedActivity();
        assertEquals(DebtConfEditActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("flow_update_sign", false));
        assertTrue(opened.getBooleanExtra("is_debt_plan", false));
        // The recorded intent is opened explicitly so the generated form itself can be checked.
        DebtConfEditActivity confirmation = StandIn.open(DebtConfEditActivity.class, opened);
        RecyclerView lines = fragment(confirmation, DebtConfProFragment.class).getRecyclerView();
        // Three items once the taken line loads, as in the other confirmation forms.
        StandIn.await(() -> lines.getAdapter().getItemCount() == 3);
        assertEquals("12平方米", StandIn.text(StandIn.row(lines, 0), R.id.tv_thirdContent));

        int id = opened.getIntExtra("flow_Id", 0);
        DebtConfDetail.EntityEntity.DebtConfirmationEntity made =
                Api.getDefault(1).getDebtConfDeatil(id).toBlocking().first().getEntity().getDebtConfirmation();
        // Marked as coming from a plan and not yet complete, so it must be edited before it can be
        // submitted.
        assertTrue(made.isDebtPlan());
        assertFalse(made.isComplete());
        DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity taken = Api.getDefault(1).getDebtConfProduct(id)
                .toBlocking().first().getEntities().get(0).getDebtConfirmationProduct();
        assertEquals("DP201806120942", taken.getPlanBillsNo());
        assertEquals("12", taken.getOrderGoodsQuantity());
        // The plan's surplus drops by the 12 taken. With a surplus of 50, the expected string is
        // 50 − 12 = 38; BigDecimal keeps any decimals in the same plain form.
        assertEquals(new java.math.BigDecimal(left).subtract(new java.math.BigDecimal(12)).toPlainString(),
                surplus(OTHER_APPROVED_PLAN));
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static DebtPlanActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtPlanActivity.class)
                .putExtra("activity_title", "拟欠款计划")
                .putExtra("activity_type", "debtPlan");
        return StandIn.open(DebtPlanActivity.class, intent);
    }

    /**
     * Returns the first attached support fragment of the given type, and fails the test with the
     * type's name if none is attached.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity host, Class<F> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The add row at the foot of a product tab. */
    static View addRow(RecyclerView products) {
        // Waits for the adapter to hold any item, then takes the last one, which carries the
        // add-product view.
        StandIn.await(() -> products.getAdapter().getItemCount() > 0);
        return StandIn.row(products, products.getAdapter().getItemCount() - 1).findViewById(R.id.tv_addProduct);
    }

    static String latestSweetText() {
        // Reads the message of the most recently shown SweetAlert dialog; it fails if no dialog
        // has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<DebtPlan.EntitiesEntity> rows(DebtPlanActivity list) {
        List<DebtPlan.EntitiesEntity> rows = (List<DebtPlan.EntitiesEntity>) list.getAdapter().getData();
        // Adapter data is null before the first load. The empty list lets await conditions run
        // without failing.
        return rows == null ? java.util.Collections.<DebtPlan.EntitiesEntity>emptyList() : rows;
    }

    private static int position(DebtPlanActivity list, int id) {
        // Position of the row whose plan id matches; it is negative when absent, which the awaits
        // test for.
        return StandIn.position(list, (DebtPlan.EntitiesEntity row) -> row.getDebtPlan().getId() == id);
    }

    private static DebtPlan.EntitiesEntity.DebtPlanEntity row(DebtPlanActivity list, int id) {
        // Callers await the row first. With the row absent, the negative position makes get throw.
        return rows(list).get(position(list, id)).getDebtPlan();
    }

    private static View rowView(DebtPlanActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft with one product line, saved through the app's own ApiService as the form saves it. */
    private static DebtPlanDetail.EntityEntity.DebtPlanDTOEntity draft(String contact) {
        // The contact is the given text. The line is product 402 with quantity 30, which the
        // revise test reads back.
        return Api.getDefault(1).addDebtPlan("", "华东代理商", contact, "", "402", "902", "30", "2030-01-10", "李四",
                "13800000001").toBlocking().first().getEntity().getDebtPlanDTO();
    }

    private static void submit(int id) {
        // doLock with the debtPlan type and its DAO name submits the plan without using the UI.
        // Any code other than 200 fails the test at setup.
        assertEquals(200, Api.getDefault(1).doLock(id, "debtPlan", "debtPlanDAO", 0).toBlocking().first().getRspCode());
    }

    private static DebtPlanDetail.EntityEntity.DebtPlanDTOEntity detail(int id) {
        // Reads the stored plan back through the app's API, with no screen involved.
        return Api.getDefault(1).getDebtPlanDeatil(id).toBlocking().first().getEntity().getDebtPlanDTO();
    }

    private static List<DebtPlanProduct.EntitiesEntity> products(int id) {
        // The plan's product entities in the order the API returns them.
        return Api.getDefault(1).getDebtPlanProduct(id).toBlocking().first().getEntities();
    }

    /** what is left of the plan's first line */
    private static String surplus(int planId) {
        // Surplus of the first line only; the generate test takes its quantity from that line.
        return products(planId).get(0).getDebtPlanProductDTO().getSurplus();
    }
}
