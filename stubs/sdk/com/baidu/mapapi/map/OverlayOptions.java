// Stand-in for the Baidu Map SDK: what a map overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
