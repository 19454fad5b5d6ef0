/*
 * Callback that receives one string key together with its string value.
 */
package cn.selmezo.android.modules.other;

public interface PairCallback {
    void deliver(String key, String value);
}
