/*
 * Robolectric tests for the theme picker reached from the navigation drawer and for the settings
 * screen. startOnTheme selects the drawer's theme item and lays out the swatch list. pick taps a
 * swatch, expects the current activity to finish and start Main2Activity again, and builds that
 * restarted activity so the theme applied at creation can be checked. The settings tests read back
 * through PrefUtils what each control stores, either the strings "0" and "1" or a choice index,
 * and check that reopened controls show it.
 */
package video.art.official.videoplayer;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefUtils;
import unnamed.ThemeUtils;
import video.art.official.videoplayer.activity.Main2Activity;
import video.art.official.videoplayer.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndSettingsTest {

    @Before
    public void setUp() throws Exception {
        Device.start();
    }

    private Main2Activity startOnTheme(Intent intent) {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_theme, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView swatches = activity.findViewById(R.id.rvTheme);
        // A RecyclerView binds no rows until it is laid out, so marked and pick could not reach
        // them by getChildAt without this.
        Device.layout(swatches);
        return activity;
    }

    private boolean marked(Main2Activity activity, int position) {
        RecyclerView swatches = activity.findViewById(R.id.rvTheme);
        // getChildAt counts attached rows, which matches the adapter position here because the
        // list is freshly laid out from its top.
        return swatches.getChildAt(position).findViewById(R.id.theme_check).getVisibility() == View.VISIBLE;
    }

    /** Picks a swatch, then starts the activity the pick restarted to. */
    private Main2Activity pick(Main2Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.rvTheme)).getChildAt(position).performClick();
        // The pick must finish the current screen and start a new Main2Activity; building that
        // intent's activity shows the theme as it applies on creation.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(Main2Activity.class, restart).setup().get();
    }

    @Test
    public void pickedThemeRestartsTheActivityInIt() {
        Main2Activity activity = startOnTheme(new Intent());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.rvTheme)).getAdapter().getItemCount());
        // With nothing stored, the first of the eight swatches is marked.
        assertTrue(marked(activity, 0));

        Main2Activity purple = pick(activity, 1);
        // Position 1 is stored as 1 under AppliedTheme and gives AppTheme_Purple with header
        // theme_1; position 6 below gives AppTheme_yellow and theme_6.
        assertEquals(1, ThemeUtils.getInt(purple, "AppliedTheme"));
        assertEquals(R.style.AppTheme_Purple, (int) shadowOf(purple).callGetThemeResId());
        ImageView header = purple.findViewById(R.id.img_header_bg);
        assertEquals(R.drawable.theme_1, shadowOf(header.getDrawable()).getCreatedFromResId());

        // A new activity from a plain Intent still marks swatch 1, so the pick persists beyond the
        // restart it caused.
        Main2Activity onTheme = startOnTheme(new Intent());
        assertTrue(marked(onTheme, 1));
        assertFalse(marked(onTheme, 0));
        Main2Activity yellow = pick(onTheme, 6);
        assertEquals(R.style.AppTheme_yellow, (int) shadowOf(yellow).callGetThemeResId());
        header = yellow.findViewById(R.id.img_header_bg);
        assertEquals(R.drawable.theme_6, shadowOf(header.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void togglesAndTheirRowsFlipTheStoredValue() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox lastPlayed = settings.findViewById(R.id.last_check);
        CheckBox autoRotate = settings.findViewById(R.id.check_folders);
        assertFalse(lastPlayed.isChecked());
        // Defaults differ: last_check starts unchecked and check_folders starts checked.
        assertTrue(autoRotate.isChecked());

        lastPlayed.performClick();
        // Clicking the box and clicking its row each flip both the box and the stored string.
        assertEquals("1", PrefUtils.getString(settings, "last_played"));
        assertTrue(lastPlayed.isChecked());
        settings.findViewById(R.id.last_play).performClick();
        assertEquals("0", PrefUtils.getString(settings, "last_played"));
        assertFalse(lastPlayed.isChecked());

        autoRotate.performClick();
        // check_folders runs opposite to its value: clicking the checked box stores "1" and
        // unchecks it, and the row click stores "0" and checks it again.
        assertEquals("1", PrefUtils.getString(settings, "AUTO_ROTATED1"));
        assertFalse(autoRotate.isChecked());
        settings.findViewById(R.id.folder_layout).performClick();
        assertEquals("0", PrefUtils.getString(settings, "AUTO_ROTATED1"));
        assertTrue(autoRotate.isChecked());
    }

    @Test
    public void resumeChoiceIsStoredAndPreselected() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.resume_layout).performClick();
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With nothing stored the first choice is preselected; choosing stores the index as a
        // string and closes the dialog.
        assertEquals(0, choices.getSelectedIndex());
        Device.choose(choices, 1);
        assertEquals("1", PrefUtils.getString(settings, "SHOW_RESUME1"));
        assertFalse(choices.isShowing());

        settings.findViewById(R.id.resume_layout).performClick();
        choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Reopening preselects the stored index 1, and its label is checked to pin the order of
        // the choices.
        assertEquals(1, choices.getSelectedIndex());
        assertEquals("Always start over", choices.getItems().get(1).toString());
    }

    @Test
    public void upLeadsToTheMainScreenAndBackLeaves() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The up arrow is shown and leads to Main2Activity, while back simply finishes settings.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Main2Activity.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
