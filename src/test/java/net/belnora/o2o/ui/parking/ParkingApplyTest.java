package net.belnora.o2o.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ApplyParkingActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingHistoryActivity;
import net.belnora.o2o.ui.propertypay.Screen;

import cwj.imageselect.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Applying for a parking card: the form, its checks, and the application under review. */
@RunWith(RobolectricTestRunner.class)
public class ParkingApplyTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The phone's gallery: one photo of the car. */
    public static class Gallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** lina01's selected room 1202 has no card: 车位管理 offers the application. */
    private void openForm() throws Exception {
        app = Screen.home("13800000002", "abc12345");
        app.click("parking");
        Screen.shows(app, "您还没有车位卡");
        app.click("btn_apply");
        assertTrue(app.waitForActivity(ApplyParkingActivity.class, 3000));
        Screen.shows(app, "申请停车卡");
    }

    /** Picks the car type the wheel shows last (普通自行车) or, with first, the one it shows first. */
    private void pickCarType(boolean first) throws Exception {
        app.click("ll_type");
        for (int i = 0; !first && i < 4; i++) {
            Screen.tapAt(app, "options1", 1f);
        }
        app.click("btnSubmit");
    }

    /** Picks a photo from the gallery in the image selector and comes back with it. */
    private void pickPhoto() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, "car.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.photo = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        Activity form = app.current();
        app.click("iv_upload1");
        assertTrue(app.waitForActivity(ImageSelectorActivity.class, 3000));
        Activity selector = app.current();
        app.pause(500);
        app.click("check");
        app.click("image_selector_done");
        // The system hands the selector's answer back to the form.
        shadowOf(form).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        app.pause(500);
        assertTrue(app.current() == form);
    }

    @Test
    public void anApplicationGoesUnderReview() throws Exception {
        openForm();
        pickCarType(false);
        Screen.shows(app, "普通自行车");
        app.click("ll_permission");
        Screen.tapText(app, "仅家庭可见");
        Screen.shows(app, "仅家庭可见");
        pickPhoto();
        app.type("et_remark", "电动自行车停车棚");
        app.click("tv_confirm");

        assertTrue(app.waitForActivity(ApplyParkingHistoryActivity.class, 8000));
        Screen.shows(app, "车类型:普通自行车");
        Screen.shows(app, "撤销申请");
    }

    @Test
    public void theFormsEmptyFieldsAreChecked() throws Exception {
        openForm();
        app.click("tv_confirm");
        assertEquals("请选择车辆类型", app.toast());

        pickCarType(true);
        Screen.shows(app, "汽车");
        app.click("tv_confirm");
        assertEquals("请选择动力系统", app.toast());

        app.click("ll_power_system");
        Screen.tapText(app, "电力");
        app.click("tv_confirm");
        assertEquals("请选择车牌号码", app.toast());

        pickCarType(false);
        app.click("tv_confirm");
        assertEquals("请选择操作权限", app.toast());

        app.click("ll_permission");
        Screen.tapText(app, "仅家庭可见");
        app.click("tv_confirm");
        assertEquals("请上传至少1张车辆正面照片", app.toast());
    }
}
