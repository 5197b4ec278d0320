/*
 * Robolectric tests for the agent notification list and its detail screen. Each test logs in,
 * opens AgentNotifyActivity with the extras built in openList, and waits for the seeded
 * notifications to load into the adapter. It then checks row order, row texts, the hidden add and
 * row-menu controls, narrowing by search, and the detail screen reached by tapping a row. Rows are
 * located by notification id through position, so no assertion depends on a fixed row index.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.ui.service.activity.AgentNotifyActivity;
import com.sellavo.client.ui.service.activity.AgentNotifyDetailAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Agent notifications from AgentNotifyActivity, opened the way
 * ServiceFragment.onCatalogClick opens it for crm_agent_servicerequestmg_notify, against the
 * stand-in backend's seeded notifications (903, 931). They are read only: no "+" and no row menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentNotifyTest {
    /**
     * Ids of two seeded notifications; the list is expected to place NEW_AGENT above SALES_TASK.
     */
    private static final int SALES_TASK = 903;
    private static final int NEW_AGENT = 931;

    /**
     * Runs before every test, so each list and detail call is made as a logged-in user.
     */
    @Before
    public void logIn() {
        StandIn.loggedIn();
    }

    @Test
    public void notificationsAreListedReadOnlyAndSearchedByNewAgent() {
        AgentNotifyActivity list = openList();
        // The list loads asynchronously and position is negative until a row is present, so both
        // ids must be found before order can be compared.
        StandIn.await(() -> position(list, SALES_TASK) >= 0 && position(list, NEW_AGENT) >= 0);
        assertTrue(position(list, NEW_AGENT) < position(list, SALES_TASK));
        // With the title-bar add icon gone there is no way to create a notification from this
        // screen.
        assertEquals(View.GONE, list.findViewById(R.id.img_right_title).getVisibility());
        View row = StandIn.row(list.getRecyclerView(), position(list, NEW_AGENT));
        assertEquals("AN201806150931", StandIn.text(row, R.id.tv_billsNo));
        assertEquals("新代理商授权通知", StandIn.text(row, R.id.tv_firstContent));
        assertEquals("苏州代理商", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("赵主管", StandIn.text(row, R.id.tv_thirdContent));
        assertEquals("通过", StandIn.text(row, R.id.btn_status));
        // Together with the hidden add icon, the missing row menu leaves the list with no edit
        // path.
        assertEquals(View.GONE, row.findViewById(R.id.img_more).getVisibility());

        ((EditText) list.findViewById(R.id.et_query)).setText("苏州代理商");
        // Typing into et_query is enough to start the search; the wait passes once the adapter
        // holds exactly one row and that row is NEW_AGENT at position 0.
        StandIn.await(() -> rows(list).size() == 1 && position(list, NEW_AGENT) == 0);
    }

    @Test
    public void notificationOpensItsDetail() {
        AgentNotifyActivity list = openList();
        StandIn.await(() -> position(list, NEW_AGENT) >= 0);

        // Tapping the row starts AgentNotifyDetailAty, which loads its own data, so the title is
        // awaited before the other fields are read.
        StandIn.row(list.getRecyclerView(), position(list, NEW_AGENT)).performClick();
        AgentNotifyDetailAty detail = StandIn.next(list, AgentNotifyDetailAty.class);
        StandIn.await(() -> "新代理商授权通知".equals(StandIn.text(detail, R.id.tv_title)));

        assertEquals("华东代理商", StandIn.text(detail, R.id.tv_toCompany));
        assertEquals("赵主管", StandIn.text(detail, R.id.tv_areaManagerName));
        assertEquals("苏州代理商", StandIn.text(detail, R.id.tv_agentName));
        assertEquals("苏州吴中防水工程有限公司", StandIn.text(detail, R.id.tv_agentCompany));
        assertEquals("周经理", StandIn.text(detail, R.id.tv_agentSupervisor));
        assertEquals("13900000601", StandIn.text(detail, R.id.tv_agentTelephone));
        assertEquals("三季度完成防水涂料销售5000桶", StandIn.text(detail, R.id.tv_taskUnit));
    }

    /** The list screen with the extras ServiceFragment.forwardRequestAty gives it. */
    private static AgentNotifyActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentNotifyActivity.class)
                .putExtra("activity_title", "加盟商通知")
                .putExtra("activity_type", "AgentNotify");
        return StandIn.open(AgentNotifyActivity.class, intent);
    }

    @SuppressWarnings("unchecked")
    private static List<AgentNotify.EntitiesEntity> rows(AgentNotifyActivity list) {
        // The adapter's data is null-checked so that size checks inside await can run before the
        // first load without throwing.
        List<AgentNotify.EntitiesEntity> rows = (List<AgentNotify.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? java.util.Collections.<AgentNotify.EntitiesEntity>emptyList() : rows;
    }

    private static int position(AgentNotifyActivity list, int id) {
        // Matches by notification id rather than by text, so the position follows the row wherever
        // the list's ordering puts it.
        return StandIn.position(list, (AgentNotify.EntitiesEntity row) -> row.getAgentNotify().getId() == id);
    }
}
