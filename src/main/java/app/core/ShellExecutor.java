package app.core;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs shell commands, as root when asked. As an id source it has no id: phones before Android 9
 * give none.
 */
public class ShellExecutor implements ConsentProvider {

    public static CommandResult execute(String[] commands, boolean root, boolean readOutput) {
        try {
            Process process = Runtime.getRuntime().exec(root ? "su" : "sh");
            DataOutputStream input = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    input.write(command.getBytes());
                    input.writeBytes("\n");
                }
            }
            input.writeBytes("exit\n");
            input.flush();
            // The output is read before waiting, so a command that fills the pipe is not left blocked.
            String out = readOutput ? read(new BufferedReader(new InputStreamReader(process.getInputStream()))) : null;
            String err = readOutput ? read(new BufferedReader(new InputStreamReader(process.getErrorStream()))) : null;
            int result = process.waitFor();
            process.destroy();
            return new CommandResult(result, out, err);
        } catch (Exception e) {
            return new CommandResult(-1, null, e.getMessage());
        }
    }

    public static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        reader.close();
        return text.toString();
    }
}
