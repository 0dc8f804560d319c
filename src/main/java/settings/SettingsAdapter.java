/*
 * Builds the rows of a settings screen in a RecyclerView, one row per section, with each row
 * inflated from its own layout into a view-binding object. getItemViewType maps a position to a
 * section type, and onCreateViewHolder inflates and checks the views for that type.
 * onBindViewHolder then fills the binding from shared preferences, the device registry and the
 * saved device, and wires it to the listener fields. Those public fields and itemCount are shared
 * state that the owner must set before rows are bound, because binding copies whatever listener a
 * field holds at that moment. The host must be a SettingsActivity for the radio and troubleshoot
 * sections.
 */
package settings;

import app.listeners.IndexedClickListener;

import session.DeviceRegistry;
import app.dispatch.DispatchCallback;
import app.language.LanguageInfo;
import app.language.LanguageResolver;
import app.util.AppHelper;
import app.ui.binding.ArrowOptionsBinding;
import app.ui.binding.ArrowPairBinding;
import app.ui.binding.ImageOptionsBinding;
import app.ui.binding.RadioOptionsBinding;
import app.ui.binding.SessionStateBinding;
import com.bumptech.glide.Glide;
import app.ui.binding.SettingsArrowBinding;
import app.ui.binding.SwitchOptionsBinding;
import app.updates.FeatureUpdates;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.settings.SettingsActivity;
import com.bravovik.remotefortoshiba.viewsused.SessionStateContainerView;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsHeader;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemArrow;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemSwitch;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemText;

/**
 * Uses the raw adapter type, so onBindViewHolder must cast each holder to BindingViewHolder. Every
 * holder created below is one, and it wraps the binding for its section type.
 */
