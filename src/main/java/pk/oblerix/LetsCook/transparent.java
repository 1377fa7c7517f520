/*
 * Hosts a ViewPager whose page titles come from the search_tabs string array. Position 0 is a
 * TabFragment1 and every other position a TabFragment2.
 */
package pk.oblerix.LetsCook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Search screen over the one below it: a category tab and an ingredient tab.
 */
public class transparent extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent);
        final String[] tabs = getResources().getStringArray(R.array.search_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position, so a new instance per call is expected. If the array had more than two
                // titles, each extra page would also be a TabFragment2.
                return position == 0 ? new TabFragment1() : new TabFragment2();
            }

            @Override
            public int getCount() {
                // The page count is the array length, so the number of titles and pages always
                // agree.
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
    }
}
