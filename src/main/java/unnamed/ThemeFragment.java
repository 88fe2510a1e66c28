/*
 * Shows a three-column grid of color swatches and applies the one the user taps as the app theme.
 * On creation it builds the swatch list and hands it to ThemeAdapter with this fragment as
 * listener. It then marks the stored "AppliedTheme" index as selected. A tap stores the tapped
 * index and restarts the activity, where ThemeUtils.applyThemeToActivity maps the index to a
 * style. When AdHelper allows ads, a banner is placed in the ad container.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import video.art.official.videoplayer.R;

public class ThemeFragment extends Fragment implements ThemeAdapter.OnThemeSelectedListener {

    private View rootView;
    private ThemeAdapter adapter;
    private RecyclerView recyclerView;

    private List<ThemeItem> themes = new ArrayList<>();
    private FrameLayout adContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_theme, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvTheme);
        adContainer = (FrameLayout) rootView.findViewById(R.id.adMobView);
        // setupAd only starts the ad request here; the banner is added later in onAdLoaded.
        setupAd();
        // loadThemes must run before the adapter is built, because it replaces the themes field
        // with a new list and the adapter is given that reference.
        loadThemes();
        adapter = new ThemeAdapter(getActivity(), themes, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Highlights the stored index; with nothing saved getInt returns 0, the first swatch.
        adapter.setSelectedTheme(ThemeUtils.getInt(getActivity(), "AppliedTheme"));
        return rootView;
    }

    /**
     * Order matters: the tapped position is what gets stored, and ThemeUtils.applyThemeToActivity
     * maps positions 0 to 7 to styles with its own switch. Reordering entries here therefore
     * changes which style each swatch applies.
     */
    private void loadThemes() {
        themes = new ArrayList<>();
        themes.add(new ThemeItem(getResources().getColor(R.color.red), R.style.AppTheme_red));
        themes.add(new ThemeItem(getResources().getColor(R.color.purple), R.style.AppTheme_Purple));
        themes.add(new ThemeItem(getResources().getColor(R.color.orange), R.style.AppTheme_orange));
        themes.add(new ThemeItem(getResources().getColor(R.color.vine), R.style.AppTheme_vine));
        themes.add(new ThemeItem(getResources().getColor(R.color.green), R.style.AppTheme_Green));
        themes.add(new ThemeItem(getResources().getColor(R.color.primary_pink), R.style.AppTheme_Green));
        themes.add(new ThemeItem(getResources().getColor(R.color.yellow1), R.style.AppTheme_yellow));
        themes.add(new ThemeItem(getResources().getColor(R.color.myfav), R.style.AppTheme_myfav));

    }

    @Override
    public void onThemeSelected(int index) {
        // ThemeUtils stores this in a preferences file named after the package, separate from the
        // PrefUtils file.
        ThemeUtils.saveInt(getActivity(), "AppliedTheme", index);
        // The new theme takes effect only once the activity is recreated, because a theme is set
        // when an activity starts.
        ThemeUtils.reloadActivity(getActivity());

    }


    private void setupAd() {
        // With ads off, the container is left as inflated.
        if (!AdHelper.adsEnabled) return;
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdHelper.getAdUnitId(getActivity(), SecureEnvironment.getString("admob_banner")));
        adView.setAdListener(new AdListener() {
            // Shows the banner once it has loaded.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adContainer != null)
                    adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        // Clears the container right after the request, so it stays empty until onAdLoaded adds
        // the banner.
        if (adContainer != null)
            adContainer.removeAllViews();
    }

}
