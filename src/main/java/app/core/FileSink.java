/*
 * Opens a file for reading and writing, and sends writes through a BufferedOutputStream built on
 * the same file descriptor, so the RandomAccessFile and the stream share one file position. seek
 * and setLength act on the file directly, while write only fills the buffer until flush or
 * flushAndSync pushes it out. Flush before seeking, or buffered bytes land at the new position.
 */
package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件写入数据
 */
public class FileSink implements Closeable {
    public RandomAccessFile file;   // 文件对象，用于进行文件的读写操作
    public BufferedOutputStream out;   // 缓冲输出流，用于提高文件写入的效率
    public FileDescriptor fd;   // 文件描述符，用于底层的文件操作

    public FileSink(File aFile, int bufferSize) throws BaseException {
        try {
            file = new RandomAccessFile(aFile, "rw");
            fd = file.getFD();   // 文件描述符，用于底层的文件操作

            // Zero or a negative size keeps the BufferedOutputStream default, and positive sizes
            // are clamped to 8192..131072, so 4096 becomes 8192 and 200000 becomes 131072.
            if (bufferSize > 0) {
                // 如果提供了缓冲区大小，则根据条件设置缓冲区大小
                if (bufferSize < 8192) {
                    // 小于 8K 时取 8K
                    bufferSize = 8192;
                } else if (bufferSize > 128 * 1024) {
                    // 大于 128K 时取 128K
                    bufferSize = 128 * 1024;
                }
                out = new BufferedOutputStream(new FileOutputStream(file.getFD()), bufferSize);
            } else {
                // 使用默认缓冲区大小的文件输出流
                out = new BufferedOutputStream(new FileOutputStream(file.getFD()));
            }

        } catch (IOException e) {
            // Any IOException while opening is rethrown as BaseException with code 1039.
            throw new BaseException(1039, e);
        }
    }

    // 设置文件长度
    public void setLength(long totalLength) throws IOException {
        // 设置文件的长度
        file.setLength(totalLength);
    }

    // 刷新文件缓冲区，将数据写入文件
    public void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    // 刷新文件缓冲区并调用底层文件描述符的 sync 方法，将数据写入磁盘
    public void flushAndSync() throws IOException {
        // Flush first, because sync only forces bytes already handed to the descriptor, not those
        // still held in the buffer.
        if (out != null) {
            out.flush();
        }
        FileDescriptor fileDescriptor = fd;
        if (fileDescriptor != null) {
            fileDescriptor.sync();
        }
    }

    public void sync() throws IOException {
        // 调用底层文件描述符的 sync 方法，将数据写入磁盘
        FileDescriptor fileDescriptor = fd;
        if (fileDescriptor != null) {
            fileDescriptor.sync();
        }
    }

    // 将数据写入文件的指定偏移量和长度
    public void write(byte[] data, int offset, int length) throws IOException {
        // Bytes reach the file only when the buffer fills or on flush.
        out.write(data, offset, length);
    }

    // 关闭资源
    @Override
    public void close() throws IOException {
        DeviceUtils.closeQuietly(file, out);
    }

    // 将文件指针设置为指定位置
    public void seek(long offset) throws IOException {
        // 将文件指针设置为指定位置
        file.seek(offset);
    }
}
