/*
 * Plain bean of three strings (company name, image, url), each starting as an empty string.
 * Because it is named List, code in this package that needs the collection type writes
 * java.util.List, as ProductListAdapter does.
 */
package pk.oblerix.LetsCook;

public class List {

    private String CompanyName = "";
    private String Image = "";
    private String Url = "";

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getImage() {
        return Image;
    }

    public String getUrl() {
        return Url;
    }
}
