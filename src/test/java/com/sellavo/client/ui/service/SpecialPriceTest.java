/*
 * Robolectric tests that drive the special price request screens from the request list. They cover
 * browsing and search, creating a request with one material, revising a draft's material price,
 * opening a submitted request's detail, and the row menu's delete, submit and retrieve. Each test
 * logs in, seeds its own requests through Api.getDefault(1) with titles that start with a
 * per-instance mark, opens the list with the extras built in openList, and moves from screen to
 * screen with StandIn.next. Results are checked on screen through view text and toasts, and in
 * storage by reading the request and its materials back with blocking API calls. Loads and saves
 * are waited for with StandIn.await before anything is asserted.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.ui.basic.common.BaseListFragment;
import com.sellavo.client.ui.service.activity.PriceReqDetailActivity;
import com.sellavo.client.ui.service.activity.PriceReqEditActivity;
import com.sellavo.client.ui.service.activity.PriceRequestActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.activity.ProductListActivity;
import com.sellavo.client.ui.service.activity.SpecialMaterialActivity;
import com.sellavo.client.ui.service.fragment.PriceProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Special price request from PriceRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_specialprice, against the
 * stand-in backend: the form tab with its finished project (seed 901) and the material tab
 * (PriceProductFragment, materials through the catalogue into SpecialMaterialActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPriceTest {
    /**
     * Every seeded or created request points at this project, and the form, list row and detail
     * are all expected to show the name below for it.
     */
    private static final int PROJECT = 901;
    private static final String PROJECT_NAME = "南京河西安置房项目";
    /**
     * Material id and name that addMaterial is expected to reach as the first product of the first
     * catalogue category, and that draft puts on every seeded request.
     */
    private static final int SBS = 401;
    private static final String SBS_NAME = "SBS改性沥青防水卷材";
    /**
     * Prefix for every title a test creates. System.nanoTime differs per test instance, so
     * searches and position lookups by title only match this test's own rows even when rows from
     * other tests remain in the backend.
     */
    private final String mark = "P" + System.nanoTime();

    /**
     * Runs before each test so every API call and screen acts as a logged-in user.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsWithTheirProjectAndSearchNarrowsThem() {
        // Two drafts are created in order, and the list is then expected to show the later one
        // above the earlier one.
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity older = draft(mark + " 一期卷材");
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity newer = draft(mark + " 二期卷材");
        PriceRequestActivity list = openList();
        // The list loads asynchronously, so both rows must be present before their positions are
        // compared.
        StandIn.await(() -> position(list, newer.getTitle()) >= 0 && position(list, older.getTitle()) >= 0);

        // A smaller index sits higher in the list, so the later draft comes first.
        assertTrue(position(list, newer.getTitle()) < position(list, older.getTitle()));
        View row = rowView(list, newer.getTitle());
        assertEquals(newer.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals(PROJECT_NAME, StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 一期");
        // The mark plus the first title's suffix matches only the older draft, so exactly one row
        // must remain, at index 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, older.getTitle()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestWithAMaterialAndATenderIsSaved() {
        PriceRequestActivity list = openList();
        PriceReqEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新建");
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        // Picking the project fills its address from the seeded record.
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", StandIn.text(edit, R.id.et_projectAddress));
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_projectNature).performClick();
        // Each tap opens a dialog whose option is chosen by index, and the saved record later
        // expects project nature index 2 to set the important flag.
        StandIn.choose(2);
        edit.findViewById(R.id.et_hasTender).performClick();
        StandIn.choose(0);
        StandIn.uploadPhoto(edit);
        // The tender field only shows the uploaded count once the photo upload finishes, so the
        // test waits for that text before moving on.
        StandIn.await(() -> "是，已上传(1)".equals(StandIn.text(edit, R.id.et_hasTender)));
        edit.findViewById(R.id.et_hasQuotation).performClick();
        StandIn.choose(1);
        edit.findViewById(R.id.et_signedContract).performClick();
        StandIn.choose(1);
        StandIn.enterLongText(edit, R.id.et_reason, "重点项目，竞争激烈");

        // addMaterial walks the catalogue to the material editor, which is expected to prefill the
        // seeded material's name.
        SpecialMaterialActivity material = addMaterial(edit);
        assertEquals(SBS_NAME, StandIn.text(material, R.id.et_materialName));
        ((EditText) material.findViewById(R.id.et_yearUsage)).setText("5000");
        ((EditText) material.findViewById(R.id.et_projectUsage)).setText("8000");
        ((EditText) material.findViewById(R.id.et_agentPrice)).setText("32");
        ((EditText) material.findViewById(R.id.et_specialPrice)).setText("28");
        // The editor derives the discount from the two prices: agent price 32 minus special price
        // 28 gives 4, shown as "4.0".
        assertEquals("4.0", StandIn.text(material, R.id.et_discountAmount));
        // The title bar's right action returns the material to the form, where the material tab
        // then counts one row besides its add row.
        material.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> materialRows(edit) == 1);

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // Saving returns to the list, which must show the new title before its id can be read and
        // the stored record fetched.
        StandIn.await(() -> position(list, mark + " 新建") >= 0);
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity saved = detail(row(list, mark + " 新建").getId());
        assertEquals(PROJECT, saved.getWaterproofProjectId());
        assertEquals(PROJECT_NAME, saved.getProjectName());
        // Project nature index 2 is stored as the important flag, tender chosen at index 0 is
        // stored as 1, and quotation chosen at index 1 as 0.
        assertTrue(saved.isImportantProject());
        assertEquals(1, saved.getHasTender());
        assertEquals(0, saved.getHasQuotation());
        assertEquals("重点项目，竞争激烈", saved.getReason());
        // The uploaded photo is stored as one attachment in the tender category of the saved
        // request.
        assertEquals(1, StandIn.attachments(saved.getId(), "specialPriceRequest_catagory_tender"));
        // The saved request holds exactly the material added in the editor, with the prices as
        // entered and the derived discount.
        SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity line = materials(saved.getId()).get(0).getMaterialSpecialPriceInfo();
        assertEquals(SBS, line.getMaterialId());
        assertEquals(SBS_NAME, line.getMaterialName());
        assertEquals("28", line.getSpecialPrice());
        assertEquals("4.0", line.getDiscountAmount());
    }

    @Test
    public void requestWithoutMaterialsIsRefusedAndNothingIsSaved() {
        // This is the same form as the create test, but no material is added, so the save must be
        // refused with a toast.
        PriceReqEditActivity edit = openNewForm(openList());
        fill(edit, mark + " 无材料");
        StandIn.pickFinishedProject(edit, R.id.et_projectName, PROJECT);
        StandIn.clickGuardPassed();
        edit.findViewById(R.id.et_projectNature).performClick();
        StandIn.choose(3);
        // All three yes/no fields get option 1, so only the missing material can block the save.
        for (int field : new int[]{R.id.et_hasTender, R.id.et_hasQuotation, R.id.et_signedContract}) {
            edit.findViewById(field).performClick();
            StandIn.choose(1);
        }

        edit.findViewById(R.id.btn_save).performClick();
        // Awaits a condition that is already true, giving the save's validation its turn before
        // the toast is read.
        StandIn.await(() -> true);

        assertEquals("产品信息不能为空", ShadowToast.getTextOfLatestToast());
        // Every title in this test starts with the mark, so an empty search result for it shows
        // the refused save stored nothing.
        assertEquals(0, Api.getDefault(1).getPriceRequestList(mark, 1, 10).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsMaterialWhosePriceIsChangedAndSaved() {
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity draft = draft(mark + " 原标题");
        PriceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // Tapping a draft's row opens the edit form, not the read-only detail.
        rowView(list, draft.getTitle()).performClick();
        PriceReqEditActivity edit = StandIn.next(list, PriceReqEditActivity.class);
        // The form loads the draft asynchronously, so its title is awaited before other fields are
        // read.
        StandIn.await(() -> draft.getTitle().equals(StandIn.text(edit, R.id.et_title)));
        assertEquals(PROJECT_NAME, StandIn.text(edit, R.id.et_projectName));
        assertEquals("重点项目", StandIn.text(edit, R.id.et_projectNature));
        // The material tab fills on its own load, and one material row besides the add row is
        // expected.
        StandIn.await(() -> materialRows(edit) == 1);

        RecyclerView materials = productTab(edit).getRecyclerView();
        assertEquals(SBS_NAME, StandIn.text(StandIn.row(materials, 0), R.id.tv_firstContent));
        StandIn.row(materials, 0).performClick();
        SpecialMaterialActivity material = StandIn.next(edit, SpecialMaterialActivity.class);
        // The draft was saved at 28. Changing it to 26 against agent price 32 makes the discount
        // 32 - 26 = 6, checked as "6.0" after saving.
        assertEquals("28", StandIn.text(material, R.id.et_specialPrice));
        ((EditText) material.findViewById(R.id.et_specialPrice)).setText("26");
        material.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> true); // the changed material reaches the material tab and the form
        ((EditText) edit.findViewById(R.id.et_title)).setText(mark + " 新标题");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Both the title and the material change are stored under the draft's existing id, not as
        // a new request.
        assertEquals(mark + " 新标题", detail(draft.getId()).getTitle());
        List<SpecialMaterial.EntitiesEntity> saved = materials(draft.getId());
        assertEquals(1, saved.size());
        assertEquals("26", saved.get(0).getMaterialSpecialPriceInfo().getSpecialPrice());
        assertEquals("6.0", saved.get(0).getMaterialSpecialPriceInfo().getDiscountAmount());
        StandIn.await(() -> position(list, mark + " 新标题") >= 0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestOpensItsDetailWithItsMaterial() {
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity sent = draft(mark + " 已提交");
        // The draft is submitted before the list opens, so its row opens the detail screen instead
        // of the form.
        submit(sent.getId());
        PriceRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        rowView(list, sent.getTitle()).performClick();
        PriceReqDetailActivity detail = StandIn.next(list, PriceReqDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(PROJECT_NAME, StandIn.text(detail, R.id.tv_projectName));
        assertEquals("重点项目", StandIn.text(detail, R.id.tv_projectNature));
        // The seeded draft was made without a tender, so the field shows the negative answer.
        assertEquals("否", StandIn.text(detail, R.id.tv_hasTender));
        RecyclerView materials = (RecyclerView) detail.findViewById(R.id.rv_product);
        // The material list's adapter may not exist until the detail's material call returns, so
        // both the adapter and its single row are awaited.
        StandIn.await(() -> materials.getAdapter() != null && materials.getAdapter().getItemCount() == 1);
        StandIn.row(materials, 0).performClick();
        SpecialMaterialActivity material = StandIn.next(detail, SpecialMaterialActivity.class);
        assertEquals(SBS_NAME, StandIn.text(material, R.id.et_materialName));
        assertEquals("32", StandIn.text(material, R.id.et_agentPrice));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity draft = draft(mark + " 待删除");
        PriceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        // Opens the row's menu and taps delete, which only runs after the confirm.
        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getTitle()) < 0);
        // Reading a deleted request's detail is expected to answer with code 500.
        assertEquals(500, Api.getDefault(1).getPriceRequestDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity draft = draft(mark + " 待提交");
        PriceRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, draft.getTitle()), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 is the submitted state, shown in the row's status badge and stored on the
        // request.
        StandIn.await(() -> row(list, draft.getTitle()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, draft.getTitle()), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedRequestIsRetrievedFromItsRowMenu() {
        SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity sent = draft(mark + " 待取回");
        submit(sent.getId());
        PriceRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getTitle()) >= 0);

        StandIn.rowMenu(rowView(list, sent.getTitle()), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a retrieve, the row carries the update flag and the stored status goes back to 0,
        // the draft state.
        StandIn.await(() -> row(list, sent.getTitle()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, sent.getTitle()), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static PriceRequestActivity openList() {
        // Title and type extras as the list screen receives them, and the type string is the same
        // one submit passes to doLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceRequestActivity.class)
                .putExtra("activity_title", "特价申请")
                .putExtra("activity_type", "SpecialPriceRequest");
        return StandIn.open(PriceRequestActivity.class, intent);
    }

    /** The list's "+" opens the two-tab form. */
    private static PriceReqEditActivity openNewForm(PriceRequestActivity list) {
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, PriceReqEditActivity.class);
    }

    private static void fill(PriceReqEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_totalWaterproofArea)).setText("12000");
    }

    /**
     * The material tab's "点击添加材料" row opens the catalogue; its first category lists the
     * products, and the first product opens the material editor.
     */
    private static SpecialMaterialActivity addMaterial(PriceReqEditActivity edit) {
        RecyclerView materials = productTab(edit).getRecyclerView();
        // The add row is always the tab's last row, so its index is the item count minus one.
        StandIn.row(materials, materials.getAdapter().getItemCount() - 1).findViewById(R.id.tv_addProduct).performClick();
        ProductCatalogActivity catalog = StandIn.next(edit, ProductCatalogActivity.class);
        StandIn.tapRow(catalog, 0);
        ProductListActivity products = StandIn.next(catalog, ProductListActivity.class);
        // The product list loads asynchronously, and its data may be null before the first
        // response.
        StandIn.await(() -> products.getAdapter().getData() != null && !products.getAdapter().getData().isEmpty());
        StandIn.row(products.getRecyclerView(), 0).performClick();
        SpecialMaterialActivity material = StandIn.next(products, SpecialMaterialActivity.class);
        // The editor fills the material name after its own load, so an empty name means it is not
        // ready yet.
        StandIn.await(() -> !StandIn.text(material, R.id.et_materialName).isEmpty());
        return material;
    }

    /**
     * Finds the material tab among the form's fragments, and fails the test at once with an
     * AssertionError when none is present.
     */
    private static PriceProductFragment productTab(PriceReqEditActivity edit) {
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PriceProductFragment) {
                return (PriceProductFragment) fragment;
            }
        }
        throw new AssertionError("no material tab");
    }

    /** The material rows of the material tab (its last row is the add row). */
    private static int materialRows(PriceReqEditActivity edit) {
        BaseListFragment<?, ?, ?> tab = productTab(edit);
        // Subtracting the add row makes an empty tab count 0, which the awaits use to detect a
        // material arriving.
        return tab.getRecyclerView().getAdapter().getItemCount() - 1;
    }

    /**
     * Gives the index of the row with the given title, or a negative value when none matches, and
     * the tests rely on both outcomes in >= 0 and < 0 waits.
     */
    private static int position(PriceRequestActivity list, String title) {
        // The explicit type argument gives the lambda its row type.
        return StandIn.<SpecialRequest.EntitiesEntity>position(list, row -> title.equals(row.getSpecialPriceRequestDTO().getTitle()));
    }

    private static SpecialRequest.EntitiesEntity.SpecialPriceRequestDTOEntity row(PriceRequestActivity list, String title) {
        // Reads the request behind a row, and is only valid once position has found it, since a
        // negative index would throw.
        return ((SpecialRequest.EntitiesEntity) list.getAdapter().getData().get(position(list, title))).getSpecialPriceRequestDTO();
    }

    private static View rowView(PriceRequestActivity list, String title) {
        return StandIn.row(list.getRecyclerView(), position(list, title));
    }

    /**
     * A draft for the seeded project, important, without tender, quotation or contract, with one
     * SBS material (agent price 32, special price 28), saved through the app's own ApiService as
     * PriceReqAddModel sends it.
     */
    private static SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity draft(String title) {
        // Material fields are sent as indexed form keys, here the single entry at index 0. Its
        // discount of 4 is agent price 32 minus special price 28.
        Map<String, Object> material = new HashMap<>();
        material.put("materialSpecialPriceInfos[0].material.id", SBS);
        material.put("materialSpecialPriceInfos[0].yearUsage", "5000");
        material.put("materialSpecialPriceInfos[0].projectUsage", "8000");
        material.put("materialSpecialPriceInfos[0].agentPrice", "32");
        material.put("materialSpecialPriceInfos[0].specialPrice", "28");
        material.put("materialSpecialPriceInfos[0].discountAmount", "4");
        // Runs synchronously through toBlocking, so the returned DTO already carries the new id,
        // bill number and title that the tests look up.
        return Api.getDefault(1).addPriceRequest("", PROJECT, "12000", title, 0, true, false, 0, 0, "", "", "重点项目让利",
                "13800000001", "张三", false, false, material).toBlocking().first().getEntity().getSpecialPriceRequestDTO();
    }

    private static void submit(int id) {
        // Submits the request as the row menu would, and any code other than 200 fails the test
        // during setup.
        assertEquals(200, Api.getDefault(1).doLock(id, "SpecialPriceRequest", "specialPriceRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static SpecialReqDetail.EntityEntity.SpecialPriceRequestDTOEntity detail(int id) {
        return Api.getDefault(1).getPriceRequestDeatil(id).toBlocking().first().getEntity().getSpecialPriceRequestDTO();
    }

    /**
     * Returns the material lines stored for a request, each wrapping its price info.
     */
    private static List<SpecialMaterial.EntitiesEntity> materials(int id) {
        return Api.getDefault(1).getPriceMaterial(id).toBlocking().first().getEntities();
    }
}
