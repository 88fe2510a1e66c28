/*
 * Binds a list of VideoItem entries to a RecyclerView as video tiles and tracks a multi-selection
 * of positions. onBindViewHolder loads a thumbnail with Glide when a preference allows it, reads
 * the duration through a short-lived MediaPlayer, and shows the file name with or without its
 * extension depending on another preference. A tap toggles selection while selectionMode is on and
 * otherwise hands the list to the activity's player; a long press always toggles selection.
 * Selected positions live in a SparseBooleanArray that holds only true entries, so its size is the
 * selected count.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.activity.VideoListActivity;

public class FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int spanCount = 2;
    public final int columnCount = 2;
    /**
     * The only view type that onCreateViewHolder and onBindViewHolder handle; getItemViewType
     * passes through each VideoItem's own value.
     */
    public final int viewTypeVideo = 1;
    VideoListActivity activity;
    /**
     * Passed unchanged to the activity's openPlayer and showPopupMenu calls.
     */
    int viewMode = 0;
    /**
     * While true, a tap toggles selection instead of opening the player; setSelected turns it on
     * and off.
     */
    public boolean selectionMode = false;
    private Context context;
    private final ArrayList<VideoItem> items;
    /**
     * Holds only positions mapped to true, because setSelected deletes deselected ones.
     */
    private SparseBooleanArray selectedPositions;
    private final ScanSettings prefs;

    public FilesGridAdapter(VideoListActivity activity, Context context, ArrayList<VideoItem> items, int viewMode) {
        this.context = context;
        this.items = items;
        this.viewMode = viewMode;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: " + items.size());
        prefs = new ScanSettings(context);
        this.selectedPositions = new SparseBooleanArray();
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case viewTypeVideo:
                View view = inflater.inflate(R.layout.item_video, parent, false);
                viewHolder = new FileGridViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VideoItem item = items.get(position);
        switch (holder.getItemViewType()) {
            case viewTypeVideo:
                VideoItem video = items.get(position);
                final String itemName = video.title;
                FileGridViewHolder viewHolder = (FileGridViewHolder) holder;
                MediaPlayer mp = null;

                // A stored thumbnail preference of 0 turns on Glide loading; any exception from
                // Glide is swallowed, and the thumbnail view is left as it was.
                if (PrefUtils.getIntValue(context, "thumbnail") == 0) {
                    try {
                        Glide.with(context).load(video.path).into(viewHolder.thumbnail);
                    } catch (Exception e) {
                    }
                }

                viewHolder.duration.setVisibility(View.VISIBLE);
                try {
                    // MediaPlayer.create returns null when it cannot open the path; the resulting
                    // NullPointerException, like any other failure here, ends in the catch, which
                    // shows 00:00.
                    mp = MediaPlayer.create(context, Uri.parse(items.get(position).path));

                    int duration = mp.getDuration();
                    // The player is only needed to read the duration
                    mp.release();

                    viewHolder.duration.setText(formatDuration(duration));
                } catch (Exception e) {
                    viewHolder.duration.setText("00:00");
                }
                // A file_extention value of 2 shows the full name with one leading dot removed;
                // replaceFirst takes a regex, and "." matches the first character, which is the
                // dot, so ".clip.mp4" becomes "clip.mp4".
                if (PrefUtils.getIntDefault30(context, "file_extention") == 2) {
                    String displayName = items.get(position).fileName;
                    if (displayName.startsWith(".")) {
                        displayName = displayName.replaceFirst(".", "");
                    }
                    viewHolder.name.setText(displayName);
                } else {
                    String fullName = items.get(position).fileName;
                    String displayName;
                    // The extension is cut at the last dot only when some dot appears after the
                    // first character: "a.b.mp4" shows "a.b", while ".hidden" stays whole because
                    // indexOf returns 0.
                    if (fullName.indexOf(".") > 0) {
                        displayName = fullName.substring(0, fullName.lastIndexOf("."));
                    } else {
                        displayName = fullName;
                    }
                    viewHolder.name.setText(displayName);
                }

                viewHolder.resolution.setVisibility(View.VISIBLE);
                viewHolder.resolution.setText(items.get(position).width + " x " + items.get(position).height);
                Log.i("jj", "onBindViewHolder: " + items.get(position).thumbnailPath);


                viewHolder.mainLayout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the value captured when this row was bound.
                                Log.d("TAG", "onClick: " + position + " >> " + items.get(position).getViewType());
                                if (selectionMode) {
                                    toggleSelection(position);
                                } else {
                                    selectionMode = false;
                                    ArrayList<VideoItem> list = new ArrayList<>();
                                    for (VideoItem itr : items) {
                                        if (itr.path != null) {
                                            list.add(itr);
                                        }
                                    }
                                    Bundle bundle = new Bundle();
                                    // The whole items list travels in the bundle under "Data", and
                                    // the tapped position is relative to that list.
                                    bundle.putSerializable("Data", items);
                                    activity.openPlayer(position, viewMode, bundle);
                                }
                            }
                        });

                viewHolder.mainLayout
                        .setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning true consumes the long press, so no click is fired
                                // after it.
                                toggleSelection(position);
                                return true;
                            }
                        });

                viewHolder.menuIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", items);
                        activity.showPopupMenu(view, position, viewMode, bundle);
                    }
                });
                break;

            default:
                break;
        }

    }

    public void clearSelection() {
        this.selectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
    }

    /**
     * Order matters here: selectionMode is switched on first, then switched back off if nothing is
     * left selected, so deselecting the last item ends selection mode. notifyDataSetChanged
     * rebinds every row.
     */
    public void setSelected(int position, boolean selected) {
        if (selected) {
            selectedPositions.put(position, selected);
        } else {
            selectedPositions.delete(position);
        }
        notifyDataSetChanged();
        if (!selectionMode) {
            selectionMode = true;
        }
        if (getSelectedCount() <= 0) {
            selectionMode = false;
        }
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for an absent key, so an unselected position
        // becomes selected.
        setSelected(position, !selectedPositions.get(position));
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public SparseBooleanArray getSelectedPositions() {
        return selectedPositions;
    }


    /**
     * Splits milliseconds into hours, minutes and seconds by integer division, and shows hours
     * only when there are any: 3,725,000 ms gives "1:02:05", and 65,000 ms gives "01:05".
     */
    public static String formatDuration(int ms) {
        int seconds = (ms / 1000) % 60;
        int minutes = ((ms / 1000) / 60) % 60;
        int hours = ((ms / 1000) / 60) / 60;
        StringBuilder formatBuilder = new StringBuilder();

        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }

        if (seconds == -1) {
            return formatter.format("").toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the tile's child views once for each inflated item_video layout, so that binding
     * reuses them.
     */
    public static class FileGridViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mainLayout;
        ImageView thumbnail, menuIcon, defaultImage;
        TextView duration, name, resolution;

        public FileGridViewHolder(View view) {
            super(view);
            duration = (TextView) view.findViewById(R.id._time);
            this.mainLayout = (FrameLayout) view.findViewById(R.id.mainlayout);
            thumbnail = (ImageView) view.findViewById(R.id.video_img);

            menuIcon = (ImageView) view.findViewById(R.id.ic_menu);
            defaultImage = (ImageView) view.findViewById(R.id.default_img);
            name = (TextView) view.findViewById(R.id.video_name);
            resolution = (TextView) view.findViewById(R.id.resolution);
        }
    }
}
