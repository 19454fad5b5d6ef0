/*
 * Serializable data holder for a splash advertisement: an id plus five string fields named after
 * sizes, each with a plain getter and setter. It extends PlaceholderEntity, so it can be used
 * wherever that type is expected.
 */
package cn.selmezo.android.modules.other.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class SplashAdBean extends PlaceholderEntity implements Serializable {
	
	/**
	 * Fixed so serialized instances stay readable while the class stays compatible.
	 */
	private static final long serialVersionUID = 7387466157287281391L;
		private String id;//广告项目id
		/**
		 * The size values are kept as strings; nothing here parses or checks them.
		 */
		private String sizeFour;
		private String sizeSevenFive;
		private String sizeSevenTwo;
		private String sizeSix;
		private String sizeTen;
		
		
		
		public String getId() {
			return id;
		}
		public String getSizeFour() {
			return sizeFour;
		}
		public String getSizeSevenFive() {
			return sizeSevenFive;
		}
		public String getSizeSevenTwo() {
			return sizeSevenTwo;
		}
		public String getSizeSix() {
			return sizeSix;
		}
		public String getSizeTen() {
			return sizeTen;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setSizeFour(String sizeFour) {
			this.sizeFour = sizeFour;
		}
		public void setSizeSevenFive(String sizeSevenFive) {
			this.sizeSevenFive = sizeSevenFive;
		}
		public void setSizeSevenTwo(String sizeSevenTwo) {
			this.sizeSevenTwo = sizeSevenTwo;
		}
		public void setSizeSix(String sizeSix) {
			this.sizeSix = sizeSix;
		}
		public void setSizeTen(String sizeTen) {
			this.sizeTen = sizeTen;
		}
		
		
}
