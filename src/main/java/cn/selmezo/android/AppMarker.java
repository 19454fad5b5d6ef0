/*
 * Declares an empty final class with no fields or methods.
 */
package cn.selmezo.android;

public final class AppMarker {

}
