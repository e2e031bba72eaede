package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.FrameCategoryAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import java.util.List;

/**
 * Page 0 of PhotoFrameActivity: the list of frame categories.
 */
public class FrameCategoryFragment extends Fragment {
    public PhotoFrameActivity activity;
    public List<PhotoFrames> frames;
    public FrameItemClickListener listener;

    public static FrameCategoryFragment newInstance(PhotoFrameActivity activity, List<PhotoFrames> frames, FrameItemClickListener listener) {
        FrameCategoryFragment fragment = new FrameCategoryFragment();
        fragment.activity = activity;
        fragment.frames = frames;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_frame_category, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list_frame_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new FrameCategoryAdapter_RecycleView(activity, frames, listener));
        return view;
    }
}
