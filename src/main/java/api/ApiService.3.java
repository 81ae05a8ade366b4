package api;

import com.norvirex.norvirex.api.request.AddPlayerToTeamRequestWithSecurity;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.api.request.GenerateNrrRequest;
import com.norvirex.norvirex.api.request.GiveRating;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.ReadNotificationRequest;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.api.request.UploadContactRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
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

// Retrofit endpoint declarations for bookings, insights, leaderboards, players, teams,
// tournaments and news feed.
public interface ApiService {

    /**
     * Add booking detail which has pending fees id
     *
     * @param addBookingDetailWithPendingFees add booking detail
     */
    @POST("booking/add-booking-app-pending-fees-payment-data")
    Call<JsonObject> addBookingPendingFeesPaymentData(@Header("udid") String udid,
                                                      @Header("Authorization") String token,
                                                      @Body JsonObject addBookingDetailWithPendingFees);

    /**
     * Get team fielding leader board
     *
     * @param teamID            Team id
     * @param oversType         Overs type id
     * @param overs             overs no
     * @param matchType         match type id
     * @param location          location string
     * @param yearPicker        year
     * @param matchInning       match innings id
     * @param tournamentType    tournament type
     * @param filterType        filter type string
     * @param tournamentId      tournament id string
     */
    @GET("leaderboard/get-team-fielding-leaderboard/{team_id}")
    Call<JsonObject> getTeamFieldingLeaderboard(@Header("udid") String udid,
                                                @Header("Authorization") String token,
                                                @Path("team_id") int teamID,
                                                @Query("typeofmatch") int matchType,
                                                @Query("balltype") String oversType,
                                                @Query("locationid") int location,
                                                @Query("tournamentid") String tournamentId,
                                                @Query("year") String yearPicker,
                                                @Query("matchOver") String overs,
                                                @Query("matchInning") String matchInning,
                                                @Query("tournamentCategory") String tournamentType,
                                                @Query("filter") String filterType,
                                                @Query("pageno") Long pageNo,
                                                @Query("datetime") Long pageDate);

    /**
     * The feedback body is a raw JsonObject posted with both headers.
     */
    @POST("insights/set-insight-review-feedback-data")
    Call<JsonObject> setInsightReviewFeedbackData(@Header("udid") String udid,
                                                  @Header("Authorization") String token,
                                                  @Body JsonObject setInsightReviewFeedbackDataRequest);

    /**
     * lang is omitted when null.
     */
    @GET("tournament/get-reason-for-not-registering-tournament")
    Call<JsonObject> getReasonForNotRegisteringTournament(@Header("udid") String udid,
                                                          @Header("Authorization") String token,
                                                          @Query("lang") String lang);

    /**
     * The OTP for deleting a user is requested with a token, unlike the sign-in OTP calls.
     */
    @POST("user/send-otp-delete-user")
    Call<JsonObject> sendOtpDeleteUser(@Header("udid") String udid,
                                       @Header("Authorization") String token,
                                       @Body JsonObject sendDeleteUserOtp);

    /**
     * get-tournament-round-group-teams api get call
     *
     * @param udid UDID
     * @param token Access token
     * @param tournamentId Tournament id
     */
    @GET("tournament/get-tournament-round-group-teams/{tournament_id}")
    Call<JsonObject> getTournamentRoundGroupTeams(@Header("udid") String udid,
                                                  @Header("Authorization") String token,
                                                  @Path("tournament_id") int tournamentId);

    /**
     * associationId is an optional query value here, dropped when null, while playerId is a
     * required path segment.
     */
    @GET("player/get-player-filter-new/{playerId}")
    Call<JsonObject> getPlayerFilterNew(@Header("udid") String udid,
                                        @Header("Authorization") String token,
                                        @Path("playerId") int playerId,
                                        @Query("associationId") String associationId);

    /**
     * The gamification id comes before the player id in the path.
     */
    @GET("gamification/get-player-badge-info/{gamificationId}/{playerId}")
    Call<JsonObject> getPlayerBadgeInfo(@Header("udid") String udid,
                                        @Header("Authorization") String token,
                                        @Path("gamificationId") int gamificationId,
                                        @Path("playerId") int playerId);

