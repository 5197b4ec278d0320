package com.sellavo.client.ui.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.basic.activity.ForgetPswActivity;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.basic.activity.MainActivity;
import com.sellavo.client.ui.basic.activity.RegisterActivity;
import com.sellavo.client.ui.basic.fragment.HomeFragment;
import com.sellavo.client.ui.home.activity.NoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Sign up, reset a forgotten password, the update prompt on launch, silent re-login,
 * from the screens that offer them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own nanoTime-based
     * account name and never meets an account that an earlier test left on the shared server.
     */
    private final String name = "u" + System.nanoTime();
    private StubServer server;

    @Before
    public void setUp() {
        // Besides pointing the app's base URL at the server, this resets the event bus, the tap
        // guards and io tracking for this test.
        server = StandIn.server();
        // the captcha image and the APK are saved to storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.setIntData("LOAD_GUIDE", AppUtil.getVersionCode(MyApp.getAppContext()));
    }

    // ------------------------------------------------------------------ register

    @Test
    public void newMemberSignsUpWithTheImageCodeAndThenLogsIn() {
        RegisterActivity register = openRegister();
        // The code is read after openRegister has waited for the captcha image, so it is the code
        // the server issued for this screen's captcha.
        fillRegister(register, "abc123", "abc123", server.lastAuthCode());
        register.findViewById(R.id.button_register).performClick();
        StandIn.await(() -> "注册成功!".equals(sweetTitle()));

        // Drops any start still on record so the started() call after the confirm shows only the
        // screen that the confirm opens.
        StandIn.started();
        StandIn.confirm();
        assertEquals("[LoginActivity]", StandIn.started().toString());
        assertTrue(register.isFinishing());

        // A fresh LoginActivity is opened instead of the one started by the confirm.
        LoginActivity login = StandIn.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_account)).setText(name);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("abc123");
        login.findViewById(R.id.login_btn_login).performClick();
        StandIn.await(login::isFinishing);
        assertEquals("[MainActivity]", StandIn.started().toString());
        // Type 1 is what the login after a member sign-up saves.
        assertEquals(1, SPUtils.getIntData("SP_USER_TYPE"));
    }

    @Test
    public void differingPasswordsAreRefusedAndNoAccountIsMade() {
        RegisterActivity register = openRegister();
        fillRegister(register, "abc123", "abc124", server.lastAuthCode());
        register.findViewById(R.id.button_register).performClick();

        // No await is needed: the mismatch toast appears on the tap itself, before any request.
        assertEquals("密码必须保持一致", ShadowToast.getTextOfLatestToast());
        // 502 on logging in with the new name shows that the refused sign-up left no account on
        // the server.
        assertEquals(502, Api.getDefault(1).login(name, "abc123").toBlocking().first().getRspCode());
    }

    // ------------------------------------------------------------------ reset password

    @Test
    public void forgottenPasswordIsResetWithTheImageCode() {
        // newUser signs up and logs in with StandIn.PASSWORD. openForget then loads a new captcha,
        // so lastAuthCode is read after it.
        String user = StandIn.newUser();
        ForgetPswActivity forget = openForget();
        fillForget(forget, user, "new456", server.lastAuthCode());
        forget.findViewById(R.id.button_login).performClick();
        StandIn.await(() -> "找回成功!".equals(sweetTitle()));

        StandIn.started();
        StandIn.confirm();
        assertEquals("[LoginActivity]", StandIn.started().toString());
        assertEquals(200, Api.getDefault(1).login(user, "new456").toBlocking().first().getRspCode());
        // The old password must now fail, so the reset really replaced it instead of adding to it.
        assertEquals(502, Api.getDefault(1).login(user, StandIn.PASSWORD).toBlocking().first().getRspCode());
    }

    @Test
    public void resetWithoutTheImageCodeIsRefused() {
        String user = StandIn.newUser();
        ForgetPswActivity forget = openForget();
        // An empty code must be refused on the screen itself, before any request.
        fillForget(forget, user, "new456", "");
        forget.findViewById(R.id.button_login).performClick();

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The unchanged password still works, so nothing reached the server.
        assertEquals(200, Api.getDefault(1).login(user, StandIn.PASSWORD).toBlocking().first().getRspCode());
    }

    // ------------------------------------------------------------------ update on launch

    @Test
    public void launchOffersTheNewerVersionAndHandsItsApkToTheInstaller() throws Exception {
        // The bytes carry this test's unique name, so the compare at the end proves the file came
        // from this publish.
        byte[] apk = ("APK " + name).getBytes(StandardCharsets.UTF_8);
        StandIn.loggedIn();
        server.publishApp("9.9", 0, "公告附件下载", apk);
        try {
            MainActivity main = StandIn.open(MainActivity.class);
            StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("检测到新版本", prompt.getTitleView().getText().toString());
            assertEquals("稍后更新", prompt.getActionButton(DialogAction.NEGATIVE).getText().toString());

            // Drains earlier starts so the install intent is the next one recorded.
            StandIn.started();
            prompt.getActionButton(DialogAction.POSITIVE).performClick();
            // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
            // can still take it.
            StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Reads the file that the install intent points at and checks that it holds exactly
            // the bytes the server published.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            // Publishes the app's own version again so that later tests, which launch against the
            // same server, get no update prompt.
            server.publishApp(AppUtil.getlocalVersion(MyApp.getAppContext()), 0, "", new byte[0]);
        }
    }

    // ------------------------------------------------------------------ silent re-login

    @Test
    public void expiredSessionIsRenewedWithTheSavedAccountAndTheScreenLoads() {
        StandIn.loggedIn();
        // Zeroing the saved id lets the check below show that a new login wrote it back.
        SPUtils.setIntData("SP_USER_ID", 0);
        server.expireSessions();

        NoticeListActivity list = openNotices();
        // A full first page of 10 notices shows that the request retried after the re-login
        // succeeded.
        StandIn.await(() -> list.getAdapter().getData() != null && list.getAdapter().getData().size() == 10);
        // 1 is the id the re-login saves for the seeded user.
        assertEquals(1, SPUtils.getIntData("SP_USER_ID"));
        assertFalse(list.isFinishing());
    }

    @Test
    public void eachExpiryOfTheOpenHomeTabGetsItsOwnReLogin() {
        StandIn.loggedIn();
        HomeFragment home = (HomeFragment) StandIn.open(MainActivity.class).getSupportFragmentManager()
                .findFragmentByTag("homeFragment");
        // Lets the home tab's first load finish before the first expiry, so that load cannot set
        // the id back by itself.
        StandIn.settle();
        // Two rounds: if only the first expiry led to a re-login, the second round's id would stay
        // 0 and await would time out.
        for (int expiry = 0; expiry < 2; expiry++) {
            SPUtils.setIntData("SP_USER_ID", 0);
            server.expireSessions();
            home.onRefreshing(); // the pull on the home list
            StandIn.await(() -> SPUtils.getIntData("SP_USER_ID") == 1);
        }
    }

    @Test
    public void failedReLoginLeadsToTheLoginScreen() {
        StandIn.loggedIn();
        // The saved password no longer matches, so the silent re-login after the expiry fails.
        SPUtils.setStringData("SP_LOGIN_PASSWORD", "changed-elsewhere");
        server.expireSessions();

        NoticeListActivity list = openNotices();
        // The notice screen finishes once the re-login fails. started() then shows it handed over
        // to LoginActivity.
        StandIn.await(list::isFinishing);
        assertEquals("[LoginActivity]", StandIn.started().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Login's 注册 opens the sign-up screen, which loads its captcha at once. */
    private RegisterActivity openRegister() {
        LoginActivity login = StandIn.open(LoginActivity.class);
        login.findViewById(R.id.login_btn_register).performClick();
        RegisterActivity register = StandIn.next(login, RegisterActivity.class);
        // The captcha image becomes visible once it has loaded, so server.lastAuthCode refers to
        // it when the caller reads it.
        StandIn.await(() -> register.findViewById(R.id.img_yzm).getVisibility() == View.VISIBLE);
        return register;
    }

    private void fillRegister(RegisterActivity register, String password, String again, String code) {
        ((EditText) register.findViewById(R.id.et_userName)).setText(name);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        ((EditText) register.findViewById(R.id.et_surePassword)).setText(again);
        ((EditText) register.findViewById(R.id.et_email)).setText(name + "@example.com");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13812345678");
        ((EditText) register.findViewById(R.id.et_yanzhengma)).setText(code);
    }

    /** Login's 忘记密码 opens the reset screen, which loads its captcha at once. */
    private static ForgetPswActivity openForget() {
        LoginActivity login = StandIn.open(LoginActivity.class);
        login.findViewById(R.id.button_forget).performClick();
        ForgetPswActivity forget = StandIn.next(login, ForgetPswActivity.class);
        // Same wait as openRegister: the image code is known only after the captcha has loaded.
        StandIn.await(() -> forget.findViewById(R.id.img_yzm).getVisibility() == View.VISIBLE);
        return forget;
    }

    private static void fillForget(ForgetPswActivity forget, String user, String password, String code) {
        ((EditText) forget.findViewById(R.id.et_userName)).setText(user);
        ((EditText) forget.findViewById(R.id.et_setPsw)).setText(password);
        ((EditText) forget.findViewById(R.id.et_ensurePsw)).setText(password);
        ((EditText) forget.findViewById(R.id.et_yzm)).setText(code);
    }

    /** The notice list as HomeFragment.loadMore opens it. */
    private static NoticeListActivity openNotices() {
        // The "notice" activity_type extra selects the notice list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                .putExtra("activity_type", "notice");
        return StandIn.open(NoticeListActivity.class, intent);
    }

    /** The title of the latest SweetAlert dialog, or null. */
    private static String sweetTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either step may give null: no dialog shown yet, or a dialog without the SweetAlert title
        // view, such as a material dialog.
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return title == null ? null : title.getText().toString();
    }
}
