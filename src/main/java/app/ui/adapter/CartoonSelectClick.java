/*
 * Click listener that passes the cartoon fixed at construction to onCartoonClick on the owning
 * HomeContentAdapter's callback. The callback is read from the adapter when clicked, and the
 * clicked view is ignored.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

public final class CartoonSelectClick implements View.OnClickListener {
    public final CartoonListData cartoon;
    public final HomeContentAdapter presenter;

    public CartoonSelectClick(HomeContentAdapter homeContentAdapter, CartoonListData cartoonListData) {
        this.presenter = homeContentAdapter;
        this.cartoon = cartoonListData;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onCartoonClick(this.cartoon);
    }
}
