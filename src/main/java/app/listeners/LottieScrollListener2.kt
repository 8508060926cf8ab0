package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity

class LottieScrollListener2(private val activity: EditActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val recyclerView: RecyclerView = activity.findViewById(R.id.bottomMenuRecyclerView)
        // The cast throws unless the layout manager is a LinearLayoutManager; l0 receives one less
        // than its N().
        recyclerView.l0((recyclerView.layoutManager as LinearLayoutManager).N() - 1)
    }
}
