/*
 * Forwards a tap on a cartoon card to HomeContentAdapter's callback with the CartoonListData bound
 * at creation. The object itself is held rather than an index, so that same object is always
 * reported.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

public final class CartoonItemClickListener implements View.OnClickListener {
    public final HomeContentAdapter adapter;
    public final CartoonListData cartoon;

    public CartoonItemClickListener(HomeContentAdapter homeContentAdapter, CartoonListData cartoonListData) {
        this.adapter = homeContentAdapter;
        this.cartoon = cartoonListData;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.onCartoonClick(this.cartoon);
    }
}
