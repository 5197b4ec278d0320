/*
 * Opens each picker screen, either directly or from the open-account form, makes a choice, and
 * checks both the screen flow and what the picker sends back. Results travel as events on named
 * bus channels: listen subscribes the shared RxManager to one channel and appends every event to
 * posted, which tests read after waiting for it to fill. Refusal cases check the toast or bubble,
 * that the screen stays open, and that posted stays empty. StandIn.loggedIn runs before each test
 * and stopListening clears the subscriptions after it.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.baserx.RxManager;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.mine.activity.CitysActivity;
import com.sellavo.client.ui.mine.activity.CountiesActivity;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.activity.AccountEditActivity;
import com.sellavo.client.ui.service.activity.AgentListActivity;
import com.sellavo.client.ui.service.activity.CompanyActivity;
import com.sellavo.client.ui.service.activity.LeaseProductActivity;
import com.sellavo.client.ui.service.activity.LocalFinishActivity;
import com.sellavo.client.ui.service.activity.ProductCatalogActivity;
import com.sellavo.client.ui.service.activity.ProductListActivity;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.event.LeaseProductEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared pickers, each opened with the extras its caller gives it, against the
 * stand-in's seeded regions, catalogue, agents, signing parties and approved project reports. The
 * events they post are watched the way the asking forms listen for them (an RxManager).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * The bus's subscriptions keep feeding posted until clear is called in stopListening.
     */
    private final RxManager bus = new RxManager();
    /**
     * Holds events in arrival order; tests that expect a single result read index 0.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    @After
    public void stopListening() {
        // Drops what listen registered, so later events no longer reach this instance's list.
        bus.clear();
    }

    // ------------------------------------------------------------------ region

    @Test
    public void regionIsPickedProvinceCityCountyAndGoesBackToTheForm() {
        // The form's region field leads through three screens in turn, each opened by tapping a
        // row in the screen before it.
        AccountEditActivity form = openAccountForm();
        form.findViewById(R.id.et_locality).performClick();
        ProvincesActivity provinces = StandIn.next(form, ProvincesActivity.class);
        tap(provinces, "江苏省");
        CitysActivity cities = StandIn.next(provinces, CitysActivity.class);
        tap(cities, "南京市");
        CountiesActivity counties = StandIn.next(cities, CountiesActivity.class);
        tap(counties, "玄武区");
        // Confirming on the county screen sends the three names back joined with "--" and closes
        // all three pickers, not only the last one.
        counties.findViewById(R.id.tv_right_title).performClick();

        StandIn.await(() -> "江苏省--南京市--玄武区".equals(StandIn.text(form, R.id.et_locality)));
        assertTrue(provinces.isFinishing() && cities.isFinishing() && counties.isFinishing());
    }

    @Test
    public void cityWithoutCountiesIsItselfTheChoice() {
        AccountEditActivity form = openAccountForm();
        form.findViewById(R.id.et_locality).performClick();
        ProvincesActivity provinces = StandIn.next(form, ProvincesActivity.class);
        tap(provinces, "广东省");
        CitysActivity cities = StandIn.next(provinces, CitysActivity.class);
        // 东莞市 has no counties, so the county screen shows the city itself in ll_item as the
        // choice.
        tap(cities, "东莞市");
        CountiesActivity counties = StandIn.next(cities, CountiesActivity.class);
        StandIn.await(() -> counties.findViewById(R.id.ll_item).getVisibility() == View.VISIBLE);
        assertEquals("东莞市", StandIn.text(counties, R.id.tv_province));

        counties.findViewById(R.id.tv_right_title).performClick();
        // The result then has two parts, province and city.
        StandIn.await(() -> "广东省--东莞市".equals(StandIn.text(form, R.id.et_locality)));
        assertTrue(counties.isFinishing());
    }

    @Test
    public void confirmingWithoutACountyWarnsAndStays() {
        // Opened directly with the province and city already chosen, so only the county step is
        // tested.
        CountiesActivity counties = StandIn.open(CountiesActivity.class, intent(CountiesActivity.class)
                .putExtra("activity_type", "openAccount").putExtra("product_index", -1)
                .putExtra("province_id", 320000).putExtra("province_name", "江苏省")
                .putExtra("city_id", 320100).putExtra("city_name", "南京市"));
        // Subscribed before any tap, so any event the confirm might post is caught.
        listen("PROVINCE_ACCOUNT_INFO");
        // The returned row is unused; the call only requires the county list to show 建邺区 before
        // confirming, so the refusal is not caused by an empty list.
        StandIn.rowWith(counties.getRecyclerView(), "建邺区");

        counties.findViewById(R.id.tv_right_title).performClick();
        // With no county ticked, the confirm shows "您未选择区县" and the screen stays open.
        assertEquals("您未选择区县", ShadowToast.getTextOfLatestToast());
        assertFalse(counties.isFinishing());
        StandIn.await(() -> true); // delivers anything posted
        assertTrue(posted.isEmpty());
    }

    // ------------------------------------------------------------------ product catalogue

    @Test
    public void productIsChosenFromTheCatalogueFoundAndEditedForTheModule() {
        // Subscribed before the catalogue opens because the result is posted from the third
        // screen.
        listen("LEASE_PRODUCT_INFO");
        // as LeaseProductFragment.onAddProduct opens it
        ProductCatalogActivity catalogue = StandIn.open(ProductCatalogActivity.class, intent(ProductCatalogActivity.class)
                .putExtra("flow_Id", -42).putExtra("activity_type", "flow_equipmentLease").putExtra("activity_title", "产品分类"));
        tap(catalogue, "防水卷材");
        ProductListActivity products = StandIn.next(catalogue, ProductListActivity.class);
        // Before the search the list also holds an SBS product, and the query "TPO" must cut it
        // down to one row.
        StandIn.rowWith(products.getRecyclerView(), "SBS改性沥青防水卷材");
        ((EditText) products.findViewById(R.id.et_query)).setText("TPO");
        StandIn.await(() -> products.getAdapter().getData().size() == 1);

        StandIn.rowWith(products.getRecyclerView(), "TPO高分子防水卷材").performClick();
        LeaseProductActivity editor = StandIn.next(products, LeaseProductActivity.class);
        // The editor fills in the product name and unit after it opens.
        StandIn.await(() -> "TPO高分子防水卷材".equals(StandIn.text(editor, R.id.tv_productName)));
        assertEquals("平方米", StandIn.text(editor, R.id.tv_productUnit));
        ((EditText) editor.findViewById(R.id.et_quantity)).setText("20");
        ((EditText) editor.findViewById(R.id.et_leaseDay)).setText("30");
        // Confirming posts a LeaseProductEvent marked as an addition, with product 402 and the
        // typed amounts, and closes the editor, list and catalogue together.
        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> !posted.isEmpty());

        LeaseProductEvent event = (LeaseProductEvent) posted.get(0);
        assertTrue(event.isAdd());
        assertEquals(402, event.getEntity().getProductId());
        assertEquals(20, event.getEntity().getQuantity());
        assertEquals(30, event.getEntity().getLeaseDay());
        assertTrue(editor.isFinishing() && products.isFinishing() && catalogue.isFinishing());
    }

    @Test
    public void productWithoutQuantityIsRefused() {
        listen("LEASE_PRODUCT_INFO");
        // flow_update_sign true with product_parent_id 405 loads that product (热熔焊枪) into the
        // editor without going through the catalogue.
        LeaseProductActivity editor = StandIn.open(LeaseProductActivity.class, intent(LeaseProductActivity.class)
                .putExtra("flow_Id", -42).putExtra("activity_type", "flow_equipmentLease")
                .putExtra("activity_title", "产品信息编辑").putExtra("flow_update_sign", true).putExtra("product_parent_id", 405));
        StandIn.await(() -> "热熔焊枪".equals(StandIn.text(editor, R.id.tv_productName)));

        editor.findViewById(R.id.tv_right_title).performClick();
        // An empty quantity is refused with a bubble, the editor stays open, and nothing is
        // posted.
        assertEquals("产品数量不能为空", StandIn.bubbleText());
        assertFalse(editor.isFinishing());
        StandIn.await(() -> true); // delivers anything posted
        assertTrue(posted.isEmpty());
    }

    // ------------------------------------------------------------------ agent

    @Test
    public void agentIsFoundAndHandedToTheFleeingForm() {
        listen("AGENT_FLEEING_INFO");
        // geolocation_id 320506 is the project's county; the list holds the agents serving it.
        AgentListActivity agents = StandIn.open(AgentListActivity.class, agentPicker("FleeingGoodsComplain", ""));
        // the agents serving the project's county (吴中区, 江苏省)
        StandIn.rowWith(agents.getRecyclerView(), "江苏重点工程代理商  (陈经理)");
        // Two agents are listed before any search.
        assertEquals(2, agents.getAdapter().getData().size());
        ((EditText) agents.findViewById(R.id.et_query)).setText("苏州");
        // Searching "苏州" leaves one row.
        StandIn.await(() -> agents.getAdapter().getData().size() == 1);

        // Row text is the agent name, two spaces and the manager in brackets. Tapping only selects
        // the row; tv_right_title confirms it.
        StandIn.rowWith(agents.getRecyclerView(), "苏州代理商  (周经理)").performClick();
        agents.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> !posted.isEmpty());

        // The event carries agent id 601 as its index, the name as its content and the manager as
        // its other content.
        EditInfoEvent event = (EditInfoEvent) posted.get(0);
        assertEquals(Arrays.asList(601, "苏州代理商", "周经理"),
                Arrays.<Object>asList(event.getIndex(), event.getContent(), event.getOtherContent()));
        assertTrue(agents.isFinishing());
    }

    @Test
    public void confirmingWithoutAnAgentWarnsAndLeavingUnchecksTheCrossChoice() {
        listen("AGENT_CROSS_UN_CHECK");
        // The cross-waterproof caller passes project type "2", which comes back when the picker
        // closes without a choice.
        AgentListActivity agents = StandIn.open(AgentListActivity.class, agentPicker("CrossWaterproofProject", "2"));
        StandIn.rowWith(agents.getRecyclerView(), "江苏重点工程代理商  (陈经理)");

        // With nothing ticked, the confirm warns "您未选择代理商" and keeps the screen open.
        agents.findViewById(R.id.tv_right_title).performClick();
        assertEquals("您未选择代理商", ShadowToast.getTextOfLatestToast());
        assertFalse(agents.isFinishing());

        // Leaving by finish posts exactly one value on AGENT_CROSS_UN_CHECK: the "2" the screen
        // was opened with.
        agents.finish();
        StandIn.await(() -> !posted.isEmpty());
        assertEquals(Arrays.<Object>asList("2"), posted);
    }

    // ------------------------------------------------------------------ signing party

    @Test
    public void signingPartyIsFoundAndHandedToTheDebtConfirmation() {
        listen("DEBT_CONF_OWNER_INFO");
        CompanyActivity parties = StandIn.open(CompanyActivity.class, partyPicker());
        // 华东公司 is listed before searching, and "华南" then narrows the list to one row.
        StandIn.rowWith(parties.getRecyclerView(), "华东公司");
        ((EditText) parties.findViewById(R.id.et_query)).setText("华南");
        StandIn.await(() -> parties.getAdapter().getData().size() == 1);

        StandIn.rowWith(parties.getRecyclerView(), "华南公司").performClick();
        parties.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> !posted.isEmpty());

        EditInfoEvent event = (EditInfoEvent) posted.get(0);
        // The event's index is the party id, 256, and its content is the party name.
        assertEquals(256, event.getIndex());
        assertEquals("华南公司", event.getContent());
        assertTrue(parties.isFinishing());
    }

    @Test
    public void confirmingWithoutASigningPartyWarnsAndStays() {
        listen("DEBT_CONF_OWNER_INFO");
        CompanyActivity parties = StandIn.open(CompanyActivity.class, partyPicker());
        StandIn.rowWith(parties.getRecyclerView(), "华东公司");

        parties.findViewById(R.id.tv_right_title).performClick();
        // Without a ticked row, the confirm shows "请选择签约主体" and posts nothing.
        assertEquals("请选择签约主体", ShadowToast.getTextOfLatestToast());
        assertFalse(parties.isFinishing());
        StandIn.await(() -> true); // delivers anything posted
        assertTrue(posted.isEmpty());
    }

    // ------------------------------------------------------------------ finished project

    @Test
    public void approvedProjectIsFoundAndHandedToTheBiddingForm() {
        listen("BIDDING_FINISH_PROJECT");
        LocalFinishActivity projects = StandIn.open(LocalFinishActivity.class, projectPicker());
        // Waits for the first load before typing the query "河西", which must then leave one
        // project.
        StandIn.await(() -> projects.getAdapter().getItemCount() > 0);
        ((EditText) projects.findViewById(R.id.et_query)).setText("河西");
        // The null check keeps the condition from throwing while the adapter holds no data list
        // yet.
        StandIn.await(() -> projects.getAdapter().getData() != null && projects.getAdapter().getData().size() == 1);
        // A single tap both picks and returns the project; this picker has no confirm step.
        StandIn.rowWith(projects.getRecyclerView(), "南京河西安置房项目").performClick();
        StandIn.await(() -> !posted.isEmpty());

        FinishProjectEvent event = (FinishProjectEvent) posted.get(0);
        // FinishProjectEvent carries the project id, 901, and its name.
        assertEquals(901, event.getId());
        assertEquals("南京河西安置房项目", event.getName());
        // The region joins the area and the street address with "--".
        assertEquals("江苏省--南京市--建邺区--南京市建邺区江东中路88号", event.getRegion());
        assertTrue(projects.isFinishing());
    }

    @Test
    public void searchThatFindsNoProjectShowsTheEmptyList() {
        listen("BIDDING_FINISH_PROJECT");
        LocalFinishActivity projects = StandIn.open(LocalFinishActivity.class, projectPicker());
        StandIn.await(() -> projects.getAdapter().getItemCount() > 0);
        ((EditText) projects.findViewById(R.id.et_query)).setText("M" + System.nanoTime());

        // A query built from System.nanoTime matches no project, so the list shows a "暂无数据" row in
        // place of results.
        StandIn.rowWith(projects.getRecyclerView(), "暂无数据");
        StandIn.await(() -> true); // delivers anything posted
        // That placeholder row must neither post anything nor close the screen.
        assertTrue(posted.isEmpty());
        assertFalse(projects.isFinishing());
    }

    // ------------------------------------------------------------------ long text

    @Test
    public void longTextIsCutAtItsLimitAndGoesBackToTheForm() {
        AccountEditActivity form = openAccountForm();
        form.findViewById(R.id.et_applyDescribe).performClick();
        EditDetailActivity editor = StandIn.next(form, EditDetailActivity.class);
        // The editor shows the reason prompt, and its counter starts at 0/1000.
        assertEquals("在此输入申请原因:", StandIn.text(editor, R.id.tv_title));
        assertEquals("0/1000", StandIn.text(editor, R.id.tv_tip));

        // 1005 characters, five over the limit.
        char[] typed = new char[1005];
        Arrays.fill(typed, '防');
        ((EditText) editor.findViewById(R.id.et_content)).setText(new String(typed));
        // The field keeps the first 1000 characters, and the counter reads 1000/1000.
        assertEquals(1000, StandIn.text(editor, R.id.et_content).length());
        assertEquals("1000/1000", StandIn.text(editor, R.id.tv_tip));

        editor.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> StandIn.text(form, R.id.et_applyDescribe).endsWith("..."));
        // The form shows only the first 70 characters followed by "...", so the 1000 kept
        // characters appear as 73.
        assertEquals(new String(typed, 0, 70) + "...", StandIn.text(form, R.id.et_applyDescribe));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void requiredLongTextLeftBlankIsRefused() {
        listen("EDIT_ACCOUNT_INFO");
        AccountEditActivity form = openAccountForm();
        form.findViewById(R.id.et_applyDescribe).performClick();
        EditDetailActivity editor = StandIn.next(form, EditDetailActivity.class);
        ((EditText) editor.findViewById(R.id.et_content)).setText("   ");

        // Text that is only spaces counts as blank: the confirm shows "请输入申请原因", the editor stays
        // open and nothing is posted on EDIT_ACCOUNT_INFO.
        editor.findViewById(R.id.tv_right_title).performClick();
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        StandIn.await(() -> true); // delivers anything posted
        assertTrue(posted.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private void listen(String event) {
        // Every event on the named channel is appended to posted.
        bus.on(event, posted::add);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A new open-account request, as AccountRequestActivity's "+" opens it (forwardDetailOrEditAty). */
    private static AccountEditActivity openAccountForm() {
        // A zero flow id and statuses with flow_update_sign false open the form as a new request
        // with no record to load.
        return StandIn.open(AccountEditActivity.class, intent(AccountEditActivity.class)
                .putExtra("activity_title", "开户申请").putExtra("activity_type", "openAccount")
                .putExtra("flow_Id", 0).putExtra("flow_status", 0).putExtra("wft_Flow_State", 0)
                .putExtra("flow_update_sign", false));
    }

    /** as CrossEdit2Activity / FleeingGoodsFragment open it */
    private static Intent agentPicker(String flowDefKey, String projectType) {
        // project_type is passed as a string; the cross case expects that same string back when
        // the screen closes without a choice.
        return intent(AgentListActivity.class).putExtra("activity_type", flowDefKey).putExtra("project_type", projectType)
                .putExtra("geolocation_id", 320506).putExtra("activity_title", "项目所在地代理商");
    }

    /** as DebtConfirmFragment's 签约主体 opens it */
    private static Intent partyPicker() {
        return intent(CompanyActivity.class).putExtra("activity_type", "DebtConfirmation").putExtra("activity_title", "签约主体");
    }

    /** as BiddingEditActivity's project name opens it */
    private static Intent projectPicker() {
        return intent(LocalFinishActivity.class).putExtra("flow_Id", -42).putExtra("activity_type", "BiddingDemand")
                .putExtra("activity_title", "已走完流程的项目报备");
    }

    /**
     * Works for any list screen because only its RecyclerView is used; the row showing the text is
     * clicked.
     */
    private static void tap(BaseListActivity<?, ?, ?> list, String text) {
        StandIn.rowWith(list.getRecyclerView(), text).performClick();
    }
}
