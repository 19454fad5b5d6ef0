/*
 * Receives the admin id and cpinfo id that an asynchronous admin lookup finds.
 */
package cn.selmezo.android.modules.project.util;

public interface AdminCallback {
    void onAdminFound(String adminId, String cpId);
}
