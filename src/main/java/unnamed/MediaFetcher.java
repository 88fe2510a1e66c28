package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base for fetchers that open content by uri through a ContentResolver; subclasses decide the data
 * type and how it is opened and closed.
 */
public abstract class MediaFetcher<T> implements DataFetcher<T> {

    private final Uri uri;
    private final Context appContext;
    private T cachedData;

    public MediaFetcher(Context context, Uri uri) {
        // Keeps the application context rather than the passed one, so the fetcher does not hold
        // on to a shorter-lived context.
        appContext = context.getApplicationContext();
        this.uri = uri;
    }

    // Opens the data for the uri and keeps it for later closing.
    @Override
    public final T loadData(Priority priority) throws FileNotFoundException {
        final ContentResolver contentResolver = appContext.getContentResolver();
        cachedData = openData(uri, contentResolver);
        return cachedData;
    }

    // Closes the opened data, if any.
    @Override
    public void cleanup() {
        if (cachedData != null) {
            try {
                closeData(cachedData);
            } catch (IOException e) {
                // Close failures are swallowed and logged only when verbose logging is on for this
                // tag.
                if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
                    Log.v("LocalUriFetcher", "failed to close data", e);
                }
            }
        }
    }

    // Identifies the data by its uri.
    @Override
    public String getId() {
        return uri.toString();
    }

    /**
     * Nothing to interrupt: opening runs synchronously in loadData.
     */
    @Override
    public void cancel() {
        // do nothing.
    }

    /**
     * Open the data identified by the uri.
     *
     * @param uri             uri of the data.
     * @param contentResolver used to open the uri.
     * @return the newly opened data.
     * @throws FileNotFoundException
     */
    protected abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    /**
     * Close the data.
     *
     * @param data to close.
     * @throws java.io.IOException
     */
    protected abstract void closeData(T data) throws IOException;
}
