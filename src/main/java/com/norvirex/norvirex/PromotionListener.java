package com.norvirex.norvirex;

import com.norvirex.norvirex.model.Sponsor;

/** Hears that a sponsor promotion card was shown in a match list. */
public interface PromotionListener {
    void onPromotionClicked(Sponsor sponsor);
}
