/*
 * Gathers CPU facts from the Linux proc and sys files and packs them into a short JSON string.
 * toJson calls parseCpuInfo once and then reads keys from the map it returns through getValue. It
 * adds the core count from getCoreCount and reads cpu0's frequency limits through readFirstLine.
 * Every helper swallows its own errors and falls back to a default value, so the result is always
 * a string even when a file can't be read.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CpuInfo {
    /**
     * Accepts only "cpu" followed by one digit, so cpu0 through cpu9 match, while cpu10, cpufreq
     * and cpuidle don't.
     */
    public static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String cpu=file.getName();
            return Pattern.matches("cpu[0-9]", cpu);
        }
    };

    /**
     * Fills keys core, hw, max, min and ft in that order; if one put throws, the later keys are
     * left out and the fields already added are still returned.
     */
    public static String toJson() {
        JSONObject json = new JSONObject();
        try {
            HashMap<String, String> info = parseCpuInfo();
            json.put("core", getCoreCount());
            json.put("hw", getValue(info, "Hardware"));
            json.put("max", readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            json.put("min", readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            json.put("ft", getValue(info, "Features"));
        } catch (Throwable e) { }

        String jsonString = json.toString();
        // Falls back to "{}" when toString gives null, so callers always get JSON text.
        return jsonString == null ? "{}" : jsonString.trim();
    }

    /**
     * Returns the trimmed first line of the file, or "0" when the file is missing, can't be read
     * or is empty, which makes max and min read "0" on devices without cpufreq.
     */
    public static String readFirstLine(String filePath) {
        String firstLine = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new FileReader(filePath);
            bufferedReader = new BufferedReader(fileReader);
            firstLine = bufferedReader.readLine();
        } catch (Throwable e) {
            // Ignore
        } finally {
            // The reader is closed before its FileReader, and each close has its own catch, so a
            // failure in one close still lets the other run.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    // Ignore
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable e) {
                    // Ignore
                }
            }
        }
        return firstLine == null ? "0" : firstLine.trim();
    }

    /**
     * Gives "" for an absent key, so a missing Hardware or Features line is stored as an empty
     * string rather than as null.
     */
    public static String getValue(HashMap<String, String> map, String key) {
        String value = null;
        try {
            value = map.get(key);
        } catch (Throwable e) {
            // Ignore
        }
        return value == null ? "" : value.trim();
    }

    public static HashMap<String, String> parseCpuInfo() {
        HashMap<String, String> map = new HashMap<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Splits on the first colon only, so "Hardware : Qualcomm" becomes key "Hardware"
                // and value "Qualcomm", and any later colons stay in the value.
                String[] data = line.split(":", 2);
                // Blank separator lines and other lines with no colon have fewer than two parts
                // and are skipped.
                if (data.length < 2) {
                    continue;
                }
                String key = data[0].trim();
                // The first occurrence wins: /proc/cpuinfo repeats keys such as "processor" once
                // per core, so the map keeps the values of the first block.
                if (map.get(key) != null) {
                    continue;
                }
                String value = data[1].trim();
                map.put(key, value);
            }
        } catch (Throwable e) {
            // Ignore
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    // Ignore
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable e) {
                    // Ignore
                }
            }
        }
        return map;
    }

    public static int getCoreCount() {
        // Stays -1 when the directory can't be listed, which lets callers tell a failed read apart
        // from zero cores.
        int count = -1;
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            File[] cores = cpuDir.listFiles(cpuDirFilter);
            if (cores != null) {
                count = cores.length;
            }
        } catch (Throwable e) {
            // Ignore
        }
        return count;
    }
}
