/*
 * Click handler for settings rows that picks its action from a fixed number given at construction.
 * Each branch reaches the SettingsActivity through the adapter's settingsHost. Depending on the
 * number, it starts a screen, opens a store page, shows the language list dialog or, for any
 * unlisted number, flips the row's switch and reports the new state to the adapter's
 * switchChangeListener.
 */
package settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import activityresult.LambdaDispatcher;

import app.remote.RemoteSetupAction;

import app.ui.binding.CarouselLayoutBinding;

import languages.LanguageDismissListener;
import app.language.LanguageInfo;
import app.language.LanguageResolver;

import apps.AppEntry;

import app.device.connect.AppDialog;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView;
import com.bravovik.remotefortoshiba.form.FormActivity;
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity;
import com.bravovik.remotefortoshiba.settings.SettingsActivity;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemText;

import display.DisplayUtils;

import remoteconfig.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select fixed actions in onClick. Any other value, such as 6 or -1, falls
     * through to the switch toggle.
     */
    public final int actionId;
    public final SettingsAdapter owner;

    public SettingsClickListener(SettingsAdapter settingsAdapter, int i) {
        actionId = i;
        owner = settingsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        SettingsAdapter owner = this.owner;
        switch (actionId) {
            case 0:
                j_2.w(owner, "this$0");
                SettingsActivity settingsActivity = (SettingsActivity) owner.settingsHost;

                settingsActivity.startActivity(new Intent(settingsActivity, (Class<?>) RemoveAdsActivity.class));
                return;
            case 1:
                j_2.w(owner, "this$0");
                SettingsActivity settingsActivity2 = (SettingsActivity) owner.settingsHost;

                // c.Q receives the activity's lifecycle scope and a new SettingsLaunchAction bound
                // to this activity.
                com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(settingsActivity2), null, new SettingsLaunchAction(settingsActivity2, null), 3);
                return;
            case 2:
                j_2.w(owner, "this$0");
                SettingsActivity settingsActivity3 = (SettingsActivity) owner.settingsHost;
                Objects.requireNonNull(settingsActivity3);
                // The market scheme is tried first. If no installed app handles it, the
                // ActivityNotFoundException leads to the same developer page being opened through
                // an https address instead.
                try {
                    settingsActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://play.google.com/store/apps/dev?id=".concat("YOUR_DEVELOPER_ID"))));
                    return;
                } catch (ActivityNotFoundException unused) {
                    settingsActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=".concat("YOUR_DEVELOPER_ID"))));
                    return;
                }
            case 3:
                j_2.w(owner, "this$0");
                // Only a SettingsListItemText row opens the language dialog, and any other view
                // makes this case return without doing anything.
                if (view instanceof SettingsListItemText) {
                    SettingsListItemText settingsListItemText = (SettingsListItemText) view;
                    SettingsActivity settingsActivity4 = (SettingsActivity) owner.settingsHost;
                    Objects.requireNonNull(settingsActivity4);
                    j_2.w(settingsListItemText, "view");
                    LanguageResolver languageResolver = LanguageResolver.INSTANCE;
                    CarouselLayoutBinding binding = settingsActivity4.binding;
                    // A missing binding is passed to j_2.t1 and then ends in a
                    // NullPointerException from throw null, so the dialog is never built.
                    if (binding == null) {
                        j_2.t1("binding");
                        throw null;
                    }
                    ConstraintLayout rootLayout = binding.getRootLayout();
                    j_2.v(rootLayout, "getRoot(...)");
                    // The dispatcher holds the activity and the clicked row, and it is handed to
                    // the dialog's dismiss listener below.
                    LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(4, settingsActivity4, settingsListItemText);
                    ArrayList arrayList = new ArrayList();
                    ArrayList languageList = LanguageResolver.availableLanguages(settingsActivity4);
                    Iterator it = languageList.iterator();
                    // Each available language becomes an AppEntry carrying its code and label,
                    // with the last two fields null. The entries keep the order in which
                    // availableLanguages returns them.
                    while (it.hasNext()) {
                        LanguageInfo info = (LanguageInfo) it.next();
                        j_2.w(info, "<this>");
                        String code = info.code;
                        String label = info.label;
                        arrayList.add(new AppEntry(code, label, null, null));
                    }
                    AppDialog dialog = DisplayUtils.createListDialog(settingsActivity4, R.string.select_language, arrayList, new RemoteSetupAction(languageResolver, settingsActivity4, rootLayout, 2));
                    dialog.setDialogDidDismissed(new LanguageDismissListener(lambdaDispatcher, 0));
                    AppDialog.show(dialog, rootLayout, false, null, 14);
                    return;
                }
                return;
            case 4:
                j_2.w(owner, "this$0");
                SettingsActivity settingsActivity5 = (SettingsActivity) owner.settingsHost;

                com.bumptech.glide.c.openStorePage(settingsActivity5, null);
                return;
            case 5:
                j_2.w(owner, "this$0");
                SettingsActivity settingsActivity6 = (SettingsActivity) owner.settingsHost;

                settingsActivity6.startActivity(new Intent(settingsActivity6, (Class<?>) FormActivity.class));
                return;
            default:
                j_2.w(owner, "this$0");
                // The switch is looked up inside the clicked row by R.id.switchView, so the row
                // layout must contain one, or the next line dereferences null.
                iOSSwitchView iosswitchview = (iOSSwitchView) view.findViewById(R.id.switchView);
                // Setting the state first means the checked value read next is the new one; for
                // example, a switch that was off reports true.
                iosswitchview.setChecked(!iosswitchview.checked);
                owner.switchChangeListener.onSwitchChanged(iosswitchview, iosswitchview.checked);
                return;
        }
    }
}
