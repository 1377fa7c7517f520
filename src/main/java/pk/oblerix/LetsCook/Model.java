package pk.oblerix.LetsCook;

import java.util.ArrayList;

/**
 * One section of the multi-type list; type selects the row layout.
 */
public class Model {


    /**
     * These values are also the view types MultiViewTypeAdapter returns; Loading has no layout
     * there.
     */
    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int Loading = 2;
    public int type;
    private String headerTitle;
    private String toatlitem;



    private ArrayList<SingleItemModel> allItemsInSection;

    /**
     * ikk is stored as toatlitem and shown as the section's total item count.
     */
    public Model(int type, String headerTitle, ArrayList<SingleItemModel> allItemsInSection, String ikk) {
        this.type = type;
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
        this.toatlitem = ikk;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
    public String getToatlitem() {
        return toatlitem;
    }

    public void setToatlitem(String toatlitem) {
        this.toatlitem = toatlitem;
    }
    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }



}
