/*
 * Maps the checked bottom-tab radio id to the fragment HomeActivity shows, passing a tag for each
 * fragment class. Ids it does not know open nothing.
 */
package com.garrotia.wpx.ui.market;

import android.widget.RadioGroup;

import com.garrotia.wpx.R;
import com.garrotia.wpx.ui.me.MeFragment;

class HomeTabListener implements RadioGroup.OnCheckedChangeListener {

    final HomeActivity activity;

    HomeTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.radio_market:
                activity.openFragment(MarketFragment.class, "MarketFragment");
                break;
            case R.id.radio_shopping_car:
                activity.openFragment(ShoppingCarFragment.class, "ShoppingCarFragment");
                break;
            case R.id.radio_me:
                activity.openFragment(MeFragment.class, "MeFragment");
                break;
            // RadioGroup passes -1 when the check is cleared. That id, like any unknown one,
            // leaves the current fragment in place.
            default:
        }
    }
}
