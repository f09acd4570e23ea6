/*
 * Login screen that gets a session and a pattern image, collects the username, password and
 * captcha answer, and posts them to AppConfig.loginUrl. On success it stores the returned user and
 * permissions in the local database and opens the main screen. onCreate runs the device checks,
 * registers the device, sets up the location API client, binds the views, requests the company
 * list and shows or hides the forgot-password link from a stored setting. fetchSessionId fills
 * sessionId, which is later attached to the login request and makes the captcha field mandatory in
 * LoginClickListener. requestLogin reads the otp field, and each submit click clears it.
 */
package tallabex.srca.generalinspection.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.callback.SimpleCallback;
import app.dialog.OtpDialog;
import app.helper.AesCipher;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.helper.SyncTasks;
import app.network.GetRequestTask;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import app.ui.callbacks.CompanyCallback;
import app.ui.callbacks.LoginLocationCallback;
import app.ui.callbacks.NoOpResponseCallback;
import app.ui.callbacks.PatternImageCallback;
import app.visit.query.VisitUtils;
import protect.runtime.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Company;
import tallabex.srca.generalinspection.dto.TB_Device;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class LoginActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		OtpDialog.OtpListener {


    /**
     * LoginClickListener reads the last known location through this client, and onConnected and
     * onStop start and stop location updates with it.
     */
    public FusedLocationProviderClient locationClient;

    /**
     * Built in onCreate only when Play services are available. onConnected passes it to
     * requestLocationUpdates.
     */
    public LocationRequest locationRequest;
    /**
     * Stays null when Play services are unavailable or a device check fails, and onStart and
     * onStop then skip all location work.
     */
    public GoogleApiClient apiClient;
    /**
     * Receives the updates requested in onConnected and is removed again in onStop.
     */
    public final LoginLocationCallback locationListener = new LoginLocationCallback(this);

    public static final int defaultValue = 0;
    /**
     * Both start at 0.0, and this class only reads them, passing them to SyncTasks.saveDevice here
     * and in LoginLocationListener.
     */
    public double latitude;
    public double longitude;

    public EditText usernameInput;
    public EditText passwordInput;
    public View forgetPasswordView;
    public ImageView captchaImage;
    public EditText captchaInput;
    public ImageView logoImage;
    public Button submitButton;
    public CheckBox rememberMeCheckBox;

    public View splashView;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs before the device checks, so the session and pattern-image requests are sent even
        // when onCreate returns early below.
        fetchSessionId(null);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!getResources().getBoolean(R.bool.isTablet)) {
            /*
             * Setting this screen to be locked on portrait only.
			 *
			 * Because only tablet will have the landscape layout
			 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // If any check returns false, onCreate returns before locationClient, the device save, the
        // API client, the views and the listeners are set up, so the submit button then has no
        // listener.
        if(!AppUtils.checkSuspiciousProcess(this)){
            return;
        }
        if(!AppUtils.checkAppSignature(this)){
            return;
        }

        if(!AppUtils.checkDeviceIntegrity(this)){
            return;
        }
        if(!AppUtils.checkRootAccess(this)){
            return;
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // latitude and longitude still hold their default 0.0 here, because updates are only
        // requested after onStart connects the client.
        SyncTasks.saveDevice(LoginActivity.this, getDaoSession(),
                getBatteryLevel(), longitude, latitude, new NoOpResponseCallback(this));

        // The client is built once per instance and only with Play services. Without it onStart
        // never connects, so onConnected never requests updates.
        if (AppUtils.checkPlayServices(LoginActivity.this)) {

            // create api client only if it's not initialized before

            if (apiClient == null) {

                // Build a new GoogleApiClient that includes the Fused
                // Location
                // Provider API.

                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(
                        this);

                builder.addConnectionCallbacks(this);

                builder.addOnConnectionFailedListener(this);
                builder.addApi(LocationServices.API);
                apiClient = builder.build();

                // check if the location client settings is set before
                if (locationRequest == null) {

                    // setup the location client

                    locationRequest = LocationRequest.create();

                    // intervals in milliseconds
                    locationRequest.setInterval(20000L);

                    // With the 20 s interval above, updates normally come about every 20 s, but
                    // they may arrive as often as every 10 s.
                    locationRequest.setFastestInterval(10000L);

                    // 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
                    locationRequest.setPriority(100);

                    // A new location is not delivered until the device has moved at least 10
                    // metres from the last one.
                    locationRequest.setSmallestDisplacement(10.0f);
                }

            }
        }


        // config UI and other views

        submitButton = findViewById(R.id.submit);

        splashView = findViewById(R.id.imageView10);

        logoImage = findViewById(R.id.logo_img);

        rememberMeCheckBox = findViewById(R.id.rememberMe_checkbox);

        forgetPasswordView = findViewById(R.id.forgetPassword);

        usernameInput = findViewById(R.id.edt_username);

        passwordInput = findViewById(R.id.edt_password);

        captchaImage = findViewById(R.id.codeText_img);

        captchaInput = findViewById(R.id.codeText_input);

        findViewById(R.id.login_codeText_frame);

        SplashScreenActivity.setDebugLongClickListener(this, splashView);

        // LoginClickListener holds the field checks and the location step, and it reads this
        // activity's public fields directly.
        submitButton.setOnClickListener(new LoginClickListener(this));

        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startForgetPasswordIntent = null;

                // Tablets get ForgetPasswordActivity and other devices get the _Portrait subclass,
                // which adds no behaviour.
                if (AppUtils.isTablet(LoginActivity.this)) {
                    startForgetPasswordIntent = new Intent(
                            LoginActivity.this,
                            ForgetPasswordActivity.class);

                } else {

                    startForgetPasswordIntent = new Intent(
                            LoginActivity.this,
                            ForgetPasswordActivity_Portrait.class);

                }
                startActivity(startForgetPasswordIntent);
            }
        });


        // Extras prefill the credential fields. A missing key gives null from getString, and
        // setText shows null as empty text.
        if (getIntent().getExtras() != null) {
            String username = getIntent().getExtras().getString(StringDecoder.decode(-8344834731239697551L));
            String password = getIntent().getExtras().getString(StringDecoder.decode(-8344834692584991887L));

            usernameInput.setText(username);
            passwordInput.setText(password);
        }


        // Only the first stored company's logo is loaded. With no stored companies, logoImage
        // keeps what the layout gives it.
        List<TB_Company> TB_Companys = getDaoSession()
                .getTB_CompanyDao().loadAll();

        if (TB_Companys.size() > 0) {
            TB_Company TB_Company = TB_Companys.get(0);
            loadCompanyLogo(TB_Company);
        }


        JSONObject json = new JSONObject();

        try {
            json.put("lastSyncDate", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The company list is requested on every onCreate, and CompanyCallback handles the
        // response with this activity.
        ResultCallback callback = new CompanyCallback(LoginActivity.this);

        PostRequestTask companyTask = new PostRequestTask(json.toString(), callback);
        // 15 * 1000 = 15000 ms connect timeout for the company request.
        companyTask.connectTimeout = 15 * 1000;
        companyTask.execute(
                new String[]{AppConfig.companiesUrl});

        // determine which either Forget Password will appear or not
        TB_SystemSettings settings = getDaoSession().getTB_SystemSettingsDao()
                .load(1011L);

        // Settings row 1011 decides the link. It is hidden when the row is missing or its value is
        // exactly "true", and any other value, including null, leaves it visible.
        boolean hide = false;

        if (settings != null) {

            String value = settings.getOptionValue();
            if (value != null && value.equals("true")) {
                hide = true;
            }
        } else {
            hide = true;
        }

        if (hide) {
            // INVISIBLE keeps the link's space in the layout, unlike GONE.
            forgetPasswordView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * registerReceiver with a null receiver returns the sticky battery intent. The raw EXTRA_LEVEL
     * is returned without dividing by EXTRA_SCALE, so level 57 is 57% only when the scale is 100,
     * and the result is -1 when the extra is missing.
     */
    public final int getBatteryLevel() {

        Intent batteryIntent = registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return level;

    }

    /**
     * Returns the one DaoSession that MyApp creates at start-up. The cast requires the application
     * class to be MyApp.
     */
    public DaoSession getDaoSession() {

        MyApp app = (MyApp) getApplication();

        return app.daoSession;
    }


    /**
     * Stays null until the session request returns a SessionId. Once set, it makes the captcha
     * answer mandatory and is attached to the login request.
     */
    public String sessionId = null;
    /**
     * Chains two GET requests: the session URL first, then, with the returned id, the
     * pattern-image URL. callback may be null, as in onCreate. It goes to PatternImageCallback, or
     * it is called directly when no session id is available.
     */
    public final void fetchSessionId(final SimpleCallback callback) {

        ResultCallback sessionCallback = new ResultCallback() {
            @Override
            public void onResult(String result, int httpCode) {
                try {
                    // If the body is not JSON or has no SessionId, the exception is printed and
                    // sessionId keeps its earlier value, which is null on the first call.
                    JSONObject jsonObject = new JSONObject(result);
                    sessionId = jsonObject.getString("SessionId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Without a session no pattern image is requested, and the caller is told straight
                // away that the step is done.
                if(sessionId == null){
                    if(callback != null) callback.onComplete();
                    return;
                }

                GetRequestTask request = new GetRequestTask(new PatternImageCallback(LoginActivity.this, callback));
                // The pattern image is fetched under the same session id that requestLogin later
                // sends with the login.
                request.sessionId = sessionId;
                request.execute(new String[]{AppConfig.patternImageUrl});


            }
        };

        GetRequestTask request = new GetRequestTask(sessionCallback);
        request.execute(new String[]{
                AppConfig.sessionUrl});

    }

    /**
     * Loads the logo from getLogo into logoImage with Picasso. NO_CACHE skips reading and NO_STORE
     * skips writing the memory cache, so each call fetches the logo again. Logging is switched on
     * for the shared Picasso instance, so it affects every load.
     */
    public final void loadCompanyLogo(TB_Company TB_Company) {

        Log.d("LoginActivity", "logo img: " + TB_Company.getTheName() + " , "
                + TB_Company.getLogo());

        Picasso loader = Picasso.get();
        loader.setLoggingEnabled(true);

        RequestCreator requestBuilder = loader
                .load(TB_Company.getLogo());

        requestBuilder.memoryPolicy(MemoryPolicy.NO_CACHE,
                MemoryPolicy.NO_STORE);

        requestBuilder.into(logoImage, null);

    }


    /**
     * Builds the JSON body from the trimmed username and password, the device id, the captcha
     * answer and otp. It posts the body to AppConfig.loginUrl with a 30 s connect timeout and the
     * session id, then handles the reply in the callback below.
     */
    public final void requestLogin() {

        ResultCallback callback = new ResultCallback() {

            @Override
            public void onResult(String result, int httpCode) {

                Log.d("onComplete032dB3d", "httpCode: " + httpCode);

                // The progress indicator that LoginLocationListener showed is dismissed first, so
                // it is hidden on both the failure path and the success path.
                AppUtils.dismissProgress();
                // On failure the body may carry a new pattern image, which replaces the captcha,
                // and Status 110 clears the typed answer. If patternImage is missing, getString
                // throws and the Status check is skipped.
                if (!AppUtils.handleResponse(LoginActivity.this, result, httpCode)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String image = obj.getString("patternImage");
                        if(!TextUtils.isEmpty(image))
                        {
                            byte[] img = Base64.decode(image, Base64.DEFAULT);
                            Bitmap patternImage = BitmapFactory.decodeByteArray(img, 0, img.length);
                            captchaImage.setImageBitmap(patternImage);
                        }
                        // optInt returns 0 when Status is missing, so the answer is kept.
                        int status = obj.optInt("Status");
                        if(status == 110)
                        {
                            captchaInput.setText("");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    /* Handle error first */
                    return;
                }

                /* Handle 200 OK response code */

                // parst the JSON object

                JSONObject result_json;

                try {

                    result_json = new JSONObject(result);

                    // A missing authToken or EmployeeData throws before anything is stored, and
                    // the screen stays open.
                    String authToken = result_json.getString("authToken");

                    JSONObject employee_json = result_json
                            .getJSONObject("EmployeeData");

                    // Gson maps the EmployeeData fields onto TB_User. The token sits outside that
                    // object, so it is set separately.
                    TB_User employee = new Gson().fromJson(employee_json.toString(),
                            TB_User.class);

                    employee.setAuthToken(authToken);

                    // get user, pass and store it if remember me is checked
                    String password = passwordInput.getText().toString().trim();

                    // The encrypted password is saved only when "remember me" is checked. A cipher
                    // exception is printed, and the login goes on without saving it.
                    if (rememberMeCheckBox.isChecked()) {

                        try {
                            password = AesCipher.encrypt(password);
                            VisitUtils.saveEncryptedPass(password, LoginActivity.this);
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }
                    }

                    /* deletes the current logged in user */
                    getDaoSession().getTB_UserDao().deleteAll();

                    // insert the new employee into local db
                    getDaoSession().getTB_UserDao().insert(employee);

                    // The flag is written whether or not the box is checked, so an unchecked box
                    // replaces an earlier true.
                    boolean rememberChecked = rememberMeCheckBox.isChecked();
                    SharedPreferences.Editor editor = getSharedPreferences("remember", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("remember", rememberChecked);
                    editor.apply();


                    // A missing UserPermissions throws after the stored user has already been
                    // replaced, so the database holds the new user while this screen stays open.
                    JSONObject permissionsJson = result_json
                            .getJSONObject("UserPermissions");

                    VisitUtils.saveUserPermissions(getDaoSession(),
                            permissionsJson);

                    Intent startMainIntent = null;

                    // create different intents according the device
                    if (AppUtils.isTablet(LoginActivity.this)) {
                        startMainIntent = new Intent(LoginActivity.this,
                                MainActivity.class);

                    } else {
                        startMainIntent = new Intent(LoginActivity.this,
                                MainActivity_Portrait.class);

                    }

                    // start the activity
                    startActivity(startMainIntent);
                    // Finishing removes the login screen, so Back from the main screen does not
                    // return here.
                    finish();

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        };

        JSONObject json = new JSONObject();

        // get the current device sn
        TB_Device device = tallabex.srca.generalinspection.util.AppUtils.getDeviceBySerialNo(this, getDaoSession());

        // deviceId is 0 when no stored device matches this device's serial number.
        long deviceId = device == null ? 0 : device.getId();

        Log.d("LoginActivity", "getLogin_request: device, deviceID: " + device
                + " , " + deviceId);

        try {
            String codeText = captchaInput.getText().toString().trim();
            json.put("userName", usernameInput.getText().toString().trim());
            json.put("passWord", passwordInput.getText().toString().trim());
            json.put("deviceId", deviceId);
            json.put("pattrenAnswer", codeText);
            // Android's JSONObject.put removes the key when the value is null, so OTP is left out
            // unless it was set after the last submit click.
            json.put("OTP", otp);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String data = json.toString();

        PostRequestTask task = new PostRequestTask(data, callback);
        // 30 * 1000 = 30000 ms connect timeout for the login request.
        task.connectTimeout = 30 * 1000;
        // With no session, the task keeps its own default session id.
        if(sessionId != null){
            task.sessionId = sessionId;
        }
        task.execute(new String[] { AppConfig.loginUrl });


    }

    /**
     * Called by apiClient, which onCreate builds together with locationRequest. It starts location
     * updates delivered to locationListener; a reconnect replaces that listener's request.
     */
    @Override
    public void onConnected(Bundle arg0) {

        locationClient.requestLocationUpdates(locationRequest, locationListener, null);

    }

    /**
     * Calls apiClient.connect(), the same call onStart makes when isConnected() is false.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        apiClient.connect();

    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK rebuilds the screen, any other result closes it, and other request codes go
        // only to super.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {

                // build the screen again, its views and their listeners with it
                recreate();

            } else {

                // means the user cancel turning on location services
                finish();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the suspicious-process check runs again here, unlike the four checks in onCreate.
        if(!AppUtils.checkSuspiciousProcess(this)){
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects only a built client that is not connected yet. onConnected then starts the
        // updates.
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // onStart connects again, and onConnected asks for the updates again.
        if (apiClient != null) {
            locationClient.removeLocationUpdates(locationListener);
            apiClient.disconnect();
        }
    }

    /**
     * requestLogin sends this value as OTP. LoginClickListener sets it to null on every submit
     * click, so only a value set after that click is sent.
     */
    public String otp;


}
