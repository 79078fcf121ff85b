package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps cache entries in files of one folder, one file per key.
 */
public class FileQueueStorage implements Storage {
    public final File root;

    public FileQueueStorage(File root) {
        this.root = root;
    }

    public File fileFor(String key) {
        return new File(root, StringUtils2.generateKey(key));
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            Entry entry = new Entry();
            entry.status = in.readInt();
            entry.createdTime = in.readLong();
            entry.fetchedTime = in.readLong();
            entry.expireTime = in.readLong();
            entry.staleTime = in.readLong();
            entry.contentType = in.readBoolean() ? in.readUTF() : null;
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            entry.items = new ArrayList<>();
            for (int i = in.readInt(); i > 0; i--) {
                HttpHeader header = new HttpHeader(in.readUTF(), in.readUTF());
                headers.put(header.getName(), header.getValue());
                entry.items.add(header);
            }
            entry.headers = headers;
            entry.body = new byte[in.readInt()];
            in.readFully(entry.body);
            return entry;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (!root.exists() && !root.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(entry.status);
            out.writeLong(entry.createdTime);
            out.writeLong(entry.fetchedTime);
            out.writeLong(entry.expireTime);
            out.writeLong(entry.staleTime);
            out.writeBoolean(entry.contentType != null);
            if (entry.contentType != null) {
                out.writeUTF(entry.contentType);
            }
            int count = entry.items == null ? 0 : entry.items.size();
            out.writeInt(count);
            for (int i = 0; i < count; i++) {
                out.writeUTF(entry.items.get(i).getName());
                out.writeUTF(entry.items.get(i).getValue());
            }
            byte[] body = entry.body == null ? new byte[0] : entry.body;
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            file.delete();
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
