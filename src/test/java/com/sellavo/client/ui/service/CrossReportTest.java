/*
 * Robolectric tests for the requester's side of cross-region project reports: they open the report
 * list, drive the edit form, the agent picker and the row menu, and then check the outcome both on
 * screen and through blocking calls to the app's own Api. Drafts are created and submitted through
 * Api before a screen opens, so each test starts from a known row. Screens follow one another
 * through StandIn.next, and each asynchronous step is waited on with StandIn.await before anything
 * is asserted. Project names carry a per-test mark, so searches and row lookups only ever match
 * rows made by the running test.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Agent;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.CrossDetailActivity;
import com.sellavo.client.ui.service.activity.CrossEdit2Activity;
import com.sellavo.client.ui.service.activity.CrossRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cross-region project report, the requester's side from
 * CrossRequestActivity, opened the way ServiceFragment.onCatalogClick opens it for the 申请 tile
 * crm_agent_servicerequestmg_crossprojectreport, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossReportTest {
    /**
     * The description that drafts are saved with and that the create test types in, so a saved
     * report can be compared against it.
     */
    private static final String SITUATION = "外地开发商在本区新建总部大楼，需当地代理商配合施工";
    /**
     * JUnit builds a new instance for every test method, so each test gets its own nanoTime-based
     * prefix and name lookups never see another test's rows.
     */
    private final String mark = "C" + System.nanoTime();

    /**
     * Runs before every test, so each one starts logged in before it makes any Api call or opens
     * any screen.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    // ------------------------------------------------------------------ browse and search

    @Test
    public void listShowsMyReportsAndSearchNarrowsThem() {
        WaterproofDetail.EntityEntity.WaterproofProjectEntity tower = draft(mark + " 总部大楼", "");
        WaterproofDetail.EntityEntity.WaterproofProjectEntity hotel = draft(mark + " 酒店", "");
        CrossRequestActivity list = openList();
        // The list loads asynchronously, so both rows must be present before their positions are
        // read; reading them earlier would give a negative position.
        StandIn.await(() -> position(list, tower.getProjectName()) >= 0 && position(list, hotel.getProjectName()) >= 0);

        // Both drafts were saved with contact 张三 and not yet submitted, so the row shows that
        // contact and the 待提交 status label.
        View row = rowView(list, position(list, tower.getProjectName()));
        assertEquals(tower.getBillsNo(), StandIn.text(row, R.id.tv_billsNo));
        assertEquals("张三", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("待提交", StandIn.text(row, R.id.btn_status));

        ((EditText) list.findViewById(R.id.et_query)).setText(mark + " 酒店");
        // Typing the query triggers the search; because the mark is unique to this test, only the
        // hotel draft matches, so exactly one row remains and it sits at position 0.
        StandIn.await(() -> list.getAdapter().getData().size() == 1);
        assertEquals(0, position(list, hotel.getProjectName()));
    }

    // ------------------------------------------------------------------ create (agent by area and type)

    @Test
    public void newImportantReportGetsAnAgentOfItsAreaAndType() {
        CrossEdit2Activity edit = openNewForm(openList());
        fill(edit, mark + " 太湖新城");
        // Picks the region that the save later records as 江苏省--苏州市--吴中区.
        StandIn.pickRegion(edit, R.id.et_locality, 1, 1, 0);

        // 重点项目 opens the agents of 吴中区 who take important projects
        click(edit, R.id.ll_importantProject);
        // The important-project choice opens the agent picker as the next activity, and its list
        // fills in asynchronously.
        AgentListActivity agents = StandIn.next(edit, AgentListActivity.class);
        StandIn.await(() -> agents.getAdapter().getData() != null && !agents.getAdapter().getData().isEmpty());
        assertEquals(Arrays.asList("江苏重点工程代理商"), agentNames(agents));
        // Selecting the first row and then tapping the right title confirms the choice, which
        // returns the agent's name to the form field.
        StandIn.row(agents.getRecyclerView(), 0).performClick();
        click(agents, R.id.tv_right_title);
        StandIn.await(() -> "江苏重点工程代理商".equals(StandIn.text(edit, R.id.et_prefectureAgent)));

        StandIn.clickGuardPassed();
        // Keeps the latest dialog so that the wait below can tell when the materials tap has
        // opened a new MaterialDialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(edit, R.id.et_useMaterialsText);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Chooses the option that the save records as 高分子防水卷材.
        StandIn.choose(1);
        StandIn.enterLongText(edit, R.id.et_projectSituation, SITUATION);
        click(edit, R.id.btn_save);
        StandIn.await(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the first save the form stays open and the submit button appears, so the new
        // report can be submitted from the same screen.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());
        // The bills number arrives with the save response, so it is waited for rather than read at
        // once.
        StandIn.await(() -> !StandIn.text(edit, R.id.et_billsNo).isEmpty());
        // Reads the report back by name through the list call, so these checks look at what the
        // backend holds rather than at what the form shows.
        WaterproofDetail.EntityEntity.WaterproofProjectEntity saved = saved(mark + " 太湖新城");
        assertTrue(saved.isImportantProject());
        // The id recorded for the agent chosen in the picker.
        assertEquals(604, saved.getPrefectureAgentId());
        assertEquals("江苏重点工程代理商", saved.getPrefectureAgentName());
        assertEquals("江苏省--苏州市--吴中区", saved.getArea());
        assertEquals("高分子防水卷材", saved.getUseMaterialsText());
        assertEquals(SITUATION, saved.getProjectSituation());
    }

    /**
     * The agent picker is opened from the agent field and left with back, then opened from the
     * important-project option and left with back; the second exit must still leave the radio
     * button unchecked.
     */
    @Test
    public void leavingThePickerOfTheAgentFieldStillLetsLeavingATypesPickerUntickIt() {
        CrossEdit2Activity edit = openNewForm(openList());
        StandIn.pickRegion(edit, R.id.et_locality, 1, 1, 0);
        click(edit, R.id.et_prefectureAgent);
        click(StandIn.next(edit, AgentListActivity.class), R.id.ll_back);

        click(edit, R.id.ll_importantProject);
        click(StandIn.next(edit, AgentListActivity.class), R.id.ll_back);
        assertFalse(((RadioButton) edit.findViewById(R.id.rb_importantProject)).isChecked());
    }

    @Test
    public void emptyProjectNameIsRefused() {
        // Fills in every typed field except the name, so the name is the only rule that can refuse
        // the save.
        CrossEdit2Activity edit = openNewForm(openList());
        fill(edit, "");

        click(edit, R.id.btn_save);
        // Gives the main looper one pass, so any validation message or toast has had its chance to
        // appear.
        StandIn.await(() -> true);

        assertEquals("项目名称不能为空", StandIn.bubbleText());
        // No toast at all means no save request got through.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ revise

    @Test
    public void draftIsRevisedAndKeepsItsProducts() {
        // The draft is saved with one product line (id 402, quantity 300), so the test can check
        // that a revision leaves that line alone.
        WaterproofDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 原名称", "402");
        CrossRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // A draft row opens the edit form rather than the detail screen.
        rowView(list, position(list, draft.getProjectName())).performClick();
        CrossEdit2Activity edit = StandIn.next(list, CrossEdit2Activity.class);
        StandIn.await(() -> draft.getBillsNo().equals(StandIn.text(edit, R.id.et_billsNo)));
        assertEquals("苏州代理商", StandIn.text(edit, R.id.et_prefectureAgent));
        assertEquals("江苏省--苏州市--姑苏区", StandIn.text(edit, R.id.et_locality));

        ((EditText) edit.findViewById(R.id.et_waterproofArea)).setText("26000");
        click(edit, R.id.btn_save);
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        WaterproofDetail.EntityEntity.WaterproofProjectEntity saved = detail(draft.getId());
        assertEquals("26000", saved.getWaterproofArea());
        assertEquals(601, saved.getPrefectureAgentId());
        // The products are fetched with their own call, because the project detail is not where
        // the test reads them from.
        List<ProjectProduct.EntitiesEntity> products = Api.getDefault(1).getProjectProduct(draft.getId()).toBlocking().first().getEntities();
        assertEquals(1, products.size());
        assertEquals(402, products.get(0).getProjectProductDTO().getProductId());
    }

    // ------------------------------------------------------------------ detail with products

    @Test
    public void submittedReportShowsItsProducts() {
        WaterproofDetail.EntityEntity.WaterproofProjectEntity sent = draft(mark + " 已提交", "402");
        // Submitting locks the draft, so tapping its row opens the read-only detail screen instead
        // of the form.
        submit(sent.getId());
        CrossRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        rowView(list, position(list, sent.getProjectName())).performClick();
        CrossDetailActivity detail = StandIn.next(list, CrossDetailActivity.class);
        StandIn.await(() -> sent.getBillsNo().equals(StandIn.text(detail, R.id.tv_billsNo)));

        assertEquals("苏州代理商", StandIn.text(detail, R.id.tv_prefectureAgent));
        assertEquals("江苏省--苏州市--姑苏区", StandIn.text(detail, R.id.tv_locality));
        RecyclerView products = (RecyclerView) detail.findViewById(R.id.rv_product);
        StandIn.await(() -> products.getAdapter() != null);
        View product = StandIn.row(products, 0);
        assertEquals("TPO高分子防水卷材", StandIn.text(product, R.id.tv_firstContent));
        // The quantity of 300 given by draft comes back with the unit 平方米.
        assertEquals("300平方米", StandIn.text(product, R.id.tv_thirdContent));
        // With a product present the empty-list tip stays hidden, and a submitted report offers
        // the retrieval button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_productTip).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_retreival).getVisibility());
    }

    // ------------------------------------------------------------------ delete, submit, retrieve

    @Test
    public void draftIsDeletedFromItsRowMenu() {
        WaterproofDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 待删除", "");
        CrossRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        // Opens the row's menu and taps delete; the confirmation dialog must be accepted before
        // any request is sent.
        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_delete);
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list refreshes asynchronously after the toast, so the row's removal is waited for
        // separately.
        StandIn.await(() -> position(list, draft.getProjectName()) < 0);
        // A detail request for the deleted id now answers with code 500 instead of an entity.
        assertEquals(500, Api.getDefault(1).getProjectDeatil(draft.getId()).toBlocking().first().getRspCode());
    }

    @Test
    public void draftIsSubmittedFromItsRowMenu() {
        WaterproofDetail.EntityEntity.WaterproofProjectEntity draft = draft(mark + " 待提交", "");
        CrossRequestActivity list = openList();
        StandIn.await(() -> position(list, draft.getProjectName()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, draft.getProjectName())), R.id.tv_submit);
        StandIn.confirm();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The refreshed row reaches status 1, which the row shows as 审核中.
        StandIn.await(() -> rowOf(list, draft.getProjectName()).getStatus() == 1);
        assertEquals("审核中", StandIn.text(rowView(list, position(list, draft.getProjectName())), R.id.btn_status));
        assertEquals(1, detail(draft.getId()).getStatus());
    }

    @Test
    public void submittedReportIsRetrievedFromItsRowMenu() {
        WaterproofDetail.EntityEntity.WaterproofProjectEntity sent = draft(mark + " 待取回", "");
        submit(sent.getId());
        CrossRequestActivity list = openList();
        StandIn.await(() -> position(list, sent.getProjectName()) >= 0);

        StandIn.rowMenu(rowView(list, position(list, sent.getProjectName())), R.id.tv_retrieval);
        StandIn.confirm();
        StandIn.await(() -> "取回成功".equals(ShadowToast.getTextOfLatestToast()));

        // After retrieval the refreshed row sets its update sign, shows 待提交 again, and the backend
        // status drops back to 0.
        StandIn.await(() -> rowOf(list, sent.getProjectName()).isUpdateSign());
        assertEquals("待提交", StandIn.text(rowView(list, position(list, sent.getProjectName())), R.id.btn_status));
        assertEquals(0, detail(sent.getId()).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static CrossRequestActivity openList() {
        // The title and type extras select the cross-project variant of the list; the same type
        // string is used by submit below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossRequestActivity.class)
                .putExtra("activity_title", "跨区项目报备")
                .putExtra("activity_type", "CrossWaterproofProject");
        return StandIn.open(CrossRequestActivity.class, intent);
    }

    private static CrossEdit2Activity openNewForm(CrossRequestActivity list) {
        // The list's right-title image opens an empty edit form as the next activity.
        click(list, R.id.img_right_title);
        return StandIn.next(list, CrossEdit2Activity.class);
    }

    /** The typed fields; region, agent, materials and description go through their pickers. */
    private static void fill(CrossEdit2Activity edit, String projectName) {
        ((EditText) edit.findViewById(R.id.et_projectName)).setText(projectName);
        ((EditText) edit.findViewById(R.id.et_developers)).setText("上海恒基地产");
        ((EditText) edit.findViewById(R.id.et_contacter)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_projectAddress)).setText("太湖东路9号");
        ((EditText) edit.findViewById(R.id.et_waterproofArea)).setText("18000");
    }

    /**
     * Each adapter row is cast to an agent entity, so this only works on an agent picker's list.
     */
    private static List<String> agentNames(AgentListActivity agents) {
        List<String> names = new ArrayList<>();
        for (Object row : agents.getAdapter().getData()) {
            names.add(((Agent.EntitiesEntity) row).getAgent().getName());
        }
        return names;
    }

    /**
     * Returns a negative value while no row has that name, which the tests use both to wait for a
     * row to appear and to wait for it to disappear.
     */
    private static int position(CrossRequestActivity list, String projectName) {
        return StandIn.position(list, (WaterproofProject.EntitiesEntity row) -> projectName.equals(row.getWaterproofProject().getProjectName()));
    }

    /**
     * Only valid once the row is present, because a negative position would make the get call
     * throw.
     */
    private static WaterproofProject.EntitiesEntity.WaterproofProjectEntity rowOf(CrossRequestActivity list, String projectName) {
        return ((WaterproofProject.EntitiesEntity) list.getAdapter().getData().get(position(list, projectName))).getWaterproofProject();
    }

    private static View rowView(CrossRequestActivity list, int position) {
        return StandIn.row(list.getRecyclerView(), position);
    }

    /**
     * A draft saved through the app's own ApiService, as the form saves it (姑苏区, 苏州代理商,
     * SBS); with a product id it also has a line of 300 of that product.
     */
    private static WaterproofDetail.EntityEntity.WaterproofProjectEntity draft(String projectName, String productId) {
        // Blocks until the first response arrives and returns the saved project; when productId is
        // empty the quantity argument is left empty too, and otherwise it is 300.
        return Api.getDefault(1).addCrossRequest("", "张三", "上海恒基地产", false, true, false, "320508", 601,
                productId, productId.isEmpty() ? "" : "300", "平江路20号", projectName, SITUATION, false,
                "13800000001", "24000", "252", "", false)
                .toBlocking().first().getEntity().getWaterproofProject();
    }

    /** The saved report of that name, found through the app's list call. */
    private static WaterproofDetail.EntityEntity.WaterproofProjectEntity saved(String projectName) {
        // Searches the list by project name and requires exactly one hit, then reads that hit's
        // full detail by id.
        List<WaterproofProject.EntitiesEntity> rows = Api.getDefault(1).getProjectList(projectName, 1, 10, 1)
                .toBlocking().first().getEntities();
        assertEquals(1, rows.size());
        return detail(rows.get(0).getWaterproofProject().getId());
    }

    private static void submit(int id) {
        // Locks the report through the same type string that the list is opened with, and fails
        // the test at once unless the response code is 200.
        assertEquals(200, Api.getDefault(1).doLock(id, "CrossWaterproofProject", "waterproofProjectDAO", 0)
                .toBlocking().first().getRspCode());
    }

    /**
     * Blocks on the detail call and returns the project part of the response.
     */
    private static WaterproofDetail.EntityEntity.WaterproofProjectEntity detail(int id) {
        return Api.getDefault(1).getProjectDeatil(id).toBlocking().first().getEntity().getWaterproofProject();
    }

    /** Taps a view bound by ButterKnife, whose debounce lets one tap through per main-looper pass. */
    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Without this pass a second click issued right away would land in the same looper pass
        // and be dropped.
        StandIn.await(() -> true);
    }
}
