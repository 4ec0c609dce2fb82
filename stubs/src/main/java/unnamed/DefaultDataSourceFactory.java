package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stand-in for ExoPlayer's DefaultDataSource.Factory: assets, files and content locally, the rest through the base factory.
public final class DefaultDataSourceFactory implements DataSourceFactory {
    public final Context context;
    public final DataSourceFactory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSourceFactory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("asset".equals(scheme)) {
            String path = uri.getPath();
            path = path.startsWith("/android_asset/") ? path.substring(15) : path.substring(1);
            return context.getAssets().open(path);
        }
        // Opens any file path directly; ExoPlayer's DefaultDataSource sends file paths under
        // /android_asset/ to its asset source.
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        return baseDataSourceFactory.open(uri);
    }
}
