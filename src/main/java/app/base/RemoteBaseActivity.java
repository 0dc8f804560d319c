/*
 * Base for remote-control screens. It publishes a per-activity SessionRemote to App, gives the top
 * bar's back button a drag listener, and screens commands before BaseScreen sends them.
 * sendCommand reads the stored remote and, for listed external-TV buttons on a remote whose
 * category is not EXTERNAL_TV, may show a dialog instead of sending. Preferences hold the shared
 * state: the session state name, the last used remote, the button list and the last opened screen.
 * onDestroy withdraws the config only while it is still this instance's.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import actions.DialogClick;
import actions.DialogDismiss;

import app.callbacks.ClickLambda;
import app.dialogs.DialogFactory;
import app.keys.ExternalTvCommand;
import app.keys.RemoteCommand;
import app.keys.RemoteController;
import app.keys.RemoteHost;
import app.ui2.BaseScreen;

import remotes.RemoteCategory;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.topbar.TopBarView;

import commands.CommandArgs;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import drawer.DrawerHandler;

import app.evtavan.ClosureFunction;

import app.util.AdLoader;
import app.util.AppHelper;

import logging.LogWriter;

import app.device.connect.AppDialog;

import app.prefs.PrefsStore;

import remote.ir.ExternalTvRemote;
import remote.ir.SessionRemote;

import remotes.RemoteDevice;

import session.ConnectionState;
import kotlin.jvm.functions.Function1;

import topstrip.Strings;

import app.ui.touch.DragTouchListener;

import java.util.HashMap;
import java.util.List;

public abstract class RemoteBaseActivity extends BaseScreen implements RemoteHost {
    /**
     * Built in the constructor and attached to the back button in onCreate.
     */
    public final DragTouchListener dragTouchListener;
    public DrawerHandler drawerHandler;
    /**
     * The config this instance put in App.appConfig; onDestroy compares against it by reference.
     */
    private SessionRemote sessionConfig;

    public RemoteBaseActivity() {
        this.dragTouchListener = new DragTouchListener(new ClickLambda(this, 24), 0.0F, 6);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public void sendCommand(RemoteCommand cmd, CommandArgs args, Function1 callback) {
        App app = App.instance;
        String stateName = AppHelper.getPreferences().getString("curr_session_state_name", null);
        u3.j_2.t(stateName);
        // ConnectionState.valueOf throws unless the stored name matches a constant exactly; this
        // logging runs before the device check, even when nothing ends up being sent.
        LogWriter.log("aocira", "IR Asked to send from state: " + ConnectionState.valueOf(stateName));

        RemoteDevice device = this.getCurrentDevice();
        if (device == null) {
            // Without a stored remote the command is dropped and the callback is never invoked.
            return;
        }

        // A device with no stored category also passes this test, because null differs from
        // EXTERNAL_TV.
        if (device.getCategory() != RemoteCategory.EXTERNAL_TV) {
            ExternalTvCommand externalTvCommand;
            if (cmd instanceof ExternalTvCommand) {
                externalTvCommand = (ExternalTvCommand) cmd;
            } else {
                externalTvCommand = null;
            }
            if (externalTvCommand != null) {
                List list = AppHelper.getPreferences().getList("external_tv_btns_list");
                u3.j_2.t(list);

                String name = externalTvCommand.name;
                // Only buttons named in the external_tv_btns_list preference can be diverted; all
                // others fall through to the normal send.
                if (list.contains(name)) {
                    // map.get returns null for a name without an entry; the dialog path needs the
                    // map to exist and the check on this name's entry to succeed.
                    HashMap map = AdLoader.getKeyCodes();
                    // Button has no IR code of its own while an external TV is configured: ask the user instead
                    if (map != null && u3.j_2.h((String) map.get(name), "")) {
                        String s = AppHelper.getPreferences().getString("curr_session_state_name", null);
                        u3.j_2.t(s);
                        LogWriter.log("aocira", "Seems like tv " + ConnectionState.valueOf(s));

                        if (callback != null) {
                            // The callback receives null even when no container exists and no
                            // dialog is shown; on this path the command is never sent.
                            callback.invoke(null);
                        }

                        ConstraintLayout container = this.getDialogContainer();
                        if (container == null) {
                            return;
                        }
                        ClosureFunction closureFunction = new ClosureFunction(this, 6);
                        // One button runs a ClosureFunction bound to this activity through
                        // DialogClick, another uses DialogDismiss; the dialog goes into this
                        // screen's dialog container.
                        AppDialog.show(DialogFactory.createTitledDialog(this, 2131886787, null,
                                2131886786, new DialogClick(closureFunction, 0),
                                2131886785, DialogDismiss.INSTANCE, 2131886784,
                                2131231399, 516), container, false, null, 14);
                        return;
                    }
                }
            }
        }

        String state = AppHelper.getPreferences().getString("curr_session_state_name", null);
        u3.j_2.t(state);
        LogWriter.log("aocira", "Seems like normal btn " + ConnectionState.valueOf(state));

        // Every command not diverted above reaches BaseScreen unchanged, together with its
        // callback.
        super.sendCommand(cmd, args, callback);
    }

    /**
     * The remote in use, as remote select stored it; null when none is stored.
     */
    public RemoteDevice getCurrentDevice() {
        PrefsStore prefs = AppHelper.getPreferences();
        String name = prefs.getString("last_used_remote_name", null);
        if (name == null) {
            return null;
        }
        // A fresh object on every call, filled from the two preference keys, so it always reflects
        // the latest stored remote.
        RemoteDevice device = new RemoteDevice();
        device.setName(name);
        String category = prefs.getString("last_used_remote_category", null);
        device.setCategory(category == null ? null : RemoteCategory.fromName(category));
        return device;
    }

    @Override
    public final DrawerHandler getDrawerHandler() {
        return this.drawerHandler;
    }

    @Override
    public final RemoteController asRemoteHost() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Looks up Crashlytics as a FirebaseApp component and throws if it is absent.
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        String s = Strings.concat("aocira", ": ", "ir cleaning props");
        crashlytics.log(s);

        App app = App.instance;

        // The config is published and the saved device cleared before super.onCreate, so code that
        // runs during it already sees this instance's state.
        this.sessionConfig = new SessionRemote();
        App.appConfig = this.sessionConfig;

        App.savedDevice = null;
        ExternalTvRemote.listTvKeys(this);

        super.onCreate(savedInstanceState);

        // Shows the back button and routes its touches to the drag listener; a top bar without a
        // back button is left unchanged.
        View view = ((TopBarView) this.getBinding().topBar).getBackButton();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnTouchListener(this.dragTouchListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The startup reopens the screen that was open last (last_opened_main_vc).
        AppHelper.getPreferences().putString("last_opened_main_vc", getContainerType().name());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        String s = Strings.concat("aocira", ": ", "Nullyfying device");
        crashlytics.log(s);

        // The reference check protects a newer instance's config: if A published X and a later B
        // published Y before A is destroyed, A's onDestroy sees Y and leaves it in place.
        if (App.appConfig == this.sessionConfig) {
            App.appConfig = null;
        }
    }
}
