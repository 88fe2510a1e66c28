package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import video.art.official.videoplayer.R;

/**
 * A class used to back the ListView object that display the interface to the user, the file list.
 */
public class FileListAdapter extends BaseAdapter implements Filterable {

    private FileFilter filter;
    private List<FileItem> displayedItems;
    private List<FileItem> allItems;
    private Context context;
    /** The text the user typed in the search field, so we can preserve it during screen rotation */
    private static String lastFilterText;


    public FileListAdapter(Context context) {
        this.filter = new FileFilter();
        this.displayedItems = new ArrayList<FileItem>();
        this.allItems = new ArrayList<FileItem>();
        this.context = context;
    }

    /**
     * Sets the items this adapter should contain
     * @param items Items contained in this adapter
     * @param applyFilter Whether we should re-apply the filter to the new items
     */
    public void setItems(List<FileItem> items, boolean applyFilter) {
        // The list is kept by reference. This method does not notify observers, so the caller must
        // call notifyDataSetChanged.
        this.allItems = items;
        if (applyFilter) {
            // Reapplies the last search text. With null or empty text, displayedItems becomes the
            // same list object as allItems.
            this.displayedItems = this.filter.filterItems(lastFilterText);
        } else {
            this.displayedItems = items;
        }
    }

    @Override
    public int getCount() {
        return this.displayedItems.size();
    }

    @Override
    public Object getItem(int i) {
        return this.displayedItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(int i, View current, ViewGroup parent) {
        FileListItemView itemView;
        if (current == null) {
            // A non-null current row is reused. Every displayed field is set again below, so a
            // reused row keeps no earlier item's state.
            itemView = new FileListItemView(this.context, displayedItems.get(i));
        } else {
            itemView = (FileListItemView) current;
        }


        int index = i%2;

        itemView.setText(displayedItems.get(i).getName());
        itemView.setTextColor(Color.BLACK);
        itemView.setaddVisibility(View.GONE);
        itemView.setcontentVisibility(View.VISIBLE);
        // An empty info string hides the info line.
        if(displayedItems.get(i).getInfo().equals(""))
        {
            itemView.setInfoVisibility(View.GONE);
        }
        else
        {
            itemView.setInfoVisibility(View.VISIBLE);
        }
        itemView.setInfo(displayedItems.get(i).getInfo());
        // Any name containing "mpg" or "mpeg" anywhere, not just as the extension, gets the video
        // icon.
        if (displayedItems.get(i).getName().contains("mpg") ||
                displayedItems.get(i).getName().contains("mpeg") ) {
            itemView.setIcon(context.getResources().getDrawable(R.drawable.video_thumb));
        } else {
            itemView.setIcon(displayedItems.get(i).getIcon());
        }

        // A selected item swaps its content view for the add view, but only when ads are
        // enabled in AdHelper.
        if (AdHelper.adsEnabled && displayedItems.get(i).selected) {
            itemView.setaddVisibility(View.VISIBLE);
            itemView.setcontentVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    /** Custom filter implementation for the adapter */
    class FileFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // lastFilterText is static, so the last search text is shared by all instances and
            // survives activity recreation.
            lastFilterText = constraint != null ? constraint.toString() : null;
            FilterResults results = new FilterResults();
            if (allItems == null) {
                results.count = 0;
                results.values = null;
            } else {
                int itemCount = allItems.size();
                if (constraint == null || constraint.length() == 0) {
                    results.count = itemCount;
                    results.values = allItems;
                } else {
                    List<FileItem> newList = new ArrayList<FileItem>(itemCount);
                    // Matching is a case-insensitive substring test, so "Cat" matches
                    // "my_cat.mp4".
                    String filterString = constraint.toString().toLowerCase();
                    int newCount = 0;
                    String currentName;
                    for (int i = 0; i < itemCount; i++) {
                        FileItem itemToCheck = allItems.get(i);
                        currentName = itemToCheck.getName().toLowerCase();
                        if (currentName.contains(filterString)) {
                            newList.add(itemToCheck);
                            newCount++;
                        }
                    }
                    results.count = newCount;
                    results.values = newList;
                }
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // When the constraint is empty, results.values is allItems itself, not a copy.
            displayedItems = (List<FileItem>) results.values;
            notifyDataSetChanged();
        }

        /**
         * Handy utility method used for filtering from the activity
         * @param filter Search text used to filter the items
         * @return The filtered list
         */
        @SuppressWarnings("unchecked")
        List<FileItem> filterItems(CharSequence filter) {
            // Runs the filter on the caller's thread without publishing. It also updates
            // lastFilterText.
            return (List<FileItem>) performFiltering(filter).values;
        }
    }
}
