package cn.selmezo.android.common.entity.model;

/**
 * 占位用
 */
public class PlaceholderEntity {
}
