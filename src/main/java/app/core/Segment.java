/*
 * Describes one byte range of a download: a fixed start, an inclusive end where -1 means
 * open-ended, an atomic write position and a volatile read position. getReadOffset reports the
 * larger of readOffset and the attached ProgressSource's progress, and getLength measures what
 * remains from that point. toJson and the JSON constructor share the keys "st", "cu" and "en".
 */
package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class Segment {

    public final long startOffset;
    public final AtomicLong currentOffset = new AtomicLong();
    public volatile long readOffset;   //当前源头的读取offset
    public long endOffset;  // 闭区间
    public volatile ProgressSource progressSource;
    public int refCount = 0;
    public int index;

    public Segment(JSONObject json) {
        // Start is assigned first because both setters compare against it. Example: "st" 100 with
        // "en" missing gives 0 from optLong, which is below the start and not -1, so endOffset
        // stays at its default 0.
        startOffset = json.optLong("st");
        setEndOffset(json.optLong("en"));
        setCurrentOffset(json.optLong("cu"));
        // The read position starts where the saved write position left off.
        setReadOffset(getCurrentOffset());
    }

    public Segment(long startOffset, long endOffset) {
        this.startOffset = startOffset;
        currentOffset.set(startOffset);
        this.readOffset = startOffset;

        // An end before the start is stored as -1, i.e. open-ended.
        if (endOffset >= startOffset) {
            this.endOffset = endOffset;
        } else {
            this.endOffset = -1;
        }
    }

    /**
     * The copy restarts reading at the copied write position; progressSource and refCount are not
     * carried over.
     */
    public Segment(Segment oribinalSegment) {
        startOffset = oribinalSegment.startOffset;
        currentOffset.set(oribinalSegment.currentOffset.get());
        readOffset = currentOffset.get();
        endOffset = oribinalSegment.endOffset;
        index = oribinalSegment.index;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setEndOffset(long endOffset) {
        // Smaller values are logged and dropped, except -1, which marks the range open-ended.
        if (endOffset >= startOffset) {
            this.endOffset = endOffset;
        } else {
            Log.w("Segment", "setEndOffset: endOffset = " + endOffset + ", segment = " + this);
            if (endOffset == -1) {
                this.endOffset = endOffset;
            }
        }
    }

    public long getReadOffset() {
        // Read once into a local so the null check and getProgress use the same source even if the
        // field changes meanwhile.
        final ProgressSource progressSource = this.progressSource;
        if (progressSource != null) {
            long progress = progressSource.getProgress();
            if (progress > readOffset) {
                return progress;
            }
        }
        return readOffset;
    }

    public void setReadOffset(long readOffset) {
        // Values below the current write position are ignored, so the read position never trails
        // it.
        if (readOffset >= currentOffset.get()) {
            this.readOffset = readOffset;
        }
    }

    public long getEndOffset() {
        return endOffset;
    }

    public long getLength() {
        if (endOffset >= startOffset) {
            // Example: start 0, end 99 and a read position of 40 leave 60 bytes; a ProgressSource
            // ahead of readOffset shortens this further.
            return endOffset - getReadOffset() + 1;
        } else {
            return -1;
        }
    }

    public void increaseRefCount() {
        ++refCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void decreaseRefCount() {
        --refCount;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public long getCurrentOffset() {
        return currentOffset.get();
    }

    public void setCurrentOffset(long offset) {
        // Offsets before the start are ignored, while advanceOffset adds without any check.
        if (offset >= startOffset) {
            currentOffset.set(offset);
        }
    }
    public void advanceOffset(long length) {
        currentOffset.addAndGet(length);
    }
    public long getDownloadedLength() {
        return currentOffset.get() - startOffset;
    }
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("st", getStartOffset());
        jsonObject.put("cu", getCurrentOffset());
        jsonObject.put("en", getEndOffset());
        return jsonObject;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "startOffset=" + startOffset +
                ",\t currentOffset=" + currentOffset +
                ",\t currentOffsetRead=" + getReadOffset() +
                ",\t endOffset=" + endOffset +
                '}';
    }
}
