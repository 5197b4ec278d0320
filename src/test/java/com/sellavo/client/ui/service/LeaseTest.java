/*
 * Robolectric tests for equipment lease requests: the list and its search, a new request with
 * equipment picked from the catalogue, revising a draft's equipment line, the detail of a
 * submitted request, and deleting and submitting from a row's menu. Drafts are seeded through
 * Api.getDefault(1), and the screens are opened from LeaseRequestActivity with the extras from
 * openList. Equipment lines live in the form's LeaseProductFragment, whose last adapter row is the
 * "+" row. A new line is made by picking a tool in the catalogue, which opens
 * LeaseProductActivity; its title-bar confirm adds the line to the fragment. Rows are found by
 * project name, and results are checked on the screen and again through API reads.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.ui.service.activity.LeaseDetailActivity;
import com.sellavo.client.ui.service.activity.LeaseEditActivity;
import com.sellavo.client.ui.service.activity.LeaseProductActivity;
import com.sellavo.client.ui.service.activity.LeaseRequestActivity;
import com.sellavo.client.ui.service.fragment.LeaseProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Equipment lease from LeaseRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_equip, against the
 * stand-in backend; equipment lines through LeaseProductFragment, the catalogue and
 * LeaseProductActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {
    /**
     * JUnit builds a new instance per test, so the nanoTime prefix keeps each test's project names
     * unique among rows left in the backend.
     */
    private final String mark = "L" + System.nanoTime();

    /**
     * This runs before every test so each one starts as the default account.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyRequestsAndSearchNarrowsThem() {
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity roof = draft(mark + " 屋面工程");
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity basement = draft(mark + " 地下室工程");
        LeaseRequestActivity list = openList();
        // Both seeded drafts must be loaded before any row is read.
        StandIn.await(() -> position(list, roof.getProjectName()) >= 0 && position(list, basement.getProjectName()) >= 0);

        View row = rowView(list, position(list, roof.getProjectName()));
        // A row shows the draft's bills number and its contact in the second content field.
        assertEquals(roof.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 地下室");
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, basement.getProjectName()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newRequestIsSavedWithTheEquipmentPickedFromTheCatalogue() {
        LeaseRequestActivity list = openList();
        LeaseEditActivity edit = openNewForm(list);
        fill(edit, mark + " 新租赁");
        // Picker indices 0, 0, 1 give "上海市--上海市--浦东新区", the region asserted on the stored request.
        StandIn.pickRegion(edit, R.id.et_region, 0, 0, 1);
        StandIn.enterLongText(edit, R.id.et_leaseReason, "屋面热熔施工");

        // Tool 405 is picked under 施工机具; the line editor opens prefilled with that product.
        LeaseProductActivity line = pickEquipment(edit, 405); // 热熔焊枪
        ((EditText) line.findViewById(R.id.et_quantity)).setText("2");
        ((EditText) line.findViewById(R.id.et_leaseDay)).setText("30");
        ((EditText) line.findViewById(R.id.et_remark)).setText("含备用喷头");
        // The title-bar confirm adds the line to the form, leaving two adapter rows: the picked
        // line and the "+" row.
        line.findViewById(R.id.tv_right_title).performClick();
        RecyclerView lines = products(edit).getRecyclerView();
        StandIn.await(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("热熔焊枪", StandIn.text(StandIn.row(lines, 0), R.id.tv_firstContent));
        // The quantity is shown with the unit 台, so "2" reads "2台".
        assertEquals("2台", StandIn.text(StandIn.row(lines, 0), R.id.tv_secondContent));

        // Unlike the join form, saving here needs no confirmation dialog.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, mark + " 新租赁") >= 0);
        // The new request's id comes from the refreshed list row.
        int id = rowOf(list, mark + " 新租赁").getId();
        assertEquals("上海市--上海市--浦东新区", detail(id).getRegion());
        // The stored line keeps the picked product id, quantity, lease days and remark.
        LeaseProduct.EntitiesEntity.LeaseProductDTOEntity saved = lines(id).get(0).getLeaseProductDTO();
        assertEquals(405, saved.getProductId());
        assertEquals(2, saved.getQuantity());
        assertEquals(30, saved.getLeaseDay());
        assertEquals("含备用喷头", saved.getRemark());
    }

    @Test
    public void quantityThatIsNotANumberIsRefused() {
        LeaseRequestActivity list = openList();
        LeaseEditActivity edit = openNewForm(list);
        // Tool 406 is picked, and a non-numeric quantity is typed.
        LeaseProductActivity line = pickEquipment(edit, 406);
        ((EditText) line.findViewById(R.id.et_quantity)).setText("两台");
        ((EditText) line.findViewById(R.id.et_leaseDay)).setText("30");

        line.findViewById(R.id.tv_right_title).performClick();
        // The await is given a condition that is already true so the refused confirm has run
        // before the checks.
        StandIn.await(() -> true);

        // The confirm is refused with a bubble message; the editor stays open and the form still
        // has only its "+" row.
        assertEquals("请输入数字格式", StandIn.bubbleText());
        assertFalse(line.isFinishing());
        assertEquals(1, products(edit).getRecyclerView().getAdapter().getItemCount()); // the "+" row only
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftOpensWithItsEquipmentAndAnEditedLineIsSaved() {
        // The draft starts with one line: tool 406, quantity 1, 10 days.
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity draft = draft(mark + " 待修改");
        LeaseRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        rowView(list, position(list, draft.getProjectName())).performClick();
        LeaseEditActivity edit = StandIn.next(list, LeaseEditActivity.class);
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        RecyclerView lines = products(edit).getRecyclerView();
        // Two adapter rows means the saved line plus the "+" row, so the existing equipment has
        // loaded.
        StandIn.await(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("1台", StandIn.text(StandIn.row(lines, 0), R.id.tv_secondContent));

        // Tapping an existing line reopens its editor on that product; only the quantity is
        // changed.
        StandIn.row(lines, 0).performClick();
        LeaseProductActivity line = StandIn.next(edit, LeaseProductActivity.class);
        assertEquals("卷材切割机", StandIn.text(line, R.id.tv_productName));
        ((EditText) line.findViewById(R.id.et_quantity)).setText("3");
        line.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "3台".equals(StandIn.text(StandIn.row(lines, 0), R.id.tv_secondContent)));

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The edit replaces the line rather than adding one; the lease days stay 10 because only
        // the quantity changed.
        List<LeaseProduct.EntitiesEntity> saved = lines(draft.getId());
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getLeaseProductDTO().getQuantity());
        assertEquals(10, saved.get(0).getLeaseProductDTO().getLeaseDay());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedRequestShowsItsDetailAndEquipment() {
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity sent = draft(mark + " 已提交");
        // The request is submitted through the API so the list shows it as submitted before the
        // screen opens.
        submit(sent.getId());
        LeaseRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        // A submitted row opens the detail screen, which shows the region and receiver saved by
        // draft.
        rowView(list, position(list, sent.getProjectName())).performClick();
        LeaseDetailActivity detail = StandIn.next(list, LeaseDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals("江苏省--南京市--建邺区", StandIn.text(detail, R.id.tv_region));
        assertEquals("李四", StandIn.text(detail, R.id.tv_receiveMan));
        // The retrieve button is visible on a submitted request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
        RecyclerView lines = (RecyclerView) detail.findViewById(R.id.rv_product);
        // The product list gets its adapter only after the lines load.
        StandIn.await(() -> lines.getAdapter() != null);
        assertEquals("卷材切割机", StandIn.text(StandIn.row(lines, 0), R.id.tv_firstContent));

        // A line opened from the detail shows its stored values, and its confirm is hidden, so it
        // is read only.
        StandIn.row(lines, 0).performClick();
        LeaseProductActivity line = StandIn.next(detail, LeaseProductActivity.class);
        assertEquals("1", StandIn.text(line, R.id.et_quantity));
        assertEquals("10", StandIn.text(line, R.id.et_leaseDay));
        assertEquals(View.GONE, line.findViewById(R.id.tv_right_title).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity draft = draft(mark + " 待删除");
        LeaseRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // The row menu's delete asks for confirmation before anything is removed.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row disappears from the list, and the detail call then answers 500 for the deleted
        // id.
        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        assertEquals(500, Api.getDefault(1).getLeaseDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity draft = draft(mark + " 待提交");
        LeaseRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // Submitting from the row menu also asks for confirmation.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 shows as 审核中 on the row and is stored on the backend.
        StandIn.await(() -> rowOf(list, draft.getProjectName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static LeaseRequestActivity openList() {
        // These are the title and activity_type extras the service menu passes; the type is also
        // the flow key used by submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseRequestActivity.class)
                .putExtra("activity_title", "工器具租赁申请")
                .putExtra("activity_type", "flow_equipmentLease");
        return StandIn.open(LeaseRequestActivity.class, intent);
    }

    private static LeaseEditActivity openNewForm(LeaseRequestActivity list) {
        // The title-bar "+" opens an empty form.
        list.findViewById(R.id.img_right_title).performClick();
        return StandIn.next(list, LeaseEditActivity.class);
    }

    /**
     * This fills the typed fields a new request needs; the project name is the key later lookups
     * use.
     */
    private static void fill(Activity edit, String projectName) {
        ((EditText) edit.findViewById(R.id.et_concact)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_receiveMan)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_receiveTelephone)).setText("13900000002");
        ((EditText) edit.findViewById(R.id.et_projectName)).setText(projectName);
        ((EditText) edit.findViewById(R.id.et_receiveAddr)).setText("张江路88号");
    }

    /** The "产品录入" tab of the form. */
    private static LeaseProductFragment products(LeaseEditActivity edit) {
        // The product tab is found by type among the form's fragments; the test fails outright if
        // it is missing.
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeaseProductFragment) {
                return (LeaseProductFragment) fragment;
            }
        }
        throw new AssertionError("no product tab");
    }

    /** The product tab's "+" opens the catalogue, where a tool opens the line editor for it. */
    private static LeaseProductActivity pickEquipment(LeaseEditActivity edit, int toolId) {
        RecyclerView lines = products(edit).getRecyclerView();
        // The "+" sits in the adapter's last row, so its index is item count minus 1.
        View add = StandIn.row(lines, lines.getAdapter().getItemCount() - 1).findViewById(R.id.tv_addProduct);
        LeaseProductActivity line = StandIn.pickProduct(edit, add, "施工机具", toolId, LeaseProductActivity.class);
        // The editor loads the product asynchronously, and a non-empty name means it has arrived.
        StandIn.await(() -> !StandIn.text(line, R.id.tv_productName).isEmpty());
        return line;
    }

    private static int position(LeaseRequestActivity list, String projectName) {
        // This matches on the project name inside each row and returns the first matching index,
        // or a negative value when none matches.
        return StandIn.position(list, (LeaseRequest.EntitiesEntity row) -> projectName.equals(row.getEquipmentLeaseRequest().getProjectName()));
    }

    private static LeaseRequest.EntitiesEntity.EquipmentLeaseRequestEntity rowOf(LeaseRequestActivity list, String projectName) {
        // This is only called once the row exists; an absent name gives a negative index and the
        // get throws.
        return ((LeaseRequest.EntitiesEntity) list.getAdapter().getData().get(position(list, projectName))).getEquipmentLeaseRequest();
    }

    private static View rowView(LeaseRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A draft (南京建邺区) leasing one 卷材切割机 for 10 days, saved through the app's own ApiService. */
    private static LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity draft(String projectName) {
        // The arguments are positional; among them are the region code 320105, the product "406"
        // with quantity "1", and a lease of "10" days, which the tests assert later.
        return Api.getDefault(1).addLeaseRequest("", "张三", "10", "地下室卷材裁切", 320105, "406", "1", projectName,
                "江东中路88号", "李四", "13900000002", "备用", "13800000001")
                .toBlocking().first().getEntity().getEquipmentLeaseRequestDTO();
    }

    private static void submit(int id) {
        // doLock with the lease flow key and its DAO name submits the request, and the call must
        // answer 200.
        assertEquals(200, Api.getDefault(1).doLock(id, "flow_equipmentLease", "equipmentLeaseRequestDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static LeaseDetail.EntityEntity.EquipmentLeaseRequestDTOEntity detail(int id) {
        return Api.getDefault(1).getLeaseDeatil(id).toBlocking().first().getEntity().getEquipmentLeaseRequestDTO();
    }

    /**
     * This returns the stored equipment lines of a request, used to check what the form saved.
     */
    private static List<LeaseProduct.EntitiesEntity> lines(int id) {
        return Api.getDefault(1).getLeaseProduct(id).toBlocking().first().getEntities();
    }
}
