/*
 * Builds a LoadTask from the given context and handler and calls its start method; each call
 * creates a new task.
 */
package cn.selmezo.android.modules.user.utils;

import android.content.Context;
import android.os.Handler;

public class TaskLauncher {
    public static void startTask(Handler handler, Context context) {
        LoadTask loadTask = new LoadTask(context, handler);
        loadTask.start();
    }
}
