package pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvirex.norvirex.R;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tabbed search: one fragment and one title per tab, in the order they are added. */
public class SearchTabsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /** tabCount is only a hint of the expected number of tabs. */
    public SearchTabsPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** The fragment of the page at position, or null. */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /** The custom view of the tab at position: its title in R.id.tvTabText. */
    public View getTabView(int position, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_search_tab, null);
        ((TextView) view.findViewById(R.id.tvTabText)).setText(titles.get(position));
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
