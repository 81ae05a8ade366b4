package api;

import com.norvirex.norvirex.api.request.AddScorerToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddTeamRequest;
import com.norvirex.norvirex.api.request.AddUmpireRequest;
import com.norvirex.norvirex.api.request.CheckPlayerExistRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.SetMatchEndRequest;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.api.request.UpdateNorviRexRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerProfileInTeamRequest;
import com.norvirex.norvirex.model.ShopRegistrationRequest;
import com.norvirex.norvirex.model.TournamentRegistrationRequest;
import com.google.gson.JsonObject;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

// Retrofit endpoints covering booking, insights, scorecards, teams, tournaments, marketplace,
// users and uploads.
public interface ApiService {

    /**
     * cityId and type are String path values, so null throws IllegalArgumentException when the
     * request is built, and a "/" inside them is sent as %2F. sortBy, pageNo and dateTime are left
     * out of the query when null. Each returned Call runs only once; to retry, clone() it.
     */
    @GET("booking/get-other-service-provider-data/{cityId}/{type}")
    Call<JsonObject> getOtherServiceProviderData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("cityId") String cityId,
            @Path("type") String type,
            @Query("sortBy") String sortBy,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime
    );
    @GET("insights/tshirtoffer/get-claim-tshirt-data")
    Call<JsonObject> getClaimTshirtData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    /**
     * conversationId is a long path value and can never be null. pagesize is always sent, while a
     * null pageNo or dateTime is omitted.
     */
    @GET("chat/player/get-player-chat-list-message/{conversationId}")
    Call<JsonObject> getPlayerChatListMessage(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("conversationId") long conversationId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @GET("insights/scorecard/get-match-scorecard-insights-bowler-filter-data/{matchId}/{inning}/{playerId}/{bowlerId}/{side}")
    Call<JsonObject> getMatchScorecardBowlerFilterData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId,
            @Path("inning") int inning,
            @Path("playerId") int playerId,
            @Path("bowlerId") int bowlerId,
            @Path("side") int side
    );
    @GET("scorecard/get-live-streaming-partnership-data/{matchId}/{inning}")
    Call<JsonObject> getLiveStreamingPartnershipData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId,
            @Path("inning") int inning
    );
    /**
     * No Authorization header is declared here. pagesize and countryId are primitives and always
     * appear in the query, even as 0. pageNo, dateTime, lastdatetime and countrycode are dropped
     * from the URL when null.
     */
    @GET("metadata/get-metadata")
    Call<JsonObject> getMetadata(
            @Header("udid") String udid,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("lastdatetime") Long lastdatetime,
            @Query("pagesize") int pagesize,
            @Query("countrycode") String countrycode,
            @Query("countryId") int countryId
    );
    @GET("team/get-my-teams")
    Call<JsonObject> getMyTeams(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("associationId") String associationId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @GET("user/get-app-code")
    Call<JsonObject> getAppCode(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    /**
     * Retrofit sends this header name exactly as written, so changing any character sends a
     * different header. A null customHeader leaves the header out instead of sending it empty.
     * Like verifyMobileOtpWithoutUser2, createUserWithEmail2 and resendMobileOtpWithoutUser2, this
     * method declares no Authorization header.
     */
    @POST("user/v2/sign-in-with-verified-device")
    Call<JsonObject> signInWithVerifiedDevice2(
            @Header("udid") String udid,
            @Header("6F7DA8DC0AF66B4F815369934D1AF9BF") String customHeader,
            @Body JsonObject jsonObject
    );
    /**
     * Every filter is an optional String. A null filter is left out of the query, while an empty
     * string is still sent as "teamId=". pagesize is always sent. getPlayerBowlingCurrentForm and
     * the bowling wagon-wheel and position-wise calls follow the same rule.
     */
    @GET("insights/get-player-batting-current-form/{playerId}")
    Call<JsonObject> getPlayerBattingCurrentForm(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Query("teamId") String teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("groundId") String groundId,
            @Query("opponentTeamId") String opponentTeamId,
            @Query("otherFilter") String otherFilter,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @GET("tournament/share-tournament-pin/{tournamentId}")
    Call<JsonObject> shareTournamentPin(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("tournamentId") int tournamentId,
            @Query("lang") String lang
    );
    /**
     * liveStreamProviderId is a String path value, so null throws and a "/" inside it is encoded.
     */
    @DELETE("booking/delete-live-stream-provider-by-id/{liveStreamProviderId}")
    Call<JsonObject> deleteLiveStreamProviderById(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("liveStreamProviderId") String liveStreamProviderId
    );
    @POST("insights/match/check-player-has-match-insights/{matchId}")
    Call<JsonObject> checkPlayerHasMatchInsights(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId
    );
    @GET("insights/match/past/get-best-bowling-performance-in-an-innings/{matchId}")
    Call<JsonObject> getBestBowlingPerformanceInInnings(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId
    );
    @GET("insights/match/past/get-extras-given-in-an-innings/{matchId}")
    Call<JsonObject> getExtrasGivenInInnings(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId
    );
    @GET("tournament/get-tournaments-list-for-add-sponsors")
    Call<JsonObject> getTournamentsListForAddSponsors(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @GET("insights/get-player-bowling-current-form/{playerId}")
    Call<JsonObject> getPlayerBowlingCurrentForm(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Query("teamId") String teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("groundId") String groundId,
            @Query("opponentTeamId") String opponentTeamId,
            @Query("otherFilter") String otherFilter,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @POST("player/send-otp-at-player-add-in-team")
    Call<JsonObject> sendOtpAtPlayerAddInTeam(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body SigninRequest signinRequest
    );
    /**
     * The URL placeholder is "match_id" while the Java name is matchId. Only the annotation value
     * has to match the placeholder; a mismatch makes Retrofit reject the method on first use.
     * teamId and inning are primitives and always sent, and filterType is dropped when null.
     */
    @GET("scorecard/get-highlights/{match_id}")
    Call<JsonObject> getHighlights(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("match_id") int matchId,
            @Query("teamId") int teamId,
            @Query("inning") int inning,
            @Query("filterType") String filterType
    );
    @POST("booking/add-sport-shop")
    Call<JsonObject> addSportShop(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body ShopRegistrationRequest shopRegistrationRequest
    );
    @POST("user/v2/verify-mobile-otp-without-user")
    Call<JsonObject> verifyMobileOtpWithoutUser2(
            @Header("udid") String udid,
            @Body JsonObject jsonObject
    );
    @GET("tournament/get-tournament-auto-scheduler-group-by-round-id/{tournament_id}/{round_id}")
    Call<JsonObject> getTournamentAutoSchedulerGroupByRoundId(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("tournament_id") int tournamentId,
            @Path("round_id") int roundId
    );
    @GET("tournament/get-tournaments-by-scorer")
    Call<JsonObject> getTournamentsByScorer(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @POST("user/v2/create-user-with-email")
    Call<JsonObject> createUserWithEmail2(
            @Header("udid") String udid,
            @Body JsonObject jsonObject
    );
    @GET("marketplace/get-marketplace-post-weekly-report-filter")
    Call<JsonObject> getMarketplacePostWeeklyReportFilter(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @PUT("team/update-player-profile-in-team")
    Call<JsonObject> updatePlayerProfileInTeam(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body UpdatePlayerProfileInTeamRequest updatePlayerProfileInTeamRequest
    );
    @POST("team/add-team")
    Call<JsonObject> addTeam(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body AddTeamRequest addTeamRequest
    );
    @GET("marketplace/get-seller-active-posts/{userId}")
    Call<JsonObject> getSellerActivePosts(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("userId") int userId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @PUT("user/v2/set-user-pin")
    Call<JsonObject> setUserPin(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    @GET("marketplace/get-saved-marketplace-post-all")
    Call<JsonObject> getSavedMarketplacePostAll(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pagesize
    );
    @GET("insights/get-my-network-team-data")
    Call<JsonObject> getMyNetworkTeamData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime
    );
    /**
     * This follows the same null-drops-the-filter rule, but it takes associationId,
     * matchCategoryId and tournamentCategory in place of groundId, opponentTeamId and otherFilter.
     */
    @GET("player/get-player-match-media/{playerId}")
    Call<JsonObject> getPlayerMatchMedia(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Query("teamId") String teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("associationId") String associationId,
            @Query("matchCategoryId") String matchCategoryId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("tournamentCategory") String tournamentCategory
    );
    @GET("insights/player/get-player-bowling-wagon-wheel-data/{playerId}")
    Call<JsonObject> getPlayerBowlingWagonWheelData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Query("teamId") String teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("groundId") String groundId,
            @Query("opponentTeamId") String opponentTeamId,
            @Query("otherFilter") String otherFilter,
            @Query("pitchType") String pitchType
    );
    @GET("tournament/get-tournament-teams-with-group/{tournamentId}")
    Call<JsonObject> getTournamentTeamsWithGroup(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("tournamentId") int tournamentId
    );
    @POST("match/check-user-can-delete-match")
    Call<JsonObject> checkUserCanDeleteMatch(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body CheckUserTokenRequest checkUserTokenRequest
    );
    @DELETE("team/delete-team/{teamId}")
    Call<JsonObject> deleteTeam(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("teamId") int teamId
    );
    @PUT("match/set-match-end")
    Call<JsonObject> setMatchEnd(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body SetMatchEndRequest setMatchEndRequest
    );
    /**
     * id is a String path segment, so null throws before the request is made.
     */
    @GET("marketplace/get-market-place-feed-like-player/{id}")
    Call<JsonObject> getMarketPlaceFeedLikePlayer(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("id") String id
    );
    @GET("chat/player/get-unread-message-count")
    Call<JsonObject> getUnreadMessageCount(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @POST("match/update-match-heroes")
    Call<JsonObject> updateMatchHeroes(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body UpdateNorviRexRequest updateNorviRexRequest
    );
    /**
     * team_a and team_b are positional ints, so swapping the arguments compiles fine but requests
     * the pair the other way round.
     */
    @GET("match/upcoming-matches-by-teams/{team_a}/{team_b}")
    Call<JsonObject> getUpcomingMatchesByTeams(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("team_a") int team_a,
            @Path("team_b") int team_b
    );
    @GET("tournament/sponsor/get-tournament-sponsor-form-data")
    Call<JsonObject> getTournamentSponsorFormData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @PUT("booking/set-live-stream-provider-view-and-click")
    Call<JsonObject> setLiveStreamProviderViewAndClick(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    @GET("staticcontent/get-remove-ad-for-pro-data")
    Call<JsonObject> getRemoveAdForProData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("lang") String lang
    );
    /**
     * cityId is always in the query, while countryId and language disappear when null.
     */
    @GET("other/get-home-screen-menu")
    Call<JsonObject> getHomeScreenMenu(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("cityId") int cityId,
            @Query("countryId") String countryId,
            @Query("language") String language
    );
    @DELETE("cricstar/app/remove-user-video-data/{cricketStarId}")
    Call<JsonObject> removeUserVideoData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("cricketStarId") int cricketStarId,
            @Query("videoType") String videoType
    );
    /**
     * teamAId fills the first segment and teamBId the second, and the compiler does not catch a
     * swap.
     */
    @GET("insights/team/compare/get-team-compare-avg-run-given/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareAvgRunGiven(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("teamAId") int teamAId,
            @Path("teamBId") int teamBId
    );
    @GET("insights/player/get-player-bowling-position-wise-stats/{playerId}")
    Call<JsonObject> getPlayerBowlingPositionWiseStats(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Query("teamId") String teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("groundId") String groundId,
            @Query("opponentTeamId") String opponentTeamId,
            @Query("otherFilter") String otherFilter,
            @Query("pitchType") String pitchType
    );
    @POST("tournament/create-tournament")
    Call<JsonObject> createTournament(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body TournamentRegistrationRequest tournamentRegistrationRequest
    );
    @GET("insights/get-team-best-batsman-wagon-wheel/{playerId}/{teamId}")
    Call<JsonObject> getTeamBestBatsmanWagonWheel(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId,
            @Path("teamId") int teamId
    );
    @GET("booking/get-booking-app-detail-data-by-booking-id/{bookingId}")
    Call<JsonObject> getBookingAppDetailDataByBookingId(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("bookingId") int bookingId
    );
    /**
     * association_id is a String path segment, so it cannot be null even though tournament_id is
     * also given. yearId is optional.
     */
    @GET("leaderboard/get-leaderboard-filter/{association_id}/{tournament_id}")
    Call<JsonObject> getLeaderboardFilter(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("association_id") String association_id,
            @Path("tournament_id") int tournament_id,
            @Query("yearId") String yearId
    );
    @Multipart
    @POST("other/upload")
    Call<JsonObject> uploadFile(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Part("user_id") Integer userId,
            @Part("team_id") Integer teamId,
            @Part("match_id") Integer matchId,
            @Part("tournament_id") Integer tournamentId,
            @Part MultipartBody.Part image,
            @Part("service_id") Integer serviceId,
            @Part("coach_center_id") Integer coachCenterId,
            @Part("ground_id") Integer groundId,
            @Part("shop_id") Integer shopId,
            @Part("market_place_id") Integer marketPlaceId,
            @Part("market_place_seller_id") Integer marketPlaceSellerId,
            @Part("tournament_organizer_id") Integer tournamentOrganizerId,
            @Part MultipartBody.Part imagePart2
    );
    /**
     * is_renew is an int, so it can never be omitted. A 0 argument goes out as "is_renew=0".
     */
    @GET("insights/get-payment-screen-plan-data/{planId}")
    Call<JsonObject> getPaymentScreenPlanData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("planId") int planId,
            @Query("is_renew") int isRenew
    );
    /**
     * The static content-type replaces the media type the body converter would attach, so the body
     * goes out labelled exactly application/json. Without this line the converter's own media type
     * is sent.
     */
    @Headers("content-type: application/json")
    @POST("postmatchedit/post-match-edit-sync")
    Call<JsonObject> syncPostMatchEdit(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    @GET("insights/get-view-offer-data")
    Call<JsonObject> getViewOfferData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    /**
     * matchId is a String here, unlike the int match ids elsewhere, so it can be null, and a null
     * value throws.
     */
    @GET("scorecard/get-upcoming-scorecard/{match_id}")
    Call<JsonObject> getUpcomingScorecard(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("match_id") String matchId
    );
    @PUT("user/v2/edit-user-pin")
    Call<JsonObject> editUserPin(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    /**
     * As with getUpcomingScorecard, the String matchId must not be null.
     */
    @GET("scorecard/get-mini-scorecard/{match_id}")
    Call<JsonObject> getMiniScorecard(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("match_id") String matchId
    );
    @POST("booking/get-preview-story")
    Call<JsonObject> getPreviewStory(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    @PUT("match/set-match-end-inning")
    Call<JsonObject> setMatchEndInning(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body SetMatchStartInningRequest setMatchStartInningRequest
    );
    /**
     * The query key is "long", a Java keyword, so the parameter is named longitude. lat and long
     * are primitive doubles and are always sent, so an unknown position goes out as 0.0 instead of
     * being left out. For example, lat 19.07 is sent as "lat=19.07".
     */
    @GET("booking/get-cricket-shops-data/{cityId}")
    Call<JsonObject> getCricketShopsData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("cityId") String cityId,
            @Query("lat") double lat,
            @Query("long") double longitude,
            @Query("sortBy") String sortBy,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime
    );
    @POST("marketplace/get-marketplace-post-weekly-report")
    Call<JsonObject> getMarketplacePostWeeklyReport(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    /**
     * As with getTeamCompareAvgRunGiven, the two team ids are positional.
     */
    @GET("insights/team/compare/get-team-compare-stats/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareStats(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("teamAId") int teamAId,
            @Path("teamBId") int teamBId
    );
    @GET("staticcontent/get-blank-state-by-screen-type/{type}")
    Call<JsonObject> getBlankStateByScreenType(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("type") String type
    );
    @POST("match/report-match")
    Call<JsonObject> reportMatch(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );
    @GET("looking/get-looking-for-filter-data")
    Call<JsonObject> getLookingForFilterData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    /**
     * type must not be null. matchId and tournamentId are ints and always fill their segments.
     */
    @GET("association/get-association-notification-pref-setting/{type}/{matchId}/{tournamentId}")
    Call<JsonObject> getAssociationNotificationPrefSetting(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("type") String type,
            @Path("matchId") int matchId,
            @Path("tournamentId") int tournamentId
    );
    @POST("user/v2/resend-mobile-otp-without-user")
    Call<JsonObject> resendMobileOtpWithoutUser2(
            @Header("udid") String udid,
            @Body JsonObject jsonObject
    );
    /**
     * The season filter is sent under the key "year", not "matchYear" as on the player insights
     * calls. Null Strings and a null pageNo or dateTime are omitted.
     */
    @GET("team/get-team-match/{teamId}")
    Call<JsonObject> getTeamMatch(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("teamId") int teamId,
            @Query("tournamentId") String tournamentId,
            @Query("ballType") String ballType,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("year") String year,
            @Query("tournamentCategory") String tournamentCategory,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("screen_location") String screen_location
    );
    @GET("gamification/get-all-gamification/{playerId}")
    Call<JsonObject> getAllGamification(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("playerId") int playerId
    );
    /**
     * marketPlaceId and sellerId are always sent, and countryId is dropped when null.
     */
    @GET("marketplace/get-plan-detail")
    Call<JsonObject> getMarketplacePlanDetail(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("marketPlaceId") int marketPlaceId,
            @Query("sellerId") int sellerId,
            @Query("countryId") String countryId
    );
    @GET("insights/match/live/get-set-target-score-insights/{matchId}")
    Call<JsonObject> getSetTargetScoreInsights(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("matchId") int matchId
    );
    @GET("tournament/get-award-list")
    Call<JsonObject> getAwardList(
            @Header("udid") String udid,
            @Header("Authorization") String authorization
    );
    @PUT("booking/update-services-detail")
    Call<JsonObject> updateServicesDetail(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body AddUmpireRequest addUmpireRequest
    );
    @GET("chat/player/get-player-chat-single-conversation/{player_id}")
    Call<JsonObject> getPlayerChatSingleConversation(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("player_id") int playerId
    );
    /**
     * As with getCricketShopsData, lat and long are always present, and a null cityId throws.
     */
    @GET("booking/get-ground-detail-by-city/{cityId}")
    Call<JsonObject> getGroundDetailByCity(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("cityId") String cityId,
            @Query("lat") double lat,
            @Query("long") double longitude,
            @Query("sortBy") String sortBy,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime
    );
    /**
     * This is also a POST with an empty body. mobile and type are String path segments, so a null
     * value throws before any request is made. A "/" or "%" inside them is percent-encoded and
     * does not split the path.
     */
    @POST("user/uploaded-contact-invite-to-player/{mobile}/{type}")
    Call<JsonObject> uploadedContactInviteToPlayer(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("mobile") String mobile,
            @Path("type") String type
    );
    @GET("other/get-app-config-data/{cityId}")
    Call<JsonObject> getAppConfigData(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("cityId") int cityId
    );
    /**
     * The seven path segments are filled in this exact order. Swapping year and month still builds
     * a valid URL but asks for different data. The int segments always have a value, and a null
     * ballType or overSlot throws before the request is sent.
     */
    @GET("leaderboard/get-monthly-top-performers/{countryId}/{stateId}/{cityId}/{year}/{month}/{ballType}/{overSlot}")
    Call<JsonObject> getMonthlyTopPerformers(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("countryId") int countryId,
            @Path("stateId") int stateId,
            @Path("cityId") int cityId,
            @Path("year") int year,
            @Path("month") int month,
            @Path("ballType") String ballType,
            @Path("overSlot") String overSlot,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime
    );
    @POST("player/check-player-is-exist")
    Call<JsonObject> checkPlayerIsExist(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body CheckPlayerExistRequest checkPlayerExistRequest
    );
    @POST("tournament/add-tournament-scorer")
    Call<JsonObject> addTournamentScorer(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Body AddScorerToTournamentRequestKt addScorerToTournamentRequestKt
    );
    @GET("insights/get-insights-static-content")
    Call<JsonObject> getInsightsStaticContent(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Query("is_call_from") String is_call_from,
            @Query("language") String language
    );
    /**
     * team_id is a String path value and must not be null. isShowRecentlyAddedTop and pagesize are
     * primitives, so both always appear in the query, and 0 is sent as 0.
     */
    @GET("team/get-team-players/{team_id}")
    Call<JsonObject> getTeamPlayers(
            @Header("udid") String udid,
            @Header("Authorization") String authorization,
            @Path("team_id") String team_id,
            @Query("isShowRecentlyAddedTop") int isShowRecentlyAddedTop,
            @Query("pagesize") int pagesize
    );
}
