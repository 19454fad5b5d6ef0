/*
 * Holds one category's cata_id and name; the fixed serialVersionUID keeps serialized copies
 * readable while the fields stay compatible.
 */
package cn.selmezo.android.offline.pojo;

import java.io.Serializable;

public class Catagory implements Serializable{

	private static final long serialVersionUID = 5127363576426096660L;
	private String cata_id;
	private String name;
	
	public String getCata_id() {
		return cata_id;
	}
	public void setCata_id(String cata_id) {
		this.cata_id = cata_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
