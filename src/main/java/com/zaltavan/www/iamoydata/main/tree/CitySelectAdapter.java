/*
 * Chooses the tree row holder for a view type: 0 first level, 1 second level, 2 TreeNodeHolder, 3
 * FourthLevelHolder, 4 FourthLevelCheckHolder.
 */
package com.zaltavan.www.iamoydata.main.tree;

import android.view.View;

import com.zaltavan.www.view.holder.NodeViewHolder;
import com.zaltavan.www.view.holder.ViewHolderFactory;

public class CitySelectAdapter extends ViewHolderFactory {

    @Override
    public NodeViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new FirstLevelHolder(view);
            case 1:
                return new SecondLevelHolder(view);
            case 2:
                return new TreeNodeHolder(view);
            case 3:
                return new FourthLevelHolder(view);
            case 4:
                return new FourthLevelCheckHolder(view);
            // Any other view type yields null, so no holder is created for it.
            default:
                return null;
        }
    }

}
