/* Stand-in for the RxPermissions library for RxJava 1 (not served by any registry here):
 * request(permissions...) emits one Boolean, whether every permission is granted, then completes.
 * Permissions already granted answer at once; otherwise the system is asked through a headless
 * fragment added to the activity, whose result gives the answer (the activity's own
 * onRequestPermissionsResult is not involved). */
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onNext(allGranted(permissions));
                    subscriber.onCompleted();
                    return;
                }
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.subscriber = subscriber;
                fragment.permissions = permissions;
                FragmentManager fragmentManager = mActivity.getFragmentManager();
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions once it is attached, hands on the answer and removes itself. */
    @TargetApi(Build.VERSION_CODES.M)
    public static class PermissionsFragment extends Fragment {

        Subscriber<? super Boolean> subscriber;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subscriber == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            Subscriber<? super Boolean> s = subscriber;
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            s.onNext(granted);
            s.onCompleted();
        }
    }
}
