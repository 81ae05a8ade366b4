package api;

import com.norvirex.norvirex.api.request.AddGroupToTournamentRequestKt;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.UpdateSellerProfileRequest;
import com.norvirex.norvirex.api.request.UpdateTossDetailsRequest;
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
 * Retrofit contract for the backend. Every method sends the device id in the "udid" header, and
 * most also send "Authorization", passed through exactly as given with no prefix added here.
 * Retrofit leaves a header out when its value is null, so a null token sends the request without
 * the header rather than failing on the client. Each Call can be executed or enqueued only once;
 * use clone() to retry. A non-2xx reply still arrives as a Response whose body() is null, so
 * callers must check isSuccessful() before reading the JsonObject. Returning JsonObject needs a
 * converter on the Retrofit instance that can produce Gson trees.
 */
public interface ApiService {

    /**
     * matchId is a primitive int formatted into the path, so 0 or a negative id still yields a
     * well-formed URL and is left for the server to reject.
     */
    @GET("graph/get-match-partnership-data/{matchId}")
    Call<JsonObject> getMatchPartnershipData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId);

//    Marketplace
    @GET("marketplace/get-city-with-active-users/{cityIds}")
    Call<JsonObject> getCityWithActiveUsers(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("cityIds") String cityIds);

    /**
     * Only headers are sent, with no path or query values, so the response varies only with the
     * device id and token.
     */
    @GET("booking/get-ground-cities")
    Call<JsonObject> getGroundCities(@Header("udid") String udid, @Header("Authorization") String Authorization);

    /**
     * POST with a free-form JsonObject. No shape is enforced on the client, so the keys must match
     * what the server expects.
     */
    @POST("match/accept-or-reject-scoring-inapp-request")
    Call<JsonObject> acceptOrRejectScoringInappRequest(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * The typed body is serialized by the configured converter. Renaming fields in
     * AddGroupToTournamentRequestKt changes the JSON keys unless they are pinned by annotations in
     * that class.
     */
    @POST("tournament/add-tournament-group-and-teams")
    Call<JsonObject> addTournamentGroupAndTeams(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body AddGroupToTournamentRequestKt jsonObject);

    /**
     * Only the udid header is sent here. This call works without a signed-in user, and it uses the
     * "v2" path, a different endpoint from verifyEmailOtpWithoutUser.
     */
    @POST("user/v2/verify-email-otp-without-user")
    Call<JsonObject> verifyEmailOtpWithoutUserV2(@Header("udid") String udid, @Body JsonObject jsonObject);

    /**
     * PUT with a free-form JsonObject body. Nothing here checks the keys before sending.
     */
    @PUT("booking/set-other-service-provider-view-and-click")
    Call<JsonObject> setOtherServiceProviderViewAndClick(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * Takes no parameters beyond the two headers. Any city or ground filtering is decided by the
     * server.
     */
    @GET("booking/get-booking-app-static-data")
    Call<JsonObject> getBookingAppStaticData(@Header("udid") String udid, @Header("Authorization") String Authorization);

    /**
     * screenType goes in the query string, and null leaves it out entirely.
     */
    @GET("promotion/get-brand-promotion-data")
    Call<JsonObject> getBrandPromotionData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Query("screenType") String screenType);

//    Team Compare
    @GET("insights/team/compare/get-team-compare-extras/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareExtras(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);

//    CricInsight Payment
    @POST("cricinsightspayment/add-cricinsights-payment")
    Call<JsonObject> addCricinsightsPayment(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * Same body shape is accepted as the v2 variant, but this hits the path without "v2". The two
     * methods are not interchangeable, since each server route is separate. No Authorization
     * header is sent.
     */
    @POST("user/verify-email-otp-without-user")
    Call<JsonObject> verifyEmailOtpWithoutUser(@Header("udid") String udid, @Body JsonObject jsonObject);

    /**
     * pageNo and datetime are boxed, so passing null omits them from the URL. The type path value
     * is URL-encoded, so it cannot add extra path segments.
     */
    @GET("match/arrange/history-arrange-match/{type}")
    Call<JsonObject> getHistoryArrangeMatch(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                               @Path("type") String type, @Query("pageno") Long pageNo,
                                               @Query("datetime") Long datetime);

//    Daily Top Performer
    @GET("leaderboard/get-daily-top-performers-award-help-text/{matchId}/{typeCode}")
    Call<JsonObject> getDailyTopPerformersAwardHelpText(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId,
                                            @Path("typeCode") int typeCode);

    /**
     * The language query is optional, and null omits it. matchId is an int path segment, so it is
     * always present.
     */
    @GET("youtube/obsticker/landingscreen/get-ticker-streaming-landing-data/{matchId}")
    Call<JsonObject> getTickerStreamingLandingData2(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId,
                                             @Query("language") String language);

    /**
     * PUT with a free-form JsonObject body, sent as built by the caller.
     */
    @PUT("marketplace/set-market-place-feed-view-and-click")
    Call<JsonObject> setMarketPlaceFeedViewAndClick(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Booking
    @POST("booking/booking-share-message")
    Call<JsonObject> shareBookingMessage(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * Sends only udid and the JSON body. No Authorization header is attached, so no user session
     * is required on the client side.
     */
    @POST("user/v2/send-email-otp-without-user")
    Call<JsonObject> sendEmailOtpWithoutUser2(@Header("udid") String udid, @Body JsonObject jsonObject);

//    Daily Top Performer
    @GET("leaderboard/get-daily-top-performers/{countryId}/{stateId}/{cityId}/{year}/{date}/{ballType}/{overSlot}")
    Call<JsonObject> getDailyTopPerformers(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("countryId") int countryId,
                                                @Path("stateId") int stateId,
                                                @Path("cityId") int cityId,
                                                @Path("year") int year,
                                                @Path("date") String date,
                                                @Path("ballType") String ballType,
                                                @Path("overSlot") String overSlot,
                                                @Query("pageno") Long pageNo,
                                                @Query("datetime") Long datetime);

//    CricPay
    @GET("cricpay/check-for-create-expense-enable-or-not/{teamId}")
    Call<JsonObject> checkCreateExpenseEnabled(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("teamId") int teamId);

    /**
     * The trailing slash in the relative URL is kept, so the request path ends in "/". pageNo and
     * datetime are boxed Long, and null leaves each one out of the query string. pageSize is a
     * primitive int and is always sent, so 0 goes out as "pagesize=0".
     */
    @GET("player/get-my-players/")
    Call<JsonObject> getMyPlayers(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                  @Query("pageno") Long pageNo,
                                  @Query("datetime") Long datetime,
                                  @Query("pagesize") int pageSize);

//    Story
    @POST("story/set-story-impression")
    Call<JsonObject> setStoryImpression(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * PUT with a typed UpdateTossDetailsRequest body. The JSON keys come from that class, not from
     * a JsonObject built at the call site.
     */
    @PUT("match/update-toss-details")
    Call<JsonObject> updateTossDetails(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body UpdateTossDetailsRequest jsonObject);

//    Insight
    @GET("insights/get-player-filter-insights-new/{playerId}")
    Call<JsonObject> getPlayerFilterInsightsNew(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId);

    /**
     * DELETE with both ids in the path and no body. Argument order matters, because both
     * parameters are int and swapping them still compiles.
     */
    @DELETE("match/remove-match-official/{matchId}/{matchOfficialId}")
    Call<JsonObject> removeMatchOfficial(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId, @Path("matchOfficialId") int matchOfficialId);

//    Booking
    @GET("booking/get-slots-data-by-ground-filter-data")
    Call<JsonObject> getSlotsDataByGroundFilterData(@Header("udid") String udid, @Header("Authorization") String Authorization);

//    Tournament
    @GET("tournament/get-tournament-matches-media/{tournament_id}")
    Call<JsonObject> getTournamentMatchesMedia(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("tournament_id") int tournament_id,
                                                @Query("pageno") Long pageNo,
                                                @Query("datetime") Long datetime,
                                                @Query("pagesize") int pageSize);

    /**
     * Sign-in request with no Authorization header. The body is a SigninPinRequest, and its
     * serialized field names become the JSON keys sent.
     */
    @POST("user/user-email-signin-with-pin")
    Call<JsonObject> signinWithEmailPin(@Header("udid") String udid, @Body SigninPinRequest jsonObject);

//    Marketplace
    @POST("marketplace/add-marketplace-payment")
    Call<JsonObject> addMarketplacePayment(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Staticcontent
    @GET("staticcontent/become-verified-team")
    Call<JsonObject> getBecomeVerifiedTeam(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                              @Query("lang") String lang);

//    Highlights
    @GET("highlights/get-highlights-nudge/{match_id}/{player_id}/{type}")
    Call<JsonObject> getHighlightsNudge(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("match_id") int match_id, @Path("player_id") int player_id,
                                                   @Path("type") String type);

    /**
     * Requires Authorization, unlike the without-user OTP endpoints. The request acts on the
     * account behind the supplied token.
     */
    @POST("user/resend-otp-delete-user")
    Call<JsonObject> resendOtpDeleteUser(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Association
    @GET("association/get-association-grounds/{associationId}")
    Call<JsonObject> getAssociationGrounds(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("associationId") int associationId,
                                                    @Query("pageno") Long pageNo,
                                                    @Query("datetime") Long datetime);

//    Gamification
    @GET("gamification/get-match-gamification/{matchId}")
    Call<JsonObject> getMatchGamification(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId);

    /**
     * gamificationId is an int path segment and cannot be null.
     */
    @GET("gamification/get-gamification-info/{gamificationId}")
    Call<JsonObject> getGamificationInfo(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("gamificationId") int gamificationId);

//    Media
    @GET("media/get-live-stream-provider-default-media/{type}")
    Call<JsonObject> getLiveStreamProviderDefaultMedia(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                                              @Path("type") String type);

    /**
     * matchId fills the single path segment. There are no optional query parameters.
     */
    @GET("insights/match/upcoming/get-match-details/{matchId}")
    Call<JsonObject> getUpcomingMatchDetails(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId);

//    Notifications
    @GET("notifications/get-notifications-settings-by-category/{subCategoryId}")
    Call<JsonObject> getNotificationsSettingsByCategory(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("subCategoryId") int subCategoryId);

    /**
     * Needs the Authorization header, unlike verifyEmailOtp and the "without-user" OTP calls that
     * share the same "verify-email-otp" wording.
     */
    @POST("user/v2/verify-user-email-otp")
    Call<JsonObject> verifyUserEmailOtp2(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Staticcontent
    @GET("staticcontent/get-report-user-reasons")
    Call<JsonObject> getReportUserReasons(@Header("udid") String udid, @Header("Authorization") String Authorization);

//    Other
    @GET("other/get-home-data/{cityId}")
    Call<JsonObject> getHomeData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("cityId") int cityId);

//    Booking
    @GET("booking/get-booking-app-range-list/{bookingappgroundId}")
    Call<JsonObject> getBookingAppRangeList(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("bookingappgroundId") int bookingappgroundId,
                                                  @Query("pageno") Long pageNo,
                                                  @Query("datetime") Long datetime,
                                                  @Query("pagesize") int pageSize);


    /**
     * matchInning is a primitive int, so it is always sent. Unlike the String filters on the
     * player insight calls, there is no way to leave it out.
     */
    @GET("insights/match/past/get-bowling-face-off-players/{matchId}")
    Call<JsonObject> getBowlingFaceOffPlayers(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId,
                                                @Query("matchInning") int matchInning);


//    Insight
    @GET("insights/player/get-bowler-wickets-in-inning/{playerId}")
    Call<JsonObject> getBowlerWicketsInInning(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                   @Query("teamId") String teamId,
                                                   @Query("tournamentId") String tournamentId,
                                                   @Query("ballType") String ballType,
                                                   @Query("matchInning") String matchInning,
                                                   @Query("matchOver") String matchOver,
                                                   @Query("matchYear") String matchYear,
                                                   @Query("groundId") String groundId,
                                                   @Query("opponentTeamId") String opponentTeamId,
                                                   @Query("otherFilter") String otherFilter,
                                                   @Query("pitchType") String pitchType);

//    CricStar App
    @GET("cricstar/app/complete-registration/{cricketStarId}")
    Call<JsonObject> completeCricStarRegistration(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("cricketStarId") int cricketStarId,
                                           @Query("language") String language);

//    Match
    @DELETE("match/remove-match-media/{uploadedById}/{mediaId}")
    Call<JsonObject> removeMatchMedia(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                              @Path("uploadedById") int uploadedById,
                                              @Path("mediaId") int mediaId,
                                              @Query("type") String type);

    /**
     * Only headers are sent. The list returned is chosen server-side.
     */
    @GET("youtube/obsticker/get-ticker-list")
    Call<JsonObject> getTickerList(@Header("udid") String udid, @Header("Authorization") String Authorization);

//    Tournament
    @GET("tournament/search-tournament-tag/{name}")
    Call<JsonObject> searchTournamentTag(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("name") String name,
                                              @Query("pageno") Long pageNo,
                                              @Query("datetime") Long datetime,
                                              @Query("pagesize") int pageSize);

//    Insights
    @GET("insights/get-player-bowler-types-of-wickets/{playerId}")
    Call<JsonObject> getPlayerBowlerTypesOfWickets(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                        @Query("ballType") String ballType,
                                                        @Query("matchInning") int matchInning);

//    Scorecard
    @GET("scorecard/get-summary-scorecard/{match_id}")
    Call<JsonObject> getSummaryScorecard(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("match_id") String match_id);

//    Team Compare
    @GET("insights/team/compare/get-team-compare-overall-insights/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareOverallInsights(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);

//    Insights
    @GET("insights/scorecard/get-playing-style-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getPlayingStyleChart(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId, @Path("inning") int inning, @Path("playerId") int playerId);

//    Player
    @GET("player/get-player-profile-mini/{player_id}")
    Call<JsonObject> getPlayerProfileMini(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                              @Path("player_id") int player_id,
                                              @Query("associationId") String associationId);


//    Feed
    @PUT("feed/set-pro-feed-card-view-and-click")
    Call<JsonObject> setProFeedCardViewAndClick(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * The overs value is a String path segment and is URL-encoded. A value like "1-5" passes
     * through as is, while "/" would become "%2F". filterType is optional: null drops it from the
     * query.
     */
    @GET("insights/tournament/get-highlights-data-wagon-wheel/{matchId}/{playerId}/{overs}/{inning}")
    Call<JsonObject> getHighlightsDataWagonWheel(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId,
                                               @Path("playerId") int playerId,
                                               @Path("overs") String overs,
                                               @Path("inning") int inning,
                                               @Query("filterType") String filterType);

//    Booking
    @GET("booking/get-ground-detail-app/{groundId}")
    Call<JsonObject> getGroundDetailApp(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("groundId") int groundId,
                                               @Query("lat") double lat,
                                               @Query("long") double aLong,
                                               @Query("isActive") int isActive);

    /**
     * POST with an untyped JsonObject body. Missing or misspelled keys are caught only by the
     * server's reply.
     */
    @POST("booking/add-slot")
    Call<JsonObject> addSlot(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * The path carries "v2" in its last segment. The body is an untyped JsonObject passed through
     * unchanged.
     */
    @POST("booking/update-booking-app-for-ground-owner-v2")
    Call<JsonObject> updateBookingAppForGroundOwner(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Insights
    @GET("insights/get-player-faceoff-insights/{playerId}")
    Call<JsonObject> getPlayerFaceoffInsights(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                   @Query("type") String type,
                                                   @Query("call_from") String call_from);

//    Insight
    @GET("insights/player/get-player-batting-wagon-wheel-data/{playerId}")
    Call<JsonObject> getPlayerBattingWagonWheelData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                         @Query("teamId") String teamId,
                                                         @Query("tournamentId") String tournamentId,
                                                         @Query("ballType") String ballType,
                                                         @Query("matchInning") String matchInning,
                                                         @Query("matchOver") String matchOver,
                                                         @Query("matchYear") String matchYear,
                                                         @Query("groundId") String groundId,
                                                         @Query("opponentTeamId") String opponentTeamId,
                                                         @Query("otherFilter") String otherFilter,
                                                         @Query("pitchType") String pitchType);

    /**
     * Takes only the match id in the path, so innings selection is not available from this call.
     */
    @GET("insights/match/past/get-best-partnership-in-an-innings/{matchId}")
    Call<JsonObject> getBestPartnershipInInnings(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId);

//    Match
    @POST("match/get-match-settings/{tournamentId}/{matchId}")
    Call<JsonObject> getMatchSettings(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("tournamentId") int tournamentId,
                                        @Path("matchId") int matchId);

//    Booking
    @GET("booking/get-my-academy")
    Call<JsonObject> getMyAcademy(@Header("udid") String udid, @Header("Authorization") String Authorization);

//    Marketplace
    @GET("marketplace/get-seller-buyer-view-profile/{userId}")
    Call<JsonObject> getSellerBuyerViewProfile(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("userId") int userId);

//    Player
    @GET("player/get-player-profile-by-email/{countryCode}/{email}")
    Call<JsonObject> getPlayerProfileByEmail(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("countryCode") String countryCode,
                                          @Path("email") String email);

//    Notifications
    @GET("notifications/get-notifications-settings")
    Call<JsonObject> getNotificationsSettings(@Header("udid") String udid, @Header("Authorization") String Authorization);

    /**
     * Purchase details travel in an untyped JsonObject body along with the user token.
     */
    @POST("payment/add-google-in-app-purchase-details")
    Call<JsonObject> addGoogleInAppPurchaseDetails(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Tournament Heroes
    @GET("tournament/get-tournament-heroes-new/{tournament_id}")
    Call<JsonObject> getTournamentHeroesNew(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("tournament_id") int tournament_id,
                                               @Query("pageno") Long pageNo,
                                               @Query("datetime") Long datetime);

//    Booking
    @GET("booking/get-cricket-shops-detail/{shopId}")
    Call<JsonObject> getCricketShopsDetail(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("shopId") int shopId,
                                             @Query("lat") double lat,
                                             @Query("long") double aLong,
                                             @Query("isActive") int isActive);

//    Scoring
    @DELETE("scoring/remove-inning-data/{matchId}/{inning}")
    Call<JsonObject> removeInningData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("matchId") int matchId,
                                                @Path("inning") int inning);

    /**
     * POST with an untyped JsonObject body. This method does not retry, and a failed Call must be
     * cloned to resend.
     */
    @POST("payment/creating-subscription")
    Call<JsonObject> createSubscription(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

    /**
     * PUT with an UpdateSellerProfileRequest body. Null fields in that object are subject to the
     * Gson instance's null handling, which is not set here.
     */
    @PUT("marketplace/update-seller-profile")
    Call<JsonObject> updateSellerProfile(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body UpdateSellerProfileRequest jsonObject);

    /**
     * associationId is used twice. The int always fills the path segment, and associationId2 is
     * sent as the "associationId" query parameter. Passing null for associationId2 drops only the
     * query copy, so the two can differ. The search text goes in the path and is URL-encoded, so
     * spaces or a "/" in it reach the server escaped instead of splitting the path.
     */
    @GET("search/global-search/{associationId}/{name}")
    Call<JsonObject> globalSearch(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                       @Path("associationId") int associationId,
                                       @Path("name") String name,
                                       @Query("associationId") String associationId2,
                                       @Query("type") String type,
                                       @Query("pageno") Long pageNo,
                                       @Query("datetime") Long datetime);

//    CricPay
    @DELETE("cricpay/delete-expense/{expenseId}")
    Call<JsonObject> deleteExpense(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("expenseId") int expenseId);

//    Match
    @POST("match/create-match")
    Call<JsonObject> createMatch(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body CreateMatchRequest jsonObject);

//    Booking
    @GET("booking/get-other-service-provider-detail-by-id/{serviceProviderId}")
    Call<JsonObject> getOtherServiceProviderDetailById(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                                        @Path("serviceProviderId") int serviceProviderId);

//    Leaderboard
    @GET("leaderboard/get-top-performers-filter/{year}")
    Call<JsonObject> getTopPerformersFilter(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("year") String year);

//    Booking
    @POST("booking/approve-reject-app-ground-request-data")
    Call<JsonObject> approveRejectAppGroundRequestData(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Player
    @GET("player/get-daily-performer-player-profile/{playerId}/{matchId}")
    Call<JsonObject> getDailyPerformerPlayerProfile(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                         @Path("matchId") int matchId);

//    Insights
    @GET("insights/scorecard/get-match-scorecard-insights-batsman-filter-data/{matchId}/{inning}/{playerId}/{bowlerId}/{side}")
    Call<JsonObject> getMatchScorecardBatsmanFilterData(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                                         @Path("matchId") int matchId,
                                                         @Path("inning") int inning,
                                                         @Path("playerId") int playerId,
                                                         @Path("bowlerId") int bowlerId,
                                                         @Path("side") int side);

//    Match
    @POST("match/check-user-has-scoring-token-or-streamer")
    Call<JsonObject> checkUserHasScoringTokenOrStreamer(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body CheckUserTokenRequest jsonObject);

    /**
     * Unlike verifyUserEmailOtp2, this sends no Authorization header. The server sees only the
     * device id and the body.
     */
    @POST("user/v2/verify-email-otp")
    Call<JsonObject> verifyEmailOtp(@Header("udid") String udid, @Body JsonObject jsonObject);

//    Gamification
    @GET("gamification/get-gamification-filter/{playerGamificationId}")
    Call<JsonObject> getGamificationFilter(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerGamificationId") int playerGamificationId);

//    Insights
    @GET("insights/player/get-batting-types-of-runs/{playerId}")
    Call<JsonObject> getBattingTypesOfRuns(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("playerId") int playerId,
                                                @Query("teamId") String teamId,
                                                @Query("tournamentId") String tournamentId,
                                                @Query("ballType") String ballType,
                                                @Query("matchInning") String matchInning,
                                                @Query("matchOver") String matchOver,
                                                @Query("matchYear") String matchYear,
                                                @Query("groundId") String groundId,
                                                @Query("opponentTeamId") String opponentTeamId,
                                                @Query("otherFilter") String otherFilter,
                                                @Query("pitchType") String pitchType);

//    Tournament
    @GET("tournament/get-tournament-ground-data/{tournamentId}/{cityId}")
    Call<JsonObject> getTournamentGroundData(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                                @Path("tournamentId") int tournamentId,
                                                @Path("cityId") int cityId
    );

    /**
     * tournamentId is an int path segment. This call has no paging parameters, unlike
     * getTournamentHeroesNew.
     */
    @GET("tournament/get-tournament-leaderboard-heroes/{tournamentId}")
    Call<JsonObject> getTournamentLeaderboardHeroes(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("tournamentId") int tournamentId);

//    Insights
    @GET("insights/tournament/get-tournament-ground-player-batting-wagon-wheel/{tournamentId}/{groundId}/{playerId}/{matchId}/{inning}")
    Call<JsonObject> getTournamentGroundPlayerBattingWagonWheel(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("tournamentId") int tournamentId,
                                                 @Path("groundId") int groundId,
                                                 @Path("playerId") int playerId,
                                                 @Path("matchId") int matchId,
                                                 @Path("inning") int inning,
                                                 @Query("filterType") String filterType);

//    Chat
    @POST("chat/player/send-multiple-message")
    Call<JsonObject> sendMultipleMessage(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Match
    @GET("match/arrange/get-challenge-team-filter/{cityId}")
    Call<JsonObject> getChallengeTeamFilter(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                               @Path("cityId") int cityId);

    /**
     * This reuses CheckUserTokenRequest, the same body type sent to
     * check-user-has-scoring-token-or-streamer. A field added to that class for one endpoint is
     * also serialized into this request.
     */
    @POST("match/match-start")
    Call<JsonObject> startMatch(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body CheckUserTokenRequest jsonObject);

//    Team
    @GET("team/get-team-players-with-registration/{associationId}/{team_id}")
    Call<JsonObject> getTeamPlayersWithRegistration(@Header("udid") String udid, @Header("Authorization") String Authorization,
                                              @Path("associationId") int associationId,
                                              @Path("team_id") String team_id,
                                              @Query("pagesize") int pageSize);

    /**
     * POST with a JsonObject body and the user token. The reported user is identified only inside
     * the body.
     */
    @POST("chat/player/report-chat-user")
    Call<JsonObject> reportChatUser(@Header("udid") String udid, @Header("Authorization") String Authorization, @Body JsonObject jsonObject);

//    Player
    @GET("player/get-player-profile-by-mobile/{countryCode}/{mobile}")
    Call<JsonObject> getPlayerProfileByMobile(@Header("udid") String udid, @Header("Authorization") String Authorization, @Path("countryCode") String countryCode,
                                                   @Path("mobile") String mobile);
}
