package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.AppConfigModel;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;
import app.login.LoginLandingFragment;

/**
 * The launcher and the host of the sign-in screens. It asks for the app config (for the stored
 * city) and keeps the answer in NorviRex. A signed-out user gets the landing screen in
 * layContainer (it reads this activity's intent, with its optional "waid" extra); a signed-in user
 * goes home and the splash finishes.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cityId = PreferenceHelper.getInstance(this, AppConstants.PREF_NAME).getInteger("pref_city_id");
        ApiClient.enqueue("get_app_config", NorviRex.apiClient.getAppConfigData(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAccessToken2(), cityId), new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse err, BaseResponse response) {
                if (err == null && response.getData() != null) {
                    NorviRex.getInstance().saveAppConfig(new Gson().fromJson((JsonElement) response.getData(), AppConfigModel.class));
                }
            }
        });
        if (!NorviRex.getInstance().isLoggedOut()) {
            startActivity(new Intent(this, AssociationMainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layContainer, new LoginLandingFragment())
                    .commit();
        }
    }
}
