package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public List<ImageView> images;

    /**
     * The list is kept as given, and each entry is both the page view and its key.
     */
    public ImagePagerAdapter(List<ImageView> images){
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    //设置ViewPager里面添加的视图
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));//没有onCreateView,直接写在这里
        // The view itself is returned as the key, so isViewFromObject's identity comparison matches
        // a page to its view.
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
