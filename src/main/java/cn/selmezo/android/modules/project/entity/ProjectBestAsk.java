/*
 * Serializable entity that extends BaseEntity and holds one question, its answer and a sort
 * number, all as strings, with plain getters and setters.
 */
package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

import cn.selmezo.android.common.entity.base.BaseEntity;

public class ProjectBestAsk  extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 7970707333549704553L;
	
	private String ask;			//问题
	private String answer;		//回答
	/**
	 * The sort position is kept as a string, so any numeric ordering needs a parse first.
	 */
	private String num;			//index，排序号
	
	
	
	public String getAnswer() {
		return answer;
	}

	public String getAsk() {
		return ask;
	}

	public String getNum() {
		return num;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
