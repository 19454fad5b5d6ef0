package cn.selmezo.android.common.entity.base;

import java.io.Serializable;

/**
 * Common superclass of the data beans; it adds nothing but Serializable.
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
