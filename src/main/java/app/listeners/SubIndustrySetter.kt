/*
 * Stores the chosen SubIndustry in the shared ObjectRef, where every holder of that reference sees
 * it.
 */
package app.listeners

import com.alvovan.adbanao.model.SubIndustry
import kotlin.jvm.internal.Ref.ObjectRef

class SubIndustrySetter(private val industry: ObjectRef<SubIndustry>) : (SubIndustry) -> Unit {
    override fun invoke(subIndustry: SubIndustry) {
        industry.element = subIndustry
    }
}
