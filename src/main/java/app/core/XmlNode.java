package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An element (or attribute) read by XmlToJson: its path from the root as name, its tag, its text
 * and its children in document order.
 */
public class XmlNode {
    public final String name;
    public final String tag;
    public String content;
    public final ArrayList<XmlNode> children = new ArrayList<>();

    public XmlNode(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void addChild(XmlNode child) {
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** The children grouped by tag, groups in the order their first node came. */
    public LinkedHashMap<String, ArrayList<XmlNode>> groupByTag() {
        LinkedHashMap<String, ArrayList<XmlNode>> groups = new LinkedHashMap<>();
        for (XmlNode child : children) {
            ArrayList<XmlNode> group = groups.get(child.tag);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(child.tag, group);
            }
            group.add(child);
        }
        return groups;
    }
}
