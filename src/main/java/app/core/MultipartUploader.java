/*
 * Streams a multipart/form-data POST to a URL, optionally gzip-compressing the whole body. The
 * constructor opens the connection and its output stream. addFormField and addFilePart then append
 * parts framed by the shared boundary. readResponse writes the closing boundary, closes the stream
 * and reads the reply. Calls must follow that order, and readResponse ends the upload by closing
 * the stream and disconnecting. In gzip mode every write goes to gzipStream and outputStream stays
 * null, and the reverse holds otherwise.
 */
package app.core;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class MultipartUploader {
    /**
     * Separates every part; a part whose content contained this exact text would be split there by
     * the server.
     */
    public final String boundary;
    public DataOutputStream outputStream;
    public GZIPOutputStream gzipStream;
    /**
     * Appears only in the Content-Type header of text fields; the bytes themselves are encoded by
     * getBytes() with the platform default charset.
     */
    public String charset;
    public HttpURLConnection connection;
    public boolean gzip;

    public MultipartUploader(String requestURL, String charset, boolean gzip) throws IOException {
        this.charset = charset;
        this.gzip = gzip;
        // 以当前时间生成分割线
        boundary = "AAA" + System.currentTimeMillis() + "AAA";
        URL url = new URL(requestURL);
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
        if (gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
            // getOutputStream connects, so every request header is set above it; HttpURLConnection
            // rejects header changes once connected.
            gzipStream = new GZIPOutputStream(connection.getOutputStream());
        } else {
            outputStream = new DataOutputStream(connection.getOutputStream());
        }
    }

    public String readResponse() throws IOException {
        List<String> response = new ArrayList<>();
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // With boundary B the closing delimiter is the bytes "\r\n--B--\r\n".
        String lastBoundary = lineEnd + twoHyphens + boundary + twoHyphens + lineEnd;
        byte[] lastBoundaryBytes = lastBoundary.getBytes();
        if (gzip) {
            gzipStream.write(lastBoundaryBytes);
            // finish writes the gzip trailer, without which the server cannot complete
            // decompression of the body.
            gzipStream.finish();
            gzipStream.close();
        } else {
            outputStream.write(lastBoundaryBytes);
            outputStream.flush();
            outputStream.close();
        }
        try {
            // getResponseCode completes the request and waits for the status; anything other than
            // 200, including other 2xx codes, raises IOException.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned non-OK status: " + status);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.add(line);
                }
            } finally {
                reader.close();
            }
        } finally {
            // Runs on success and on error, so the connection is released even when the status
            // check throws.
            connection.disconnect();
        }

        // Lines are joined with no separator, so a reply "a\nb" comes back as "ab".
        StringBuilder builder = new StringBuilder();
        for (String strMsg : response) {
            builder.append(strMsg);
        }
        return builder.toString();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String linePrefix = twoHyphens + boundary + lineEnd;
        // A file part is "--B", CRLF, a Content-Disposition naming the field and the file's own
        // name, a binary transfer-encoding header, a blank line, the raw bytes and a final CRLF.
        String lineHeaders = linePrefix +
                "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + lineEnd +
                "Content-Transfer-Encoding: binary" + lineEnd + lineEnd;

        if (gzip) {
            gzipStream.write(lineHeaders.getBytes());
        } else {
            outputStream.write(lineHeaders.getBytes());
        }
        // The file is copied in 8192-byte chunks, so a large file is never held whole in memory.
        FileInputStream inputStream = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                if (gzip) {
                    gzipStream.write(buffer, 0, bytesRead);
                } else {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        } finally {
            inputStream.close();
        }
        if (gzip) {
            gzipStream.write(lineEnd.getBytes());
        } else {
            // Only the plain stream is flushed after a file; in gzip mode the compressed data
            // stays buffered until finish in readResponse.
            outputStream.write(lineEnd.getBytes());
            outputStream.flush();
        }
    }

    public void addFormField(String name, String value) {
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String lineHeaders = twoHyphens +
                boundary +
                lineEnd +
                "Content-Disposition: form-data; name=\"" + name + "\"" +
                lineEnd +
                "Content-Type: text/plain; charset=" + charset +
                lineEnd +
                lineEnd +
                value +
                lineEnd;
        try {
            if (gzip) {
                gzipStream.write(lineHeaders.getBytes());
            } else {
                outputStream.write(lineHeaders.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
