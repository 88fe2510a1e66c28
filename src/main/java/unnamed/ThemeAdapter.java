/*
 * Shows each ThemeItem as a colour swatch with a check mark on the selected index. A tap only
 * reports the position to the listener. The selection mark moves only when the owner calls
 * setSelectedTheme, which redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import video.art.official.videoplayer.R;

/**
 * A colour swatch per theme, the selected one marked; a tap reports its position.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.SwatchHolder> {

    public interface OnThemeSelectedListener {
        void onThemeSelected(int index);
    }

    private final Context context;
    private final List<ThemeItem> themes;
    private final OnThemeSelectedListener listener;
    /**
     * Defaults to 0, so the first swatch carries the check until setSelectedTheme is called.
     */
    private int selectedTheme;

    public ThemeAdapter(Context context, List<ThemeItem> themes, OnThemeSelectedListener listener) {
        this.context = context;
        this.themes = themes;
        this.listener = listener;
    }

    /**
     * Rebinds every row so the previous swatch loses its check and the new one gains it.
     */
    public void setSelectedTheme(int index) {
        selectedTheme = index;
        notifyDataSetChanged();
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, final int position) {
        holder.swatch.setBackgroundColor(themes.get(position).color);
        holder.check.setVisibility(position == selectedTheme ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change its own selection here; the listener has to call
                // setSelectedTheme for the check to move.
                listener.onThemeSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        final View swatch;
        final ImageView check;

        SwatchHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.theme_swatch);
            check = (ImageView) view.findViewById(R.id.theme_check);
        }
    }
}
