package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import ru.noties.jlatexmath.JLatexMathAndroid;

/**
 * Points the formula engine at the app assets: its fonts and XML tables are read from the given
 * AssetManager (under org/scilab/forge/jlatexmath/).
 */
public class AssetResourceLoader {

    final AssetManager assets;

    public AssetResourceLoader(AssetManager assets) {
        this.assets = assets;
        JLatexMathAndroid.init(new AssetContext(assets));
    }

    /**
     * The engine only asks its context for the application context and the assets, so this
     * context answers those two and has no base.
     */
    private static class AssetContext extends ContextWrapper {

        private final AssetManager assets;

        AssetContext(AssetManager assets) {
            super(null);
            this.assets = assets;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }
}
