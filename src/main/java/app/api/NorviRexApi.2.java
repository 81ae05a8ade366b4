package app.api;
import com.norvirex.norvirex.api.request.AddRoundsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.request.SetMatchOfficialRequest;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each method builds a Call that does nothing until execute or enqueue is called. A Call runs at
 * most once, so a retry needs clone(). Every reply comes back as a raw JsonObject, so callers read
 * fields by name with no typed model checking them. All methods send the udid header. A null
 * header value is left off the request rather than sent empty.
 */
public interface NorviRexApi {


    @GET("tournament/get-tournament-scoring-settings/{tournamentId}")
    Call<JsonObject> getTournamentScoringSettings(@Header("udid") String udid, @Header("Authorization") String token, @Path("tournamentId") int tournamentId);

    @PUT("chat/player/unblock-player-chat-message/{toId}")
    Call<JsonObject> unblockPlayerChatMessage(@Header("udid") String udid, @Header("Authorization") String token, @Path("toId") int toId);

    @DELETE("marketplace/remove-market-place-data/{id}")
    Call<JsonObject> removeMarketPlaceData(@Header("udid") String udid, @Header("Authorization") String token, @Path("id") int marketId);

    /**
     * Only udid is sent here, with no Authorization header. A null body makes Retrofit throw
     * IllegalArgumentException instead of posting nothing.
     */
    @POST("user/resend-email-otp")
    Call<JsonObject> resendEmailOtp(@Header("udid") String udid, @Body ResendOtpRequest body);

    @GET("scorecard/get-live-streaming-match-summary/{matchId}")
    Call<JsonObject> getLiveStreamingMatchSummary(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId);

    @GET("insights/match/upcoming/v2/get-last-five-matches-results/{matchId}")
    Call<JsonObject> getLastFiveMatchesResults(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId,
                        @Query("teamAId") String teamAId,
                        @Query("teamBId") String teamBId,
                        @Query("teamAName") String teamAName,
                        @Query("teamBName") String teamBName,
                        @Query("noOfOvers") String noOfOvers,
                        @Query("cityId") String cityID,
                        @Query("groundId") String groundId,
                        @Query("ballType") String balltype);

    @GET("youtube/obsticker/get-ticker-streaming-theme-data/{matchId}")
    Call<JsonObject> getTickerStreamingThemeData(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId);

    /**
     * Retrofit turns non-String query values into text with toString, so small coordinates can go
     * out in scientific form. For example, lat 0.0001 is sent as "1.0E-4" and lat 12.5 as "12.5".
     * isActive is a primitive and is always sent.
     */
    @GET("booking/get-live-stream-provider-by-id/{liveStreamProviderId}")
    Call<JsonObject> getLiveStreamProviderById(@Header("udid") String udid, @Header("Authorization") String token, @Path("liveStreamProviderId") int liveStreamProviderId, @Query("lat") double lat, @Query("long") double lng, @Query("isActive") int isActive);

    @GET("cricpay/get-settle-payment-methods")
    Call<JsonObject> getSettlePaymentMethods(@Header("udid") String udid, @Header("Authorization") String token);

