/*
 * Shows a horizontal strip of titles above a container that holds one child fragment at a time.
 * initView sets up the strip and the search button, and initData fills titles and fragments in
 * matching order, shows the first fragment at once and swaps the container on each title tap. Only
 * one title and one ShortPlayFragment are added, so position 0 is the only choice.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.adapter.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 影片推荐界面
 */
public final class RecommendFragment extends AppFragment<AppActivity> {

    private ImageView searchButton;

    private RecyclerView titleRecycler;

    /**
     * titles and fragments are parallel lists, and a tap at position n shows fragments.get(n), so
     * both lists must grow together in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private TitleAdapter titleAdapter;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    public void initView() {
        titleRecycler = findViewById(R.id.rv_title);
        searchButton = findViewById(R.id.iv_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(linearLayoutManager);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        titles.add("短剧");

        fragments.add(ShortPlayFragment.newInstance());

        titleAdapter  = new TitleAdapter(getActivity(),titles);
        titleRecycler.setAdapter(titleAdapter);

        titleAdapter.notifyDataSetChanged();

        // The first fragment is shown without waiting for a tap, and because replace is used,
        // fl_container holds one child at a time.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragments.get(0))
                .commit();
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                titleAdapter.select(position);
                // A new replace is committed on every tap, even when the tapped title is already
                // the one showing.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, fragments.get(position))
                        .commit();
            }
        });
    }
}
