/*
 * Connects a TournamentAboutUsFragment to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each view in the given root by resource id and writes it straight
 * into a matching field on the fragment, so those fields must be reachable from this package.
 * unbind reverses this by nulling every field the constructor set and dropping its own reference,
 * and it may succeed only once per binding object.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class TournamentAboutUsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value marks this binding as already
   * cleared.
   */
  public TournamentAboutUsFragment target;

  /**
   * The source view must be the root of a hierarchy containing every id below. Each required
   * lookup throws IllegalStateException quoting the field description when an id is absent or the
   * view has another class, so a layout missing any one of these views fails here at bind time
   * rather than later with a NullPointerException.
   */
  public TournamentAboutUsFragment_ViewBinding(TournamentAboutUsFragment target, View source) {
    this.target = target;

    // The WebView is looked up under the id tvAboutUs, so the field name and the id differ;
    // renaming the id in the layout means changing this line, not one named after the field.
    target.web = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'web'", WebView.class);
    target.cardAbout = Utils.findRequiredViewAsType(source, R.id.cardAbout, "field 'cardAbout'", CardView.class);
    // Uses the untyped lookup, so viewEmpty stays a plain View and any view class declared under
    // that id is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    // TextView here is the app's own class from com.norvirex.android.view, not the android.widget
    // one, so the layout must declare that class or the type check throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAboutUsShare = Utils.findRequiredViewAsType(source, R.id.tvAboutUsShare, "field 'tvAboutUsShare'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvOrganizerName = Utils.findRequiredViewAsType(source, R.id.tvOrganizerName, "field 'tvOrganizerName'", TextView.class);
    target.tvOrganizerLocation = Utils.findRequiredViewAsType(source, R.id.tvOrganizerLocation, "field 'tvOrganizerLocation'", TextView.class);
    target.tvOrganizerTournamentCount = Utils.findRequiredViewAsType(source, R.id.tvOrganizerTournamentCount, "field 'tvOrganizerTournamentCount'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivAddOvelay = Utils.findRequiredViewAsType(source, R.id.ivAddOvelay, "field 'ivAddOvelay'", ImageView.class);
    target.tvCircleOverlayButton = Utils.findRequiredViewAsType(source, R.id.tvCircleOverlayButton, "field 'tvCircleOverlayButton'", TextView.class);
    target.cardOrganizer = Utils.findRequiredViewAsType(source, R.id.cardOrganizer, "field 'cardOrganizer'", CardView.class);
    target.layOrganizerDetail = Utils.findRequiredViewAsType(source, R.id.layOrganizerDetail, "field 'layOrganizerDetail'", LinearLayout.class);
    target.cardTournament = Utils.findRequiredViewAsType(source, R.id.cardTournament, "field 'cardTournament'", CardView.class);
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.cardShare, "field 'cardShare'", CardView.class);
    target.cardFindEcosystem = Utils.findRequiredViewAsType(source, R.id.cardFindEcosystem, "field 'cardFindEcosystem'", CardView.class);
    target.layTournamentDetail = Utils.findRequiredViewAsType(source, R.id.layTournamentDetail, "field 'layTournamentDetail'", LinearLayout.class);
    target.lnrRating = Utils.findRequiredViewAsType(source, R.id.lnrRating, "field 'lnrRating'", LinearLayout.class);
    target.tvRatings = Utils.findRequiredViewAsType(source, R.id.tvRatings, "field 'tvRatings'", TextView.class);
    target.tvTotalRatings = Utils.findRequiredViewAsType(source, R.id.tvTotalRatings, "field 'tvTotalRatings'", TextView.class);
    target.layAssociations = Utils.findRequiredViewAsType(source, R.id.layAssociations, "field 'layAssociations'", LinearLayout.class);
    target.cardAssociation = Utils.findRequiredViewAsType(source, R.id.cardAssociation, "field 'cardAssociation'", CardView.class);
    target.ivWhatsApp = Utils.findRequiredViewAsType(source, R.id.ivWhatsApp, "field 'ivWhatsApp'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.ivTwitter, "field 'ivTwitter'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Button is likewise the app's own class, so a stock android.widget.Button in the layout would
    // fail the type check.
    target.btnFindEcosystem = Utils.findRequiredViewAsType(source, R.id.btnFindEcosystem, "field 'btnFindEcosystem'", Button.class);
    target.imgOrganiserArrow = Utils.findRequiredViewAsType(source, R.id.imgOrganiserArrow, "field 'imgOrganiserArrow'", ImageView.class);
    target.cardQrCode = Utils.findRequiredViewAsType(source, R.id.cardQrCode, "field 'cardQrCode'", CardView.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.ivFullScreen, "field 'ivFullScreen'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after the shared
    // reference is dropped on the next lines.
    TournamentAboutUsFragment target = this.target;
    // A second call finds the reference already null and throws, so the owner must call unbind at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the detached views be garbage collected while the fragment object
    // lives on; every field assigned in the constructor is cleared here, so a field added there
    // needs a matching line in this list.
    target.web = null;
    target.cardAbout = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvAboutUsShare = null;
    target.tvDetail = null;
    target.tvOrganizerName = null;
    target.tvOrganizerLocation = null;
    target.tvOrganizerTournamentCount = null;
    target.ivImage = null;
    target.ivAddOvelay = null;
    target.tvCircleOverlayButton = null;
    target.cardOrganizer = null;
    target.layOrganizerDetail = null;
    target.cardTournament = null;
    target.cardShare = null;
    target.cardFindEcosystem = null;
    target.layTournamentDetail = null;
    target.lnrRating = null;
    target.tvRatings = null;
    target.tvTotalRatings = null;
    target.layAssociations = null;
    target.cardAssociation = null;
    target.ivWhatsApp = null;
    target.ivFacebook = null;
    target.ivTwitter = null;
    target.ivMore = null;
    target.btnFindEcosystem = null;
    target.imgOrganiserArrow = null;
    target.cardQrCode = null;
    target.ivFullScreen = null;
    target.ivShare = null;
    target.ivQrCode = null;
  }
}
