/*
 * Row view for one entry of the file list. The constructor inflates the row layout into this view
 * and keeps references to its child views. FileListAdapter.getView then uses the setters to fill a
 * new or recycled row for any FileItem. Each row has two panels, addView and contentView, and the
 * adapter switches their visibility for each item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.art.official.videoplayer.R;

/**
 * Row view used for a file entry in the file list.
 */
public class FileListItemView extends LinearLayout {

	/** LinearLayout that holds the "add" button */
    public LinearLayout addView;
    /**
     * Panel shown for the normal row content; the adapter hides it whenever it shows addView.
     */
    public LinearLayout contentView;
    /** Further information about the file */
    private TextView info;
    /** File name */
    private TextView name;
    /** Thumbnail of the file */
    private ImageView icon;

    public FileListItemView(Context context, FileItem fileItem) {
        super(context);
        String inflaterName = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterName);
        // Passing true for attachToRoot makes the inflated views children of this view, so the
        // findViewById lookups below can find them.
        inflater.inflate(R.layout.filelist_item, this, true);

        this.addView = (LinearLayout) this.findViewById(R.id.ll_addview);
        this.contentView = (LinearLayout) this.findViewById(R.id.ll_contentview);
        this.icon = (ImageView) this.findViewById(android.support.v4.R.id.icon);
        this.info = (TextView) this.findViewById(android.support.v4.R.id.info);
        this.name = (TextView) this.findViewById(android.support.v4.R.id.text);
    }

    public void setbackgroundll(int layout) {
        setBackgroundResource(layout);
    }

    public void setText(String text) {
        name.setText(text);
        // getHeight returns 0 until the row has been laid out, so only a measured height is passed
        // on to FileScanThread.setItemHeight.
        int height = getHeight();
        if (height > 0) {
            FileScanThread.setItemHeight(height);
        }
    }

    public void setTextColor(int color) {
        name.setTextColor(color);
    }

    public void setInfo(String text) {
        info.setText(text);
    }

    public void setInfoVisibility(int visibility) {
        info.setVisibility(visibility);
    }

    public void setaddVisibility(int visibility) {
        this.addView.setVisibility(visibility);
    }

    public void setcontentVisibility(int visibility) {
        this.contentView.setVisibility(visibility);
    }

    public void setIcon(Drawable d) {
        this.icon.setImageDrawable(d);
    }
}
