package app.api;

import com.norvirex.norvirex.api.request.AddPlayingSquadRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;
import okhttp3.MultipartBody;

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
    Call<JsonObject> verifyAddMobileNumberOtp(@Header("udid") String udid,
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


}
