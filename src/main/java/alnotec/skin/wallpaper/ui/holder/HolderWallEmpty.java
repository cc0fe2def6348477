/*
 * Placeholder row whose bound flag decides what shows: true shows the fixed image given at
 * construction, false shows the progress indicator.
 */
package alnotec.skin.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.vollvozskin.powerrangerswallpaper.R;

public class HolderWallEmpty extends BaseHolder<Boolean> {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.progress) View progress;

    public HolderWallEmpty(View itemView, int drawableId) {
        super(itemView);
        image.setImageResource(drawableId);
    }

    @Override
    public void bind(Boolean data, int position) {
        // Exactly one of the two views is visible after each bind.
        if (data) {
            image.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }
}
