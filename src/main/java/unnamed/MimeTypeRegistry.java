package unnamed;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

/** Class used to store and access the list of mime types being processed by the application. */
public class MimeTypeRegistry
{
	private Map<String, String> mimeTypes;

	public MimeTypeRegistry() {
		mimeTypes = new HashMap<String, String>();
	}

	/**
	 * Only the MIME type is lowercased. Lookups lowercase the extension, so a key registered with
	 * uppercase letters is never found.
	 */
	public void register(String extension, String mimeType) {
		// Standardize on lowercase
		mimeTypes.put(extension, mimeType.toLowerCase());
	}

	/**
	 * Gets the MIME type for a specific file name.
	 * @param fileName Name of the file to look for
	 * @return The MIME type from the Android MimeTypeMap, else as registered from the parsed XML, or null if not found.
	 */
	public String getMimeType(String fileName)
	{
		String extension = FileUtils.getExtension(fileName);
		// MimeTypeMap receives the extension without its first character, while the registry map
		// is looked up with the full string.
		if (extension.length() > 0)
		{
			// Try for Android built-in mapping first
			String builtIn = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
			// A built-in mapping takes precedence over any type registered from the XML.
			if (builtIn != null)
				return builtIn;
		}
		// Also reached with an empty extension, which then looks up the empty key.
		return mimeTypes.get(extension.toLowerCase());
	}
}
