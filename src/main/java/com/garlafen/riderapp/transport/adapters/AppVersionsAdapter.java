/*
 * Binds one AppVersionData per row, copying its name, number, release date and link into text
 * views and giving the link a click handler. The context and list come from the constructor and
 * are read again at bind time and at click time.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.databinding.AppVersionElementBinding;
import com.garlafen.riderapp.transport.models.AppVersionData;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;

/**
 * Lists earlier app versions: name, number, release date and download link. Tapping the link opens
 * it in the browser.
 */
public class AppVersionsAdapter extends RecyclerView.Adapter<AppVersionsAdapter.AppVersionViewHolder> {

    /**
     * This context, not the row view's own, is the one used to start the viewer activity.
     */
    private Context context;
    /**
     * The list is kept as passed, not copied. getItemCount and onBindViewHolder read it directly,
     * so rows change only after the list is changed and the adapter is notified.
     */
    private ArrayList<AppVersionData> appVersionsList;

    public AppVersionsAdapter(Context context, ArrayList<AppVersionData> appVersionsList) {
        this.context = context;
        this.appVersionsList = appVersionsList;
    }

    @Override
    public AppVersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppVersionViewHolder(AppVersionElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AppVersionViewHolder holder, int position) {
        final AppVersionData appVersion = appVersionsList.get(position);
        AppVersionElementBinding binding = holder.binding;
        binding.tvVersionName.setText(appVersion.getOld_version_name());
        binding.tvVersionNumber.setText(appVersion.getOld_version_number());
        binding.tvVersionDate.setText(appVersion.getOld_version_release_date());
        binding.tvVersionLink.setText(appVersion.getOld_version_link());
        // A new listener is set at every bind and replaces the one a recycled row had, so a tap
        // always uses the item bound to that row now.
        binding.tvVersionLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = appVersion.getOld_version_link();
                // A null or blank link does nothing; for example, "  " trims to empty.
                if (link == null || link.trim().isEmpty()) {
                    return;
                }
                try {
                    // The link is trimmed so surrounding spaces do not end up in the URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
                } catch (Exception e) {
                    // Any failure, such as having no app that can open the URI, is printed and
                    // reported to Crashlytics instead of ending the app.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appVersionsList.size();
    }

    static class AppVersionViewHolder extends RecyclerView.ViewHolder {
        final AppVersionElementBinding binding;

        AppVersionViewHolder(AppVersionElementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
