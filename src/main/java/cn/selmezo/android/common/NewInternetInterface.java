/*
 * Adds further endpoint constants, most built on a local BASE_DIANPING_URL whose text equals the
 * one in InternetInterface, while the three binding constants refer to InternetInterface's copy
 * directly; both give the same prefix as things stand.
 */
package cn.selmezo.android.common;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class NewInternetInterface extends PlaceholderEntity{

	public static final String BIND_PHONE_GET_VERIFY = InternetInterface.BASE_DIANPING_URL
			+ "/api/v1/authCode/binding/getPhoneAuth";
	public static final String BIND_PWD = InternetInterface.BASE_DIANPING_URL
			+ "/api/v1/my/bind/password/uuid";
	public static final String BIND_PHONE_VERIFY = InternetInterface.BASE_DIANPING_URL
			+ "/api/v1/authCode/binding/updatePhoneAuth";

	public static final String BASE_DIANPING_URL = "http://api.service.example/78_api";
	/**
	 * Carries its full query, including fixed appId, columnId and deviceType values.
	 */
	public static final String HOME_TOP_URL = BASE_DIANPING_URL
			+ "/api/v1/banner/get?appId=9&columnId=1&deviceType=1&version=v1";
	public static final String CATAGORY_SEARCH_URL = BASE_DIANPING_URL
			+ "/api/v1/category/index/list";
	public static final String MORE_FIRST_URL = BASE_DIANPING_URL
			+ "/api/v1/category/first";
	/**
	 * MORE_SECOND_URL, PROJECT_SHARE_URL and LIANXIANG end in '=' for an appended type id, project
	 * id or string.
	 */
	public static final String MORE_SECOND_URL = BASE_DIANPING_URL
			+ "/api/v1/category/second?typeId=";
	public static final String PROJECT_SHARE_URL = BASE_DIANPING_URL
			+ "/project/info?projectId=";
	public static final String LIANXIANG = BASE_DIANPING_URL
			+ "/api/v1/lianxiang/list?str=";
	public static final String HOT_WORDS_URL = BASE_DIANPING_URL
			+ "/api/v1/search/get/hostkey";
	
	public static final String GAIN_REDPACKAGE = BASE_DIANPING_URL
			+ "/api/v1/redPacket";

	/**
	 * Uses its own host and a fixed query, independent of the API prefix.
	 */
	public static final String TONGBAO = "http://chat.partner.example/TongBao/chatadp.php?adp=mobile";
	public static final String SPLASH_AD = BASE_DIANPING_URL
			+ "/api/v1/flash/screen";

	/**
	 * Ends in '?' so query pairs can be appended directly.
	 */
	public static final String GUIDE_BOTTOM_BT = BASE_DIANPING_URL
			+ "/api/v1/flash/screen/homeNavigation?";
	
	public static final String ITEMBUSINESSADDRESS = BASE_DIANPING_URL + "/api/v1/itemBusinessAddress/list";
}
