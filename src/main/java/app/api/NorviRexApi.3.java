package app.api;

import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

// Retrofit endpoint declarations for sponsors, player and team insights, bookings,
// marketplace, news feed and sign-in.
public interface NorviRexApi {
    /**
     * Each method returns a Retrofit Call that can run only once, through execute or enqueue, so a
     * retry needs clone. A header whose value is null is left out of the request, so a null
     * authorization sends the call without it. A null Query value is also dropped, but a null Path
     * value makes Retrofit throw before anything is sent. Here tournamentId and sponsorId are
     * primitive ints and are always in the query.
     */
    @GET("tournament/update-sponsor-viewer")
    Call<JsonObject> updateSponsorViewer(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("tournament_id") int tournamentId, @Query("type") String type, @Query("sponsor_id") int sponsorId);

    @GET("sqs/get-sqs-text")
    Call<JsonObject> getSqsText(@Header("udid") String udid, @Header("Authorization") String authorization);

    /**
     * pageNo and dateTime are boxed Longs, so a caller can pass null to leave both out of the URL.
     * teamId is a String path value and must not be null.
     */
    @GET("team/record/get-champion-and-runner-up/{teamId}")
    Call<JsonObject> getChampionAndRunnerUp(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("teamId") String teamId, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime);

    /**
     * The placeholder "tournament_id" must match the Path name character for character.
     */
    @GET("tournament/get-tournament-detail/{tournament_id}")
    Call<JsonObject> getTournamentDetail(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournament_id") int tournamentId);

    @GET("staticcontent/get-power-promote-page-data-new")
    Call<JsonObject> getPowerPromotePageData(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("language") String language);

    /**
     * Each null filter is left out of the query. An empty string is still sent as the key with no
     * value.
     */
    @GET("player/get-player-stat-ball-type-wise/{playerId}/{statType}")
    Call<JsonObject> getPlayerStatBallTypeWise(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Path("statType") String statType, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("tournamentCategory") String tournamentCategory, @Query("associationId") String associationId, @Query("matchCategoryId") String matchCategoryId);

    /**
     * type and associationId are dropped when null, while pageSize is always sent.
     */
    @GET("team/get-my-opponent-teams")
    Call<JsonObject> getMyOpponentTeams(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("type") String type, @Query("associationId") String associationId, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime, @Query("pagesize") int pageSize);

    @GET("marketplace/get-marketplace-brand-ad-info/{marketPlaceAdId}")
    Call<JsonObject> getMarketplaceBrandAdInfo(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("marketPlaceAdId") int marketPlaceAdId);

    @GET("cricpay/get-settled-expense-list")
    Call<JsonObject> getSettledExpenseList(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime);

    /**
     * This POST has no Body, so Retrofit sends an empty request body.
     */
    @POST("user/signout")
    Call<JsonObject> signOut2(@Header("udid") String udid, @Header("Authorization") String authorization);

    @GET("payment/get-payment-screen-setting")
    Call<JsonObject> getPaymentScreenSetting(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("featureType") String featureType);

    @GET("newsfeed/get-news-feed-like-player/{id}")
    Call<JsonObject> getNewsFeedLikePlayers(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") String id);

    @GET("staticcontent/get-insights-education-videos")
    Call<JsonObject> getInsightsEducationVideos(@Header("udid") String udid, @Header("Authorization") String authorization);

    @DELETE("notifications/remove-notification/{notificationId}")
    Call<JsonObject> removeNotification(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("notificationId") int notificationId);

    @POST("special/apply-coupon-code-vas")
    Call<JsonObject> applyCouponCodeVas(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @GET("graph/get-match-type-of-run-data/{matchId}")
    Call<JsonObject> getMatchTypeOfRunData(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId);

    @GET("insights/scorecard/get-match-scorecard-insights-batsman-data/{matchId}/{inning}/{playerId}")
    Call<JsonObject> getMatchScorecardBatsmanInsights(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("inning") int inning, @Path("playerId") int playerId);

    /**
     * afterSelectionScreenFlag is a primitive int and is always in the query.
     */
    @GET("youtube/obsticker/get-how-to-use-ticker-data/{matchId}/{themeType}")
    Call<JsonObject> getHowToUseTickerData(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("themeType") String themeType, @Query("afterSelectionScreenFlag") int afterSelectionScreenFlag);

    /**
     * The placeholder is spelled "tournamentid" and must match the Path name exactly. A mismatch
     * makes Retrofit throw IllegalArgumentException when it first parses the method.
     */
    @GET("tournament/get-tournament-standing/{tournamentid}")
    Call<JsonObject> getTournamentStanding(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentid") int tournamentId);

    @GET("insights/match/past/get-player-against-bowlers/{matchId}/{batterPlayerId}")
    Call<JsonObject> getPlayerAgainstBowlers(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("batterPlayerId") int batterPlayerId);

    @GET("booking/check-ground-lat-long/{groundId}")
    Call<JsonObject> checkGroundLatLong(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("groundId") String groundId);

    @GET("newsfeed/get-news-feed-comment-replies/{feedId}")
    Call<JsonObject> getNewsFeedCommentReplies(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("feedId") String feedId, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime);

    /**
     * name is a path segment that is not marked encoded. Retrofit percent-encodes spaces, slashes
     * and other reserved characters, so the whole search text stays one segment.
     */
    @GET("marketplace/search-marketplace-tag/{name}")
    Call<JsonObject> searchMarketplaceTag(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("name") String name);

    /**
     * All six path segments are required. The ints are always rendered as decimal, so a zero id
     * still produces a literal 0 segment.
     */
    @GET("leaderboard/global/get-global-leaderboard-banner/{year}/{ballType}/{countryId}/{stateId}/{cityId}/{type}")
    Call<JsonObject> getGlobalLeaderboardBanner(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("year") int year, @Path("ballType") String ballType, @Path("countryId") int countryId, @Path("stateId") int stateId, @Path("cityId") int cityId, @Path("type") String type);

    @POST("player/add-player-profile-public-filter")
    Call<JsonObject> addPlayerProfilePublicFilter(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @DELETE("tournament/remove-tournament-scheduled-matches/{tournamentId}")
    Call<JsonObject> removeTournamentScheduledMatches(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId);

    /**
     * This PUT has no Body, so an empty body is sent.
     */
    @PUT("chat/player/block-player-chat-message/{toId}")
    Call<JsonObject> blockPlayerChatMessage(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("toId") int toId);

    /**
     * This takes the same filter set as the other player insight calls. Null filters are omitted
     * from the URL.
     */
    @GET("insights/player/get-player-batting-current-form/{playerId}")
    Call<JsonObject> getPlayerBattingCurrentForm(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    /**
     * This PUT has no Body, so Retrofit sends an empty one. Both teamId and flag are int path
     * segments and are always present.
     */
    @PUT("team/follow-unfollow-team/{teamId}/{flag}")
    Call<JsonObject> followUnfollowTeam(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("teamId") int teamId, @Path("flag") int flag);

    /**
     * The placeholder "player_id" must match its Path name. The route segment is sent exactly as
     * spelled.
     */
    @GET("player/get-player-profile-progres/{player_id}")
    Call<JsonObject> getPlayerProfileProgress(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("player_id") int playerId);

    /**
     * The filters behave as in the batting form call: null drops the key.
     */
    @GET("insights/player/get-player-bowling-current-form/{playerId}")
    Call<JsonObject> getPlayerBowlingCurrentForm(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    @POST("insights/tshirtoffer/add-tshirt-payment")
    Call<JsonObject> addTshirtPayment(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @DELETE("cricinsightspayment/remove-user-registered-device/{id}")
    Call<JsonObject> removeRegisteredDevice(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") int id);

    @GET("booking/get-coaching-center-media/{centerId}")
    Call<JsonObject> getCoachingCenterMedia(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("centerId") int centerId);

    /**
     * playerName is percent-encoded into a single segment, as in the tag search. A null pageNo or
     * dateTime is left out of the query.
     */
    @GET("tournament/search-tournament-players/{tournamentId}/{playerName}")
    Call<JsonObject> searchTournamentPlayers(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId, @Path("playerName") String playerName, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime);

    /**
     * This takes two player ids, both as int path segments, plus the shared filter set.
     */
    @GET("insights/player/compare/get-player-compare-fielding-insights/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerCompareFieldingInsights(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Path("secondPlayerId") int secondPlayerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    /**
     * The placeholder "match_id" must match the Path name exactly.
     */
    @GET("match/get-match-type/{match_id}")
    Call<JsonObject> getMatchType(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("match_id") int matchId);

    @PUT("notifications/update-notifications-settings-for-user")
    Call<JsonObject> updateNotificationSettings(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    /**
     * The URL puts playerId before inning, while the signature lists inning first. Retrofit fills
     * placeholders by name, not position, so callers must follow this signature's order. Both are
     * ints, so swapped values would still compile and fetch the wrong data.
     */
    @GET("insights/scorecard/get-performance-against-bowling-types-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getPerformanceAgainstBowlingTypes(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("inning") int inning, @Path("playerId") int playerId);

    /**
     * There is no Authorization header: only udid and the JSON body go out.
     */
    @POST("user/send-mobile-otp-without-user")
    Call<JsonObject> sendMobileOtpWithoutUser2(@Header("udid") String udid, @Body JsonObject jsonObject);

    @POST("tournament/set-reason-for-not-registering-tournament")
    Call<JsonObject> setReasonForNotRegistering(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    /**
     * A POST with no Body makes Retrofit send an empty request body, and the paging values go in
     * the query string. pageSize is a primitive int and is always sent. A null pageNo or dateTime
     * is left out.
     */
    @POST("chat/player/get-player-chat-list-conversation")
    Call<JsonObject> getPlayerChatList2(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime, @Query("pagesize") int pageSize);

    /**
     * teamId is a String path value and must be non-null. year and the other filters are query
     * strings that are dropped when null.
     */
    @GET("insights/get-team-stat-insights/{teamId}")
    Call<JsonObject> getTeamStatInsights(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("year") String year, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter);

    @GET("tournament/sponsor/get-tournament-sponsor-data-by-tournament-id/{tournamentId}")
    Call<JsonObject> getTournamentSponsorData(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId);

    /**
     * type is an int path segment, so it is always rendered as a decimal number.
     */
    @GET("scoring/get-sync-scoring-data/{match_id}/{type}")
    Call<JsonObject> getSyncScoringData(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("match_id") int matchId, @Path("type") int type);

    @GET("insights/get-purchase-pro-popup-data")
    Call<JsonObject> getPurchaseProPopupData(@Header("udid") String udid, @Header("Authorization") String authorization);

    /**
     * marketBrandId is a primitive int, so it is always in the query.
     */
    @GET("marketplace/get-market-related-feeds/{marketPlaceId}")
    Call<JsonObject> getMarketRelatedFeeds(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("marketPlaceId") int marketPlaceId, @Query("marketBrandId") int marketBrandId);

    @POST("player/join-player-to-team")
    Call<JsonObject> joinPlayerToTeam(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    /**
     * This is the only call here with neither udid nor Authorization. The content-type header is
     * fixed by the annotation and is sent even though a GET carries no body.
     */
    @GET("cms/get-faq")
    @Headers({"content-type: application/json"})
    Call<JsonObject> getFaq();

    @POST("dls/get-dls-target")
    Call<JsonObject> getDlsTarget(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    /**
     * This PUT has no Body, so an empty body is sent. id and type are String path values and must
     * be non-null.
     */
    @PUT("story/save-story/{id}/{type}")
    Call<JsonObject> saveStory(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") String id, @Path("type") String type);

    /**
     * This POST has no Body, so an empty body is sent. id must be non-null.
     */
    @POST("newsfeed/report-news-feed-comment/{id}")
    Call<JsonObject> reportNewsFeedComment(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") String id);

    /**
     * The path order is tournamentId, groundId, playerId, matchId, then inning, the same as the
     * argument order. filterType is dropped when null.
     */
    @GET("insights/tournament/get-tournament-ground-player-types-of-wicket/{tournamentId}/{groundId}/{playerId}/{matchId}/{inning}")
    Call<JsonObject> getTournamentWicketTypes(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId, @Path("groundId") int groundId, @Path("playerId") int playerId, @Path("matchId") int matchId, @Path("inning") int inning, @Query("filterType") String filterType);

    /**
     * The filters are the shared player insight set, and null values are omitted.
     */
    @GET("insights/player/get-batting-position-insight/{playerId}")
    Call<JsonObject> getBattingPositionInsight(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    @GET("cms/get-invitee-data")
    Call<JsonObject> getInviteeData(@Header("udid") String udid, @Header("Authorization") String authorization);

    @GET("booking/rating/rating-information-by-type/{id}/{type}")
    Call<JsonObject> getRatingInformationByType(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") int id, @Path("type") String type);

    /**
     * All matchup values are query strings, and any null one is left out.
     */
    @GET("insights/match/upcoming/v2/get-highest-scores/{matchId}")
    Call<JsonObject> getHighestScores(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Query("teamAId") String teamAId, @Query("teamBId") String teamBId, @Query("teamAName") String teamAName, @Query("teamBName") String teamBName, @Query("noOfOvers") String noOfOvers, @Query("cityId") String cityId, @Query("groundId") String groundId, @Query("ballType") String ballType);

    @POST("booking/cancel-booking-by-owner")
    Call<JsonObject> cancelBookingByOwner(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    /**
     * This POST has no Body, so an empty body is sent. The name in the path is percent-encoded.
     */
    @POST("feed/get-tag-user/{name}")
    Call<JsonObject> getTagUser(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("name") String name);

    /**
     * The header name is sent exactly as written, beside udid. This call carries no Authorization
     * header.
     */
    @POST("user/signin-with-verified-device")
    Call<JsonObject> signInWithVerifiedDevice(@Header("udid") String udid, @Header("6F7DA8DC0AF66B4F815369934D1AF9BF") String signInHeader, @Body JsonObject jsonObject);

    /**
     * Only udid is sent, with no Authorization. lastdatetime is a third boxed Long and is dropped
     * when null, while pageSize is always sent.
     */
    @GET("metadata/get-all-grounds/{cityId}")
    Call<JsonObject> getAllGrounds(@Header("udid") String udid, @Path("cityId") int cityId, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime, @Query("lastdatetime") Long lastDateTime, @Query("pagesize") int pageSize);

    /**
     * is_renew and is_upgrade are primitive ints, so both are always sent.
     */
    @GET("insights/get-pro-drawer-plan-data")
    Call<JsonObject> getProDrawerPlanData(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("is_renew") int isRenew, @Query("is_upgrade") int isUpgrade);

    @GET("team/check-player-player-is-in-team/{teamId}")
    Call<JsonObject> checkPlayerInTeam(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("teamId") String teamId);

    @GET("tournament/get-available-teams-for-group/{tournamentId}/{roundId}")
    Call<JsonObject> getAvailableTeamsForGroup(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId, @Path("roundId") int roundId);

    @GET("youtube/get-tournament-sponsor-and-ground-logo/{tournamentId}/{groundId}")
    Call<JsonObject> getTournamentSponsorAndGroundLogo(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournamentId") int tournamentId, @Path("groundId") int groundId);

    @GET("marketplace/get-marketplace-brand-ad-form-data")
    Call<JsonObject> getMarketplaceBrandAdFormData(@Header("udid") String udid, @Header("Authorization") String authorization);

    @GET("match/get-match-playing-squad/{matchId}")
    Call<JsonObject> getMatchPlayingSquad(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") String matchId);

    /**
     * The body is an UpdatePaymentRequestKt, which the Retrofit instance's converter turns into
     * the request body. Most other bodies here are already JsonObject.
     */
    @PUT("insights/tshirtoffer/update-tshirt-payment")
    Call<JsonObject> updateTshirtPayment(@Header("udid") String udid, @Header("Authorization") String authorization, @Body UpdatePaymentRequestKt updatePaymentRequest);

    @GET("insights/match/live/get-over-wise-runs-comparison-insights/{matchId}")
    Call<JsonObject> getOverWiseRunsComparison(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId);

    @GET("scorecard/get-live-streaming-player-profile-with-stat/{matchId}/{batsmanType}")
    Call<JsonObject> getLiveStreamingPlayerProfile(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("batsmanType") String batsmanType, @Query("filter") String filter);

    @PUT("tournament/sponsor/update-sponsor-payment")
    Call<JsonObject> updateSponsorPayment(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @GET("insights/match/past/get-brilliant-catch/{matchId}")
    Call<JsonObject> getBrilliantCatch(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId);

    @GET("insights/get-player-profile-insights/{playerId}")
    Call<JsonObject> getPlayerProfileInsights(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId);

    /**
     * The filters are the shared player insight set, and null values are omitted.
     */
    @GET("insights/player/get-batting-over-all-stats/{playerId}")
    Call<JsonObject> getBattingOverAllStats(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    /**
     * The filters are the shared player insight set, and null values are omitted.
     */
    @GET("insights/player/get-player-batting-position-wise-wickets/{playerId}")
    Call<JsonObject> getPlayerBattingPositionWiseWickets(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear, @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId, @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    @POST("looking/add-looking-for")
    Call<JsonObject> addLookingFor(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);

    @GET("booking/get-shop-media/{groundId}")
    Call<JsonObject> getShopMedia(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("groundId") int groundId);

    /**
     * Like the other without-user calls, this sends udid and the body but no Authorization.
     */
    @POST("user/v2/resend-email-otp-without-user")
    Call<JsonObject> resendEmailOtpWithoutUser2(@Header("udid") String udid, @Body JsonObject jsonObject);

    /**
     * Only udid and the JSON body are sent, with no Authorization header.
     */
    @POST("user/v2/sign-in-with-otp-less")
    Call<JsonObject> signInWithOtpLess(@Header("udid") String udid, @Body JsonObject jsonObject);

    @GET("marketplace/check-marketplace-country-enable")
    Call<JsonObject> checkMarketplaceCountryEnabled(@Header("udid") String udid, @Header("Authorization") String authorization);

    /**
     * bookingStatus is dropped when null, while pageSize is always sent.
     */
    @GET("booking/get-my-booking-detail-data-by-user-id")
    Call<JsonObject> getMyBookingDetailData(@Header("udid") String udid, @Header("Authorization") String authorization, @Query("bookingStatus") String bookingStatus, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime, @Query("pagesize") int pageSize);

    /**
     * The placeholder "tournament_id" must match the Path name exactly.
     */
    @GET("tournament/tournament-rounds/{tournament_id}")
    Call<JsonObject> getTournamentRounds(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("tournament_id") int tournamentId);

    /**
     * The body is a top-level JSON array, not an object.
     */
    @PUT("newsfeed/set-news-feed-view-and-click")
    Call<JsonObject> setNewsFeedViewAndClick(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonArray jsonArray);

    /**
     * This POST has no Body, so an empty body is sent.
     */
    @POST("newsfeed/remove-news-feed-comment/{id}")
    Call<JsonObject> removeNewsFeedComment(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("id") String id);

    @GET("insights/match/past/get-player-wagon-wheel-in-match/{matchId}/{playerId}")
    Call<JsonObject> getPlayerWagonWheelInMatch(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("matchId") int matchId, @Path("playerId") int playerId);

    /**
     * cityId and type are String path segments and must be non-null. sortBy, pageNo and dateTime
     * are omitted when null.
     */
    @GET("booking/get-services-data/{cityId}/{type}")
    Call<JsonObject> getServicesData(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("cityId") String cityId, @Path("type") String type, @Query("sortBy") String sortBy, @Query("pageno") Long pageNo, @Query("datetime") Long dateTime);

    /**
     * The body is a CheckUserTokenRequest, converted by the Retrofit instance's converter.
     */
    @POST("match/check-user-can-upload-match-media")
    Call<JsonObject> checkUserCanUploadMatchMedia(@Header("udid") String udid, @Header("Authorization") String authorization, @Body CheckUserTokenRequest checkUserTokenRequest);

    /**
     * Unlike the other OTP calls, this one also sends Authorization.
     */
    @POST("user/v2/verify-user-otp")
    Call<JsonObject> verifyUserOtp2(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject jsonObject);
}
