/*
 * Binds account names into the toolbar spinner of AccountPicker. The closed view and the dropdown
 * rows both pass through bindAccount, so each one shows getName() instead of the text ArrayAdapter
 * would set.
 */
package com.galvotor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.viewhelpers.AccountPicker;

import java.util.List;

/**
 * The identities of AccountPicker's toolbar spinner: the exhibitors the user acts for, then the user.
 */
public class AccountSpinnerAdapter extends ArrayAdapter<AccountPicker.Account> {

    public AccountSpinnerAdapter(BaseActivity activity, int layoutId, List<AccountPicker.Account> accounts) {
        super(activity, layoutId, accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindAccount(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindAccount(position, super.getDropDownView(position, convertView, parent));
    }

    public View bindAccount(int position, View view) {
        // The layout passed in must contain android.R.id.text1; the text is set after ArrayAdapter
        // has filled the view.
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getName());
        return view;
    }
}
