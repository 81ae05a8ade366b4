package api;

import com.norvirex.norvirex.api.request.AddCoachToAcademyRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.CreatePlayerViaNationalIdRequestKt;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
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

// Retrofit endpoint declarations for payments, marketplace, tournaments, players, insights,
// bookings and users.
public interface ApiService {

    /**
     * Each returned Call can be executed or enqueued only once, so use clone() to retry. The
     * response comes back as a raw JsonObject, and the caller reads fields by name.
     */
    @POST("payment/activate-subscription")
    Call<JsonObject> activateSubscription(@Header("udid") String deviceID,
                                          @Header("Authorization") String accessToken,
                                          @Body JsonObject jsonObject);
    
    /**
     * pageno and datetime are boxed Long, so passing null drops them from the query string.
     * sub_category_id is a primitive int and is always sent, 0 included. Retrofit URL-encodes name
     * into a single path segment. A null name fails with IllegalArgumentException when the request
     * is created.
     */
    @GET("marketplace/market-place-search/{name}")
    Call<JsonObject> searchMarketplace(@Header("udid") String deviceID, @Header("Authorization") String accessToken,
            @Path("name") String name,
            @Query("sub_category_id") int sub_category_id,
            @Query("pageno") Long pageno,
            @Query("datetime") Long datetime);

    @GET("marketplace/get-marketplace-landing-page-data/{countryId}")
    Call<JsonObject> getMarketplaceLandingPage(@Header("udid") String deviceID,
                                               @Header("Authorization") String accessToken,
                                               @Path("countryId") String countryId,
                                               @Query("language") String languageCode);

    @POST("tournament/set-tournaments-as-favourite")
    Call<JsonObject> setTournamentAsFavourite(@Header("udid") String deviceID,
                                              @Header("Authorization") String accessToken,
                                              @Body SetTournametAsFavoriteRequest requestObject);

    @GET("player/get-player-profile-details/{countryCode}/{uniqueId}")
    Call<JsonObject> getPlayerProfileDetails(@Header("udid") String deviceID,
                                             @Header("Authorization") String accessToken,
                                             @Path("countryCode") String countryCode,
                                             @Path("uniqueId") String uniqueId);

    /**
     * Location segments come before year and month here, while getTeamTableTopperLeaderboard puts
     * year and month first. The two templates are not interchangeable. Every int segment is always
     * filled, so 0 goes out as "0".
     */
    @GET("leaderboard/get-monthly-top-performers-player-detail/{countryId}/{stateId}/{cityId}/{year}/{month}/{ballType}/{overSlot}/{playerId}")
    Call<JsonObject> getMonthlyTopPerformerPlayerDetail(@Header("udid") String deviceID,
                                                        @Header("Authorization") String accessToken,
                                                        @Path("countryId") int countryId,
                                                        @Path("stateId") int stateId,
                                                        @Path("cityId") int cityId,
                                                        @Path("year") int year,
                                                        @Path("month") int month,
                                                        @Path("ballType") String ballType,
                                                        @Path("overSlot") String overSlot,
                                                        @Path("playerId") int playerId);

    @GET("association-news/news/get-news-data/{associationId}")
    Call<JsonObject> getAssociationNews(@Header("udid") String deviceID,
                                        @Header("Authorization") String accessToken,
                                        @Path("associationId") int associationId,
                                        @Query("pageno") Long pageNo,
                                        @Query("datetime") Long datetime);

    @GET("insights/get-pro-user-landing-screen-data")
    Call<JsonObject> getProUserLandingScreenData(@Header("udid") String deviceID,
                                                 @Header("Authorization") String accessToken);

    @GET("insights/get-team-profile-insights/{teamId}")
    Call<JsonObject> getTeamProfileInsights(@Header("udid") String deviceID,
                                            @Header("Authorization") String accessToken,
                                            @Path("teamId") String teamId,
                                            @Query("tournamentId") String tournamentId);

    @POST("match/check-scorer-can-add-or-change-scorer/{matchId}/{serviceId}")
    Call<JsonObject> checkScorerCanAddOrChangeScorer(@Header("udid") String deviceID,
                                                     @Header("Authorization") String accessToken,
                                                     @Path("matchId") int matchId,
                                                     @Path("serviceId") int serviceId);

    @GET("insights/match/get-match-insights-faq")
    Call<JsonObject> getMatchInsightsFaq(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Query("language") String language);

