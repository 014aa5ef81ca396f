/*
 * Lists exhibitor leads as user rows, using the leads query type and the lead projection, with
 * LeadFilterFragment for filtering and LeadOptions for ordering. The menu adds add-lead and export
 * entries after the inherited ones; onOptionsItemSelected handles these two and passes anything
 * else to the parent. A row opens the lead by its row id, and a refresh syncs leads.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.asynctasks.ExportLeadsTask;
import com.galvotor.asynctasks.SyncLeadsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.LeadOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

public class LeadListFragment extends BaseUserListFragment {

    @Override
    public Uri getBaseUri() {
        // Leads are stored in the users table, and the query_type parameter selects the leads
        // query.
        return UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type",
                UserQueryBuilder.QUERY_TYPE_LEADS);
    }

    @Override
    public String[] getProjection() {
        return UserQueryBuilder.LEAD_LIST_PROJECTION;
    }

    @Override
    public Options initOptions() {
        return new LeadOptions(getConfig());
    }

    @Override
    public FilterFragment getFilterFragment() {
        // Returns a new filter fragment on every call.
        return new LeadFilterFragment();
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // The parent's items come first, followed by the two lead items.
        super.setupMenuItems(menu);

        menu.add(Menu.NONE, R.id.menu_lead_add, Menu.NONE, getConfig().t(R.string.actions_exhibitor_lead_add));
        menu.add(Menu.NONE, R.id.menu_export, Menu.NONE, getConfig().t(R.string.lead_export));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_lead_add) {
            startActivity(new Intent(getActivity(), LeadEditorActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_export) {
            // The export runs as its own task, apart from the data sync task that refreshData
            // starts.
            new ExportLeadsTask(getConfig()).execute();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showLead(id);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncLeadsTask(getConfig(), true));
    }

    @Override
    public String getScreenName() {
        return "/lead";
    }
}
