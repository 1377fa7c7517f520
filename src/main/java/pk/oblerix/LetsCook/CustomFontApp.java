/*
 * Application subclass that, at startup, asks TypefaceUtil to replace the SERIF font with a Roboto
 * Medium asset, and carries one category string through getCategory and setCategory.
 */
package pk.oblerix.LetsCook;

import android.app.Application;

public class CustomFontApp extends Application {

    private static CustomFontApp staticInstance;
    private String category;

    @Override
    public void onCreate() {
        super.onCreate();
        //replacing default android font with custom font...
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "font/Roboto-Medium.ttf");
    }

    /**
     * Builds the object with its constructor on first call and caches it in staticInstance;
     * onCreate does not set that field.
     */
    public static CustomFontApp getInstance(){
        if(staticInstance == null){
            staticInstance = new CustomFontApp();
        }return staticInstance;
    }

    // Pass Category in Application
    public String getCategory(){
        return category;
    }
    public void setCategory(String category){
        this.category = category;
    }
}
