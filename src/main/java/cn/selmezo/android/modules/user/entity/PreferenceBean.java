/*
 * Builds a tree of preference options in which each node has a title, a code, a raw list of child
 * nodes and a link to its parent. The constructor that takes a parent links the new node in both
 * directions at once. Nodes sort through compareTo by the money amount written in their titles.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首选bean
 */
public class PreferenceBean extends PlaceholderEntity implements Serializable,Comparable{

	private static final long serialVersionUID = 2014060513450000L;
	
	private String title;//标题
	private String code;//向服务端传值的参数CODE
	private PreferenceBean parent;
	/**
	 * Raw List of child PreferenceBean nodes; both constructors create it empty and addContent
	 * appends to it.
	 */
	private List contents;//选项集合
	
	public PreferenceBean(){
		contents = new ArrayList();
	}
	
	/**
	 * Needs a non-null parent because it calls parent.addContent; passing null throws
	 * NullPointerException after the parent field has already been assigned.
	 */
	public PreferenceBean(PreferenceBean parent){
		this.parent = parent;
		contents = new ArrayList();
		this.parent.addContent(this);
	}
	
	/**
	 * Silently skips the add when contents has been set to null through setContents.
	 */
	public void addContent(PreferenceBean pref){
		if(contents != null)
			contents.add(pref);
	}
	
	/**
	 * 1 大于 other 0 等于 other -1 小于 other
	 */
	public int compareAmount(PreferenceBean other){
		// Anything is computed only when both codes are non-null and start with "0" and both
		// titles contain "万"; otherwise the result is 0. The number is the text between the first
		// "-" (or the start of the title) and "万", multiplied by 10000. "以上" then adds 1 and "以下"
		// subtracts 1. Example: "5-10万" gives 100000 and "50万以上" gives 500001, so the result is
		// -1. Equal amounts divide by zero, which, like unparsable text or a null title, ends in
		// the caught exception and leaves 0.
		int result = 0;
		if(code != null && other.code != null){
			//第一位为0 可以比较
			if(code.startsWith("0") && other.code.startsWith("0")){
				try{
					if(title.indexOf("万") != -1 && other.title.indexOf("万") != -1){
						int i = title.indexOf("万");
						int j = other.title.indexOf("万");
						String temp1 = title.substring(title.indexOf("-") + 1, i);
						String temp2 = other.title.substring(other.title.indexOf("-") + 1, j);
						int num1 = Integer.valueOf(temp1) * 10000;
						int num2 = Integer.valueOf(temp2) * 10000;
						if(title.indexOf("以上") != -1){
							num1 ++;
						}else if(title.indexOf("以下") != -1){
							num1 --;
						}
						if(other.title.indexOf("以上") != -1){
							num2 ++;
						}else if(other.title.indexOf("以下") != -1){
							num2 --;
						}
						result = (num1 - num2)/Math.abs((num1 - num2));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Casts without checking; comparing with a non-PreferenceBean throws ClassCastException, which
	 * the catch inside compareAmount does not cover.
	 */
	public int compareTo(Object another) {
		return compareAmount((PreferenceBean)another);
	}

	public String getCode() {
		return code;
	}
	public List getContents() {
		return contents;
	}	
	public PreferenceBean getParent() {
		return parent;
	}
	public String getTitle() {
		return title;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	public void setContents(List contents) {
		this.contents = contents;
	}
	public void setParent(PreferenceBean parent) {
		this.parent = parent;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
