/*
 * Lets the user pick an app language from a fixed list and then restarts the app so the choice
 * takes effect everywhere. onCreate binds the views, fills the list and installs a row-touch
 * listener, in that order, because the listener indexes the same locales list the adapter shows. A
 * tap on the language already stored restarts at once. Any other tap switches the locale through
 * LocaleHelper, saves the display name and refreshes the title from the new context. Back, the
 * toolbar back control and the confirm button all end in onBackPressed, which restarts the
 * process.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.adapters.LocalePickerAdapter;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.util.ArrayList;

public class LocaleActivity extends RiderActivity {

    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_search)
    SearchView ivToolbarSearch;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count)
    TextView tvToolbarScanCount;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.iv_toolbar_search_by_scan)
    ImageView ivToolbarSearchByScan;
    @BindView(R.id.ll_all_icons)
    LinearLayout llAllIcons;
    @BindView(R.id.rl_toolbar_holder)
    RelativeLayout rlToolbarHolder;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Display name of the last tapped row, such as "English"; it is compared and stored as that
     * name, not as a language code.
     */
    private String mLocale;
    /**
     * Created lazily by clearLocaleList; row positions index into it directly.
     */
    private ArrayList<String> locales = null;
    private Unbinder unbinder;
    private String mCurrentLocale;
    @BindView(R.id.rv_locale)
    RecyclerView rvLocale;
    @BindView(R.id.btn_locale_confirm)
    Button confirmBtn;
    private LocalePickerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locale);
        // The returned Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        setupLocaleList();
        setupClickListener();
    }

    private void setupToolbar() {
        tvToolbarLabel.setText(getString(R.string.locale_picker_screen_title));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity is built,
        // so this screen's resources follow whatever configuration that helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    private void setupClickListener() {
        rvLocale.addOnItemTouchListener(new RecyclerTouchListener(this, rvLocale, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Re-read on each tap with an empty default, so before any choice is saved no name
                // matches and the switch below runs.
                mCurrentLocale = RiderUtils.getSharedPrefs(LocaleActivity.this).getString("current_locale", "");
                mLocale = locales.get(position);

                // Comparing while ignoring case means that tapping the language already saved
                // skips the switch and goes straight to the restart.
                if (mCurrentLocale.equalsIgnoreCase(mLocale)) {
                    onBackPressed();
                } else {
                    RiderUtils.showLoader(LocaleActivity.this);
                    Context context = LocaleActivity.this;
                    Bundle mBundle;
                    // Maps each display name from addLocales to a language code; for example,
                    // tapping position 1, "हिन्दी", sets "hi". A name with no matching case leaves
                    // context as this activity, yet it is still saved below.
                    switch (mLocale) {
                         case "English":
                             Log.e("hello", "changing locale to english");
                             context = LocaleHelper.setLocale(LocaleActivity.this, "en");
                             setUserProperty("current_langauge", "en");
                             mBundle = new Bundle();
                             mBundle.putString("english", "changing locale to english");
                            eventLog("change_locale_event", mBundle);
                             break;
                         case "ಕನ್ನಡ":
                             Log.e("hello", "changing locale to hindi");
                             context = LocaleHelper.setLocale(LocaleActivity.this, "kn");
                             setUserProperty("current_langauge", "kn");
                             mBundle = new Bundle();
                             mBundle.putString("ಕನ್ನಡ", "changing locale to Kannada");
                             eventLog("change_locale_event", mBundle);
                             break;
                         case "తెలుగు":
                             Log.e("hello", "changing locale to hindi");
                             context = LocaleHelper.setLocale(LocaleActivity.this, "te");
                             setUserProperty("current_langauge", "te");
                             mBundle = new Bundle();
                             mBundle.putString("తెలుగు", "changing locale to telugu");
                             eventLog("change_locale_event", mBundle);
                             break;
                        case "हिन्दी":
                            Log.e("hello", "changing locale to hindi");
                            context = LocaleHelper.setLocale(LocaleActivity.this, "hi");
                            setUserProperty("current_langauge", "hi");
                            mBundle = new Bundle();
                            mBundle.putString("hindi", "changing locale to hindi");
                            eventLog("change_locale_event", mBundle);
                            break;
                        case "عربى":
                            Log.e("hello", "changing locale to ARABIC");
                            context = LocaleHelper.setLocale(LocaleActivity.this, "ar");
                            setUserProperty("current_langauge", "ar");
                            mBundle = new Bundle();
                            mBundle.putString("عربى", "changing locale to ARABIC");
                            eventLog("change_locale_event", mBundle);
                            break;
                    }
                    // The display name, not the code, goes into Const.CURRENT_LOCALE and into
                    // current_locale, which is what the equality check above reads on the next
                    // tap.
                    Const.CURRENT_LOCALE = mLocale;
                    RiderUtils.getSharedPrefEditor(LocaleActivity.this).putString("current_locale", mLocale).apply();
                    Log.d("currentLocale", "current_locale");
                    // The loader is shown and removed inside the same synchronous handler.
                    RiderUtils.removeLoader(LocaleActivity.this);
                    // Refreshes only the title from the new context's resources; other screens
                    // pick up the locale after the restart in onBackPressed.
                    updateViews(context);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void updateViews(Context context) {
        // Reads the title through the given context's resources, so the text comes out in the
        // language that context was configured with, not the activity's original one.
        Resources resources = context.getResources();
        tvToolbarLabel.setText(resources.getString(R.string.locale_picker_screen_title));
        // Logs a toolbar_back_event each time a different language is picked.
        Bundle mBundle = new Bundle();
        mBundle.putString("toolbar_back", "toolbar_back");
        eventLog("toolbar_back_event", mBundle);
    }

    private void setupLocaleList() {
        // Clearing first keeps a repeated setup from appending duplicate names; the adapter
        // receives the same list instance the click handler indexes.
        clearLocaleList();
        addLocales();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvLocale.setLayoutManager(mLayoutManager);
        adapter = new LocalePickerAdapter(this, locales);
        rvLocale.setAdapter(adapter);
    }

    /**
     * This order fixes row positions: 0 English, 1 Hindi, 2 Telugu, 3 Kannada, 4 Arabic. Each
     * string must match a case in the click switch exactly.
     */
    private void addLocales() {
        locales.add("English");
        locales.add("हिन्दी");
        locales.add("తెలుగు");
        locales.add("ಕನ್ನಡ");
        locales.add("عربى");
    }

    private void clearLocaleList() {
        if (locales == null)
            locales = new ArrayList<>();
        else
            locales.clear();
    }

    @OnClick(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    public void onClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_locale_confirm)
    public void confirmLocale() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate reached the bind call.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Does not call super; instead of just closing, it restarts the whole process through
     * ProcessPhoenix so every screen is recreated with the saved locale.
     */
    @Override
    public void onBackPressed() {
        ProcessPhoenix.triggerRebirth(this);
    }
}
