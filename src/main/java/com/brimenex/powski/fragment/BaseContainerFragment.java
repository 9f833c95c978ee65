package com.brimenex.powski.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.brimenex.powski.R;

/**
 * A tab's fragment that hosts the tab's screens in the container of its container_fragment
 * layout, through the child fragment manager.
 */
public class BaseContainerFragment extends Fragment {

    /**
     * Shows fragment in this tab's container. With addToBackStack, back returns to the tab's
     * previous screen, as the child manager holds that stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
