/*
 * Static helpers for reading and writing text files, creating and deleting files and folders,
 * guessing a download file name from a URL, formatting byte counts, reading an Android asset and
 * locating the camera folder. Failures are printed as stack traces and turned into null, false,
 * empty or fallback results instead of being thrown. writeFile relies on createFile, which in turn
 * calls ensureParentDir so missing parent folders are made before the file itself.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 读取文件内容
     */
    public static String readFile(File file, String charset) {
        // Stays null when the file is missing or reading fails, so callers must expect null as
        // well as text.
        String output = null;
        if (file.exists()) {
            StringWriter writerBuff = new StringWriter();
            BufferedWriter writer = null;
            BufferedReader reader = null;
            InputStreamReader inputStreamReader = null;
            char[] buffer = new char[8 * 1024];
            try {
                // A null charset means the platform default encoding is used.
                if (charset == null) {
                    inputStreamReader = new InputStreamReader(new FileInputStream(file));
                } else {
                    inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                }
                reader = new BufferedReader(inputStreamReader);
                writer = new BufferedWriter(writerBuff);

                int n = 0;
                // Copies in 8K-character chunks until read returns -1 at end of file.
                while ((n = reader.read(buffer, 0, buffer.length)) != -1) {
                    writer.write(buffer, 0, n);
                }
                writer.flush();
                output = writerBuff.toString();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A failure while closing only prints its trace; the text already captured in
                // output is still returned.
                try {
                    if (writer != null)
                        writer.close();
                    if (reader != null)
                        reader.close();
                    if (inputStreamReader != null)
                        inputStreamReader.close();
                    writerBuff.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return output;
    }

    /**
     * 读取file内容
     */
    public static String readFile(File file) {
        // Same as the two-argument version with the platform default charset.
        return readFile(file, null);
    }

    /**
     * 写数据到文件中
     */
    public static boolean writeFile(File file, String content, boolean append) {
        BufferedWriter writer = null;
        BufferedReader reader = null;
        char[] buffer = new char[8 * 1024];
        // Counts characters copied so the result is true only when every character of content
        // reached the writer.
        int totalWrite = 0;
        boolean result = false;
        try {
            if (file.exists() == false) {
                createFile(file);
            }
            // 文件无法创建时不写入，仅当内容为空时视为成功
            if (file.exists() == false)
                return content.length() == totalWrite;

            reader = new BufferedReader(new StringReader(content));

            // append true adds to the end of an existing file; false replaces its contents.
            writer = new BufferedWriter(new FileWriter(file, append));

            int nread = 0;
            while ((nread = reader.read(buffer, 0, buffer.length)) != -1) {
                writer.write(buffer, 0, nread);
                totalWrite += nread;
            }
            writer.flush();
            if (content.length() == totalWrite) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null)
                    writer.close();
                if (reader != null)
                    reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 创建文件
     */
    public static boolean createFile(File file) {
        boolean result = true;
        // A missing parent folder that cannot be made fails the call early; a file that already
        // exists counts as success and is left untouched.
        result = ensureParentDir(file);
        if (result && !file.exists()) {
            try {
                // createNewFile returns false when a file with this name already exists at the
                // moment of the call.
                result = file.createNewFile();
                if (!result)
                    return false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * 检查父目录
     */
    public static boolean ensureParentDir(File file) {
        if (file.exists())
            return true;
        File parent = file.getParentFile();
        // Expects a path with a folder part, since getParentFile returns null for a bare name.
        if (!parent.exists()) {
            // mkdirs also creates any missing ancestor folders and returns false if any of them
            // cannot be made.
            return parent.mkdirs();
        }
        return true;
    }

    /**
     * 删除文件（文件夹）
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        // Children are removed first because File.delete cannot remove a folder that still has
        // entries.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        // The result of delete is not checked, so an entry that cannot be removed stays without
        // any report.
        file.delete();
    }

    /**
     * 根据Url获取文件名
     */
    public static String getFileNameFromUrl(String url) {
        String filename = "";
        try {
            URL target = new URL(url);
            // Opening the connection and reading its headers makes a network request; the HTTP
            // connection is disconnected once the headers are in hand.
            URLConnection conn = target.openConnection();
            if (conn == null) {
                return null;
            }
            Map<String, List<String>> hf = conn.getHeaderFields();
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
            if (hf == null) {
                return null;
            }
            Set<String> key = hf.keySet();
            if (key == null) {
                return null;
            }
            boolean isOver = false;
            // Every header is scanned, not only a disposition header; the first header whose
            // values mention filename stops the scan, though a later value of that same header can
            // still replace the name before the break.
            for (String skey : key) {
                List<String> values = hf.get(skey);
                for (String value : values) {
                    String result;
                    try {
                        // 响应头按ISO-8859-1传输，重新按GBK解码以支持中文文件名
                        result = new String(value.getBytes("ISO-8859-1"), "GBK");
                        int location = result.indexOf("filename");
                        if (location >= 0) {
                            // For attachment; filename=report.pdf the text after filename is
                            // =report.pdf, and everything after its first = gives report.pdf;
                            // surrounding quotes, if present, are kept.
                            result = result.substring(location + 8);
                            filename = result.substring(result.indexOf("=") + 1);
                            isOver = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                if (isOver) {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When no header supplied a name, or the request threw, the last path segment is used, so
        // a URL ending in /dir/a.mp4 gives a.mp4; the early null returns above skip this fallback.
        if (filename == null || "".equals(filename)) {
            filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return filename;
    }

    /**
     * 转换文件大小显示
     */
    public static String formatFileSize(long fileSize) {
        StringBuffer fileSizeString = new StringBuffer();
        // The pattern keeps one decimal place, e.g. 1536 bytes gives 1.5KB and 1048576 bytes gives
        // 1.0MB.
        DecimalFormat df = new DecimalFormat("###.0");
        // Thresholds run from largest to smallest so each size uses the biggest unit it reaches;
        // 1024*1024*1024 still fits in an int.
        if (fileSize >= 1024 * 1024 * 1024) {
            fileSizeString.append(df.format(fileSize / (double) (1024 * 1024 * 1024)));
            fileSizeString.append("GB");
        } else if (fileSize >= 1024 * 1024) {
            fileSizeString.append(df.format(fileSize / (double) (1024 * 1024)));
            fileSizeString.append("MB");
        } else if (fileSize >= 1024) {
            fileSizeString.append(df.format(fileSize / (double) 1024));
            fileSizeString.append("KB");
        } else if (fileSize < 1024) {
            // Zero and negative sizes both show as 0B; sizes from 1 to 1023 show as whole bytes.
            if (fileSize <= 0) {
                fileSizeString.append("0B");
            } else {
                fileSizeString.append((int) fileSize);
                fileSizeString.append("B");
            }
        }
        return fileSizeString.toString();
    }

    /**
     * readAsset
     */
    public static String readAsset(Context context, String fileUri) {
        String Result = "";
        BufferedReader bufReader = null;
        try {
            // fileUri is a path inside the app's assets, decoded with the platform default
            // charset.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileUri));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine drops line breaks, so the lines are joined with nothing between them.
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset, yields an empty string rather than null.
            return "";
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return Result;
    }

    /**
     * 获取系统照片文件地址
     */
    public static String getCameraDirectory() {
        // The DCIM/Camera folder is returned, and created if absent, only when external storage is
        // mounted; otherwise the result is an empty string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建文件目录
            String fileAbsolPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera";
            //新建这个文件目录的文件夹
            File fileDir = new File(fileAbsolPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            AppLog2.logDebug("fileUtils", "getSDPath=" + fileDir.toString());
            return fileDir.getAbsolutePath();
        }
        AppLog2.logDebug("fileUtils", "getSDPath=" + new File("/stystm/DCIM/Camera/").toString());
        return "";
    }

}
