/*
 * Drives the fleeing-goods complaint screens end to end under Robolectric. Each test seeds or
 * reads complaints through Api.getDefault(1) with blocking calls, then clicks through the list,
 * edit form, agent picker, catalogue and product editor. It checks both the text on screen and
 * what the backend returns afterwards. Each screen reached by a click is taken with StandIn.next,
 * and StandIn.await holds the test until asynchronous loading has filled the views. Every project
 * name starts with the instance's mark, so position lookups match only rows this test created.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.FleeingDetailActivity;
import com.sellavo.client.ui.service.activity.FleeingEditActivity;
import com.sellavo.client.ui.service.activity.FleeingGoodsActivity;
import com.sellavo.client.ui.service.activity.FleeingProductActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.activity.ProductListActivity;
import com.sellavo.client.ui.service.fragment.FleeingProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Fleeing-goods complaint from FleeingGoodsActivity,
 * opened as ServiceFragment.onCatalogClick opens it for crm_agent_complainandsuggest_fleeing: the
 * offender from the agent picker, the products from the catalogue through
 * FleeingProductFragment and its editor FleeingProductActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FleeingComplainTest {
    /** 苏州代理商 of the seed, its contact 周经理 */
    private static final int AGENT = 601;

    /**
     * JUnit builds a new instance per test method, so each test gets its own mark. Prefixing it
     * onto project names keeps searches and position lookups from matching rows left by other
     * tests or earlier runs on the same backend.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Runs before every test, so each one opens the screens and calls the Api as a logged-in
        // user.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyComplaintsAndSearchNarrowsThem() {
        // Both drafts are created directly through the API, older first, and the list is expected
        // to show the later one above it.
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity older = draft(mark + " 吴中商务中心");
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity newer = draft(mark + " 河西安置房");
        FleeingGoodsActivity list = openList();
        // Both rows must be present before their positions are compared, because position returns
        // -1 for a missing row and -1 would pass the ordering check.
        StandIn.await(() -> position(list, newer.getProjectName()) >= 0 && position(list, older.getProjectName()) >= 0);

        // A smaller index is higher in the list, so this asserts that the newest complaint comes
        // first.
        assertTrue(position(list, newer.getProjectName()) < position(list, older.getProjectName()));
        View row = rowView(list, position(list, newer.getProjectName()));
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // 王工 is the contact that draft stores, and 待提交 is the status label of a draft that has not
        // been submitted.
        assertEquals("王工", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 吴中");
        // Only the older name has 吴中 after the mark, so the filtered list must shrink to exactly
        // that row.
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(older.getProjectName(), rows(list).get(0).getFleeingGoodsComplain().getProjectName());
    }

    // ------------------------------------------------------------------ create with offender and products

    @Test
    public void newComplaintWithOffenderAndProductIsSaved() {
        FleeingGoodsActivity list = openList();
        FleeingEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新投诉");
        // Must run on an open form, because the picked agent is written back into its offender and
        // supervisor fields.
        pickOffender(edit);
        StandIn.enterLongText(edit, R.id.et_complainDescript, "在我方区域低价销售SBS卷材");
        FleeingProductActivity editor = addProduct(edit);
        enterProduct(editor, "20", "BC20180601");
        // The later asserts expect this pick to yield region id 320506, shown as 江苏省--苏州市--吴中区.
        StandIn.pickRegion(editor, R.id.et_region, 1, 1, 0);
        // tv_right_title confirms the editor and hands the product back to the form's product tab,
        // which the next await watches.
        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> products(edit).size() == 1);
        assertEquals("SBS改性沥青防水卷材", StandIn.text(productRow(edit, 0), R.id.tv_firstContent));

        edit.findViewById(R.id.btn_save).performClick();
        // A new complaint reports 新增成功, while a revised one reports 修改成功.
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, mark + " 新投诉") >= 0);
        // The new id is only available through the list row, so it is read there and then used to
        // load what the backend stored.
        int id = rows(list).get(position(list, mark + " 新投诉")).getFleeingGoodsComplain().getId();
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity saved = detail(id);
        // AGENT is the member id that isOffender matched in the picker, so this proves the picked
        // agent was the one saved.
        assertEquals(AGENT, saved.getMemberId());
        assertEquals("苏州代理商", saved.getFleeingGoodsAgent());
        assertEquals("在我方区域低价销售SBS卷材", saved.getComplainDescript());
        FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity product = savedProducts(id).get(0).getFleeingGoodsProduct();
        // This must be the id of the product that addProduct reached through the first category
        // and first product.
        assertEquals(401, product.getProductId());
        assertEquals("20", product.getAmount());
        assertEquals("BC20180601", product.getBarcode());
        assertEquals(320506, product.getRegionId());
        assertEquals("江苏省--苏州市--吴中区", product.getRegion());
    }

    @Test
    public void productAmountOfZeroIsRefused() {
        FleeingGoodsActivity list = openList();
        FleeingEditActivity edit = openNewForm(list);
        FleeingProductActivity editor = addProduct(edit);
        // An amount of zero must be refused when the editor is confirmed.
        enterProduct(editor, "0", "BC20180602");

        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> true);

        // The refusal shows as a bubble message: the editor stays open and no product row reaches
        // the form.
        assertEquals("使用数量必须大于0", StandIn.bubbleText());
        assertTrue(!editor.isFinishing());
        assertEquals(0, products(edit).size());
    }

    @Test
    public void productAmountThatIsNotANumberIsRefused() {
        FleeingEditActivity edit = openNewForm(openList());
        FleeingProductActivity editor = addProduct(edit);
        // A lone dot is not a number, and it gets the same message as zero.
        enterProduct(editor, ".", "BC20180602");

        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> true);

        assertEquals("使用数量必须大于0", StandIn.bubbleText());
        assertTrue(!editor.isFinishing());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProductsAndTheirChangesAreSaved() {
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity draft = draft(mark + " 原投诉");
        FleeingGoodsActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // A draft row opens the edit form. A submitted row opens FleeingDetailActivity instead, as
        // the detail test shows.
        rowView(list, position(list, draft.getProjectName())).performClick();
        FleeingEditActivity edit = StandIn.next(list, FleeingEditActivity.class);
        // Both the project name and the one seeded product must have loaded before the form is
        // used.
        StandIn.await(() -> draft.getProjectName().equals(StandIn.text(edit, R.id.et_projectName)) && products(edit).size() == 1);
        assertEquals("苏州代理商", StandIn.text(edit, R.id.et_member));
        assertEquals("周经理", StandIn.text(edit, R.id.et_supervisor));

        // Clicking an existing product row opens the same editor used for new products, filled
        // with that product's saved region.
        productRow(edit, 0).performClick();
        FleeingProductActivity editor = StandIn.next(edit, FleeingProductActivity.class);
        assertEquals("江苏省--苏州市--吴中区", StandIn.text(editor, R.id.et_region));
        ((EditText) editor.findViewById(R.id.et_amount)).setText("35");
        editor.findViewById(R.id.tv_right_title).performClick();
        // Waits until the row's second text begins with the new amount, which shows the edit has
        // reached the form.
        StandIn.await(() -> StandIn.text(productRow(edit, 0), R.id.tv_secondContent).startsWith("35"));
        ((EditText) edit.findViewById(R.id.et_projectContacter)).setText("赵工");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // One save stores both the header change and the edited product, and the product's region
        // must stay 320506.
        assertEquals("赵工", detail(draft.getId()).getProjectContacter());
        FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity product = savedProducts(draft.getId()).get(0).getFleeingGoodsProduct();
        assertEquals("35", product.getAmount());
        assertEquals(320506, product.getRegionId());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedComplaintOpensItsDetailAndProduct() {
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity sent = draft(mark + " 已提交");
        // After this submit, the complaint's row opens the detail screen rather than the form.
        submit(sent.getId());
        FleeingGoodsActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        rowView(list, position(list, sent.getProjectName())).performClick();
        FleeingDetailActivity detail = StandIn.next(list, FleeingDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals("苏州代理商", StandIn.text(detail, R.id.tv_member));
        assertEquals("周经理", StandIn.text(detail, R.id.tv_supervisor));
        // A submitted complaint shows its retrieval button on the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());

        android.support.v7.widget.RecyclerView products = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_product);
        // The adapter is absent until the products load, so it is awaited before any row is
        // clicked.
        StandIn.await(() -> products.getAdapter() != null);
        StandIn.row(products, 0).performClick();
        FleeingProductActivity product = StandIn.next(detail, FleeingProductActivity.class);
        // These values come from the seeded draft: product 402 with amount 12 and barcode BC001.
        assertEquals("TPO高分子防水卷材", StandIn.text(product, R.id.tv_productName));
        assertEquals("12", StandIn.text(product, R.id.et_amount));
        assertEquals("BC001", StandIn.text(product, R.id.et_barcode));
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity draft = draft(mark + " 待删除");
        FleeingGoodsActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        // Deletion goes through a confirmation dialog, and nothing is sent until it is accepted.
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        // Once the complaint is deleted, the detail call for its id answers with rspCode 500
        // instead of an entity.
        assertEquals(500, Api.getDefault(1).getFleeingDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity draft = draft(mark + " 待提交");
        FleeingGoodsActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        StandIn.clickGuardPassed(); // 提交 is guarded against double taps
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is what both the row and the backend report after submission, and the row shows
        // it as 审核中.
        StandIn.await(() -> rows(list).get(position(list, draft.getProjectName())).getFleeingGoodsComplain().getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedComplaintIsRetrievedFromItsRowMenu() {
        FleeingDetail.EntityEntity.FleeingGoodsComplainEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        FleeingGoodsActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getProjectName())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retrieval is detected through isUpdateSign on the row; after it, the row reads 待提交 and
        // the backend status is 0 again.
        StandIn.await(() -> rows(list).get(position(list, sent.getProjectName())).getFleeingGoodsComplain().isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getProjectName())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static FleeingGoodsActivity openList() {
        // The activity_type value is the same entity name that submit passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleeingGoodsActivity.class)
                .putExtra("activity_title", "窜货投诉")
                .putExtra("activity_type", "FleeingGoodsComplain");
        return StandIn.open(FleeingGoodsActivity.class, intent);
    }

    private static FleeingEditActivity openNewForm(FleeingGoodsActivity list) {
        // img_right_title is the list's add button, and it opens an empty form for a new
        // complaint.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, FleeingEditActivity.class);
    }

    /**
     * Sets only the project header fields. Other helpers set the offender, description and
     * products, so a test can leave any of them out.
     */
    private static void fill(FleeingEditActivity edit, String projectName) {
        ((EditText) edit.findViewById(R.id.et_projectName)).setText(projectName);
        ((EditText) edit.findViewById(R.id.et_projectContacter)).setText("王工");
        ((EditText) edit.findViewById(R.id.et_projectTelphone)).setText("13900000003");
        ((EditText) edit.findViewById(R.id.et_projectAddress)).setText("苏州市吴中区东吴北路1号");
    }

    /** The offender field opens the agent picker; a row and 确定 hand the agent back. */
    private static void pickOffender(FleeingEditActivity edit) {
        edit.findViewById(R.id.et_member).performClick();
        AgentListActivity picker = StandIn.next(edit, AgentListActivity.class);
        // The picker loads asynchronously, so the matching agent row is awaited before its
        // position is used.
        StandIn.await(() -> StandIn.position(picker, FleeingComplainTest::isOffender) >= 0);
        StandIn.row(picker.getRecyclerView(), StandIn.position(picker, FleeingComplainTest::isOffender)).performClick();
        // Selecting a row alone is not enough; this confirm is what returns the agent to the form.
        picker.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "苏州代理商".equals(StandIn.text(edit, R.id.et_member)));
        // Picking the agent also fills the supervisor field with that agent's contact.
        assertEquals("周经理", StandIn.text(edit, R.id.et_supervisor));
    }

    private static boolean isOffender(com.sellavo.client.bean.Agent.EntitiesEntity row) {
        // Matches by member id only, so any row carrying AGENT is treated as the offender.
        return row.getAgent().getMemberId() == AGENT;
    }

    /**
     * From the product tab: its "add product" row opens the catalogue, the first category its
     * product list, the first product (SBS卷材) the fleeing-goods product editor.
     */
    private static FleeingProductActivity addProduct(FleeingEditActivity edit) {
        // The add row comes after the existing product rows, at an index equal to their count, so
        // this works on a form with any number of products.
        productRow(edit, products(edit).size()).findViewById(R.id.tv_addProduct).performClick();
        ProductCatalogActivity catalog = StandIn.next(edit, ProductCatalogActivity.class);
        // The catalogue and the product list load from the backend, and the first row is clicked
        // only once data is non-null and non-empty.
        StandIn.await(() -> data(catalog.getRecyclerView()) != null && !data(catalog.getRecyclerView()).isEmpty());
        StandIn.row(catalog.getRecyclerView(), 0).performClick();
        ProductListActivity products = StandIn.next(catalog, ProductListActivity.class);
        StandIn.await(() -> data(products.getRecyclerView()) != null && !data(products.getRecyclerView()).isEmpty());
        StandIn.row(products.getRecyclerView(), 0).performClick();
        FleeingProductActivity editor = StandIn.next(products, FleeingProductActivity.class);
        // Waiting for the product name confirms that the first product reached is the SBS item the
        // create test asserts.
        StandIn.await(() -> "SBS改性沥青防水卷材".equals(StandIn.text(editor, R.id.tv_productName)));
        return editor;
    }

    private static List<?> data(android.support.v7.widget.RecyclerView recycler) {
        // Both screens use BaseRecyclerAdapter, and its getData can be null before loading, which
        // callers check for.
        return ((com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter<?>) recycler.getAdapter()).getData();
    }

    private static void enterProduct(FleeingProductActivity editor, String amount, String barcode) {
        ((EditText) editor.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) editor.findViewById(R.id.et_barcode)).setText(barcode);
    }

    private static FleeingProductFragment productTab(FleeingEditActivity edit) {
        // The product tab is found by type among the form's fragments, so its position among them
        // does not matter.
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FleeingProductFragment) {
                return (FleeingProductFragment) fragment;
            }
        }
        // Fails the test if the form has no FleeingProductFragment attached.
        throw new AssertionError("no product tab");
    }

    @SuppressWarnings("unchecked")
    private static List<FleeingProduct.EntitiesEntity> products(FleeingEditActivity edit) {
        android.support.v7.widget.RecyclerView recycler = productTab(edit).getRecyclerView();
        List<FleeingProduct.EntitiesEntity> rows = (List<FleeingProduct.EntitiesEntity>)
                ((com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter<?>) recycler.getAdapter()).getData();
        // A null list before loading becomes an empty one, so size checks in awaits work from the
        // start.
        return rows == null ? Collections.<FleeingProduct.EntitiesEntity>emptyList() : rows;
    }

    private static View productRow(FleeingEditActivity edit, int position) {
        return StandIn.row(productTab(edit).getRecyclerView(), position);
    }

    @SuppressWarnings("unchecked")
    private static List<FleeingGoods.EntitiesEntity> rows(FleeingGoodsActivity list) {
        // Same null-to-empty rule as products, for the complaint list.
        List<FleeingGoods.EntitiesEntity> rows = (List<FleeingGoods.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? Collections.<FleeingGoods.EntitiesEntity>emptyList() : rows;
    }

    private static int position(FleeingGoodsActivity list, String projectName) {
        List<FleeingGoods.EntitiesEntity> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matches on project name only; the mark keeps names unique, so the first match is the
            // right row.
            if (projectName.equals(rows.get(i).getFleeingGoodsComplain().getProjectName())) {
                return i;
            }
        }
        // -1 means the row is not loaded yet or has been removed, and callers compare against 0.
        return -1;
    }

    private static View rowView(FleeingGoodsActivity list, int position) {
        // The position must not be negative, so callers await the row before asking for its view.
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft with one product (TPO卷材, 12, used in 吴中区) saved through the app's own ApiService. */
    private static FleeingDetail.EntityEntity.FleeingGoodsComplainEntity draft(String projectName) {
        // Blocks on the first emission, so the draft exists on the backend before any screen
        // opens. The offender is AGENT, and the product arguments are what the detail test reads
        // back.
        return Api.getDefault(1).addFleeingGoods("", "12", "BC001", "低价窜货", AGENT, "402",
                "苏州市吴中区东吴北路1号", "王工", projectName, "13900000003", "320506")
                .toBlocking().first().getEntity().getFleeingGoodsComplain();
    }

    private static void submit(int id) {
        // A non-200 answer fails the test here, before the list is opened.
        assertEquals(200, Api.getDefault(1).doLock(id, "FleeingGoodsComplain", "fleeingGoodsComplainDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static FleeingDetail.EntityEntity.FleeingGoodsComplainEntity detail(int id) {
        // Reads the stored complaint header straight from the backend, without going through the
        // screens.
        return Api.getDefault(1).getFleeingDeatil(id).toBlocking().first().getEntity().getFleeingGoodsComplain();
    }

    private static List<FleeingProduct.EntitiesEntity> savedProducts(int id) {
        // Returns the product rows saved under the complaint id. Tests read only index 0 because
        // the draft and the form each add one product.
        return Api.getDefault(1).getFleeingProduct(id).toBlocking().first().getEntities();
    }
}
