/*
 * Drives the quality complaint screens: each test logs in, may seed drafts through
 * Api.getDefault(1), taps through QualityComplainActivity, QualityEditActivity,
 * DebtConfFinishActivity, QualityProductActivity and QualityDetailActivity, and then reads the
 * server's copy back through the same Api. A complaint's products come from the picked sales
 * order: pickOrder fills the form's product tab with the order's two rows, which openProduct edits
 * and a row's check control deletes. Every title carries a per-test mark, so list and search
 * checks only see this test's complaints. The list and product helpers return empty lists or -1
 * while adapters hold no data, so they can sit inside await conditions before loading ends.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.ui.service.activity.DebtConfFinishActivity;
import com.sellavo.client.ui.service.activity.ProductListActivity;
import com.sellavo.client.ui.service.activity.QualityComplainActivity;
import com.sellavo.client.ui.service.activity.QualityDetailActivity;
import com.sellavo.client.ui.service.activity.QualityEditActivity;
import com.sellavo.client.ui.service.activity.QualityProductActivity;
import com.sellavo.client.ui.service.fragment.QualityProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Quality complaint from QualityComplainActivity, opened
 * as ServiceFragment.onCatalogClick opens it for crm_agent_complainandsuggest_quality: the sales
 * order from DebtConfFinishActivity fills QualityProductFragment, whose rows QualityProductActivity
 * edits (bad quantity) and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityComplainTest {
    /** agent01's approved sales contract of the seed: TPO卷材 300 平方米 and 聚氨酯涂料 60 桶 for 苏州吴中商务中心 */
    private static final int ORDER = 991;
    /**
     * Bill number the order field is expected to show once the seed's order is picked; orderRow
     * finds the order's row by it.
     */
    private static final String ORDER_NO = "DC201806250991";

    /**
     * JUnit gives each test method its own instance, so each test's mark is unique and searches by
     * it never meet another test's complaints.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void logIn() {
        // Every test needs a session before the Api or any screen is used.
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyComplaintsAndSearchNarrowsThem() {
        // Created first; the list is expected to be newest first, and the index check below relies
        // on that.
        ComplainDetail.EntityEntity.ComplainRequestEntity older = draft(mark + " 卷材起鼓");
        ComplainDetail.EntityEntity.ComplainRequestEntity newer = draft(mark + " 涂料结块");
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, position(list, newer.getTitle()));
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 卷材");
        // The mark followed by 卷材 matches only the first draft's title, so one row remains.
        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(older.getTitle(), rows(list).get(0).getComplainRequest().getTitle());
    }

    // ------------------------------------------------------------------ create from a sales order

    @Test
    public void newComplaintTakesTheOrdersProductsWithTheirBadQuantities() {
        QualityComplainActivity list = openList();
        QualityEditActivity edit = openNewForm(list);
        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 新投诉");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        // Picking the order is expected to switch the form to its product tab, index 1 of the view
        // pager.
        pickOrder(edit);
        assertEquals(1, ((ViewPager) edit.findViewById(R.id.viewPager_apply)).getCurrentItem());
        assertEquals("TPO高分子防水卷材", StandIn.text(productRow(edit, 0), R.id.tv_secondContent));
        // A fresh product row shows a bad quantity of 0 followed by the product's unit.
        assertEquals("0平方米", StandIn.text(productRow(edit, 0), R.id.tv_thirdContent));

        QualityProductActivity editor = openProduct(edit, 0);
        ((EditText) editor.findViewById(R.id.et_badnessQuantity)).setText("25");
        // The editor's title bar action saves the entry; the row text then becomes 25平方米.
        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "25平方米".equals(StandIn.text(productRow(edit, 0), R.id.tv_thirdContent)));
        // Tapping the second row's check control and confirming removes that row, which leaves one
        // product.
        productRow(edit, 1).findViewById(R.id.ll_check).performClick();
        StandIn.confirm();
        StandIn.await(() -> products(edit).size() == 1);
        StandIn.enterLongText(edit, R.id.et_complainContent, "卷材铺贴后大面积起鼓");

        // Saving with the remaining product is expected to add the title to the list underneath.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, mark + " 新投诉") >= 0);
        int id = rows(list).get(position(list, mark + " 新投诉")).getComplainRequest().getId();
        ComplainDetail.EntityEntity.ComplainRequestEntity saved = detail(id);
        // The complaint keeps the picked order's id and bill number.
        assertEquals(ORDER, saved.getDebtConfirmationId());
        assertEquals(ORDER_NO, saved.getDebtConfirmationBillsNo());
        List<ComplainProduct.EntitiesEntity> stored = savedProducts(id);
        assertEquals(1, stored.size());
        // Only the kept first product is stored, with the entered bad quantity of 25 and the
        // order's delivered quantity of 300.
        assertEquals(402, stored.get(0).getComplainProduct().getProductId());
        assertEquals("25", stored.get(0).getComplainProduct().getBadnessQuantity());
        assertEquals("300", stored.get(0).getComplainProduct().getDeliveryQuantity());
        assertEquals(902, stored.get(0).getComplainProduct().getWaterproofProjectId());
    }

    @Test
    public void badQuantityAboveTheDeliveredOneIsRefused() {
        QualityComplainActivity list = openList();
        QualityEditActivity edit = openNewForm(list);
        pickOrder(edit);
        // Row 1 is the order's coating with 60 delivered; 61 is one above that.
        QualityProductActivity editor = openProduct(edit, 1);
        ((EditText) editor.findViewById(R.id.et_badnessQuantity)).setText("61");

        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> true);

        // The editor refuses with a bubble message, stays open, and leaves the row at 0桶.
        assertEquals("不良数量不能超过发货数量", StandIn.bubbleText());
        assertTrue(!editor.isFinishing());
        assertEquals("0桶", StandIn.text(productRow(edit, 1), R.id.tv_thirdContent));
    }

    @Test
    public void badQuantityThatIsNotANumberIsRefused() {
        QualityEditActivity edit = openNewForm(openList());
        pickOrder(edit);
        QualityProductActivity editor = openProduct(edit, 1);
        ((EditText) editor.findViewById(R.id.et_badnessQuantity)).setText(".");

        // A lone dot holds no digits, so it is refused with the format message and the editor
        // stays open.
        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> true);

        assertEquals("不良数量格式不正确", StandIn.bubbleText());
        assertTrue(!editor.isFinishing());
    }

    /** The quality editor opened from the product list shows the chosen product. */
    @Test
    public void productChosenFromTheProductListOpensInTheQualityEditor() {
        // Opens the product list directly with the complaint's activity type, so a tapped product
        // is expected to lead to the quality editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("flow_Id", 0)
                .putExtra("activity_type", "QualityComplainRequest")
                .putExtra("activity_title", "防水卷材")
                .putExtra("product_ucode", "cat_roll")
                .putExtra("product_erp_code", "C501");
        ProductListActivity products = StandIn.open(ProductListActivity.class, intent);
        // The adapter data may be null before loading, so the wait covers both the null and the
        // empty case.
        StandIn.await(() -> products.getAdapter().getData() != null && !products.getAdapter().getData().isEmpty());

        StandIn.row(products.getRecyclerView(), 0).performClick();
        QualityProductActivity editor = StandIn.next(products, QualityProductActivity.class);
        // The editor shows the name, number and unit of the first listed product.
        StandIn.await(() -> "SBS改性沥青防水卷材".equals(StandIn.text(editor, R.id.tv_productName)));
        assertEquals("ERP401", StandIn.text(editor, R.id.tv_productNumber));
        assertEquals("卷", StandIn.text(editor, R.id.tv_productUnit));
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProductsAndItsChangesAreSaved() {
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 原投诉");
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        rowView(list, position(list, draft.getTitle())).performClick();
        QualityEditActivity edit = StandIn.next(list, QualityEditActivity.class);
        // Both the title and the single saved product row must be loaded before the checks.
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)) && products(edit).size() == 1);
        assertEquals(ORDER_NO, StandIn.text(edit, R.id.et_debtConfirm));
        // 8桶 is the draft's bad quantity of 8 with the barrel unit.
        assertEquals("8桶", StandIn.text(productRow(edit, 0), R.id.tv_thirdContent));

        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 改投诉");
        // Only the title changes; the stored product is expected to keep its bad quantity of 8.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(mark + " 改投诉", detail(draft.getId()).getTitle());
        List<ComplainProduct.EntitiesEntity> stored = savedProducts(draft.getId());
        assertEquals(1, stored.size());
        assertEquals("8", stored.get(0).getComplainProduct().getBadnessQuantity());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedComplaintOpensItsDetailAndProduct() {
        ComplainDetail.EntityEntity.ComplainRequestEntity sent = draft(mark + " 已提交");
        // Submitting first makes the row open the detail screen and shows the retrieval button.
        submit(sent.getId());
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        QualityDetailActivity detail = StandIn.next(list, QualityDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals("涂料开桶后结块", StandIn.text(detail, R.id.tv_complainContent));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());

        RecyclerView products = (RecyclerView) detail.findViewById(R.id.rv_product);
        // The product list's adapter is set only once the detail has loaded, so the tap waits for
        // it.
        StandIn.await(() -> products.getAdapter() != null);
        StandIn.row(products, 0).performClick();
        QualityProductActivity product = StandIn.next(detail, QualityProductActivity.class);
        assertEquals("聚氨酯防水涂料", StandIn.text(product, R.id.tv_productName));
        assertEquals("苏州吴中商务中心", StandIn.text(product, R.id.tv_projectName));
        // The product opens with its saved bad quantity of 8 and the order's project.
        assertEquals("8", StandIn.text(product, R.id.et_badnessQuantity));
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 待删除");
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // A 500 response from the detail query is taken as the sign that the complaint is gone.
        assertEquals(500, Api.getDefault(1).getQualityCompDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        ComplainDetail.EntityEntity.ComplainRequestEntity draft = draft(mark + " 待提交");
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.clickGuardPassed(); // 提交 is guarded against double taps
        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The status is read from the reloaded row data before its label is checked.
        StandIn.await(() -> rows(list).get(position(list, draft.getTitle())).getComplainRequest().getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedComplaintIsRetrievedFromItsRowMenu() {
        ComplainDetail.EntityEntity.ComplainRequestEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        QualityComplainActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        // Retrieval is offered only on a submitted row, which is why submit runs before the list
        // opens.
        StandIn.rowMenu(rowView(list, position(list, sent.getTitle())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // The update sign turning true marks the reloaded row; after that the label is back to 待提交
        // and the server status is 0.
        StandIn.await(() -> rows(list).get(position(list, sent.getTitle())).getComplainRequest().isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getTitle())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static QualityComplainActivity openList() {
        // The activity type QualityComplainRequest is the same type string that submit passes to
        // doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityComplainActivity.class)
                .putExtra("activity_title", "产品质量投诉申请")
                .putExtra("activity_type", "QualityComplainRequest");
        return StandIn.open(QualityComplainActivity.class, intent);
    }

    private static QualityEditActivity openNewForm(QualityComplainActivity list) {
        // The add icon in the title bar opens an empty form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, QualityEditActivity.class);
    }

    /** The order field opens the approved sales orders; the seed's order fills the product tab. */
    @SuppressWarnings("unchecked")
    private static void pickOrder(QualityEditActivity edit) {
        edit.findViewById(R.id.et_debtConfirm).performClick();
        DebtConfFinishActivity orders = StandIn.next(edit, DebtConfFinishActivity.class);
        // orderRow returns -1 until the picker's list holds the seed's order, so the tap waits for
        // that row.
        StandIn.await(() -> orderRow(orders) >= 0);
        StandIn.row(orders.getRecyclerView(), orderRow(orders)).performClick();
        // Both the order number and the order's two products must be in place before callers touch
        // product rows.
        StandIn.await(() -> ORDER_NO.equals(StandIn.text(edit, R.id.et_debtConfirm)) && products(edit).size() == 2);
    }

    @SuppressWarnings("unchecked")
    private static int orderRow(DebtConfFinishActivity orders) {
        List<DebtConfirm.EntitiesEntity> rows = (List<DebtConfirm.EntitiesEntity>) orders.getAdapter().getData();
        // The null check ends the loop while the adapter has no data, so -1 keeps the wait going.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (ORDER_NO.equals(rows.get(i).getDebtConfirmation().getBillsNo())) {
                return i;
            }
        }
        return -1;
    }

    private static QualityProductActivity openProduct(QualityEditActivity edit, int position) {
        productRow(edit, position).performClick();
        return StandIn.next(edit, QualityProductActivity.class);
    }

    private static QualityProductFragment productTab(QualityEditActivity edit) {
        // Looks the product tab up among the form's fragments on each call rather than holding a
        // reference to it.
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityProductFragment) {
                return (QualityProductFragment) fragment;
            }
        }
        // An AssertionError names the missing tab instead of causing a null pointer later.
        throw new AssertionError("no product tab");
    }

    @SuppressWarnings("unchecked")
    private static List<ComplainProduct.EntitiesEntity> products(QualityEditActivity edit) {
        RecyclerView recycler = productTab(edit).getRecyclerView();
        List<ComplainProduct.EntitiesEntity> rows = (List<ComplainProduct.EntitiesEntity>)
                ((com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter<?>) recycler.getAdapter()).getData();
        // Null data becomes an empty list, so size checks inside await conditions return false
        // instead of throwing.
        return rows == null ? Collections.<ComplainProduct.EntitiesEntity>emptyList() : rows;
    }

    private static View productRow(QualityEditActivity edit, int position) {
        return StandIn.row(productTab(edit).getRecyclerView(), position);
    }

    @SuppressWarnings("unchecked")
    private static List<ComplainRequest.EntitiesEntity> rows(QualityComplainActivity list) {
        List<ComplainRequest.EntitiesEntity> rows = (List<ComplainRequest.EntitiesEntity>) list.getAdapter().getData();
        // Same null handling as products, for the complaint list.
        return rows == null ? Collections.<ComplainRequest.EntitiesEntity>emptyList() : rows;
    }

    private static int position(QualityComplainActivity list, String title) {
        List<ComplainRequest.EntitiesEntity> rows = rows(list);
        // Linear scan by title that returns -1 when absent; callers use this to await rows
        // appearing or going.
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getComplainRequest().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(QualityComplainActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft about the order's 聚氨酯涂料 (8 of 60 bad) saved through the app's own ApiService. */
    private static ComplainDetail.EntityEntity.ComplainRequestEntity draft(String title) {
        // Blocking on the first emission saves the draft before any screen opens; its content
        // 涂料开桶后结块 and bad quantity 8 are what the detail and revise tests read back.
        return Api.getDefault(1).addQualityComplain("", "8", "涂料开桶后结块", ORDER, "2018-07-05", "60", "403", "902",
                "13800000001", title).toBlocking().first().getEntity().getComplainRequest();
    }

    private static void submit(int id) {
        // Requires response code 200, so a failed submit stops the test here.
        assertEquals(200, Api.getDefault(1).doLock(id, "QualityComplainRequest", "complainRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static ComplainDetail.EntityEntity.ComplainRequestEntity detail(int id) {
        // Reads the server's copy directly, bypassing the screens.
        return Api.getDefault(1).getQualityCompDeatil(id).toBlocking().first().getEntity().getComplainRequest();
    }

    private static List<ComplainProduct.EntitiesEntity> savedProducts(int id) {
        // Fetches the complaint's stored product rows, which the create and revise tests count and
        // check.
        return Api.getDefault(1).getQualityProduct(id).toBlocking().first().getEntities();
    }
}
