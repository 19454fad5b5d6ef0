/*
 * Wraps a Properties object loaded from a stream. A load failure in the constructor is only
 * printed and leaves it empty, getValue returns null or the given default for a missing key, and
 * setValue changes only the in-memory copy.
 */
package cn.selmezo.android.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {
    private Properties config = new Properties();

    public Configuration(InputStream fin) {
        try {
            loadConfiguration(fin);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadConfiguration(InputStream fin) throws IOException {
        config.load(fin);
    }

    public String getValue(String itemName) throws IOException {
        return config.getProperty(itemName);
    }

    public String getValue(String itemName, String defaultValue) throws IOException {
        return config.getProperty(itemName, defaultValue);
    }

    public void setValue(String itemName, String value) {
        config.setProperty(itemName, value);
    }
}
