package unnamed;

/**
 * Stand-in for the ad service's request: the ad service is not rebuilt.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