    /**
     * All three segments are required. type is a String and must not be null.
     */
    @GET("leaderboard/get-player-leaderboard-matches/{tournamentId}/{playerId}/{type}")
    Call<JsonObject> getPlayerLeaderboardMatches(@Header("udid") String udid,
                                                 @Header("Authorization") String token,
                                                 @Path("tournamentId") int tournamentId,
                                                 @Path("playerId") int playerId,
                                                 @Path("type") String type);

    /**
     * Team A and team B are positional in the path after the match id. Swapping them swaps which
     * side each result refers to.
     */
    @GET("insights/match/upcoming/get-analyse-bowler-data/{matchId}/{teamAId}/{teamBId}")
    Call<JsonObject> getAnalyseBowlerData(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Path("matchId") int matchId,
                                          @Path("teamAId") int teamAId,
                                          @Path("teamBId") int teamBId);

    /**
     * isBlank is a primitive boolean, so it is always sent, as "true" or "false". pageSize is
     * always sent; null pageNo or pageDate is omitted.
     */
    @GET("marketplace/get-market-feeds")
    Call<JsonObject> getMarketFeeds(@Header("udid") String udid,
                                    @Header("Authorization") String token,
                                    @Query("cityId") String cityId,
                                    @Query("subCategoryId") String subCategoryId,
                                    @Query("marketBrandId") String marketBrandId,
                                    @Query("pageno") Long pageNo,
                                    @Query("datetime") Long pageDate,
                                    @Query("pagesize") int pageSize,
                                    @Query("is_blank") boolean isBlank);

    /**
     * The cancel reason is sent as a raw JsonObject body.
     */
    @POST("payment/set-reason-for-cancel-payment")
    Call<JsonObject> setReasonForCancelPayment(@Header("udid") String udid,
                                               @Header("Authorization") String token,
                                               @Body JsonObject setReasonForCancelPaymentRequest);

    /**
     * This call has no Authorization header, so it can be made before the user holds a token; only
     * udid identifies the device.
     */
    @POST("user/v2/send-mobile-otp-without-user")
    Call<JsonObject> sendMobileOtpWithoutUser(@Header("udid") String udid,
                                              @Body JsonObject setReasonForCancelPaymentRequest);

    /**
     * The contact list is posted as a typed UploadContactRequest.
     */
    @POST("user/upload-contact")
    Call<JsonObject> uploadContact(@Header("udid") String udid,
                                   @Header("Authorization") String token,
                                   @Body UploadContactRequest uploadContactRequest);

    /**
     * The pin is sent in the body rather than the URL.
     */
    @POST("tournament/verify-tournament-pin")
    Call<JsonObject> verifyTournamentPin(@Header("udid") String udid,
                                         @Header("Authorization") String token,
                                         @Body JsonObject tournamentPinRequest);

    /**
     * searchBy and keyword are free text placed in the path. Retrofit percent-encodes them, so a
     * "/" typed into the keyword becomes %2F rather than a new segment, and a null value throws
     * before the call is made. associationId and type are ints and always fill their segments.
     */
    @GET("match/search-association-match-official/{associationId}/{type}/{searchBy}/{keyword}")
    Call<JsonObject> searchAssociationMatchOfficial(@Header("udid") String udid,
                                                    @Header("Authorization") String token,
                                                    @Path("associationId") int associationId,
                                                    @Path("type") int type,
                                                    @Path("searchBy") String searchBy,
                                                    @Path("keyword") String keyword,
                                                    @Query("pageno") Long pageNo,
                                                    @Query("datetime") Long pageDate,
                                                    @Query("pagesize") int pageSize);

    /**
     * The tournament to delete is identified only by the JsonObject body.
     */
    @POST("tournament/delete-tournament")
    Call<JsonObject> deleteTournament(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Body JsonObject getPlayerTrialDataRequest);


    /**
     * All ten filters are Strings sent as query values. Retrofit omits any that are null, so a
     * caller can pass only the filters it uses. playerId is required in the path. The same filter
     * keys are used by the partnership call below, so keep the two in step.
     */
    @GET("insights/player/get-bowling-over-all-stats/{playerId}")
    Call<JsonObject> getPlayerBowlingOverAllStats(@Header("udid") String udid,
                                                  @Header("Authorization") String token,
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
                                                  @Query("pitchType") String pitchType);

    /**
     * The body is a typed GenerateNrrRequest rather than a JsonObject.
     */
    @POST("tournament/generate-nrr")
    Call<JsonObject> generateNrr(@Header("udid") String udid,
                                 @Header("Authorization") String token,
                                 @Body GenerateNrrRequest generateNrrRequest);

