/*
 * Contract for a remote request: execute it, read a response body from a connection, start a timed
 * call, open connections, and disconnect or recycle.
 */
package app.core;

import java.io.IOException;

public interface RemoteStream {
    /**
     * 执行请求
     */
    void execute(Request3 request) throws IOException;

    /**
     * 获取 body
     */
    ResponseBody2 readBody(ConnectionHandle connection) throws IOException;

    DataSink newCall(Request3 request, long timeoutMs);

    ConnectionHandle.Connection openConnection(boolean reuse) throws IOException;

    void disconnect() throws IOException;

    void recycle() throws IOException;
}
