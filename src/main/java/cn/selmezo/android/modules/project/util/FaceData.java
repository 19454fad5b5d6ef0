package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态表情：表情代码（SmileUtils.tb_N，如"[:困惑]"）对应 raw 下的 GIF 资源 tb_N
 */
public class FaceData {
	public static Map gifFaceInfo = new HashMap();

	static {
		for (int i = 1; i <= 40; i++) {
			try {
				gifFaceInfo.put(SmileUtils.class.getField("tb_" + i).get(null),
						R.raw.class.getField("tb_" + i).getInt(null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
