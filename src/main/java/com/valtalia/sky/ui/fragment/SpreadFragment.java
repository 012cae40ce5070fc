/*
 * Shows the fragment_spread layout with no views wired and no data loaded.
 */
package com.valtalia.sky.ui.fragment;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseFragment;

/*
* 推广Fragment*/
public class SpreadFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_spread;
    }

    @Override
    public void initView() {

    }
}
