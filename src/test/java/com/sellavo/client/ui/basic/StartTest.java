/*
 * Walks the app's start flow through real activities. On a first run MainActivity hands off to
 * GuideActivity. The guide's last page leads to LoginActivity and stores the version code under
 * LOAD_GUIDE. A login then either moves on to MainActivity or leaves the server's error on screen.
 * Each StandIn.started() result is checked against only the launches made after the previous call,
 * so a bare call is used to clear that list before the action under test.
 */
package com.sellavo.client.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.basic.activity.GuideActivity;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.basic.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** First run → guide → login; log in → MainActivity with its tabs, or the server's error. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        MainActivity main = StandIn.open(MainActivity.class);
        // settle lets MainActivity's start-up run before the test checks that it launched the
        // guide and finished itself.
        StandIn.settle();
        assertEquals("[GuideActivity]", StandIn.started().toString());
        assertTrue(main.isFinishing());

        GuideActivity guide = StandIn.open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages. Its view exists only once the pager has built
        // it, hence the wait.
        pager.setCurrentItem(2);
        StandIn.await(() -> lastPage(pager) != null);
        View start = lastPage(pager).findViewById(R.id.btn_guide);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Discards the launches so far, so the next assertion sees only what the button starts.
        StandIn.started();
        start.performClick();

        assertEquals("[LoginActivity]", StandIn.started().toString());
        assertTrue(guide.isFinishing());
        // The stored LOAD_GUIDE value equals the current version code, which is what makes the
        // following start skip the guide.
        assertEquals(AppUtil.getVersionCode(MyApp.getAppContext()), SPUtils.getIntData("LOAD_GUIDE"));
        // the guide is shown once: the next start goes on to login
        StandIn.open(MainActivity.class);
        assertEquals("[LoginActivity]", StandIn.started().toString());
    }

    private static View lastPage(ViewPager pager) {
        // Returns null until the last page's fragment has a view, which the caller polls for.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    private LoginActivity loginWith(String password) {
        // Marks the guide as seen for this version, so the MainActivity that follows a login is
        // not diverted to the guide.
        SPUtils.setIntData("LOAD_GUIDE", AppUtil.getVersionCode(MyApp.getAppContext()));
        LoginActivity login = StandIn.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_account)).setText(StandIn.USER);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    @Test
    public void loginOpensMainWithItsThreeTabs() {
        LoginActivity login = loginWith(StandIn.PASSWORD);
        // LoginActivity finishes on success, so isFinishing is the sign that the server has
        // answered.
        StandIn.await(login::isFinishing);
        assertEquals("[MainActivity]", StandIn.started().toString());
        // A successful login leaves ISFISRT_LOGIN set and stores user id 1 under SP_USER_ID.
        assertTrue(SPUtils.getBooleanData("ISFISRT_LOGIN"));
        assertEquals(1, SPUtils.getIntData("SP_USER_ID"));

        MainActivity main = StandIn.open(MainActivity.class);
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("homeFragment").isVisible());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        LoginActivity login = loginWith("wrong");
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // On a failed login the activity stays open.
        assertTrue(!login.isFinishing());
    }
}
