/*
 * Stand-in for EasyPermissions 0.x (pub.devrel.easypermissions.AppSettingsDialog): a small
 * stand-in written from this app's callers, not the library's code. The served 3.x lacks
 * Builder(Object, String).
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * 引导用户去应用设置页开启被永久拒绝的权限；从设置页返回时宿主的onActivityResult收到requestCode
 */
public class AppSettingsDialog {
    /** Request code used when the caller sets none. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final DialogInterface.OnClickListener negativeListener;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        this.host = builder.host;
        this.rationale = builder.rationale;
        this.title = builder.title;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.negativeListener = builder.negativeListener;
        this.requestCode = builder.requestCode;
    }

    /**
     * Shows the dialog. Its positive button opens this app's page in the system settings with
     * startActivityForResult(requestCode) on the host; the negative one runs the caller's
     * listener.
     */
    public void show() {
        final Context context = EasyPermissions.getContext(host);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        if (host instanceof Activity) {
                            ((Activity) host).startActivityForResult(intent, requestCode);
                        } else if (host instanceof Fragment) {
                            ((Fragment) host).startActivityForResult(intent, requestCode);
                        } else if (host instanceof android.app.Fragment) {
                            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
                        }
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }

    public static class Builder {
        private final Object host;
        private final String rationale;
        private String title = "需要权限";
        private String positiveButton = "设置";
        private String negativeButton = "取消";
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        /**
         * @param activityOrFragment the Activity or Fragment that gets the settings result
         * @param rationale          the message: why the app needs the permissions
         */
        public Builder(Object activityOrFragment, String rationale) {
            this.host = activityOrFragment;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener negativeListener) {
            this.negativeButton = text;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
