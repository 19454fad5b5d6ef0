/*
 * Base64 step first (decode for "decode", encode otherwise), XOR of each char with the key char at
 * i % keylen (keylen 3, i 4 uses key char 1), then opposite Base64 step. Any exception is printed
 * and res returned as it stood.
 */
package cn.selmezo.android.utils;

/**加密解密工具类
 */
public class CodeUtil {
	
	/**异或运算加密解密函数
	 * @param source 待处理的字符串
	 * @param action 异或运算使用的密钥
	 * @param type "encode"为加密，"decode"为解密
	 * @return 处理后的字符串
	 */
	public  static String xorencrypt(String source,String action,String type) {
		String res="";
		try {
			source = type.equals("decode") ? new String(Base64.decode(source)) : Base64.encode(source.getBytes());
			int i, k;
			
			int strlen = source.length();
			int keylen = action.length();
			for (i = 0; i < strlen; i++) {
				k = i % keylen;
				char c = (char) (source.charAt(i) ^ action.charAt(k));
				res += c;
			}
			res = type.equals("encode") ? Base64.encode(res.getBytes()) : new String(Base64.decode(res));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