    @GET("videoanalysis/get-batch-list/{associationId}")
    Call<JsonObject> getBatchList(@Header("udid") String udid, @Header("Authorization") String token, @Path("associationId") int associationId, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @GET("survey/get-survey-detail-by-id/{quizId}")
    Call<JsonObject> getSurveyDetailById(@Header("udid") String udid, @Header("Authorization") String token, @Path("quizId") int quizId);

    /**
     * The four ids are primitives placed in the path. A 0 is sent as "0", not skipped.
     */
    @GET("leaderboard/badge/get-badge-leaderboard/{countryId}/{stateId}/{cityId}/{id}")
    Call<JsonObject> getBadgeLeaderboard(@Header("udid") String udid, @Header("Authorization") String token, @Path("countryId") int countryId, @Path("stateId") int stateId, @Path("cityId") int cityId, @Path("id") int id, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);


    @GET("booking/get-booking-app-ground-filter-data")
    Call<JsonObject> getBookingAppGroundFilterData(@Header("udid") String udid, @Header("Authorization") String token);

    // Association Search teams
    @GET("team/search-teams/{association_id}/{name}")
    Call<JsonObject> searchAssociationTeams(@Header("udid") String udid, @Header("Authorization") String token, @Path("association_id") String associationID, @Path("name") String name, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @GET("insights/scorecard/get-match-scorecard-insights-bowler-data/{matchId}/{inning}/{playerId}")
    Call<JsonObject> getMatchScorecardInsightsBowlerData(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Path("inning") int inning, @Path("playerId") int playerId);

    /**
     * cancelType is a String path segment and is percent-encoded. A DELETE here sends no body.
     */
    @DELETE("booking/cancel-slot/{priceConfigId}/{dayConfigId}/{cancelType}")
    Call<JsonObject> cancelSlot(@Header("udid") String udid, @Header("Authorization") String token, @Path("priceConfigId") int priceConfigId, @Path("dayConfigId") int dayConfigId, @Path("cancelType") String cancelType);

    @POST("match/set-match-official")
    Call<JsonObject> setMatchOfficial(@Header("udid") String udid, @Header("Authorization") String token, @Body SetMatchOfficialRequest body);

    @GET("highlights/get-feed-highlights")
    Call<JsonObject> getFeedHighlights(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @POST("tournament/add-tournament-round")
    Call<JsonObject> addTournamentRound(@Header("udid") String udid, @Header("Authorization") String token, @Body AddRoundsToTournamentRequestKt body);

    /**
     * The query names mix "cityid", "inning_type" and "associationId" styles. They are sent
     * exactly as written, so changing their case or spelling changes what the server receives.
     * There is no pagesize here, unlike most paged calls.
     */
    @GET("match/get-my-matches")
    Call<JsonObject> getMyMatches(@Header("udid") String udid, @Header("Authorization") String token, @Query("cityid") String cityId, @Query("teamid") String teamId, @Query("tournamentid") String tournamentId, @Query("inning_type") String inningType, @Query("ball_type") String ballType, @Query("other_filter_type") String otherFilterType, @Query("associationId") String association_id, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("screen_location") String screenLocation);

    /**
     * The body is a raw JsonObject serialized as it is, so field names and types are not checked
     * on the client.
     */
    @POST("match/set-match-power-play-new")
    Call<JsonObject> setMatchPowerPlay(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    @POST("user/verify-otp-delete-user")
    Call<JsonObject> verifyOtpDeleteUser(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    @GET("player/get-user-profile/{userId}")
    Call<JsonObject> getUserProfile(@Header("udid") String udid, @Header("Authorization") String token, @Path("userId") int userId);

    @PUT("match/set-match-start-inning")
    Call<JsonObject> setMatchStartInning(@Header("udid") String udid, @Header("Authorization") String token, @Body SetMatchStartInningRequest body);

    /**
     * The search text is a path segment, so an empty string leaves an empty segment and changes
     * the URL shape. Spaces and "/" are percent-encoded.
     */
    @GET("team/team-quick-search/{name}")
    Call<JsonObject> teamQuickSearch(@Header("udid") String udid, @Header("Authorization") String token, @Path("name") String query, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @POST("newsfeed/news-feed-comment-reaction/{id}/{type}")
    Call<JsonObject> newsFeedCommentReaction(@Header("udid") String udid, @Header("Authorization") String token, @Path("id") String feedId, @Path("type") String type);

    @GET("insights/get-insights-history/{type}")
    Call<JsonObject> getInsightsHistory(@Header("udid") String udid, @Header("Authorization") String token, @Path("type") String type, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    // Upcoming - Analyze Bowler
    @GET("insights/match/upcoming/v2/get-analyze-bowlers-list/{matchId}")
    Call<JsonObject> getAnalyzeBowlersList(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Query("teamAId") String teamAId, @Query("teamBId") String teamBId, @Query("teamAName") String teamAName, @Query("teamBName") String teamBName, @Query("noOfOvers") String noOfOvers, @Query("cityId") String cityId, @Query("groundId") String groundId, @Query("ballType") String ballType);

    @GET("insights/get-my-network-tournament-data")
    Call<JsonObject> getMyNetworkTournamentData(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @GET("match/get-match-scoring-settings/{matchId}")
    Call<JsonObject> getMatchScoringSettings(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId);

    /**
     * filterType is part of the path and must be non-null. The String query filters after it may
     * be null and are then left out.
     */
    @GET("player/get-player-award-new/{playerId}/{filterType}")
    Call<JsonObject> getPlayerAwards(@Header("udid") String udid, @Header("Authorization") String token, @Path("playerId") int playerId, @Path("filterType") String filterType, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("associationId") String associationId, @Query("matchCategoryId") String matchCategoryId, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @POST("marketplace/add-update-market-brand-custom-ad")
    Call<JsonObject> addUpdateMarketBrandCustomAd(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    /**
     * This call carries no Authorization header, only udid and the JSON body.
     */
    @POST("user/verify-mobile-otp-without-user")
    Call<JsonObject> verifyMobileOtpWithoutUser(@Header("udid") String udid, @Body JsonObject jsonObject);

    @PUT("player/update-player")
    Call<JsonObject> updatePlayer(@Header("udid") String udid, @Header("Authorization") String token, @Body UpdatePlayerRequest body);

    @GET("insights/tournament/get-tournament-scores/{tournamentId}/{groundId}")
    Call<JsonObject> getTournamentScores(@Header("udid") String udid, @Header("Authorization") String token, @Path("tournamentId") int tournamentId, @Path("groundId") String groundId, @Query("teamId") String teamId);

    /**
     * Both values go in the query string and the body is empty. is_free_post is a primitive and
     * always sent, while a null postedDate is omitted.
     */
    @POST("marketplace/active-market-place/{marketPlaceId}")
    Call<JsonObject> activateMarketPlace(@Header("udid") String udid, @Header("Authorization") String token, @Path("marketPlaceId") int marketPlaceId, @Query("is_free_post") int is_free_post, @Query("posted_date") String postedDate);

    @GET("booking/get-shop-cities")
    Call<JsonObject> getShopCities(@Header("udid") String udid, @Header("Authorization") String token);

    @GET("marketplace/get-seller-mini-profile/{sellerId}")
    Call<JsonObject> getSellerMiniProfile(@Header("udid") String udid, @Header("Authorization") String token, @Path("sellerId") int sellerId);

    @GET("insights/team/compare/get-team-compare-types-of-run-scored/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareTypesOfRunScored(@Header("udid") String udid, @Header("Authorization") String token, @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);

    @POST("user/v2/send-user-email-otp")
    Call<JsonObject> sendUserEmailOtp(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    @GET("match/get-match-bonus-point-popup-detail/{matchId}")
    Call<JsonObject> getMatchBonusPointPopupDetail(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId);

    /**
     * teamId is boxed, but a null path value makes Retrofit throw IllegalArgumentException before
     * any request goes out. It must be non-null even though the type allows null. Null String
     * query values after it are simply dropped.
     */
    @GET("team/get-team-member/{teamId}")
    Call<JsonObject> getTeamMember(@Header("udid") String udid, @Header("Authorization") String token, @Path("teamId") Integer teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("year") String year, @Query("tournamentCategory") String tournamentCategory);

    @GET("player/get-player-gamification/{playerId}")
    Call<JsonObject> getPlayerGamification(@Header("udid") String udid, @Header("Authorization") String token, @Path("playerId") int playerId, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @POST("tournament/save-choose-your-role-details")
    Call<JsonObject> saveChooseYourRoleDetails(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    /**
     * mediaId is a String segment and is percent-encoded before sending.
     */
    @DELETE("booking/remove-ground-media/{mediaId}")
    Call<JsonObject> removeGroundMedia(@Header("udid") String udid, @Header("Authorization") String token, @Path("mediaId") String mediaId);

    @GET("booking/get-live-stream-provider-cities")
    Call<JsonObject> getLiveStreamProviderCities(@Header("udid") String udid, @Header("Authorization") String token);

    /**
     * Every filter except playerId is an optional String query value that is dropped when null.
     */
    @GET("insights/player/get-bowler-extras/{playerId}")
    Call<JsonObject> getBowlerExtras(@Header("udid") String udid, @Header("Authorization") String token, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    @GET("insights/get-player-faceoff-bowling-insights/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerFaceoffBowlingInsights(@Header("udid") String udid, @Header("Authorization") String token, @Path("playerId") int playerId, @Path("secondPlayerId") int secondPlayerId);

    @GET("search/global-recent-search-all/{type}")
    Call<JsonObject> getGlobalRecentSearchAll(@Header("udid") String udid, @Header("Authorization") String token, @Path("type") String type);

    /**
     * Like the comment-reaction call, this POST carries no body. id and type travel only in the
     * path, so a null for either throws before sending.
     */
    @POST("newsfeed/newsfeed-bookmark/{id}/{type}")
    Call<JsonObject> newsfeedBookmark(@Header("udid") String udid, @Header("Authorization") String token, @Path("id") String feedId, @Path("type") String type);

    @POST("booking/services-contact-log")
    Call<JsonObject> servicesContactLog(@Header("udid") String udid, @Header("Authorization") String token, @Body ServicesContactLogRequest body);

    /**
     * The inning argument is sent under the query name "matchInning", not "inning".
     */
    @GET("insights/match/past/get-match-top-batters/{matchId}")
    Call<JsonObject> getMatchTopBatters(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Query("matchInning") int inning);

    @GET("association/get-your-web-static-content/{associationId}/{type}")
    Call<JsonObject> getWebStaticContent(@Header("udid") String udid, @Header("Authorization") String token, @Path("associationId") int associationId, @Path("type") String type, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @GET("insights/tournament/get-tournament-filters/{tournamentId}")
    Call<JsonObject> getTournamentInsightsFilters(@Header("udid") String udid, @Header("Authorization") String token, @Path("tournamentId") int tournamentId);

    /**
     * isBlock is an int placed in the path as its decimal text, so the server receives the number,
     * not a boolean word.
     */
    @PUT("player/block-unblock-follower-player/{playerId}/{isBlock}")
    Call<JsonObject> blockUnblockFollowerPlayer(@Header("udid") String udid, @Header("Authorization") String token, @Path("playerId") int playerId, @Path("isBlock") int isBlock);

    /**
     * Seven path segments must all be non-null. The int ids are sent as decimal text, so 0 appears
     * as "0" in the path.
     */
    @GET("leaderboard/global/get-global-batting-leaderboard/{year}/{ballType}/{overSlot}/{countryId}/{stateId}/{cityId}/{type}")
    Call<JsonObject> getGlobalBattingLeaderboard(@Header("udid") String udid, @Header("Authorization") String token, @Path("year") String year, @Path("ballType") String ballType, @Path("overSlot") String overSlot,
                        @Path("countryId") int countryId, @Path("stateId") int stateId, @Path("cityId") int cityId, @Path("type") String type, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @GET("insights/get-my-network-ground-data")
    Call<JsonObject> getMyNetworkGroundData(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @DELETE("tournament/delete-tournament-round/{tournamentRoundMappingId}")
    Call<JsonObject> deleteTournamentRound(@Header("udid") String udid, @Header("Authorization") String token, @Path("tournamentRoundMappingId") int tournamentRoundMappingId);

    @GET("insights/scorecard/get-batting-position-wise-wickets-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getBattingPositionWiseWicketsChart(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Path("inning") int inning, @Path("playerId") int playerId);

    /**
     * All five segments are primitives, so none can be null. The two flags go out as their decimal
     * values.
     */
    @POST("match/add-player-in-match-playing-squad/{matchId}/{teamId}/{playerId}/{isSubstitute}/{isImpactSubstitute}")
    Call<JsonObject> addPlayerInMatchPlayingSquad(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Path("teamId") int teamId, @Path("playerId") int playerId, @Path("isSubstitute") int isSubstitute, @Path("isImpactSubstitute") int isImpactSubstitute);

    @PUT("booking/set-eco-system-publish/{id}/{type}")
    Call<JsonObject> setEcoSystemPublish(@Header("udid") String udid, @Header("Authorization") String token, @Path("id") int id, @Path("type") String type);

    /**
     * matchId, teamId and inning are Strings here, unlike the int ids elsewhere. An empty string
     * leaves an empty segment, and null throws.
     */
    @GET("postmatchedit/get-over-commentary/{matchId}/{teamId}/{inning}")
    Call<JsonObject> getOverCommentary(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") String matchId, @Path("teamId") String teamId, @Path("inning") String inning);

    @GET("leaderboard/global/get-global-leaderboard-filter")
    Call<JsonObject> getGlobalLeaderboardFilter(@Header("udid") String udid, @Header("Authorization") String token);

    @GET("match/get-match-official/{matchId}")
    Call<JsonObject> getMatchOfficial(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId);

    /**
     * The String filters can be omitted with null. typeOfMatch, ballType, locationId and teamId
     * are primitives and always appear in the URL, even at 0.
     */
    @GET("leaderboard/get-bowling-leaderboard")
    Call<JsonObject> getBowlingLeaderboard(@Header("udid") String udid, @Header("Authorization") String token, @Query("associationid") String associationID, @Query("tournamentid") String tournamentid, @Query("yearId") String yearId, @Query("typeofmatch") int typeOfMatch, @Query("balltype") int ballType, @Query("locationid") int locationId, @Query("teamId") int teamId, @Query("tournamentCategory") String tournamentCategory, @Query("filter") String filterKey, @Query("bowling_skill") String bowlingSkill, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @GET("match/get-match-power-play-new/{match_id}/{inning}")
    Call<JsonObject> getMatchPowerPlay(@Header("udid") String udid, @Header("Authorization") String token, @Path("match_id") int matchId, @Path("inning") int inningId);

    /**
     * A PUT with no parameters at all sends only the two headers and an empty body.
     */
    @PUT("gamification/set-newly-achieve-gamification-is-view")
    Call<JsonObject> setNewlyAchievedGamificationViewed(@Header("udid") String udid, @Header("Authorization") String token);

    /**
     * The URL has cityId before tournamentId while the arguments list tournamentId first. Binding
     * goes by name, so callers must pass tournamentId first as the signature says, not in the
     * URL's order.
     */
    @GET("adsponsor/get-ad-sponsor-details-new/{cityId}/{tournamentId}")
    Call<JsonObject> getAdSponsorDetails(@Header("udid") String udid, @Header("Authorization") String token, @Path("tournamentId") int tournamentId, @Path("cityId") int cityId);

    @GET("insights/landingscreen/get-paywall-screen-data/{type}")
    Call<JsonObject> getPaywallScreenData(@Header("udid") String udid, @Header("Authorization") String token, @Path("type") String type);

    @GET("looking/get-my-looking-inactive-for-feed")
    Call<JsonObject> getMyLookingInactiveForFeed(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @GET("newsfeed/get-news-feed-comment/{id}")
    Call<JsonObject> getNewsFeedComments(@Header("udid") String udid, @Header("Authorization") String token, @Path("id") String id, @Query("pageno") Long pageno, @Query("datetime") Long datetime);

    @GET("insights/get-insights-what-you-get-data")
    Call<JsonObject> getInsightsWhatYouGetData(@Header("udid") String udid, @Header("Authorization") String token);

    @POST("match/check-live-stream-going-on-for-match")
    Call<JsonObject> checkLiveStreamGoingOnForMatch(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    /**
     * The typed body is serialized by the converter set on the Retrofit instance.
     */
    @PUT("youtube/update-live-streaming-payment-status")
    Call<JsonObject> updateLiveStreamingPaymentStatus(@Header("udid") String udid, @Header("Authorization") String token, @Body UpdatePaymentRequestKt body);

    @GET("insights/match/upcoming/get-analyse-batsman-data/{matchId}/{teamAId}/{teamBId}")
    Call<JsonObject> getAnalyseBatsmanData(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);

    @GET("gamification/get-gamification-detail/{gamificationId}")
    Call<JsonObject> getGamificationDetail(@Header("udid") String udid, @Header("Authorization") String token, @Path("gamificationId") int gamificationId, @Query("ballType") String ballType, @Query("city") String city, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    /**
     * The argument is named gson but is a plain JsonObject body, sent as it is.
     */
    @POST("tournament/add-tournament-ground")
    Call<JsonObject> addTournamentGround(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject gson);

    /**
     * The Java name changeType binds to "{type}". isChildAssociationRequired is a primitive and is
     * always sent.
     */
    @GET("match/get-matches-filter/{type}")
    Call<JsonObject> getMatchesFilter(@Header("udid") String udid, @Header("Authorization") String token, @Path("type") int changeType, @Query("filterType") String filterType, @Query("associationid") String associationId, @Query("isChildAssociationRequired") int isChildAssociationRequired);

    @GET("booking/get-my-other-service-provider-detail/{type}")
    Call<JsonObject> getMyOtherServiceProviderDetail(@Header("udid") String udid, @Header("Authorization") String token, @Path("type") String role);

    @POST("user/verify-add-mobile-number-otp")
    Call<JsonObject> verifyAddMobileNumberOtp(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    @POST("cricpay/send-expense-notification")
    Call<JsonObject> sendExpenseNotification(@Header("udid") String udid, @Header("Authorization") String token, @Body JsonObject jsonObject);

    @GET("youtube/obsticker/get-ticker-streaming-landing-data/{matchId}")
    Call<JsonObject> getTickerStreamingLandingData(@Header("udid") String udid, @Header("Authorization") String token, @Path("matchId") int matchId, @Query("language") String language);

    @GET("looking/get-my-looking-active-for-feed")
    Call<JsonObject> getMyLookingActiveForFeed(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

    @GET("videoanalysis/get-batch-player-list/{batchId}")
    Call<JsonObject> getBatchPlayerList(@Header("udid") String udid, @Header("Authorization") String token, @Path("batchId") int batchId, @Query("pageno") Long pageno, @Query("datetime") Long datetime, @Query("pagesize") int pagesize);

}
