/*
 * Robolectric tests that drive the join-application screens end to end and check both the views
 * and what the API stores afterwards. Each test seeds applications through Api.getDefault(1) and
 * opens JoinApplyActivity with the extras from openList. It then waits for the adapter rows, taps
 * through the product-line dialog, the edit form or the detail screen, and asserts on views,
 * toasts and the stored records. The helpers approve and sendBack log in as the manager account
 * and restore the default login in a finally block, so every test starts and ends as the same
 * user. List rows are found by bills number, and stored applications by name.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.activity.EmployeeListActivity;
import com.sellavo.client.ui.service.activity.JoinApplyActivity;
import com.sellavo.client.ui.service.activity.JoinDetailActivity;
import com.sellavo.client.ui.service.activity.JoinEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Join application from JoinApplyActivity, opened as ServiceFragment opens it
 * for its local tile ucode_joinapply: the product-line dialog, the personal or company form with
 * its region, document receiver and six photo categories, submitting, revising a returned one.
 * agent01 of the seed has joined 防水涂料.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinApplyTest {
    /**
     * One flow key serves both as the list's activity_type extra and as the flow argument of
     * getFlowTrace, doForward and doBack, so the screen and the workflow calls address the same
     * process.
     */
    private static final String KEY = "flow_join_apply_audit";
    /**
     * These are the six attachment categories a company application carries, in the same order as
     * PHOTO_FIELDS; the code only ever loops over each array on its own and never pairs them by
     * index.
     */
    private static final String[] PHOTOS = {"joinapply_category_bussiness_license", "joinapply_category_tax_reg_license",
            "joinapply_category_orgcode_license", "joinapply_category_legalperson_idcard",
            "joinapply_category_ensureperson_idcard", "joinapply_category_supervisor_idcard"};
    /**
     * These are the form's six upload fields; once a field holds a photo, its text reads
     * "上传附件(1)".
     */
    private static final int[] PHOTO_FIELDS = {R.id.et_bussinessLicense, R.id.et_taxRegLicense, R.id.et_orgcodeLicense,
            R.id.et_legalpersonId, R.id.et_ensurepersonId, R.id.et_supervisorId};

    /**
     * JUnit builds a new instance for each test, so every test gets its own prefix, e.g.
     * "M123456789 卷材加盟". Name lookups therefore cannot match rows left in the backend by earlier
     * tests or runs.
     */
    private final String mark = "M" + System.nanoTime();

    /**
     * This runs before every test so each one starts as the default account; approve and sendBack
     * switch users only inside try/finally.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ my applications

    @Test
    public void listShowsMyApplicationsWithTheirStatesAndNoRowMenu() {
        // Two applications for the same line: one stays pending, the other is sent back, so the
        // list holds one row in each state.
        JoinApply.EntitiesEntity.JoinApplyEntity sent = apply(mark + " 卷材加盟", "join_roll");
        JoinApply.EntitiesEntity.JoinApplyEntity returned = apply(mark + " 退回的加盟", "join_roll");
        sendBack(returned.getId());
        JoinApplyActivity list = openList();
        // The list loads asynchronously, so the test waits until both bills numbers appear in the
        // adapter data before it reads any row view.
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0 && position(list, returned.getBillsNo()) >= 0);

        // join_roll is shown under its product name, and a pending application reads 待审核.
        View row = rowView(list, position(list, sent.getBillsNo()));
        assertEquals("防水卷材", StandIn.text(row, R.id.tv_firstContent));
        assertEquals("待审核", StandIn.text(row, R.id.btn_status));
        // This list offers no per-row menu, so the overflow icon stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.img_more).getVisibility());
        // A returned application reads 待提交, and its bills number is drawn in the red resource
        // colour.
        View back = rowView(list, position(list, returned.getBillsNo()));
        assertEquals("待提交", StandIn.text(back, R.id.btn_status));
        assertEquals(list.getResources().getColor(R.color.red),
                ((android.widget.TextView) back.findViewById(R.id.tv_billsNo)).getCurrentTextColor());
        // The search box is hidden on this list.
        assertEquals(View.GONE, list.findViewById(R.id.et_query).getVisibility());
    }

    // ------------------------------------------------------------------ product-line dialog

    @Test
    public void joinedProductLineOpensItsOwnApplication() {
        // This application is approved end to end, so its product line counts as joined.
        JoinApply.EntitiesEntity.JoinApplyEntity joined = apply(mark + " 保温加盟", "join_insulation");
        approve(joined.getId());
        // The newest row is listed above the joined one, which is why the wait below asks for a
        // position greater than 0, not merely present.
        apply(mark + " 卷材加盟", "join_roll"); // the newest row, above the joined one
        JoinApplyActivity list = openList();
        StandIn.await(() -> position(list, joined.getBillsNo()) > 0);

        MaterialDialog dialog = productDialog(list);
        // The dialog lists the four lines in fixed order, with joined ones suffixed "---已加盟";
        // index 3 is the insulation line approved above.
        assertEquals(Arrays.asList("防水卷材", "防水涂料---已加盟", "防水施工", "防水保温---已加盟"), texts(dialog));
        // Choosing a joined line leads to the detail of that application, not to an empty form.
        StandIn.choose(3);

        JoinDetailActivity detail = StandIn.next(list, JoinDetailActivity.class);
        StandIn.await(() -> joined.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals(mark + " 保温加盟", StandIn.text(detail, R.id.tv_name));
    }

    // ------------------------------------------------------------------ fill in and submit

    @Test
    public void companyApplicationIsSubmittedToTheChosenReceiverWithItsSixPhotos() {
        JoinApplyActivity list = openList();
        StandIn.await(() -> !rows(list).isEmpty());
        // Index 2 is 防水施工 in the dialog order asserted above, which is the product name checked on
        // the stored row.
        JoinEditActivity edit = newForm(list, 2);
        StandIn.await(() -> "张三".equals(StandIn.text(edit, R.id.et_name)));

        // Tapping the company option switches the form to a company application and refills the
        // name and main-project fields from company data.
        edit.findViewById(R.id.ll_companySign).performClick();
        StandIn.await(() -> "华东代理商有限公司".equals(StandIn.text(edit, R.id.et_name)));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_companySign)).isChecked());
        assertEquals("住宅及商业项目防水", StandIn.text(edit, R.id.et_mainProject));
        ((EditText) edit.findViewById(R.id.et_name)).setText(mark + " 华东防水施工");
        // Picker indices 0, 0, 1 yield the region "上海市--上海市--浦东新区" and locality 310115, both
        // asserted below.
        StandIn.pickRegion(edit, R.id.et_area, 0, 0, 1);
        pickReceiver(edit, "赵主管");
        // The six photos are attached one at a time, and each field is awaited until its count
        // reads one before the next is attached.
        for (int field : PHOTO_FIELDS) {
            StandIn.attachPhoto(edit, field);
            StandIn.await(() -> "上传附件(1)".equals(StandIn.text(edit, field)));
        }

        // Saving asks for confirmation first; after a confirmed save the form shows 新增成功 and
        // finishes itself.
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());

        // The new row is looked up by name through the API, not through the screen.
        JoinApply.EntitiesEntity.JoinApplyEntity row = stored(mark + " 华东防水施工");
        // A submitted application has apply state 1 and workflow state 1.
        assertEquals(1, row.getApplyState());
        assertEquals(1, row.getWftFlowState());
        assertEquals("防水施工", row.getProductName());
        JoinDetail.PropertiesEntity.JoinApplyEntity saved = detail(row.getId());
        assertEquals(1, saved.getAgentSign());
        assertEquals("上海市--上海市--浦东新区", saved.getArea());
        assertEquals(310115, saved.getLocalityId());
        // The first flow-trace entry records the receiver picked on the form.
        assertEquals("赵主管", Api.getDefault(1).getFlowTrace(row.getId(), KEY).toBlocking().first()
                .getEntities().get(0).getFlowHistoryStepDTO().getReceiveUser());
        for (String category : PHOTOS) {
            // The category doubles as the failure message, so a missing photo names its category.
            assertEquals(category, 1, StandIn.attachments(row.getId(), category));
        }
        // The list screen left open behind the form refreshes to include the new row.
        StandIn.await(() -> position(list, row.getBillsNo()) >= 0);
    }

    @Test
    public void personalApplicationWithoutTheGuarantorsIdIsRefused() {
        JoinApplyActivity list = openList();
        StandIn.await(() -> !rows(list).isEmpty());
        // Index 0 opens a personal form for the first line.
        JoinEditActivity edit = newForm(list, 0);
        StandIn.await(() -> "张三".equals(StandIn.text(edit, R.id.et_name)));
        ((EditText) edit.findViewById(R.id.et_name)).setText(mark + " 个人加盟");
        pickReceiver(edit, "王经理");
        // No photos are attached, so the guarantor's ID and the other uploads stay empty.
        StandIn.enterLongText(edit, R.id.et_mainProject, "住宅防水");

        edit.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        // The await is given a condition that is already true so the save's follow-up work runs
        // before the checks.
        StandIn.await(() -> true);

        // The refusal comes as a bubble message only; no toast is shown and nothing is stored.
        assertEquals("请上传附件", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The overload that takes an API list is used here, matching rows by name through each
        // row's detail.
        assertTrue(position(Api.getDefault(1).getJoinApplyList("openapi", 1, 100).toBlocking().first().getEntities(),
                mark + " 个人加盟") < 0);
    }

    // ------------------------------------------------------------------ revise a returned application

    @Test
    public void returnedApplicationIsRevisedAndSubmittedAgain() {
        JoinApply.EntitiesEntity.JoinApplyEntity sent = apply(mark + " 退回的申请", "join_roll");
        // Only two photo categories are attached, so the reopened form can be awaited on the
        // supervisor field's count.
        StandIn.attachTo(sent.getId(), "joinapply_category_ensureperson_idcard");
        StandIn.attachTo(sent.getId(), "joinapply_category_supervisor_idcard");
        sendBack(sent.getId());
        JoinApplyActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);
        View row = rowView(list, position(list, sent.getBillsNo()));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        // Tapping a returned row opens the edit form rather than the detail screen.
        row.performClick();
        JoinEditActivity edit = StandIn.next(list, JoinEditActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo))
                && "上传附件(1)".equals(StandIn.text(edit, R.id.et_supervisorId)));
        assertEquals(mark + " 退回的申请", StandIn.text(edit, R.id.et_name));
        // The receiver row is hidden while revising.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_receiveMan).getVisibility());
        ((EditText) edit.findViewById(R.id.et_address)).setText("南京市玄武区中山路8号");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        // A revision reports 修改成功 instead of 新增成功.
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The typed address is the stored one, and the application goes back to submitted (apply
        // state and workflow state 1).
        assertEquals("南京市玄武区中山路8号", detail(sent.getId()).getAddress());
        JoinApply.EntitiesEntity.JoinApplyEntity again = stored(mark + " 退回的申请");
        assertEquals(1, again.getApplyState());
        assertEquals(1, again.getWftFlowState());
        // The open list's row updates its own apply state too, not just the backend record.
        StandIn.await(() -> rows(list).get(position(list, sent.getBillsNo())).getJoinApply().getApplyState() == 1);
    }

    @Test
    public void revisedCompanyApplicationStaysACompanyApplication() {
        // agentSign 1 marks a company application; all six categories are attached so the revised
        // form has every upload filled.
        JoinApply.EntitiesEntity.JoinApplyEntity sent = apply(mark + " 公司申请", "join_roll", 1);
        for (String category : PHOTOS) {
            StandIn.attachTo(sent.getId(), category);
        }
        sendBack(sent.getId());
        JoinApplyActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        rowView(list, position(list, sent.getBillsNo())).performClick();
        JoinEditActivity edit = StandIn.next(list, JoinEditActivity.class);
        // The form is awaited until each of the six upload fields shows one attachment.
        StandIn.await(() -> {
            for (int field : PHOTO_FIELDS) {
                if (!"上传附件(1)".equals(StandIn.text(edit, field))) {
                    return false;
                }
            }
            return true;
        });
        // Reopening keeps the company option checked, and saving leaves agentSign at 1.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_companySign)).isChecked());
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, detail(sent.getId()).getAgentSign());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedApplicationOpensItsDetail() {
        JoinApply.EntitiesEntity.JoinApplyEntity sent = apply(mark + " 待审核", "join_roll");
        JoinApplyActivity list = openList();
        StandIn.await(() -> position(list, sent.getBillsNo()) >= 0);

        // Tapping a pending row opens the detail screen, which shows the sign as 个人名义, the region
        // from apply's codes and the applicant account.
        rowView(list, position(list, sent.getBillsNo())).performClick();
        JoinDetailActivity detail = StandIn.next(list, JoinDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));
        assertEquals(mark + " 待审核", StandIn.text(detail, R.id.tv_name));
        assertEquals("个人名义", StandIn.text(detail, R.id.tv_agentSign));
        assertEquals("江苏省--南京市--玄武区", StandIn.text(detail, R.id.tv_locality));
        assertEquals("agent01", StandIn.text(detail, R.id.tv_useName));
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment gives its join tile. */
    private static JoinApplyActivity openList() {
        // These are the same title and activity_type extras ServiceFragment passes for this tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinApplyActivity.class)
                .putExtra("activity_title", "加盟申请")
                .putExtra("activity_type", KEY);
        return StandIn.open(JoinApplyActivity.class, intent);
    }

    /** The list's "+" asks for the product lines and offers them in a dialog. */
    private static MaterialDialog productDialog(JoinApplyActivity list) {
        // The previous latest dialog is kept so the wait can tell the product dialog apart from
        // one left over from an earlier step.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        StandIn.clickGuardPassed();
        list.findViewById(R.id.img_right_title).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The "+" handler shows a MaterialDialog; the cast fails if another dialog type appears.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog's CharSequence items are turned into strings so they compare equal to a List of
     * String literals.
     */
    private static List<String> texts(MaterialDialog dialog) {
        List<String> texts = new java.util.ArrayList<>();
        for (CharSequence item : dialog.getItems()) {
            texts.add(item.toString());
        }
        return texts;
    }

    /** A product line without an editable application of mine opens an empty form. */
    private static JoinEditActivity newForm(JoinApplyActivity list, int line) {
        // The dialog is opened afresh each time; line is the index of the item chosen, and the
        // helper returns the edit activity it starts.
        productDialog(list);
        StandIn.choose(line);
        return StandIn.next(list, JoinEditActivity.class);
    }

    /** The receiver field opens the handler picker, whose 确定 hands the person back. */
    private static void pickReceiver(JoinEditActivity edit, String name) {
        // The receiver field starts EmployeeListActivity; the wanted person is found by name once
        // the picker's rows have loaded.
        edit.findViewById(R.id.et_receiveMan).performClick();
        EmployeeListActivity picker = StandIn.next(edit, EmployeeListActivity.class);
        StandIn.await(() -> StandIn.position(picker, (com.sellavo.client.bean.Employee.EntitiesEntity e)
                -> name.equals(e.getEmployee().getName())) >= 0);
        StandIn.row(picker.getRecyclerView(), StandIn.position(picker, (com.sellavo.client.bean.Employee.EntitiesEntity e)
                -> name.equals(e.getEmployee().getName()))).performClick();
        // The picker's title-bar confirm returns the selection, and the form's receiver field then
        // shows that name.
        picker.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> name.equals(StandIn.text(edit, R.id.et_receiveMan)));
    }

    /**
     * The adapter's data is untyped, hence the unchecked cast; null data before the first load
     * becomes an empty list so callers can test isEmpty or search it.
     */
    @SuppressWarnings("unchecked")
    private static List<JoinApply.EntitiesEntity> rows(JoinApplyActivity list) {
        List<JoinApply.EntitiesEntity> rows = (List<JoinApply.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? Collections.<JoinApply.EntitiesEntity>emptyList() : rows;
    }

    /**
     * This is a linear search by bills number; it returns the first matching index, or -1 when the
     * row is not loaded yet.
     */
    private static int position(JoinApplyActivity list, String billsNo) {
        List<JoinApply.EntitiesEntity> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (billsNo.equals(rows.get(i).getJoinApply().getBillsNo())) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(JoinApplyActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /** A personal application (南京玄武区) sent to 王经理, saved through the app's own ApiService. */
    private static JoinApply.EntitiesEntity.JoinApplyEntity apply(String name, String productLine) {
        return apply(name, productLine, 0);
    }

    /** agentSign 0 for a personal application, 1 for a company's. */
    private static JoinApply.EntitiesEntity.JoinApplyEntity apply(String name, String productLine, int agentSign) {
        // The add call's response code must be 200; the record is then found again by name through
        // stored.
        assertEquals(200, Api.getDefault(1).addJoinApply("", "南京市玄武区中山路1号", name, "住宅防水", agentSign, "agent01",
                "13800000001", 320100, "320102", "张三", productLine, 2, "王经理").toBlocking().first().getRspCode());
        return stored(name);
    }

    /** My application of that name, as the list gives it. */
    private static JoinApply.EntitiesEntity.JoinApplyEntity stored(String name) {
        // This reads only the first 100 rows; an application beyond that page is reported as
        // missing.
        List<JoinApply.EntitiesEntity> rows = Api.getDefault(1).getJoinApplyList("openapi", 1, 100).toBlocking().first().getEntities();
        int at = position(rows, name);
        assertTrue("no application " + name, at >= 0);
        return rows.get(at).getJoinApply();
    }

    /**
     * Names are compared on each row's detail, so a lookup costs one detail request per row until
     * it finds a match; it returns -1 when none matches.
     */
    private static int position(List<JoinApply.EntitiesEntity> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(detail(rows.get(i).getJoinApply().getId()).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static JoinDetail.PropertiesEntity.JoinApplyEntity detail(int id) {
        // The detail must carry properties; an unknown id fails here instead of in a later null
        // dereference.
        JoinDetail detail = Api.getDefault(1).getJoinApplyDetail(id).toBlocking().first();
        assertNotNull(detail.getProperties());
        return detail.getProperties().getJoinApply();
    }

    /** 王经理 approves the application: 部门审核 on to himself at 经理审批, and on to the end. */
    private static void approve(int id) {
        // The manager login lasts only for these calls, and finally restores the default login
        // even when an assertion fails.
        StandIn.loggedIn("manager01", "123456");
        try {
            assertEquals(200, Api.getDefault(1).doForward(id, KEY, "2", "usertask2", "usertask1", "", "", "同意")
                    .toBlocking().first().getRspCode());
            assertEquals(200, Api.getDefault(1).doForward(id, KEY, "", "endevent", "usertask2", "", "", "同意加盟")
                    .toBlocking().first().getRspCode());
        } finally {
            StandIn.loggedIn();
        }
    }

    /** 王经理 sends the application back to its applicant, as an approver does. */
    private static void sendBack(int id) {
        StandIn.loggedIn("manager01", "123456");
        try {
            assertEquals(200, Api.getDefault(1).doBack(id, KEY, "", "请补充营业执照", "1", "usertask0")
                    .toBlocking().first().getRspCode());
        } finally {
            StandIn.loggedIn();
        }
    }
}
