/*
 * Dialog click handler that only cancels the dialog and changes no delete state or list data.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener
{
    final CollectLongClickListener owner;


    CancelDeleteListener(CollectLongClickListener owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int i)
    {
        dialog.cancel();
    }
}
