/*
 * Declares the operations a client session must provide: connecting by address, port and
 * identifier, sending requests and records, writing blocks and chunks with timeouts, intervals and
 * offsets, and lifecycle calls such as flush, reset and close. Every method is abstract, so call
 * order, threading and error handling all rest with the implementing class.
 */
package app.core;

import java.util.Map;

public interface ClientSession {

    public void connect(String addr, int port, String ident, Request2 req);

    public void send(Request2 req);

    public void submitRequest(Map<String, String> params, Request2 req);

    /**
     * Takes the same parameters as submitRequest. How the two differ is left wholly to each
     * implementation.
     */
    public void submitRequestAsync(Map<String, String> params, Request2 req);

    public void sendHeader(RecordInfo rec, Header header);

    /**
     * Unlike writeChunk and writeChunkAt, this method takes both an id and a timeout with an
     * interval.
     */
    public void writeBlock(long id, String reset, long timeout, int interval, Block block);

    public void writeChunk(long timeout, int interval, Chunk chunk);

    public void writeChunkAt(long id, int offset, Chunk chunk);

    public void sendMessage(RecordInfo rec, ResponseHandler h);

    public void sendAsync(RecordInfo rec, ResponseHandler h);

    public boolean isReady();

    public void setEnabled(boolean enabled);

    public void skip(long length);

    public void flush();

    public void reset();

    public void close();

    public void onTimeout(long timeout);

    public AgentInfo getStatus();

    public String getPath();

    public void configure(String key1, String key2, Option2 opts);

    public void setOffset(long offset);

    public void setFlag(long id, boolean flag);

    public void setName(String path);

    public void setLabel(String id);

    public ClientConfig getState();

    public void dispatch(CompletionListener l);
}
