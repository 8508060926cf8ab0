package app.evritia.adapter;

import android.view.View;

public final class SampleClickListener implements View.OnClickListener {
    public final TestimonialAdapter host;
    public final int position;

    public SampleClickListener(TestimonialAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        host.notifyDataSetChanged();
        // sampleList and sampleNameList are read at the same index, so both must stay aligned.
        host.onSampleClick.invoke(host.sampleList.get(position), host.sampleNameList.get(position));
    }
}
