/*
 * Immutable data for one tile. code identifies the recipe, name is its title, and viewd is the raw
 * count, which the tile shortens for display, e.g. 1000 shows as "1.0 K".
 */
package pk.oblerix.LetsCook;

/**
 * One recipe tile of a category: its code, title and view count.
 */
public class SingleItemModel {
    private String code;
    private String name;
    private int viewd;

    public SingleItemModel(String code, String name, int viewd) {
        this.code = code;
        this.name = name;
        this.viewd = viewd;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getViewd() {
        return viewd;
    }
}