    /**
     * This uses a typed request body, unlike the league mapping call, which sends a raw
     * JsonObject.
     */
    @POST("player/add-players-to-team-with-security")
    Call<JsonObject> addPlayersToTeamWithSecurity(@Header("udid") String udid,
                                                  @Header("Authorization") String token,
                                                  @Body AddPlayerToTeamRequestWithSecurity addPlayersToTeamRequest);

    /**
     * Team A comes before team B in the path. Callers must pass them in the order they expect
     * results back.
     */
    @GET("insights/team/compare/get-team-compare-top-batsman/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareTopBatsman(@Header("udid") String udid,
                                              @Header("Authorization") String token,
                                              @Path("teamAId") int teamAId,
                                              @Path("teamBId") int teamBId);

    /**
     * The path key here is match_id with an underscore; only the annotation value shapes the URL.
     */
    @GET("scorecard/get-scorecard/{match_id}")
    Call<JsonObject> getScorecard(@Header("udid") String udid,
                                  @Header("Authorization") String token,
                                  @Path("match_id") int matchId);

    /**
     * There are no parameters beyond the two headers.
     */
    @GET("search/global-search-tab")
    Call<JsonObject> getGlobalSearchTab(@Header("udid") String udid,
                                        @Header("Authorization") String token);

    /**
     * associationId is a String path segment here, unlike the int ids used elsewhere, so a null
     * value throws. Paging uses pageno and datetime only, with no pagesize.
     */
    @GET("association/get-child-association-by-id/{associationId}")
    Call<JsonObject> getChildAssociationById(@Header("udid") String udid,
                                             @Header("Authorization") String token,
                                             @Path("associationId") String associationId,
                                             @Query("pageno") Long pageNo,
                                             @Query("datetime") Long pageDate);

    /**
     * This is a PUT carrying a typed payment body, unlike the other streaming calls, which send
     * raw JsonObject bodies.
     */
    @PUT("youtube/obsticker/update-ticker-streaming-payment")
    Call<JsonObject> updateTickerStreamingPayment(@Header("udid") String udid,
                                                  @Header("Authorization") String token,
                                                  @Body UpdatePaymentRequestKt updatePaymentDetailRequest);

    /**
     * One call both adds and updates a sponsor; the body decides which.
     */
    @POST("tournament/sponsor/add-update-tournament-sponsor")
    Call<JsonObject> addUpdateTournamentSponsor(@Header("udid") String udid,
                                                @Header("Authorization") String token,
                                                @Body JsonObject addUpdateTournamentSponsorRequest);

    /**
     * The contact-us request sends only udid, so it can be submitted without being signed in.
     */
    @POST("cms/save-contact-us-detail")
    Call<JsonObject> saveContactUsDetail(@Header("udid") String udid,
                                         @Body ContactUsRequest contactUsRequest);

    /**
     * The only inputs are the two headers.
     */
    @GET("story/get-story")
    Call<JsonObject> getStory(@Header("udid") String udid,
                              @Header("Authorization") String token);

    /**
     * The path order is player id, then team id. Both are ints and always filled.
     */
    @GET("insights/get-team-best-bowler-types-of-wickets/{playerId}/{teamId}")
    Call<JsonObject> getTeamBestBowlerTypesOfWickets(@Header("udid") String udid,
                                                     @Header("Authorization") String token,
                                                     @Path("playerId") int playerId,
                                                     @Path("teamId") int teamId);

    /**
     * groundId is a String path segment; teamId is an optional query value omitted when null.
     */
    @GET("insights/ground/get-ground-scores/{groundId}")
    Call<JsonObject> getGroundScores(@Header("udid") String udid,
                                     @Header("Authorization") String token,
                                     @Path("groundId") String groundId,
                                     @Query("teamId") String teamId);

    /**
     * The popular action is sent as a raw JsonObject body.
     */
    @POST("feed/set-popular-action")
    Call<JsonObject> setPopularAction(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Body JsonObject setPopularActionRequest);

    /**
     * The search name is a path segment, not a query value. Retrofit percent-encodes it and
     * rejects null. A null pageNo or pageDate is omitted from the URL; pageSize is always sent.
     */
    @GET("team/get-my-opponent-teams-search/{name}")
    Call<JsonObject> getMyOpponentTeamsSearch(@Header("udid") String udid,
                                              @Header("Authorization") String token,
                                              @Path("name") String name,
                                              @Query("pageno") Long pageNo,
                                              @Query("datetime") Long pageDate,
                                              @Query("pagesize") int pageSize);

