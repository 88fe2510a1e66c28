package unnamed;

/**
 * Stand-in for the ad service's banner size.
 */
public class km {
    public static final km c = new km();
}
