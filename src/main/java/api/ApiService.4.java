package api;

import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.api.request.AddUmpireRequest;
import com.norvirex.norvirex.api.request.ReadNotificationRequest;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.api.request.UpdatePushToken;
import com.norvirex.norvirex.api.request.UpdateTournamentAwardRequestKt;
import com.norvirex.norvirex.model.AcademyRegistrationRequest;
import com.norvirex.norvirex.model.ShopRegistrationRequest;
import com.google.gson.JsonArray;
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

public interface ApiService {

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
	Call<JsonObject> markNotificationRead(@Header("udid") String udid,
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
}
