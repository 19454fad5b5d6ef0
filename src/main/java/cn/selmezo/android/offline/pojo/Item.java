/*
 * Holds one row of the items table as plain strings, filled field by field by the item service
 * from cursor columns and read back field by field by the DAOs' add methods. It has no invest_id
 * field, though the queries select that column.
 */
package cn.selmezo.android.offline.pojo;

public class Item {
	private String item_id;
	private String name;
	private String intro;
	private String imagename;
	private String adver_id;
	private String custom_dir;
	/**
	 * The service's paging read never sets this, so it stays null on items from that path.
	 */
	private String big_imagename;
	
	private String custom_area;
	private String invest;
	private String ppgs;
	private String xlcp;
	private String pic;
	/**
	 * Compared as text: the DAO queries treat '0' as a regular item and '1' as an ad.
	 */
	private String isad;
	/**
	 * Links the item to a Catagory row's cata_id; getItemByCataId matches on it.
	 */
	private String cata_id;
	/**
	 * Stored and returned as given; nothing here parses it as a number.
	 */
	private String znumber;

	
	public String getBig_imagename() {
		return big_imagename;
	}
	public void setBig_imagename(String big_imagename) {
		this.big_imagename = big_imagename;
	}
	public String getZnumber() {
		return znumber;
	}
	public void setZnumber(String znumber) {
		this.znumber = znumber;
	}
	public String getIsad() {
		return isad;
	}
	public void setIsad(String isad) {
		this.isad = isad;
	}
	public String getCata_id() {
		return cata_id;
	}
	public void setCata_id(String cata_id) {
		this.cata_id = cata_id;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getImagename() {
		return imagename;
	}
	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
	public String getAdver_id() {
		return adver_id;
	}
	public void setAdver_id(String adver_id) {
		this.adver_id = adver_id;
	}
	public String getCustom_dir() {
		return custom_dir;
	}
	public void setCustom_dir(String custom_dir) {
		this.custom_dir = custom_dir;
	}
	public String getCustom_area() {
		return custom_area;
	}
	public void setCustom_area(String custom_area) {
		this.custom_area = custom_area;
	}
	public String getInvest() {
		return invest;
	}
	public void setInvest(String invest) {
		this.invest = invest;
	}
	public String getPpgs() {
		return ppgs;
	}
	public void setPpgs(String ppgs) {
		this.ppgs = ppgs;
	}
	public String getXlcp() {
		return xlcp;
	}
	public void setXlcp(String xlcp) {
		this.xlcp = xlcp;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
}
