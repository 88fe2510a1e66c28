/*
 * Binds a list of Album objects to RecyclerView rows, each showing a Glide-loaded cover, a name
 * and a count. A tap starts VideoListActivity with the album's videos, name, bucket and its index
 * in SharedState.folderList. updateFolders swaps the whole list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.art.official.videoplayer.R;
import video.art.official.videoplayer.activity.VideoListActivity;

/**
 * A row per album with its cover, name and count; a tap opens the album's video list.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    private final Context context;
    private ArrayList<Album> albums;

    public AlbumAdapter(Context context) {
        this(context, new ArrayList<Album>());
    }

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * Replaces the list reference rather than merging into it, then notifyDataSetChanged rebinds
     * every visible row from the new list.
     */
    public void updateFolders(ArrayList<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        // Final so the click listener below can capture the album bound at this position.
        final Album album = albums.get(position);
        holder.name.setText(album.getName());
        holder.count.setText(album.getCount());
        // The folder icon shows while the cover loads and stays in place when the path cannot be
        // loaded.
        Glide.with(context).load(album.getCoverPath()).placeholder(R.drawable.ic_folder).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoListActivity.class);
                // The ArrayList of Serializable VideoItem travels as a Serializable extra, so the
                // receiving activity gets its own deserialized copy.
                intent.putExtra("FilesList", album.getVideos());
                intent.putExtra("albumname", album.getName());
                // indexOf compares with equals, and Album does not override it, so the same
                // instance must be in SharedState.folderList; otherwise the extra is "-1".
                intent.putExtra("group_pos", String.valueOf(SharedState.folderList.indexOf(album)));
                // Assumes the album holds at least one video; with an empty list, get(0) throws
                // IndexOutOfBoundsException on the tap.
                intent.putExtra("bucket_id", album.getVideos().get(0).bucket);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        AlbumHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.album_cover);
            name = (TextView) view.findViewById(R.id.album_name);
            count = (TextView) view.findViewById(R.id.album_count);
        }
    }
}
