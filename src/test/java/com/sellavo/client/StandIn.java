package com.sellavo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.api.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test support: starts the stand-in backend once per JVM, points the app's server setting at it,
 * and waits for the app's asynchronous work (network on io threads, results on the main looper).
 */
public final class StandIn {
    public static final String USER = "agent01";
    public static final String PASSWORD = "123456";

    private StandIn() {
    }

    public static StubServer server() {
        StubServer server = StubServer.shared();
        SPUtils.setStringData(Api.SP_BASE_URL, server.baseUrl());
        return server;
    }

    /**
     * Starts the stand-in, logs the seeded user in through the app's own ApiService (the session
     * cookie stays with Api) and saves what a login saves, as LoginActivity does.
     */
    public static StubServer loggedIn() {
        return loggedIn(USER, PASSWORD);
    }

    public static StubServer loggedIn(String user, String password) {
        StubServer server = server();
        LoginInfo info = Api.getDefault(1).login(user, password).toBlocking().first();
        if (info.getRspCode() != 200) {
            throw new AssertionError("login failed: " + info.getMsg());
        }
        LoginInfo.UserEntity u = info.getEntity().getUser();
        SPUtils.setIntData("SP_USER_ID", u.getId());
        SPUtils.setIntData("SP_USER_TYPE", u.getType());
        SPUtils.setIntData("SP_HEAD_IMG", u.getHeadImgId());
        SPUtils.setStringData("SP_USER_TELEPHONE", u.getMobile());
        SPUtils.setStringData("SP_USER_CONTACT", u.getContact());
        SPUtils.setStringData("SP_USER_SUPERVISOR", u.getSupervisor());
        SPUtils.setStringData("SP_USER_NAME", u.getUsername());
        SPUtils.setStringData("SP_AGENT_NAME", u.getAgentName());
        SPUtils.setBooleanData("ISFISRT_LOGIN", true);
        SPUtils.setStringData("SP_LOGIN_ACCOUNT", user);
        SPUtils.setStringData("SP_LOGIN_PASSWORD", password);
        return server;
    }

    /**
     * Opens a screen as Android does; a screen that finishes while it starts is destroyed
     * at once, as a device destroys it, so its pending calls are dropped.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen that the given one has just started, built from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A visible view with that id in any window (popups and dialogs included), or null. */
    public static View shown(int id) {
        View shown = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) {
                shown = found;
            }
        }
        return shown;
    }

    /** Taps 确定 on the latest confirmation dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The text of the warning bubble a form shows next to a field, or null. */
    public static String bubbleText() {
        View tip = shown(R.id.tv_tip);
        return tip == null ? null : ((TextView) tip).getText().toString();
    }

    /** The laid-out view of a list row. */
    public static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("row not laid out", holder);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The simple names of the screens started so far, oldest first (drains the record). */
    public static List<String> started() {
        List<String> names = new ArrayList<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            names.add(0, intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