public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Row count reported to RecyclerView. Together with getItemViewType it decides which sections
     * appear, so each position up to this count must map to a type from 0 to 6.
     */
    public int itemCount;
    /**
     * Host handed to the session-state view as its callback and cast to SettingsActivity in two
     * sections. Binding those rows throws ClassCastException if it is any other type.
     */
    public SettingsScope settingsHost;
    /**
     * Used both by the image section's second layout and by onItemClick, so either path runs the
     * same handler.
     */
    public View.OnClickListener uploadClickListener;
    public RadioGroup.OnCheckedChangeListener radioChangeListener;
    public View.OnClickListener firstOptionClickListener;
    public View.OnClickListener parentClickListener;
    public View.OnClickListener troubleshootClickListener;
    public View.OnClickListener languageClickListener;
    /**
     * One instance is shared by both switches in the switch section, which are told apart only by
     * the tag each receives at bind time.
     */
    public DispatchCallback switchChangeListener;
    /**
     * Set on both the image section's main layout and its image view.
     */
    public View.OnTouchListener touchListener;
    public View.OnClickListener secondOptionClickListener;
    public View.OnClickListener helpCenterClickListener;
    public View.OnClickListener latestUpdatesClickListener;

    /**
     * A tap on the remove-ads banner does what its button does.
     */
    public final void onItemClick(View view) {
        // Throws NullPointerException if uploadClickListener has not been assigned yet.
        this.uploadClickListener.onClick(view);
    }

    @Override
    public final int getItemCount() {
        // Returns the stored field as is; nothing here checks that it fits the section types
        // getItemViewType can produce.
        return this.itemCount;
    }

    @Override
    public final int getItemViewType(int index) {
        // Position 0 is always type 0, the troubleshoot row. Later positions shift up by one
        // unless exactly two devices are registered, which drops type 1 (the image section) from
        // the list. With three devices, position 1 is type 2 and position 5 is type 6; with two
        // devices, position 1 is type 1. A position that yields a type above 6 reaches the default
        // case of onCreateViewHolder and throws.
        if (index == 0) {
            return index;
        } else {
            return DeviceRegistry.devices().size() != 2 ? index + 1 : index;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder only ever returns BindingViewHolder. The
        // branch below is picked by the binding's class, not by the view type.
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        u3.j_2.w(holder, "holder");
        ViewBinding binding = holder.binding;
        if (binding instanceof ImageOptionsBinding) {
            ImageOptionsBinding options = (ImageOptionsBinding) binding;
            // The container and the image share the touch listener, while only layout1 receives
            // the click listener.
            View.OnTouchListener onToucher = this.touchListener;
            options.layout.setOnTouchListener(onToucher);
            View.OnClickListener listener = this.uploadClickListener;
            options.layout1.setOnClickListener(listener);
            options.image.setOnTouchListener(onToucher);
            return;
        } else {
            SettingsScope settingsHost = this.settingsHost;
            if (binding instanceof RadioOptionsBinding) {
                RadioOptionsBinding options = (RadioOptionsBinding) binding;
                // Throws ClassCastException if the host is not a SettingsActivity; the getClass
                // call throws NullPointerException if the host is null.
                SettingsActivity settingActivity = (SettingsActivity) settingsHost;
                settingActivity.getClass();
                Resources activityRes = settingActivity.getResources();
                // If the activity returns no resources, no button is checked and no listener is
                // attached.
                if (activityRes != null) {
                    int currentUiMode = AppHelper.getPreferences().getInt("current_ui_mode", -1);
                    // Maps the stored mode to a button: 1 picks button1, 2 picks button2, and -1
                    // (unset) or any other value picks button. A stored 5, for example, checks the
                    // first button.
                    CompoundButton selectedButton = currentUiMode != -1 ? (currentUiMode != 1 ? (currentUiMode != 2 ? options.button : options.button2) : options.button1) : options.button;
                    u3.j_2.t(selectedButton);
                    // The button is checked before this call attaches radioChangeListener, so on a
                    // freshly created holder the restored choice does not reach that listener.
                    selectedButton.setChecked(true);
                    (options.radioGroup).setOnCheckedChangeListener(this.radioChangeListener);
                }
                return;
            } else if (binding instanceof SwitchOptionsBinding) {
                SwitchOptionsBinding options = (SwitchOptionsBinding) binding;
                // Both switches default to on when their key is absent from preferences.
                boolean switch1Check = AppHelper.getPreferences().sharedPreferences.getBoolean("vibrate_on", true);
                (options.vibrateItem.getSwitchView()).setTag("vibrate_on");
                SettingsListItemSwitch vibrateItem = options.vibrateItem;
                vibrateItem.getSwitchView().setChecked(switch1Check);
                (vibrateItem.getSwitchView()).setOnCheckedChangeListener(this.switchChangeListener);
                (vibrateItem.getParentContainer()).setOnClickListener(this.parentClickListener);
                boolean switch2Check = AppHelper.getPreferences().sharedPreferences.getBoolean("auto_connect_on", true);
                SettingsListItemSwitch autoConnectItem = options.autoConnectItem;
                (autoConnectItem.getSwitchView()).setTag("auto_connect_on");
                autoConnectItem.getSwitchView().setChecked(switch2Check);
                autoConnectItem.getSwitchView().setOnCheckedChangeListener(this.switchChangeListener);
                autoConnectItem.getParentContainer().setOnClickListener(this.parentClickListener);
                int sdkVersion = Build.VERSION.SDK_INT;
                SettingsListItemText languageItem = options.languageItem;
                // The language row is shown only on API level 24 and above. Below that it is
                // hidden and gets no click listener.
                if (sdkVersion >= 24) {
                    u3.j_2.v(languageItem, "languageOption");
                    languageItem.setVisibility(View.VISIBLE);
                    Context rootContext = options.root.getContext();
                    u3.j_2.v(rootContext, "getContext(...)");
                    LanguageInfo currentLanguageInfo = LanguageResolver.resolve(rootContext);
                    // Falls back to a fixed string resource when the resolver returns null or an
                    // entry without a label.
                    String languageName = currentLanguageInfo == null ? null : currentLanguageInfo.label;
                    if (languageName == null) {
                        languageName = options.root.getContext().getString(2131886127);
                        u3.j_2.v(languageName, "getString(...)");
                    }
                    languageItem.getBinding().title.setText(languageName);
                    AppCompatImageView languageIcon = languageItem.getBinding().imageView;
                    u3.j_2.t(languageIcon);
                    languageIcon.setVisibility(View.VISIBLE);
                    // Glide loads a drawable resource into the row's icon, which is made visible
                    // just before.
                    Glide.with(languageIcon.getContext()).load(2131231428).into(languageIcon);
                    languageItem.setOnClickListener(languageClickListener);
                } else {
                    u3.j_2.v(languageItem, "languageOption");
                    languageItem.setVisibility(View.GONE);
                }
                return;
            } else if (binding instanceof ArrowOptionsBinding) {
                ArrowOptionsBinding options = (ArrowOptionsBinding) binding;
                // The first and second arrows never show the round badge.
                options.firstOption.setOnClickListener(this.firstOptionClickListener);
                (options.firstOption).setRoundTextVisible(false);
                View.OnClickListener secondOptionClickListener = this.secondOptionClickListener;
                SettingsListItemArrow secondOption = options.secondOption;
                secondOption.setOnClickListener(secondOptionClickListener);
                secondOption.setRoundTextVisible(false);
                // Release notes list; the result is not used here
                u3.j_2.i(new String[] { "JUNE 23, 2024", "---------------------", "Bug Resolutions:", "\u2022 Corrected a text sending issue", "\u2022 Resolved device search problems", "", "APRIL 8, 2024", "---------------------", "Performance Boosts:", "\u2022 Increased connection speed for faster access.", "", "New Features:", "\u2022 Enhanced keyboard functionality for multi-language support.", "", "Usability Enhancements:", "\u2022 Improved keyboard dynamics for timely open/close actions during search operations.", "\u2022 Fine-tuned log dialogue timing for enhanced user engagement.", "\u2022 Advanced reconnection mechanics for qxuicker and steadier performance.", "", "Corrections:", "\u2022 Fixed the Submit button functionality on the keyboard.", "\u2022 Removed unintended auto-clicks during connection.", "\u2022 Other minor bug resolutions.", "" });
                SettingsListItemArrow latestUpdatesOption = options.latestUpdatesOption;
                u3.j_2.v(latestUpdatesOption, "latestUpdatesOption");
                latestUpdatesOption.setVisibility(View.VISIBLE);
                String key = FeatureUpdates.latestUpdatesKey;
                u3.j_2.w(key, "spKey");
                // The badge on the latest-updates row follows a preference that defaults to true,
                // so it stays visible until that key is stored as false.
                boolean flag = AppHelper.getPreferences().sharedPreferences.getBoolean(key, true);
                (latestUpdatesOption).setRoundTextVisible(flag);
                // Its click goes through an IndexedClickListener built from index 3, this binding
                // and this adapter, rather than through one of the listener fields.
                latestUpdatesOption.setOnClickListener(new IndexedClickListener(3, options, this));
                return;
            } else if (binding instanceof ArrowPairBinding) {
                ArrowPairBinding options = (ArrowPairBinding) binding;
                // Only the help-center arrow gets a listener; the separate helpCenterOption view
                // is always hidden in this section.
                options.helpCenterArrow.setOnClickListener(this.helpCenterClickListener);
                (options.helpCenterArrow).setRoundTextVisible(false);
                View helpCenterOption = options.helpCenterOption;
                u3.j_2.v(helpCenterOption, "helpCenterOption");
                helpCenterOption.setVisibility(View.GONE);
                return;
            } else if (binding instanceof SettingsArrowBinding) {
                SettingsArrowBinding options = (SettingsArrowBinding) binding;
                SettingsActivity settingsActivity = (SettingsActivity) settingsHost;
                settingsActivity.getClass();
                // The troubleshoot row appears only when a saved device exists. When hidden, it is
                // given no new click listener.
                if (App.savedDevice != null) {
                    options.rootView.setVisibility(View.VISIBLE);
                    View.OnClickListener troubleshootClickListener = this.troubleshootClickListener;
                    options.toggler.setOnClickListener(troubleshootClickListener);
                } else {
                    options.rootView.setVisibility(View.GONE);
                }
                return;
            } else if (binding instanceof SessionStateBinding) {
                SessionStateBinding options = (SessionStateBinding) binding;
                // The session-state row needs at least two registered devices. With zero or one it
                // is hidden and no callback is set on its container.
                int deviceCount = DeviceRegistry.devices().size();
                int minimumDeviceCount = 2;
                if (deviceCount < minimumDeviceCount) {
                    options.rootView.setVisibility(View.GONE);
                } else {
                    options.rootView.setVisibility(View.VISIBLE);
                    options.sessionStateContainer.setCallback(settingsHost);
                }
                return;
            }
            // Reached only for a binding class outside the six handled above.
            throw new RuntimeException("What is dis binding??");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        u3.j_2.w(parent, "parent");
        // Resource ID of the header view that every section layout except the session-state one
        // must contain.
        int headerId = 2131362292;
        // Holds the first required child ID that was not found, so the shared throw after each
        // chain of checks can name it.
        int missingId;
        ViewBinding binding;
        // Each case inflates its layout without attaching it to parent, because RecyclerView
        // attaches item views itself. It then looks up every required child in a fixed order, and
        // the first absent one stops the lookups. When all are found, the case breaks out so the
        // binding is wrapped in a holder below.
        switch (viewType) {
            case 1: {
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
                // The header must be present but is not stored in the binding. The same holds in
                // every other case that checks it.
                SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                if (settingsHeader == null) {
                    missingId = 2131362292;
                } else {
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(inflatedParent, 2131362344);
                    if (image == null) {
                        missingId = 2131362344;
                    } else {
                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(inflatedParent, 2131362633);
                        if (layout == null) {
                            missingId = 2131362633;
                        } else {
                            ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(inflatedParent, 2131362634);
                            if (layout1 == null) {
                                missingId = 2131362634;
                            } else {
                                binding = new ImageOptionsBinding((ConstraintLayout) inflatedParent, image, layout, layout1);
                                break;
                            }
                        }
                    }
                }

                // Turns the missing ID into its resource name for the message. If the header is
                // absent, for example, the exception names the header's resource rather than a
                // bare number.
                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 0: {
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(2131558633, parent, false);
                SettingsListItemArrow arrow = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362131);
                if (arrow == null) {
                    missingId = 2131362131;
                } else {
                    SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                    if (settingsHeader == null) {
                        missingId = 2131362292;
                    } else {
                        // Section 0 keeps only the root and the arrow item; the header was checked
                        // but is not passed on.
                        binding = new SettingsArrowBinding((ConstraintLayout) inflatedParent, arrow);
                        break;
                    }
                }

                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 2: {
                int layoutId = 2131558634;
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                SettingsListItemSwitch itemSwitch = (SettingsListItemSwitch) ViewBindings.findChildViewById(inflatedParent, 2131361938);
                if (itemSwitch == null) {
                    missingId = 2131361938;
                } else {
                    SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                    if (settingsHeader == null) {
                        missingId = 2131362292;
                    } else {
                        SettingsListItemText textItem = (SettingsListItemText) ViewBindings.findChildViewById(inflatedParent, 2131362350);
                        if (textItem == null) {
                            missingId = 2131362350;
                        } else {
                            SettingsListItemSwitch itemSwitch1 = (SettingsListItemSwitch) ViewBindings.findChildViewById(inflatedParent, 2131362882);
                            if (itemSwitch1 == null) {
                                missingId = 2131362882;
                            } else {
                                // Section 2 keeps the two switch items and the text item that
                                // onBindViewHolder uses for the language row.
                                binding = new SwitchOptionsBinding((ConstraintLayout) inflatedParent, itemSwitch, textItem, itemSwitch1);
                                break;
                            }
                        }
                    }
                }

                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 3: {
                int layoutId = 2131558631;
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflatedParent, 2131361927);
                if (radioGroup == null) {
                    missingId = 2131361927;
                } else {
                    AppCompatRadioButton button = (AppCompatRadioButton) ViewBindings.findChildViewById(inflatedParent, 2131361940);
                    if (button == null) {
                        missingId = 2131361940;
                    } else {
                        AppCompatRadioButton button1 = (AppCompatRadioButton) ViewBindings.findChildViewById(inflatedParent, 2131362106);
                        if (button1 == null) {
                            missingId = 2131362106;
                        } else {
                            SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                            if (settingsHeader == null) {
                                missingId = 2131362292;
                            } else {
                                AppCompatRadioButton button2 = (AppCompatRadioButton) ViewBindings.findChildViewById(inflatedParent, 2131362536);
                                if (button2 == null) {
                                    missingId = 2131362536;
                                } else {
                                    // Section 3 keeps the radio group and its three buttons, which
                                    // onBindViewHolder picks from by the stored mode.
                                    binding = new RadioOptionsBinding((ConstraintLayout) inflatedParent, radioGroup, button, button1, button2);
                                    break;
                                }
                            }
                        }
                    }
                }

                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 4: {
                int layoutId = 2131558632;
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                SessionStateContainerView sessionState = (SessionStateContainerView) ViewBindings.findChildViewById(inflatedParent, 2131362081);
                // Section 4 has a single required child and no header check. It returns its holder
                // directly instead of breaking to the shared return.
                if (sessionState != null) {
                    return new BindingViewHolder(new SessionStateBinding((ConstraintLayout) inflatedParent, sessionState));
                }
                String viewResourceName = inflatedParent.getResources().getResourceName(2131362081);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 5: {
                int layoutId = 2131558636;
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                SettingsListItemArrow item1 = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362076);
                if (item1 == null) {
                    missingId = 2131362076;
                } else {
                    SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                    if (settingsHeader == null) {
                        missingId = 2131362292;
                    } else {
                        SettingsListItemArrow item2 = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362296);
                        if (item2 == null) {
                            missingId = 2131362296;
                        } else {
                            // Section 5 keeps the two arrow items; the header was checked but is
                            // not passed on.
                            binding = new ArrowPairBinding((ConstraintLayout) inflatedParent, item1, item2);
                            break;
                        }
                    }
                }

                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            case 6: {
                int layoutId = 2131558630;
                View inflatedParent = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                SettingsHeader settingsHeader = (SettingsHeader) ViewBindings.findChildViewById(inflatedParent, headerId);
                if (settingsHeader == null) {
                    missingId = 2131362292;
                } else {
                    SettingsListItemArrow latestUpdatesOption = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362351);
                    if (latestUpdatesOption == null) {
                        missingId = 2131362351;
                    } else {
                        SettingsListItemArrow firstArrow = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362570);
                        if (firstArrow == null) {
                            missingId = 2131362570;
                        } else {
                            SettingsListItemArrow secondArrow = (SettingsListItemArrow) ViewBindings.findChildViewById(inflatedParent, 2131362617);
                            if (secondArrow == null) {
                                missingId = 2131362617;
                            } else {
                                // The constructor takes the latest-updates arrow first, then the
                                // two other arrows.
                                binding = new ArrowOptionsBinding((ConstraintLayout) inflatedParent, latestUpdatesOption, firstArrow, secondArrow);
                                break;
                            }
                        }
                    }
                }

                String viewResourceName = inflatedParent.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
            }
            default:
                // Any view type outside 0 to 6 throws. getItemViewType produces such a type when
                // itemCount exceeds the positions it can map.
                throw new RuntimeException("What is dis section??");
        }

        // Reached only through a break, so binding has always been assigned here.
        return new BindingViewHolder(binding);
    }

}
