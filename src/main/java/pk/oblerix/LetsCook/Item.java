/*
 * Wraps one name string for MyAdapter rows. toString returns that same name, so any code showing
 * an item's text gets the name.
 */
package pk.oblerix.LetsCook;

/**
 * One row of MyAdapter; its text is its name.
 */
public class Item {
    private String name;

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
