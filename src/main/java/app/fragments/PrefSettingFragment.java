/*
 * Settings screen whose onCreateView first copies stored values from SettingsPrefs into fields,
 * then finds the views and shows those values, then attaches listeners. The order matters:
 * bindViews reads the fields loadSettings filled, and bindListeners needs the views bindViews
 * found. Switch changes are written straight back to SettingsPrefs by SwitchCheckedListener.
 * Tapping a switch row only flips the switch, so the write still goes through that listener, while
 * the other rows open a color picker or start other activities. Every preference call goes through
 * the context field captured in onCreateView.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galvano.shuiyin.AboutActivity;
import com.galvano.shuiyin.MainActivity;
import com.galvano.shuiyin.PrivacyActivity;
import com.galvano.shuiyin.R;
import com.galvano.shuiyin.RewardActivity;
import com.galvano.shuiyin.TimeWmSetFontActivity;

import app.storage.SettingsPrefs;

public class PrefSettingFragment extends BaseFragment
{
    /**
     * Set once in onCreateView from BaseFragment.getContext; both listener classes use it for
     * preferences, dialogs, toasts and intents.
     */
    public Context context;

    // Layouts
    public ConstraintLayout inviteRow;
    public ConstraintLayout aboutRow;
    public ConstraintLayout tileColorRow;
    public ConstraintLayout timeWmRow;
    public ConstraintLayout highDefinitionRow;
    public ConstraintLayout exifRow;
    public ConstraintLayout outputFoldRow;
    public ConstraintLayout privacyRow;
    public ConstraintLayout termRow;

    // Views
    public Switch highDefinitionSwitch;
    public Switch exifSwitch;

    public TextView outputFoldSummary;

    // Preferences
    public String outputFoldPath;
    /**
     * Snapshot of the stored values taken by loadSettings, used only to set the initial switch
     * states in bindViews.
     */
    public boolean highDefinitionEnabled;
    public boolean exifEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_prefsetting, parent, false);
        this.context = getContext();

        loadSettings();
        bindViews(view);
        bindListeners();

        return view;
    }

    public final void loadSettings()
    {
        SettingsPrefs.getAppFolder(context);
        outputFoldPath = SettingsPrefs.getOutputFolder(context);

        // The high-definition switch is backed by the RunType preference, which
        // SwitchCheckedListener writes back through setRunType.
        this.highDefinitionEnabled = SettingsPrefs.isRunType(context);
        this.exifEnabled = SettingsPrefs.isSaveExif(context);
    }

    public final void bindViews(View view)
    {
        this.outputFoldRow = view.findViewById(R.id.setting_outputfold);
        this.outputFoldSummary = view.findViewById(R.id.tv_setting_outputfold_summary);
        this.outputFoldSummary.setText(outputFoldPath);

        this.highDefinitionRow = view.findViewById(R.id.setting_highdifinition);
        this.highDefinitionSwitch = view.findViewById(R.id.sw_setting_high_difinition);
        // Set before bindListeners attaches the change listener, so showing the stored state does
        // not write it back to preferences.
        this.highDefinitionSwitch.setChecked(this.highDefinitionEnabled);

        this.exifRow = view.findViewById(R.id.setting_exif);
        this.exifSwitch = view.findViewById(R.id.sw_setting_exif);
        this.exifSwitch.setChecked(this.exifEnabled);

        this.tileColorRow = view.findViewById(R.id.setting_tile_color);
        this.timeWmRow = view.findViewById(R.id.setting_time_wm);
        this.inviteRow = view.findViewById(R.id.setting_inviteme);
        this.aboutRow = view.findViewById(R.id.setting_aboutus);
        this.privacyRow = view.findViewById(R.id.setting_privacy);
        this.termRow = view.findViewById(R.id.setting_term);
    }

    public final void bindListeners()
    {
        ItemClickListener itemClickListener = new ItemClickListener();
        SwitchCheckedListener switchCheckedListener = new SwitchCheckedListener();

        this.outputFoldRow.setOnClickListener(itemClickListener);

        this.highDefinitionRow.setOnClickListener(itemClickListener);
        this.highDefinitionSwitch.setOnCheckedChangeListener(switchCheckedListener);

        // On API levels below M neither the exif row nor the exif switch gets a listener, so the
        // switch still shows the stored value but changes to it are not saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            this.exifRow.setOnClickListener(itemClickListener);
            this.exifSwitch.setOnCheckedChangeListener(switchCheckedListener);
        }
        this.tileColorRow.setOnClickListener(itemClickListener);
        this.timeWmRow.setOnClickListener(itemClickListener);
        this.inviteRow.setOnClickListener(itemClickListener);
        this.aboutRow.setOnClickListener(itemClickListener);
        this.privacyRow.setOnClickListener(itemClickListener);
        this.termRow.setOnClickListener(itemClickListener);
    }

    /**
     * A single instance serves both switches and picks the preference by view id. It fires for
     * user toggles and also for the setChecked calls made by ItemClickListener, which is how row
     * taps get saved.
     */
    public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked)
        {
            switch (view.getId())
            {
                case R.id.sw_setting_high_difinition:
                    SettingsPrefs.setRunType(context, isChecked);
                    break;
                case R.id.sw_setting_exif:
                    SettingsPrefs.setSaveExif(context, isChecked);
                    break;
            }
        }
    }

    /**
     * One instance is shared by all rows; the clicked row's view id selects the action.
     */
    public class ItemClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.setting_highdifinition:
                {
                    // Flipping the switch fires SwitchCheckedListener, which does the saving. For
                    // example, with the switch on, a tap calls setChecked(false) and then
                    // setRunType(context, false).
                    highDefinitionSwitch.setChecked(!highDefinitionSwitch.isChecked());
                    break;
                }
                case R.id.setting_exif:
                {
                    // The exif row has a listener only on API M and above, so this case runs only
                    // there.
                    exifSwitch.setChecked(!exifSwitch.isChecked());
                    break;
                }
                case R.id.setting_tile_color:
                {
                    // Opens a color picker with the alpha slider hidden and the currently stored
                    // tile color preselected.
                    ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(context, R.style.ColorPickerDialogTheme);
                    builder.showAlphaSlider(false);
                    int pre = SettingsPrefs.getTileColor(context);
                    builder.initialColor(pre);

                    builder.setPositiveButton("保存", new ColorPickerClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors){
                            dialog.dismiss();
                            // Stores the color, then casts context to MainActivity and reloads its
                            // otherFragment so the new color shows. A host that is not
                            // MainActivity, or the application fallback context, throws
                            // ClassCastException here.
                            SettingsPrefs.setTileColor(context, lastSelectedColor);
                            ((MainActivity)context).otherFragment.reload(context);
                            Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.build().show();
                    break;
                }
                case R.id.setting_time_wm:
                {
                    Intent toTimeWmSettings = new Intent(context, TimeWmSetFontActivity.class);
                    // Uses the fragment's own startActivity.
                    startActivity(toTimeWmSettings);
                    break;
                }
                case R.id.setting_inviteme:
                {
                    Intent toReward = new Intent(context, RewardActivity.class);
                    startActivity(toReward);
                    break;
                }
                case R.id.setting_aboutus:
                {
                    Intent toAbout = new Intent(context, AboutActivity.class);
                    startActivity(toAbout);
                    break;
                }
                case R.id.setting_privacy:
                {
                    // The privacy and terms rows open the same activity and differ only in the
                    // integer passed: 0 here, 1 for the terms row.
                    PrivacyActivity.Launcher.start(context, 0);
                    break;
                }
                case R.id.setting_term:
                {
                    PrivacyActivity.Launcher.start(context, 1);
                    break;
                }
            }
        }
    }
}
