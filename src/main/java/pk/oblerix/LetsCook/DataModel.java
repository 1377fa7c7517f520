/*
 * Plain holder for a display name and an int icon; the constructor takes only the name.
 */
package pk.oblerix.LetsCook;

public class DataModel {
    public String name;
    public int icon;

    public DataModel(String name){
        this.icon = icon;
        this.name = name;
    }
}
