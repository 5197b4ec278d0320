/*
 * Exercises MineFragment, the third tab of MainActivity, and the screens its rows open: the
 * profile card, avatar upload from the device's pictures, the personal and company forms, password
 * change, about and log-out. Each test reaches a screen through mineTab and an open helper, fills
 * fields with edit, and answers dialogs through chooseIn and StandIn.confirm. It then checks the
 * toast or error bubble and what the API returns afterwards. Pictures serves the media-store rows
 * that the picker reads. mark, fresh for each test instance, keeps saved names distinct between
 * runs.
 */
package com.sellavo.client.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.ui.basic.activity.MainActivity;
import com.sellavo.client.ui.basic.fragment.MineFragment;
import com.sellavo.client.ui.mine.activity.AboutActivity;
import com.sellavo.client.ui.mine.activity.CompanyInfoActivity;
import com.sellavo.client.ui.mine.activity.UpdatePswActivity;
import com.sellavo.client.ui.mine.activity.UserInfoActivity;
import com.sellavo.client.ui.service.activity.UploadImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The "个人中心" tab of MainActivity (MineFragment) and the screens it opens, against the
 * stand-in backend. Whoever edits or changes something signs a new member (type 1, who may edit)
 * up first, so the seeded accounts stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * nanoTime gives each test instance its own suffix, used in personal and company names so that
     * saved values can be told apart from earlier ones.
     */
    private final String mark = "M" + System.nanoTime();

    @Before
    public void setUp() {
        StandIn.server();
        // Storage permissions are granted up front, so code that reads pictures or writes to the
        // public directory finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.setIntData("LOAD_GUIDE", AppUtil.getVersionCode(MyApp.getAppContext()));
    }

    // ------------------------------------------------------------------ profile card

    @Test
    public void cardShowsMyNameGenderAccountAndProvince() {
        StandIn.loggedIn();
        MineFragment mine = mineTab(StandIn.open(MainActivity.class));
        // The card fills in only after the user info arrives, so the name is polled before the
        // other fields are read.
        StandIn.await(() -> "张三".equals(text(mine, R.id.tv_userName)));

        assertEquals("男", text(mine, R.id.tv_userGender));
        assertEquals(StandIn.USER, text(mine, R.id.tv_userDuty));
        assertEquals("江苏省", text(mine, R.id.tv_address));
    }

    // ------------------------------------------------------------------ avatar

    @Test
    public void newAvatarIsUploadedShownAndKeptForTheNextStart() throws IOException {
        String user = StandIn.newUser();
        // Pictures.put runs before the picker opens because it registers the provider that the
        // picker queries.
        File photo = Pictures.put("avatar_" + mark + ".png");
        MainActivity main = StandIn.open(MainActivity.class);
        MineFragment mine = mineTab(main);

        mine.getView().findViewById(R.id.imgBtn_userIcon).performClick();
        UploadImageActivity upload = StandIn.next(main, UploadImageActivity.class);
        // Waits for two items in the picker. The photo put above sits at position 1, and its
        // checkbox selects it.
        StandIn.await(() -> upload.getRecyclerView().getAdapter().getItemCount() == 2);
        StandIn.row(upload.getRecyclerView(), 1).findViewById(R.id.cbx).performClick();
        // tv_right_title confirms the choice and starts the upload, and the screen finishes once
        // the upload succeeds.
        upload.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // USER_ICON_INFO: the card draws the picked photo as a circle (Glide opens the file through a
        // ParcelFileDescriptor, which under Robolectric needs --add-opens java.base/java.io)
        ImageView icon = (ImageView) mine.getView().findViewById(R.id.imgBtn_userIcon);
        StandIn.await(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);

        // the stand-in keeps it as the member's avatar: the next start downloads and shows it
        StandIn.loggedIn(user, StandIn.PASSWORD);
        int headImg = SPUtils.getIntData("SP_HEAD_IMG");
        assertNotEquals(0, headImg);
        mineTab(StandIn.open(MainActivity.class));
        // The tab saves the downloaded avatar as userIcon_<id>.png in the public directory. Equal
        // bytes with the original show that the server returned the same file.
        File shown = new File(FileUtil.getPublicDir(), "userIcon_" + headImg + ".png");
        StandIn.await(shown::exists);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(shown.toPath()));
    }

    // ------------------------------------------------------------------ personal information

    @Test
    public void personalInformationIsSavedAndShownAgain() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        MineFragment mine = mineTab(main);
        UserInfoActivity form = openPersonal(main, mine);
        edit(form, R.id.et_nickName, "小孙");
        // The last four characters of mark make the name unique without making it long.
        String name = "孙" + mark.substring(mark.length() - 4);
        edit(form, R.id.et_name, name);
        form.findViewById(R.id.et_gender).performClick();
        // Row 1 is the second option of each choice dialog. What those choices save is checked
        // after the form is saved.
        chooseIn("请选择性别:", 1);
        StandIn.clickGuardPassed();
        form.findViewById(R.id.et_certificateType).performClick();
        chooseIn("请选择证件类型:", 1);
        edit(form, R.id.et_certificateNumber, "E12345678");
        // pickRegion selects indexes 1, 0, 0 in the region picker. The area saved from them is
        // checked below as one province, city and district string.
        StandIn.pickRegion(form, R.id.et_area, 1, 0, 0);
        edit(form, R.id.et_address, "南京市玄武区珠江路1号");

        form.findViewById(R.id.btn_save).performClick();
        // Saving asks for confirmation first, and the request goes out only after StandIn.confirm.
        StandIn.confirm();
        StandIn.await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reads the profile back through the API as the same signed-in member, so the assertions
        // check what the server stored, not only what the form shows.
        UserInfo.EntityEntity.InformationEntity saved = Api.getDefault(1).getUserInfo().toBlocking().first()
                .getEntity().getInformation();
        assertEquals("女", saved.getGendarName());
        assertEquals("护照", saved.getIdentificationTypeName());
        assertEquals("江苏省--南京市--玄武区", saved.getArea());
        assertEquals(name, saved.getName());
        assertEquals("E12345678", saved.getIdentification());
        // USER_INFO_UPDATE: the card shows the new name, gender and province
        StandIn.await(() -> name.equals(text(mine, R.id.tv_userName)));
        assertEquals("女", text(mine, R.id.tv_userGender));
        assertEquals("江苏省", text(mine, R.id.tv_address));
    }

    @Test
    public void personalInformationWithoutNicknameIsRefused() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        UserInfoActivity form = openPersonal(main, mineTab(main));
        // Only the name is filled and the nickname is left empty, which the form rejects.
        edit(form, R.id.et_name, "孙" + mark);

        form.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        // This refusal appears as bubble text rather than as a toast.
        StandIn.await(() -> StandIn.bubbleText() != null);

        assertEquals("昵称不能为空", StandIn.bubbleText());
        assertFalse(form.isFinishing());
        // The name is still null on the server, so the refused form sent nothing.
        assertNull(Api.getDefault(1).getUserInfo().toBlocking().first().getEntity().getInformation().getName());
    }

    // ------------------------------------------------------------------ company information

    @Test
    public void companyInformationIsSavedAndComesBack() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        MineFragment mine = mineTab(main);
        CompanyInfoActivity form = openCompany(main, mine);
        // A valid email here. The refusal test below uses the same filler with an invalid one, so
        // only the email differs.
        fillCompany(form, "office@example.com");
        form.findViewById(R.id.tv_companyType).performClick();
        chooseIn("请选择公司类别", 1);
        StandIn.enterLongText(form, R.id.tv_primaryProject, "住宅地下室防水");

        form.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        StandIn.await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Company.EntityEntity.CompanyEntity saved = Api.getDefault(1).getCompanyInfo().toBlocking().first()
                .getEntity().getCompany();
        assertEquals("施工单位", saved.getCategoryName());
        assertEquals("住宅地下室防水", saved.getPrimaryProject());
        // Opening the form a second time checks that the saved values come back into its fields,
        // not only into the API response.
        CompanyInfoActivity again = openCompany(main, mine);
        StandIn.await(() -> (mark + " 防水工程公司").equals(text(again, R.id.tv_name)));
        assertEquals("江苏省--南京市--玄武区", text(again, R.id.tv_area));
        assertEquals("施工单位", text(again, R.id.tv_companyType));
    }

    @Test
    public void companyEmailThatIsNoAddressIsRefused() {
        StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        CompanyInfoActivity form = openCompany(main, mineTab(main));
        // office@ has no domain, so the email check refuses it.
        fillCompany(form, "office@");

        form.findViewById(R.id.btn_save).performClick();
        StandIn.confirm();
        StandIn.await(() -> StandIn.bubbleText() != null);

        assertEquals("请输入正确的Email格式", StandIn.bubbleText());
        // The company name is still null, so the refused save reached nothing.
        assertNull(Api.getDefault(1).getCompanyInfo().toBlocking().first().getEntity().getCompany().getName());
    }

    // ------------------------------------------------------------------ change password

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() {
        String user = StandIn.newUser();
        MainActivity main = StandIn.open(MainActivity.class);
        UpdatePswActivity form = openPassword(main);
        fillPassword(form, StandIn.PASSWORD, "new789");
        form.findViewById(R.id.btn_update).performClick();
        // A successful change finishes the form, starts LoginActivity and stores the new password
        // under SP_LOGIN_PASSWORD.
        StandIn.await(form::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[LoginActivity]", StandIn.started().toString());
        assertEquals("new789", SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        // After the change the new password logs in with 200, and the old one gets 502.
        assertEquals(200, Api.getDefault(1).login(user, "new789").toBlocking().first().getRspCode());
        assertEquals(502, Api.getDefault(1).login(user, StandIn.PASSWORD).toBlocking().first().getRspCode());
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        String user = StandIn.newUser();
        UpdatePswActivity form = openPassword(StandIn.open(MainActivity.class));
        fillPassword(form, "wrong1", "new789");
        form.findViewById(R.id.btn_update).performClick();
        // The old password is checked by the server, so the test waits for the toast instead of
        // asserting at once.
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The original password still logs in with 200, so nothing was changed.
        assertEquals(200, Api.getDefault(1).login(user, StandIn.PASSWORD).toBlocking().first().getRspCode());
    }

    @Test
    public void shortNewPasswordIsRefused() {
        String user = StandIn.newUser();
        UpdatePswActivity form = openPassword(StandIn.open(MainActivity.class));
        fillPassword(form, StandIn.PASSWORD, "abc");
        form.findViewById(R.id.btn_update).performClick();

        // No wait here: the length check shows its toast synchronously on the click.
        assertEquals("新密码至少6位", ShadowToast.getTextOfLatestToast());
        assertEquals(200, Api.getDefault(1).login(user, StandIn.PASSWORD).toBlocking().first().getRspCode());
    }

    // ------------------------------------------------------------------ about

    @Test
    public void aboutShowsTheVersionAndFindsNoNewerOne() {
        StandIn.loggedIn();
        MainActivity main = StandIn.open(MainActivity.class);
        mineTab(main).getView().findViewById(R.id.ll_aboutCrm).performClick();
        AboutActivity about = StandIn.next(main, AboutActivity.class);
        // The version line must end with the value of AppUtil.getlocalVersion for this activity.
        assertEquals("星联CRM客户版 | " + AppUtil.getlocalVersion(about), text(about, R.id.tv_versionName));

        about.findViewById(R.id.btn_update).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ log out

    @Test
    public void logOutAfterConfirmingLeadsToLogin() {
        StandIn.loggedIn();
        MainActivity main = StandIn.open(MainActivity.class);
        mineTab(main).getView().findViewById(R.id.btn_quit).performClick();
        // Clears the launch list, so only the activities started by the confirmation are checked.
        StandIn.started();
        StandIn.confirm();

        // Confirming log-out clears ISFISRT_LOGIN, starts LoginActivity and finishes MainActivity.
        assertFalse(SPUtils.getBooleanData("ISFISRT_LOGIN"));
        assertEquals("[LoginActivity]", StandIn.started().toString());
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the third tab ("个人中心") of MainActivity. */
    private static MineFragment mineTab(MainActivity main) {
        // The tab layout's first child holds one child per tab, so index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // The fragment tagged mineFragment can be absent until the click has been handled, so it
        // is polled.
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("mineFragment") != null);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
    }

    /** "个人信息" opens the form, which shows the member's data once it has arrived. */
    private static UserInfoActivity openPersonal(MainActivity main, MineFragment mine) {
        mine.getView().findViewById(R.id.ll_personInfo).performClick();
        UserInfoActivity form = StandIn.next(main, UserInfoActivity.class);
        // Waits for et_phone to show the expected number, the sign that the member's data has
        // filled the form.
        StandIn.await(() -> "13812345678".equals(text(form, R.id.et_phone)));
        return form;
    }

    /** "公司信息" opens the form, which is editable for a member once the company has arrived. */
    private static CompanyInfoActivity openCompany(MainActivity main, MineFragment mine) {
        mine.getView().findViewById(R.id.ll_companyInfo).performClick();
        CompanyInfoActivity form = StandIn.next(main, CompanyInfoActivity.class);
        // Waits until the latest dialog is no longer showing, which marks the company data as
        // loaded.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    private void fillCompany(CompanyInfoActivity form, String email) {
        // The mark prefix makes the company name unique to this run, and the second opening of the
        // form looks for exactly this name.
        edit(form, R.id.tv_name, mark + " 防水工程公司");
        StandIn.pickRegion(form, R.id.tv_area, 1, 0, 0);
        edit(form, R.id.tv_address, "南京市玄武区珠江路1号");
        edit(form, R.id.tv_email, email);
        edit(form, R.id.tv_telephone, "025-84561234");
        edit(form, R.id.tv_supervisor, "孙经理");
    }

    private static UpdatePswActivity openPassword(MainActivity main) {
        mineTab(main).getView().findViewById(R.id.ll_updatePsw).performClick();
        return StandIn.next(main, UpdatePswActivity.class);
    }

    private static void fillPassword(UpdatePswActivity form, String old, String password) {
        edit(form, R.id.et_forePsw, old);
        edit(form, R.id.et_newPassword, password);
        edit(form, R.id.et_ensurePsw, password);
    }

    /** Picks a row of the single-choice dialog with that title once it shows. */
    private static void chooseIn(String title, int row) {
        StandIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Matches on the dialog's title, so an earlier dialog that is still the latest one
            // does not get the choice.
            return dialog instanceof MaterialDialog && title.equals(((MaterialDialog) dialog).getTitleView().getText().toString());
        });
        // Selects the row by position once the right dialog is showing.
        StandIn.choose(row);
    }

    private static void edit(android.app.Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fragment overload: looks the view up in the fragment's root view instead of the activity.
     */
    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /**
     * The device's media store with the pictures a test puts there, as FileLoaderCallbacks reads
     * them (the columns it asks for).
     */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the files put adds are seen by the provider instance that Robolectric
         * creates. put clears the list first, so the store holds one picture at a time.
         */
        private static final List<File> FILES = new ArrayList<>();

        /** a small PNG in the device's Pictures folder, the only picture in the media store */
        static File put(String name) throws IOException {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
            file.getParentFile().mkdirs();
            // A 48 by 48 RGB image with one coloured pixel. Its bytes are later compared with the
            // downloaded avatar.
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(24, 24, 0x3366cc);
            ImageIO.write(image, "png", file);
            FILES.clear();
            FILES.add(file);
            // Registers this class under MediaStore.AUTHORITY, so media queries reach the query
            // method below.
            Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
            return file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested columns, in their order, with one row per file.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : FILES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media._ID:
                            // _ID is the file's 1-based position in FILES, so the single picture
                            // gets id 1.
                            row[i] = FILES.indexOf(file) + 1;
                            break;
                        case MediaStore.Images.Media.DATA:
                            row[i] = file.getPath();
                            break;
                        case MediaStore.Images.Media.DISPLAY_NAME:
                            row[i] = file.getName();
                            break;
                        case MediaStore.Images.Media.SIZE:
                            row[i] = file.length();
                            break;
                        case MediaStore.Images.Media.BUCKET_ID:
                            // BUCKET_ID is the parent folder's path, and the bucket name is that
                            // folder's own name.
                            row[i] = file.getParent();
                            break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                            row[i] = file.getParentFile().getName();
                            break;
                        default:
                            // Every other requested column gets the file's last-modified time in
                            // seconds.
                            row[i] = file.lastModified() / 1000;
                            break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data. The other operations answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
