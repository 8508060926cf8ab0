/*
 * Routes clicks from the search screen's lists to their targets. WhatsApp categories go to a
 * SearchActivity loader, and templates are fetched by id when a network is available. Lottie
 * videos and cartoons open their detail screens, with the whole list and paging data in the
 * intent. A template fetch shows the search loader and passes its result through TemplatesCallback
 * to a TemplateSelectHandler bound to the clicked category.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.billing.SortTemplateRepo
import app.ui.adapter.CategoryAdapter2.CategoryListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel

class SearchActivityCallbacks(private val activity: SearchActivity) : CategoryListener {

    override fun onCategoryClick(any: WhatsappCategoryList) {
        SearchActivity.showLoaderAndLoadWhatsappCategories(activity,any)
    }

    override fun onTemplateClick(
        template: SortTemplateModel,
        temp: java.util.ArrayList<SortTemplateModel>,
        index: Int,
        page: Int,
        totalPage: Int,
        flag: Boolean,
        category: GetSubCategoryModel
    ) {
        val templateListener = TemplateSelectHandler(activity, category)
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above, a network counts only if its capabilities report Wi-Fi, cellular or
        // Ethernet transport; other transports alone give false. Older versions read the
        // NetworkInfo connected flag. With no active network, the result is false either way.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
        if (isConnected) {
            // The loader is shown before the request; from here the fetched template is handled
            // through TemplatesCallback and the category-bound handler.
            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.VISIBLE
            SortTemplateRepo.fetchTemplateDetails(
                template.id,
                TemplatesCallback(activity, templateListener)
            )
        } else {
            // Offline, the loader is hidden and a toast is shown, and nothing is fetched.
            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
            Toast.makeText(
                activity,
                activity.getString(com.adbanao.R.string.no_internet_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onLottieClick(
        lottie: LottieVideoModel,
        index: Int,
        page: Int,
        totalPage: Int,
        selectedType: LottieVideosLayoutCategories,
        list: java.util.ArrayList<LottieVideoModel>
    ) {
        // Tags the clicked video with the selected layout's name; the same name is also sent
        // separately as lottie_category_name.
        lottie.videoCategoryName=selectedType.layout_name
        val intent = Intent(activity, ImageSliderViewActivity::class.java)
        intent.putExtra("lottie_list", list)
        intent.putExtra("from", "lottie")
        intent.putExtra("current_index", index)
        // The page is sent one higher, so page 0 becomes current_page 1. The cartoon path below
        // sends page unchanged.
        intent.putExtra("current_page", page + 1)
        intent.putExtra("totalPage", totalPage)
        intent.putExtra("lottie_category", selectedType)
        intent.putExtra("lottie_category_name", lottie.videoCategoryName)
        activity.startActivity(intent)
    }

    override fun onCartoonClick(
        template: CartoonListData,
        list: ArrayList<CartoonListData>,
        totalPage: Int,
        flag: Int,
        position: Int,
        categoryId: String,
        page: Int,
        isFlag: Boolean
    ) {
        val intent = Intent(activity, CartoonDetailsActivity::class.java)
        // category_title is always sent as an empty string from this screen.
        intent.putExtra("category_title", "")
        intent.putExtra("cartoon_list", list)
        intent.putExtra("total_page", totalPage)
        intent.putExtra("position", position)
        intent.putExtra("category_id", categoryId)
        intent.putExtra("page", page)
        activity.startActivity(intent)
    }

}
