package unnamed;

/**
 * Stand-in for the dialog library's button kinds.
 */
public enum DialogButton {
    POSITIVE
}
