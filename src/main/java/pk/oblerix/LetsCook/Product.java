/*
 * Carries one recipe entry between the list screens. ProductList fills it through the full
 * constructor from a feed entry, and readers use getters whose names drop the field prefix.
 */
package pk.oblerix.LetsCook;

/**
 * Plain holder for one favourite entry; every field may be null or zero when the empty constructor
 * is used.
 */
public class Product {
    /**
     * ProductList stores here the entry's index within its own category, so ids repeat across
     * categories and do not identify a recipe.
     */
    private int favid;
    /**
     * ProductList always passes 0 here.
     */
    private int favimage;
    private String  favname;
    private String favdescription;
    /**
     * ProductList drops any entry whose code it has already kept, so within one built list this
     * value is unique.
     */
    private String favcode;
    /**
     * These three fields are filled from the feed's optional Mint, Ingredients and Serving keys,
     * read with optString, so a missing key does not stop the entry from being built.
     */
    private String favmint;
    private String faving;
    private String favser;

    public Product() {}

    public Product(int favid, int favimage, String favname, String favdescription, String favcode, String favmint, String faving, String favser ) {
        this.favid = favid;
        this.favimage = favimage;
        this.favname = favname;
        this.favdescription = favdescription;
        this.favcode = favcode;
        this.favmint = favmint;
        this.faving = faving;
        this.favser= favser;

    }

    /**
     * The accessor names drop the "fav" prefix used by the fields, so getId reads favid.
     */
    public int getId() {
        return favid;
    }

    public void setId(int listId) {
        this.favid = listId;
    }

    /**
     * An int, unlike the string fields, so it holds a number rather than a path or URL.
     */
    public int getImage() {
        return favimage;
    }

    public void setImage(int favimage) {
        this.favimage = favimage;
    }

    public String getName() {
        return favname;
    }
    public void setName(String favname) {
        this.favname = favname;
    }

    public String getDescription() {
        return favdescription;
    }
    public void setDescription(String favdescription) {
        this.favdescription = favdescription;
    }

    public String getCode() {
        return favcode;
    }

    public void setCode(String favcode) {
        this.favcode = favcode;
    }

    public String getMint() {
        return favmint;
    }
    public void setMint(String favmint) {
        this.favmint = favmint;
    }
    public String getIng() {
        return faving;
    }
    public void setIng(String faving) {
        this.faving = faving;
    }
    public String getSer() {
        return favser;
    }

    public void setSer(String favser) {
        this.favser = favser;
    }

}
