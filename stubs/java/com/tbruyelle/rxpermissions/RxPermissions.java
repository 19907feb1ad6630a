/* Stand-in for the RxPermissions library for RxJava 1 (not served by any registry here):
 * request(permissions...) emits one Boolean, whether every permission is granted, then completes.
 * Permissions already granted answer at once; otherwise the system is asked through a headless
 * fragment added to the activity (a support fragment in a FragmentActivity, whose request goes
 * through ActivityCompat.requestPermissions), and the fragment's result gives the answer. */
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
                // Below Android M this stub emits what checkSelfPermission reports, so a
                // permission missing from the manifest gives false; the library answers true on
                // those versions without checking.
                if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onNext(allGranted(permissions));
                    subscriber.onCompleted();
                } else if (mActivity instanceof FragmentActivity) {
                    SupportPermissionsFragment fragment = new SupportPermissionsFragment();
                    fragment.subscriber = subscriber;
                    fragment.permissions = permissions;
                    android.support.v4.app.FragmentManager fragmentManager =
                            ((FragmentActivity) mActivity).getSupportFragmentManager();
                    fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                } else {
                    PermissionsFragment fragment = new PermissionsFragment();
                    fragment.subscriber = subscriber;
                    fragment.permissions = permissions;
                    android.app.FragmentManager fragmentManager = mActivity.getFragmentManager();
                    fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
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

    private static boolean allGranted(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

    /** Asks for the permissions once it is created, hands on the answer and removes itself. */
    public static class SupportPermissionsFragment extends android.support.v4.app.Fragment {

        Subscriber<? super Boolean> subscriber;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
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
            Subscriber<? super Boolean> s = subscriber;
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            s.onNext(allGranted(grantResults));
            s.onCompleted();
        }
    }

    /** The same for an activity without support fragments. */
    @TargetApi(Build.VERSION_CODES.M)
    public static class PermissionsFragment extends android.app.Fragment {

        Subscriber<? super Boolean> subscriber;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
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
            Subscriber<? super Boolean> s = subscriber;
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            s.onNext(allGranted(grantResults));
            s.onCompleted();
        }
    }
}
