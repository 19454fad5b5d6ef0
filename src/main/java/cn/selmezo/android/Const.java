package cn.selmezo.android;

import android.os.Environment;

import cn.selmezo.android.application.App78Application;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 旧版程序的路径与常量
 */
public class Const {
	/** 程序私有目录, offline.db 所在处 */
	public static String sAPP_PRIVATE_ROOT_PATH = App78Application.getInstance().getDatabasePath("offline.db").getParent();
	/** 程序文件目录 (下载的安装包) */
	public static String FILES_DIR = App78Application.getInstance().getFilesDir().getAbsolutePath();
	/** SD 卡上的程序目录 */
	private static String sSD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "app78";
	/** 线下数据包解压后的图片目录 */
	public static String CACHE_DIR = sSD_ROOT_PATH + File.separator + "offline";
	/** 线下数据包下载临时目录 */
	public static String sTEMP_DIR_PATH = sSD_ROOT_PATH + File.separator + "temp";
	/** 欢迎图片文件名前缀 */
	public static String sIMAGES = sSD_ROOT_PATH + File.separator + "images" + File.separator;
	/** 行业名 -> 推广应用的 projectId */
	public static Map<String, String> OUTREACH_MAP = new HashMap<String, String>();

	static {
		OUTREACH_MAP.put("餐饮", "1");
		OUTREACH_MAP.put("食品", "2");
		OUTREACH_MAP.put("服装", "3");
		OUTREACH_MAP.put("美容", "4");
		OUTREACH_MAP.put("家居", "5");
		OUTREACH_MAP.put("节能", "6");
		OUTREACH_MAP.put("新锐", "7");
		OUTREACH_MAP.put("酒水", "8");
		new File(sAPP_PRIVATE_ROOT_PATH).mkdirs();
		new File(sIMAGES).mkdirs();
	}
}
