/*
 * Helpers that read an input stream fully into a string and turn text into a JSON object through
 * XmlToJson's builder.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class StreamUtils {
    public static String readToString(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            // Bytes are decoded with the platform's default charset.
            String result = bos.toString();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a read failure the stack trace is printed and an empty string is returned rather than
        // null.
        return "";
    }

    public static JSONObject parseJsonObject(String content) {
        return new XmlToJson.Builder(content).build().getResult();
    }
}
