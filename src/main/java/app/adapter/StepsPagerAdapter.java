/*
 * Builds one pager page for each entry of imagePaths, inflating the steps item layout and using
 * the entry as a drawable resource name. instantiateItem adds the page to the container and
 * returns the page view itself as the key object. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalretix.bluelink.R;

import java.util.List;

/**
 * Pages through step images whose drawables are looked up by name.
 */
public class StepsPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private List<String> imagePaths;
    private Context context;

    public StepsPagerAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagePaths = imagePaths;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String imagePath = imagePaths.get(position);

        View view = inflater.inflate(R.layout.layout_steps_pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.iv_wifi_step);

        // getIdentifier returns 0 when no drawable in this package has that name.
        int imageResId = context.getResources().getIdentifier(imagePath, "drawable", context.getPackageName());
        imageView.setImageResource(imageResId);

        container.addView(view);

        return view;
    }
}
