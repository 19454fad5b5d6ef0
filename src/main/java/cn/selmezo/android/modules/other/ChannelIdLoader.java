/*
 * Background task that reads a comma-separated list of channel ids from a local file under
 * ChatFileUtil.rootDir and merges it into the shared Const.channel_id list. If the file exists and
 * is not empty, it messages the activity's msgHandler with what 1 whenever the merged list is
 * non-empty.
 */
package cn.selmezo.android.modules.other;

import cn.selmezo.android.modules.project.util.AudioChatHelper;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.Const;

import java.io.File;

class ChannelIdLoader implements Runnable {
    final MainActivity activity;

    ChannelIdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        AudioChatHelper helper = new AudioChatHelper();
        String path = ChatFileUtil.rootDir + helper.buildLocalFileName("");
        File file = new File(path);
        if (ChatFileUtil.fileExists(file)) {
            String content = ChatFileUtil.readText(path);
            // An empty file leaves the shared list untouched and sends no message.
            if (!content.equals("")) {
                String[] ids = content.split(",");
                // 已存在的id先移除再追加到末尾
                for (int i = 0; i < ids.length; i++) {
                    // Example: list [a, b] and file "b,c" gives remove b, append b, append c, so
                    // [a, b, c]; each file id ends up at the tail in file order.
                    for (int j = 0; j < Const.channel_id
                            .size(); j++) {
                        if (!ids[i].equals(Const.channel_id
                                .get(j)))
                            continue;
                        // remove(Object) drops the first equal entry; the break stops the scan
                        // because the list was just changed.
                        Const.channel_id.remove(ids[i]);
                        break;
                    }
                    Const.channel_id.add(ids[i]);
                }
                if (Const.channel_id.size() != 0) {
                    this.activity.msgHandler.sendEmptyMessage(1);
                }
            }
        }
    }
}
