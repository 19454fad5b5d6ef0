package cn.selmezo.android.common.entity.base;

import java.io.Serializable;

/**
 * Common base of the helper and bean classes.
 */
public class BaseObject implements Serializable {

	private static final long serialVersionUID = 1L;
}
