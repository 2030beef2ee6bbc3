package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends d.x.a.a {

    public List<ImageView> images;

    /**
     * The list is kept as given, and each entry is both the page view and its key.
     */
    public ImagePagerAdapter(List<ImageView> images){
        this.images = images;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int e() {
        return images.size();
    }

    //设置ViewPager里面添加的视图
    @Override
    public Object j(ViewGroup container, int position) {
        container.addView(images.get(position));//没有onCreateView,直接写在这里
        // The view itself is returned as the key, so k's identity comparison matches a page to its
        // view.
        return images.get(position);
    }

    @Override
    public boolean k(View view, Object object) {
        return view == object;
    }
}
