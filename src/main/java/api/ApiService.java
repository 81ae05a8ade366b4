package api;

import com.norvirex.norvirex.api.request.AddTeamsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.request.CreateMatchOfficialRequest;
import com.norvirex.norvirex.api.request.CreatePlayerRequest;
import com.norvirex.norvirex.api.request.CreateUserRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.TournamentInterest;
import com.norvirex.norvirex.api.request.UpdateMatchOversRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerViaNationalIdRequest;
import com.norvirex.norvirex.api.request.UpdateTeamRequest;
import com.norvirex.norvirex.api.request.UpdateTournamentAwardRequestKt;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path here is relative, with no leading slash, so Retrofit resolves it against the base
 * URL. That base must end with "/" or its last segment is replaced. Responses come back as raw
 * Gson JsonObject, so a field name is only checked where a caller reads it. A Call can be executed
 * once; use clone() to send it again. A null header value is skipped, so a null authToken sends
 * the request without an Authorization header instead of failing.
 */
public interface ApiService {

    /**
     * This endpoint uses the key "lang", while others use "language". The server reads them
     * separately, so don't unify them.
     */
    @GET("match/get-create-match-form-data/{associationId}/{tournamentId}")
    Call<JsonObject> getCreateMatchFormData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("associationId") int associationId,
        @Path("tournamentId") int tournamentId,
        @Query("lang") String language
    );

    /**
     * The order of teamAId and teamBId in the path decides which side is A in the comparison.
     * Swapping the arguments swaps the sides.
     */
    @GET("insights/team/compare/get-team-compare-faceoff-data/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareFaceoffData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamAId") int teamAId,
        @Path("teamBId") int teamBId
    );

    @GET("insights/get-pro-learn-more-screen-data")
    Call<JsonObject> getProLearnMoreScreenData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken
    );

    @GET("league/get-league-club-detail/{associationId}/{clubId}")
    Call<JsonObject> getLeagueClubDetail(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("associationId") String associationId,
        @Path("clubId") String clubId
    );

    @POST("match/send-scoring-inapp-request")
    Call<JsonObject> sendScoringInAppRequest(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    /**
     * id and type are Strings placed in the path, so they are percent-encoded. Neither may be
     * null.
     */
    @POST("marketplace/market-place-bookmark/{id}/{type}")
    Call<JsonObject> bookmarkMarketplacePost(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("id") String id,
        @Path("type") String type
    );

    /**
     * stateId follows countryId in the path. Both are primitive ints, so neither can be left out.
     */
    @GET("metadata/get-cities/{countryId}/{stateId}")
    Call<JsonObject> getCities(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("countryId") int countryId,
        @Path("stateId") int stateId
    );

    /**
     * Path values must not be null; Retrofit throws IllegalArgumentException while building the
     * request. pageno and datetime are boxed Longs, so a null drops that query key entirely.
     * Primitive ints are always sent, including 0.
     */
    @GET("leaderboard/get-weekly-top-performers/{countryId}/{stateId}/{cityId}/{year}/{week}/{ballType}/{overSlot}")
    Call<JsonObject> getWeeklyTopPerformers(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("countryId") int countryId,
        @Path("stateId") int stateId,
        @Path("cityId") int cityId,
        @Path("year") int year,
        @Path("week") int week,
        @Path("ballType") String ballType,
        @Path("overSlot") String overSlot,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime
    );

    @POST("player/create-player")
    Call<JsonObject> createPlayer(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body CreatePlayerRequest requestBody
    );

    @GET("marketplace/get-saved-marketplace-post")
    Call<JsonObject> getSavedMarketplacePosts(
        @Header("udid") String udid,
        @Header("Authorization") String authToken
    );

    @POST("match/map-match-to-tournament-group")
    Call<JsonObject> mapMatchToTournamentGroup(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    @POST("tournament/set-tournament-as-interested")
    Call<JsonObject> setTournamentInterested(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body TournamentInterest requestBody
    );

    @POST("booking/add-live-stream-provider")
    Call<JsonObject> addLiveStreamProvider(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    /**
     * groundId and teamId are nullable Strings; a null drops that filter from the query.
     */
    @GET("insights/tournament/get-tournament-types-of-wicket-spin-pace/{tournamentId}")
    Call<JsonObject> getTournamentWicketTypes(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("tournamentId") int tournamentId,
        @Query("groundId") String groundId,
        @Query("teamId") String teamId
    );

    /**
     * team_id is a primitive int, so it is always sent. An unset value goes out as team_id=0; this
     * signature cannot omit the filter.
     */
    @GET("special/get-tournament-boundary-tracker-detail/{tournamentId}")
    Call<JsonObject> getTournamentBoundaryTrackerDetail(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("tournamentId") int tournamentId,
        @Query("team_id") int teamId
    );

    @DELETE("association/notification/remove-in-app-notifications/{notificationId}")
    Call<JsonObject> removeInAppNotification(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("notificationId") int notificationId
    );

    @PUT("team/update-team")
    Call<JsonObject> updateTeam(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body UpdateTeamRequest requestBody
    );

    @GET("booking/get-my-live-stream-provider-detail")
    Call<JsonObject> getMyLiveStreamProviderDetail(
        @Header("udid") String udid,
        @Header("Authorization") String authToken
    );

    @POST("youtube/obsticker/add-ticker-streaming-payment")
    Call<JsonObject> addTickerStreamingPayment(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    /**
     * pagesize is a primitive int and is always sent. pageno and datetime drop out when null.
     */
    @GET("player/get-player-badge-matches/{gamificationId}/{playerId}")
    Call<JsonObject> getPlayerBadgeMatches(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("gamificationId") int gamificationId,
        @Path("playerId") int playerId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    @GET("team/get-teams/{player_id}")
    Call<JsonObject> getTeamsByPlayer(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("player_id") String playerId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime
    );

    @GET("marketplace/get-marketplace-seller-profile/{userId}")
    Call<JsonObject> getMarketplaceSellerProfile(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("userId") int userId,
        @Query("countryId") String countryId
    );

    /**
     * These are the same filters as getPlayerTeams plus screen_location. The year filter is
     * matchYear here, but year in the team statistic and photo endpoints. Keep each key as the
     * endpoint expects it.
     */
    @GET("player/get-player-match/{playerId}")
    Call<JsonObject> getPlayerMatches(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("playerId") int playerId,
        @Query("teamId") String teamId,
        @Query("tournamentId") String tournamentId,
        @Query("ballType") String ballType,
        @Query("matchInning") String matchInning,
        @Query("matchOver") String matchOver,
        @Query("matchYear") String matchYear,
        @Query("associationId") String associationId,
        @Query("matchCategoryId") String matchCategoryId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("screen_location") String screenLocationName,
        @Query("tournamentCategory") String tournamentType
    );

    /**
     * teamId is a boxed Integer used as a path segment. A null fails when the request is built and
     * never yields an empty segment.
     */
    @GET("team/get-team-statistic/{teamId}")
    Call<JsonObject> getTeamStatistic(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamId") Integer teamId,
        @Query("tournamentId") String tournamentId,
        @Query("ballType") String ballType,
        @Query("matchInning") String matchInning,
        @Query("matchOver") String matchOver,
        @Query("year") String year,
        @Query("tournamentCategory") String tournamentType
    );

    @GET("staticcontent/get-delete-tournament-reasons")
    Call<JsonObject> getDeleteTournamentReasons(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("lang") String language
    );

    @GET("league/get-member-club-list/{playerId}")
    Call<JsonObject> getMemberClubList(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("playerId") int playerId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    /**
     * The {id} segment is bound to the serviceId argument. userId is a primitive int, so it is
     * always sent as a query value.
     */
    @GET("booking/get-services-detail/{id}")
    Call<JsonObject> getServicesDetail(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("id") int serviceId,
        @Query("userId") int userId
    );

    /**
     * groundId is a String path segment; Retrofit rejects a null before any request is sent.
     */
    @DELETE("booking/remove-ground/{groundId}")
    Call<JsonObject> removeGround(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("groundId") String groundId
    );

    @POST("cricstar/app/user-registration")
    Call<JsonObject> registerCricstarUser(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    @GET("tournament/get-tournament-awards/{tournamentId}")
    Call<JsonObject> getTournamentAwards(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("tournamentId") int tournamentId
    );

    @GET("insights/match/upcoming/v2/get-toss-insights/{matchId}")
    Call<JsonObject> getTossInsights(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId,
        @Query("teamAId") String teamAId,
        @Query("teamBId") String teamBId,
        @Query("teamAName") String teamAName,
        @Query("teamBName") String teamBName,
        @Query("noOfOvers") String noOfOvers,
        @Query("cityId") String cityId,
        @Query("groundId") String groundId,
        @Query("ballType") String ballType
    );

    @Multipart
    @POST("media/upload-images")
    Call<JsonObject> uploadMediaImages(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Part("upload_media_id") Integer uploadMediaId,
        @Part("extra_type_id") Integer extraTypeId,
        @Part("upload_media_type") RequestBody uploadMediaType,
        @Part MultipartBody.Part image
    );

    @GET("marketplace/get-marketplace-whole-data/{userId}")
    Call<JsonObject> getMarketplaceWholeData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("userId") int userId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    /**
     * teamSId and teamRId fill distinct path slots. Passing them the other way round checks a
     * different pairing.
     */
    @GET("match/arrange/check-active-challenge/{teamSId}/{teamRId}")
    Call<JsonObject> checkActiveChallenge(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamSId") int teamSId,
        @Path("teamRId") int teamRId
    );

    @POST("chat/player/send-chat-notification")
    Call<JsonObject> sendChatNotification(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    /**
     * The A/B side order matches the faceoff endpoint, so pass the teams the same way to both.
     */
    @GET("insights/team/compare/get-team-compare-top-bowler/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareTopBowler(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamAId") int teamAId,
        @Path("teamBId") int teamBId
    );

    @GET("tournament/sponsor/get-tournament-sponsor-pricing-data/{sponsorCount}")
    Call<JsonObject> getSponsorPricingData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("sponsorCount") int sponsorCount
    );

    @POST("tournament/remove-tournament-player-award")
    Call<JsonObject> removeTournamentPlayerAward(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body UpdateTournamentAwardRequestKt requestBody
    );

    /**
     * playerId is the last segment, after the same seven values as the weekly list endpoint, and
     * in the same order.
     */
    @GET("leaderboard/get-weekly-top-performers-player-detail/{countryId}/{stateId}/{cityId}/{year}/{week}/{ballType}/{overSlot}/{playerId}")
    Call<JsonObject> getWeeklyTopPerformerPlayerDetail(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("countryId") int countryId,
        @Path("stateId") int stateId,
        @Path("cityId") int cityId,
        @Path("year") int year,
        @Path("week") int week,
        @Path("ballType") String ballType,
        @Path("overSlot") String overSlot,
        @Path("playerId") int playerId
    );

    /**
     * All four path ids are primitive ints, so each is always filled in. A 0 is sent as a literal
     * "0" segment.
     */
    @GET("tournament/get-tournament-points-table-matches/{tournamentId}/{teamId}/{groupId}/{roundId}")
    Call<JsonObject> getTournamentPointsTableMatches(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("tournamentId") int tournamentId,
        @Path("teamId") int teamId,
        @Path("groupId") int groupId,
        @Path("roundId") int roundId
    );

    @PUT("match/update-match-over")
    Call<JsonObject> updateMatchOver(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body UpdateMatchOversRequest requestBody
    );

    /**
     * Only the udid header is sent here. No Authorization header exists in this signature,
     * whatever token the caller holds.
     */
    @POST("user/user-signin-pin")
    Call<JsonObject> signInWithPin(
        @Header("udid") String udid,
        @Body SigninPinRequest requestBody
    );

    @GET("insights/scorecard/get-performance-against-batsman-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getPerformanceAgainstBatsmanChart(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId,
        @Path("inning") int inning,
        @Path("playerId") int playerId
    );

    @POST("newsfeed/add-news-feed-comment")
    Call<JsonObject> addNewsFeedComment(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    @PUT("user/edit-player-registration")
    Call<JsonObject> editPlayerRegistration(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body UpdatePlayerViaNationalIdRequest requestBody
    );

    /**
     * Like the PIN sign-in, this request carries the udid header alone and no Authorization
     * header.
     */
    @POST("user/send-email-otp-without-user")
    Call<JsonObject> sendEmailOtpWithoutUser(
        @Header("udid") String udid,
        @Body JsonObject requestBody
    );

    /**
     * Unlike getPlayerMatches, this endpoint has no screen_location key. Null String filters are
     * dropped from the query.
     */
    @GET("player/get-player-team/{playerId}")
    Call<JsonObject> getPlayerTeams(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("playerId") int playerId,
        @Query("teamId") String teamId,
        @Query("tournamentId") String tournamentId,
        @Query("ballType") String ballType,
        @Query("matchInning") String matchInning,
        @Query("matchOver") String matchOver,
        @Query("matchYear") String matchYear,
        @Query("associationId") String associationId,
        @Query("matchCategoryId") String matchCategoryId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("tournamentCategory") String tournamentType
    );

    @GET("scoring/get-clone-match-data/{match_id}")
    Call<JsonObject> getCloneMatchData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("match_id") int matchId
    );

    @POST("booking/add-match-official")
    Call<JsonObject> addMatchOfficial(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body CreateMatchOfficialRequest requestBody
    );

    @GET("insights/player/get-performance-against-spin-pace/{playerId}")
    Call<JsonObject> getPerformanceAgainstSpinPace(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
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

    @GET("match/get-matches-by-association/{type}")
    Call<JsonObject> getMatchesByAssociation(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("type") int type,
        @Query("associationId") String associationId,
        @Query("inning_type") String inningType,
        @Query("ball_type") String ballType,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime
    );

    /**
     * The key is "language" here, not "lang" as in the form data and officials endpoints.
     */
    @GET("youtube/landingscreen/get-live-streaming-landing-data/{matchId}")
    Call<JsonObject> getLiveStreamingLandingData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId,
        @Query("language") String language
    );

    /**
     * This has the same path shape as the bookmark endpoint. Only the verb segment differs.
     */
    @POST("marketplace/market-place-like/{id}/{type}")
    Call<JsonObject> likeMarketplacePost(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("id") String id,
        @Path("type") String type
    );

    /**
     * pageno and datetime follow the filter keys here. A null in either is omitted from the query,
     * while the filters use the same key names as getTeamStatistic.
     */
    @GET("team/get-team-match-photo/{teamId}")
    Call<JsonObject> getTeamMatchPhotos(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamId") int teamId,
        @Query("tournamentId") String tournamentId,
        @Query("ballType") String ballType,
        @Query("matchInning") String matchInning,
        @Query("matchOver") String matchOver,
        @Query("year") String year,
        @Query("tournamentCategory") String tournamentType,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime
    );

    /**
     * is_blank is always sent, as "true" or "false". The query keys here are lowercase (cityid,
     * typeid, balltypeid), unlike the camelCase keys elsewhere. The server matches names exactly,
     * so copy each key as written.
     */
    @GET("looking/get-looking-for-feed")
    Call<JsonObject> getLookingForFeed(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("cityid") String cityId,
        @Query("typeid") String typeId,
        @Query("balltypeid") String ballTypeId,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize,
        @Query("is_blank") boolean isBlank
    );

    /**
     * This path puts year, ball type and over slot before the country, state and city ids, the
     * reverse of the weekly leaderboard paths. The argument list follows this template, so keep
     * the two in step when editing either.
     */
    @GET("leaderboard/global/get-global-fielding-leaderboard/{year}/{ballType}/{overSlot}/{countryId}/{stateId}/{cityId}/{type}")
    Call<JsonObject> getGlobalFieldingLeaderboard(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("year") String year,
        @Path("ballType") String ballType,
        @Path("overSlot") String overSlot,
        @Path("countryId") int countryId,
        @Path("stateId") int stateId,
        @Path("cityId") int cityId,
        @Path("type") String type,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    @GET("cricpay/get-expense-detail-by-id/{expenseId}")
    Call<JsonObject> getExpenseDetailById(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("expenseId") int expenseId
    );

    @POST("chat/player/get-player-chat-list-request")
    Call<JsonObject> getPlayerChatList(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    @POST("match/check-user-can-create-match")
    Call<JsonObject> checkUserCanCreateMatch(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body CheckUserCreateMatchRequest requestBody
    );

    @GET("insights/team/compare/get-compare-team-list/{teamId}")
    Call<JsonObject> getCompareTeamList(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("teamId") int teamId,
        @Query("type") String type,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    @GET("looking/get-relevant-looking-for-feed")
    Call<JsonObject> getRelevantLookingForFeed(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize,
        @Query("type") String type,
        @Query("cityid") String cityId,
        @Query("groundid") String groundId
    );

    @GET("payment/get-user-purchase-history")
    Call<JsonObject> getUserPurchaseHistory(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    @GET("insights/landingscreen/get-pro-landing-screen-version-five/{id}")
    Call<JsonObject> getProLandingScreen(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("id") int id,
        @Query("language") String language
    );

    @GET("insights/match/past/get-batting-runs-comparison/{matchId}")
    Call<JsonObject> getBattingRunsComparison(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId
    );

    @GET("insights/match/past/get-saved-runs/{matchId}")
    Call<JsonObject> getSavedRuns(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId
    );

    @POST("user/uploaded-contact-follow-player")
    Call<JsonObject> followUploadedContacts(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime,
        @Query("pagesize") int pageSize
    );

    /**
     * The udid header is the only header. The whole sign-in payload travels in the JSON body.
     */
    @POST("user/signin-with-otpless")
    Call<JsonObject> signInWithOtpless(
        @Header("udid") String udid,
        @Body JsonObject requestBody
    );

    /**
     * name is a path segment, so Retrofit percent-encodes it. A search for "a b" requests
     * global-search/a%20b, and a "/" in the text is encoded rather than starting a new segment.
     */
    @GET("search/global-search/{name}")
    Call<JsonObject> globalSearch(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("name") String name,
        @Query("type") String type,
        @Query("pageno") Long pageno,
        @Query("datetime") Long datetime
    );

    @GET("staticcontent/get-super-sponsor-page-data-new")
    Call<JsonObject> getSuperSponsorPageData(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Query("language") String language
    );

    @POST("match/add-bonus-point-in-match")
    Call<JsonObject> addBonusPointInMatch(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    @GET("insights/match/upcoming/v2/get-analyze-batters/{matchId}/{teamId}/{playerId}")
    Call<JsonObject> getAnalyzeBatters(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId,
        @Path("teamId") int teamId,
        @Path("playerId") int playerId,
        @Query("teamAId") String teamAId,
        @Query("teamBId") String teamBId,
        @Query("teamAName") String teamAName,
        @Query("teamBName") String teamBName,
        @Query("noOfOvers") String noOfOvers,
        @Query("cityId") String cityId,
        @Query("groundId") String groundId,
        @Query("ballType") String ballType
    );

    @GET("staticcontent/get-payment-details")
    Call<JsonObject> getPaymentDetails(
        @Header("udid") String udid,
        @Header("Authorization") String authToken
    );

    @PUT("payment/edit-google-in-app-purchase-details")
    Call<JsonObject> editGoogleInAppPurchaseDetails(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body JsonObject requestBody
    );

    @POST("user/create-user")
    Call<JsonObject> createUser(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body CreateUserRequest requestBody
    );

    /**
     * shopId is a String path segment, so a null throws when the request is built.
     */
    @DELETE("booking/remove-shop/{shopId}")
    Call<JsonObject> removeShop(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("shopId") String shopId
    );

    /**
     * The path order is round, match, tournament, with the tournament id last. This differs from
     * most tournament paths, where it comes first.
     */
    @GET("tournament/tournament-groups/{roundId}/{matchId}/{tournamentId}")
    Call<JsonObject> getTournamentGroups(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("roundId") int roundId,
        @Path("matchId") int matchId,
        @Path("tournamentId") int tournamentId
    );

    @GET("looking/get-edit-looking-for/{id}")
    Call<JsonObject> getEditLookingFor(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("id") String id
    );

    /**
     * overs is a String query value, so a null leaves it off the request.
     */
    @GET("insights/match/live/get-fighting-total-insights/{matchId}")
    Call<JsonObject> getFightingTotalInsights(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("matchId") int matchId,
        @Query("overs") String overs
    );

    @POST("tournament/add-teams-in-tournament")
    Call<JsonObject> addTeamsToTournament(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Body AddTeamsToTournamentRequestKt requestBody
    );

    /**
     * serviceType is a primitive int path segment, so it always appears in the URL.
     */
    @GET("tournament/get-tournament-officials/{tournamentId}/{serviceType}")
    Call<JsonObject> getTournamentOfficials(
        @Header("udid") String udid,
        @Header("Authorization") String authToken,
        @Path("tournamentId") int tournamentId,
        @Path("serviceType") int serviceType,
        @Query("lang") String language
    );

}
