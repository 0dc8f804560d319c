/*
 * Shows AppEntry rows in a RecyclerView, each with a formatted label and an icon, through
 * SecondaryHolder. onCreateViewHolder inflates the row layout and checks that both child views
 * exist. onBindViewHolder fills a row only when its entry has a name, then loads the icon through
 * Glide, preferring the entry's URL, then a bundled drawable, then a shared placeholder. Loading
 * needs a Context from host, and every bound row shares one click listener.
 */
package app.adapters;

import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemSuggestionBinding;

import com.google.android.material.datepicker.p_2;

import java.util.ArrayList;

import apps.AppEntry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Lazy;

import text.TextFormatter;

public final class SecondaryAdapter extends RecyclerView.Adapter {

    public SecondaryHost host;
    /**
     * Holds AppEntry objects cast in onBindViewHolder; the list itself is never replaced, only its
     * contents can change.
     */
    public final ArrayList items;

    /**
     * One listener shared by every row that gets bound.
     */
    public final p_2 clickListener;
    /**
     * Created lazily on first use; rows without an icon all receive this same drawable.
     */
    public final Lazy placeholderDrawable;

    public SecondaryAdapter(SecondaryHost secondaryHost) {
        this.host = secondaryHost;
        this.items = new ArrayList();

        this.clickListener = new p_2(this, 11);

        this.placeholderDrawable = com.bumptech.glide.f_2.C(PlaceholderSource.SECONDARY);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        SecondaryHolder secondaryHolder = (SecondaryHolder) holder;
        u3.j_2.w(secondaryHolder, "holder");
        Object obj = this.items.get(n);
        u3.j_2.v(obj, "get(...)");
        AppEntry entry = (AppEntry) obj;
        String name = entry.name;
        // An entry with a null name is skipped entirely: the recycled row keeps its old label,
        // icon, alpha and listener.
        if (name != null) {
            ItemSuggestionBinding binding = secondaryHolder.binding;
            // With the name "smart_tv", TextFormatter receives "smart tv".
            binding.label.setText(TextFormatter.format(StringsKt.replace(name, "_", " ", false)));
            AppCompatImageView iv = binding.iv;
            u3.j_2.v(iv, "iv");
            SecondaryHost secondaryHost = this.host;
            // Remains null when no Context is available or only the placeholder is shown.
            String imageName = null;
            if (secondaryHost != null) {
                Context context = secondaryHost.getContext();
                if (context != null) {
                    // Used as the drawable resource name in the lookup below; it is also reported
                    // on the URL path.
                    String drawableName = com.bumptech.glide.f_2.drawableName(name);
                    String iconUrl = entry.iconUrl;
                    // A URL wins over a bundled drawable of the same name.
                    if (iconUrl != null) {
                        RequestBuilder<Drawable> request = Glide.with(context).as(Drawable.class).load(iconUrl);
                        request.getClass();
                        request.circleCrop().into(iv);
                        // Alpha is set on every branch so that a recycled view cannot keep a
                        // placeholder's reduced alpha.
                        iv.setAlpha(1.0F);
                        imageName = drawableName;
                    } else {
                        // A result of 0 means this package has no drawable of that name.
                        int identifier = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                        if (identifier == 0) {
                            // No bundled drawable: show the placeholder with a random alpha between 0.5 and 1
                            iv.setImageDrawable((GradientDrawable) this.placeholderDrawable.getValue());
                            kotlin.random.Random random = kotlin.random.Random.Default;
                            u3.j_2.w(random, "<this>");
                            random.getClass();
                            // With nextFloat returning 0.8, alpha is 0.8 × 0.5 + 0.5 = 0.9; the
                            // result is never below 0.5 and never reaches 1.
                            iv.setAlpha(random.nextFloat() * 0.5F + 0.5F);
                        } else {
                            Glide.with(context).load(Integer.valueOf(identifier)).into(iv);
                            iv.setAlpha(1.0F);
                            imageName = drawableName;
                        }
                    }
                }
            }
            View itemView = secondaryHolder.itemView;
            u3.j_2.v(itemView, "itemView");
            com.bumptech.glide.f_2.tagItemView(itemView, n, imageName);
            secondaryHolder.itemView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        u3.j_2.w(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558444, viewGroup, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Holds the ID of the next child to look up, so that if one is missing the exception names
        // it: the image view first, then the label.
        int missingId = 2131362344;
        AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362344);
        if (iv != null) {
            missingId = 2131362823;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362823);
            if (label != null) {
                ItemSuggestionBinding itemSuggestionBinding = new ItemSuggestionBinding(layout, iv, label, 1);
                return new SecondaryHolder(itemSuggestionBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a required child is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
