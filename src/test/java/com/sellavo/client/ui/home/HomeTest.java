/*
 * Checks the RecyclerView of MainActivity's home tab position by position. Position 0 holds the
 * banner, 1 the marquee, 2 the to-do desktop, 4 to 6 the three newest notices and 7 the load-more
 * footer. Each test opens screens through StandIn, polls with StandIn.await for data that loads
 * asynchronously, then asserts on the rendered views. setUp stores the current version code under
 * LOAD_GUIDE, so MainActivity shows its tabs instead of the guide.
 */
package com.sellavo.client.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.basic.activity.MainActivity;
import com.sellavo.client.ui.basic.adapter.HomeAdapter;
import com.sellavo.client.ui.basic.fragment.HomeFragment;
import com.sellavo.client.ui.home.activity.NoticeDetailActivity;
import com.sellavo.client.ui.home.activity.NoticeListActivity;
import com.sellavo.client.ui.service.activity.AttachmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Home dashboard, workflow to-do desktop, all notices, a notice and its attachment,
 * from MainActivity's home tab against the stand-in backend. Notices are read per user, so the
 * notice tests sign a new member up. Native graphics: the bold of unread titles is a paint flag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Before
    public void setUp() {
        StandIn.server();
        SPUtils.setIntData("LOAD_GUIDE", AppUtil.getVersionCode(MyApp.getAppContext()));
    }

    // ------------------------------------------------------------------ dashboard

    @Test
    public void dashboardShowsBannerMarqueeAndTheThreeLatestNoticesUnreadInBold() {
        // newUser gives a member who has read no notices, so the bold checks below depend only on
        // what this test reads.
        StandIn.newUser();
        // Reading notice 2 through the API before the home list loads is why the middle notice row
        // (position 5) is expected without bold.
        Api.getDefault(1).getNoticeDetail("2").toBlocking().first();
        RecyclerView home = homeList(StandIn.open(MainActivity.class));
        // notices(home) stays null until the adapter has its data.
        StandIn.await(() -> notices(home) != null);

        assertEquals(3, notices(home).size());
        assertEquals("端午节放假安排", title(homeRow(home, 4)));
        assertEquals("新产品TPO高分子卷材上市", title(homeRow(home, 5)));
        assertEquals("关于二季度返点政策的通知", title(homeRow(home, 6)));
        assertTrue(bold(homeRow(home, 4)));
        assertFalse(bold(homeRow(home, 5)));
        assertTrue(bold(homeRow(home, 6)));
        // The banner widget keeps its ViewPager as its first child, and the three pages are
        // counted on that pager's adapter.
        ViewPager banner = (ViewPager) ((ViewGroup) homeRow(home, 0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        ViewGroup marquee = (ViewGroup) homeRow(home, 1).findViewById(R.id.marqueeView);
        // The marquee adds its children asynchronously, so the count is polled before the first
        // text is read.
        StandIn.await(() -> marquee.getChildCount() > 0);
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().startsWith("欢迎使用CRM客户版"));
    }

    // ------------------------------------------------------------------ to-do desktop

    @Test
    public void desktopCountsTheApprovalsWaitingForMeAndOpensThem() {
        StandIn.loggedIn();
        // As the default user, files a cross-region project whose name carries a nanoTime-based
        // mark, so repeated runs do not reuse a name, and keeps the new project's id.
        int id = Api.getDefault(1).addCrossRequest("", "张三", "苏州吴中置业有限公司", false, false, false, "320506", 601,
                "", "", "苏州市吴中区东吴北路2号", "M" + System.nanoTime() + " 跨区项目", "", false, "13800000001", "5000",
                "", "", false).toBlocking().first().getEntity().getWaterproofProject().getId();
        // The lock call must answer rspCode 200 before the manager account looks at its queue.
        assertEquals(200, Api.getDefault(1).doLock(id, "CrossWaterproofProject", "waterproofProjectDAO", 0)
                .toBlocking().first().getRspCode());
        StandIn.loggedIn("manager01", StandIn.PASSWORD);
        // The manager's own list sizes, fetched through the API, are the expected badge counts on
        // the two desktop tiles.
        int cross = Api.getDefault(1).getCrossCheck("", 1, 100, 0).toBlocking().first().getEntities().size();
        int compact = Api.getDefault(1).getCompactRecord("", 1, 100, 0).toBlocking().first().getEntities().size();

        MainActivity main = StandIn.open(MainActivity.class);
        RecyclerView home = homeList(main);
        // Waits until the adapter holds both desktop entries, one per approval type checked below.
        StandIn.await(() -> ((HomeAdapter) home.getAdapter()).getFlowDeskList() != null
                && ((HomeAdapter) home.getAdapter()).getFlowDeskList().size() == 2);
        RecyclerView desk = (RecyclerView) homeRow(home, 2).findViewById(R.id.recycler_view);
        View crossTile = StandIn.rowWith(desk, "跨区项目报备");
        View compactTile = StandIn.rowWith(desk, "合同备案");
        assertEquals(String.valueOf(cross), StandIn.text(crossTile, R.id.tv_todoNum));
        assertEquals(String.valueOf(compact), StandIn.text(compactTile, R.id.tv_todoNum));

        StandIn.started();
        // Each tile's rl_container takes the click. The two clicks must start one activity each,
        // in click order.
        crossTile.findViewById(R.id.rl_container).performClick();
        compactTile.findViewById(R.id.rl_container).performClick();
        assertEquals("[CrossCheckActivity, CompactRecordActivity]", StandIn.started().toString());
    }

    // ------------------------------------------------------------------ all notices

    @Test
    public void allNoticesOpenFromTheFooterAndArePagedTenAtATime() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        RecyclerView home = homeList(main);
        StandIn.await(() -> notices(home) != null);
        // Position 7 is the footer right after the three notices at positions 4 to 6.
        View footer = homeRow(home, 7);
        assertEquals("点击加载更多", StandIn.text(footer, R.id.tv_failed));

        footer.performClick();
        NoticeListActivity list = StandIn.next(main, NoticeListActivity.class);
        // The first page holds exactly ten notices.
        StandIn.await(() -> list.getAdapter().getData() != null && list.getAdapter().getData().size() == 10);
        assertEquals("端午节放假安排", title(StandIn.row(list.getRecyclerView(), 0)));
        assertEquals("价格调整通知", title(StandIn.row(list.getRecyclerView(), 9)));

        // Binding row 10, the footer, requests page 2. That page adds two notices, for twelve in
        // all.
        StandIn.row(list.getRecyclerView(), 10); // the footer asks for page 2
        StandIn.await(() -> list.getAdapter().getData().size() == 12);
        assertEquals("新年致辞", title(StandIn.row(list.getRecyclerView(), 11)));
    }

    // ------------------------------------------------------------------ notice detail

    @Test
    public void readingANoticeMarksItReadAndOffersItsAttachment() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        RecyclerView home = homeList(main);
        StandIn.await(() -> notices(home) != null);
        // Row 6 is the third notice, still unread and so bold for this new member.
        assertTrue(bold(homeRow(home, 6)));

        homeRow(home, 6).performClick();
        NoticeDetailActivity detail = StandIn.next(main, NoticeDetailActivity.class);
        // tv_right_title becomes visible once the notice has loaded, and it is also the way into
        // the attachments.
        StandIn.await(() -> detail.findViewById(R.id.tv_right_title).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData().data.contains("返点按季度结算"));
        // NOTICE_READED: the home list reloads with the notice read
        StandIn.await(() -> notices(home).get(2).getNotice().getReadStatus() == 1);
        assertFalse(bold(homeRow(home, 6)));

        detail.findViewById(R.id.tv_right_title).performClick();
        AttachmentActivity attachments = StandIn.next(detail, AttachmentActivity.class);
        View file = StandIn.rowWith(attachments.getRecyclerView(), "二季度返点政策.txt");
        // The attachment row keeps its delete button gone, and the screen keeps its right-title
        // image hidden.
        assertEquals(View.GONE, file.findViewById(R.id.tv_delete).getVisibility());
        assertTrue(attachments.findViewById(R.id.img_right_title).getVisibility() != View.VISIBLE);
    }

    // ------------------------------------------------------------------ helpers

    private static RecyclerView homeList(MainActivity main) {
        // Finds the home tab by the fragment tag homeFragment. The cast holds only while that tag
        // maps to a HomeFragment.
        return ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment")).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<Notice.EntitiesEntity> notices(RecyclerView home) {
        // The cast to the element type is unchecked, hence the annotation. The result is null
        // before the first load.
        return ((HomeAdapter) home.getAdapter()).getData();
    }

    /** A row of the home list, scrolled into view first. */
    private static View homeRow(RecyclerView home, int position) {
        home.scrollToPosition(position);
        return StandIn.row(home, position);
    }

    private static String title(View row) {
        return StandIn.text(row, R.id.tv_noticeTitle);
    }

    private static boolean bold(View row) {
        // True for the unread titles in the assertions above. The row must be bound first, which
        // homeRow ensures.
        return ((TextView) row.findViewById(R.id.tv_noticeTitle)).getPaint().isFakeBoldText();
    }
}
