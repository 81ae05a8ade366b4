/*
 * Builds the country list in code, with no layout file, from what the offline store holds. A tap
 * sets the parent fragment manager's result with the chosen entry under "extra_country", then pops
 * this screen, so whoever listens for that request gets it on returning.
 */
package app.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norvirex.norvirex.NorviRex

/** The country picker: lists the stored countries and hands the one tapped back as "requestCountry". */
class CountryListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val countries = NorviRex.offlineStore.countries
        return ListView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, countries)
            // The position indexes the same list the adapter shows.
            setOnItemClickListener { _, _, position, _ ->
                parentFragmentManager.setFragmentResult("requestCountry", bundleOf("extra_country" to countries[position]))
                parentFragmentManager.popBackStack()
            }
        }
    }
}
