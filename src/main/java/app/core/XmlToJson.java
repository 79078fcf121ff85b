/*
 * Converts an XML document into a JSONObject as soon as the object is constructed. The Builder
 * gathers the input, the array paths and two renaming maps, and the constructor copies them and
 * calls parse. parse pull-parses the input into an XmlNode tree whose node names are slash paths
 * such as "/root/item", and convertNode then turns that tree into JSON. Attributes become child
 * nodes, element text goes under a "text" key or becomes a direct value, and values are coerced to
 * booleans or numbers where possible. A parser or read error leaves the result null.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlToJson {

    /**
     * Holds the converted document, or null when parsing or reading failed. It is assigned once,
     * at the end of the constructor.
     */
    public JSONObject result;
    public StringReader reader;
    public InputStream inputStream;
    public String encoding;
    /**
     * Slash paths such as "/root/item". An element at one of these paths is wrapped in a JSONArray
     * even when it occurs only once.
     */
    public HashSet<String> arrayPaths;
    /**
     * Maps an attribute path such as "/root/item/id" to the JSON key used in place of the
     * attribute's own name.
     */
    public HashMap<String, String> attributeNames;
    /**
     * Maps an element path to the key under which its text is stored, in place of "text".
     */
    public HashMap<String, String> elementNames;
    /**
     * Set by readChildren on a parser or IO error and checked by parse once the recursion returns.
     */
    private boolean readFailed;

    public XmlToJson(Builder builder) {

        reader =  builder.reader;
        inputStream =builder.inputStream;
        encoding =builder.encoding;
        arrayPaths =  builder.arrayPaths;
        attributeNames = builder.attributeNames;
        elementNames = builder.elementNames;
        // parse reads the fields assigned above, so it has to run last.
        result = parse();
    }

    @Nullable
    public final JSONObject parse() {
        try {
            // The synthetic root has an empty name, so top-level paths start with "/". Its tag
            // never reaches the output, because the root converts to the object that holds the
            // top-level elements.
            XmlNode child = new XmlNode("", "xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            setParserInput(parser);

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.START_DOCUMENT) {
                eventType = parser.next();
            }

            readFailed = false;
            // This single call consumes the whole document, recursing once for each element.
            readChildren(child, parser);
            closeReader();
            // A partial tree is discarded rather than turned into incomplete JSON.
            if (readFailed) {
                return null;
            }
            return convertNode(child, false);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return null;

    }


    @Nullable
    public JSONObject getResult() {
        return result;
    }

    /**
     * Builds the object for one node: its text under the resolved key, then one entry per distinct
     * child tag. For example, <item id="3">x</item> gives {"text":"x","id":3}, and
     * <a><b>1</b><b>2</b></a> gives "b":[{"text":1},{"text":2}].
     */
    public final JSONObject convertNode(XmlNode node, boolean itemInArray) {

        JSONObject currentObj = new JSONObject();

        if (node.getContent() != null) {
            putValue(currentObj, resolveElementName(node.getName(), "text"), node.getContent());
        }

        try {

            for (ArrayList<XmlNode> objs : node.groupByTag().values()) {
                String tagName;
                Object childObj;
                // A lone child on an array path becomes a one-element array, a lone leaf becomes a
                // plain value, and a lone child with children becomes a nested object.
                if (objs.size() == 1) {
                    XmlNode child = objs.get(0);
                    if (isArrayNode(child)) {
                        JSONArray arrayObj = new JSONArray();
                        childObj = arrayObj;
                        arrayObj.put(convertNode(child, true));
                        tagName = child.getTag();
                    } else {
                        // A leaf with null content is skipped by putValue, so an empty element
                        // without attributes produces no key at all.
                        if (!child.hasChildren()) {
                            putValue(currentObj, child.getTag(), child.getContent());
                            continue;
                        }
                        childObj = convertNode(child, false);
                        tagName = child.getTag();
                    }
                } else {
                    // Repeated tags always convert to objects, so even leaf children appear as
                    // {"text":value}.
                    JSONArray jsonArray = new JSONArray();
                    childObj = jsonArray;
                    for (XmlNode child : objs) {
                        jsonArray.put(convertNode(child, true));
                    }
                    tagName = objs.get(0).getTag();
                }
                currentObj.put(tagName, childObj);
            }
            return currentObj;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Recursive descent. Each START_TAG creates a child whose path extends the parent's path,
     * attaches its attributes as leaf children, and then recurses. The call returns at the END_TAG
     * that closes the parent.
     */
    public final void readChildren(XmlNode parent, XmlPullParser parser) {

        try {

            int eventType;
            do {
                eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    // Under the root, <item> gets the name "/item". Under that element, <id> gets
                    // "/item/id".
                    XmlNode child = new XmlNode(parent.getName() + "/" + tagName, tagName);
                    parent.addChild(child);
                    int cnt = parser.getAttributeCount();
                    int idx = 0;
                    while (idx < cnt) {
                        String attributeName = parser.getAttributeName(idx);
                        String attributeValue = parser.getAttributeValue(idx);
                        // Same as the child's path plus the attribute name, for example "/item/id"
                        // for attribute id on <item>.
                        String key = parent.getName() + "/" + child.getTag() + "/" + attributeName;

                        String name = resolveAttributeName(key, attributeName);
                        // The attribute node's tag is the resolved name, so a rename in
                        // attributeNames changes the JSON key.
                        XmlNode attrVal = new XmlNode(key, name);
                        attrVal.setContent(attributeValue);
                        child.addChild(attrVal);
                        idx++;
                    }
                    // The recursion consumes everything up to the child's END_TAG, so the loop
                    // resumes at the child's next sibling.
                    readChildren(child, parser);
                } else if (eventType == XmlPullParser.TEXT) {
                    parent.setContent(parser.getText());
                } else {
                    if (eventType == XmlPullParser.END_TAG) {
                        return;
                    }
                    // Since next() only returns START_TAG, TEXT, END_TAG and END_DOCUMENT, only
                    // END_DOCUMENT reaches this point; it is logged, and the loop then ends.
                    Log.i("XmlToJson", "unknown xml eventType " + eventType);
                }
            } while (eventType != XmlPullParser.END_DOCUMENT);

        } catch (XmlPullParserException parserException) {
            readFailed = true;
            parserException.printStackTrace();
        } catch (IOException ioException) {
            readFailed = true;
            ioException.printStackTrace();
        } catch(NullPointerException npe) {
            npe.printStackTrace();
        }

    }

    public final String resolveAttributeName(String path, String defaultVal) {
        String real = (String) attributeNames.get(path);
        // The raw attribute name is the fallback when no rename is mapped.
        return real!= null ?  real : defaultVal;

    }

    public final String resolveElementName(String path, String defaultVal) {
        String real = (String) elementNames.get(path);
        return real!= null ?  real : defaultVal;

    }

    /**
     * The reader is preferred. The Builder always sets one, so the stream and encoding are used
     * only if a caller sets reader to null.
     */
    public final void setParserInput(XmlPullParser parser) {
        try {
            if (reader != null) {
                parser.setInput(reader);
            } else {
                parser.setInput(inputStream, encoding);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries booleans first (case-insensitive), then int, then double, then falls back to the
     * string. For example, "TRUE" gives true, "42" gives 42, "99999999999" overflows int and
     * becomes a double, and "abc" stays a string. A null value adds no key.
     */
    public final void putValue(JSONObject jsonObj, String key, String value) {
        if (value == null) {
            return;
        }
        try {
            if (value.equalsIgnoreCase("true")) {
                jsonObj.put(key, true);
            } else if (value.equalsIgnoreCase("false")) {
                jsonObj.put(key, false);
            } else {
                try {
                    jsonObj.put(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    try {
                        double v = Double.parseDouble(value);
                        jsonObj.put(key, v);
                    } catch (NumberFormatException e2) {
                        jsonObj.put(key, value);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match on the full slash path, including the leading "/".
     */
    public final boolean isArrayNode(XmlNode node) {
        String path = node.getName();
        return arrayPaths.contains(path);
    }

    /**
     * Only the string reader is closed. An input stream is left open.
     */
    public final void closeReader() {
        if (reader != null) {
            reader.close();
        }
    }

    @Override
    public String toString() {
        return result != null ? result.toString() : null;
    }

    public static class Builder {
        public StringReader reader;
        public InputStream inputStream;
        /**
         * The encoding applies only to stream input.
         */
        public String encoding = "utf-8";
        public HashSet<String> arrayPaths = new HashSet<>();
        public HashMap<String, String> attributeNames = new HashMap<>();
        public HashMap<String, String> elementNames = new HashMap<>();

        /**
         * Callers add array paths and renames to the public collections before calling build.
         */
        public Builder(@NonNull String xml) {
            reader = new StringReader(xml);
        }

        /**
         * Parsing happens inside the constructor, so any failure shows up as a null getResult().
         */
        public XmlToJson build() {
            return  new XmlToJson(this);
        }

    }
}
