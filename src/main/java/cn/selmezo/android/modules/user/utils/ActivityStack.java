/*
 * Keeps one shared stack of activities: push adds on top, isRootActivity compares the bottom
 * entry's toString with a string, finishAll pops and finishes every entry, and clear only drops
 * the references without finishing them.
 */
package cn.selmezo.android.modules.user.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private Stack activities;
    private static ActivityStack instance;

    private ActivityStack() {
        activities = new Stack();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    //上栈
    public void push(Activity activity) {
        activities.push(activity);
    }

    public boolean isRootActivity(String str) {
        if (0 < activities.size()) {
            Activity activity = (Activity) activities.get(0);
            if (activity.toString().equals(str)) {
                return true;
            }
        }
        return false;
    }

    //清空栈
    public void clear() {
        activities.clear();
    }

    //退栈 
    public void finishAll() {
        // Pops from the top, so the most recently pushed activity is finished first and the bottom
        // one last.
        while (!activities.empty()) {
            Activity activity = (Activity) activities.pop();
            activity.finish();
        }
    }
}
