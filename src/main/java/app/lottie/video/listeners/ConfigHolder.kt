/*
 * Holds a single process-wide CreditManager, created when the object is first accessed.
 */
package app.lottie.video.listeners

import app.billing.CreditManager

object ConfigHolder {

    val helper = CreditManager()
}
