package app.api;

import com.norvirex.norvirex.api.request.AddCoachToAcademyRequest;
import com.norvirex.norvirex.api.request.AddGroupToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequestWithSecurity;
import com.norvirex.norvirex.api.request.AddPlayingSquadRequest;
import com.norvirex.norvirex.api.request.AddRoundsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddScorerToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddTeamRequest;
import com.norvirex.norvirex.api.request.AddTeamsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddUmpireRequest;
import com.norvirex.norvirex.api.request.CheckPlayerExistRequest;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.api.request.CreateMatchOfficialRequest;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.request.CreatePlayerRequest;
import com.norvirex.norvirex.api.request.CreatePlayerViaNationalIdRequestKt;
import com.norvirex.norvirex.api.request.CreateUserRequest;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.api.request.GenerateNrrRequest;
import com.norvirex.norvirex.api.request.GiveRating;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.ReadNotificationRequest;
import com.norvirex.norvirex.api.request.RemovePlayerFromTeamRequest;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.request.SetGroundLatLongRequest;
import com.norvirex.norvirex.api.request.SetMatchEndRequest;
import com.norvirex.norvirex.api.request.SetMatchOfficialRequest;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.api.request.SetTournamentHeroRequest;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.api.request.TournamentInterest;
import com.norvirex.norvirex.api.request.UpdateMatchOversRequest;
import com.norvirex.norvirex.api.request.UpdateNorviRexRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerProfileInTeamRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerViaNationalIdRequest;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.api.request.UpdatePushToken;
import com.norvirex.norvirex.api.request.UpdateSellerProfileRequest;
import com.norvirex.norvirex.api.request.UpdateTeamRequest;
import com.norvirex.norvirex.api.request.UpdateTossDetailsRequest;
import com.norvirex.norvirex.api.request.UpdateTournamentAwardRequestKt;
import com.norvirex.norvirex.api.request.UploadContactRequest;
import com.norvirex.norvirex.model.AcademyRegistrationRequest;
import com.norvirex.norvirex.model.ShopRegistrationRequest;
import com.norvirex.norvirex.model.TournamentRegistrationRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

/**
 * Retrofit contract for the backend. Every path here is relative, with no leading slash, so
 * Retrofit resolves it against the base URL; that base must end with "/" or its last segment is
 * replaced. Every method sends the device id in the "udid" header, and most also send
 * "Authorization", passed through exactly as given with no prefix added here. Retrofit leaves a
 * header out when its value is null, so a null token sends the request without the header rather
 * than failing on the client. A Call does nothing until execute or enqueue is called and runs at
 * most once; use clone() to retry. Every reply comes back as a raw Gson JsonObject, so callers
 * read fields by name with no typed model checking them. A non-2xx reply still arrives as a
 * Response whose body() is null, so callers must check isSuccessful() before reading it. Returning
 * JsonObject needs a converter on the Retrofit instance that can produce Gson trees.
 */
public interface NorviRexApi {

    //region Get tournament organizer list
    @GET("organizer/get-tournament-organizer-list/{cityId}")
    public Call<JsonObject> getTournamentOrganizerList(
            @Header("udid") String udid,
            @Header("Authorization") String access_token,
            @Path("cityId") String cityId,
            @Query("sortBy") String sortBy,
            @Query("pageno") Long pageno,
            @Query("datetime") Long datetime);

    //endregion

    //region Delete Match Request
    @POST("match/delete-match")
    Call<JsonObject> deleteMatch(@Header("udid") String udid, @Header("Authorization") String authorization, @Body CheckUserTokenRequest checkUserTokenRequest);
    //endregion

    //region Remove mobile uploaded contact

    @POST("user/upload-contact-remove")
    public Call<JsonObject> removeUploadedContact(
            @Header("udid") String udid,
            @Header("Authorization") String access_token
    );

    //endregion

    //region Load Analyse Strategy data for bowler
    @GET("insights/match/upcoming/get-analyse-bowler-player-stats/{playerId}/{matchId}/{teamId}")
    Call<JsonObject> getAnalyseBowlerPlayerStats(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                 @Path("playerId") int playerId, @Path("matchId") int matchId, @Path("teamId") int teamId);
    //endregion

    //region Get scoring help videos
    @GET("staticcontent/get-scoring-help-videos")
    Call<JsonObject> getScoringHelpVideos(@Header("udid") String udid,
                                          @Header("Authorization") String access_token);

    //endregion

    //region Get tournament ground player bowling wagon wheel
    @GET("insights/tournament/get-tournament-ground-player-bowling-wagon-wheel/{tournamentId}/{groundId}/{playerId}/{matchId}/{inning}")
    Call<JsonObject> getTournamentGroundPlayerBowlingWagonWheel(
            @Header("udid") String udid,
            @Header("Authorization") String access_token,
            @Path("tournamentId") int tournamentId,
            @Path("groundId") int groundId,
            @Path("playerId") int playerId,
            @Path("matchId") int matchId,
            @Path("inning") int inning,
            @Query("filterType") String filterType);

    //endregion

    //region Get request for video upload URL.
    @GET("other/get-video-upload-url")
    public Call<JsonObject> getVideoUploadUrl(@Header("udid") String udid,
                                              @Header("Authorization") String access_token,
                                              @Query("file_name") String file_name, @Query("file_type") String file_type,
                                              @Query("tournament_id") int tournament_id);
    //endregion

    //region Get coach detail
    @GET("booking/get-coach-details/{centerId}")
    public Call<JsonObject> getCoachDetails(@Header("udid") String udid,
                                            @Header("Authorization") String access_token,
                                            @Path("centerId") int centerId);

    //endregion

    //region Set brand promotion views and clicks count
    @PUT("promotion/set-brand-promotion-view-and-click")
    Call<JsonObject> setBrandPromotionViewAndClick(@Header("udid") String udid,
                                                   @Header("Authorization") String access_token, @Body JsonObject profileRequest);

    //endregion

    //region Update payment status
    @PUT("marketplace/update-marketplace-payment-status")
    public Call<JsonObject> updateMarketplacePaymentStatus(@Header("udid") String udid,
                                                           @Header("Authorization") String access_token, @Body UpdatePaymentRequestKt mUpdatePaymentRequestKt);

    //endregion

    //region Get highlights nudge at app open
    @GET("highlights/get-highlights-nudge-at-the-app-open")
    Call<JsonObject> getHighlightsNudgeAtAppOpen(@Header("udid") String udid,
                                                 @Header("Authorization") String accessToken);
    //endregion

    //region Get video upload URL
    @POST("media/get-video-upload-url")
    public Call<JsonObject> getMediaVideoUploadUrl(@Header("udid") String udid,
                                                   @Header("Authorization") String access_token, @Body JsonObject teamdetails);
    //endregion

    //region To add playing squad
    @POST("match/add-playing-squad")
    Call<JsonObject> addPlayingSquad(@Header("udid") String udid, @Header("Authorization") String access_token, @Body AddPlayingSquadRequest addPlayingSquadRequest);

    //endregion

    //region To edit live match details
    @PUT("match/edit-live-match-details")
    Call<JsonObject> editLiveMatchDetails(@Header("udid") String udid, @Header("Authorization") String access_token, @Body JsonObject playerDetail);

    //endregion

    //region To get league club list
    @GET("league/get-league-club-list/{leagueId}")
    Call<JsonObject> getLeagueClubList(@Header("udid") String udid, @Header("Authorization") String access_token, @Path("leagueId") String clubId
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("pagesize") int pageSize);

    //endregion

    //region Get tournament default media
    @GET("media/get-tournament-default-media/{type}")
    Call<JsonObject> getTournamentDefaultMedia(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                               @Path("type") String type);
    //endregion

