/*
 * Holds a mutable configuration record whose public fields can be read and written directly or
 * through the accessors. Equality and hashing depend only on length, so two records with the same
 * length count as the same key in hash-based collections.
 */
package app.core;

public class BaseConfig {
    public String name;
    public String desc;
    public String label;
    public String url;
    public String id;
    public String tag;
    /**
     * Stamped with the wall-clock time in milliseconds when the object is built; setCreateTime
     * overwrites it.
     */
    public long createTime = System.currentTimeMillis();
    public long size;
    public long length;
    public int level;
    public boolean enabled;

    public BaseConfig() {

    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getSize() {
        return size;
    }

    public long getLength() {
        return length;
    }

    public int getLevel() {
        return level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.id = desc;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        desc = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof BaseConfig)) {
            return false;
        }
        if(length == ((BaseConfig)obj).getLength()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (length ^ (length >>> 32));
    }
}
