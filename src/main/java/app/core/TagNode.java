/*
 * A tree node for tagged elements, holding a name, a tag, optional text content and an ordered
 * list of children. Children are added in order and can be read by index or grouped by tag.
 * setContent keeps only text that contains something other than spaces and newlines.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TagNode {
    public String content;
    public ArrayList<TagNode> children = new ArrayList<>();
    public String name;
    public String tag;

    public TagNode(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public TagNode getChild(int index) {
        if (index < 0 || index >= this.children.size()) {
            return null;
        }
        return this.children.get(index);
    }

    public String getTag() {
        return this.tag;
    }

    public void addChild(TagNode tagNode) {
        this.children.add(tagNode);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Null input, or text made only of spaces and newlines, leaves the previous content unchanged.
     * For example, " \n " is ignored while " a" is stored. A tab counts as text, so "\t" is kept.
     */
    public void setContent(String content) {
        boolean hasText;
        if (content != null) {
            int i = 0;
            while (true) {
                if (i >= content.length()) {
                    hasText = false;
                    break;
                }
                char ch = content.charAt(i);
                if (ch != ' ' && ch != '\n') {
                    hasText = true;
                    break;
                }
                i++;
            }
            if (hasText) {
                this.content = content;
            }
        }
    }

    public boolean hasChildren() {
        return this.children.size() > 0;
    }

    public String getContent() {
        return this.content;
    }

    public String toString() {
        return "Tag: " + this.tag + ", " + this.children.size() + " children, Content: " + this.content;
    }

    /**
     * Builds a new map from each child's tag to the children with that tag, in their original
     * order. A null tag becomes its own key, and a node with no children gives an empty map.
     */
    public HashMap<String, ArrayList<TagNode>> groupByTag() {
        HashMap<String, ArrayList<TagNode>> hashMap = new HashMap<>();
        Iterator<TagNode> it = this.children.iterator();
        while (it.hasNext()) {
            TagNode next = it.next();
            String tag = next.getTag();
            ArrayList<TagNode> arrayList = hashMap.get(tag);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                hashMap.put(tag, arrayList);
            }
            arrayList.add(next);
        }
        return hashMap;
    }
}
