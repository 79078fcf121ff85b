package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A key path: the names leading to an element of an animation, where "*" matches any one name.
 * A path reached by walking the animation also carries the element it ends at.
 */
public class Node {
    public final List<String> keys;
    public NamedItem element;

    public Node(List<String> keys) {
        this.keys = keys;
    }

    /** Whether the key at depth matches name. */
    public boolean matches(String name, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        String key = keys.get(depth);
        return key.equals(name) || key.equals("*");
    }

    /** This path with name appended. */
    public Node getChild(String name) {
        List<String> childKeys = new ArrayList<>(keys);
        childKeys.add(name);
        return new Node(childKeys);
    }

    /** This path, ending at element. */
    public Node with(NamedItem element) {
        Node node = new Node(keys);
        node.element = element;
        return node;
    }
}
