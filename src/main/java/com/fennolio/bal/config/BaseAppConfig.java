package com.fennolio.bal.config;

/**
 * Both values are set by the app's own config at startup.
 */
public class BaseAppConfig {

	public static String PROJECT_NAME = "";

	/**
	 * The app's folder on external storage, ending with "/".
	 */
	public static String SD_CARD_PATH = "";
}
