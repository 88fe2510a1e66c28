package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Class used to hold information about an file or directory.
 */
public class FileItem implements Comparable {
	/** True when the item is selected */
	public boolean selected;
	/** Additional information to display */
	private String info;
	/** True when the item is visible */
	private boolean visible;
	/** Name of the file/directory */
	private String name;
	/** Icon to use by the ListAdapter */
	private Drawable icon;

	/**
	 * Ordering uses the name alone, with case-sensitive String.compareTo, so "Zoo" sorts before
	 * "apple".
	 */
	@Override
	public int compareTo(Object other) {
		return compareName((FileItem) other);
	}

	/**
	 * The defaults set first are all overwritten by the arguments, except visible, which stays
	 * true.
	 */
	public FileItem(String name, String info, Drawable icon, boolean selected){
		this.info = "";
		this.visible = true;
		this.name = "";
		this.selected = false;
		this.icon = icon;
		this.name = name;
		this.info = info;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int compareName(FileItem item)
	{
		// A null name on this item throws IllegalArgumentException. A null name on the other item
		// throws NullPointerException from String.compareTo.
		if (name != null)
			return name.compareTo(item.getName());
		else
			throw new IllegalArgumentException();
	}
}