    /**
     * Like the other "without-user" OTP calls, this sends no Authorization header, so it works
     * before sign-in.
     */
    @POST("user/resend-email-otp-without-user")
    Call<JsonObject> resendEmailOtpWithoutUser(@Header("udid") String udid,
                                               @Body JsonObject resendOtpRequest);

    /**
     * This is a POST with no body. Retrofit sends an empty request body, so the server can only
     * tell the user from the udid and Authorization headers.
     */
    @POST("user/check-user-already-upload-contact")
    Call<JsonObject> checkUserAlreadyUploadContact(@Header("udid") String udid,
                                                   @Header("Authorization") String token);

    /**
     * The association id is a String in the path and must not be null.
     */
    @GET("association/get-association-officials/{associationId}")
    Call<JsonObject> getAssociationOfficials(@Header("udid") String udid,
                                             @Header("Authorization") String token,
                                             @Path("associationId") String associationId) ;

    /**
     * The registration id is an int path segment.
     */
    @GET("cricstar/app/get-user-registration-detail/{cricketStarId}")
    Call<JsonObject> getCricStarUserRegistrationDetail(@Header("udid") String udid,
                                                       @Header("Authorization") String token,
                                                       @Path("cricketStarId") int cricketStarId);

    /**
     * Follow and unfollow send the same PlayerIdRequest body type to different paths.
     */
    @POST("player/follow-player")
    Call<JsonObject> followPlayer(@Header("udid") String udid,
                                  @Header("Authorization") String token,
                                  @Body PlayerIdRequest addPlayerToFollowRequest);

    /**
     * The streaming details are sent as a raw JsonObject.
     */
    @POST("youtube/obsticker/start-ticker-streaming")
    Call<JsonObject> startTickerStreaming(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Body JsonObject addUpdateYoutubeStreamingDetailRequest);

    /**
     * The path key is association_id with an underscore, while other association calls use
     * associationId. Only the annotation value matters for the URL.
     */
    @GET("association/get-association-detail/{association_id}")
    Call<JsonObject> getAssociationDetail(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Path("association_id") String associationId);

    /**
     * matchId is the only required part. Team ids, names, overs, city, ground and ball type are
     * optional query values, each dropped when null. Team A and team B values must be paired in
     * the same order.
     */
    @GET("insights/match/upcoming/v2/get-last-playing-squad/{matchId}")
    Call<JsonObject> getLastPlayingSquad(@Header("udid") String udid,
                                         @Header("Authorization") String token,
                                         @Path("matchId") int matchId,
                                         @Query("teamAId") String teamAId,
                                         @Query("teamBId") String teamBId,
                                         @Query("teamAName") String teamAName,
                                         @Query("teamBName") String teamBName,
                                         @Query("noOfOvers") String noOfOvers,
                                         @Query("cityId") String cityId,
                                         @Query("groundId") String groundId,
                                         @Query("ballType") String ballType);

    /**
     * The tournament id is a required int in the path.
     */
    @GET("special/get-tournament-team-boundary-tracker/{tournamentId}")
    Call<JsonObject> getTournamentTeamBoundaryTracker(@Header("udid") String udid,
                                                      @Header("Authorization") String token,
                                                      @Path("tournamentId") int tournamentId);

    /**
     * The int passed here goes out under the query key isFromBrandStore. As a primitive, it is
     * always present, 0 included.
     */
    @GET("marketplace/get-market-place-filter")
    Call<JsonObject> getMarketPlaceFilter(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Query("isFromBrandStore") int typeId);

    /**
     * The bulk rating body is a raw JsonObject.
     */
    @POST("booking/rating/give-rate-bulk")
    Call<JsonObject> giveRateBulk(@Header("udid") String udid,
                                  @Header("Authorization") String token,
                                  @Body JsonObject rateList);

    /**
     * This is the only endpoint here with a fixed content-type header. Retrofit uses a declared
     * content-type in place of the one the body converter would set, so the sync request always
     * goes out as exactly application/json, with udid and Authorization added per call.
     */
    @Headers("content-type: application/json")
    @POST("scoring/sync-scoring")
    Call<JsonObject> syncScoring(@Header("udid") String udid,
                                 @Header("Authorization") String token,
                                 @Body JsonObject syncScoringRequest);

