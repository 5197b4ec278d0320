/*
 * Drives the contract-filing approval screens under Robolectric, against the backend reached
 * through Api.getDefault(1). Each test first builds its own filing with filing(). That helper
 * creates a sales contract as the default login, submits it with doLock, logs in as the approver
 * and forwards it with doForward, then reads back the single to-do filing that matches the test's
 * mark. The screen helpers open CompactRecordActivity with its title and type extras and switch
 * the pager to a tab. They then type the bill number into the search field and wait until that
 * filing is the one remaining row. Because filing() changes the logged-in user, later screen steps
 * run as the approver unless a test logs in again.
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

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CompactDetail.EntityEntity.CompactRecordEntity;
import com.sellavo.client.bean.CompactRecord;
import com.sellavo.client.ui.service.activity.CompactDetailActivity;
import com.sellavo.client.ui.service.activity.CompactRecordActivity;
import com.sellavo.client.ui.service.activity.flow.FlowDepartActivity;
import com.sellavo.client.ui.service.activity.flow.FlowOperateActivity;
import com.sellavo.client.ui.service.fragment.CompactRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Contract filings: a sales contract of agent01 that manager01 approves is
 * filed by the stand-in as a contract filing waiting for manager01 (合同审核 → 备案确认), which he
 * handles from the screens the "审批" tile opens (ServiceFragment.onCatalogClick →
 * CompactRecordActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CompactApprovalTest {
    private static final String KEY = "CompactRecord";
    /**
     * JUnit builds a new instance for each test method, so every test gets its own mark from
     * System.nanoTime(). The buyer names and list searches built from it match only the records
     * that test made.
     */
    private final String mark = "C" + System.nanoTime();
    /**
     * The buyer starts with mark, so the mark searched by list(type) matches this test's
     * contracts.
     */
    private final String buyer = mark + " 苏州建工集团";

    @Test
    public void toDoTabListsTheFilingsOfApprovedContracts() {
        CompactRecord.EntitiesEntity.CompactRecordEntity filing = filing();
        // Tab 0 is the to-do list. tab() types the bill number into its search field, and row()
        // waits until that filing is the single row.
        CompactRecordFragment todo = tab(approvals(), 0, filing.getBillsNo());
        View row = row(todo, filing.getBillsNo());

        assertEquals("华东代理商", StandIn.text(row, R.id.tv_firstContent));
        // The second text is the buyer contact phone that filing() passed to addDebtConfirm, and
        // the status label shows the filing still in review.
        assertEquals("13900000009", StandIn.text(row, R.id.tv_secondContent));
        assertEquals("审核中", StandIn.text(row, R.id.btn_status));
        // Nothing has been forwarded yet, so the done list (type 1) for this mark must still be
        // empty.
        assertEquals(0, list(1).size());
    }

    @Test
    public void openingAFilingShowsItsContractProductsAndTheButtonsOfItsTask() {
        CompactRecord.EntitiesEntity.CompactRecordEntity filing = filing();
        // open() reaches the detail through the list and a row tap, as a user would, instead of
        // starting CompactDetailActivity directly.
        CompactDetailActivity detail = open(0, filing.getBillsNo());
        // Fetches the contract behind the filing straight from the API, so the assertions below
        // compare the screen with what the server holds.
        CompactRecordEntity shown = Api.getDefault(1).getCompactDeatil(filing.getId()).toBlocking().first()
                .getEntity().getCompactRecord();

        // Waits for the detail load to fill in the buyer before reading any field, since earlier
        // reads would see unfilled views.
        StandIn.await(() -> buyer.equals(StandIn.text(detail, R.id.tv_buyCompanyName)));
        assertEquals(shown.getDebtConfirmationBillsNo(), StandIn.text(detail, R.id.tv_billsNo));
        // The contract id shown is the contract's bill number with an HT prefix; for example, bill
        // 123 shows as HT123.
        assertEquals("HT" + shown.getDebtConfirmationBillsNo(), StandIn.text(detail, R.id.tv_compactId));
        assertEquals("人民币", StandIn.text(detail, R.id.tv_currencyTypeName));
        assertEquals("银行转账", StandIn.text(detail, R.id.tv_payforWayName));
        assertEquals("江苏省--苏州市--吴中区-东吴北路1号", StandIn.text(detail, R.id.tv_deliveryRegion));
        View product = StandIn.rowWith((RecyclerView) detail.findViewById(R.id.rv_product), "SBS改性沥青防水卷材");
        assertEquals("南京河西安置房项目", StandIn.text(product, R.id.tv_firstContent));
        // While the filing is in its task, these five workflow buttons must be visible and the
        // finish button must stay hidden.
        for (int button : new int[]{R.id.btn_reportOperate, R.id.btn_forwardOperate, R.id.btn_transForwardOperate,
                R.id.btn_backOperate, R.id.btn_overOperate}) {
            assertEquals(View.VISIBLE, detail.findViewById(button).getVisibility());
        }
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finishOperate).getVisibility());
    }

    @Test
    public void forwardedFilingMovesToTheDoneTabAndTheNextHandler() {
        CompactRecord.EntitiesEntity.CompactRecordEntity filing = filing();
        CompactDetailActivity detail = open(0, filing.getBillsNo());
        // Waits until the forward button is visible, because the task buttons appear after the
        // detail loads and the click below needs them.
        StandIn.await(() -> detail.findViewById(R.id.btn_forwardOperate).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_forwardOperate).performClick();
        // Forwarding chains two more screens: first the target node picker, then the handler
        // picker. Each is captured with StandIn.next from the screen before it.
        FlowDepartActivity depart = StandIn.next(detail, FlowDepartActivity.class);
        StandIn.rowWith(depart.getRecyclerView(), "备案确认").performClick();
        FlowOperateActivity operate = StandIn.next(depart, FlowOperateActivity.class);

        StandIn.rowWith(operate.getRecyclerView(), "赵主管 (技术服务部)").performClick();
        // The right-hand title text sends the choice, and StandIn.confirm then accepts the
        // confirmation dialog.
        operate.findViewById(R.id.tv_right_title).performClick();
        StandIn.confirm();
        StandIn.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful send, both the detail and the node picker are expected to be closing.
        assertTrue(detail.isFinishing() && depart.isFinishing());
        // The same account must now find the filing on its done tab (type 1) as the single search
        // result.
        row(tab(approvals(), 1, filing.getBillsNo()), filing.getBillsNo());
        // The account logged in here is expected to be the handler chosen above, so its to-do list
        // holds exactly this one filing.
        StandIn.loggedIn("director01", StandIn.PASSWORD);
        assertEquals(1, list(0).size());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A sales contract of agent01 with one product, submitted and approved by manager01 (its
     * handler at 财务审核); the filing the stand-in makes of it, as manager01's to-do lists it.
     */
    private CompactRecord.EntitiesEntity.CompactRecordEntity filing() {
        // The default account creates and submits the contract. The forward must come from the
        // approver, which is why the login changes further down.
        StandIn.loggedIn();
        // Creates the contract with one product and this test's buyer; only the new contract's id
        // is kept from the response.
        int id = Api.getDefault(1).addDebtConfirm("", buyer, "10000", "李四", "13900000009", 216, "2018-12-31",
                "5000", "首付五成", "东吴北路1号", 320506, 223, "100", "分两批发货", 218, "银行转账", 221, "款到发货", 1, 301,
                "401", "", "45.5", "200", "首批", "2018-07-01", "17", "901", 601, "苏州代理商", false, null, "苏州建工集团")
                .toBlocking().first().getEntity().getDebtConfirmation().getId();
        // doLock submits the draft, and 200 is the success code checked throughout these tests.
        assertEquals(200, Api.getDefault(1).doLock(id, "DebtConfirmation", "debtConfirmationDAO", 0)
                .toBlocking().first().getRspCode());
        StandIn.loggedIn("manager01", StandIn.PASSWORD);
        // Forwards the contract as the approver with an approval remark, after which the server is
        // expected to hold the filing that list(0) reads.
        assertEquals(200, Api.getDefault(1).doForward(id, "DebtConfirmation", "", "endevent", "usertask1", "", "", "同意")
                .toBlocking().first().getRspCode());
        List<CompactRecord.EntitiesEntity> todo = list(0);
        // Exactly one to-do filing must match mark, so that get(0) returns this test's filing and
        // no other.
        assertEquals(1, todo.size());
        return todo.get(0).getCompactRecord();
    }

    /** The caller's filings in that list (0 to do, 1 done, 4 finished) found by this test's buyer. */
    private List<CompactRecord.EntitiesEntity> list(int type) {
        // Searches page 1, with 10 rows per page, by mark, for whichever user is logged in when
        // the call runs.
        return Api.getDefault(1).getCompactRecord(mark, 1, 10, type).toBlocking().first().getEntities();
    }

    /** The filings screen as ServiceFragment opens it from the "审批" grid. */
    private static CompactRecordActivity approvals() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompactRecordActivity.class)
                .putExtra("activity_title", "合同备案")
                .putExtra("activity_type", KEY);
        return StandIn.open(CompactRecordActivity.class, intent);
    }

    /** The tab of that list type (0 待办, 1 已办, 4 办毕), searched for the bill number. */
    private static CompactRecordFragment tab(CompactRecordActivity screen, int type, String billsNo) {
        ((ViewPager) screen.findViewById(R.id.viewPager_apply)).setCurrentItem(type == 4 ? 2 : type);
        // Type 4 sits on the third page, so its pager index is 2, while types 0 and 1 use their
        // own value. The one-element array lets the lambda hand back the fragment it finds.
        CompactRecordFragment[] tab = new CompactRecordFragment[1];
        StandIn.await(() -> {
            // Keeps a CompactRecordFragment whose fragment_type argument matches and whose view
            // exists, because the pager can hold fragments for several pages at once.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CompactRecordFragment && fragment.getArguments().getInt("fragment_type") == type
                        && fragment.getView() != null) {
                    tab[0] = (CompactRecordFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        // the first, unsearched load has come, so that it cannot overtake the search
        StandIn.await(() -> ((BaseRecyclerAdapter<?>) tab[0].getRecyclerView().getAdapter()).getData() != null);
        ((EditText) tab[0].getView().findViewById(R.id.et_query)).setText(billsNo);
        // The search text is set here, but its results arrive later; callers use row() to wait for
        // them.
        return tab[0];
    }

    /** The row of the filing once the search has narrowed the tab to it. */
    private static View row(CompactRecordFragment tab, String billsNo) {
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) tab.getRecyclerView().getAdapter();
        // Keeps waiting while the data is still null or holds anything other than one row with
        // this bill number, such as the unfiltered list.
        StandIn.await(() -> {
            List<?> rows = adapter.getData();
            return rows != null && rows.size() == 1
                    && billsNo.equals(((CompactRecord.EntitiesEntity) rows.get(0)).getCompactRecord().getBillsNo());
        });
        // Position 0 is valid because the wait above proved there is exactly one row.
        return StandIn.row(tab.getRecyclerView(), 0);
    }

    private static CompactDetailActivity open(int type, String billsNo) {
        CompactRecordActivity screen = approvals();
        // Both callers pass type 0, so the row is tapped on the to-do tab and the detail it starts
        // is captured by StandIn.next.
        row(tab(screen, type, billsNo), billsNo).performClick();
        return StandIn.next(screen, CompactDetailActivity.class);
    }
}
