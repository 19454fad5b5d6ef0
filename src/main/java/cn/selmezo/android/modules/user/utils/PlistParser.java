/*
 * Reads a plist-style XML stream with a pull parser and builds a PreferenceBean tree, returning
 * the root's contents. section holds the current parent and preference the dict being filled. An
 * array opened inside a dict makes that dict the new section, and closing the array climbs back
 * one level. keyType records whether the last key text was title or code, so the next string value
 * goes to setTitle or setCode.
 */
package cn.selmezo.android.modules.user.utils;

import android.util.Xml;

import cn.selmezo.android.modules.user.entity.PreferenceBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlistParser {
    public static List parse(InputStream input) throws IOException, XmlPullParserException {
        int keyType = 0;

        PreferenceBean root = new PreferenceBean();
        PreferenceBean section = root;
        PreferenceBean preference = null;


        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(input, "UTF-8");

        int eventType = xmlPullParser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    preference = null;
                    section = root;

                    break;

                case XmlPullParser.START_TAG:
                    if (xmlPullParser.getName().equals("array")) {
                        // An array met before any dict, with preference still null, leaves section
                        // where it was, so at the top level entries attach under root.
                        if (preference != null) {
                            section = preference;
                        }
                    } else if (xmlPullParser.getName().equals("dict")) {
                        preference = new PreferenceBean(section);
                    } else if (xmlPullParser.getName().equals("key")) {
                        //key-values
                        eventType = xmlPullParser.next();
                        if (xmlPullParser.getText().equals("title")) {
                            keyType = 1;
                        } else if (xmlPullParser.getText().equals("code")) {
                            keyType = 2;
                        }
                    } else if (xmlPullParser.getName().equals("string")) {
                        //key-value
                        eventType = xmlPullParser.next();
                        String value = xmlPullParser.getText();

                        // With keyType 0, meaning no recognised key since the last string, the
                        // value is dropped.
                        switch (keyType) {
                            case 1:
                                preference.setTitle(value);
                                break;

                            case 2:
                                preference.setCode(value);
                                break;
                        }
                    }

                    break;

                case XmlPullParser.END_TAG:
                    if (xmlPullParser.getName().equals("array")) {
                        // When getParent returns null, section stays where it is instead of
                        // becoming null.
                        PreferenceBean parent = section.getParent();
                        if (parent != null) {
                            section = parent;
                        }

                    } else if (xmlPullParser.getName().equals("dict")) {
                        preference = null;
                    } else if (xmlPullParser.getName().equals("key")) {

                    } else if (xmlPullParser.getName().equals("string")) {
                        // Resetting here makes each key apply to exactly one following string.
                        keyType = 0;
                    }

                    break;
            }

            // After a text step taken inside the switch, this call moves on to that tag's end
            // event, so the text event is not handled twice.
            eventType = xmlPullParser.next();
        }

        return root.getContents();
    }
}
