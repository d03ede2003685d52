/*
 * Small replacement for the XML-to-JSON helper b.a.a.b_2 (kept under its obfuscated name, as no
 * public library serves it). new b_2.b_3(xml).k() parses the XML; i() gives it as a JSONObject
 * with the root element's name as its one key. A child element becomes a key: its text, or a
 * nested object when it has children of its own.
 */
package b.a.a;

import android.util.Xml;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class b_2 {

    private final JSONObject json;

    private b_2(JSONObject json) {
        this.json = json;
    }

    public JSONObject i() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Builder: holds the XML until k() parses it. */
    public static class b_3 {
        private final String xml;

        public b_3(String xml) {
            this.xml = xml;
        }

        public b_2 k() throws JSONException {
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
                return new b_2(root);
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
