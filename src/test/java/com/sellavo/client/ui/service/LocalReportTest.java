/*
 * Robolectric tests for local project reports: the list and its search, a new report with extra
 * fields chosen through "添加更多", refusing a non-numeric area, adding a child project to a draft,
 * the detail of a submitted report, and deleting, submitting and retrieving from a row's menu.
 * Reports are seeded through the app's API calls and opened from LocalRequestActivity with the
 * extras from openList. Most taps go through the click helper, which lets each tap pass the view's
 * debounce. The child-project screen edits the row entities it holds, and its confirm hands them
 * back to the form, which saves them with the report. Reports are found by project name.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.mine.activity.CitysActivity;
import com.sellavo.client.ui.mine.activity.CountiesActivity;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.service.activity.ChildProjectActivity;
import com.sellavo.client.ui.service.activity.LocalDetailActivity;
import com.sellavo.client.ui.service.activity.LocalEdit2Activity;
import com.sellavo.client.ui.service.activity.LocalItemActivity;
import com.sellavo.client.ui.service.activity.LocalRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Local project report from LocalRequestActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_localprojectreport,
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalReportTest {
    /**
     * The same situation text is saved by draft and typed by fill, and the saved report must
     * return it unchanged.
     */
    private static final String SITUATION = "地上三十层住宅楼，地下两层车库，屋面与地下室均需防水";
    /**
     * JUnit builds a new instance per test, so each test's project names carry their own nanoTime
     * prefix and do not clash with older rows.
     */
    private final String mark = "L" + System.nanoTime();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyReportsAndSearchNarrowsThem() {
        LocalDetail.EntityEntity.WaterproofProjectEntity park = draft(mark + " 科技园", false);
        LocalDetail.EntityEntity.WaterproofProjectEntity school = draft(mark + " 实验学校", false);
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, park.getProjectName()) >= 0 && position(list, school.getProjectName()) >= 0);

        // The report made second is listed above the first, so the list is newest first.
        assertTrue(position(list, school.getProjectName()) < position(list, park.getProjectName()));
        View row = rowView(list, position(list, park.getProjectName()));
        assertEquals(park.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));
        // A draft reads 待提交 on its row.
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 实验");
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, school.getProjectName()));
    }

    // ------------------------------------------------------------------ create

    @Test
    public void newReportIsSavedWithTheExtraFieldsChosen() {
        // A new report is opened from the list's "+" and filled with a numeric covered area.
        LocalEdit2Activity edit = openNewForm(openList());
        fill(edit, mark + " 吴中商业广场", "20000");
        // "添加更多" lets the user show the design institute's three fields
        click(edit, R.id.tv_addMore);
        // Each tapped row on the item screen toggles one optional field; the title-bar confirm
        // applies the choice to the form.
        LocalItemActivity items = StandIn.next(edit, LocalItemActivity.class);
        click(items, R.id.ll_designInstitute);
        click(items, R.id.ll_designInstituteContacter);
        click(items, R.id.ll_designInstitutePhone);
        click(items, R.id.tv_right_title);
        // Only the chosen fields are shown; the controller group stays hidden.
        StandIn.await(() -> edit.findViewById(R.id.ll_designInstitute).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_controler).getVisibility());
        ((EditText) edit.findViewById(R.id.et_designInstitute)).setText("苏州建筑设计院");
        ((EditText) edit.findViewById(R.id.et_designInstituteContacter)).setText("钱工");
        ((EditText) edit.findViewById(R.id.et_designInstitutePhone)).setText("13800000003");

        click(edit, R.id.btn_save);
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the first save the form stays open and shows its submit button.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        LocalDetail.EntityEntity.WaterproofProjectEntity saved = saved(mark + " 吴中商业广场");
        assertEquals("苏州建筑设计院", saved.getDesignInstitute());
        assertEquals("钱工", saved.getDesignInstituteContacter());
        // The region and locality come from the picker indices used in fill.
        assertEquals("江苏省--苏州市--吴中区", saved.getArea());
        assertEquals(320506, saved.getLocalityId());
        // The two materials chosen in the dialog are stored as one text, separated by a space.
        assertEquals("SBS改性沥青卷材 防水涂料", saved.getUseMaterialsText());
        // Choosing positions 0 and 4 sets the roof flag and the basement-floor flag to 1.
        assertEquals(1, saved.getRoof());
        assertEquals(1, saved.getBasementFloor());
        assertEquals(SITUATION, saved.getProjectSituation());
    }

    @Test
    public void coveredAreaThatIsNotANumberIsRefused() {
        LocalEdit2Activity edit = openNewForm(openList());
        // A covered area in words instead of digits.
        fill(edit, mark + " 面积有误", "两万");

        click(edit, R.id.btn_save);
        // The await is given a condition that is already true so the refused save has run before
        // the checks.
        StandIn.await(() -> true);

        // The refusal is a bubble message with no toast, and searching by this test's prefix finds
        // no report.
        assertEquals("请输入正确的数字", StandIn.bubbleText());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, Api.getDefault(1).getProjectList(mark, 1, 10, 0).toBlocking().first().getEntities().size());
    }

    // ------------------------------------------------------------------ revise (child projects)

    @Test
    public void importantDraftGetsAnotherChildProject() {
        // An important draft is saved with one child project and one product line.
        LocalDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 新城片区", true);
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);
        rowView(list, position(list, draft.getProjectName())).performClick();
        LocalEdit2Activity edit = StandIn.next(list, LocalEdit2Activity.class);
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals("江苏省--南京市--建邺区", StandIn.text(edit, R.id.et_area));
        // The child-project field shows the count of saved children, e.g. "共(1)条".
        StandIn.await(() -> "共(1)条".equals(StandIn.text(edit, R.id.et_childProduct)));

        // the child projects screen starts from the saved ones; a new row gets a name and a region
        click(edit, R.id.et_childProduct);
        // The screen's first row is the saved child project.
        ChildProjectActivity children = StandIn.next(edit, ChildProjectActivity.class);
        RecyclerView rows = (RecyclerView) children.findViewById(R.id.recycler_view);
        assertEquals("二期商业", StandIn.text(StandIn.row(rows, 0), R.id.et_projectName));
        click(children, R.id.tv_addItem);
        // The new row's entity is held by reference, so the edits below are checked on it
        // directly.
        ChildProduct.EntitiesEntity.ChildProjectReportDTOEntity child = childRows(rows).get(1).getChildProjectReportDTO();
        StandIn.row(rows, 1).findViewById(R.id.et_projectName).performClick();
        // Tapping the name opens a text editor whose confirm writes the text back into the row's
        // entity.
        EditDetailActivity name = StandIn.next(children, EditDetailActivity.class);
        ((EditText) name.findViewById(R.id.et_content)).setText("一期住宅");
        click(name, R.id.tv_right_title);
        StandIn.await(() -> "一期住宅".equals(child.getProjectName()));
        StandIn.row(rows, 1).findViewById(R.id.et_region).performClick();
        ProvincesActivity provinces = StandIn.next(children, ProvincesActivity.class);
        // Province index 1, city 0 and county 0 give locality 320102, saved later with the county
        // name 玄武区.
        CitysActivity cities = StandIn.next(StandIn.tapRow(provinces, 1), CitysActivity.class);
        CountiesActivity counties = StandIn.next(StandIn.tapRow(cities, 0), CountiesActivity.class);
        StandIn.tapRow(counties, 0).findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> child.getLocationId() == 320102);
        // Confirming the child screen returns the rows to the form, whose count becomes 2.
        click(children, R.id.tv_right_title);
        StandIn.await(() -> "共(2)条".equals(StandIn.text(edit, R.id.et_childProduct)));

        click(edit, R.id.btn_save);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Both children are stored in order, the saved one first.
        List<ChildProduct.EntitiesEntity> saved = Api.getDefault(1).getChildProduct(draft.getId()).toBlocking().first().getEntities();
        assertEquals(2, saved.size());
        assertEquals("二期商业", saved.get(0).getChildProjectReportDTO().getProjectName());
        assertEquals("一期住宅", saved.get(1).getChildProjectReportDTO().getProjectName());
        assertEquals("玄武区", saved.get(1).getChildProjectReportDTO().getLocationName());
        // The product line seeded with the draft survives the save.
        assertEquals("SBS改性沥青防水卷材", Api.getDefault(1).getProjectProduct(draft.getId()).toBlocking().first()
                .getEntities().get(0).getProjectProductDTO().getProductName());
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void submittedReportShowsItsChildProjectsAndProducts() {
        LocalDetail.EntityEntity.WaterproofProjectEntity sent = draft(mark + " 江北新区", true);
        // The report is submitted through the API before the screen opens.
        submit(sent.getId());
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        rowView(list, position(list, sent.getProjectName())).performClick();
        LocalDetailActivity detail = StandIn.next(list, LocalDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals(sent.getProjectName(), StandIn.text(detail, R.id.tv_projectName));
        assertEquals("SBS改性沥青卷材", StandIn.text(detail, R.id.tv_waterproofMaterial));
        // The position text may carry surrounding spaces, hence the trim before the comparison.
        assertEquals("屋面", StandIn.text(detail, R.id.tv_basement).trim());
        RecyclerView children = (RecyclerView) detail.findViewById(R.id.rv_childProduct);
        // Each list gets its adapter only after its data loads, so each is awaited separately.
        StandIn.await(() -> children.getAdapter() != null);
        assertEquals("二期商业", StandIn.text(StandIn.row(children, 0), R.id.tv_firstContent));
        RecyclerView products = (RecyclerView) detail.findViewById(R.id.rv_product);
        StandIn.await(() -> products.getAdapter() != null);
        assertEquals("SBS改性沥青防水卷材", StandIn.text(StandIn.row(products, 0), R.id.tv_firstContent));
        // A submitted report offers the retrieve button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        LocalDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 待删除", false);
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // The row menu's delete asks for confirmation.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        // After deletion the detail call answers 500 for that id.
        assertEquals(500, Api.getDefault(1).getLocalDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        LocalDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 待提交", false);
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // The row menu's submit asks for confirmation.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 1 reads 审核中 on the row and is stored on the backend.
        StandIn.await(() -> rowOf(list, draft.getProjectName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedReportIsRetrievedFromItsRowMenu() {
        LocalDetail.EntityEntity.WaterproofProjectEntity sent = draft(mark + " 待取回", false);
        submit(sent.getId());
        LocalRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        // Retrieving a submitted report also asks for confirmation.
        StandIn.rowMenu(rowView(list, position(list, sent.getProjectName())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // The retrieved row sets its update sign, reads 待提交 again, and is stored with status 0.
        StandIn.await(() -> rowOf(list, sent.getProjectName()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getProjectName())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static LocalRequestActivity openList() {
        // These are the title and activity_type extras the service menu passes; the type is also
        // the flow key used by submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalRequestActivity.class)
                .putExtra("activity_title", "本区项目报备")
                .putExtra("activity_type", "LocalWaterproofProject");
        return StandIn.open(LocalRequestActivity.class, intent);
    }

    private static LocalEdit2Activity openNewForm(LocalRequestActivity list) {
        // The title-bar "+" opens an empty form.
        click(list, R.id.img_right_title);
        return StandIn.next(list, LocalEdit2Activity.class);
    }

    /**
     * Fills the required fields of a new report: typed ones, the region (吴中区), the materials
     * (SBS, 涂料) and positions (屋面, 地下室底板) from their dialogs, and the situation text.
     */
    private static void fill(LocalEdit2Activity edit, String projectName, String coveredArea) {
        ((EditText) edit.findViewById(R.id.et_projectName)).setText(projectName);
        ((EditText) edit.findViewById(R.id.et_projectAddress)).setText("东吴北路1号");
        ((EditText) edit.findViewById(R.id.et_contacter)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_developers)).setText("吴中置业");
        ((EditText) edit.findViewById(R.id.et_developersContacter)).setText("孙总");
        ((EditText) edit.findViewById(R.id.et_developersPhone)).setText("13800000002");
        ((EditText) edit.findViewById(R.id.et_coveredArea)).setText(coveredArea);
        ((EditText) edit.findViewById(R.id.et_waterproofArea)).setText("15000");
        // Picker indices 1, 1, 0 give "江苏省--苏州市--吴中区", locality 320506.
        StandIn.pickRegion(edit, R.id.et_area, 1, 1, 0);
        StandIn.clickGuardPassed();
        // The previous dialog is kept so the wait only accepts a new MaterialDialog opened by the
        // material field.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(edit, R.id.et_waterproofMaterial);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        // Items 0 and 2 are chosen, which gives the stored materials text asserted in the create
        // test.
        StandIn.choose(0, 2);
        // The debounce is passed again before the second dialog field is tapped.
        StandIn.clickGuardPassed();
        click(edit, R.id.et_basement);
        // Positions 0 and 4 map to the roof and basement-floor flags.
        StandIn.choose(0, 4);
        StandIn.enterLongText(edit, R.id.et_projectSituation, SITUATION);
    }

    private static int position(LocalRequestActivity list, String projectName) {
        // This matches the project name inside each row and returns the first matching index, or a
        // negative value when none matches.
        return StandIn.position(list, (WaterproofProject.EntitiesEntity row) -> projectName.equals(row.getWaterproofProject().getProjectName()));
    }

    private static WaterproofProject.EntitiesEntity.WaterproofProjectEntity rowOf(LocalRequestActivity list, String projectName) {
        // This is only called once the row exists; an absent name gives a negative index and the
        // get throws.
        return ((WaterproofProject.EntitiesEntity) list.getAdapter().getData().get(position(list, projectName))).getWaterproofProject();
    }

    private static View rowView(LocalRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * The child screen's adapter is a BaseRecyclerAdapter; the cast gives the live entity list,
     * not a copy made here.
     */
    @SuppressWarnings("unchecked")
    private static List<ChildProduct.EntitiesEntity> childRows(RecyclerView rows) {
        return ((BaseRecyclerAdapter<ChildProduct.EntitiesEntity>) rows.getAdapter()).getData();
    }

    /**
     * A draft saved through the app's own ApiService, as the form saves it (建邺区, SBS, 屋面, a
     * complete developer group); an important one has a child project and a product line.
     */
    private static LocalDetail.EntityEntity.WaterproofProjectEntity draft(String projectName, boolean important) {
        // The arguments are positional; important drafts add a child project under code 320105 and
        // product "401" with a value of "120", and every draft is placed at locality 320105.
        return Api.getDefault(1).addLocalRequest("", 0, 0, 0, important ? "320105" : "", important ? "二期商业" : "",
                "张三", "", "", "", "", "30000", "", "", "", "南京安居建设", "周经理", "13800000004",
                false, important, 0, 320105, "", 0, important ? "401" : "", important ? "120" : "", "江东中路88号",
                projectName, SITUATION, "1", "", "", "", "", "", "13800000001", "12000", "252", "", false)
                .toBlocking().first().getEntity().getWaterproofProject();
    }

    /** The saved report of that name, found through the app's list call. */
    private static LocalDetail.EntityEntity.WaterproofProjectEntity saved(String projectName) {
        // The list call searches by name; exactly one hit is required before its detail is loaded.
        List<WaterproofProject.EntitiesEntity> rows = Api.getDefault(1).getProjectList(projectName, 1, 10, 0)
                .toBlocking().first().getEntities();
        assertEquals(1, rows.size());
        return detail(rows.get(0).getWaterproofProject().getId());
    }

    private static void submit(int id) {
        // doLock with the report's flow key and DAO name submits it, and the call must answer 200.
        assertEquals(200, Api.getDefault(1).doLock(id, "LocalWaterproofProject", "waterproofProjectDAO", 0)
                .toBlocking().first().getRspCode());
    }

    private static LocalDetail.EntityEntity.WaterproofProjectEntity detail(int id) {
        return Api.getDefault(1).getLocalDeatil(id).toBlocking().first().getEntity().getWaterproofProject();
    }

    /** Taps a view bound by ButterKnife, whose debounce lets one tap through per main-looper pass. */
    private static void click(android.app.Activity screen, int id) {
        // The await with a condition that is already true gives the tap its pass before the next
        // tap on a ButterKnife-bound view.
        screen.findViewById(id).performClick();
        StandIn.await(() -> true);
    }
}
