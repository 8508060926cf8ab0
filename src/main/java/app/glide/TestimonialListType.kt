/*
 * Gson type token letting RemoteConfigHelper parse testimonials into ArrayList<TestimonialModel>.
 */
package app.glide

import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel
import com.google.gson.reflect.TypeToken

class TestimonialListType : TypeToken<ArrayList<TestimonialModel>>()
