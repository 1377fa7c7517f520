/*
 * Starts as a Model with type 0 and nothing else set, so RecyclerViewDataAdapter treats it as an
 * item row until its type becomes 1.
 */
package pk.oblerix.LetsCook;

/**
 * One category of the front feed as nav builds it: a header title and its items, or type 1 for an
 * "AD" category.
 */
public class SectionDataModel extends Model {

    public SectionDataModel() {
        super(0, null, null, null);
    }
}
