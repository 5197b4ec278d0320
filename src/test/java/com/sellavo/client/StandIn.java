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
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.AppUtil;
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
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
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
        tapsEnabled();
        clickGuardPassed();
        freshEvents();
        trackIo();
        return server;
    }

    /**
     * The app's event bus is one static object: screens of earlier tests, never destroyed, would
     * still take this test's events. Each test starts with no listeners.
     */
    private static void freshEvents() {
        try {
            java.lang.reflect.Field subjects = RxBus.class.getDeclaredField("subjectMapper");
            subjects.setAccessible(true);
            ((java.util.Map<?, ?>) subjects.get(RxBus.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Work running on the io scheduler (the app's network calls), so await can let it finish. */
    private static final AtomicInteger ioBusy = new AtomicInteger();

    private static void trackIo() {
        if (RxJavaHooks.getOnIOScheduler() != null) {
            return;
        }
        final ExecutorService pool = Executors.newCachedThreadPool();
        final Scheduler tracked = Schedulers.from(new Executor() {
            @Override
            public void execute(final Runnable task) {
                ioBusy.incrementAndGet();
                pool.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        ioBusy.decrementAndGet();
                    }
                });
            }
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> tracked);
    }

    /**
     * ButterKnife's click debounce is one static flag that a tap turns off and a runnable posted
     * to the main looper turns on again; a test that ended before the looper ran it would leave
     * the next test's first tap on a bound view ignored.
     */
    private static void tapsEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
     * Signs a new member (type 1) up through the app's ApiService, with the code of the stand-in's
     * image captcha, and logs it in as loggedIn does; its password is PASSWORD. Its name.
     */
    public static String newUser() {
        StubServer server = server();
        String name = "u" + System.nanoTime();
        Api.getDefault(1).getAuthCode().toBlocking().first().close();
        int code = Api.getDefault(1).register(name, PASSWORD, name + "@example.com", "13812345678",
                server.lastAuthCode(), PASSWORD).toBlocking().first().getRspCode();
        assertEquals(200, code);
        loggedIn(name, PASSWORD);
        return name;
    }

    /**
     * Opens a screen as Android does: a screen that finishes in onCreate is destroyed at once,
     * without being started or resumed; any other goes on to start, resume and show.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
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
        // laying the list out may show its footer, which loads the next page: let that land first
        settle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("row not laid out", holder);
        return holder.itemView;
    }

    /** The laid-out row that shows that text (waits for it to arrive). */
    public static View rowWith(RecyclerView recycler, String text) {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
                ArrayList<View> views = new ArrayList<>();
                row(recycler, i).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                for (View view : views) {
                    if (text.equals(((TextView) view).getText().toString())) {
                        found[0] = row(recycler, i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * From a form: taps its region field, then the province, city and county rows at those
     * positions and 确定; waits until the field shows the chosen "省--市--区".
     */
    public static void pickRegion(Activity form, int fieldId, int province, int city, int county) {
        TextView field = (TextView) form.findViewById(fieldId);
        String before = field.getText().toString();
        field.performClick();
        Activity provinces = next(form, com.sellavo.client.ui.mine.activity.ProvincesActivity.class);
        Activity cities = next(tapRow(provinces, province), com.sellavo.client.ui.mine.activity.CitysActivity.class);
        Activity counties = next(tapRow(cities, city), com.sellavo.client.ui.mine.activity.CountiesActivity.class);
        tapRow(counties, county).findViewById(R.id.tv_right_title).performClick();
        await(() -> !field.getText().toString().equals(before));
    }

    /** Taps a row of a list screen once its rows have arrived. */
    public static Activity tapRow(Activity screen, int position) {
        RecyclerView recycler = ((com.sellavo.client.ui.basic.common.BaseListActivity<?, ?, ?>) screen).getRecyclerView();
        await(() -> ((com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter<?>) recycler.getAdapter()).getData() != null);
        row(recycler, position).performClick();
        return screen;
    }

    /**
     * Ticks those rows of the latest list dialog (material-dialogs: single or multi choice) and
     * taps its positive button.
     */
    public static void choose(Integer... rows) {
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        if (dialog.getSelectedIndices() != null) {
            dialog.setSelectedIndices(rows);
        } else {
            dialog.setSelectedIndex(rows[0]);
        }
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        await(() -> true);
    }

    /** Taps the item with that text in the latest plain list dialog (material-dialogs, no choice). */
    public static void tapItem(String text) {
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(items, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row(items, i).performClick();
                await(() -> true);
                return;
            }
        }
        fail("no dialog item reads " + text);
    }

    /** Taps the shown view with that text in the newest window that has one (popups included). */
    public static void tap(String text) {
        View found = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ArrayList<View> views = new ArrayList<>();
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                    found = view;
                }
            }
        }
        assertNotNull("nothing shown reads " + text, found);
        found.performClick();
        await(() -> true);
    }

    /** Taps a long-text field, types into the editor, taps 确定; waits for the form to show it. */
    public static void enterLongText(Activity form, int fieldId, String text) {
        form.findViewById(fieldId).performClick();
        Activity editor = next(form, com.sellavo.client.ui.mine.activity.EditDetailActivity.class);
        ((TextView) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.tv_right_title).performClick();
        await(() -> text.equals(text(form, fieldId)));
    }

    /** The position of the first row of a list screen whose bean matches, or -1. */
    @SuppressWarnings("unchecked")
    public static <T> int position(com.sellavo.client.ui.basic.common.RefreshActivity<?, ?, ?> list,
                                   java.util.function.Predicate<T> match) {
        List<T> rows = (List<T>) list.getAdapter().getData();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (match.test(rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The user waits before the next tap: AppUtil.isFastDoubleClick ignores a tap within 500 ms
     * of the last one it let through (also across tests, as the time is static).
     */
    public static void clickGuardPassed() {
        try {
            java.lang.reflect.Field last = AppUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }


    /** Opens the "⋯" menu of a list row and taps one of its entries. */
    public static void rowMenu(View row, int entry) {
        row.findViewById(R.id.img_more).performClick();
        await(() -> true);
        View item = shown(entry);
        assertNotNull("menu entry not shown", item);
        item.performClick();
    }

    /**
     * From a form: taps its project field, searches the finished-project picker for the
     * project's bill number and taps the project with that id; waits until the picker has closed.
     */
    public static void pickFinishedProject(Activity form, int fieldId, int projectId) {
        String billsNo = Api.getDefault(1).getLocalDeatil(projectId).toBlocking().first().getEntity()
                .getWaterproofProject().getBillsNo();
        await(() -> true); // ButterKnife takes a tap only after the main looper has run since the last one
        form.findViewById(fieldId).performClick();
        com.sellavo.client.ui.service.activity.LocalFinishActivity picker =
                next(form, com.sellavo.client.ui.service.activity.LocalFinishActivity.class);
        ((TextView) picker.findViewById(R.id.et_query)).setText(billsNo);
        java.util.function.Predicate<com.sellavo.client.bean.WaterproofProject.EntitiesEntity> match =
                row -> row.getWaterproofProject().getId() == projectId;
        await(() -> position(picker, match) >= 0);
        row(picker.getRecyclerView(), position(picker, match)).performClick();
        await(picker::isFinishing);
    }

    /**
     * From a product tab: taps its add row, then the catalogue entry with that text and the
     * product with that id in the product list; the module's product editor it opens.
     */
    public static <T extends Activity> T pickProduct(Activity host, View add, String catalog, int productId, Class<T> editor) {
        add.performClick();
        com.sellavo.client.ui.service.activity.ProductCatalogActivity catalogue =
                next(host, com.sellavo.client.ui.service.activity.ProductCatalogActivity.class);
        row(catalogue.getRecyclerView(), catalogRow(catalogue, catalog)).performClick();
        com.sellavo.client.ui.service.activity.ProductListActivity products =
                next(catalogue, com.sellavo.client.ui.service.activity.ProductListActivity.class);
        java.util.function.Predicate<com.sellavo.client.bean.Product.EntitiesEntity> product =
                row -> row.getProduct().getId() == productId;
        await(() -> position(products, product) >= 0);
        row(products.getRecyclerView(), position(products, product)).performClick();
        return next(products, editor);
    }

    private static int catalogRow(com.sellavo.client.ui.service.activity.ProductCatalogActivity catalogue, String catalog) {
        int[] found = {-1};
        await(() -> {
            List<?> rows = ((com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter<?>) catalogue.getRecyclerView()
                    .getAdapter()).getData();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                if (catalog.equals(((com.sellavo.client.bean.ProductCatalog.EntitiesEntity) rows.get(i))
                        .getProductCatagory().getText())) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    /**
     * From a form: taps an attachment field, then in the attachment list "+", 照片, and in
     * the picture screen 上传 of one photo (handed to it as the image browser hands back the
     * pictures picked there); waits for 上传成功.
     */
    public static void attachPhoto(Activity form, int fieldId) {
        await(() -> true);
        form.findViewById(fieldId).performClick();
        uploadPhoto(form);
    }

    /** As attachPhoto, from the attachment list that the form has just opened. */
    public static void uploadPhoto(Activity form) {
        Activity attachments = next(form, com.sellavo.client.ui.service.activity.AttachmentActivity.class);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        attachments.findViewById(R.id.img_right_title).performClick();
        if (ShadowDialog.getLatestDialog() != before) {
            choose(0); // 照片 of the file-type dialog (the join categories' "+" has none)
        }
        Activity upload = next(attachments, com.sellavo.client.ui.service.activity.UploadImageActivity.class);
        java.io.File photo = new java.io.File(upload.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        try {
            java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x20, (byte) 0xD9});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        com.sellavo.client.bean.ImageFile image = new com.sellavo.client.bean.ImageFile();
        image.setPath(photo.getPath());
        image.setName(photo.getName());
        image.setSize(photo.length());
        image.setBucketName("Camera");
        image.setSelected(true);
        ArrayList<com.sellavo.client.bean.ImageFile> browsed = new ArrayList<>();
        browsed.add(new com.sellavo.client.bean.ImageFile()); // the camera tile
        browsed.add(image);
        shadowOf(upload).callOnActivityResult(258, Activity.RESULT_OK,
                new Intent().putExtra("image_browser_list", browsed).putExtra("current_number", 1));
        clickGuardPassed();
        upload.findViewById(R.id.tv_right_title).performClick();
        await(() -> "上传成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * One photo uploaded to a saved document (workId) under the attachment key of its module or
     * category, through the app's ApiService with the parts UploadFileModel sends.
     */
    public static void attachTo(int workId, String key) {
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        java.util.Map<String, okhttp3.RequestBody> parts = new java.util.HashMap<>();
        parts.put("category", okhttp3.RequestBody.create(text, com.sellavo.client.app.CommonType.getCategory(key)));
        parts.put("moduleType", okhttp3.RequestBody.create(text, com.sellavo.client.app.CommonType.getModuleType(key)));
        parts.put("workId", okhttp3.RequestBody.create(text, String.valueOf(workId)));
        parts.put("name", okhttp3.RequestBody.create(text, "scan.jpg"));
        parts.put("file\"; filename=\"scan.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"),
                new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}));
        assertEquals(200, Api.getDefault(1).uploadFile(parts).toBlocking().first().getRspCode());
    }

    /** How many attachments the server keeps for the document under that module or category key. */
    public static int attachments(int workId, String key) {
        return Api.getDefault(1).getAttachmentList(workId, com.sellavo.client.app.CommonType.getCategory(key),
                com.sellavo.client.app.CommonType.getModuleType(key)).toBlocking().first().getEntities().size();
    }

    /** A date field with the slide-up year/month/day picker: sets the wheels to yyyy-MM-dd, 确定. */
    public static void pickDate(Activity form, int fieldId, String date) {
        await(() -> true);
        form.findViewById(fieldId).performClick();
        await(() -> true);
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collect(roots.get(roots.size() - 1), android.widget.NumberPicker.class, wheels);
        assertEquals("no date picker shown", 3, wheels.size());
        String[] ymd = date.split("-");
        for (int i = 0; i < 3; i++) {
            wheels.get(i).setValue(Integer.parseInt(ymd[i]));
        }
        tap("确定");
        await(() -> date.equals(text(form, fieldId)));
    }

    /**
     * A field with the date-time dialog (year-month or to the minute): sets its pickers to
     * "yyyy-MM" or "yyyy-MM-dd HH:mm" and taps 确定.
     */
    public static void pickTime(android.support.v4.app.FragmentActivity form, int fieldId, String time) {
        await(() -> true);
        form.findViewById(fieldId).performClick();
        await(() -> true);
        android.support.v4.app.DialogFragment picker = null;
        for (android.support.v4.app.Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.jzxiang.pickerview.TimePickerDialog) {
                picker = (android.support.v4.app.DialogFragment) fragment;
            }
        }
        assertNotNull("no time picker shown", picker);
        android.app.Dialog dialog = picker.getDialog();
        String[] parts = time.split("[- :]");
        List<android.widget.DatePicker> dates = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), android.widget.DatePicker.class, dates);
        dates.get(0).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
        if (parts.length > 3) {
            List<android.widget.TimePicker> clocks = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), android.widget.TimePicker.class, clocks);
            clocks.get(0).setCurrentHour(Integer.parseInt(parts[3]));
            clocks.get(0).setCurrentMinute(Integer.parseInt(parts[4]));
        }
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> time.equals(text(form, fieldId)));
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, found);
            }
        }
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

    /**
     * Runs the main looper until the condition holds (10 s at most), then until the calls the app
     * has under way have answered, so the next step starts from a settled screen.
     */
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
        settle();
    }

    /** Runs the main looper until the calls the app has under way have answered (10 s at most). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        try {
            while ((ioBusy.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
