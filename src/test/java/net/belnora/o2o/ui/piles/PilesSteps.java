package net.belnora.o2o.ui.piles;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.MyPilesActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

/** Steps the charging tests share: reach my charging entries, pick photos in the app's image selector. */
final class PilesSteps {

    private PilesSteps() {
    }

    /** My charging entries: 我的 → 我的电桩 on the home, or 我的充电 on the charging home. */
    static void openMyPiles(AppDriver app) throws Exception {
        if (app.current() instanceof NewMainActivity) app.click("ll_my");
        app.click("ll_my_charge");
        app.at(MyPilesActivity.class);
    }

    /**
     * In the app's image selector, the person checks the first photos of the gallery (the cells'
     * checks share one id; the camera cell comes first) and taps 完成.
     */
    static void pickPhotos(AppDriver app, int count) throws Exception {
        for (int i = 1; i <= count; i++) app.click("check", i);
        app.tap("完成");
    }
}
