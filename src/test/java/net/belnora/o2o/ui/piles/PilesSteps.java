package net.belnora.o2o.ui.piles;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.MyPilesActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

/** Steps the charging tests share: reach my charging entries. */
final class PilesSteps {

    private PilesSteps() {
    }

    /** My charging entries: 我的 → 我的电桩 on the home, or 我的充电 on the charging home. */
    static void openMyPiles(AppDriver app) throws Exception {
        if (app.current() instanceof NewMainActivity) app.click("ll_my");
        app.click("ll_my_charge");
        app.at(MyPilesActivity.class);
    }
}