    /**
     * The placeholder is lowercase {tournamentid}, and the paging query here is "lastdatetime"
     * rather than the "datetime" used by the other paged calls.
     */
    @GET("tournament/get-tournament-ad-sponsor-detail/{tournamentid}")
    Call<JsonObject> getTournamentAdSponsorDetail(@Header("udid") String deviceID,
                                                  @Header("Authorization") String accessToken,
                                                  @Path("tournamentid") int tournamentId,
                                                  @Query("lastdatetime") Long datetime);

    /**
     * This call names its language query "lang", as does getCreateTournamentFormData.
     * getMarketplaceLandingPage, getMatchInsightsFaq and getCricStarScreenData use "language"
     * instead.
     */
    @GET("match/get-reason-for-not-scoring-match")
    Call<JsonObject> getReasonForNotScoringMatch(@Header("udid") String deviceID,
                                                 @Header("Authorization") String accessToken,
                                                 @Query("lang") String languageCode);

    @POST("match/check-user-can-start-match")
    Call<JsonObject> checkUserCanStartMatch(@Header("udid") String deviceID,
                                            @Header("Authorization") String accessToken,
                                            @Body CheckUserTokenRequest requestObject);

    @DELETE("booking/rating/remove-rating-detail/{ratingId}/{type}")
    Call<JsonObject> removeRatingDetail(@Header("udid") String deviceID,
                                        @Header("Authorization") String accessToken,
                                        @Path("ratingId") int ratingId,
                                        @Path("type") String type);

    @GET("dressingroom/get-dressing-room-redirection-config")
    Call<JsonObject> getDressingRoomRedirectionConfig(@Header("udid") String deviceID,
                                                      @Header("Authorization") String accessToken);

    @PUT("looking/remove-looking-for/{id}")
    Call<JsonObject> removeLookingFor(@Header("udid") String deviceID,
                                      @Header("Authorization") String accessToken,
                                      @Path("id") String id);

    /**
     * Path values bind by placeholder name, not by position. The URL order is
     * matchId/playerId/inning, but the Java order is matchId, inning, playerId, so callers pass
     * inning third and playerId fourth. Swapping them still compiles because both are int, and it
     * requests a different chart.
     */
    @GET("insights/scorecard/get-types-of-runs-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getTypesOfRunsChart(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Path("matchId") int matchId,
                                         @Path("inning") int inning,
                                         @Path("playerId") int playerId);

    /**
     * POST with no body, so the match, team and player are identified only by the int path
     * segments.
     */
    @POST("match/remove-player-in-match-playing-squad/{matchId}/{teamId}/{playerId}")
    Call<JsonObject> removePlayerFromPlayingSquad(@Header("udid") String deviceID,
                                                  @Header("Authorization") String accessToken,
                                                  @Path("matchId") int matchId,
                                                  @Path("teamId") int teamId,
                                                  @Path("playerId") int playerId);

    @PUT("marketplace/copy-market-place/{id}")
    Call<JsonObject> copyMarketPlace(@Header("udid") String deviceID,
                                     @Header("Authorization") String accessToken,
                                     @Path("id") int id);

    @GET("graph/get-match-shots-analysis-data/{matchId}")
    Call<JsonObject> getMatchShotsAnalysisData(@Header("udid") String deviceID,
                                               @Header("Authorization") String accessToken,
                                               @Path("matchId") int matchId);

    @GET("insights/match/past/get-maiden-overs-in-an-innings/{matchId}")
    Call<JsonObject> getMaidenOversInInnings(@Header("udid") String deviceID,
                                             @Header("Authorization") String accessToken,
                                             @Path("matchId") int matchId);


