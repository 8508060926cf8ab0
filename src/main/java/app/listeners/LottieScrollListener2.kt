package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity

class LottieScrollListener2(private val activity: EditActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val recyclerView: RecyclerView = activity.findViewById(R.id.bottomMenuRecyclerView)
        // The cast throws unless the layout manager is a LinearLayoutManager; scrollToPosition
        // receives one less than its itemCount.
        recyclerView.scrollToPosition((recyclerView.layoutManager as LinearLayoutManager).itemCount - 1)
    }
}
