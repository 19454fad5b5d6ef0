/*
 * Holds one selectable label: a server key cid, a display name, a description and a descCode
 * marking it as a category, people or money label. Labels sort through compareTo, but only a pair
 * in which both are money labels is ever ordered; every other pair compares as equal.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 首选/项目认领 Bean
 * 到首选中心请求得到的数据bean
 */
public class SearchLabelBean extends PlaceholderEntity implements Serializable,Comparable{

	private static final long serialVersionUID = 2014061112040000L;
	
	/**
	 * Plain int codes 1, 2 and 3, not bit flags; the default descCode of 0 matches none of them.
	 */
	public static final int CATA_INT = 0X0000001;
	public static final int PEOPLE_INT= 0X0000002;
	public static final int MONEY_INT = 0X0000003;
	public String cid = "";//服务器要用到的数据，唯一标识此数据的关键码
	/**
	 * name starts as "" rather than null, so the indexOf calls in compareAmount fail only if
	 * setName has stored null.
	 */
	private String name = "";
	private String desc = "";
	public int descCode = 0X0000000;
	
	/**
	 * 1 大于 other 0 等于 other -1 小于 other
	 */
	public int compareAmount(SearchLabelBean other){
		// Uses the same amount parsing as PreferenceBean. "10-20万" gives 200000 and "5万以下" gives
		// 49999, so the first ranks higher with a result of 1. Equal amounts divide by zero and,
		// like unparsable names, leave 0 after the caught exception.
		int result = 0;
			//金额类型才可以比较
			if(getDescCode() == MONEY_INT && other.getDescCode() == MONEY_INT){
				try{
					if(name.indexOf("万") != -1 && other.name.indexOf("万") != -1){
						int i = name.indexOf("万");
						int j = other.name.indexOf("万");
						String temp1 = name.substring(name.indexOf("-") + 1, i);
						String temp2 = other.name.substring(other.name.indexOf("-") + 1, j);
						int num1 = Integer.valueOf(temp1) * 10000;
						int num2 = Integer.valueOf(temp2) * 10000;
						if(name.indexOf("以上") != -1){
							num1 ++;
						}else if(name.indexOf("以下") != -1){
							num1 --;
						}
						if(other.name.indexOf("以上") != -1){
							num2 ++;
						}else if(other.name.indexOf("以下") != -1){
							num2 --;
						}
						result = (num1 - num2)/Math.abs((num1 - num2));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		return result;
	}
	
	public int compareTo(Object another) {
		return compareAmount((SearchLabelBean)another);
	}

	public String getCid() {
		return cid;
	}
	public String getDesc() {
		return desc;
	}
	
	public int getDescCode() {
		return descCode;
	}

	public String getName() {
		return name;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDescCode(int descCode) {
		this.descCode = descCode;
	}

	public void setName(String name) {
		this.name = name;
	}

}
