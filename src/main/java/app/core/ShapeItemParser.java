package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ShapeItemParser {

    /**
     * Reads one content object. Groups are read through {@link ShapeGroupParser}; an object of
     * another type, or without one, is skipped and gives null.
     */
    public static ShapeItem parse(JsonReader reader, ParseContext context) throws IOException {
        reader.beginObject();
        String type = null;
        while (reader.hasNext() && type == null) {
            if (reader.nextName().equals("ty") && reader.peek() == JsonToken.STRING) {
                type = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        ShapeItem item = null;
        if ("gr".equals(type)) {
            item = ShapeGroupParser.parseGroup(reader, context);
        }
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return item;
    }
}
