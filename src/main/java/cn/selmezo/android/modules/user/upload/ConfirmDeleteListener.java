package cn.selmezo.android.modules.user.upload;

import android.content.DialogInterface;

import cn.selmezo.android.modules.user.entity.CollectBean;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    private final CollectBean collect;
    final CollectLongClickListener owner;


    ConfirmDeleteListener(CollectLongClickListener owner, CollectBean collect)
    {
        this.owner = owner;
        this.collect = collect;
    }

    public void onClick(DialogInterface dialog, int i)
    {
        // deleting acts as a guard: once it is true, further confirmations start no thread. This
        // class never sets it back to false.
        if (!owner.adapter.fragment.deleting) {

            owner.adapter.fragment.deleting = true;

            (new DeleteCollectThread2(this, collect)).start();
        }
    }
}
