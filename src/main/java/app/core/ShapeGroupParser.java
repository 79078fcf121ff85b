/*
 * Builds a named group of shape items from the fields of one JSON object read from the stream.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {

    /**
     * The reader must already be inside the object. The loop stops at the object's end without
     * consuming it, so the caller must call endObject. Items that parse to null are dropped, and a
     * missing "nm" field leaves the name null.
     */
    public static ShapeGroup parseGroup(JsonReader reader, ParseContext context) throws IOException {
        String name = null;
        List<ShapeItem> items = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "it":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeItem item = ShapeItemParser.parse(reader, context);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                case "nm":
                    name = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new ShapeGroup(name, items);
    }
}
