package unnamed;

import java.util.List;

/**
 * Subclassing records List<VideoItem2> as the generic superclass, readable through reflection.
 */
class VideoListTypeToken extends dae<List<VideoItem2>> {}
