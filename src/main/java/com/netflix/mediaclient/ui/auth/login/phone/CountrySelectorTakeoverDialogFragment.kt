/*
 * A full-screen dialog for picking a country phone code from a searchable list. Countries observed
 * from the activity-scoped SdkAuthViewModel become PhoneCodeListWrapper entries and go to a
 * CountryAdapter. The entry whose id matches the one passed to newInstance is flagged as the
 * current location. Search text narrows the list through swapData, and tapping a row sends its
 * PhoneCode to the view model and dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

public class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    private val phoneCodesData = ArrayList<PhoneCodeListWrapper>()
    private var adapter: CountryAdapter? = null
    /**
     * Reads viewModel at click time, so it uses the instance assigned in onCreateView.
     */
    private val listener = OnCountrySelectedListener { phoneCode ->
        Log.debug(PhoneCodeListWrapper.decode(""), "${PhoneCodeListWrapper.decode("")}$phoneCode")
        viewModel?.handleCountryCodeSelected(phoneCode)
        dismiss()
    }

    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container, false)
        val recyclerView = binding.recyclerView.apply {
            setHasFixedSize(true)
        }

        // Read with the same decode call that newInstance uses to store it. Null means no row is
        // flagged as the current location.
        val currentLocationCountryId = arguments?.getString(PhoneCodeListWrapper.decode(""))

        activity?.let {
            // Scoping to the activity shares one view model instance with everything else scoped
            // to that activity.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory(it)).get(SdkAuthViewModel::class.java)
        }
        viewModel?.countries?.observe(this, { countries ->
            phoneCodesData.clear()
            countries.map { country ->
                val countryId = country.altName
                val countryName = country.name
                val phoneCode = country.record?.name
                // Countries missing the id, name or phone code are left out. The id match ignores
                // case, so "us" flags a country whose altName is "US".
                if (countryId != null && countryName != null && phoneCode != null) {
                    phoneCodesData.add(
                            PhoneCodeListWrapper(
                                    phoneCode = PhoneCode(
                                            countryId,
                                            countryName,
                                            phoneCode
                                    ),
                                    currentLocation = country.altName.equals(currentLocationCountryId, true)
                            )
                    )
                }
            }.also {
                adapter = CountryAdapter(listener, phoneCodesData)
                recyclerView.adapter = adapter
            }
        })
        viewModel?.fetchLoginConfig()

        initToolBar(binding)

        return binding.root
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                dismiss()
            }
            inflateMenu(R.menu.toolbar_search_menu)
            val searchMenuItem : MenuItem? = menu?.findItem(R.id.search)
            (searchMenuItem?.actionView as SearchView?)?.apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    override fun onQueryTextSubmit(query: String?) = false

                    // Returning false keeps the SearchView's default handling. For example, "ca"
                    // keeps names starting with "Ca" or "ca", and an empty query restores the full
                    // list. The filter reads phoneCodesData, which swapData never changes because
                    // sorting makes a copy.
                    override fun onQueryTextChange(searchNewText: String?) = false.also {
                        if(!TextUtils.isEmpty(searchNewText)) {
                            val newCountries = phoneCodesData.filter { it.phoneCode.name.startsWith(searchNewText!!,true) }
                            adapter?.swapData(newCountries)
                        } else {
                            adapter?.swapData(phoneCodesData)
                        }
                    }
                })
            }?.apply {
                queryHint = getString(R.string.search)
                // With iconified set to false, the search field opens expanded, and
                // requestFocusFromTouch then gives it focus.
                isIconified = false
                requestFocusFromTouch()
                // Returning true replaces the SearchView's default close handling; the menu item
                // is collapsed instead.
                setOnCloseListener {
                    searchMenuItem?.collapseActionView()
                    true
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    public companion object {
        public const val TAG: String = ""
        public const val ARG_CURRENT_LOCATION_ID: String = ""

        @JvmStatic
        public fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            return CountrySelectorTakeoverDialogFragment()
                    .apply {
                        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog)
                        arguments = Bundle().apply {
                            putString(PhoneCodeListWrapper.decode(""), currentLocationCountryId)
                        }
                    }
        }
    }

    /**
     * Declared as a fun interface so the listener above can be written as a lambda.
     */
    fun interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }
}
