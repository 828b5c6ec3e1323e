/*
 * Handles the permission dialog: accepting asks the activity for READ_PHONE_STATE with request
 * code 1996, which comes back in its onRequestPermissionsResult; cancelling does nothing.
 */
package unnamed;

import securitylock.fingerlock.dialog.CustomizeDialog;

public class PhoneStatePermissionListener implements CustomizeDialog.OnclickPermssionListener {
   public final LockScreenSettingBaseActivity activity;

   public PhoneStatePermissionListener(LockScreenSettingBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAccept() {
      this.activity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 1996);
   }

   @Override
   public void onCancel() {
   }
}
