/*
 * Requests Android runtime permissions for six feature groups on behalf of a BaseActivity and
 * reports each outcome back to that activity's callbacks. Each request method first checks whether
 * every permission in its group is already held. If so, it calls the activity's handle callback at
 * once; otherwise it asks the system using a group-specific request code. The activity must pass
 * the later system result into onRequestPermissionsResult. That method maps the request code back
 * to its group and picks one of three callbacks: granted, denied, or denied with never-ask-again.
 * Request codes and permission arrays are paired by group, so both must change together.
 */
package net.belnora.baselibrary.base;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 动态权限的动态申请
 * 这里是动态权限的动态申请
 */
final class ActivityPermissions {

    /**
     * Request codes 0 to 5 identify the group when the result comes back; each must stay distinct,
     * or onRequestPermissionsResult would send one group's result to another group's callbacks.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CALL = 1;
    private static final int REQUEST_SMS = 2;
    private static final int REQUEST_STORAGE = 3;
    private static final int REQUEST_LOCATION = 4;
    private static final int REQUEST_AUDIO = 5;

    /**
     * A group counts as granted only when every entry in its array is held, so the storage group
     * needs both read and write.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    private static final String[] SMS_PERMISSIONS = {Manifest.permission.SEND_SMS};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The audio group also includes storage and camera, so handleAudioPermission runs only once
     * all four of these permissions are held.
     */
    private static final String[] AUDIO_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ActivityPermissions() {
    }

    /**
     * Either calls handleCameraPermission directly when the permission is already held, or starts
     * a system request whose answer arrives later through onRequestPermissionsResult with
     * REQUEST_CAMERA; one call never does both.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestCameraPermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.handleCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }

    }

    /**
     * Same pattern as the camera request, for the call-phone permission and REQUEST_CALL.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestCallPermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, CALL_PERMISSIONS)) {
            target.handleCallPermission();
        } else {
            ActivityCompat.requestPermissions(target, CALL_PERMISSIONS, REQUEST_CALL);
        }
    }

    /**
     * Same pattern, for sending SMS and REQUEST_SMS.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestSMSPermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, SMS_PERMISSIONS)) {
            target.handleSMSPermission();
        } else {
            ActivityCompat.requestPermissions(target, SMS_PERMISSIONS, REQUEST_SMS);
        }
    }

    /**
     * On success this calls handleReadAndWriteSDPermission, the name the activity uses for the
     * storage group.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestStoragePermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.handleReadAndWriteSDPermission();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    /**
     * Same pattern, for fine and coarse location together.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestLocationPermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.handleLocationPermission();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    /**
     * Same pattern, for the four-permission audio group.
     */
    static <T extends BasePresenter, E extends BaseModel> void requestAudioPermission(@NonNull BaseActivity<T, E> target) {
        if (PermissionUtils.hasSelfPermissions(target, AUDIO_PERMISSIONS)) {
            target.handleAudioPermission();
        } else {
            ActivityCompat.requestPermissions(target, AUDIO_PERMISSIONS, REQUEST_AUDIO);
        }
    }



    /**
     * Dispatches a result by request code; an unknown code matches no case and does nothing. For
     * example, a storage request answered with one grant and one denial fails verifyPermissions,
     * and the rationale check then chooses between OnReadAndWriteSDNeverAskAgain and
     * deniedReadAndWriteSDPermission.
     */
    static <T extends BasePresenter, E extends BaseModel> void onRequestPermissionsResult(@NonNull BaseActivity<T, E> target, int requestCode, int[] grantResults) {
        switch (requestCode) {

            // Apps targeting below API 23 get permissions at install time, so the grant array is
            // not relied on here; the current state is checked again, and a missing permission is
            // reported as a plain denial with an early return.
            case REQUEST_CAMERA:
                //判断目标版本
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
                    target.deniedCameraPermission();
                    return;
                }
                // verifyPermissions is true only when every entry in grantResults is a grant.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleCameraPermission();
                } else {
                    // After a denial, no rationale is due once the user has chosen never ask
                    // again, so that case goes to the never-ask-again callback instead of the
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.OnCameraNeverAskAgain();
                    } else {
                        target.deniedCameraPermission();
                    }
                }
                break;

            // Same three-way outcome as the camera case, for the call group.
            case REQUEST_CALL:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CALL_PERMISSIONS)) {
                    target.deniedCallPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleCallPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PERMISSIONS)) {
                        target.OnCallNeverAskAgain();
                    } else {
                        target.deniedCallPermission();
                    }
                }
                break;

            // Same three-way outcome, for the SMS group.
            case REQUEST_SMS:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, SMS_PERMISSIONS)) {
                    target.deniedSMSPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleSMSPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, SMS_PERMISSIONS)) {
                        target.OnSMSNeverAskAgain();
                    } else {
                        target.deniedSMSPermission();
                    }

                }
                break;

            // Same three-way outcome, for the storage group.
            case REQUEST_STORAGE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
                    target.deniedReadAndWriteSDPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleReadAndWriteSDPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.OnReadAndWriteSDNeverAskAgain();
                    } else {
                        target.deniedReadAndWriteSDPermission();
                    }
                }
                break;

            // Same three-way outcome, for the location group.
            case REQUEST_LOCATION:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
                    target.deniedLocationPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleLocationPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                        target.OnLocationNeverAskAgain();
                    } else {
                        target.deniedLocationPermission();
                    }
                }
                break;

            // Same three-way outcome, for the audio group.
            case REQUEST_AUDIO:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, AUDIO_PERMISSIONS)) {
                    target.deniedAudioPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleAudioPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, AUDIO_PERMISSIONS)) {
                        target.OnAudioNeverAskAgain();
                    } else {
                        target.deniedAudioPermission();
                    }
                }
                break;
        }
    }
}
