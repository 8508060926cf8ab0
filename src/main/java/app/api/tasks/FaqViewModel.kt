/*
 * Holds the FAQ entries to show, which FaqCategoryCallback sets.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.model.FaqCategory

class FaqViewModel : ViewModel() {
    val faqs = MutableLiveData<List<FaqCategory.Faq>>()
}
