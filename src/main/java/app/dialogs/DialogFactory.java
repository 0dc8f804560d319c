/*
 * Builds dialog views and fills them from resource ids: a TitledDialog with a title, optional
 * subtitle, icon, message and two button callbacks; an OptionDialog with a title, optional
 * subtitle, optional icon and optional button; and a CentralProgressDialogView with one status
 * line. createMessageDialog, create and createOptionDialogWithDefaults each fix some arguments and
 * hand the rest to createOptionDialog. When an argument is null, its view is set to GONE rather
 * than left empty, so each branch sets both content and visibility. No builder shows the dialog;
 * each returns it to the caller.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bravovik.remotefortoshiba.R;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.option.OptionDialog;

import app.ui.progressdialog.CentralProgressDialogView;
import app.ui.progressdialog.TitledDialog;

import kotlin.jvm.functions.Function1;

public final class DialogFactory {
    /**
     * The title comes from titleRes when it is set, otherwise from titleText, otherwise the title
     * view is hidden; titleRes wins if both are given. messageRes, btnTextRes and iconRes have no
     * mask bits, so they are always used as passed.
     */
    public static TitledDialog createTitledDialog(
            Context context,
            @StringRes Integer titleRes,
            String titleText,
            @StringRes Integer subtitleRes,
            Function1 callback,
            @StringRes int messageRes,
            Function1 onNegativeButtonClick,
            @StringRes int btnTextRes,
            @DrawableRes Integer iconRes,
            int mask
    ) {
        // Each set bit in mask marks an argument that falls back to null
        if ((mask & 2) != 0) titleRes = null;
        // Example: mask 0x14 (4 | 0x10) nulls titleText and callback, while titleRes, subtitleRes
        // and onNegativeButtonClick keep the values passed in.
        if ((mask & 4) != 0) titleText = null;
        if ((mask & 8) != 0) subtitleRes = null;
        if ((mask & 0x10) != 0) callback = null;
        if ((mask & 0x40) != 0) onNegativeButtonClick = null;

        // The mask step runs first, so a null context is only rejected here, after the defaults
        // are applied.
        Intrinsics.checkNotNullParameter(context, "context");

        TitledDialog titledDialog = new TitledDialog(context);

        if (titleRes != null) {
            AppCompatTextView titleTv = titledDialog.getBinding().titleTV;
            Intrinsics.checkNotNullExpressionValue(titleTv, "titleTV");

            com.bumptech.glide.c.c(titleTv, titleRes, null, null, 0, 0, 0, 126);

            View view = titledDialog.getBinding().titleTV;
            Intrinsics.checkNotNullExpressionValue(view, "titleTV");

            // 0 is View.VISIBLE and 8 is View.GONE, in this method and the ones below.
            view.setVisibility(0);
        } else if (titleText != null) {
            AppCompatTextView titleTV = titledDialog.getBinding().titleTV;
            Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");
            // Only the text title and the subtitle get the blueAquaDark color in this method; the
            // resource title is set without one.
            com.bumptech.glide.c.c(titleTV, null, titleText, null, ContextCompat.getColor(context, R.color.blueAquaDark), 0, 0, 109);

            View titleTv = titledDialog.getBinding().titleTV;
            Intrinsics.checkNotNullExpressionValue(titleTv, "titleTV");
            titleTv.setVisibility(0);
        } else {
            View titleTv = titledDialog.getBinding().titleTV;
            Intrinsics.checkNotNullExpressionValue(titleTv, "titleTV");
            // With neither title given, GONE removes the title view from the layout instead of
            // leaving a blank line.
            titleTv.setVisibility(View.GONE);
        }

        if (subtitleRes == null) {
            View subTitleTV = titledDialog.getBinding().subtitleTV;
            Intrinsics.checkNotNullExpressionValue(subTitleTV, "subtitleTV");
            subTitleTV.setVisibility(8);
        } else {
            View subTitleTV = titledDialog.getBinding().subtitleTV;
            Intrinsics.checkNotNullExpressionValue(subTitleTV, "subtitleTV");
            subTitleTV.setVisibility(0);

            AppCompatTextView subTitleTV2 = titledDialog.getBinding().subtitleTV;
            Intrinsics.checkNotNullExpressionValue(subTitleTV2, "subtitleTV");

            // A subtitle can come only from a resource id; there is no text form as there is for
            // the title.
            com.bumptech.glide.c.c(subTitleTV2, subtitleRes, null, null, ContextCompat.getColor(context, R.color.blueAquaDark), 0, 0, 110);
        }

        // iconRes is unboxed with no null check, so a null icon throws NullPointerException here;
        // this dialog needs an image.
        int intValue = iconRes.intValue();
        Glide.with(context).load(intValue).into(titledDialog.getBinding().contentIV);

        View constraintLayout = titledDialog.getBinding().checkboxContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "checkboxContainer");
        // The checkbox container is hidden in every dialog this method builds.
        constraintLayout.setVisibility(8);

        titledDialog.getBinding().messageTV.setText(messageRes);
        titledDialog.getBinding().btnTV.setText(btnTextRes);
        // Either callback may be null after masking, and both are passed on as they are.
        titledDialog.setUserOnPositiveBtnClick(callback);
        titledDialog.setUserOnNegativeBtnClick(onNegativeButtonClick);

        return titledDialog;
    }

    /**
     * The title always comes from titleRes in blueAquaDark. The subtitle and icon are shown only
     * when their ids are non-null, and the button only when both callback and btnTextRes are
     * non-null.
     */
    public static OptionDialog createOptionDialog(
            Context context,
            int titleRes,
            Integer subtitleRes,
            Integer iconRes,
            Integer btnTextRes,
            Function1 callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        OptionDialog optionDialog = new OptionDialog(context);

        AppCompatTextView titleTV = optionDialog.getBinding().titleTV;
        Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");
        com.bumptech.glide.c.c(titleTV, titleRes, null, null, ContextCompat.getColor(context, R.color.blueAquaDark), 0, 0, 110);

        if (subtitleRes != null) {
            AppCompatTextView subtitleTV = optionDialog.getBinding().subtitleTv;
            Intrinsics.checkNotNullExpressionValue(subtitleTV, "subtitleTv");
            com.bumptech.glide.c.c(subtitleTV, subtitleRes, null, null, ContextCompat.getColor(context, R.color.blueAquaDark), 0, 0, 110);

            View subtitleTV2 = optionDialog.getBinding().subtitleTv;
            Intrinsics.checkNotNullExpressionValue(subtitleTV2, "subtitleTv");
            subtitleTV2.setVisibility(0);
        } else {
            View subtitleTV = optionDialog.getBinding().subtitleTv;
            Intrinsics.checkNotNullExpressionValue(subtitleTV, "subtitleTv");
            subtitleTV.setVisibility(8);
        }

        if (iconRes != null) {
            Glide.with(context).load(iconRes).into(optionDialog.getBinding().optionalIV);

            View optionalIV = optionDialog.getBinding().optionalIV;
            Intrinsics.checkNotNullExpressionValue(optionalIV, "optionalIV");
            optionalIV.setVisibility(0);
        } else {
            View optionalIV = optionDialog.getBinding().optionalIV;
            Intrinsics.checkNotNullExpressionValue(optionalIV, "optionalIV");
            optionalIV.setVisibility(8);
        }

        // Both are needed for the button. With a callback but no text, or text but no callback,
        // the button is hidden and setUserOnBtnClick is never called.
        if (callback == null || btnTextRes == null) {
            View btn = optionDialog.getBinding().btn;
            Intrinsics.checkNotNullExpressionValue(btn, "btn");
            btn.setVisibility(8);
        } else {
            optionDialog.setUserOnBtnClick(callback);

            View btn = optionDialog.getBinding().btn;
            Intrinsics.checkNotNullExpressionValue(btn, "btn");
            btn.setVisibility(0);

            // btnTextRes is unboxed only here, after the null check above has ruled out null.
            optionDialog.getBinding().btnTv.setText(btnTextRes.intValue());
        }

        return optionDialog;
    }

    /** A message dialog as createOptionDialog builds it: title, optional subtitle, icon and button. */
    public static OptionDialog createMessageDialog(Context context, @StringRes int titleRes, @StringRes Integer subtitleRes,
            @DrawableRes Integer iconRes, @StringRes Integer btnTextRes, Function1 callback) {
        // Passes every argument through in the same order, so it behaves exactly as
        // createOptionDialog.
        return createOptionDialog(context, titleRes, subtitleRes, iconRes, btnTextRes, callback);
    }

    /** A message dialog without a button: title, icon and text; callback is kept but no button shows. */
    public static OptionDialog create(Context context, @StringRes int titleRes, @DrawableRes Integer iconRes,
            @StringRes Integer messageRes, Function1 callback) {
        // messageRes fills the subtitle slot. btnTextRes is fixed to null, so createOptionDialog
        // hides the button and does not attach callback to the dialog.
        return createOptionDialog(context, titleRes, messageRes, iconRes, null, callback);
    }

    /**
     * Never shows a subtitle. Example: mask 0x10 with a non-null callback nulls the button text,
     * so createOptionDialog hides the button and drops the callback.
     */
    public static OptionDialog createOptionDialogWithDefaults(
            Context context,
            int titleRes,
            Integer iconRes,
            Integer btnTextRes,
            Function1 callback,
            int mask
    ) {
        // Bit 0x10 of mask means the button text falls back to null
        if ((mask & 0x10) != 0) btnTextRes = null;
        return createOptionDialog(context, titleRes, null, iconRes, btnTextRes, callback);
    }

    /**
     * The status line comes from statusRes in blueAquaDark and the subtitle line is always hidden;
     * unlike the other builders, this one makes no null check on context.
     */
    public static CentralProgressDialogView createStatusDialog(@NonNull Context context, @StringRes Integer statusRes) {
        CentralProgressDialogView progressDialog = new CentralProgressDialogView(context);

        AppCompatTextView statusTv = progressDialog.getBinding().statusTv;
        Intrinsics.checkNotNullExpressionValue(statusTv, "statusTv");
        com.bumptech.glide.c.c(statusTv, statusRes, null, null, ContextCompat.getColor(context, R.color.blueAquaDark), 0, 0, 110);

        View statusSubtitleTv = progressDialog.getBinding().statusSubtitleTv;
        Intrinsics.checkNotNullExpressionValue(statusSubtitleTv, "statusSubtitleTv");
        statusSubtitleTv.setVisibility(8);

        return progressDialog;
    }
}
