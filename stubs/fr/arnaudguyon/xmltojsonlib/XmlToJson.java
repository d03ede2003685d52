/*
 * Small replacement for the XmlToJson library (fr.arnaudguyon.xmltojsonlib), which is not served
 * here. new XmlToJson.Builder(xml).build() parses the XML; toJson() gives it as a JSONObject
 * with the root element's name as its one key. A child element becomes a key: its text, or a
 * nested object when it has children of its own.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Builder: holds the XML until build() parses it. */
    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() throws JSONException {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                        throw new JSONException("no XML element");
                    }
                }
                root.put(parser.getName(), element(parser));
                return new XmlToJson(root);
            } catch (XmlPullParserException | IOException e) {
                throw new JSONException("bad XML: " + e.getMessage());
            }
        }

        /** Reads the element the parser stands on, up to its end tag. */
        private static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
            JSONObject object = new JSONObject();
            StringBuilder text = new StringBuilder();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    // A repeated child name overwrites the earlier one, and attributes are
                    // dropped; the library gathers repeats into a JSONArray and keeps attributes
                    // as keys.
                    object.put(parser.getName(), element(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new JSONException("unclosed XML element");
                }
            }
            return object.length() == 0 ? text.toString().trim() : object;
        }
    }
}
