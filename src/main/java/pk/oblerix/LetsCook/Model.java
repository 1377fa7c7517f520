/*
 * Data for one row of MultiViewTypeAdapter: type picks the text or image layout, while the header
 * title, total-items text and item list fill an image section. The adapter maps type 0 and 1 to
 * layouts; other values, such as Loading, yield view type -1.
 */
package pk.oblerix.LetsCook;

import java.util.ArrayList;

public class Model {


    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int Loading = 2;
    public int type;
    private String headerTitle;
    private String totalItems;



    /**
     * Handed as-is to SectionListDataAdapter, which fills the section's horizontal list.
     */
    private ArrayList<SingleItemModel> allItemsInSection;

    /**
     * totalItems is shown as the section's total item count.
     */
    public Model(int type, String headerTitle, ArrayList<SingleItemModel> allItemsInSection, String totalItems) {
        this.type = type;
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
        this.totalItems = totalItems;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }
    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }



}
