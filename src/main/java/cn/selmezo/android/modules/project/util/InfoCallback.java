package cn.selmezo.android.modules.project.util;

/**
 * Told the result of a GetChatDataUtil request (a contact's info, or a downloaded file's path).
 */
public interface InfoCallback {

	void onInfo(String info);
}
