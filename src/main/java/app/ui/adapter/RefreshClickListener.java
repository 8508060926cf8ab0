package app.ui.adapter;

public final class RefreshClickListener implements android.view.View.OnClickListener {

    public final SubIndustryAdapter owner;

    /**
     * Holds no row data, so every click just calls onAddIndustryClick.
     */
    @Override
    public final void onClick(android.view.View view) {
        owner.onAddIndustryClick.invoke();
    }
    public RefreshClickListener(SubIndustryAdapter subIndustryAdapter) {
        owner = subIndustryAdapter;
    }
}
