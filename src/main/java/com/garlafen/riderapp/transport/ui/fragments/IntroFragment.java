package com.garlafen.riderapp.transport.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.events.IntroActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of the intro pager, on the background colour it is given. Tapping the page footer posts
 * IntroActionEvent: "intro_event_next" on the first page, "intro_event_done" on the others;
 * IntroActivity moves the pager or closes.
 */
public class IntroFragment extends Fragment {

    private static final String ARG_BACKGROUND_COLOR = "background_color";
    private static final String ARG_PAGE = "page";

    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_BACKGROUND_COLOR, backgroundColor);
        bundle.putInt(ARG_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        final int page = arguments.getInt(ARG_PAGE, 0);
        view.setBackgroundColor(arguments.getInt(ARG_BACKGROUND_COLOR));
        // IntroPageTransformer reads the page index from the view tag.
        view.setTag(page);
        view.findViewById(R.id.rl_intro_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntroActionEvent(page == 0 ? "intro_event_next" : "intro_event_done"));
            }
        });
    }
}
