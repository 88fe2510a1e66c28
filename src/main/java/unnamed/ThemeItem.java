package unnamed;

/**
 * One swatch of the theme picker: its colour and the style it stands for.
 */
public class ThemeItem {
    final int color;
    final int style;

    public ThemeItem(int color, int style) {
        this.color = color;
        this.style = style;
    }
}
