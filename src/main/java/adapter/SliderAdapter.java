/*
 * Supplies the pages of a ViewPager, one PageFragment for each DataItem in items, built when
 * getItem is asked for a position. A page receives only the item's icon address, stored in its
 * arguments Bundle under "icon". A page the system recreates from saved state can therefore reload
 * its image without the DataItem.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.DataItem;
import app.res.Id;
import app.res.Layout;

/** The pages of the more-apps slider, one an app showing its image. */
public class SliderAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<DataItem> items;

    /** The flag is not used. */
    public SliderAdapter(FragmentManager fragmentManager, ArrayList<DataItem> items, boolean flag) {
        // With this behavior only the page in front is resumed; the pages beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class PageFragment extends Fragment {
        static PageFragment newInstance(DataItem item) {
            Bundle args = new Bundle();
            // Arguments survive the fragment being recreated, which constructor parameters would
            // not; recreation also needs the no-argument constructor used here.
            args.putString("icon", item.getIcon());
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(Layout.fragment_image, container, false);
            ImageView image = view.findViewById(Id.imageViewPager);
            // Binding Glide to the fragment ties the image load to the fragment's lifecycle.
            Glide.with(this).load(requireArguments().getString("icon")).into(image);
            return view;
        }
    }
}
