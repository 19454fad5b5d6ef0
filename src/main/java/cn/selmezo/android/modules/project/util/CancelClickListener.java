/*
 * Dialog button handler that cancels its dialog, used for the login prompt's negative button.
 */
package cn.selmezo.android.modules.project.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
