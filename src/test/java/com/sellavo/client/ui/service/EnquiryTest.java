/*
 * Exercises the enquiry screens end to end under Robolectric against the StandIn backend, after a
 * login that runs before every test. Each test seeds its records through the app's own Api with
 * titles prefixed by a per-test mark, then drives the list, edit form, product editor and detail
 * screens through clicks. It checks results both on screen and by reading the saved records back
 * through the same Api. Helpers find list rows by title, so every lookup relies on the mark
 * keeping titles unique across tests sharing one backend.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.ui.service.activity.EnquiryDetailActivity;
import com.sellavo.client.ui.service.activity.EnquiryEditActivity;
import com.sellavo.client.ui.service.activity.EnquiryProAddActivity;
import com.sellavo.client.ui.service.activity.EnquiryProductActivity;
import com.sellavo.client.ui.service.activity.EnquiryRequestActivity;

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
 * Enquiry from EnquiryRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_enquiry, against the
 * stand-in backend; products through EnquiryProAddActivity (ENQUIRY_PRODUCT_INFO) and
 * EnquiryProductActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * nanoTime mark; searching or matching on it finds only that test's records.
     */
    private final String mark = "E" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyEnquiriesAndSearchNarrowsThem() {
        // Both titles share the mark, but only this one contains 卷材, which is what the later
        // search text relies on to leave exactly one row.
        EnquiryDetail.EntityEntity.EnquiryRequestEntity roll = draft(mark + " 卷材询价");
        EnquiryDetail.EntityEntity.EnquiryRequestEntity other = draft(mark + " 屋面询价");
        EnquiryRequestActivity list = openList();
        // The list fills asynchronously, so rows are looked up only after both drafts have
        // appeared.
        StandIn.await(() -> position(list, roll.getTitle()) >= 0 && position(list, other.getTitle()) >= 0);

        View row = rowView(list, position(list, roll.getTitle()));
        assertEquals(roll.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        // The second content line shows the project name that draft() sends.
        assertEquals("玄武湖隧道", StandIn.text(row, R.id.tv_secondContent));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 卷材");
        // With the mark plus 卷材 as the query, only the roll draft matches, so the narrowed list
        // has one row and that row is at position 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, roll.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newEnquiryIsSavedWithTheProductsAddedToIt() {
        EnquiryRequestActivity list = openList();
        EnquiryEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新询价");
        edit.findViewById(R.id.et_productName).performClick();
        // The comment gives the first product type as 卷材, and the final assertions expect this
        // first choice to be saved as product type 1.
        StandIn.choose(0); // 卷材
        // Indices 1, 0, 0 are expected to resolve to 江苏省--南京市--玄武区, as asserted on the saved
        // record.
        StandIn.pickRegion(edit, R.id.et_region, 1, 0, 0);
        pickFactory(edit, 1); // 南京工厂

        edit.findViewById(R.id.et_productDetail).performClick();
        EnquiryProAddActivity products = StandIn.next(edit, EnquiryProAddActivity.class);
        // A new product form starts without rows, so one is added before its fields can be filled.
        products.findViewById(R.id.tv_addItem).performClick();
        View row = productRow(products, 0);
        enter(row, R.id.et_productName, "SBS改性沥青卷材");
        enter(row, R.id.et_fetal, "聚酯胎");
        enter(row, R.id.et_usage, "1500");
        // The title-bar action returns the rows to the form, whose product field then shows the
        // row count, 共(1)条 for one product.
        products.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "共(1)条".equals(StandIn.text(edit, R.id.et_productDetail)));

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // Saving refreshes the list; the new record's id is read from its row, because the save
        // gives the test no id of its own.
        StandIn.await(() -> position(list, mark + " 新询价") >= 0);
        int id = rowOf(list, mark + " 新询价").getId();
        EnquiryDetail.EntityEntity.EnquiryRequestEntity saved = detail(id);
        assertEquals("南京工厂", saved.getEnquiryFactoryName());
        assertEquals("江苏省--南京市--玄武区", saved.getRegion());
        assertEquals(1, saved.getProductType());
        // The product inherits the enquiry's product type, so both carry 1.
        EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity product = products(id).get(0).getEnquiryProductInfo();
        assertEquals("SBS改性沥青卷材", product.getProductName());
        assertEquals("聚酯胎", product.getFetal());
        assertEquals("1500", product.getUsage());
        assertEquals(1, product.getEnquiryProductType());
    }

    @Test
    public void enquiryWithoutProductsIsRefused() {
        EnquiryRequestActivity list = openList();
        EnquiryEditActivity edit = openNewForm(list);
        fill(edit, mark + " 无产品");
        edit.findViewById(R.id.et_productName).performClick();
        StandIn.choose(1); // 涂料
        StandIn.pickRegion(edit, R.id.et_region, 1, 0, 0);
        pickFactory(edit, 0);

        edit.findViewById(R.id.btn_save).performClick();
        // The condition is already true, so the assertions below run without waiting on any state.
        StandIn.await(() -> true);

        // The refusal shows only as a bubble message; with no toast and an empty backend search on
        // the mark, the test confirms nothing was saved.
        assertEquals("产品信息不能为空", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, Api.getDefault(1).getEnquiryList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsProductsAndAnEditedProductIsSaved() {
        EnquiryDetail.EntityEntity.EnquiryRequestEntity draft = draft(mark + " 待修改");
        EnquiryRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // A draft row opens the edit form; a submitted row opens the detail screen instead, as the
        // detail test shows.
        rowView(list, position(list, draft.getTitle())).performClick();
        EnquiryEditActivity edit = StandIn.next(list, EnquiryEditActivity.class);
        // The form loads the draft's single product asynchronously, so the count text is the
        // signal that loading finished.
        StandIn.await(() -> "共(1)条".equals(StandIn.text(edit, R.id.et_productDetail)));
        assertEquals(draft.getTitle(), StandIn.text(edit, R.id.et_title));
        assertEquals("南京工厂", StandIn.text(edit, R.id.et_enquiryFactoryName));

        edit.findViewById(R.id.et_productDetail).performClick();
        EnquiryProAddActivity products = StandIn.next(edit, EnquiryProAddActivity.class);
        View row = productRow(products, 0);
        assertEquals("TPO高分子卷材", StandIn.text(row, R.id.et_productName));
        enter(row, R.id.et_usage, "2600");
        products.findViewById(R.id.tv_right_title).performClick();
        // Saving an existing record answers 修改成功 rather than the 新增成功 given for a new one.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        List<EnquiryProduct.EntitiesEntity> saved = products(draft.getId());
        // Still one product after the edit, so the edited row replaced the stored one instead of
        // being added beside it.
        assertEquals(1, saved.size());
        assertEquals("2600", saved.get(0).getEnquiryProductInfo().getUsage());
        assertEquals("TPO高分子卷材", saved.get(0).getEnquiryProductInfo().getProductName());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedEnquiryShowsItsDetailAndProduct() {
        EnquiryDetail.EntityEntity.EnquiryRequestEntity sent = draft(mark + " 已提交");
        // The record is locked through the Api before the list opens, so its row opens the detail
        // screen rather than the form.
        submit(sent.getId());
        EnquiryRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, position(list, sent.getTitle())).performClick();
        EnquiryDetailActivity detail = StandIn.next(list, EnquiryDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals("南京工厂", StandIn.text(detail, R.id.tv_enquiryFactoryName));
        assertEquals("卷材", StandIn.text(detail, R.id.tv_productType));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_product);
        // The product list gets its adapter only after the products load, so rows are read after
        // that.
        StandIn.await(() -> rows.getAdapter() != null);
        View row = StandIn.row(rows, 0);
        assertEquals("TPO高分子卷材", StandIn.text(row, R.id.tv_firstContent));

        row.performClick();
        EnquiryProductActivity product = StandIn.next(detail, EnquiryProductActivity.class);
        assertEquals("TPO高分子卷材", StandIn.text(product, R.id.et_productName));
        // 1200 and 单面 are the usage and single-or-double-sided values draft() stores for its
        // product.
        assertEquals("1200", StandIn.text(product, R.id.et_usage));
        assertEquals("单面", StandIn.text(product, R.id.et_singleOrSided));
        // The pack-model block stays hidden for this product.
        assertEquals(View.GONE, product.findViewById(R.id.ll_packModel).getVisibility());
    }

    /** Opened for a catalogue product (as ProductListActivity opens product editors). */
    @Test
    public void catalogueProductShowsItsNameAndModel() {
        // These extras open the product editor for a catalogue item instead of an enquiry row; its
        // name and model are expected to load from the catalogue rather than from any saved
        // enquiry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryProductActivity.class)
                .putExtra("flow_Id", 0)
                .putExtra("activity_type", "EnquiryRequest")
                .putExtra("activity_title", "产品信息编辑")
                .putExtra("flow_update_sign", true)
                .putExtra("product_parent_id", 402);
        EnquiryProductActivity product = StandIn.open(EnquiryProductActivity.class, intent);

        // The name arrives asynchronously, so the model is checked only once the name is present.
        StandIn.await(() -> "TPO高分子防水卷材".equals(StandIn.text(product, R.id.et_productName)));
        assertEquals("1.5mm", StandIn.text(product, R.id.et_model));
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        EnquiryDetail.EntityEntity.EnquiryRequestEntity draft = draft(mark + " 待删除");
        EnquiryRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_delete);
        StandIn.confirm();
        // The delete runs only after the confirmation dialog is accepted.
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // After deletion the detail call answers with code 500, which the test takes to mean the
        // record is gone.
        assertEquals(500, Api.getDefault(1).getEnquiryDetail(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        EnquiryDetail.EntityEntity.EnquiryRequestEntity draft = draft(mark + " 待提交");
        EnquiryRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getTitle())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is what a submitted record carries; its row badge then reads 审核中.
        StandIn.await(() -> rowOf(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getTitle())), R.id.btn_status));
        // A submitted enquiry is no longer flagged for update.
        assertTrue(!detail(draft.getId()).isUpdateSign());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static EnquiryRequestActivity openList() {
        // Without activity_type the list would not know which request kind to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryRequestActivity.class)
                .putExtra("activity_title", "询价申请")
                .putExtra("activity_type", "EnquiryRequest");
        return StandIn.open(EnquiryRequestActivity.class, intent);
    }

    private static EnquiryEditActivity openNewForm(EnquiryRequestActivity list) {
        // The title-bar image is the list's entry to an empty new-enquiry form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, EnquiryEditActivity.class);
    }

    /**
     * The title is the field later used to find the record, so callers pass a marked title.
     */
    private static void fill(EnquiryEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_contact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_contactTelphone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_projectName)).setText("玄武湖隧道");
        ((EditText) edit.findViewById(R.id.et_locationAddress)).setText("玄武大道8号");
    }

    /**
     * The factory field loads the factories and offers them in a dialog. Its tap is guarded
     * against double clicks, so it waits out the guard of the product-type tap before it.
     */
    private static void pickFactory(EnquiryEditActivity edit, int row) {
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_enquiryFactoryName).performClick();
        // Checking isShowing keeps a dialog that has already closed from satisfying the wait.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        StandIn.choose(row);
    }

    private static View productRow(EnquiryProAddActivity products, int position) {
        return StandIn.row((RecyclerView) products.findViewById(R.id.recycler_view), position);
    }

    /** A product field opens an input dialog whose 确定 writes the text back into the row. */
    private static void enter(View row, int field, String text) {
        row.findViewById(field).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Text goes into the dialog's input, and only the positive button copies it back; the
        // closing assertion checks that the copy happened.
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(text, StandIn.text(row, field));
    }

    private static int position(EnquiryRequestActivity list, String title) {
        // StandIn.position is expected to return a negative value when no row matches, which the
        // delete test relies on.
        return StandIn.position(list, (EnquiryRequest.EntitiesEntity row) -> title.equals(row.getEnquiryRequest().getTitle()));
    }

    private static EnquiryRequest.EntitiesEntity.EnquiryRequestEntity rowOf(EnquiryRequestActivity list, String title) {
        // Called only after the title is known to be listed; with no match the negative position
        // would make get throw.
        return ((EnquiryRequest.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getEnquiryRequest();
    }

    private static View rowView(EnquiryRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * A roll-product draft (南京玄武区, 南京工厂) with one product, saved through the app's own
     * ApiService with the query fields EnquiryAddModel builds.
     */
    private static EnquiryDetail.EntityEntity.EnquiryRequestEntity draft(String title) {
        // Keys follow an indexed-form pattern, with index 0 for the first product; a second
        // product would need keys with index 1.
        Map<String, Object> product = new HashMap<>();
        product.put("enquiryProductInfos[0].productName", "TPO高分子卷材");
        product.put("enquiryProductInfos[0].model", "1.5mm");
        product.put("enquiryProductInfos[0].usage", "1200");
        product.put("enquiryProductInfos[0].invokeStandard", "GB 27789");
        product.put("enquiryProductInfos[0].otherStandard", "");
        product.put("enquiryProductInfos[0].singleOrSided", "单面");
        product.put("enquiryProductInfos[0].fetal", "");
        product.put("enquiryProductInfos[0].totalThickness", "1.5");
        product.put("enquiryProductInfos[0].sheetThickness", "1.2");
        // toBlocking().first() waits for the single response, so the draft exists before any
        // screen opens. The returned entity carries the id and bill number the tests check.
        return Api.getDefault(1).addEnquiryRequest("", title, "张三", "玄武大道8号", 320102, 1, "13800000001", 302,
                "玄武湖隧道", product).toBlocking().first().getEntity().getEnquiryRequest();
    }

    private static void submit(int id) {
        // Asserting 200 makes a failed lock stop the test here instead of surfacing later as a
        // missing detail screen.
        assertEquals(200, Api.getDefault(1).doLock(id, "EnquiryRequest", "enquiryRequestDAO", 0).toBlocking().first().getRspCode());
    }

    private static EnquiryDetail.EntityEntity.EnquiryRequestEntity detail(int id) {
        return Api.getDefault(1).getEnquiryDetail(id).toBlocking().first().getEntity().getEnquiryRequest();
    }

    private static List<EnquiryProduct.EntitiesEntity> products(int id) {
        return Api.getDefault(1).getEnquiryProduct(id).toBlocking().first().getEntities();
    }
}
