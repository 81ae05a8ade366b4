/*
 * Inflates the tournament About layout and binds its views into the fields with ButterKnife; this
 * class sets no content in them.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

/** The "About" tab of a tournament; its views are bound by TournamentAboutUsFragment_ViewBinding. */
public class TournamentAboutUsFragment extends Fragment {
    /**
     * Package-private rather than private because ButterKnife's generated binder assigns them
     * directly; they stay null until onCreateView has bound them.
     */
    WebView web;
    CardView cardAbout, cardOrganizer, cardTournament, cardShare, cardFindEcosystem, cardAssociation, cardQrCode;
    View viewEmpty;
    /**
     * TextView and Button here are the app's own classes from com.norvirex.android.view, not the
     * android.widget ones, so the bound layout views must be of those types.
     */
    TextView tvTitle, tvAboutUsShare, tvDetail, tvOrganizerName, tvOrganizerLocation, tvOrganizerTournamentCount;
    TextView tvCircleOverlayButton, tvRatings, tvTotalRatings;
    ImageView ivImage, ivAddOvelay, ivWhatsApp, ivFacebook, ivTwitter, ivMore, imgOrganiserArrow, ivFullScreen, ivShare, ivQrCode;
    LinearLayout layOrganizerDetail, layTournamentDetail, lnrRating, layAssociations;
    Button btnFindEcosystem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tournament_about_us, container, false);
        // Must run after inflation and on the inflated view, since the fields are looked up inside
        // it.
        ButterKnife.bind(this, view);
        return view;
    }
}
