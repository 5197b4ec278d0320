/*
 * Checks the service tab of MainActivity across three logins and network states. A normal user's
 * apply grid must show the server's menus minus crm_agent_notice, followed by the local join tile.
 * The approval grid must match the flows_check array. tapEach taps every tile and compares the
 * started intent, reduced by screen() to "Activity flowKey", with the SCREENS entry for the tile's
 * ucode. The other tests cover the member01 login, which sees only the join tile. They also cover
 * a load sent to a closed local port, which shows the reload view until the saved base URL is
 * restored.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.MemberMenus;
import com.sellavo.client.ui.basic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service tab of MainActivity: the menus the stand-in gives the user, the local join and
 * approval tiles, each tile's module list, the type-1 user's join tile, and the reload view.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    /** the list screen and flow key each tile opens */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Each row has three space-separated cells: the tile key, the activity's simple name and
        // its flow key. No cell may contain a space, because the rows are split on single spaces.
        String[] rows = {
                "crm_agent_servicerequestmg_openaccount AccountRequestActivity openAccount",
                "crm_agent_servicerequestmg_localprojectreport LocalRequestActivity LocalWaterproofProject",
                "crm_agent_servicerequestmg_crossprojectreport CrossRequestActivity CrossWaterproofProject",
                "crm_agent_servicerequestmg_debtplan DebtPlanActivity debtPlan",
                "crm_agent_servicerequestmg_seorder DebtConfirmActivity DebtConfirmation",
                "crm_agent_servicerequestmg_enquiry EnquiryRequestActivity EnquiryRequest",
                "crm_agent_servicerequestmg_highenquiry PolymerEnquiryActivity PolymerEnquiryRequest",
                "crm_agent_servicerequestmg_service ServiceRequestActivity ServiceRequest",
                "crm_agent_servicerequestmg_equip LeaseRequestActivity flow_equipmentLease",
                "crm_agent_servicerequestmg_visit VisitRequestActivity VisitRequest",
                "crm_agent_servicerequestmg_credit CreditRequestActivity CreditRequest",
                "crm_agent_servicerequestmg_exhibition ExhibitionRequestActivity ExhibitionRequest",
                "crm_agent_servicerequestmg_notify AgentNotifyActivity AgentNotify",
                "crm_agent_servicerequestmg_tech TechnicalServiceActivity TechnicalServices",
                "crm_agent_servicerequestmg_apply ServiceReportActivity ApplicationReport",
                "crm_agent_servicerequestmg_bidding BiddingDemandActivity BiddingDemand",
                "crm_agent_servicerequestmg_specialprice PriceRequestActivity SpecialPriceRequest",
                "crm_agent_servicerequestmg_pricesettle PriceSettleActivity SpecialPriceSettle",
                "crm_agent_servicerequestmg_sample PictureSampleActivity PictureSampleRequest",
                "crm_servicerequestmg_contactletter ContactLetterActivity ContactLetter",
                "crm_agent_servicerequestmg_newcredit CreditNewActivity CreditApplication",
                "crm_servicerequestmg_lqxinsurance LqxInsuranceActivity LqxInsurance",
                "crm_agent_servicerequestmg_contractaudit ContractAssessActivity ContractReviewAssessment",
                "crm_agent_complainandsuggest_fleeing FleeingGoodsActivity FleeingGoodsComplain",
                "crm_agent_complainandsuggest_service ServiceComplainActivity ServiceComplainRequest",
                "crm_agent_complainandsuggest_quality QualityComplainActivity QualityComplainRequest",
                "ucode_joinapply JoinApplyActivity flow_join_apply_audit",
                // the approval grid
                "check:crm_agent_servicerequestmg_crossprojectreport CrossCheckActivity CrossWaterproofProject",
                "check:CompactRecord CompactRecordActivity CompactRecord"};
        // Every key is stored once. Approval tiles carry a check: prefix, because
        // crm_agent_servicerequestmg_crossprojectreport appears in both grids and opens a
        // different screen in each.
        for (String row : rows) {
            String[] cells = row.split(" ");
            // The value has the same shape screen() builds from an intent. For example,
            // crm_agent_servicerequestmg_service maps to "ServiceRequestActivity ServiceRequest".
            SCREENS.put(cells[0], cells[1] + " " + cells[2]);
        }
    }

    @Test
    public void menusComeFromTheServerAndEachTileOpensItsModule() {
        StandIn.loggedIn();
        MainActivity main = openServiceTab();
        RecyclerView apply = main.findViewById(R.id.rv_apply);
        RecyclerView check = main.findViewById(R.id.rv_checkup);
        // The grid fills after the menus load, so the test waits for at least one item.
        StandIn.await(() -> apply.getAdapter().getItemCount() > 0);

        // the server's menus without the notice entry, then the local join tile
        List<String> expected = new ArrayList<>();
        // The expected names are the server's own menus in server order, skipping any whose ucode
        // is crm_agent_notice.
        for (MemberMenus.EntitiesEntity menu : Api.getDefault(1).getServiceMenus().toBlocking().first().getEntities()) {
            if (!menu.getDataCatalog().getUcode().equals("crm_agent_notice")) {
                expected.add(menu.getDataCatalog().getName());
            }
        }
        expected.add("加盟申请");
        assertEquals(expected, names(apply));
        // The approval grid's names must equal the local flows_check string array, item for item.
        assertEquals(Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.flows_check)), names(check));
        // The join tile for non-agents stays hidden for this user.
        assertEquals(View.GONE, main.findViewById(R.id.sl_unAgent).getVisibility());

        StandIn.started();
        // 27 matches the non-prefixed SCREENS rows, including ucode_joinapply for the local join
        // tile. tapEach fails first if any tile's ucode has no matching screen.
        assertEquals(27, tapEach(main, apply, ""));
        // Two approval tiles, looked up with the check: prefix.
        assertEquals(2, tapEach(main, check, "check:"));
    }

    @Test
    public void userOfTypeOneSeesOnlyTheJoinTile() {
        // Logs in as member01 instead of the default account; the checks below show the layout a
        // type-1 user gets.
        StandIn.loggedIn("member01", StandIn.PASSWORD);
        MainActivity main = openServiceTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.sl_unAgent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_agent).getVisibility());
        // The apply grid has no adapter, so no menu list was set up for this user.
        assertNull(((RecyclerView) main.findViewById(R.id.rv_apply)).getAdapter());

        StandIn.started();
        main.findViewById(R.id.sl_unAgent).performClick();
        // The next started intent is the join screen, compared together with its title as one
        // string.
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals("JoinApplyActivity flow_join_apply_audit 加盟申请", screen(join) + " " + join.getStringExtra("activity_title"));
    }

    @Test
    public void failedLoadShowsTheReloadViewWhoseTapLoadsAgain() throws IOException {
        StandIn.loggedIn();
        // The real base URL is kept so it can be restored before the reload tap.
        String server = SPUtils.getStringData(Api.SP_BASE_URL);
        // Points the app at a port that was just bound and closed again, so nothing listens there
        // and the menu load fails.
        SPUtils.setStringData(Api.SP_BASE_URL, "http://127.0.0.1:" + closedPort() + "/");
        MainActivity main = openServiceTab();
        View reload = main.findViewById(R.id.ll_reload);
        StandIn.await(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请检查网络", StandIn.text(main, R.id.tv_tip));
        // While the reload view is up, the apply grid is not shown.
        assertTrue(!main.findViewById(R.id.rv_apply).isShown());

        // Restores the real server before tapping, so the reload can succeed.
        SPUtils.setStringData(Api.SP_BASE_URL, server);
        reload.performClick();
        RecyclerView apply = main.findViewById(R.id.rv_apply);
        StandIn.await(() -> apply.getAdapter().getItemCount() > 0);

        assertEquals(View.GONE, reload.getVisibility());
        assertTrue(apply.isShown());
        // The last tile is the local join tile, which is appended after the server's menus, so the
        // grid was fully rebuilt.
        assertEquals("加盟申请", names(apply).get(apply.getAdapter().getItemCount() - 1));
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity after login (guide already seen), switched to its 服务 tab. */
    private static MainActivity openServiceTab() {
        // Storing the current version code under LOAD_GUIDE is what skips the guide when
        // MainActivity opens.
        SPUtils.setIntData("LOAD_GUIDE", AppUtil.getVersionCode(MyApp.getAppContext()));
        MainActivity main = StandIn.open(MainActivity.class);
        // The tab layout's first child holds the tab views, and index 1 is the 服务 tab.
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The tab switch completes later, so the test waits until the service grid is in the view
        // tree.
        StandIn.await(() -> main.findViewById(R.id.rv_apply) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<MemberMenus.EntitiesEntity> tiles(RecyclerView grid) {
        // The adapter's data list holds the menu entities behind each tile, in the order the tiles
        // are shown.
        return (List<MemberMenus.EntitiesEntity>) ((BaseRecyclerAdapter) grid.getAdapter()).getData();
    }

    /**
     * Reads the rendered tv_moduleName of each row, so it checks what is displayed rather than the
     * adapter data.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(StandIn.text(StandIn.row(grid, i), R.id.tv_moduleName));
        }
        return names;
    }

    /** Taps every tile of the grid; each opens its module's list with the tile's name as title. */
    private static int tapEach(MainActivity main, RecyclerView grid, String prefix) {
        // The tile data is read once and tapped in order, so index i matches row i.
        List<MemberMenus.EntitiesEntity> tiles = tiles(grid);
        for (int i = 0; i < tiles.size(); i++) {
            MemberMenus.EntitiesEntity.DataCatalogEntity tile = tiles.get(i).getDataCatalog();
            // The tap goes to the row's rl_container view.
            StandIn.row(grid, i).findViewById(R.id.rl_container).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // The ucode is the failure message, so a mismatch names the tile. The prefix selects
            // approval entries in SCREENS.
            assertEquals(tile.getUcode(), SCREENS.get(prefix + tile.getUcode()), screen(started));
            assertEquals(tile.getName(), started.getStringExtra("activity_title"));
        }
        return tiles.size();
    }

    private static String screen(Intent intent) {
        // A null intent yields null, which fails the comparison. Otherwise everything up to the
        // last dot is stripped from the short class name, so
        // ".ui.service.activity.ServiceRequestActivity" becomes "ServiceRequestActivity" before
        // the flow key is appended.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + " " + intent.getStringExtra("activity_type");
    }

    private static int closedPort() throws IOException {
        // Port 0 lets the system pick a free port. Try-with-resources closes the socket on return,
        // leaving the port unbound.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
