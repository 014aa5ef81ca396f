/*
 * Shows a dialog listing the booths of one exhibitor, and tapping a booth that has a map opens its
 * map feature. onCreateDialog reads the exhibitor id from the arguments and loads the exhibitor's
 * name for the title. It then calls getItems, which queries the booths sorted by booth name.
 * getItems caches the Booth list and its label array in the same order, so the tapped position in
 * onClick indexes mBooths directly.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Booth;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.BoothQueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoothListDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String TAG = "BoothListDialogFragment";
    private static final String ID_PARAM = "_id";
    private static final String CONFERENCE_ID_PARAM = "conference_id";

    /**
     * Kept in the same order as mBoothsNames; onClick relies on that positional match.
     */
    private List<Booth> mBooths = new ArrayList<Booth>();
    /**
     * Cached dialog labels; null means the booths have not been queried yet.
     */
    private String[] mBoothsNames;
    /**
     * Set from the arguments in onCreateDialog; getItems needs it set before its first call.
     */
    private long mExhibitorId;

    /**
     * Puts both ids into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static BoothListDialogFragment newInstance(long id, long conferenceId) {
        BoothListDialogFragment fragment = new BoothListDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ID_PARAM, id);
        args.putLong(CONFERENCE_ID_PARAM, conferenceId);
        fragment.setArguments(args);

        return fragment;
    }

    public String[] getItems() {
        // The query runs at most once per instance while the cache is filled; later calls return
        // the same array.
        if (mBoothsNames == null) {
            mBooths.clear();
            List<String> boothsNames = new ArrayList<String>();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("join_features", true);
            params.put("exhibitor_id", mExhibitorId);
            params.put("order", "booths.booth_name ASC");

            mBooths = Booth.findAllByParams(getConfig().getDbHelper(), BoothQueryBuilder.BOOTHS_PROJECTION, params);

            for (Booth booth : mBooths) {
                String name = "";

                // Building name is a prefix only when present; e.g. building "Hall A" and booth
                // "12" give "Hall A - 12", while an empty building gives "12".
                if (!TextUtils.isEmpty(booth.getBuildingName())) {
                    name = booth.getBuildingName() + " - ";
                }

                name += booth.getBoothName();

                boothsNames.add(name);
            }

            mBoothsNames = boothsNames.toArray(new String[boothsNames.size()]);
        }

        return mBoothsNames;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseActivity activity = getBaseActivity();

        Exhibitor exhibitor;
        // Must be assigned before getItems runs below, since getItems filters booths by this id.
        mExhibitorId = getArguments().getLong(ID_PARAM);

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("full_query", true);
        params.put("id", mExhibitorId);

        String[] projection = new String[] { "name" };

        // Loads only the name column, which is all the title needs.
        exhibitor = Exhibitor.findByParams(getConfig().getDbHelper(), projection, params);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(exhibitor.getName() + " - " + getConfig().t(R.string.booth_other));
        // The dialog's item positions follow getItems order, which matches mBooths.
        builder.setItems(getItems(), this);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Booth booth = mBooths.get(which);

        // A map id of 0 means the booth has no map, so the tap only closes the dialog.
        if (booth.getMapId() != 0) {
            getBaseActivity().getRouter().showMapFeature(booth.getMapId(), booth.getMapViewer(),
                    booth.getFeatureId(), booth.getBoothName());
        }

        // Cancels the dialog whether or not a map was opened.
        dialog.cancel();
    }
}