    /**
     * Latitude and longitude are primitive doubles, so lat and long are always sent, 0.0 as "0.0".
     * A value below 0.001 in size is written in exponent form, e.g. 0.0005 as "5.0E-4". isActive
     * is always sent as well.
     */
    @GET("booking/get-coaching-center-detail/{centerId}")
    Call<JsonObject> getCoachingCenterDetail(@Header("udid") String udid,
                                             @Header("Authorization") String token,
                                             @Path("centerId") int centerId,
                                             @Query("lat") double latitude,
                                             @Query("long") double longitude,
                                             @Query("isActive") int isActive);

    /**
     * This older profile update takes a typed request, while the v2 edit-profile call below takes
     * a raw JsonObject.
     */
    @PUT("user/update-profile")
    Call<JsonObject> updateProfile(@Header("udid") String udid,
                                   @Header("Authorization") String token,
                                   @Body UpdateProfileRequest setProfileDetailRequest);

    /**
     * type is a String path segment and must not be null.
     */
    @GET("booking/get-ecosystem-sort-list/{type}")
    Call<JsonObject> getEcosystemSortList(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Path("type") String type);

    /**
     * Both the tournament id and the enable flag sit in the path, so a flag value is always
     * required. It is an int, not a boolean, and is written as its decimal digits.
     */
    @PUT("tournament/enable-disable-tournament-bonus-point/{tournamentId}/{isEnable}")
    Call<JsonObject> enableDisableTournamentBonusPoint(@Header("udid") String udid,
                                                       @Header("Authorization") String token,
                                                       @Path("tournamentId") int tournamentId,
                                                       @Path("isEnable") int isEnable);

    /**
     * type is a String path segment and must not be null.
     */
    @GET("booking/get-services-cities/{type}")
    Call<JsonObject> getServicesCities(@Header("udid") String udid,
                                       @Header("Authorization") String token,
                                       @Path("type") String type);

    /**
     * A null bookingStatus is omitted, so the request carries no status filter. pageSize is always
     * sent.
     */
    @GET("booking/get-my-booking-detail-for-ground-owner-data")
    Call<JsonObject> getMyBookingDetailForGroundOwner(@Header("udid") String udid,
                                                      @Header("Authorization") String token,
                                                      @Query("bookingStatus") String bookingStatus,
                                                      @Query("pageno") Long pageNo,
                                                      @Query("datetime") Long pageDate,
                                                      @Query("pagesize") int pageSize);

    /**
     * This is paged by pageno and datetime, with pagesize always present.
     */
    @GET("insights/match/get-match-insights-history")
    Call<JsonObject> getMatchInsightsHistory(@Header("udid") String udid,
                                             @Header("Authorization") String token,
                                             @Query("pageno") Long pageNo,
                                             @Query("datetime") Long pageDate,
                                             @Query("pagesize") int pageSize);

    /**
     * Despite the get-style name, this is a POST with no body. The year filter travels in the
     * query string and is left out when null.
     */
    @POST("special/get-innings-of-data/{playerId}")
    Call<JsonObject> getInningsOfData(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Path("playerId") int playerId,
                                      @Query("year") String year);

    /**
     * Paging sends pageno and datetime only. A null value for either is omitted.
     */
    @GET("highlights/get-player-bowling-highlights/{player_id}")
    Call<JsonObject> getPlayerBowlingHighlights(@Header("udid") String udid,
                                                @Header("Authorization") String token,
                                                @Path("player_id") int playerId,
                                                @Query("pageno") Long pageNo,
                                                @Query("datetime") Long pageDate);

    /**
     * The only inputs are the two headers.
     */
    @GET("organizer/get-tournament-organizer-city-filter")
    Call<JsonObject> getTournamentOrganizerCityFilter(@Header("udid") String udid,
                                                      @Header("Authorization") String token);

    /**
     * Both ids are String path segments and must not be null. Paging sends pageno and datetime
     * only.
     */
    @GET("league/get-league-club-team-list/{associationId}/{clubId}")
    Call<JsonObject> getLeagueClubTeamList(@Header("udid") String udid,
                                           @Header("Authorization") String token,
                                           @Path("associationId") String associationId,
                                           @Path("clubId") String clubId,
                                           @Query("pageno") Long pageNo,
                                           @Query("datetime") Long pageDate);


