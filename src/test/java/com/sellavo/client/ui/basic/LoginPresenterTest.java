/*
 * Drives LoginPresenter.login through a LoginModel and logs each View callback it receives as a
 * string in calls, so a test can check which callbacks fired and in what order. setUp gives the
 * presenter its context and its view and model before any login. The result reaches the view
 * asynchronously, so each test polls with StandIn.await until the expected number of entries has
 * arrived.
 */
package com.sellavo.client.ui.basic;

import static org.junit.Assert.assertEquals;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.StandIn;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.basic.contract.LoginContract;
import com.sellavo.client.ui.basic.model.LoginModel;
import com.sellavo.client.ui.basic.presenter.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** LoginPresenter with LoginModel against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * Ordered log of View callbacks. showLoading and stopLoading add nothing, so only save,
     * success, error and notLogin entries can appear.
     */
    private final List<String> calls = new ArrayList<>();
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        StandIn.server();
        presenter = new LoginPresenter();
        // The presenter is built with new rather than by an Activity, so its context is assigned
        // here from the application.
        presenter.mContext = MyApp.getAppContext();
        presenter.setVM(new LoginContract.View() {
            public void saveLoginInfo(LoginInfo info) {
                calls.add("save");
            }

            public void showLoading(String title) {
            }

            public void stopLoading() {
            }

            public void showLoginErrorTip(String msg) {
                calls.add("error:" + msg);
            }

            public void loginSuccess(LoginInfo info) {
                // Logs the user id from the returned entity, so a successful login of the known
                // user shows up as success:1.
                calls.add("success:" + info.getEntity().getUser().getId());
            }

            public void notLogin() {
                calls.add("notLogin");
            }
        }, new LoginModel());
    }

    @Test
    public void knownUserLogsIn() {
        presenter.login(StandIn.USER, StandIn.PASSWORD);
        // Waits for two entries: saveLoginInfo comes first and loginSuccess second, and the
        // expected string checks that order.
        StandIn.await(() -> calls.size() == 2);
        assertEquals("[save, success:1]", calls.toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        presenter.login(StandIn.USER, "wrong");
        // The expected list holds only the error entry, so neither save nor success may fire for a
        // wrong password.
        StandIn.await(() -> !calls.isEmpty());
        assertEquals("[error:用户名或密码错误]", calls.toString());
    }
}
