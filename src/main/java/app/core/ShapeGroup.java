package app.core;

import java.util.List;

/**
 * A named group of shape items ("ty": "gr").
 */
public class ShapeGroup implements ShapeItem, NamedItem {
    public final String name;
    public final List<ShapeItem> items;

    public ShapeGroup(String name, List<ShapeItem> items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public String getName() {
        return name;
    }
}
