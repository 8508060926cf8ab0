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
        // sampleUrls and sampleFileNames are read at the same index, so both must stay aligned.
        host.getOnSampleSelect().invoke(host.getSampleUrls().get(position), host.getSampleFileNames().get(position));
    }
}
