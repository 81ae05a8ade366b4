package api;

import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.request.RemovePlayerFromTeamRequest;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.SetGroundLatLongRequest;
import com.norvirex.norvirex.api.request.SetTournamentHeroRequest;
import com.norvirex.norvirex.model.AcademyRegistrationRequest;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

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

    @POST(" booking/add-ground-from-app")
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
}
