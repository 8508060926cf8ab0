/*
 * Bundles an animation's name, Int image value, AnimationProvider type and two flags, with isNew
 * defaulting to false and isObjectAnimator to true.
 */
package com.alvovan.adbanao.model

import app.video.task.AnimationProvider

class Animation(var animationName: String, var animationImage: Int, var animationType: AnimationProvider.AnimationType, var isNew: Boolean = false, var isObjectAnimator: Boolean = true)