    /**
     * The pause state is sent as a typed MatchPauseRequest.
     */
    @POST("match/match-pause")
    Call<JsonObject> matchPause(@Header("udid") String udid,
                                @Header("Authorization") String token,
                                @Body MatchPauseRequest matchPauseRequest);

    /**
     * Both ids are required path ints. filterType and teamId are optional query values.
     */
    @GET("insights/tournament/get-tournament-ground-insights-data/{tournamentId}/{groundId}")
    Call<JsonObject> getTournamentGroundInsightsData(@Header("udid") String udid,
                                                     @Header("Authorization") String token,
                                                     @Path("tournamentId") int tournamentId,
                                                     @Path("groundId") int groundId,
                                                     @Query("filterType") String filterType,
                                                     @Query("teamId") String teamId);


    /**
     * The only inputs are the two headers.
     */
    @GET("marketplace/get-marketplace-brand-data")
    Call<JsonObject> getMarketplaceBrandData(@Header("udid") String udid,
                                             @Header("Authorization") String token);

    /**
     * The expense id is an int path segment.
     */
    @GET("cricpay/get-expense-split-users-details/{expenseId}")
    Call<JsonObject> getExpenseSplitUsersDetails(@Header("udid") String udid,
                                                 @Header("Authorization") String token,
                                                 @Path("expenseId") int expenseId);

    /**
     * This shares the match_id path key with get-scorecard.
     */
    @GET("scorecard/get-upcoming-scorecard-info/{match_id}")
    Call<JsonObject> getUpcomingScorecardInfo(@Header("udid") String udid,
                                              @Header("Authorization") String token,
                                              @Path("match_id") int matchId);

    /**
     * This uses the same filter query keys as the bowling overall-stats call. A null filter is
     * omitted rather than sent empty.
     */
    @GET("insights/player/get-player-top-five-partnership/{playerId}")
    Call<JsonObject> getPlayerTopFivePartnership(@Header("udid") String udid,
                                                 @Header("Authorization") String token,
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
                                                 @Query("pitchType") String pitchType);

    /**
     * The two player ids are positional path segments. Swapping them asks for the other player's
     * side of the faceoff.
     */
    @GET("insights/get-player-faceoff-batting-insights/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerFaceoffBattingInsights(@Header("udid") String udid,
                                                     @Header("Authorization") String token,
                                                     @Path("playerId") int playerId,
                                                     @Path("secondPlayerId") int secondPlayerId);

    /**
     * matchId is a required int path segment.
     */
    @GET("insights/match/past/get-missed-runs/{matchId}")
    Call<JsonObject> getMissedRuns(@Header("udid") String udid,
                                   @Header("Authorization") String token,
                                   @Path("matchId") int matchId);

    /**
     * As with the opponent search, the typed name goes into the path and is percent-encoded. A
     * null name throws instead of sending a request.
     */
    @GET("match/arrange/search-team-by-name/{name}")
    Call<JsonObject> searchTeamByName(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Path("name") String name,
                                      @Query("pageno") Long pageNo,
                                      @Query("datetime") Long pageDate);

    /**
     * This uses the same positional team A and team B pair as the other team-compare calls.
     */
    @GET("insights/team/compare/get-team-compare-types-of-run-given/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareTypesOfRunGiven(@Header("udid") String udid,
                                                   @Header("Authorization") String token,
                                                   @Path("teamAId") int teamAId,
                                                   @Path("teamBId") int teamBId);

    /**
     * The team mapping is sent as a raw JsonObject body.
     */
    @POST("league/mapped-players-to-team")
    Call<JsonObject> mapPlayersToTeam(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Body JsonObject addPlayersToTeamRequest);

    /**
     * The endorsement is sent as a typed request body.
     */
    @POST("player/endorse-player")
    Call<JsonObject> endorsePlayer(@Header("udid") String udid,
                                   @Header("Authorization") String token,
                                   @Body EndorsePlayerRequest endorsePlayerRequest);

    /**
     * This is the counterpart of follow-player and uses the same body type.
     */
    @POST("player/unfollow-player")
    Call<JsonObject> unfollowPlayer(@Header("udid") String udid,
                                    @Header("Authorization") String token,
                                    @Body PlayerIdRequest addPlayerToFollowRequest);

    /**
     * The feed id is a String path segment and must not be null.
     */
    @GET("newsfeed/get-news-feed-info/{id}")
    Call<JsonObject> getNewsFeedInfo(@Header("udid") String udid,
                                     @Header("Authorization") String token,
                                     @Path("id") String id);