    //region Get compare toss data
    @GET("insights/team/compare/get-team-compare-toss/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareToss(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                        @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);
    //endregion

    //region Get details to payment option pricing
    @GET("cricinsightspayment/get-pricing-payment-options")
    public Call<JsonObject> getPricingPaymentOptions(@Header("udid") String udid, @Header("Authorization") String accessToken);

    //endregion

    //region Get player batting performance match by match data
    @GET("insights/player/get-player-performance-by-match-inning-batting/{playerId}")
    Call<JsonObject> getPlayerBattingPerformanceByInning(@Header("udid") String udid, @Header("Authorization") String accessToken, @Path("playerId") int playerId,
                                                         @Query("teamId") String teamId, @Query("tournamentId") String tournamentId, @Query("ballType") String ballType,
                                                         @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear,
                                                         @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId,
                                                         @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

    //endregion

    //region Request for sign-in/login by user PIN.
    @POST("user/v2/user-email-sign-in-with-pin")
    Call<JsonObject> signInWithPinByEmail(@Header("udid") String udid,
                                          @Body JsonObject addPlayerRequest);
    //endregion

    @POST("match/send-otp-for-create-match")
    Call<JsonObject> sendOtpForCreateMatch(@Header("udid") String udid,
                                           @Header("Authorization") String access_token, @Body JsonObject sendOtpToAdd);

    //region Get team profile information
    @GET("team/get-team-profile-info/{teamId}")
    Call<JsonObject> getTeamProfileInfo(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                        @Path("teamId") String teamId, @Query("mappingId") int associationId);
    //endregion

    //region To remove mapping of team from tournament
    @GET("tournament/remove-teams-in-tournament/{tournamentId}/{teamId}")
    Call<JsonObject> removeTeamsInTournament(@Header("udid") String udid, @Header("Authorization") String accessToken
            , @Path("tournamentId") int tournamentId
            , @Path("teamId") int teamId);
    //endregion

    //region To get Match list
    @GET("match/get-matches/{type}/{team_id}/{player_id}")
    Call<JsonObject> getMatches(@Header("udid") String udid, @Header("Authorization") String accessToken, @Path("type") int type,
                                @Path("team_id") int team_id, @Path("player_id") int player_id, @Query("cityid") int cityid, @Query("tournamentid") int tournamentid
            , @Query("lat") Double lat
            , @Query("long") Double longitude
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("pagesize") int pageSize
            , @Query("teamIds") String teamIds
            , @Query("status") String status
            , @Query("screen_location") String screenLocation);
    //endregion

    //region To get tournament mvp list
    @GET("mvp/get-tournament-player-mvp/{tournamentId}")
    Call<JsonObject> getTournamentPlayerMvp(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                            @Path("tournamentId") String tournamentId,
                                            @Query("associationid") String associationId,
                                            @Query("teamId") int teamId);
    //endregion

    //region To get match media
    @GET("match/get-match-media/{match_id}")
    Call<JsonObject> getMatchMedia(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                   @Path("match_id") int match_id, @Query("pageno") Long pageno
            , @Query("datetime") Long datetime);
    //endregion

    //region Add booking app ground payment data
    @POST("booking/add-booking-app-ground-payment-data")
    public Call<JsonObject> addBookingAppGroundPaymentData(@Header("udid") String udid,
                                                           @Header("Authorization") String access_token, @Body JsonObject bookingRequest);


    //endregion

    //region Leaderboard award details
    @GET("leaderboard/get-daily-top-performers-award/{typeCode}/{ballType}/{date}/{cityId}")
    Call<JsonObject> getDailyTopPerformersAward(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                @Path("typeCode") int typeCode, @Path("ballType") String ballType,
                                                @Path("date") String date,
                                                @Path("cityId") int cityId);
    //endregion

    //region Get in app notification count
    @GET("association/notification/get-in-app-notification-count")
    Call<JsonObject> getInAppNotificationCount(@Header("udid") String udid, @Header("Authorization") String access_token);
    //endregion

    //region Get match list with filter
    @GET("match/get-matches/{type}/{team_id}/{player_id}")
    Call<JsonObject> getMatchesFiltered(@Header("udid") String udid, @Header("Authorization") String accessToken, @Path("type") int type,
                                        @Path("team_id") int team_id, @Path("player_id") int player_id, @Query("cityid") String cityid, @Query("tournamentid") String tournamentid
            , @Query("associationid") String associationid
            , @Query("inning_type") String inning_type
            , @Query("ball_type") String ballType
            , @Query("lat") Double lat
            , @Query("long") Double longitude
            , @Query("yearId") String yearId
            , @Query("status") String status
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("is_blank") boolean is_blank
            , @Query("screen_location") String screenLocation);
    //endregion

    //region To get batting leaderboard
    @GET("leaderboard/get-batting-leaderboard")
    Call<JsonObject> getBattingLeaderboard(@Header("udid") String udid, @Header("Authorization") String access_token
            , @Query("associationid") String associationid
            , @Query("tournamentid") String tournamentid
            , @Query("yearId") String yearId
            , @Query("typeofmatch") int typeofmatch
            , @Query("balltype") int balltype
            , @Query("locationid") int locationid
            , @Query("teamId") int teamId
            , @Query("tournamentCategory") String tournamentCategory
            , @Query("filter") String filter
            , @Query("batting_hand") String battingHand
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime);
    //endregion

    //region Get player compare bowling insights data
    @GET("insights/player/compare/get-player-compare-bowling-insights/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerCompareBowlingInsights(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                     @Path("playerId") int playerId, @Path("secondPlayerId") int secondPlayerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId,
                                                     @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear,
                                                     @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId,
                                                     @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);
    //endregion

    //region get selected association list
    @GET("association/get-associations")
    Call<JsonObject> getAssociations(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                     @Query("category") int category
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime);
    //endregion

    //region Set match social media streaming url
    @POST("match/set-match-social-media-streaming-url")
    public Call<JsonObject> setMatchSocialMediaStreamingUrl(@Header("udid") String udid,
                                                            @Header("Authorization") String access_token, @Body JsonObject streamingRequest);
    //endregion

    //region Get White label setting detail
    @GET("association/get-white-label-setting/{associationId}")
    Call<JsonObject> getWhiteLabelSetting(@Header("udid") String udid, @Header("Authorization") String accessToken
            , @Path("associationId") int associationId
            , @Query("is_child_association_id_required") int is_child_association_id_required);
    //endregion

    //region Get choose your role details
    @GET("tournament/choose-your-role-details")
    Call<JsonObject> getChooseYourRoleDetails(@Header("udid") String udid, @Header("Authorization") String accessToken
            , @Query("lang") String lang);
    //endregion

    //region Remove player chat conversation
    @PUT("chat/player/remove-player-chat-conversation/{conversationId}")
    public Call<JsonObject> removePlayerChatConversation(@Header("udid") String udid, @Header("Authorization") String access_token,
                                                         @Path("conversationId") long conversationId);
    //endregion

    //region Get my services
    @GET("booking/get-my-services-data/{type}")
    public Call<JsonObject> getMyServicesData(@Header("udid") String udid,
                                              @Header("Authorization") String access_token,
                                              @Path("type") int type);

    //endregion

    //region Set rating information detail by user.
    @PUT("booking/rating/update-rating-information-detail/{updateId}/{type}")
    Call<JsonObject> updateRatingInformationDetail(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                   @Path("updateId") int updateId, @Path("type") String type, @Body JsonObject ratingDetails);
    //endregion

    //region Get details of match which synced from another scoring device
    @POST("match/get-sync-scoring-using-qr-code/{matchId}/{timeStamp}")
    Call<JsonObject> getSyncScoringUsingQrCode(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                               @Path("matchId") int matchId, @Path("timeStamp") Long timeStamp);
    //endregion

    //region Verify Otp request for validate user while creating match or sync match
    @POST("match/verify-otp-for-create-match")
    Call<JsonObject> verifyOtpForCreateMatch(@Header("udid") String udid,
                                             @Header("Authorization") String access_token, @Body JsonObject checkotptoadd);
    //endregion

    //region Global search without keyword
    @GET("search/global-search-without-keyword")
    Call<JsonObject> getGlobalSearchWithoutKeyword(@Header("udid") String udid, @Header("Authorization") String accessToken
            , @Query("type") String type, @Query("pageno") Long pageno, @Query("datetime") Long datetime);
    //endregion

    //region Set match scoring settings
    @POST("match/set-match-scoring-settings/{matchId}")
    Call<JsonObject> setMatchScoringSettings(@Header("udid") String udid,
                                             @Header("Authorization") String access_token, @Path("matchId") int matchId, @Body JsonObject scoringRequest);
    //endregion

    //region Search match official
    @GET("match/search-match-official/{type}/{searchBy}/{keyword}")
    public Call<JsonObject> searchMatchOfficial(@Header("udid") String udid, @Header("Authorization") String authorization,
                                                @Path("type") int type, @Path("searchBy") String searchBy, @Path("keyword") String keyword, @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("pagesize") int pageSize);
    //endregion

    //region Recent search data
    @GET("marketplace/get-recent-search-data")
    Call<JsonObject> getRecentSearchData(@Header("udid") String udid, @Header("Authorization") String accessToken);
    //endregion

    @POST("team/get-team-with-players/{team_id}")
    Call<JsonObject> getTeamWithPlayers(@Header("udid") String udid, @Header("Authorization") String authorization,
                                        @Path("team_id") String teamId, @Query("pagesize") int pageSize);

    //region Get relevant experience list
    @GET("looking/get-relevant-looking-for-type")
    Call<JsonObject> getRelevantLookingForType(@Header("udid") String udid, @Header("Authorization") String access_token);
    //endregion

    //region Get post match change
    @GET("postmatchedit/get-post-match-edit-change/{match_id}")
    Call<JsonObject> getPostMatchEditChange(@Header("udid") String udid,
                                            @Header("Authorization") String access_token, @Path("match_id") int match_id);
    //endregion

    //region Get team current form
    @GET("insights/get-team-current-form/{teamId}")
    Call<JsonObject> getTeamCurrentForm(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                        @Path("teamId") String teamId
            , @Query("tournamentId") String tournamentId
            , @Query("year") String year
            , @Query("ballType") String ballType
            , @Query("matchInning") String matchInning
            , @Query("matchOver") String matchOver
            , @Query("groundId") String groundId
            , @Query("opponentTeamId") String opponentTeamId
            , @Query("otherFilter") String otherFilter
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("pagesize") int pageSize);
    //endregion

    //region Upload a media file with its thumbnail
    @Multipart
    @POST("other/upload")
    public Call<JsonObject> uploadMedia(@Header("udid") String udid,
                                        @Header("Authorization") String access_token,
                                        @Part MultipartBody.Part mediaFile //1 media file
            ,
                                        @Part MultipartBody.Part thumbnail//2 thumbnail
            ,@Part("live_stream_provider_id") Integer live_stream_provider_id
            ,@Part("service_provider_id") Integer service_provider_id
            ,@Part("job_user_profile_id") Integer job_user_profile_id
            ,@Part("market_brand_ad_id") Integer market_brand_ad_id
            ,@Part("tournament_id") Integer tournament_id
            ,@Part("tournament_sponsor_id") Integer tournament_sponsor_id);

    //endregion

    //region Get batting face off players data
    @GET("insights/match/past/get-batting-face-off-players/{matchId}")
    Call<JsonObject> getBattingFaceOffPlayers(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                              @Path("matchId") int matchId, @Query("matchInning") int matchInning);
    //endregion

    //region Booking multi slot
    @POST("booking/book-multi-slot")
    public Call<JsonObject> bookMultiSlot(@Header("udid") String udid,
                                          @Header("Authorization") String access_token, @Body JsonObject bookingRequest);
    //endregion

    //region To get tournaments of a tournament organizer.
    @GET("organizer/get-tournament-organizer-tournaments/{id}")
    public Call<JsonObject> getTournamentOrganizerTournaments(@Header("udid") String udid,
                                                              @Header("Authorization") String access_token,
                                                              @Path("id") int id, @Query("pageno") Long pageno
            , @Query("datetime") Long datetime
            , @Query("pagesize") int pagesize);
    //endregion

    //region Get batsman career wagon wheel data
    @GET("insights/player/get-batsman-career-wagon-wheel/{playerId}")
    Call<JsonObject> getBatsmanCareerWagonWheel(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                @Path("playerId") int playerId, @Query("ballType") String ballType, @Query("tournamentId") String tournamentId,
                                                @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear,
                                                @Query("tournamentCategory") String tournamentCategory, @Query("matchCategoryId") String matchCategoryId);
    //endregion

    //region Streaming options data details
    @GET("youtube/get-live-streaming-options-data/{matchId}")
    Call<JsonObject> getLiveStreamingOptionsData(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                 @Path("matchId") int matchId);
    //endregion

    //region To get sqs filters
    @GET("sqs/get-sqs2-filter")
    Call<JsonObject> getSqs2Filter(@Header("udid") String udid, @Header("Authorization") String accessToken);

    //endregion

    //region Request to set notification preferences.
    @POST("association/set-check-uncheck-association-notification-pref")
    Call<JsonObject> setAssociationNotificationPref(@Header("udid") String udid,
                                                    @Header("Authorization") String access_token, @Body JsonObject notificationPref);
    //endregion

    //region Get match highlights
    @GET("highlights/get-match-highlights/{player_id}/{match_id}")
    public Call<JsonObject> getMatchHighlights(@Header("udid") String udid,
                                               @Header("Authorization") String access_token,
                                               @Path("player_id") int player_id, @Path("match_id") int matchID, @Query("type")
                                                       String type);

    //endregion

    //region Get team head to head stats
    @GET("insights/team/compare/get-team-head-to-head-stats/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamHeadToHeadStats(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                            @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);
    //endregion

    //region Get player profile information
    @GET("player/get-player-profile-info/{player_id}")
    Call<JsonObject> getPlayerProfileInfo(
            @Header("udid") String udid,
            @Header("Authorization") String accessToken,
            @Path("player_id") int player_id,
            @Query("attachAssociationRegistrationID") String attachAssociationRegistrationID,
            @Query("associationId") String associationId
    );

    //endregion

    //region Get market place details Information
    @GET("marketplace/get-marketplace-detail-data/{marketPlaceId}")
    Call<JsonObject> getMarketplaceDetailData(@Header("udid") String udid, @Header("Authorization") String access_token,
                                              @Path("marketPlaceId") int marketPlaceId);
    //endregion

    //region Get fielding leaderboard
    @GET("leaderboard/get-fielding-leaderboard")
    Call<JsonObject> getFieldingLeaderboard(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                            @Query("associationid") String associationid
            , @Query("tournamentid") String tournamentid
            , @Query("yearId") String yearId
            , @Query("typeofmatch") int typeofmatch
            , @Query("balltype") int balltype
            , @Query("locationid") int locationid
            , @Query("teamId") int teamId
            , @Query("tournamentCategory") String tournamentCategory
            , @Query("filter") String filter
            , @Query("pageno") Long pageno
            , @Query("datetime") Long datetime);



    //endregion

    //region Api to get match graph data
    @GET("graph/get-match-how-to-out-data/{matchId}")
    public Call<JsonObject> getMatchHowToOutData(@Header("udid") String udid,
                                                 @Header("Authorization") String access_token,
                                                 @Path("matchId") int matchId);
    //endregion

    //region Verify add mobile number otp
    @POST("user/v2/verify-add-mobile-number-otp")
    Call<JsonObject> verifyAddMobileNumberOtpV2(@Header("udid") String udid,
                                              @Header("Authorization") String access_token, @Body JsonObject sendOtpToAdd);

    //endregion

    //region Remove booking service
    @DELETE("booking/remove-booking-service/{serviceId}")
    public Call<JsonObject> removeBookingService(@Header("udid") String udid, @Header("Authorization") String access_token,
                                                 @Path("serviceId") String serviceId);

    //endregion

    //region Get team filter
    @GET("team/get-team-filter-new/{teamId}")
    Call<JsonObject> getTeamFilter(@Header("udid") String udid, @Header("Authorization") String access_token, @Path("teamId") int teamId);
    //endregion

    //region Get ground insight Information
    @GET("insights/match/upcoming/v2/get-ground-insights/{matchId}")
    Call<JsonObject> getGroundInsights(@Header("udid") String udid, @Header("Authorization") String accessToken, @Path("matchId") int matchId
            , @Query("teamAId") String teamAId
            , @Query("teamBId") String teamBId
            , @Query("teamAName") String teamAName
            , @Query("teamBName") String teamBName
            , @Query("noOfOvers") String noOfOvers
            , @Query("cityId") String cityId
            , @Query("groundId") String groundId
            , @Query("ballType") String ballType);
    //endregion

    //region Leaderboard for sqs
    @GET("sqs/get-sqs2-leaderboard/{year}/{month}/{countryId}/{stateId}/{cityId}")
    Call<JsonObject> getSqs2Leaderboard(
            @Header("udid") String udid,
            @Header("Authorization") String accessToken,
            @Path("month") int month,
            @Path("year") int year,
            @Path("countryId") int countryId,
            @Path("stateId") int stateId,
            @Path("cityId") int cityId,
            @Query("pageno") Long pageno,
            @Query("datetime") Long datetime,
            @Query("pagesize") int pageSize);
    //endregion

    //region To get your app page data
    @GET("staticcontent/get-your-app-page-data-new")
    Call<JsonObject> getYourAppPageDataNew(@Header("udid") String udid,
                                           @Header("Authorization") String access_token,
                                           @Query("language") String language);
    //endregion

    //region Get range detail by range id
    @GET("booking/get-booking-app-range-detail-by-id/{slotConfigId}")
    Call<JsonObject> getBookingAppRangeDetailById(@Header("udid") String udid, @Header("Authorization") String access_token,
                                                  @Path("slotConfigId") int slotConfigId, @Query("date") String date);

    //endregion

    //region Get popular action
    @GET("feed/get-popular-action")
    Call<JsonObject> getPopularAction(@Header("udid") String udid, @Header("Authorization") String access_token);

    //endregion

    //region Booking slot
    @POST("booking/book-slot")
    public Call<JsonObject> bookSlot(@Header("udid") String udid, @Header("Authorization") String authorization, @Body JsonObject bookingRequest);

    //endregion

    //region Set app version of the device
    @PUT("setting/set-app-version/{deviceID}/{version}")
    Call<JsonObject> setAppVersion(@Header("udid") String udid, @Header("Authorization") String authorization,
                                   @Path("deviceID") String udId, @Path("version") String versionCode);
    //endregion

    //region Update booking app ground payment status
    @PUT("booking/update-booking-app-ground-payment-data")
    public Call<JsonObject> updateBookingAppGroundPaymentData(@Header("udid") String udid,
                                                              @Header("Authorization") String access_token, @Body JsonObject bookingRequest);

//endregion

    //region Get player compare batting insights data
    @GET("insights/player/compare/get-player-compare-batting-insights/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerCompareBattingInsights(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                     @Path("playerId") int playerId, @Path("secondPlayerId") int secondPlayerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId,
                                                     @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver, @Query("matchYear") String matchYear,
                                                     @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId,
                                                     @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);

//endregion

    //region Get player batting highlights
    @GET("highlights/get-player-batting-highlights/{player_id}")
    public Call<JsonObject> getPlayerBattingHighlights(@Header("udid") String udid,
                                                       @Header("Authorization") String access_token,
                                                       @Path("player_id") int playerId, @Query("pageno") Long pageno, @Query("datetime") Long datetime);
    //endregion

    //region Get player performance against of bowling types
    @GET("insights/player/get-performance-against-bowling-types/{playerId}")
    Call<JsonObject> getPerformanceAgainstBowlingTypes(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                       @Path("playerId") int playerId, @Query("teamId") String teamId, @Query("tournamentId") String tournamentId,
                                                       @Query("ballType") String ballType, @Query("matchInning") String matchInning, @Query("matchOver") String matchOver,
                                                       @Query("matchYear") String matchYear,
                                                       @Query("groundId") String groundId, @Query("opponentTeamId") String opponentTeamId,
                                                       @Query("otherFilter") String otherFilter, @Query("pitchType") String pitchType);
    //endregion

    //region API to SignIn using TrueCaller SDK values
    @POST("user/signin-with-truecaller")
    Call<JsonObject> signInWithTruecaller(@Header("udid") String udid,
                                          @Body TrueProfile profileRequest);

//endregion

    //region Get team compare average run scored data
    @GET("insights/team/compare/get-team-compare-avg-run-scored/{teamAId}/{teamBId}")
    Call<JsonObject> getTeamCompareAvgRunScored(@Header("udid") String udid, @Header("Authorization") String accessToken,
                                                @Path("teamAId") int teamAId, @Path("teamBId") int teamBId);
    //endregion

    //region Get type list for looking for experience/ looking for a team
    @GET("looking/get-looking-for-type-list")
    Call<JsonObject> getLookingForTypeList(@Header("udid") String udid, @Header("Authorization") String access_token, @Query("lang") String lang);
    //endregion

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

    // Retrofit endpoint declarations for sponsors, player and team insights, bookings,
    // marketplace, news feed and sign-in.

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

    @GET("gamification/get-newly-achieve-gamification")
     Call<JsonObject> getNewlyAchievedGamification(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    @POST("player/add-players-to-team")
     Call<JsonObject> addPlayersToTeam(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body AddPlayerToTeamRequest addprofileImageRequest);

    @GET("insights/match/upcoming/get-analyse-batsman-player-stats/{playerId}/{matchId}/{teamId}")
     Call<JsonObject> getAnalyseBatsmanPlayerStats(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("playerId") int playerId,
            @Path("matchId") int matchId,
            @Path("teamId") int teamId);

    @POST("user/resend-otp")
     Call<JsonObject> resendOtp(
            @Header("udid") String udid,
            @Body ResendOtpRequest addprofileImageRequest);

    /**
     * pageNo and dateTime are boxed Long, so passing null leaves them out of the query. cityId and
     * pageSize are primitive ints and always go out, 0 included. A null id, type or feedSubType
     * makes Retrofit throw, because path values may not be null.
     */
    @GET("newsfeed/get-related-news-feed/{id}/{type}/{feedSubType}")
     Call<JsonObject> getRelatedNewsFeed(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") String referenceId,
            @Path("type") String type,
            @Path("feedSubType") String subType,
            @Query("cityId") int cityId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pageSize);

    @GET("other/get-app-side-menu-config-data")
     Call<JsonObject> getAppSideMenuConfigData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    @DELETE("tournament/remove-sponsor/{sponsorId}")
     Call<JsonObject> removeSponsor(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("sponsorId") int sponsorId);

    @POST("tournament/update-tournament-heroes")
     Call<JsonObject> updateTournamentHeroes(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body SetTournamentHeroRequest setTournamentHeroRequest);

    @GET("match/get-matches-media-album/{tournamentId}")
     Call<JsonObject> getMatchesMediaAlbum(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("tournamentId") int tournamentId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    /**
     * This PUT has no body, so Retrofit sends an empty one. The conversation is identified only by
     * the long path id.
     */
    @PUT("chat/player/remove-player-chat-request/{conversationId}")
     Call<JsonObject> removePlayerChatRequest(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("conversationId") long conversationId);

    @POST("user/v2/resend-otp")
     Call<JsonObject> resendOtpV2(
            @Header("udid") String udid,
            @Body JsonObject addprofileImageRequest);

    @PUT("team/remove-player-from-team")
     Call<JsonObject> removePlayerFromTeam(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body RemovePlayerFromTeamRequest removePlayerFromTeamRequest);

    @GET("story/get-save-story-detail/{id}")
     Call<JsonObject> getSaveStoryDetail(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") String storyId);

    /**
     * The path segment is named type but is filled from productId. Only the annotation name
     * decides where the value goes.
     */
    @GET("booking/get-ecosystem-certification-details/{type}")
     Call<JsonObject> getEcosystemCertificationDetails(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("type") String productId);

    @GET("staticcontent/get-premium-feature-landing-screen-data")
     Call<JsonObject> getPremiumFeatureLandingScreenData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    @GET("insights/match/live/get-match-score/{matchId}")
     Call<JsonObject> getLiveMatchScore(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("matchId") int matchId);

    @GET("media/get-team-default-media/{type}")
     Call<JsonObject> getTeamDefaultMedia(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("type") String mediaType);

    @GET("marketplace/check-seller-payment-flow/{sellerId}/{marketPlaceId}")
     Call<JsonObject> checkSellerPaymentFlow(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("sellerId") int sellerId,
            @Path("marketPlaceId") int marketPlaceId);

    @GET("insights/match/upcoming/get-quick-insights/{matchId}")
     Call<JsonObject> getQuickInsights(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("matchId") int matchId);

    @GET("association/get-all-players-by-association/{association_id}")
     Call<JsonObject> getAllPlayersByAssociation(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("association_id") String associationId,
            @Query("yearId") String yearId);

    @POST("special/get-innings-of-static-data/{userId}")
     Call<JsonObject> getInningsOfStaticData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("userId") int userId);

    /**
     * The search keyword is a path segment, percent-encoded like any other, and must not be null.
     */
    @GET("association/get-association-grounds-by-name/{associationId}/{searchKeyword}")
     Call<JsonObject> getAssociationGroundsByName(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("associationId") int associationId,
            @Path("searchKeyword") String name,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("insights/tournament/get-tournament-overall-stat/{tournamentId}")
     Call<JsonObject> getTournamentOverallStat(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("tournamentId") int tournamentId,
            @Query("groundId") String groundId,
            @Query("teamId") String teamId);

    /**
     * Path values bind by the name in the annotation, not by argument order. The URL puts type
     * before name, but this method takes name first. Swapping the two arguments sends each value
     * in the other segment with no error.
     */
    @GET("search/global-search-all/{type}/{name}")
     Call<JsonObject> globalSearchAll(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("name") String name,
            @Path("type") String type,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @DELETE("marketplace/remove-marketplace-media/{mediaId}")
     Call<JsonObject> removeMarketplaceMedia(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("mediaId") String mediaId);

    @POST("booking/add-ground-from-app")
     Call<JsonObject> addGroundFromApp(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject addGroundFromAppRequest);

    /**
     * lat and long are primitive doubles, so they are always sent, and 0.0 goes out as "lat=0.0"
     * instead of being omitted. cityId is a path value and must not be null.
     */
    @GET("booking/get-coaching-center-data/{cityId}")
     Call<JsonObject> getCoachingCenterData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("cityId") String cityId,
            @Query("lat") double lat,
            @Query("long") double longitude,
            @Query("sortBy") String sortBy,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("booking/get-ground-media/{groundId}")
     Call<JsonObject> getGroundMedia(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("groundId") int groundId);

    @GET("notifications/get-notifications-count/{userId}")
     Call<JsonObject> getNotificationsCount(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("userId") int userId);

    @GET("organizer/get-tournament-organizer-detail/{id}")
     Call<JsonObject> getTournamentOrganizerDetail(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") int id);

    /**
     * Path values are percent-encoded, slash included, so a name such as "a/b" stays one segment,
     * "a%2Fb". A null association_id or name throws before any request is made.
     */
    @GET("player/search-players/{association_id}/{name}")
     Call<JsonObject> searchPlayers(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("association_id") String associationId,
            @Path("name") String name,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pageSize);

    @GET("insights/get-team-best-bowler-wagon-wheel/{playerId}/{teamId}")
     Call<JsonObject> getTeamBestBowlerWagonWheel(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("playerId") int playerId,
            @Path("teamId") int teamId);

    @GET("tournament/get-tournament-info-for-led/{tournamentId}")
     Call<JsonObject> getTournamentInfoForLed(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("tournamentId") int tournamentId);

    @GET("graph/get-match-wagon-wheel-data/{matchId}")
     Call<JsonObject> getMatchWagonWheelData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("matchId") int matchId);

    @POST("marketplace/make-refer-and-earn-marketplace-payment")
     Call<JsonObject> makeReferAndEarnMarketplacePayment(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject referAndEarnRequest);

    @POST("cricpay/settle-expense")
     Call<JsonObject> settleExpense(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject expenseRequest);

    /**
     * tournamentId travels as a query parameter here, not as a path segment. As an int it is
     * always present.
     */
    @GET("tournament/all-rounds")
     Call<JsonObject> getAllRounds(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Query("tournamentId") int tournamentId);

    @PUT("user/update-user-mobile-number")
     Call<JsonObject> updateUserMobileNumber(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject updateMobileRequest);

    /**
     * teamId and inning are ints and always sent. wickets and boundaries are strings and are
     * omitted when null, so null and "" reach the server differently.
     */
    @GET("scorecard/get-commentary/{match_id}")
     Call<JsonObject> getCommentary(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("match_id") int matchId,
            @Query("teamId") int teamId,
            @Query("inning") int inning,
            @Query("wickets") String wickets,
            @Query("boundaries") String boundaries);

    @GET("graph/get-match-over-summary/{matchId}")
     Call<JsonObject> getMatchOverSummary(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("matchId") int matchId);


    @DELETE("booking/remove-coaching-center/{centerId}")
     Call<JsonObject> removeCoachingCenter(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("centerId") String centerId);

    /**
     * isUpgrade is an int and is always sent. countryId is omitted when null.
     */
    @GET("cricinsightspayment/get-payment-plan-details-version-two")
     Call<JsonObject> getPaymentPlanDetailsV2(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Query("countryId") String countryId,
            @Query("isUpgrade") int isUpgrade);

    /**
     * overs and current_inning are int path segments and always present. matchId and language are
     * query strings and are dropped when null.
     */
    @GET("youtube/get-live-streaming-landing-data/{overs}/{current_inning}")
     Call<JsonObject> getLiveStreamingLandingData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("overs") int over,
            @Path("current_inning") int currentInning,
            @Query("matchId") String matchId,
            @Query("language") String language);

    /**
     * Every filter is a nullable String. Retrofit drops a null one from the URL, but an empty
     * string is still sent as an empty value, for example "ballType=". Callers that mean "no
     * filter" should pass null, not "".
     */
    @GET("insights/player/get-batting-out-types/{playerId}")
     Call<JsonObject> getBattingOutTypes(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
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

    @GET("association-news/news/get-news-detail/{id}")
     Call<JsonObject> getNewsDetail(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") int id);


    /**
     * This POST has no body, so the mapping id in the path is the only data sent.
     */
    @POST("match/arrange/cancel-challenge/{mappingId}")
     Call<JsonObject> cancelChallenge(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("mappingId") int mappingId);

    /**
     * internationalNews is a primitive int, so it is always sent, 0 included.
     */
    @GET("other/get-all-local-news/{cityId}")
     Call<JsonObject> getAllLocalNews(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("cityId") int cityId,
            @Query("internationalNews") int internationalNews,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @POST("scoring/generate-scoring-token")
     Call<JsonObject> generateScoringToken(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject generateScoringToken);

    @POST("user/create-user-with-email")
     Call<JsonObject> createUserWithEmail(
            @Header("udid") String udid,
            @Body JsonObject createUserWithEmailRequest);

    @PUT("match/update-match")
     Call<JsonObject> updateMatch(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body CreateMatchRequest updateMatchRequest);

    /**
     * Filters follow the same rule as getBattingOutTypes: null drops the key, and an empty string
     * still sends it.
     */
    @GET("insights/player/get-bowler-types-of-runs/{playerId}")
     Call<JsonObject> getBowlerTypesOfRuns(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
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


    @POST("booking/add-coaching-center")
     Call<JsonObject> addCoachingCenter(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body AcademyRegistrationRequest academyRegistrationRequest);

    @GET("cricstar/app/get-preview-video-data/{cricketStarId}")
     Call<JsonObject> getPreviewVideoData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("cricketStarId") int cricketStarId,
            @Query("videoType") String videoType);

    @GET("booking/rating/rating-information-detail-by-type/{id}/{type}")
     Call<JsonObject> getRatingInformationDetailByType(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") int id,
            @Path("type") String type,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pageSize);

    /**
     * limit is an int and always sent. status and tabType are left out when null. Paging follows
     * the same null rule as the other list calls.
     */
    @GET("notifications/get-notifications/{userId}")
     Call<JsonObject> getNotifications(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("userId") int userId,
            @Query("status") String status,
            @Query("tabType") String tabType,
            @Query("limit") int limit,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @POST("tournament/add-tournament-tag")
     Call<JsonObject> addTournamentTag(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject addTagRequest);


    @GET("insights/get-my-network-match-data")
     Call<JsonObject> getMyNetworkMatchData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("other/get-all-countries")
     Call<JsonObject> getAllCountries(
            @Header("udid") String udid);


    @GET("association/get-associations-quick-search/{searchKey}/{category}")
     Call<JsonObject> getAssociationsQuickSearch(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("searchKey") String searchKey,
            @Path("category") int category,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @DELETE("search/global-recent-search")
     Call<JsonObject> clearGlobalRecentSearch(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    @PUT("marketplace/update-market-place")
     Call<JsonObject> updateMarketPlace(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body AddMarketPlaceDateRequestKt addMarketPlaceDataKt);

    @GET("match/arrange/get-my-team-list")
     Call<JsonObject> getMyTeamList(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("insights/match/past/get-match-score/{matchId}")
     Call<JsonObject> getPastMatchScore(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("matchId") int matchId);

    @GET("postmatchedit/get-post-match-edit-data/{match_id}")
     Call<JsonObject> getPostMatchEditData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("match_id") int matchId);

    @GET("leaderboard/tabletopper/get-team-table-topper-leaderboard-filter")
     Call<JsonObject> getTeamTableTopperLeaderboardFilter(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    /**
     * Filters follow the same null-versus-empty rule as getBattingOutTypes.
     */
    @GET("insights/player/get-player-state-year-by-year-batting/{playerId}")
     Call<JsonObject> getPlayerStateYearByYearBatting(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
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
     * association_id fills the path and associationId is a separate query value, so the two may
     * differ. A null filterAssociationId, yearId, tournamentCategory or status leaves that key out
     * of the URL. isResetFilter is a primitive int, so it is always sent, 0 included.
     */
    @GET("association/get-association-tours/{association_id}")
     Call<JsonObject> getAssociationTours(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("association_id") String associationId,
            @Query("associationId") String filterAssociationId,
            @Query("isResetFilter") int isResetFilter,
            @Query("yearId") String yearId,
            @Query("tournamentCategory") String tournamentCategory,
            @Query("status") String status,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("newsfeed/get-news-feed-comment-reaction-player/{id}/{type}")
     Call<JsonObject> getNewsFeedCommentReactionPlayer(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") String id,
            @Path("type") String type,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

   @GET("newsfeed/get-popular-cricketers")
     Call<JsonObject> getPopularCricketers(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);


    @POST("user/uploaded-contact-invite-player-quick-search/{name}")
     Call<JsonObject> quickSearchUploadedContactInvitePlayer(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("name") String name,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pageSize);

    @PUT("looking/edit-looking-for")
     Call<JsonObject> editLookingFor(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject editLooking);

    /**
     * The path order here is matchId/teamId/playerId, while getAnalyseBatsmanPlayerStats uses
     * playerId/matchId/teamId. Binding by name keeps each id in its own segment, so only the
     * annotation names matter when editing either URL.
     */
    @GET("insights/match/upcoming/v2/get-analyze-bowler/{matchId}/{teamId}/{playerId}")
     Call<JsonObject> getAnalyzeBowler(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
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
            @Query("ballType") String ballType);

    @GET("booking/get-ground-add-form-config-data")
     Call<JsonObject> getGroundAddFormConfigData(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    @POST("player/add-players-to-team-bulk")
     Call<JsonObject> addPlayersToTeamBulk(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject addTeamBulkRequest);

    /**
     * slotDate is a path value and is percent-encoded, so a date written with slashes still stays
     * one segment.
     */
    @GET("booking/get-slot-detail-by-id/{configId}/{slotDate}")
     Call<JsonObject> getSlotDetailById(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("configId") int configId,
            @Path("slotDate") String slotDate);

    @DELETE("tournament/remove-tournament-officials/{tournamentOfficialId}")
     Call<JsonObject> removeTournamentOfficial(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("tournamentOfficialId") int tournamentOfficialId);

    @PUT("newsfeed/set-sponsor-news-feed-view-and-click")
     Call<JsonObject> setSponsorNewsFeedViewAndClick(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject sponsorNewsFeedViewAndClickJson);

    @GET("booking/get-booking-detail-by-ground-user-id/{bookingAppGroundId}")
     Call<JsonObject> getBookingDetailByGroundUserId(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("bookingAppGroundId") int bookingAppGroundId);

    @GET("newsfeed/get-news-feed-comment-reply/{id}")
     Call<JsonObject> getNewsFeedCommentReply(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("id") String id,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dataTime);

    @GET("player/player-quick-search/{name}")
     Call<JsonObject> playerQuickSearch(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("name") String name,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dataTime,
            @Query("pagesize") int pageSize);

    /**
     * This method takes a different filter set from the other player insight calls, with no teamId
     * and with tournamentCategory and matchCategoryId added. Nulls are still omitted.
     */
    @GET("insights/player/get-bowler-career-wagon-wheel/{playerId}")
     Call<JsonObject> getBowlerCareerWagonWheel(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("playerId") int playerId,
            @Query("ballType") String ballType,
            @Query("tournamentId") String tournamentId,
            @Query("matchInning") String matchInning,
            @Query("matchOver") String matchOver,
            @Query("matchYear") String matchYear,
            @Query("tournamentCategory") String tournamentCategory,
            @Query("matchCategoryId") String matchCategoryId);

    @POST("tournament/sponsor/add-sponsor-payment")
     Call<JsonObject> addSponsorPayment(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject addSponsorRequestViewClick);

    @PUT("adsponsor/set-listing-sponsor-impression")
     Call<JsonObject> setListingSponsorImpression(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body JsonObject setListingSponsorImpressionRequest);

    @PUT("booking/set-ground-lat-long")
     Call<JsonObject> setGroundLatLong(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Body SetGroundLatLongRequest sendUserLatLongRequest);

    /**
     * The Truecaller SDK's TrueProfile is handed to the converter directly as the body, with no
     * app-side request type in between. No Authorization header is sent.
     */
    @POST("user/v2/sign-in-with-true-caller")
     Call<JsonObject> signInWithTrueCaller(
            @Header("udid") String udid,
            @Body TrueProfile sendTrueCallerProfileRequest);

    /**
     * teamName is a path segment, so spaces and slashes in a team name are percent-encoded into
     * one segment.
     */
    @GET("team/get-similar-teams-exists/{teamName}/{cityId}")
     Call<JsonObject> getSimilarTeamsExists(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("teamName") String teamName,
            @Path("cityId") int cityId,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime,
            @Query("pagesize") int pageSize);


    @GET("player/get-player-connections/{playerId}")
     Call<JsonObject> getPlayerConnections(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("playerId") int playerId);

    @GET("league/get-league-club-member-list/{associationId}/{clubId}")
     Call<JsonObject> getLeagueClubMemberList(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Path("associationId") String associationId,
            @Path("clubId") String clubId,
            @Query("search") String search,
            @Query("pageno") Long pageNo,
            @Query("datetime") Long dateTime);

    @GET("payment/get-pro-active-offers")
     Call<JsonObject> getProActiveOffers(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization);

    /**
     * pageno and datetime are dropped from the query when null. pagesize is an int and always
     * sent.
     */
    @GET("team/get-my-follow-team")
     Call<JsonObject> getMyFollowTeam(
            @Header("udid") String udid,
            @Header("Authorization") String Authorization,
            @Query("pageno") Long pageno,
            @Query("datetime") Long datetime,
            @Query("pagesize") int pagesize);

    // Retrofit endpoint declarations for bookings, insights, leaderboards, players, teams,
    // tournaments and news feed.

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

    /**
     * Both player ids are primitive and always fill the path. All ten filters are Strings; each
     * null one is omitted from the query, so callers pass only the filters they want. The same
     * filter set is repeated on the other player-insight endpoints and is sent the same way there.
     */
    @GET("insights/player/compare/get-player-compare-performance-against-bowling-types/{playerId}/{secondPlayerId}")
    Call<JsonObject> getPlayerComparePerformanceAgainstBowlingTypes(
            @Header("udid") String udid,
            @Header("Authorization") String sesssionToken,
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
	 * cityId is an int path segment and always present. groundId, ballType, matchOver, winPer and
	 * both paging values are dropped from the query when null.
	 */
	@GET("match/arrange/get-team-list-by-city/{cityId}")
	Call<JsonObject> getTeamListByCity(@Header("udid") String udid,
								 @Header("Authorization") String sesssionToken,
								 @Path("cityId") int cityId,
								 @Query("groundId") String groundId,
								 @Query("ballType") String ballType,
								 @Query("matchOver") String matchOver,
								 @Query("winPer") String winPer,
								 @Query("pageno") Long pageNo,
								 @Query("datetime") Long datetime);

	@PUT("booking/update-coaching-center")
	Call<JsonObject> updateCoachingCenter(@Header("udid") String udid,
										  @Header("Authorization") String sesssionToken,
										  @Body AcademyRegistrationRequest academyRegistrationRequest);


	@PUT("booking/update-sport-shop")
	Call<JsonObject> updateSportShop(@Header("udid") String udid,
									 @Header("Authorization") String sesssionToken,
									 @Body ShopRegistrationRequest shopRegistrationRequest);

    @GET("booking/get-my-ground-detail")
    Call<JsonObject> getMyGroundDetail(@Header("udid") String udid,
                                       @Header("Authorization") String sesssionToken);


    @GET("scorecard/get-match-player-wagon-wheel/{matchId}/{playerId}")
	Call<JsonObject> getMatchPlayerWagonWheel(@Header("udid") String udid,
														   @Header("Authorization") String sesssionToken,
														   @Path("matchId") int matchId,
														   @Path("playerId") int playerId, @Query("type") String type);
	/**
	 * matchInning is a primitive int here, so it is always sent, even as 0, unlike the nullable
	 * String inning filters on the insight endpoints. A null ballType is omitted.
	 */
	@GET("insights/get-player-batting-wagon-wheel/{playerId}")
	Call<JsonObject> getPlayerBattingWagonWheel(@Header("udid") String udid,
														   @Header("Authorization") String sesssionToken,
														   @Path("playerId") int playerId,
														   @Query("ballType") String ballType, @Query("matchInning") int inning);

	@GET("insights/team/compare/get-team-compare-current-form/{teamAId}/{teamBId}")
	Call<JsonObject> getTeamCompareCurrentForm(@Header("udid") String udid,
												  @Header("Authorization") String sesssionToken,
												  @Path("teamAId") int teamAId,
												  @Path("teamBId") int teamBId);


	@POST("user/v2/edit-push-token")
	Call<JsonObject> editPushToken(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
                                   @Body UpdatePushToken updatePushToken);

	/**
	 * type is a primitive int query and is always sent. filterType and the lowercase
	 * "associationid" are omitted when null.
	 */
	@GET("tournament/get-tournaments-filter")
	Call<JsonObject> getTournamentsFilter(@Header("udid") String udid,
										   @Header("Authorization") String sesssionToken,
										   @Query("type") int type,
										   @Query("filterType") String filterType,
										  @Query("associationid") String associationid);

	@POST("user/v2/sign-out")
	Call<JsonObject> signOut(@Header("udid") String udid,
								   @Header("Authorization") String sesssionToken);

	/**
	 * Query names are sent exactly as written, and this endpoint uses lowercase "balltype" and
	 * "tournamentid" where others use camelCase. Renaming them to match elsewhere changes the
	 * request. teamId and type are String path values, so null throws.
	 */
	@GET("team/record/get-best-partnerships/{teamId}/{type}")
	Call<JsonObject> getBestPartnerships(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
											@Path("teamId") String teamId, @Path("type") String type, @Query("balltype") String ballType,
										@Query("tournamentid") String tournamentid, @Query("year") String year,
										@Query("matchOver") String matchOver, @Query("matchInning") String matchInning,
										@Query("tournamentCategory") String tournamentCategory,
										@Query("pageno") Long pageNo,
										@Query("datetime") Long dateTime);

	@GET("booking/get-other-service-provider-cities/{type}")
	Call<JsonObject> getOtherServiceProviderCities(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
												   @Path("type") String type);


	@GET("insights/match/past/get-match-captaincy-grid-data/{matchId}")
	Call<JsonObject> getMatchCaptaincyGridData(@Header("udid") String udid,
											   @Header("Authorization") String sesssionToken,
											   @Path("matchId") int matchId);


	@GET("scorecard/get-live-streaming-player-match-score/{matchId}")
	Call<JsonObject> getLiveStreamingPlayerMatchScore(@Header("udid") String udid,
											   @Header("Authorization") String sesssionToken,
											   @Path("matchId") int matchId);

	@GET("insights/match/past/get-player-against-batters/{matchId}/{bowlerPlayerId}")
	Call<JsonObject> getPlayerAgainstBatters(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
											 @Path("matchId") int matchId,
											 @Path("bowlerPlayerId") int bowlerPlayerId);

	@POST("user/check-user-having-pin-set-or-not")
	Call<JsonObject> checkUserHasPin(@Header("udid") String udid,
											 @Body JsonObject jsonObject);

	/**
	 * associationId and pagesize are primitive ints and always sent, while pageNo and datetime are
	 * omitted when null. Both path values are required.
	 */
	@GET("survey/get-poll-quiz-data/{type}/{filterType}")
	Call<JsonObject> getPollQuizData(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
											 @Path("type") String type,@Path("filterType") String filterType,@Query("associationId") int associationId
	,@Query("pageno") Long pageNo, @Query("datetime") Long datetime, @Query("pagesize") int pageSize);


	/**
	 * The trailing slash is part of the resolved URL, so removing it changes the request path. lat
	 * and long are boxed Doubles, so a missing location omits both. isBlank is primitive and
	 * always sent as "true" or "false", and cityId and pageSize always go out, 0 included.
	 */
	@GET("newsfeed/get-news-feeds/")
	Call<JsonObject> getNewsFeeds(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
								  @Query("lat") Double lat,
								  @Query("long") Double lng,
								  @Query("cityId") int cityId,
								  @Query("lang") String lang,
								  @Query("pageno") Long pageNo,
								  @Query("datetime") Long datetime,
								  @Query("pagesize") int pageSize,
								  @Query("is_blank") boolean isBlank,
								  @Query("serverdatetime") Long serverdatetime);



	@GET("leaderboard/get-team-batting-leaderboard/{team_id}")
	Call<JsonObject> getTeamBattingLeaderboard(@Header("udid") String udid,
									   @Header("Authorization") String sesssionToken,
									   @Path("team_id") int teamId,
									   @Query("typeofmatch") int typeofmatch,
									   @Query("balltype") String balltype,
									   @Query("locationid") int locationid,
									   @Query("tournamentid") String tournamentId,
									   @Query("year") String year,
									   @Query("matchOver") String matchOver,
									   @Query("matchInning") String matchInning,
									   @Query("tournamentCategory") String tournamentCategory,
									   @Query("filter") String filter,
									   @Query("pageno") Long pageNo,
									   @Query("datetime") Long datetime);

	/**
	 * Both values go into the URL path, so the free-text comment is percent-encoded into a single
	 * path segment; a slash or space in it is escaped rather than splitting the path. A null
	 * rating or comment makes Retrofit throw when the request is built.
	 */
	@GET("setting/set-app-rating/{rating}/{comment}")
	Call<JsonObject> setAppRating(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
											@Path("rating") String rating,
											@Path("comment") String comment);



	@GET("insights/player/get-bowler-types-of-wickets/{playerId}")
	Call<JsonObject> getBowlerTypesOfWickets(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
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

	@PUT("association/notification/mark-notification-read")
	Call<JsonObject> markAssociationNotificationRead(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
                                          @Body ReadNotificationRequest readNotificationRequest);

	/**
	 * All seven segments are required to build the URL. The int ids are written as digits, so 0
	 * yields a literal "0" segment, and a null String segment such as year throws at build time
	 * instead of leaving a gap. pageNo and datetime are left out of the query when null; pageSize
	 * is always sent.
	 */
	@GET("leaderboard/global/get-global-bowling-leaderboard/{year}/{ballType}/{overSlot}/{countryId}/{stateId}/{cityId}/{type}")
	Call<JsonObject> getGlobalBowlingLeaderboard(@Header("udid") String udid,
											 @Header("Authorization") String sesssionToken,
											 @Path("year") String year,
											 @Path("ballType") String ballType,
											 @Path("overSlot") String overSlot,
											 @Path("countryId") int countryId,
											 @Path("stateId") int stateId,
											 @Path("cityId") int cityId,
											 @Path("type") String type,
											 @Query("pageno") Long pageNo,
										 @Query("datetime") Long datetime,
												 @Query("pagesize") int pageSize);

	@GET("insights/player/get-player-shots-insights/{playerId}")
	Call<JsonObject> getPlayerShotsInsights(@Header("udid") String udid,
									   @Header("Authorization") String sesssionToken,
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
	 * Query names mix camelCase ("ballType") and snake_case ("tournament_category",
	 * "screen_location"), and each is sent exactly as written. Every value is nullable and is
	 * omitted when null.
	 */
	@GET("tournament/get-my-tournaments")
	Call<JsonObject> getMyTournaments(@Header("udid") String udid, @Header("Authorization") String sesssionToken,
									  @Query("ballType") String ballType, @Query("city") String city,
									  @Query("status") String status, @Query("associationId") String associationId,
									  @Query("tournament_category") String tournamentCategory,
									  @Query("inning_type") String inningType,
									  @Query("pageno") Long pageNo,
									  @Query("datetime") Long datetime, @Query("screen_location") String screenLocation);

	@GET("insights/player/get-player-performance-by-match-inning-bowling/{playerId}")
	Call<JsonObject> getPlayerBowlingPerformanceByInning(@Header("udid") String udid,
										  @Header("Authorization") String sesssionToken,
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
	 * userId is a long, so ids beyond the int range fit in the path here.
	 */
	@POST("chat/player/send-sms-to-unverified-user/{userId}")
	Call<JsonObject> sendSMSToUnverifiedUser(@Header("udid") String udid,
														@Header("Authorization") String sesssionToken,
														@Path("userId") long userId);

	@PUT("booking/update-slot")
	Call<JsonObject> updateSlot(@Header("udid") String udid,
										 @Header("Authorization") String sesssionToken,
										 @Body JsonObject jsonObject);

	/**
	 * The id goes in the path and the extra fields go in the JSON body; both are sent on the same
	 * PUT.
	 */
	@PUT("looking/close-looking-for/{id}")
	Call<JsonObject> closeLookingFor(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
											@Path("id") String lookingId, @Body JsonObject jsonObject);

	/**
	 * DELETE carries no body; the media to remove is identified only by the path segment, which
	 * must not be null.
	 */
	@DELETE("booking/remove-coaching-center-media/{mediaId}")
	Call<JsonObject> removeCoachingCenterMedia(@Header("udid") String udid,
											   @Header("Authorization") String sesssionToken,
											   @Path("mediaId") String mediaId);

	@DELETE("booking/remove-service-provider-media/{mediaId}")
	Call<JsonObject> removeServiceProviderMedia(@Header("udid") String udid,
													  @Header("Authorization") String sesssionToken,
													  @Path("mediaId") String mediaId);

	@GET("booking/get-ground-matches/{groundId}")
	Call<JsonObject> getGroundMatches(@Header("udid") String udid,
														  @Header("Authorization") String sesssionToken,
														  @Path("groundId") int groundId,
														  @Query("pageno") Long pageNo,
														  @Query("datetime") Long datetime);

	@GET("booking/get-ground-tournaments/{groundId}")
	Call<JsonObject> getGroundTournaments(@Header("udid") String udid,
									  @Header("Authorization") String sesssionToken,
									  @Path("groundId") int groundId,
									  @Query("pageno") Long pageNo,
									  @Query("datetime") Long datetime, @Query("pagesize") int pageSize);

	@GET("booking/get-live-stream-provider-data/{cityId}")
	Call<JsonObject> getLiveStreamProviderData(@Header("udid") String udid,
											   @Header("Authorization") String sesssionToken,
											   @Path("cityId") String cityId,
											   @Query("sortBy") String sortBy,
										  @Query("pageno") Long pageNo,
										  @Query("datetime") Long datetime);

	@GET("booking/get-scorer-match-filters/{scorerId}")
	Call<JsonObject> getScorerMatchFilters(@Header("udid") String udid,
										   @Header("Authorization") String sesssionToken,
										   @Path("scorerId") int scorerId);

	@GET("insights/match/live/get-actual-batting-order-insights/{matchId}")
	Call<JsonObject> getActualBattingOrderInsights(@Header("udid") String udid,
													@Header("Authorization") String sesssionToken,
													@Path("matchId") int matchId);

	@GET("insights/match/past/get-dropped-catch/{matchId}")
	Call<JsonObject> getDroppedCatch(@Header("udid") String udid,
													 @Header("Authorization") String sesssionToken,
													 @Path("matchId") int matchId);

	@GET("insights/match/live/get-suggested-bowling-order-insights/{matchId}")
	Call<JsonObject> getSuggestedBowlingOrderInsights(@Header("udid") String udid,
												   @Header("Authorization") String sesssionToken,
												   @Path("matchId") int matchId);

	@GET("booking/get-match-eco-system-rating-data/{matchId}")
	Call<JsonObject> getMatchEcoSystemRatingData(@Header("udid") String udid,
													@Header("Authorization") String sesssionToken,
													@Path("matchId") int matchId);

	@GET("booking/get-my-eco-system-list")
	Call<JsonObject> getMyEcoSystemList(@Header("udid") String udid,
													@Header("Authorization") String sesssionToken,
													@Query("lang") String lang);

	@PUT("team/left-from-team/{teamId}")
	Call<JsonObject> leftFromTeam(@Header("udid") String udid,
											@Header("Authorization") String sesssionToken,
											@Path("teamId") int teamId);

	//add Services

	@POST("booking/add-services")
	Call<JsonObject> addServices(@Header("udid") String udid,
								 @Header("Authorization") String sesssionToken,
								 @Body AddUmpireRequest addUmpireRequest);


	//add Marketplace

	@POST("marketplace/add-market-place")
	Call<JsonObject> addMarketplace(@Header("udid") String udid,
									@Header("Authorization") String sesssionToken,
									@Body AddMarketPlaceDateRequestKt addMarketPlaceDateRequest);

	@GET("marketplace/get-marketplace-form-data")
	Call<JsonObject> getMarketplaceFormData(@Header("udid") String udid,
							   @Header("Authorization") String sesssionToken,
							   @Query("planId") int planId,
							   @Query("marketPlaceId") int marketPlaceId);


	/**
	 * limit is primitive and always sent. status, pageNo and datetime are omitted when null.
	 */
	@GET("association/notification/get-in-app-notification")
	Call<JsonObject> getInAppNotification(@Header("udid") String udid,
							   @Header("Authorization") String sesssionToken,
							   @Query("status") String status,
							   @Query("limit") int limit,
							   @Query("pageno") Long pageNo,
							   @Query("datetime") Long datetime);


	/**
	 * The body is serialized as a top-level JSON array, not an object, so an empty JsonArray is
	 * sent as "[]".
	 */
	@POST("tournament/set-tournament-award")
	Call<JsonObject> setTournamentAward(@Header("udid") String udid,
										@Header("Authorization") String sesssionToken,
										@Body JsonArray jsonElements);

	@GET("cricpay/get-pending-expense-list")
	Call<JsonObject> getPendingExpenseList(@Header("udid") String udid, @Header("Authorization") String sessionToken,
								 @Query("pageno") Long pageNo,
								 @Query("datetime") Long datetime);

	@GET("cricpay/get-expense-list/TEAM/{teamId}")
	Call<JsonObject> getTeamExpenseList(@Header("udid") String udid, @Header("Authorization") String sessionToken,
								 @Path("teamId") int teamId,
								 @Query("pageno") Long pageNo,
								 @Query("datetime") Long datetime, @Query("pagesize") int pageSize);


	@PUT("organizer/update-tournament-organizer")
	Call<JsonObject> updateTournamentOrganizer(@Header("udid") String udid,
								 @Header("Authorization") String sesssionToken,
								 @Body JsonObject jsonObject);


	@POST("tournament/edit-tournament-award")
	Call<JsonObject> editTournamentAward(@Header("udid") String udid,
										@Header("Authorization") String sesssionToken,
										@Body UpdateTournamentAwardRequestKt updateTournamentAwardRequest);

	@GET("mvp/get-match-player-mvp/{matchId}")
	Call<JsonObject> getMatchPlayerMvp(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									  @Path("matchId") int matchId,
									  @Query("pageno") Long pageNo,
									  @Query("datetime") Long datetime, @Query("pagesize") int pageSize);

	/**
	 * Country code and mobile go into the path and are percent-encoded, so spaces, '?' or '/' in
	 * the input are escaped rather than passed through. Both must be non-null.
	 */
	@GET("booking/check-mobile-is-valid-or-not/{countryCode}/{mobile}")
	Call<JsonObject> checkMobileIsValid(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									   @Path("countryCode") String countryCode,
									   @Path("mobile") String mobile);

	@GET("team/check-user-for-team-scan-code/{teamId}")
	Call<JsonObject> checkUserForTeamScanCode(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									@Path("teamId") String teamId);

	@POST("survey/complete-survey-factor-data")
	Call<JsonObject> completeSurveyFactorData(@Header("udid") String udid,
											  @Header("Authorization") String sesssionToken,
											  @Body JsonObject jsonObject);


	/**
	 * device_os and code are required path segments; app is omitted from the query when null.
	 */
	@GET("setting/check-app-code/{device_os}/{code}")
	Call<JsonObject> checkAppCode(@Header("udid") String udid,
									 @Header("Authorization") String sesssionToken,
									 @Path("device_os") String deviceOs,
									 @Path("code") String code, @Query("app") String app);
	/**
	 * matchInning is a primitive int and always appended as a query value; type is a path segment
	 * and must not be null.
	 */
	@GET("insights/match/past/phases-of-matches/{matchId}/{type}")
	Call<JsonObject> getMatchInsightPhases(@Header("udid") String udid,
											   @Header("Authorization") String sesssionToken,
											   @Path("matchId") int matchId, @Path("type") String type, @Query("matchInning") int matchInning);

	@PUT("user/set-user-whatsapp-permission")
	Call<JsonObject> setShareOnWhatsapp(@Header("udid") String udid, @Header("Authorization") String sessionToken);

	@POST("cricstar/app/submit-for-trials")
	Call<JsonObject> submitForTrials(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Body JsonObject jsonObject);

	@POST("match/set-reason-for-not-scoring-match")
	Call<JsonObject> setReasonForNotScoringMatch(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Body JsonObject jsonObject);

	/**
	 * The association id appears twice, as the path segment and as the associationId query.
	 * Retrofit fills them from two separate arguments and does not link them. A null
	 * associationId1 drops only the query copy, while a null path value throws.
	 */
	@GET("association/get-tournaments-by-association/{association_id}")
	Call<JsonObject> getTournaments(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									@Path("association_id") String associationId,
									@Query("associationId") String associationId1,
									@Query("isResetFilter") int isResetFilter,
									@Query("yearId") String yearId,
									@Query("tournamentCategory") String tournamentCategory,
									@Query("status") String status,
									@Query("pageno") Long pageNo,
									@Query("datetime") Long datetime, @Query("screen_location") String screenLocation);

	/**
	 * Multipart request. The Integer parts are not RequestBody, so they go through the configured
	 * request body converter, and a null match or tournament id drops that part entirely. The
	 * unnamed video part works only because its type is MultipartBody.Part, which must carry its
	 * own form name and file name.
	 */
	@POST("other/save-video-upload-data")
	@Multipart
	Call<JsonObject> saveVideoUpload(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Part("match_id") Integer matchId, @Part("tournament_id") Integer tournamentId, @Part("file_name") RequestBody fileName, @Part("orientation") RequestBody orientation, @Part("file_type") RequestBody fileType, @Part MultipartBody.Part video);


	@GET("staticcontent/get-wagon-wheel-screen-data")
	Call<JsonObject> getWagonWheelScreenData(@Header("udid") String udid, @Header("Authorization") String sessionToken);

	@GET("association/get-teams-by-association/{association_id}")
	Call<JsonObject> getTeamByAssociation(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									@Path("association_id") String associationId,
									@Query("yearId") String yearId);

	/**
	 * inning is a String path segment here, unlike the int inning on other endpoints, so null
	 * throws while building the request.
	 */
	@GET("insights/match/past/get-fielding-wagon-wheel-data/{matchId}/{inning}")
	Call<JsonObject> getFieldingWagonWheelData(@Header("udid") String udid, @Header("Authorization") String sessionToken,
											   @Path("matchId") int matchId,@Path("inning") String inning);

	/**
	 * No Authorization header is declared, so this call can be made before any session token
	 * exists; only the udid header and the sign-in body are sent. checkUserHasPin and
	 * resendEmailOtp are declared the same way.
	 */
	@POST("user/user-signin")
	Call<JsonObject> login(@Header("udid") String udid, @Body SigninRequest signinRequest);

	@GET("tournament/get-group-standing-by-tournament-and-team/{tournamentId}/{teamId}")
	Call<JsonObject> getGroupStanding(@Header("udid") String udid, @Header("Authorization") String sesssionToken, @Path("tournamentId") int tournamentId,
									  @Path("teamId") int teamId);

	@POST("booking/booking-share-story")
	Call<JsonObject> bookingShareStory(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Body JsonObject jsonObject);

	@PUT("chat/player/accept-player-chat-request/{toId}")
	Call<JsonObject> acceptPlayerChatRequest(@Header("udid") String udid, @Header("Authorization") String sessionToken,
											 @Path("toId") int toId);

	@GET("insights/scorecard/get-performance-against-spin-pace-chart/{matchId}/{playerId}/{inning}")
	Call<JsonObject> getPerformanceAgainstSpinPaceChart(@Header("udid") String udid, @Header("Authorization") String sessionToken,
														@Path("matchId") int matchId,
														@Path("inning") int inning,
														@Path("playerId") int playerId);

	@GET("staticcontent/get-match-report-reasons")
	Call<JsonObject> getMatchReportReasons(@Header("udid") String udid, @Header("Authorization") String sessionToken,
										   @Query("matchId") int matchId);

	@GET("referandearn/refer-and-earn-page/{userId}")
	Call<JsonObject> getReferAndEarnPage(@Header("udid") String udid, @Header("Authorization") String sessionToken,
										 @Path("userId") int userId);

	@POST("cricinsightspayment/make-refer-and-earn-pro")
	Call<JsonObject> makeReferAndEarnPro(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Body JsonObject jsonObject);

	@GET("match/get-match-heroes/{match_id}")
	Call<JsonObject> getMatchHeroes(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									@Path("match_id") int matchId);

	/**
	 * Every filter is a String and is omitted when null; the team names travel as query values, so
	 * they are percent-encoded.
	 */
	@GET("insights/match/upcoming/v2/get-analyze-batters-list/{matchId}")
	Call<JsonObject> getAnalyzeBattersList(@Header("udid") String udid, @Header("Authorization") String sessionToken,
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
	 * DELETE with only the match id in the path; no body is sent.
	 */
	@DELETE("match/remove-playing-squad/{matchId}")
	Call<JsonObject> removePlayingSquad(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									   @Path("matchId") int matchId);

	@POST("user/v2/resend-email-otp")
	Call<JsonObject> resendEmailOtp(@Header("udid") String udid, @Body JsonObject jsonObject);

	@POST("youtube/add-live-streaming-payment")
	Call<JsonObject> addLiveStreamingPayment(@Header("udid") String udid, @Header("Authorization") String sessionToken, @Body JsonObject jsonObject);

	@GET("insights/tournament/get-tournament-insights-history")
	Call<JsonObject> getTournamentInsightsHistory(@Header("udid") String udid, @Header("Authorization") String sessionToken,
												  @Query("pageno") Long pageNo,
												  @Query("datetime") Long datetime, @Query("pagesize") int pageSize);

	@POST("user/uploaded-contact-invite-player")
	Call<JsonObject> getUploadedContactInvitePlayers(@Header("udid") String udid, @Header("Authorization") String sessionToken,
													 @Query("pageno") Long pageNo,
													 @Query("datetime") Long datetime, @Query("pagesize") int pageSize);

	/**
	 * Both path values are primitive ints, so both segments are always present, 0 included.
	 */
	@GET("story/get-story-detail/{typeCode}/{typeId}")
	Call<JsonObject> getStoryDetail(@Header("udid") String udid, @Header("Authorization") String sessionToken,
									@Path("typeCode") int typeCode,
									@Path("typeId") int typeId);

    // Retrofit endpoint declarations for payments, marketplace, tournaments, players, insights,
    // bookings and users.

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

    // Retrofit endpoints covering booking, insights, scorecards, teams, tournaments, marketplace,
    // users and uploads.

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

    default Call<JsonObject> addPayment(String udid, String token, JsonObject body) { return addCricinsightsPayment(udid, token, body); }
    default Call<JsonObject> addPaymentRequest(String udid, String token, JsonObject body) { return addCricinsightsPayment(udid, token, body); }
    default Call<JsonObject> addPlanPayment(String udid, String token, JsonObject body) { return addMarketplacePayment(udid, token, body); }
    default Call<JsonObject> buildSubscriptionRequest(String udid, String token, JsonObject body) { return createSubscription(udid, token, body); }
    default Call<JsonObject> addLiveStreamPayment(String udid, String token, JsonObject body) { return addLiveStreamingPayment(udid, token, body); }
    default Call<JsonObject> addScoreTickerPayment(String udid, String token, JsonObject body) { return addTickerStreamingPayment(udid, token, body); }
    default Call<JsonObject> addSuperSponsorPayment(String udid, String token, JsonObject body) { return addSponsorPayment(udid, token, body); }
    default Call<JsonObject> addBookingAppGroundPayment(String udid, String token, JsonObject body) { return addBookingAppGroundPaymentData(udid, token, body); }
    default Call<JsonObject> addBookingAppPayment(String udid, String token, JsonObject body) { return addBookingPendingFeesPaymentData(udid, token, body); }
    default Call<JsonObject> postPaymentRequest(String udid, String token, UpdatePaymentRequestKt body) { return updatePaymentStatus(udid, token, body); }
    default Call<JsonObject> postLiveStreamPayment(String udid, String token, UpdatePaymentRequestKt body) { return updateLiveStreamingPaymentStatus(udid, token, body); }
    default Call<JsonObject> postLiveStreamPaymentRequest(String udid, String token, UpdatePaymentRequestKt body) { return updateTickerStreamingPayment(udid, token, body); }
    default Call<JsonObject> postBookAGroundPayment(String udid, String token, JsonObject body) { return updateBookingAppGroundPaymentData(udid, token, body); }
    default Call<JsonObject> postGroundPayment(String udid, String token, JsonObject body) { return updatePendingFeesPaymentData(udid, token, body); }
    default Call<JsonObject> getLiveStreamPlansLandingDetail(String udid, String token, int overs, int currentInning, String matchId, String language) { return getLiveStreamingLandingData(udid, token, overs, currentInning, matchId, language); }
    default Call<JsonObject> getPowerPromoteData(String udid, String token, int matchId, String themeType, int afterSelectionScreenFlag) { return getHowToUseTickerData(udid, token, matchId, themeType, afterSelectionScreenFlag); }
    default Call<JsonObject> updateYoutubeVideoWithMatch(String udid, String token, JsonObject body) { return startTickerStreaming(udid, token, body); }
    @GET("tournament/get-tournaments-list-for-add-sponsors")
    Call<JsonObject> getTournamentListForAddSponsor(@Header("udid") String udid, @Header("Authorization") String token, @Query("pageno") Long pageNo, @Query("datetime") Long datetime);
    /** Adds this device as the match's scorer from a scanned code: the sync-scoring-by-QR-code call. */
    default Call<JsonObject> addPlayer(String udid, String authorization, int matchId, Long timeStamp) {
        return getSyncScoringUsingQrCode(udid, authorization, matchId, timeStamp);
    }

    /** End of an innings by match and innings number: the set-match-end-inning body with is_end "1". */
    default Call<JsonObject> setEndInningRequest(String udid, String authorization, int matchId, int inning) {
        return setMatchEndInning(udid, authorization, new SetMatchStartInningRequest(matchId + "", null, inning + "", "1"));
    }

    /**
     * The bowling insights of a player and their lazily loaded cards. All take the same optional
     * filters; a null filter is left out of the query.
     */
    @GET("insights/player/get-player-bowling-insights/{playerId}")
    Call<JsonObject> getPlayerBowlingInsights(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                              @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                              @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);

    @GET("insights/player/get-player-bowling-performance-against-batsman/{playerId}")
    Call<JsonObject> getPerformanceAgainstBatsman(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                                  @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                                  @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);

    @GET("insights/player/get-ball-wise-boundary-percentage/{playerId}")
    Call<JsonObject> getBallWiseBoundaryPercentage(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                                   @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                                   @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);

    @GET("insights/player/get-ball-wise-out-percentage/{playerId}")
    Call<JsonObject> getBallWiseOutPercentage(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                              @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                              @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);

    @GET("insights/player/get-ball-wise-dot-ball/{playerId}")
    Call<JsonObject> getBallWiseDotBall(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                        @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                        @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);

    @GET("insights/player/get-player-stats-year-by-year-bowling/{playerId}")
    Call<JsonObject> getPlayerStatsYearByYearBowling(@Header("udid") String udid, @Header("Authorization") String authorization, @Path("playerId") int playerId,
                                                     @Query("bowlingStyle") String bowlingStyle, @Query("matchType") String matchType, @Query("overs") String overs,
                                                     @Query("matchInning") String matchInning, @Query("ballType") String ballType, @Query("ballTypeName") String ballTypeName);
}
