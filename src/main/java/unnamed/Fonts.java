/*
 * Caches three typefaces loaded from app assets in static fields, so one load serves the whole
 * process. loadTypefaces must run before any getter; otherwise each getter throws
 * IllegalStateException.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class Fonts {

    private static Typeface fontastic;
    private static Typeface fontAwesome;
    private static Typeface iconFont;

    public static Typeface getFontastic() {
        if (fontastic == null) {
            throw new IllegalStateException();
        }
        return fontastic;
    }

    public static Typeface getFontAwesome() {
        if (fontAwesome == null) {
            throw new IllegalStateException();
        }
        return fontAwesome;
    }

    public static Typeface getIconFont() {
        if (iconFont == null) {
            throw new IllegalStateException();
        }
        return iconFont;
    }

    /**
     * Any name other than the two known file names, including the icon font's own file name,
     * resolves to the icon font.
     */
    public static Typeface getTypeface(String name)
    {
    	return name.equals("fontastic.ttf") ? getFontastic() :
    		name.equals("fontawesome.ttf") ? getFontAwesome() :
    			getIconFont();
    }
    
    public static void loadTypefaces(AssetManager assets) {
        fontastic = Typeface.createFromAsset(assets, "fontastic.ttf");
        fontAwesome = Typeface.createFromAsset(assets, "fontawesome.ttf");
        iconFont = Typeface.createFromAsset(assets, "watzzgoodiconfont.ttf");
    }
}
