/*
 * Settings list built from menu data. The children of the menu item whose action type is
 * ACCOUNT_SETTINGS are turned into Setting objects, labelled and shown one per row, and tapping a
 * row launches that Setting. The anonymous-user flag is read once per build and shared with the
 * labelling helper, so getSettingItems must set it before labelling any item. Each Setting created
 * also receives this fragment.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.interfaces.Screen;
import com.galvotor.settings.AboutSetting;
import com.galvotor.settings.ChangePasswordSetting;
import com.galvotor.settings.ConferencesSetting;
import com.galvotor.settings.EmailDebugInfoSetting;
import com.galvotor.settings.FragmentSetting;
import com.galvotor.settings.LoginSetting;
import com.galvotor.settings.LogoutSetting;
import com.galvotor.settings.ManageSocialAccountsSetting;
import com.galvotor.settings.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ListFragment implements Screen {
    private static final String TAG = "SettingsFragment";

    /**
     * Set at the start of each getSettingItems call and read by setupItemFromMenuItem during that
     * same call.
     */
    private boolean isAnonymousUser = false;

    @Override
    public void onStart() {
        super.onStart();
        getBaseActivity().trackScreen(getScreenName());
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public ConferenceDto getConference() {
        return getConfig().getConference();
    }

    public ArrayList<Setting> getSettingItems() {
        ArrayList<Setting> items = new ArrayList<>();

        long id = ZMenuItem.figureMenuId(getConfig().getAppConfig(), getConference());
        ZMenuItem accountSettingMenu = ZMenuItem.findByActionType(getConfig().getDbHelper(),
                id, "ACCOUNT_SETTINGS");

        isAnonymousUser = getConfig().isAnonymousUser();

        // Without an ACCOUNT_SETTINGS item, or when it has no children, the returned list stays
        // empty.
        if (accountSettingMenu != null){
            List<ZMenuItem> settingsItems = accountSettingMenu.children(getConfig().getAppConfig());
            if (settingsItems != null && !settingsItems.isEmpty()){
                for (ZMenuItem settingsItem : settingsItems){
                    Setting sItem = null;
                    // For an anonymous user, any item that needs authentication becomes a
                    // LoginSetting whatever its action type. It keeps its own menu label unless
                    // its type is SYNC_HISTORY_VIEW or LOGOUT; for example, an anonymous user sees
                    // a CHANGE_PASSWORD entry under its menu label, but that entry is a
                    // LoginSetting.
                    if (settingsItem.authenticationRequired() && isAnonymousUser) {
                        sItem = new LoginSetting();
                        setupItemFromMenuItem(items, sItem, settingsItem);
                        continue;
                    }
                    if(settingsItem.getActionType().equals("CONFERENCES_VIEW")){
                        sItem = new ConferencesSetting();
                    } else if(settingsItem.getActionType().equals("CHANGE_PASSWORD")) {
                        sItem = new ChangePasswordSetting();
                    } else if (settingsItem.getActionType().equals("JALNOZA_AUTHS_VIEW")) {
                        sItem = new ManageSocialAccountsSetting();
                    } else if(settingsItem.getActionType().equals("ABOUT_VIEW")){
                        sItem = new AboutSetting();
                    } else if (settingsItem.getActionType().equals("SYNC_HISTORY_VIEW")) {
                        sItem = new EmailDebugInfoSetting();
                    } else if (settingsItem.getActionType().equals("LOGOUT")) {
                        // Reached by items without the authentication flag, so an anonymous user
                        // can still get a LoginSetting here.
                        if (isAnonymousUser) {
                            sItem = new LoginSetting();
                        } else {
                            sItem = new LogoutSetting();
                        }
                    } else if(Action.isFragment(settingsItem.getActionType())){
                        sItem = new FragmentSetting(settingsItem);
                    }
                    if (sItem != null) {
                        setupItemFromMenuItem(items, sItem, settingsItem);
                    }
                }
            }
        }
        return items;
    }

    private void setupItemFromMenuItem(List<Setting> items, Setting sItem, ZMenuItem menuItem) {
        // SYNC_HISTORY_VIEW, and LOGOUT shown to an anonymous user, take translated labels; every
        // other item uses its menu label.
        if (menuItem.getActionType().equals("SYNC_HISTORY_VIEW")) {
            sItem.setLabel(getConfig().t(R.string.actions_email_debug_info));
        } else if (menuItem.getActionType().equals("LOGOUT") && isAnonymousUser) {
            sItem.setLabel(getConfig().t(R.string.resources_login_title));
        } else {
            sItem.setLabel(menuItem.getLabel());
        }
        sItem.setFragment(SettingsFragment.this);
        items.add(sItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new ArrayAdapter<Setting>(getActivity(), R.layout.list_item_settings, getSettingItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A new row is inflated only when no recycled view is supplied; a recycled row
                    // just gets its title replaced.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_settings, null);
                }
                TextView titleTextView = convertView.findViewById(R.id.setting_title);
                titleTextView.setText(getItem(position).getLabel());
                return convertView;
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Builds the list again and launches the entry at the tapped position, which matches the
        // row as long as the menu data yields the same items in the same order as when the adapter
        // was filled.
        getSettingItems().get(position).launch();
    }

    @Override
    public String getScreenName() {
        return "/settings";
    }
}
