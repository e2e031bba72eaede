/*
 * Shows the frames of the category picked in a FrameItemClickListener as a two-column grid. When
 * the page becomes visible, setUserVisibleHint reads the selected category and calls showFrames
 * only if its folder differs from the one already shown, so returning to the same page keeps the
 * list and its scroll position. showFrames builds the adapter on first use and later reuses it,
 * and onCreateView hands that adapter to a view made again.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.ListPhotoFramesAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import unnamed.BaseFragment;
import unnamed.FrameItemClickListener;

public class ListFrameFragment extends BaseFragment {

    /**
     * Both are set only by newInstance, not through a Bundle; a fragment re-created through the
     * empty constructor keeps them null, so setUserVisibleHint then shows nothing.
     */
    public PhotoFrameActivity activity;
    public FrameItemClickListener dataSource;
    /**
     * Folder of the category last shown; empty until the first showFrames.
     */
    public String currentFolder = "";

    public RecyclerView mGridFrames;

    public GridLayoutManager layoutManager;

    public ListPhotoFramesAdapter_RecycleView adapter;

    public ListFrameFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_list_frames, viewGroup, false);
        // ButterKnife finds ListFrameFragment_ViewBinding, which sets mGridFrames; this must run
        // before mGridFrames is used.
        ButterKnife.bind(this, view);
        // With two columns, a type-1 item shares its row with one other item, and a type-2 item
        // fills the row alone.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one column, type 2 takes the span count of this layout
                // manager, and any other type gets -1.
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType != 1) {
                    return (itemViewType != 2) ? -1 : layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mGridFrames.setLayoutManager(layoutManager);
        // A view made again for a fragment that already shows a folder gets its adapter back.
        if (adapter != null) {
            mGridFrames.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FrameItemClickListener source = dataSource;
            if (source != null) {
                PhotoFrames frameItem = (PhotoFrames) source.getSelectedCategory();
                if (frameItem != null && (frameItem instanceof PhotoFrames)) {
                    String folder = frameItem.getFolder();
                    // An empty currentFolder means nothing is shown yet, so any folder is shown.
                    if (TextUtils.isEmpty(currentFolder)) {
                        currentFolder = folder;
                        showFrames(frameItem);
                    } else if (!currentFolder.equals(folder)) {
                        currentFolder = folder;
                        showFrames(frameItem);
                    }
                }
            }
        }
    }

    public static ListFrameFragment newInstance(PhotoFrameActivity activity, FrameItemClickListener dataSource) {
        ListFrameFragment listFrameFragment = new ListFrameFragment();
        listFrameFragment.dataSource = dataSource;
        listFrameFragment.activity = activity;
        return listFrameFragment;
    }

    public final void showFrames(PhotoFrames photoFrames) {
        if (photoFrames == null) {
            return;
        }
        // First call: the new adapter gets its data before it is set on the grid, so no change
        // notice is needed.
        if (adapter == null) {
            adapter = new ListPhotoFramesAdapter_RecycleView(activity, dataSource);
            adapter.setData(photoFrames);
            mGridFrames.setAdapter(adapter);
            return;
        }
        // Later calls scroll to the top first, so the new category does not open at the old
        // position.
        mGridFrames.smoothScrollToPosition(0);
        adapter.setData(photoFrames);
        adapter.notifyDataSetChanged();
    }

}
