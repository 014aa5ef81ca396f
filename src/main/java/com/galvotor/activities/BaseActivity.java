/*
 * Common base for the app's activities. It builds a Config and a Router lazily, applies a
 * per-conference theme, and runs FilterChain before handing lifecycle work to the zOnCreate and
 * zOnResume hooks that subclasses override. An InvalidAppStateException thrown from either hook
 * marks the app state invalid in prefs and closes the app through MainActivity. It also holds the
 * shared search-title logic and the logout flow, which uses a progress dialog and LogoutTask
 * callbacks. It also holds navigation back to MainActivity and runtime permission requests, whose
 * handler is kept in a field until the result arrives.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.asynctasks.LogoutTask;
import com.galvotor.asynctasks.RegisterForFCMTask;
import com.galvotor.config.Config;
import com.galvotor.db.models.Theme;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;
import com.galvotor.filters.Filter;
import com.galvotor.filters.FilterChain;
import com.galvotor.fragments.GenericProgressDialogFragment;
import com.galvotor.interfaces.LogoutCallbackHandler;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.InvalidAppStateException;
import com.galvotor.util.Log;
import com.galvotor.util.Router;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.ZTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements LogoutCallbackHandler {
	private static final String TAG = "ActionBarActivity";


    /**
     * Fragment tag that lets the logout callbacks find and dismiss the same progress dialog that
     * logout showed.
     */
    private static final String TAG_LOGOUT_PROGRESS_DIALOG = "logout_progress_dialog";
	/**
	 * Request codes passed to ActivityCompat.requestPermissions; onRequestPermissionsResult acts
	 * only on these four values.
	 */
	private static final int CAMERA_PERMISSION = 1;
	private static final int CALENDAR_PERMISSION = 2;
	private static final int IMAGE_PICKER_PERMISSION = 3;
	private static final int GIMBAL_PERMISSION = 4;

	public static final String REDIRECT_TO = "redirect_to";

	/**
	 * Key under which mFragmentArgs is saved and restored across recreation.
	 */
	public static final String FRAGMENT_ARGS = "fragment_args";
	/**
	 * Boolean intent extra read by isHome; when it is absent the activity is not home.
	 */
	public static final String IS_HOME_KEY = "is_home";

	/**
	 * Set by subclasses that host a WebView; onKeyDown uses it to walk back through web history.
	 */
	private WebView mWebView;
	private Config mConfig;
	private Menu mMenu;
	private String mDefaultTitle;
	private boolean mIsLogoutInProgress = false;
	private Router mRouter;
	private LogoutTask mLogoutTask;
	/**
	 * Starts as an empty Bundle, but restoreState replaces it with the saved value, which is null
	 * if the saved state lacks the key.
	 */
	private Bundle mFragmentArgs = new Bundle();
	/**
	 * Handler of the pending permission request; it is set only when a system request is actually
	 * made.
	 */
	private PermissionHandler mPermissionHandler;

    private Typeface iconFont;
    private ThemeDTO.ThemeSettingsDTO themeSettings;

	public WebView getWebView() {
		return mWebView;
	}

	public void setWebView(WebView mWebView) {
		this.mWebView = mWebView;
	}

	public Router getRouter() {
		// Created on first use, so a Router passed to setRouter beforehand is kept instead.
		if (mRouter == null) {
			mRouter = new Router(this);
		}

		return mRouter;
	}

	public void setRouter(Router router) {
		mRouter = router;
	}

	public void setFragmentArgs(Bundle fragmentArgs) {
		mFragmentArgs = fragmentArgs;
	}

	public Bundle getFragmentArgs() {
		return mFragmentArgs;
	}

	public String getDefaultTitle() {
		return mDefaultTitle;
	}

	public void setDefaultTitle(String defaultTitle) {
		// Updates a visible action bar at once; the stored title is also what setupTitleBar and
		// setupActionBarForSearch fall back to.
		final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(defaultTitle);
		}
		mDefaultTitle = defaultTitle;
	}

    public void setDefaultTitle(int resId) {
        // Unlike the String overload, this only stores the title and leaves the action bar as it
        // is until the title bar is set up again.
        mDefaultTitle = getString(resId);
    }

    public String t(String key, int n) {
		return getConfig().t(key, n);
	}

    public String t(String key) {
        return getConfig().t(key);
    }

	public boolean isActionTypeEnabled(String actionType) {
		return getConfig().isActionTypeEnabled(actionType);
	}

	public Config getConfig() {
		// Built lazily from the application context; onCreate calls this before super.onCreate, so
		// the config exists before the theme is chosen.
		if (mConfig == null) {
			mConfig = new Config(getApplicationContext());
		}

		return mConfig;
	}

	public ThemeDTO.ThemeSettingsDTO getThemeSettings() {
		if (themeSettings == null) {
			// Cached only once the lookup returns non-null; a null result is looked up again on
			// the next call.
			themeSettings = Theme.findSettings(getConfig().getPrefsManager());
		}

		return themeSettings;
	}

	public Typeface getIconFont() {
		// Loads the icon font named by the theme's font id from the files directory, and falls
		// back to the bundled asset font when loading from the file throws. The font stays null
		// when there are no theme settings.
		if (iconFont == null && getThemeSettings() != null) {
			final File fontFile = new File(getConfig().getFilesDir(), "fonts/font_" + getThemeSettings().icons.fontId);
			try {
                iconFont = Typeface.createFromFile(fontFile);
            } catch (RuntimeException x) {
			    iconFont = Typeface.createFromAsset(getAssets(), "fonts/z_icon_font.ttf");
            }
		}

		return iconFont;
	}

	public void setConfig(Config config) {
		mConfig = config;
	}

	public void refreshConfig() {
		// Dropping the cached instance and then calling getConfig forces a fresh Config to be
		// built now rather than on next use.
		mConfig = null;
		getConfig();
	}

	public boolean isLogoutInProgress() {
		return mIsLogoutInProgress;
	}

	public List<Class<? extends Filter>> getFiltersToSkip() {
		return new ArrayList<>();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    // The theme must be set before super.onCreate creates the window. The style is looked up
	    // by name, so conference id 42 gives conference_42_theme. A missing style returns 0, and
	    // the current theme is then kept.
	    final Long conferenceId = getConfig().getConferenceId();
	    if (conferenceId != null) {
	        final String packageName = getPackageName();
            final int resId = getResources().getIdentifier("conference_" + conferenceId + "_theme", "style", packageName);
            if (resId != 0) {
                setTheme(resId);
            }
        }

		super.onCreate(savedInstanceState);

		// Restoring before the filter check means mFragmentArgs is already available to zOnCreate.
		restoreState(savedInstanceState);

		setupStatusBar();

		Log.v(TAG, "Activity = " + getClass().getCanonicalName());
		// When the filter chain returns false, neither the token registration nor zOnCreate runs.
		if (FilterChain.filter(this)) {
			try {
				// Fetches the Firebase instance token asynchronously and registers it with a
				// background task; a failed fetch is only logged.
				FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                if (!task.isSuccessful()) {
                                    Log.w(TAG, "getInstanceId failed", task.getException());
                                    return;
                                }
                                    // Get new Instance ID token
                                    String token = task.getResult().getToken();
                                    new RegisterForFCMTask(getConfig(), token).execute();
                            }
                        });

				// Runs straight away, without waiting for the token callback above.
				zOnCreate(savedInstanceState);
			} catch (InvalidAppStateException ex) {
				// The invalid flag is persisted before closeApp hands control to MainActivity.
				GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);
				Log.e(TAG, ex.toString(), ex);
				closeApp();
			}
		}
	}

	public void setupStatusBar() {
        // The status bar color API exists only from Lollipop on; older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


	@Override
	public void setContentView(int layoutResId) {
		// Every layout set through this override also gets its toolbar wired up, so subclasses
		// need no extra call.
		super.setContentView(layoutResId);

		setupActionBar();
	}

	public void setupActionBar() {
		// Layouts without a view whose id is toolbar simply get no support action bar.
		final Toolbar toolbar = findViewById(R.id.toolbar);

		if (toolbar != null) {
			setSupportActionBar(toolbar);

			final android.support.v7.app.ActionBar actionBar = getSupportActionBar();

			if (actionBar != null) {
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);

				// Home screens keep the home button but get no up arrow.
				if (!isHome()) {
					actionBar.setDisplayHomeAsUpEnabled(true);
				}
			}
		}
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		if (toolbar != null) {
			// Toolbar colors come from app resources and are applied before the toolbar becomes
			// the action bar.
			toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_background_color));
			toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
		}

		super.setSupportActionBar(toolbar);
	}

	/**
	 * Subclass hook that onCreate calls only when the filter chain passes; throwing
	 * InvalidAppStateException from it closes the app.
	 */
	public void zOnCreate(Bundle savedInstanceState) {

	}

	public void syncNotifications() {
		// Enqueues the background sync only when the config requires it, passing the conference id
		// under the same conference_id extra that stopSyncingNotifications uses.
		if (getConfig().isNotificationSyncRequired()) {
			final Intent serviceIntent = new Intent(this, NotificationSyncService.class);
			serviceIntent.putExtra("conference_id", getConfig().getConferenceId());
			NotificationSyncService.enqueueWork(this, serviceIntent);
		}
	}

	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mFragmentArgs = savedInstanceState.getBundle(FRAGMENT_ARGS);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBundle(FRAGMENT_ARGS, mFragmentArgs);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the stored intent first makes getSearchQuery and isHome read the new extras.
		setIntent(intent);
		handleIntent();
	}

	public void trackScreen() {
		ZTracker.getInstance(getConfig()).trackScreen(getScreenName());
	}

	public void trackScreen(String screenName) {
		ZTracker.getInstance(getConfig()).trackScreen(screenName);
	}

	public String getScreenName() {
		return getClass().getSimpleName();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Same filter-and-guard pattern as onCreate, run on every resume.
		if (FilterChain.filter(this)) {
			try {
				zOnResume();
			} catch (InvalidAppStateException ex) {
				GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);
				Log.e(TAG, ex.toString(), ex);
				closeApp();
			}
		}
	}

	public void zOnResume() {
		// Colorizing is posted to the toolbar so it runs after onResume has completed.
		final Toolbar toolbar = findViewById(R.id.toolbar);

		if (toolbar != null) {
			toolbar.post(new Runnable() {
				@Override
				public void run() {
					ToolbarUtils.colorizeToolbar(toolbar, getResources().getColor(R.color.toolbar_text_color), BaseActivity.this);
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		// Kept so that setMenuItemVisibility can change items later; until then the field is null
		// and visibility changes are ignored.
		mMenu = menu;

		setupTitleBar();

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		// Home does not return early, so super also sees the event after onUpPressed; search,
		// clear search and logout consume the event.
		if (itemId == android.R.id.home) {
			Log.v(TAG, "Home pressed");
			onUpPressed();
		} else if (itemId == R.id.menu_search) {
			onSearchRequested();
			return true;
		} else if (itemId == R.id.menu_clear_search) {
			// getCurrentFragmentTag returns null here, and clearSearch does not use the tag in
			// this class.
			clearSearch(getCurrentFragmentTag());
			return true;
		} else if (itemId == R.id.menu_logout) {
			logout();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public Fragment getFragment(int resId) {
		return getSupportFragmentManager().findFragmentById(resId);
	}

	public Fragment getFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	public String getCurrentFragmentTag() {
		return null;
	}


	public void handleIntent() {

		// Only ACTION_SEARCH intents that carry a non-empty query notify subclasses.
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			// handles a search query
			if (!TextUtils.isEmpty(getSearchQuery())) {
				onSearchQueryUpdated();
			}
		}
	}

	public String getSearchQuery() {
		final Intent intent = getIntent();
		if (intent != null) {
			return intent.getStringExtra(SearchManager.QUERY);
		}

		return null;
	}

	public void setupActionBarForSearch() {
		final String query = getSearchQuery();

		// A query such as jazz shows as 'jazz' and reveals the clear-search item. With no query,
		// the default title is shown, or the current title when no default is set, and the item is
		// hidden.
		if (!TextUtils.isEmpty(query)) {
			Log.v(TAG, "Query = " + query);
			setTitle("'" + query + "'");
			setMenuItemVisibility(R.id.menu_clear_search, true);
		} else {
			if (TextUtils.isEmpty(getDefaultTitle())) {
				setTitle(getTitle().toString());
			} else {
				setTitle(getDefaultTitle());
			}
			setMenuItemVisibility(R.id.menu_clear_search, false);
		}
	}

	/**
	 * Same title rule as setupActionBarForSearch, but it leaves the clear-search item alone; it
	 * runs when the options menu is created.
	 */
	public void setupTitleBar() {
		final String query = getSearchQuery();

		if (!TextUtils.isEmpty(query)) {
			setTitle("'" + query + "'");
		} else {
			if (TextUtils.isEmpty(getDefaultTitle())) {
				setTitle(getTitle().toString());
			} else {
				setTitle(getDefaultTitle());
			}
		}
	}

	public void onSearchQueryUpdated() {

	}

	public void onSearchQueryCleared() {

	}

	public boolean isFilterable() {
		return true;
	}

	public void clearSearch(String fragmentTag) {
		if (!TextUtils.isEmpty(getSearchQuery())) {
			// Removing the extra makes getSearchQuery return null, so the title reverts and the
			// clear item is hidden.
			getIntent().removeExtra(SearchManager.QUERY);
			setupActionBarForSearch();
			onSearchQueryCleared();
		}
	}

	public boolean isHome() {
		final Intent intent = getIntent();
		Log.v(TAG, getClass().getName() +  ", intent = " + intent);
		if (intent != null) {
			// Read from the is_home extra; AuthenticatorActivity overrides this method to always
			// return true.
			return intent.getBooleanExtra(BaseActivity.IS_HOME_KEY, false);
		}

		return false;
	}

	public void setMenuItemVisibility(int menuItemResId, boolean visible) {
		if (mMenu != null) {
			final MenuItem menuItem = mMenu.findItem(menuItemResId);
			if (menuItem != null) {
				menuItem.setVisible(visible);
			}
		}
	}

	public void showSortOptionsDialog() {

	}

	public void logout() {
        logout(getConfig().t(R.string.actions_user_logging_out));
    }

    public void logout(final String loggingOutMessage) {
		logout(loggingOutMessage, false);
	}

	public void logout(final String loggingOutMessage, boolean forceLogout) {
		// Background notification sync is stopped before the logout task starts.
		stopSyncingNotifications();

		// Set before the task runs so that isLogoutInProgress reports true while it works;
		// onLogoutSuccess clears it.
		mIsLogoutInProgress = true;
		showProgressDialog(TAG_LOGOUT_PROGRESS_DIALOG, loggingOutMessage);
		// This activity is passed in, and its onLogoutSuccess and onLogoutFailure handle the
		// outcome.
		mLogoutTask = new LogoutTask(this, forceLogout);
		mLogoutTask.execute();
	}

	public void stopSyncingNotifications() {
		final Intent serviceIntent = new Intent(this, NotificationSyncService.class);
		serviceIntent.putExtra("conference_id", getConfig().getConferenceId());
		stopService(serviceIntent);
	}

	public void showProgressDialog(String tag, String body) {
		showProgressDialog(tag, body, true);
	}

	public void showProgressDialog(String tag, String body, boolean cancelable) {
		final GenericProgressDialogFragment dialog = GenericProgressDialogFragment.newInstance(body, cancelable);

		// Cancelability is passed to the fragment factory and is also set on the DialogFragment
		// itself.
		dialog.setCancelable(cancelable);
		dialog.show(getSupportFragmentManager(), tag);
	}

	public void hideDialog(String tag) {
		final DialogFragment dialog = (DialogFragment) getFragmentByTag(tag);
		if (dialog != null) {
			// Dismissing with state loss allowed avoids an exception when this runs after the
			// activity has saved its state.
			dialog.dismissAllowingStateLoss();
		}
	}

	@Override
	public void onLogoutSuccess() {
		mLogoutTask = null;
		hideDialog(TAG_LOGOUT_PROGRESS_DIALOG);
		// goRoot also finishes this activity; the flag is reset after navigation has started.
		goRoot();
		mIsLogoutInProgress = false;
	}

	@Override
	public void onLogoutFailure() {
		mLogoutTask = null;
		hideDialog(TAG_LOGOUT_PROGRESS_DIALOG);
		Toast.makeText(this, getConfig().t(R.string.actions_user_logout_failed), Toast.LENGTH_SHORT).show();
	}

	public boolean isBrandedApp() {
		return getConfig().isBrandedApp();
	}

	public ConferenceDto getConference() {
		return getConfig().getConference();
	}

	public void goRoot() {
		final Intent intent = new Intent(this, MainActivity.class);

        // Clearing the task leaves MainActivity as the only activity, at the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

		finish();
	}

	public void closeApp() {
		final Intent intent = new Intent(this, MainActivity.class);
		// Same navigation as goRoot, with an added close_app extra for MainActivity to act on.
		intent.putExtra("close_app", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {

		// On a home screen back closes the whole app instead of just leaving this activity.
		if (isHome()) {
			closeApp();
		} else {
			super.onBackPressed();
		}
	}

	public void onUpPressed() {
		// Up finishes non-home activities and is ignored on home ones.
		if (!isHome()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the registered WebView's history; normal back handling runs
		// only when it cannot go back.
		if (keyCode ==  KeyEvent.KEYCODE_BACK && (mWebView != null && mWebView.canGoBack())) {
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public boolean canShowAccountPicker() {
		return false;
	}

	public void launchLoginActivity() {
		getRouter().showLogin();
	}

	public void requestGimbalPermissions(PermissionHandler permissionHandler) {
		System.out.println("requestGimbalPermissions -- noop -- Gimbal has been removed from zr-android");
	}

	public boolean checkGimbalPermissions() {
		System.out.println("checkGimbalPermissions -- noop -- Gimbal has been removed from zr-android");
		return true;
	}

	public void requestCameraPermission(PermissionHandler permissionHandler) {
		requestPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION, permissionHandler);
	}

	public void requestCalendarPermission(PermissionHandler permissionHandler) {
		requestPermissions(new String[]{Manifest.permission.READ_CALENDAR,
				Manifest.permission.WRITE_CALENDAR}, CALENDAR_PERMISSION, permissionHandler);
	}

	public void requestImagePickerPermission(PermissionHandler permissionHandler) {
		requestPermissions(new String[]{Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE}, IMAGE_PICKER_PERMISSION, permissionHandler);
	}

	public void requestPermission(String permission, final int permissionConfig, PermissionHandler permissionHandler) {
		requestPermissions(new String[]{permission}, permissionConfig, permissionHandler);
	}

	public boolean checkPermissions(String[] permissions) {
		// Returns true for an empty array, and false as soon as any permission is not granted.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void requestPermissions(String[] permissions,
											final int permissionConfig, PermissionHandler permissionHandler) {
		final List<String> permissionsToRequest = new ArrayList<>();
		// Only permissions not yet granted are requested. For example, with camera granted and
		// storage not granted, only storage is requested.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsToRequest.add(permission);
			}
		}

		if (!permissionsToRequest.isEmpty()) {
			// kept for onRequestPermissionsResult
			mPermissionHandler = permissionHandler;
			ActivityCompat.requestPermissions(this,
					StringUtils.toArray(permissionsToRequest),
					permissionConfig);
		} else {
			// All permissions are already granted, so the handler is called at once and no pending
			// handler is kept.
			mPermissionHandler = null;
			permissionHandler.onPermissionGranted();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Other request codes are ignored, and any pending handler is left uncalled.
		switch (requestCode) {
			case CAMERA_PERMISSION:
			case CALENDAR_PERMISSION:
			case IMAGE_PICKER_PERMISSION:
			case GIMBAL_PERMISSION:
			{
				boolean isPermissionAllowed = true;
				// Any denied entry denies the whole request, and an empty result array also counts
				// as denied.
				final int n = grantResults.length;
				for (int i = 0; i < n; i ++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
						isPermissionAllowed = false;
					}
				}

				if (grantResults.length > 0 && isPermissionAllowed) {
					if (mPermissionHandler != null) {
						mPermissionHandler.onPermissionGranted();
					}
				} else {
					if (mPermissionHandler != null) {
						mPermissionHandler.onPermissionDenied();
					}
				}

				return;
			}
		}
	}

	@Override
	public SessionManager sessionManager() {
		// Casts the Application to GalvotorApplication, so the cast throws if the app runs under
		// another Application class.
		return ((GalvotorApplication) getApplication()).appComponent.getSessionManager();
	}
}
