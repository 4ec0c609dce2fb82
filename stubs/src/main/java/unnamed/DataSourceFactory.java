package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for ExoPlayer's DataSource.Factory, reduced to opening a URI as a stream.
public interface DataSourceFactory {
    InputStream open(Uri uri) throws IOException;
}
