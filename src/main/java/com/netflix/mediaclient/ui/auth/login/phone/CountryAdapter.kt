/*
 * Shows countries with their phone codes in a RecyclerView, and each row reports its PhoneCode to
 * the listener when tapped. Every incoming list goes through sortData, both at construction and
 * through swapData, so the current-location row comes first and the rest follow by name.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemCountrySelectorTakeoverBinding
import com.netflix.nfgsdk.R

public class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ListItemCountrySelectorTakeoverBinding.bind(itemView)
        public val textView: TextView = binding.renderer
        public val currentLocationLabel: TextView = binding.hoverRenderer
    }

    /**
     * Holds the sorted copy of the list. It is null when the given list is null, and then the
     * adapter shows no rows.
     */
    private var phoneCodes = sortData(listData)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_country_selector_takeover, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = phoneCodes?.get(position)
        // A row without data or a phone code is left unbound.
        if (data == null || data.phoneCode == null) {
            return
        }
        val countryId = data.phoneCode.name
        val countryCode = data.phoneCode.code
        holder.textView.text = holder.itemView.context?.getString(R.string.country_name_and_phone_code, countryId, countryCode)
        holder.itemView.setOnClickListener { listener?.onCountrySelected(data.phoneCode) }

        // Item is default user location
        if (data.currentLocation) {
            holder.currentLocationLabel.visibility = View.VISIBLE
            // Set selected country background
            holder.itemView.setBackgroundResource(R.drawable.selected_country_background)
        } else {
            // Both the label and the background are reset because holders are recycled. Without
            // this, a row reused from the current-location position would keep its label and
            // highlight.
            holder.currentLocationLabel.visibility = View.GONE
            holder.itemView.background = null
        }
    }

    override fun getItemCount() = phoneCodes?.size ?: 0

    /**
     * Because false sorts before true, current-location rows come first, then names in
     * case-sensitive order. For example, Spain, Canada (current) and Brazil become Canada, Brazil,
     * Spain.
     */
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? =
            list?.sortedWith(comparator = compareBy({ !it.currentLocation }, { it.phoneCode.name }))

    /**
     * Replaces the shown rows with a sorted copy and redraws them all.
     */
    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        phoneCodes = sortData(newData)
        notifyDataSetChanged()
    }
}
