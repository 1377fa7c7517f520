/*
 * Converts nav's sections into Model rows before MultiViewTypeAdapter sees them, keeping their
 * order. Sections of type 1 become text rows carrying only their title; all others become image
 * rows carrying their items and a total.
 */
package pk.oblerix.LetsCook;

import android.content.Context;

import java.util.ArrayList;

/**
 * nav's section list: an "AD" section (marked 1) shows as a text card, every other one as a row
 * of its items with their count as the total.
 */
public class RecyclerViewDataAdapter extends MultiViewTypeAdapter {

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> sections) {
        super(models(sections), context);
    }

    private static ArrayList<Model> models(ArrayList<SectionDataModel> sections) {
        ArrayList<Model> models = new ArrayList<Model>();
        for (SectionDataModel section : sections) {
            if (section.type == 1) {
                models.add(new Model(Model.TEXT_TYPE, section.getHeaderTitle(), null, null));
            } else {
                // The total is the item count as a string, e.g. three items give "3".
                // getAllItemsInSection must not be null for non-ad sections, or size() throws.
                models.add(new Model(Model.IMAGE_TYPE, section.getHeaderTitle(), section.getAllItemsInSection(),
                        "" + section.getAllItemsInSection().size()));
            }
        }
        return models;
    }
}
