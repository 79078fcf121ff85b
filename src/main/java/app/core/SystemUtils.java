/*
 * Helpers for running a shell command and reading its output, and for reading Android system
 * properties through reflection. runShellCommand starts sh, writes the command to its stdin, then
 * drains stdout through readStream before waiting for the process to end. A lazily created
 * singleton is reached through the nested Holder, while readStream is static and needs no
 * instance.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 系统工具类
 */
public class SystemUtils {
    public static class Holder {
        public static final SystemUtils instance = new SystemUtils();

        public static SystemUtils getInstance() {
            return instance;
        }
    }

    public SystemUtils() {
    }

    public static final SystemUtils getInstance() {
        return Holder.getInstance();
    }

    /**
     * 从Shell读取返回信息
     */
    public static String readStream(BufferedInputStream bufferedInputStream) {
        // A null stream reads as empty text, which also ends the read loop in runShellCommand.
        if (bufferedInputStream == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        int len = 0;
        StringBuilder output = new StringBuilder();
        try {
            do {
                // Stops after the first read that fills less than the 512-byte buffer, so one call
                // returns what has arrived so far rather than the whole stream; runShellCommand
                // calls it repeatedly.
                len = bufferedInputStream.read(buffer);
                if (len > 0) {
                    // Each chunk is decoded on its own with the platform default charset.
                    output.append(new String(buffer, 0, len));
                }
            } while (len >= 512);
        } catch (Exception e) {
            // On a read error, the text gathered so far is still returned.
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * 执行Shell命令
     * 有输出
     */
    public String runShellCommand(String cmd) {
        Process processor = null;
        BufferedInputStream shellOutputStream = null;
        BufferedOutputStream shellInputStream = null;
        try {
            // A plain sh is started and the command goes to its stdin, so cmd may use shell syntax
            // such as pipes.
            processor = Runtime.getRuntime().exec("sh");
            shellInputStream = new BufferedOutputStream(processor.getOutputStream());
            shellOutputStream = new BufferedInputStream(processor.getInputStream());
            shellInputStream.write(cmd.getBytes());
            shellInputStream.write('\n');
            shellInputStream.flush();
            // Closing stdin gives sh end of input, so it exits after running the one command line.
            shellInputStream.close();

            // Drain stdout until end of stream before waiting, so a full pipe cannot stall sh.
            StringBuilder outputBuilder = new StringBuilder();
            String chunk;
            // An empty chunk means end of stream or a read error; anything written to stderr is
            // not collected.
            while (!(chunk = readStream(shellOutputStream)).isEmpty()) {
                outputBuilder.append(chunk);
            }

            processor.waitFor();

            String output = outputBuilder.toString();

            return output;
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so callers can still see that the thread was
                // interrupted.
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        } finally {
            try {
                if (shellInputStream != null)
                    shellInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (shellOutputStream != null)
                    shellOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (processor != null) {
                // Runs on every path, including after a normal exit.
                processor.destroy();
            }
        }
        // null, rather than empty text, signals that starting or talking to the shell failed.
        return null;
    }

    /**
     * 获取系统属性
     */
    public String getSystemProperty(String name) {
        String ret = null;
        Object getResult = null;
        try {
            // android.os.SystemProperties is a hidden platform class, so its static get(String) is
            // found and called by reflection; any failure, including the class being absent,
            // leaves the result null.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[]{String.class});
            getResult = getMethod.invoke(null, new Object[]{name});
            if (getResult != null) {
                ret = (String) getResult;
            }
        } catch (Throwable e) {
        }

        return (ret);
    }


}