    /**
     * The scoring request id is an int path segment and is always present.
     */
    @GET("match/get-match-scoring-inapp-request-details/{scoringRequestId}")
    Call<JsonObject> getMatchScoringInappRequestDetails(@Header("udid") String udid,
                                                        @Header("Authorization") String token,
                                                        @Path("scoringRequestId") int scoringRequestId);

    /**
     * The v2 profile edit is a PUT whose JsonObject body is serialized as given.
     */
    @PUT("user/v2/edit-profile")
    Call<JsonObject> editProfile(@Header("udid") String udid,
                                 @Header("Authorization") String token,
                                 @Body JsonObject setProfileDetailRequest);

    /**
     * One call both adds and updates a service provider; the body decides which.
     */
    @POST("booking/add-update-other-service-provider")
    Call<JsonObject> addUpdateOtherServiceProvider(@Header("udid") String udid,
                                                   @Header("Authorization") String token,
                                                   @Body JsonObject addUpdateOtherServiceProviderRequest);

    /**
     * Sign-in carries only udid and the body. No token is expected, since this call is what
     * produces one.
     */
    @POST("user/v2/user-sign-in")
    Call<JsonObject> signInUser(@Header("udid") String udid,
                                @Body JsonObject signInRequest);

    /**
     * Latitude and longitude go into the path, not the query. Retrofit writes a Double path value
     * with Double.toString, so 23.0225 becomes "23.0225", but 0.0001 becomes "1.0E-4". A null
     * Double here makes Retrofit throw before anything is sent. This is the only paged call that
     * also sends lastdatetime next to datetime. Each null Long among the three is left out of the
     * URL, while pagesize, an int, is always sent.
     */
    @GET("booking/get-ground-list-by-city-location/{cityId}/{latitude}/{longitude}")
    Call<JsonObject> getGroundListByCityLocation(@Header("udid") String udid,
                                                 @Header("Authorization") String token,
                                                 @Path("cityId") int cityId,
                                                 @Path("latitude") Double latitude,
                                                 @Path("longitude") Double longitude,
                                                 @Query("pageno") Long pageNo,
                                                 @Query("datetime") Long pageDate,
                                                 @Query("lastdatetime") Long lastPageDate,
                                                 @Query("pagesize") int pageSize);

    /**
     * matchInning is a primitive int, so it is always sent, even 0. ballType is omitted when null.
     */
    @GET("insights/get-player-bowling-wagon-wheel/{playerId}")
    Call<JsonObject> getPlayerBowlingWagonWheel(@Header("udid") String udid,
                                                @Header("Authorization") String token,
                                                @Path("playerId") int playerId,
                                                @Query("ballType") String ballType,
                                                @Query("matchInning") int matchInningId);

    /**
     * matchInning is always sent as an int. type is a path segment and must be present.
     */
    @GET("insights/match/past/game-changing-overs/{matchId}/{type}")
    Call<JsonObject> getGameChangingOvers(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Path("matchId") int matchId,
                                          @Path("type") String type,
                                          @Query("matchInning") int matchInningId);

    /**
     * No Authorization header is sent; the request relies on udid and the body alone.
     */
    @POST("user/resend-mobile-otp-without-user")
    Call<JsonObject> resendMobileOtpWithoutUser(@Header("udid") String udid,
                                                @Body JsonObject addValidationInstitude);

    /**
     * The brand id is an int path segment.
     */
    @GET("marketplace/get-marketplace-brand-detail-info/{marketPlaceBrandId}")
    Call<JsonObject> getMarketplaceBrandDetailInfo(@Header("udid") String udid,
                                                   @Header("Authorization") String token,
                                                   @Path("marketPlaceBrandId") int marketPlaceBrandId);

    /**
     * This is a DELETE keyed only by the media id in the path, with no body.
     */
    @DELETE("booking/remove-shop-media/{mediaId}")
    Call<JsonObject> removeShopMedia(@Header("udid") String udid,
                                     @Header("Authorization") String token,
                                     @Path("mediaId") String mediaId);

    /**
     * There is no body; the subscription to cancel is known only from the headers.
     */
    @POST("payment/cancel-subscription")
    Call<JsonObject> cancelSubscription(@Header("udid") String udid,
                                        @Header("Authorization") String token);

