/*
 * Base activity that applies an app-chosen language to each activity's resources and passes
 * configuration changes on to orientation hooks. The static language is shared by every subclass
 * and is read only in attachBaseContext, so a change takes effect in activities created
 * afterwards. Subclasses override the empty hooks they need.
 */
package app.ui.locale;

import app.stats.LocaleListHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.config.GrpcServiceHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleActivity extends AppCompatActivity {

    /**
     * Language code passed to new Locale. Null keeps the system locale.
     */
    public static String language;

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        if (language != null) {
            String str = language;
            Intrinsics.checkNotNull(str);
            Locale locale = new Locale(str);
            Resources resources = newBase.getResources();
            Configuration src = resources.getConfiguration();
            // A copy is edited so the resources' own configuration stays unchanged.
            Configuration configuration = new Configuration(src);
            // From API 24 the locale is set as a one-entry locale list and as the process default.
            // Earlier versions use the single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                Locale.setDefault(locale);
                LocaleListHelper.ensureInitialized();
                configuration.setLocales(LocaleListHelper.toLocaleList(new Locale[]{locale}));
            } else {
                configuration.locale = locale;
            }
            Context context = newBase.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // This hook runs on every change, before the portrait or landscape ones. Orientations
        // other than 1 (portrait) and 2 (landscape) reach only this hook.
        onOrientationChanged(newConfig.orientation);
        boolean isTablet = GrpcServiceHelper.isTablet();
        if (newConfig.orientation == 1) {
            if (isTablet) {
                onPortraitTablet();
            } else {
                onPortrait();
            }
        } else if (newConfig.orientation == 2) {
            if (isTablet) {
                onLandscapeTablet();
            } else {
                onLandscape();
            }
        }
    }

    public void onPortrait() {
    }

    public void onPortraitTablet() {
    }

    public void onLandscape() {
    }

    public void onLandscapeTablet() {
    }

    public void onOrientationChanged(int orientation) {
    }

}
