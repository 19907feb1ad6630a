/*
 * Receives the permission request result for NewRepairActivity and sets the suggest layout's
 * permission flag to true or false. A denial also shows a toast.
 */
package net.belnora.o2o.ui.repair.activity;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.ui.repair.presenter.RepairCommitPresenter;
import net.belnora.o2o.ui.repair.repository.RepairSubmitRepository;

 class PermissionCallback extends BaseActivity<RepairCommitPresenter, RepairSubmitRepository>.PermissionHandler
    {
        final NewRepairActivity activity;

        PermissionCallback( NewRepairActivity activity )
        {
            // Qualified superclass constructor call: it binds this handler to the given activity
            // as its enclosing BaseActivity instance.
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onPermissionGranted()
        {
            activity.suggest_layout.sethasPermissions( true );
        }

        @Override
        public void onPermissionDenied()
        {
            // The flag is cleared before the toast, so the layout treats the permissions as
            // missing.
            activity.suggest_layout.sethasPermissions( false );
            ToastUitl.showShort( "请打开存储、拍照、录音权限" );
        }
    }
