/*
 * A base fragment for a conference list screen that has a search box in the toolbar. onCreate gets
 * a ConferencesViewModel scoped to the host activity and turns on the options menu. onCreateView
 * inflates the binding and adds a divider to the list. onActivityCreated then attaches an adapter
 * built on that view model. The search view is rebuilt each time the menu is created, restores any
 * terms already held in the view model's search request, and sends submits and text changes back
 * to the view model.
 */
package com.galvotor.fragments

import android.app.SearchManager
import android.arch.lifecycle.ViewModelProviders
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.view.MenuItemCompat
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.galvotor.R
import com.galvotor.activities.HomeActivity
import com.galvotor.adapters.ConferencesAdapter
import com.galvotor.databinding.FragmentConferencesBinding
import com.galvotor.ui.DividerItemDecoration
import com.galvotor.util.ToolbarUtils
import com.galvotor.viewmodels.ConferencesViewModel

abstract class BaseConferencesFragment : BaseFragment() {

    protected lateinit var viewModel: ConferencesViewModel
    protected lateinit var adapter: ConferencesAdapter
    protected lateinit var binding: FragmentConferencesBinding

    private var mMenu: Menu? = null
    private lateinit var mSearchView: SearchView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConferencesBinding.inflate(inflater, container, false)
        binding.conferencesRv.addItemDecoration(DividerItemDecoration(activity, 1))
        return binding.root
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Scoping to the activity lets fragments of the same activity share this view model and
        // its search request; `!!` throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(ConferencesViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is kept so setupMenu can rebuild it later; until this runs, setupMenu does
        // nothing.
        mMenu = menu
        setupMenu()
    }

    fun setupMenu() {
        mMenu?.let {
            // Clearing first keeps a repeat call from adding a second search item.
            it.clear()
            setupSearchMenuItem()
        }
    }

    fun setupSearchMenuItem() {
        mMenu?.let { menu ->
            val searchTerms = viewModel.searchRequest.terms
            val manager = baseActivity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager

            mSearchView = SearchView(baseActivity!!.supportActionBar!!.themedContext)
            // Null or blank terms show a collapsed icon; saved terms expand the view and refill
            // the query without submitting it, then clear focus.
            when {
                searchTerms == null || searchTerms.isBlank() -> mSearchView.isIconified = true
                else -> {
                    mSearchView.isIconified = false
                    mSearchView.setQuery(searchTerms, false)
                    mSearchView.clearFocus()
                }
            }

            // Search intents resolve against HomeActivity's searchable configuration.
            mSearchView.setSearchableInfo(manager.getSearchableInfo(getSearchComponentName()))

            val searchMenuItem = menu.add(0, R.id.menu_search, 0, config.t(R.string.actions_search))
            searchMenuItem.setIcon(R.drawable.ic_action_search)
            MenuItemCompat.setShowAsAction(searchMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS)
            MenuItemCompat.setActionView(searchMenuItem, mSearchView)

            ToolbarUtils.tintSearchIcon(searchMenuItem, resources.getColor(R.color.toolbar_text_color))

            // Submitting runs a full search, while each text change only autocompletes; returning
            // true marks both events as handled.
            mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    mSearchView.clearFocus()
                    viewModel.search(query)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    viewModel.autocompleteSearch(query)
                    return true
                }
            })

            mSearchView.setOnSearchClickListener { }

            // Returning false lets the view do its default collapse on close.
            mSearchView.setOnCloseListener { false }
        }
    }

    fun getSearchComponentName(): ComponentName =
            ComponentName(activity, HomeActivity::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onCreate and onCreateView have already run by now, so viewModel and binding are set when
        // the adapter is attached.
        adapter = ConferencesAdapter(mutableListOf(), viewModel)

        binding.conferencesRv.adapter = adapter
    }

}
