/*
 * Keeps two parallel lists, fragments and titles, that addFragment always grows together, so one
 * position indexes both. The pager reads pages and titles through getItem, getCount and
 * getPageTitle, and getTabView builds a custom tab view from the same title list. Pages must be
 * added before the pager asks for them, since getCount is just the list size.
 */
package adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norvirex.norvirex.R

/** Pages of fragments, each with its title; getTabView gives a tab with the title in tvTabText. */
class StoryPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    /**
     * Index i here and index i in titles describe the same page; only the two-argument addFragment
     * appends, and nothing ever removes.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Unlike getItem and getPageTitle, a position outside the list gives null here instead of
     * throwing IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun getTabView(position: Int, context: Context): View {
        // Inflated with no parent, so the root's layout_ attributes in raw_insights_tab are not
        // resolved until the tab layout adopts the view.
        val view = LayoutInflater.from(context).inflate(R.layout.raw_insights_tab, null)
        view.findViewById<TextView>(R.id.tvTabText).text = titles[position]
        return view
    }

    /** The fragment gets arguments, then is added as a page. */
    fun addFragment(fragment: Fragment, arguments: Bundle, title: String) {
        fragment.arguments = arguments
        addFragment(fragment, title)
    }
}
