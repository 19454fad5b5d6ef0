/*
 * Prunes the shared Const.channel_id list in place, keeping only ids that the activity's
 * containsChannel accepts; MyMessageHandler runs it on a new thread after showing loaded
 * conversations.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.project.util.Const;

import java.util.Iterator;
import java.util.List;

class ChannelCleanupTask implements Runnable {
	final MyMessageHandler handler;
	ChannelCleanupTask(MyMessageHandler handler){this.handler=handler;}
	@Override
	public void run() {
		for(Iterator<String> it=((List<String>) Const.channel_id).iterator();it.hasNext();){
			String channel=it.next();
			if(!handler.activity.containsChannel(channel)){
				// Iterator.remove drops the entry without the ConcurrentModificationException that
				// removing directly from the list would raise mid-loop.
				it.remove();
			}
		}
	}
}
