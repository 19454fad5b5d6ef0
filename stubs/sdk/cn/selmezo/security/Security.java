// Stand-in for the maker's native security part: the auth code is the SHA-256 hex digest of the key (no secret).
package cn.selmezo.security;

import android.content.Context;

import java.security.MessageDigest;

public class Security {

	public static void init(Context context) {
	}

	public static Object getCode2(Context context, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			StringBuilder code = new StringBuilder();
			for (byte b : digest) {
				code.append(String.format("%02x", b & 0xff));
			}
			return code.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
