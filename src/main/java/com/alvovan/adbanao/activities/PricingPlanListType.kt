/*
 * Captures the generic type ArrayList<PricingPlan> so that Gson can deserialize a JSON list of
 * plans into it.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.PricingPlan
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PricingPlanListType: TypeToken<ArrayList<PricingPlan>>() {}
