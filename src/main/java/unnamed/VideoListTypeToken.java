package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing records List<VideoItem> as the generic superclass, readable through reflection.
 */
class VideoListTypeToken extends TypeToken<List<VideoItem>> {}
