/*
 * QR-code scanner screen. A ZXingScannerView is the whole content view; its camera starts on
 * resume once camera permission is granted and stops on pause. Each decoded code plays the
 * notification sound and runs a ScannerTask through a retained progress fragment. The resulting
 * action decides between opening a link, showing the matching item, a toast and an alert dialog,
 * and the preview resumes when no item opens or a dialog is closed. A loader meanwhile counts
 * QR-sourced actions of the user or exhibitor, and that count becomes a menu item leading to those
 * actions.
 */
package com.galvotor.fragments;

import android.content.DialogInterface;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.zxing.Result;
import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.ScannerTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Action;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.interfaces.ConfirmationDialogHandler;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.options.ActionOptions;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler,
        SyncTaskRetainedFragment.ResultHandler,
        LoaderManager.LoaderCallbacks<Cursor> {
  private static final String TAG_SCAN_ERROR_DIALIG = "TAG_SCAN_ERROR_DIALOG";
  private ZXingScannerView mScannerView;
  /**
   * Number of QR-sourced actions from the loader. onLoadFinished writes it and the menu rebuild
   * reads it.
   */
  private int pendingScanCount = 0;

  protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;
  /**
   * Kept from onCreateOptionsMenu so the menu can be rebuilt when a load changes the count.
   */
  private Menu mMenu;

  public Menu getMenu() {
    return mMenu;
  }

  public void setMenu(Menu mMenu) {
    this.mMenu = mMenu;
  }

  public ScannerFragment() {
    super();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    mMenu = menu;
    setupMenu();
  }

  public void setupMenu() {
    if (getMenu() != null) {
      // Clearing first keeps repeated rebuilds from adding the item twice.
      getMenu().clear();
      setupMenuItems(getMenu());
    }
  }

  public void setupMenuItems(Menu menu) {
    // The item appears only when the count is positive, titled like "label (3)" for three pending
    // scans.
    if (pendingScanCount > 0) {
      MenuItem pendingScans = menu.add(Menu.NONE, R.id.menu_scanner_pending_actions, 0,
              getConfig().t(R.string.resources_scanner_pending_scans) + " (" + pendingScanCount +
                      ")");
      MenuItemCompat.setShowAsAction(pendingScans, MenuItem.SHOW_AS_ACTION_IF_ROOM);
      ToolbarUtils.tintMenuIcon(pendingScans, getResources().getColor(R.color.toolbar_text_color));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_scanner_pending_actions) {
      // Opens the actions screen with the source limited to QRCODE, matching the loader's filter.
      Bundle extras = new Bundle();
      extras.putString(ActionOptions.ACTION_SOURCE_PARAM, "QRCODE");

      startActivity(getRouter().getActionsIntent(
              getConfig().t(R.string.resources_scanner_pending_scans), extras));
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    mScannerView = new ZXingScannerView(getActivity());

    return mScannerView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    mSyncTaskRetainedFragment =
        ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);

    // Loads the number of pending scans.
    getLoaderManager().initLoader(R.id.loader_scanner_fragment, null, this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (mSyncTaskRetainedFragment != null) {
      mSyncTaskRetainedFragment.setTargetFragment(null, 0);
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The handler is set before the camera starts, so the first decoded code has a receiver.
    mScannerView.setResultHandler(this);

    this.getBaseActivity().requestCameraPermission(new PermissionHandler() {
      @Override
      public void onPermissionGranted() {
        mScannerView.startCamera();
      }

      @Override
      public void onPermissionDenied() {
        // Without camera permission the screen cannot scan, so the whole activity is closed.
        getBaseActivity().finish();
      }
    });
  }

  @Override
  public void handleResult(Result rawResult) {
    // Any failure while playing the sound is swallowed, so the scan itself still goes ahead.
    try {
      Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      Ringtone r = RingtoneManager.getRingtone(getActivity().getApplicationContext(), notification);
      r.play();
    } catch (Exception e) {}

    // The decoded text goes to the task unchanged. The task is created either way but only started
    // when the retained fragment exists.
    final DataSyncTask task =
        new ScannerTask(getConfig(), rawResult.getText());

    // The task is started on the UI thread.
    if (mSyncTaskRetainedFragment != null) {
      getBaseActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mSyncTaskRetainedFragment.startTask(task);
        }
      });
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with startCamera in onResume.
    mScannerView.stopCamera();
  }

  @Override
  public void handleResult(DataSyncTask.Result result) {
    // The action's destroyed flag and sync state id select the feedback: destroyed with state 3 is
    // treated as no match, live with state 2 as pending, and any other destroyed action as an
    // existing record. A live action in any other state gets no feedback.
    if (result.isSuccess()) {
      Action action = (Action) result.getResult();

      if (action.isDestroyed() && action.getSyncStateId() == 3) {
        // No matching response.
        if (action.getTargetTypeId() == 12) {
          // Raw text.
          String text = action.getTargetItem().getDisplayValue();

          // Raw text that parses as a URL opens as a link, using the text as its title too. Other
          // text goes to a dialog headed with the unrecognized-text string.
          if (URLUtil.isValidUrl(text)) {
            getRouter().showLink(text, text);
          } else {
            showScanAlertDialog(getString(R.string.resources_scanner_unrecognized_text), text);
          }
        } else {
          // For other target types, the action's error is shown under the default title.
          showScanAlertDialog(null, action.getError());
        }
      } else if (!action.isDestroyed() && action.getSyncStateId() == 2) {
        // Pending sync.
        int actionTypeLabel = Translation.getKeyForActionType(action.getActionType());

        // Builds a message like "<action label> - <pending label>".
        String message = getConfig().t(actionTypeLabel) + " - " +
                getConfig().t(R.string.resources_action_pending_state);

        String error = action.getError();

        // The toast is dropped when a dialog is shown instead, so only one kind of feedback
        // appears.
        boolean shouldShowToast = true;

        // Show the item if possible.
        if (!action.getActionType().equals("EXHIBITOR_LEAD_ADD") &&
            getRouter().showItem(action.getTargetId(), action.getTargetTypeId())) {
          // Show notification
          message += ". " + error;
        } else {
          // Lead additions never call showItem, because the check short-circuits before it. They,
          // and items the router cannot show, get a dialog with the message as title and the error
          // as body.
          showScanAlertDialog(message, error);
          shouldShowToast = false;
        }

        if (shouldShowToast) {
          Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
      } else if (action.isDestroyed()) {
        // Record exists.
        if (!getRouter().showItem(action.getTargetId(), action.getTargetTypeId())) {
          // The preview resumes only when no item screen opened, so scanning continues on this
          // screen.
          mScannerView.resumeCameraPreview(this);
        }

        // Toast success.
        int actionTypeLabel = Translation.getKeyForActionType(action.getActionType());
        // Builds a message like "<action label> <success label>", shown whether or not the item
        // opened.
        String message = getConfig().t(actionTypeLabel) + " " +
                getConfig().t(R.string.actions_successful);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
      }
    } else {
      // On failure, the result holds an error message string.
      String errorMessage = (String) result.getResult();

      showScanAlertDialog(null, errorMessage);
    }
  }

  public void showScanAlertDialog(String title, String message) {
    Bundle extras = new Bundle();

    // A null or empty title is replaced by the scan label followed by the failed-state label.
    if (TextUtils.isEmpty(title)) {
      title = getString(R.string.actions_scan) + " " +
              getString(R.string.resources_action_failed_state);
    }

    extras.putString("title", title);
    extras.putString("message", message);
    extras.putInt("yes_res_id", R.string.actions_ok);
    // The dialog cannot be cancelled and both answers resume the preview, so scanning restarts
    // only through its button.
    extras.putBoolean("cancelable", false);

    DialogFragment dialog =
            GenericConfirmationDialogFragment.newInstance(extras, new ConfirmationDialogHandler() {
              @Override
              public void onPositiveConfirmation(DialogInterface dialog, int which) {
                mScannerView.resumeCameraPreview(ScannerFragment.this);
              }

              @Override
              public void onNegativeConfirmation(DialogInterface dialog, int which) {
                mScannerView.resumeCameraPreview(ScannerFragment.this);
              }
            });
    dialog.show(getActivity().getSupportFragmentManager(), TAG_SCAN_ERROR_DIALIG);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // Counts actions whose source is QRCODE; full_query is passed through to the provider.
    Map<String, Object> builderParams = new HashMap<>();
    builderParams.put("source", "QRCODE");
    builderParams.put("full_query", true);

    // With an exhibitor id, the count covers the exhibitor (type id 3); otherwise it covers the
    // current user (type id 2).
    Long exhibitorId = getConfig().getExhibitorId();
    if (exhibitorId == null) {
      builderParams.put("from_id", getConfig().getUserId());
      builderParams.put("from_type_id", 2);
    } else {
      builderParams.put("from_id", exhibitorId);
      builderParams.put("from_type_id", 3);
    }

    Uri builderUri = ConferenceProvider.tableUri("actions");
    builderUri = UriUtils.appendParameters(builderUri, builderParams);
    Uri uri = getConfig().buildUri(builderUri);
    // The projection asks only for count(*), so the query yields a single number.
    return new CursorLoader(getActivity(), uri, new String[] { "count(*)" }, null, null, null);
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // Reset first so a null cursor hides the menu item. An empty cursor also leaves 0, because
    // after moveToFirst it is already past the end.
    pendingScanCount = 0;
    if (data != null) {
      data.moveToFirst();
      while (!data.isAfterLast()) {
        // The last row's first column wins; with the single row of count(*), that is the count.
        pendingScanCount = data.getInt(0);
        data.moveToNext();
      }
    }

    // Rebuilt after every load, so the menu item follows the current count.
    setupMenu();
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }
}
