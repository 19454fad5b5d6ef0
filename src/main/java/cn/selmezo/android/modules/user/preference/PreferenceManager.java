/*
 * Loads the preference tree from a plist asset and keeps it in a lazily created singleton,
 * exposing the top-level list and a map from code to bean that covers every nested level. Either
 * getter calls the loader when its own collection is null or empty, and the loader reads the asset
 * only while the list is null or empty.
 */
package cn.selmezo.android.modules.user.preference;

import android.content.Context;
import android.content.res.AssetManager;

import cn.selmezo.android.modules.user.entity.PreferenceBean;
import cn.selmezo.android.modules.user.utils.PlistParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于管理用户偏好信息
 * 
 */
public class PreferenceManager {

	private static PreferenceManager instance;
	private PreferenceManager() {};

	public static PreferenceManager getInstance() {
		if (instance == null) {
			instance = new PreferenceManager();
		}
		return instance;
	}

	private List preferences;
	private HashMap preferenceMap;
	
	@SuppressWarnings("unchecked")
	private void indexPreferences(List newPreferences) {
		for (PreferenceBean next : (List<PreferenceBean>) newPreferences) {
			if (next.getContents() != null && next.getContents().size() > 0) {
				preferenceMap.put(next.getCode(), next);
				indexPreferences(next.getContents());
			} else {
				preferenceMap.put(next.getCode(), next);
			}
		}
	}

	private void loadPreferences(Context context) {
		if (preferences == null || preferences.size() < 1) {

			preferences = new ArrayList();
			AssetManager assetManager = context.getAssets();
			InputStream in;
			try {
				// The map is created before the asset is opened, so indexing after a failed read
				// still has a map to fill; on failure the list stays empty and later getter calls
				// retry the load.
				preferenceMap = new HashMap();
				in = assetManager.open("data/preferences.xml");
				preferences = PlistParser.parse(in);
			} catch (Exception e) {
				e.printStackTrace();
				
				preferences = new ArrayList();
			}
			indexPreferences(preferences);
		}
	}

	@SuppressWarnings("unchecked")
	public List getPreferences(Context ctx) {
		if (preferences == null || preferences.size() == 0) {
			loadPreferences(ctx);
		}
		return preferences;
	}
	
	@SuppressWarnings("rawtypes")
	public HashMap getPreferenceMap(Context ctx) {
		if (preferenceMap == null || preferenceMap.size() == 0) {
			loadPreferences(ctx);
		}
		return preferenceMap;
	}

}