    /**
     * A null type, pageNo or pageDate is left out of the URL; pageSize is always sent.
     */
    @GET("insights/get-trial-data-list")
    Call<JsonObject> getTrialDataList(@Header("udid") String udid,
                                      @Header("Authorization") String token,
                                      @Query("type") String type,
                                      @Query("pageno") Long pageNo,
                                      @Query("datetime") Long pageDate,
                                      @Query("pagesize") int pageSize);

    /**
     * The expense is created from a raw JsonObject body.
     */
    @POST("cricpay/create-expense")
    Call<JsonObject> createExpense(@Header("udid") String udid,
                                   @Header("Authorization") String token,
                                   @Body JsonObject create);

    /**
     * slotDate is a path segment, so it must not be null. Every other filter is a query value, and
     * Retrofit drops a null query value, so a null latitude or longitude sends no lat or long key
     * at all. groundId and pageSize are primitives and are always sent, zero included.
     */
    @GET("booking/get-booking-app-ground-data/{slotDate}")
    Call<JsonObject> getBookingAppGroundData(@Header("udid") String udid,
                                             @Header("Authorization") String token,
                                             @Path("slotDate") String slotDate,
                                             @Query("groundId") int groundId,
                                             @Query("cityIds") String cityIds,
                                             @Query("slots") String slots,
                                             @Query("prices") String prices,
                                             @Query("pitchType") String pitchType,
                                             @Query("lat") Double latitude,
                                             @Query("long") Double longitude,
                                             @Query("pageno") Long pageNo,
                                             @Query("datetime") Long pageDate,
                                             @Query("pagesize") int pageSize);


    /**
     * get-tournament-teams-detail api get call
     *
     * @param udid UDID
     * @param token Access token
     * @param tournamentId Tournament id
     * @param pageNo Page no
     * @param pageDate it will identify page laoded at a specific time
     * @param pageSize Page size
     */
    @GET("insights/tournament/get-tournament-teams-detail/{tournamentId}")
    Call<JsonObject> getTournamentTeamsDetail(@Header("udid") String udid,
                                              @Header("Authorization") String token,
                                              @Path("tournamentId") int tournamentId,
                                              @Query("pageno") Long pageNo,
                                              @Query("datetime") Long pageDate,
                                              @Query("pagesize") int pageSize);

    /**
     * Both the item id and the reaction type travel in the path, and no body is sent. A null id or
     * type throws before the call.
     */
    @POST("newsfeed/news-feed-like/{id}/{type}")
    Call<JsonObject> newsFeedLike(@Header("udid") String udid,
                                  @Header("Authorization") String token,
                                  @Path("id") String id,
                                  @Path("type") String type);

    /**
     * The pin settings are sent in the JsonObject body.
     */
    @POST("tournament/enable-tournament-share-pin")
    Call<JsonObject> enableTournamentSharePin(@Header("udid") String udid,
                                              @Header("Authorization") String token,
                                              @Body JsonObject setTournamentPinRequest);

    /**
     * The shop is identified by the caller's headers alone.
     */
    @GET("booking/get-my-cricket-shop-detail")
    Call<JsonObject> getMyCricketShopDetail(@Header("udid") String udid,
                                            @Header("Authorization") String token);

    /**
     * Team order in the path follows the other team-compare endpoints.
     */
    @GET("insights/team/compare/get-team-compare-partnership/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamComparePartnership(@Header("udid") String udid,
                                               @Header("Authorization") String token,
                                               @Path("teamAId") int teamAId,
                                               @Path("teamBId") int teamBId);

    /**
     * Marking notifications read is a PUT with a typed body.
     */
    @PUT("notifications/mark-notification-read")
    Call<JsonObject> markNotificationRead(@Header("udid") String udid,
                                          @Header("Authorization") String token,
                                          @Body ReadNotificationRequest readNotificationRequest);

    /**
     * A single rating uses a typed GiveRating body; the bulk variant takes a JsonObject.
     */
    @POST("booking/rating/give-rate")
    Call<JsonObject> giveRate(@Header("udid") String udid,
                              @Header("Authorization") String token,
                              @Body GiveRating addRateRequest);

    /**
     * Get player badges listing
     *
     * @param udid          UDID
     * @param token         Access token
     * @param playerId      playerID
     * @param type          type
     */
    @GET("player/get-player-badges/{playerId}/{type}")
    Call<JsonObject> getPlayerBadges(@Header("udid") String udid,
                                     @Header("Authorization") String token,
                                     @Path("playerId") int playerId,
                                     @Path("type") String type);
}