    /**
     * These ten optional filter strings share their names and order with
     * getPlayerComparePerformanceAgainstBatsman, getBowlerShotsInsights and
     * getPlayerBattingPlayingStyleData. A null filter is left out of the query, and any non-null
     * value is sent as given.
     */
    @GET("insights/player/get-player-state-year-by-year-bowling/{playerId}")
    Call<JsonObject> getPlayerYearByYearBowling(@Header("udid") String deviceID,
                                                @Header("Authorization") String accessToken,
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
     * Two player ids go in the path, followed by the same ten nullable filters as
     * getPlayerYearByYearBowling.
     */
    @GET("insights/player/compare/get-player-compare-performance-against-batsman/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerComparePerformanceAgainstBatsman(@Header("udid") String deviceID,
                                                               @Header("Authorization") String accessToken,
                                                               @Path("playerId") int playerId,
                                                               @Path("secondPlayerId") int secondPlayerId,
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
     * Same request type as addServices. This is the PUT used for updates, while addServices is the
     * POST used for creation.
     */
    @PUT("booking/update-services-detail")
    Call<JsonObject> updateServicesDetail(@Header("udid") String deviceID,
                                          @Header("Authorization") String accessToken,
                                          @Body AddCoachToAcademyRequest addCoachToAcademyRequest);

    /**
     * No Authorization header: this call sends only udid and the body, so it needs no access
     * token.
     */
    @POST("user/v2/check-user-has-pin-set")
    Call<JsonObject> checkUserHasPinSet(@Header("udid") String udid,
                                        @Body JsonObject object);

    @PUT("booking/update-booking-app-pending-fees-payment-data")
    Call<JsonObject> updatePendingFeesPaymentData(@Header("udid") String deviceID,
                                                  @Header("Authorization") String accessToken,
                                                  @Body JsonObject requestJsonObject);

    /**
     * Same filter set as the other player insight calls. Only playerId is required, and it is an
     * int, so it is always present.
     */
    @GET("insights/player/get-bowler-shots-insights/{playerId}")
    Call<JsonObject> getBowlerShotsInsights(@Header("udid") String deviceID,
                                            @Header("Authorization") String accessToken,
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

    @POST("booking/cancel-booking-for-user")
    Call<JsonObject> cancelBookingForUser(@Header("udid") String deviceID,
                                          @Header("Authorization") String accessToken,
                                          @Body JsonObject requestJsonObject);

    @POST("tournament/set-tournament-officials")
    Call<JsonObject> setTournamentOfficials(@Header("udid") String deviceID,
                                            @Header("Authorization") String accessToken,
                                            @Body JsonObject requestJsonObject);

    @POST("booking/add-services")
    Call<JsonObject> addServices(@Header("udid") String deviceID,
                                 @Header("Authorization") String accessToken,
                                 @Body AddCoachToAcademyRequest addCoachToAcademyRequest);

    /**
     * cityId is a String path segment, while tournamentId is a primitive int query and is always
     * sent. Paging works as in the other calls.
     */
    @GET("other/get-all-local-news/{cityId}")
    Call<JsonObject> getAllLocalNews(@Header("udid") String deviceID,
                                     @Header("Authorization") String accessToken,
                                     @Path("cityId") String cityId,
                                     @Query("tournamentId") int tournamentId,
                                     @Query("pageno") Long pageNo,
                                     @Query("datetime") Long datetime);

    @GET("insights/match/live/get-suggested-batting-order-insights/{matchId}")
    Call<JsonObject> getSuggestedBattingOrderInsights(@Header("udid") String udid,
                                                      @Header("Authorization") String accessToken,
                                                      @Path("matchId") int matchId);

    @GET("booking/get-my-booking-filter-data")
    Call<JsonObject> getMyBookingFilterData(@Header("udid") String udid,
                                            @Header("Authorization") String accessToken);

    /**
     * No Authorization header here either. pagesize is a primitive and is always sent, while
     * pageNo and datetime drop out when null.
     */
    @GET("other/get-all-cities/{countryId}")
    Call<JsonObject> getAllCities(@Header("udid") String deviceID,
                                  @Path("countryId") int countryId,
                                  @Query("pageno") Long pageNo,
                                  @Query("datetime") Long datetime,
                                  @Query("pagesize") int pagesize);

    /**
     * Same binding as getTypesOfRunsChart: inning is the third argument even though it is the last
     * segment of the URL. A call like (…, 55, 2, 101) puts 101 in {playerId} and 2 in {inning}.
     */
    @GET("insights/scorecard/get-manhattan-chart/{matchId}/{playerId}/{inning}")
    Call<JsonObject> getManhattanChart(@Header("udid") String deviceID,
                                       @Header("Authorization") String accessToken,
                                       @Path("matchId") int matchId,
                                       @Path("inning") int inning,
                                       @Path("playerId") int playerId);

    /**
     * isChildAssociationRequired is an int, so the flag is passed as a number and is always
     * present in the query. associationId is a String path segment.
     */
    @GET("association/get-association-filter/{associationId}")
    Call<JsonObject> getAssociationFilter(@Header("udid") String deviceID,
                                          @Header("Authorization") String accessToken,
                                          @Path("associationId") String associationId,
                                          @Query("isChildAssociationRequired") int isChildAssociationRequired);

    /**
     * DELETE with only a path id and no body.
     */
    @DELETE("booking/cancel-booking/{userBookingId}")
    Call<JsonObject> cancelBooking(@Header("udid") String deviceID,
                                   @Header("Authorization") String accessToken,
                                   @Path("userBookingId") int userBookingId);

    /**
     * The placeholder "Id" is capitalised, and Retrofit matches names case-sensitively, so the
     * annotation on messageIdentifier must stay "Id". conversationIdentifier is a long and is
     * written in decimal.
     */
    @PUT("chat/player/remove-player-chat-message/{Id}/{conversationId}")
    Call<JsonObject> removePlayerChatMessage(@Header("udid") String udid, @Header("Authorization") String token,
                                             @Path("Id") String messageIdentifier,
                                             @Path("conversationId") long conversationIdentifier);




    @GET("association/get-associations-your-app-config-data/{AssociationId}")
    Call<JsonObject> getAssociationsYourAppConfigData(@Header("udid") String deviceId,
                                                      @Header("Authorization") String token,
                                                      @Path("AssociationId") int associationId);

    @GET("leaderboard/badge/get-badge-leaderboard-filter")
    Call<JsonObject> getBadgeLeaderboardFilter(@Header("udid") String deviceId,
                                               @Header("Authorization") String token);

    /**
     * Query names mix snake_case (tournament_category, inning_type) with camelCase (ballType,
     * associationId). Names are sent exactly as written, so renaming one changes which parameter
     * the server receives.
     */
    @GET("tournament/get-my-favourite-tournaments")
    Call<JsonObject> getMyFavouriteTournaments(@Header("udid") String deviceId,
                        @Header("Authorization") String token,
                        @Query("ballType") String ballType,
                        @Query("city") String city,
                        @Query("status") String status,
                        @Query("associationId") String associationId,
                        @Query("tournament_category") String tournamentCategory,
                        @Query("inning_type") String inningType,
                        @Query("pageno") Long pageno,
                        @Query("datetime") Long datetime);

    /**
     * Same nullable filter set. The header parameter here is named authorization, but it still
     * fills the Authorization header.
     */
    @GET("insights/player/get-player-batting-playing-style-data/{playerId}")
    Call<JsonObject> getPlayerBattingPlayingStyleData(@Header("udid") String udid,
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
                                                      @Query("pitchType") String pitchType);

    @POST("match/arrange/reject-challenge/{mappingId}")
    Call<JsonObject> rejectChallenge(@Header("udid") String udid,
                                     @Header("Authorization") String authorization,
                                     @Path("mappingId") int mappingId);



    @GET("insights/get-my-network-player-data")
    Call<JsonObject> getMyNetworkPlayerData(@Header("udid") String deviceId,
                                            @Header("Authorization") String accessToken,
                                            @Query("pageno") Long pageno,
                                            @Query("datetime") Long datetime);

    @POST("user/add-player-registration")
    Call<JsonObject> addPlayerRegistration(@Header("udid") String deviceId,
                                           @Header("Authorization") String accessToken,
                                           @Body CreatePlayerViaNationalIdRequestKt createPlayerViaNationalIdRequestKt);

    @GET("feed/get-news-feeds-sponsor")
    Call<JsonObject> getNewsFeedsSponsor(@Header("udid") String deviceId,
                                         @Header("Authorization") String accessToken);

    /**
     * Mixes a path id with a JSON body, so both the tournamentId and the body must be supplied.
     */
    @POST("tournament/set-tournament-scoring-settings/{tournamentId}")
    Call<JsonObject> setTournamentScoringSettings(@Header("udid") String deviceID,
                                                  @Header("Authorization") String accessToken,
                                                  @Path("tournamentId") int tournamentId,
                                                  @Body JsonObject requestJsonObject);

    @GET("other/get-local-news-details/{newsId}")
    Call<JsonObject> getLocalNewsDetails(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Path("newsId") int newsId);

    /**
     * The list filters (city_ids, tournament_ids, ball_types, match_type_ids) are single Strings,
     * so the caller joins multiple values itself. Each one is dropped when null.
     */
    @GET("booking/get-services-matches/{id}/{type}")
    Call<JsonObject> getServicesMatches(@Header("udid") String deviceID,
                                        @Header("Authorization") String accessToken,
                                        @Path("id") int id,
                                        @Path("type") int type,
                                        @Query("city_ids") String cityIds,
                                        @Query("tournament_ids") String tournamentIds,
                                        @Query("ball_types") String ballTypes,
                                        @Query("match_type_ids") String matchTypeIds,
                                        @Query("pageno") Long pageno,
                                        @Query("datetime") Long datetime);

    @GET("tournament/get-create-tournament-form-data/{associationId}")
    Call<JsonObject> getCreateTournamentFormData(@Header("udid") String deviceID,
                                                 @Header("Authorization") String accessToken,
                                                 @Path("associationId") int associationId,
                                                 @Query("lang") String languageCode);

    @GET("metadata/get-states/{countryId}")
    Call<JsonObject> getStates(@Header("udid") String deviceId,
                               @Header("Authorization") String accessToken,
                               @Path("countryId") int countryId);

    /**
     * typeofmatch and locationid are int and always sent. The remaining filters are Strings and
     * drop out when null. The placeholder is team_id, while the Java parameter is teamId.
     */
    @GET("leaderboard/get-team-bowling-leaderboard/{team_id}")
    Call<JsonObject> getTeamBowlingLeaderboard(@Header("udid") String udid,
                                               @Header("Authorization") String authorization,
                                               @Path("team_id") int teamId,
                                               @Query("typeofmatch") int typeofmatch,
                                               @Query("balltype") String balltype,
                                               @Query("locationid") int locationid,
                                               @Query("tournamentid") String tournamentid,
                                               @Query("year") String year,
                                               @Query("matchOver") String matchOver,
                                               @Query("matchInning") String matchInning,
                                               @Query("tournamentCategory") String tournamentCategory,
                                               @Query("filter") String filter,
                                               @Query("pageno") Long pageno,
                                               @Query("datetime") Long datetime);

    /**
     * The second header's name is the literal string in the annotation, and the header argument is
     * sent under that name exactly as written. This call carries no Authorization header, only
     * udid plus that one. If a header value is null, Retrofit leaves that header out entirely
     * rather than sending it empty.
     */
    @POST("user/v2/verify-otp")
    Call<JsonObject> verifyOtp(@Header("udid") String udid,
                               @Header("6F7DA8DC0AF66B4F815369934D1AF9BF") String header,
                               @Body JsonObject requestJsonObject);

    @POST("marketplace/mark-post-as-sold")
    Call<JsonObject> markPostAsSold(@Header("udid") String udid,
                                    @Header("Authorization") String authorization,
                                    @Body JsonObject requestObject);

    @GET("cricinsightspayment/get-user-payment-details/{userId}")
    Call<JsonObject> getUserPaymentDetails(@Header("udid") String deviceId,
                                           @Header("Authorization") String accessToken,
                                           @Path("userId") int userId);

    @PUT("player/remove-cricketers-may-know")
    Call<JsonObject> removeCricketersMayKnow(@Header("udid") String deviceID,
                                             @Header("Authorization") String accessToken,
                                             @Body PlayerIdRequest playerIdRequest);

    @POST("tournament/generate-tournament-auto-schedule")
    Call<JsonObject> generateTournamentAutoSchedule(@Header("udid") String deviceID,
                                                    @Header("Authorization") String accessToken,
                                                    @Body JsonObject jsonObject);

    @GET("scorecard/get-over-commentary/{matchId}/{teamId}/{inning}")
    Call<JsonObject> getOverCommentary(@Header("udid") String deviceID,
                                       @Header("Authorization") String accessToken,
                                       @Path("matchId") int matchId,
                                       @Path("teamId") int teamId,
                                       @Path("inning") int inning);

    @POST("insights/tshirtoffer/add-claim-tshirt-data")
    Call<JsonObject> addClaimTshirtData(@Header("udid") String deviceID,
                                        @Header("Authorization") String accessToken,
                                        @Body JsonObject jsonObject);

    /**
     * fromDate and toDate are plain Strings placed into path segments, each URL-encoded on its
     * own, so their format is whatever the caller builds. pagesize is always sent.
     */
    @GET("booking/get-slots-data-by-ground-and-date/{appGroundId}/{fromDate}/{toDate}")
    Call<JsonObject> getSlotsDataByGroundAndDate(@Header("udid") String deviceID,
                                                 @Header("Authorization") String accessToken,
                                                 @Path("appGroundId") int appGroundId,
                                                 @Path("fromDate") String fromDate,
                                                 @Path("toDate") String toDate,
                                                 @Query("slotType") String slotType,
                                                 @Query("pageno") Long pageno,
                                                 @Query("datetime") Long datetime,
                                                 @Query("pagesize") int pageSize);

    /**
     * The body is serialized by the registered converter. A null body makes Retrofit fail when the
     * request is created.
     */
    @PUT("cricinsightspayment/update-payment-status")
    Call<JsonObject> updatePaymentStatus(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Body UpdatePaymentRequestKt updatePaymentRequestKt);

    @GET("cricstar/app/get-cric-star-screen-data")
    Call<JsonObject> getCricStarScreenData(@Header("udid") String deviceID,
                                           @Header("Authorization") String accessToken,
                                           @Query("language") String languageCode);

    @GET("booking/get-my-booking-for-ground-owner-filter-data")
    Call<JsonObject> getMyBookingForGroundOwnerFilterData(@Header("udid") String udid,
                                                          @Header("Authorization") String accessToken);

    @POST("user/send-add-mobile-number-otp")
    Call<JsonObject> sendAddMobileNumberOtp(@Header("udid") String deviceId,
                                             @Header("Authorization") String accessToken,
                                             @Body JsonObject jsonObject);

    @DELETE("booking/delete-other-service-provider-by-id/{serviceProviderId}")
    Call<JsonObject> deleteOtherServiceProviderById(@Header("udid") String udid,
                                                     @Header("Authorization") String accessToken,
                                                     @Path("serviceProviderId") String serviceProviderId);

    @GET("match/check-user-can-give-rating/{matchId}/{ecoSystemId}/{type}")
    Call<JsonObject> checkUserCanGiveRating(@Header("udid") String udid,
                                            @Header("Authorization") String accessToken,
                                            @Path("matchId") int matchId,
                                            @Path("ecoSystemId") int ecoSystemId,
                                            @Path("type") String type);

    /**
     * Both id and type are String path segments. Paging relies on the nullable pageno and
     * datetime.
     */
    @GET("newsfeed/get-news-feed-reaction-player/{id}/{type}")
    Call<JsonObject> getNewsFeedReactionPlayer(@Header("udid") String deviceID,
                                               @Header("Authorization") String accessToken,
                                               @Path("id") String id,
                                               @Path("type") String type,
                                               @Query("pageno") Long pageno,
                                               @Query("datetime") Long datetime);

    @DELETE("tournament/delete-group-from-round/{groupID}")
    Call<JsonObject> deleteGroupFromRound(@Header("udid") String deviceID,
                                          @Header("Authorization") String accessToken,
                                          @Path("groupID") String groupID);

    @POST("special/apply-coupon-code")
    Call<JsonObject> applyCouponCode(@Header("udid") String deviceID,
                                     @Header("Authorization") String accessToken,
                                     @Body JsonObject jsonObject);

    /**
     * Uses the same literal header name as verifyOtp but posts to user/verify-otp instead of
     * user/v2/verify-otp. Apart from the path, the two declarations match, so a change to one
     * header name leaves the other unchanged.
     */
    @POST("user/verify-otp")
    Call<JsonObject> verifyUserOtp(@Header("udid") String deviceId,
                                   @Header("6F7DA8DC0AF66B4F815369934D1AF9BF") String header,
                                   @Body JsonObject jsonObject);

    @POST("league/unmapped-player-from-team")
    Call<JsonObject> unmapPlayerFromTeam(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Body JsonObject jsonObject);

    @PUT("cricpay/unsettle-expense/{expensePlayerMappingId}/{expenseId}")
    Call<JsonObject> unsettleExpense(@Header("udid") String deviceID,
                                     @Header("Authorization") String accessToken,
                                     @Path("expensePlayerMappingId") int expensePlayerMappingId,
                                     @Path("expenseId") int expenseId);

    @GET("booking/get-coaching-center-cities")
    Call<JsonObject> getCoachingCenterCities(@Header("udid") String udid,
                                             @Header("Authorization") String accessToken);

    @GET("match/get-live-stream-videos")
    Call<JsonObject> getLiveStreamVideos(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Query("pageno") Long pageno,
                                         @Query("datetime") Long datetime,
                                         @Query("pagesize") int pagesize);

    /**
     * POST with no body. Only the udid and Authorization headers identify what is logged out.
     */
    @POST("user/v2/logout-from-all-device")
    Call<JsonObject> logoutFromAllDevices(@Header("udid") String udid,
                                          @Header("Authorization") String accessToken);

    /**
     * overs is a String segment that is URL-encoded like any other. filterType is the only query
     * parameter and is omitted when null.
     */
    @GET("insights/tournament/get-highlights-player-types-of-wicket/{matchId}/{playerId}/{overs}/{inning}")
    Call<JsonObject> getHighlightsPlayerTypesOfWicket(@Header("udid") String udid,
                                                      @Header("Authorization") String accessToken,
                                                      @Path("matchId") int matchId,
                                                      @Path("playerId") int playerId,
                                                      @Path("overs") String overs,
                                                      @Path("inning") int inning,
                                                      @Query("filterType") String filterType);

    /**
     * A DELETE that also carries planId as a query parameter. It is a primitive int and is always
     * sent.
     */
    @DELETE("marketplace/wipe-marketplace-data/{marketPlaceId}")
    Call<JsonObject> wipeMarketplaceData(@Header("udid") String deviceID,
                                         @Header("Authorization") String accessToken,
                                         @Path("marketPlaceId") int marketPlaceId,
                                         @Query("planId") int planId);

    @PUT("user/remove-user-profile")
    Call<JsonObject> removeUserProfile(@Header("udid") String deviceId,
                                       @Header("Authorization") String accessToken);

    /**
     * Date segments lead and location segments follow, which is the reverse of
     * getMonthlyTopPerformerPlayerDetail. Paging is by the nullable pageno and datetime queries.
     */
    @GET("leaderboard/tabletopper/get-team-table-topper-leaderboard/{year}/{month}/{ballType}/{overSlot}/{countryId}/{stateId}/{cityId}/{type}")
    Call<JsonObject> getTeamTableTopperLeaderboard(@Header("udid") String deviceId,
                                                   @Header("Authorization") String accessToken,
                                                   @Path("year") int year,
                                                   @Path("month") int month,
                                                   @Path("ballType") String ballType,
                                                   @Path("overSlot") String overSlot,
                                                   @Path("countryId") int countryId,
                                                   @Path("stateId") int stateId,
                                                   @Path("cityId") int cityId,
                                                   @Path("type") String type,
                                                   @Query("pageno") Long pageno,
                                                   @Query("datetime") Long datetime);

    @POST("user/verify-user-email-otp")
    Call<JsonObject> verifyUserEmailOtp(@Header("udid") String deviceId,
                                        @Header("Authorization") String accessToken,
                                        @Body JsonObject jsonObject);

    /**
     * Like checkUserHasPinSet, this call sends udid and a body but no Authorization header.
     */
    @POST("user/v2/user-sign-in-pin")
    Call<JsonObject> userSignInPin(@Header("udid") String deviceId,
                                   @Body JsonObject jsonObject);

    @DELETE("marketplace/remove-marketplace-brand-ad-by-id/{id}")
    Call<JsonObject> removeMarketplaceBrandAdById(@Header("udid") String deviceID,
                                                  @Header("Authorization") String accessToken,
                                                  @Path("id") int id);

    @GET("other/get-live-contest-data")
    Call<JsonObject> getLiveContestData(@Header("udid") String deviceID,
                                        @Header("Authorization") String accessToken);

    @PUT("adsponsor/add-sponsor-viewer")
    Call<JsonObject> addSponsorViewer(@Header("udid") String udid,
                                      @Header("Authorization") String authorization,
                                      @Body JsonObject requestObject);

    /**
     * "-1" is a fixed part of the path, not a parameter, so every call hits the same URL and
     * filters only through the query. isBlank is a primitive, so it is always sent, as "true" or
     * "false".
     */
    @GET("tournament/get-tournaments/-1")
    Call<JsonObject> getTournaments(@Header("udid") String udid,
                                    @Header("Authorization") String authorization,
                                    @Query("ballType") String ballType,
                                    @Query("city") String city,
                                    @Query("status") String status,
                                    @Query("tournament_category") String tournamentCategory,
                                    @Query("inning_type") String inningType,
                                    @Query("pageno") Long pageno,
                                    @Query("datetime") Long datetime,
                                    @Query("is_blank") boolean isBlank,
                                    @Query("screen_location") String screenLocation);

    @POST("team/add-team")
    Call<JsonObject> addTeam(@Header("udid") String deviceID,
                             @Header("Authorization") String accessToken,
                             @Body JsonObject jsonObject);
}
