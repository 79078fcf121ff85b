package app.core;

import java.io.BufferedReader;
import java.io.FileReader;

public final class TextFiles {
    /** The first line of the file at path split at spaces, or null when it cannot be read. */
    public static String[] readFields(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().split(" +");
        } catch (Exception e) {
            return null;
        }
    }
}
