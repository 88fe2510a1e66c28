/*
 * Shows the settings screen, where two checkboxes and a resume choice are read from and written to
 * string preferences through PrefUtils. onCreate applies the theme and sets up the toolbar, then
 * bindViews fills the checkboxes from stored values and setListeners wires the toggles;
 * setupToolbar must come first because bindViews uses the action bar it installs. Each option
 * toggles from its checkbox or its whole row and saves at once, going by the stored value rather
 * than the box's state. Back returns RESULT_OK with resultChanged in the extra "a".
 */
package video.art.official.videoplayer.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.PrefUtils;
import unnamed.ThemeUtils;

import video.art.official.videoplayer.R;

public class SettingActivity extends AppCompatActivity {

    public TextView titleView;
    RelativeLayout lastPlayLayout;
    RelativeLayout autoRotateLayout;
    CheckBox lastPlayedCheck, autoRotateCheck;
    RelativeLayout resumeLayout;
    private Toolbar toolbar;

    /**
     * Returned to the caller under extra key "a" on back; it starts false and no listener here
     * changes it.
     */
    boolean resultChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyThemeToActivity(SettingActivity.this);
        setContentView(R.layout.activity_setting);
        setupToolbar(R.string.tital_settings, true);

        bindViews();
        setListeners();

    }

    /**
     * Puts the title text in the toolbar's own text view and hides the action bar title, so only
     * that view shows it. With isHomeAsUp false the up button is hidden and a navigation click
     * finishes with RESULT_OK.
     */
    public void setupToolbar(int resid, boolean isHomeAsUp) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tv_tital);
        titleView.setText(getResources().getString(resid));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isHomeAsUp) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();

                }
            });
        }
    }

    public void bindViews() {

        // Turns the up button on again whatever flag setupToolbar got, so the back arrow shows on
        // this screen.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window draw its own status bar background on Lollipop and later, where this
            // flag exists.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        autoRotateLayout = (RelativeLayout) findViewById(R.id.folder_layout);

        lastPlayedCheck = (CheckBox) findViewById(R.id.last_check);
        autoRotateCheck = (CheckBox) findViewById(R.id.check_folders);
        resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);

        // Any stored value other than "0" shows last_played as checked, so only "0" means off.
        if (PrefUtils.getString(getApplicationContext(), "last_played").equals("0")) {

            lastPlayedCheck.setChecked(false);

        } else {
            lastPlayedCheck.setChecked(true);

        }

        // "0" stored for AUTO_ROTATED1 means the option is shown as checked
        if (PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {

            autoRotateCheck.setChecked(true);
        } else {
            autoRotateCheck.setChecked(false);

        }

    }


    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + resultChanged);
        Intent i = new Intent();
        i.putExtra("a", resultChanged);
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }

    public void setListeners() {
        lastPlayedCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle reads the stored value, not the box: "1" becomes "0" and unchecks,
                // and any other value becomes "1" and checks. Box and preference therefore end up
                // agreeing even if they were out of step.
                if (PrefUtils.getString(getApplicationContext(), "last_played").equals("1")) {

                    lastPlayedCheck.setChecked(false);
                    PrefUtils.saveString(getApplicationContext(), "last_played", "0");

                } else

                {
                    lastPlayedCheck.setChecked(true);
                    PrefUtils.saveString(getApplicationContext(), "last_played", "1");

                }


            }
        });
        // Clicking the row runs the same toggle as the checkbox, so the whole row acts as one
        // target.
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.getString(getApplicationContext(), "last_played").equals("1")) {

                    lastPlayedCheck.setChecked(false);
                    PrefUtils.saveString(getApplicationContext(), "last_played", "0");

                } else

                {
                    lastPlayedCheck.setChecked(true);
                    PrefUtils.saveString(getApplicationContext(), "last_played", "1");

                }

            }
        });


        // Inverted as in bindViews: a stored "1" becomes "0" and checks the box, and any other
        // value becomes "1" and clears it.
        autoRotateCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {

                    autoRotateCheck.setChecked(true);
                    PrefUtils.saveString(getApplicationContext(), "AUTO_ROTATED1", "0");

                } else

                {
                    autoRotateCheck.setChecked(false);
                    PrefUtils.saveString(getApplicationContext(), "AUTO_ROTATED1", "1");

                }
            }
        });
        // Same inverted toggle as the checkbox, so the row and the box stay in step.
        autoRotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {

                    autoRotateCheck.setChecked(true);
                    PrefUtils.saveString(getApplicationContext(), "AUTO_ROTATED1", "0");

                } else

                {
                    autoRotateCheck.setChecked(false);
                    PrefUtils.saveString(getApplicationContext(), "AUTO_ROTATED1", "1");

                }
            }
        });

        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The selection is saved as soon as it is picked, and the pick closes the dialog.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(PrefUtils.getString(getApplicationContext(), "SHOW_RESUME1")), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // which is the zero-based row, so picking the second row saves
                                // "1", and the next opening parses it back to preselect that row.
                                PrefUtils.saveString(getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));
                                return true;
                            }
                        })

                        .show();
            }
        });

    }


}
